package org.belneren.mobile99dots.ui.adherencesummary.graphs;

import dagger.MembersInjector;

/**
 * Assigns the injected presenter directly to the fragment's presenter field, which must stay
 * package-visible.
 */
public final class AdherenceSummaryAvgGraphFragment_MembersInjector implements MembersInjector<AdherenceSummaryAvgGraphFragment> {
    public static void injectPresenter(AdherenceSummaryAvgGraphFragment adherenceSummaryAvgGraphFragment, AdherenceSummaryAvgGraphPresenter adherenceSummaryAvgGraphPresenter) {
        adherenceSummaryAvgGraphFragment.presenter = adherenceSummaryAvgGraphPresenter;
    }
}
