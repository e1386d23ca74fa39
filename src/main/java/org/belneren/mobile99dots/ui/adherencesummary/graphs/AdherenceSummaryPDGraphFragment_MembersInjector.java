package org.belneren.mobile99dots.ui.adherencesummary.graphs;

import dagger.MembersInjector;

/**
 * Sets the fragment's presenter field directly. The field must remain accessible from this
 * package.
 */
public final class AdherenceSummaryPDGraphFragment_MembersInjector implements MembersInjector<AdherenceSummaryPDGraphFragment> {
    public static void injectPresenter(AdherenceSummaryPDGraphFragment adherenceSummaryPDGraphFragment, AdherenceSummaryPDGraphPresenter adherenceSummaryPDGraphPresenter) {
        adherenceSummaryPDGraphFragment.presenter = adherenceSummaryPDGraphPresenter;
    }
}
