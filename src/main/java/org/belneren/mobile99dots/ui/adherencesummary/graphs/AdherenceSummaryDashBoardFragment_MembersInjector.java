/*
 * Dagger members injector that fills the presenter field of an AdherenceSummaryDashBoardFragment
 * from one provider supplied at construction.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdherenceSummaryDashBoardFragment_MembersInjector implements MembersInjector<AdherenceSummaryDashBoardFragment> {
    private final Provider<AdherenceSummaryDashBoardPresenter> presenterProvider;

    public AdherenceSummaryDashBoardFragment_MembersInjector(Provider<AdherenceSummaryDashBoardPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * The provider is resolved here, not in the constructor, so no presenter exists until a
     * fragment is actually injected.
     */
    @Override
    public void injectMembers(AdherenceSummaryDashBoardFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * A single field assignment; it can also be called directly to place a chosen presenter into a
     * fragment.
     */
    public static void injectPresenter(AdherenceSummaryDashBoardFragment adherenceSummaryDashBoardFragment, AdherenceSummaryDashBoardPresenter adherenceSummaryDashBoardPresenter) {
        adherenceSummaryDashBoardFragment.presenter = adherenceSummaryDashBoardPresenter;
    }
}
