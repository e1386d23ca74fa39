package org.belneren.mobile99dots.ui.adherencesummary;

import dagger.MembersInjector;

import org.belneren.mobile99dots.data.M99Preferences;

/**
 * Static setters that write injected dependencies straight into the activity's fields. Those
 * fields must therefore stay visible to this package.
 */
public final class AdherenceSummaryActivity_MembersInjector implements MembersInjector<AdherenceSummaryActivity> {
    public static void injectM99Preferences(AdherenceSummaryActivity adherenceSummaryActivity, M99Preferences m99Preferences) {
        adherenceSummaryActivity.m99Preferences = m99Preferences;
    }

    public static void injectPresenter(AdherenceSummaryActivity adherenceSummaryActivity, AdherenceSummaryPresenter adherenceSummaryPresenter) {
        adherenceSummaryActivity.presenter = adherenceSummaryPresenter;
    }
}
