/*
 * Dagger members injector that assigns the presenter of an AdherenceSummaryPDGraphFragment from
 * the provider handed to its constructor.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdherenceSummaryPDGraphFragment_MembersInjector implements MembersInjector<AdherenceSummaryPDGraphFragment> {
    private final Provider<AdherenceSummaryPDGraphPresenter> presenterProvider;

    public AdherenceSummaryPDGraphFragment_MembersInjector(Provider<AdherenceSummaryPDGraphPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Takes a value from the provider on each call; the provider's scope decides whether that
     * value is shared or new.
     */
    @Override
    public void injectMembers(AdherenceSummaryPDGraphFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Direct write to the fragment's presenter field, which must not be private.
     */
    public static void injectPresenter(AdherenceSummaryPDGraphFragment adherenceSummaryPDGraphFragment, AdherenceSummaryPDGraphPresenter adherenceSummaryPDGraphPresenter) {
        adherenceSummaryPDGraphFragment.presenter = adherenceSummaryPDGraphPresenter;
    }
}
