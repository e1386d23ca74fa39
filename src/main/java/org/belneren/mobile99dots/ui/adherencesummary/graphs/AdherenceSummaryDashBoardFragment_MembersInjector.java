package org.belneren.mobile99dots.ui.adherencesummary.graphs;

import dagger.MembersInjector;

/**
 * Assigns the presenter field as given. Each call replaces any earlier value.
 */
public final class AdherenceSummaryDashBoardFragment_MembersInjector implements MembersInjector<AdherenceSummaryDashBoardFragment> {
    public static void injectPresenter(AdherenceSummaryDashBoardFragment adherenceSummaryDashBoardFragment, AdherenceSummaryDashBoardPresenter adherenceSummaryDashBoardPresenter) {
        adherenceSummaryDashBoardFragment.presenter = adherenceSummaryDashBoardPresenter;
    }
}
