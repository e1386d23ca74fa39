/*
 * Dagger members injector that sets the presenter field of an AdherenceSummaryAvgGraphFragment
 * from the provider passed in at construction.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdherenceSummaryAvgGraphFragment_MembersInjector implements MembersInjector<AdherenceSummaryAvgGraphFragment> {
    private final Provider<AdherenceSummaryAvgGraphPresenter> presenterProvider;

    public AdherenceSummaryAvgGraphFragment_MembersInjector(Provider<AdherenceSummaryAvgGraphPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Calls presenterProvider.get() on each injection, so injecting the same fragment again
     * replaces its presenter with whatever the provider hands out at that time.
     */
    @Override
    public void injectMembers(AdherenceSummaryAvgGraphFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Plain field write; the fragment's presenter field must be visible from this package.
     */
    public static void injectPresenter(AdherenceSummaryAvgGraphFragment adherenceSummaryAvgGraphFragment, AdherenceSummaryAvgGraphPresenter adherenceSummaryAvgGraphPresenter) {
        adherenceSummaryAvgGraphFragment.presenter = adherenceSummaryAvgGraphPresenter;
    }
}
