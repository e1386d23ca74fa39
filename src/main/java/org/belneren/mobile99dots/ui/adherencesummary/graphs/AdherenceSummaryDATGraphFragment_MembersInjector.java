package org.belneren.mobile99dots.ui.adherencesummary.graphs;

import dagger.MembersInjector;

/**
 * Writes the injected presenter into the fragment field. There is no null check, so whatever is
 * passed is stored.
 */
public final class AdherenceSummaryDATGraphFragment_MembersInjector implements MembersInjector<AdherenceSummaryDATGraphFragment> {
    public static void injectPresenter(AdherenceSummaryDATGraphFragment adherenceSummaryDATGraphFragment, AdherenceSummaryDATGraphPresenter adherenceSummaryDATGraphPresenter) {
        adherenceSummaryDATGraphFragment.presenter = adherenceSummaryDATGraphPresenter;
    }
}
