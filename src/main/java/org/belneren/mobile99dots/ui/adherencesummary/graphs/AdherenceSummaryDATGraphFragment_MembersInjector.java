/*
 * Dagger members injector that gives an AdherenceSummaryDATGraphFragment its presenter, drawn from
 * the provider held since construction.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdherenceSummaryDATGraphFragment_MembersInjector implements MembersInjector<AdherenceSummaryDATGraphFragment> {
    private final Provider<AdherenceSummaryDATGraphPresenter> presenterProvider;

    public AdherenceSummaryDATGraphFragment_MembersInjector(Provider<AdherenceSummaryDATGraphPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Each call asks the provider again. A second injection of the same fragment can therefore
     * swap in another presenter instance, depending on the provider's scope.
     */
    @Override
    public void injectMembers(AdherenceSummaryDATGraphFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Assigns the field directly, so the fragment must declare presenter as non-private.
     */
    public static void injectPresenter(AdherenceSummaryDATGraphFragment adherenceSummaryDATGraphFragment, AdherenceSummaryDATGraphPresenter adherenceSummaryDATGraphPresenter) {
        adherenceSummaryDATGraphFragment.presenter = adherenceSummaryDATGraphPresenter;
    }
}
