/*
 * Dagger members injector that fills the two injected fields of an AdherenceSummaryActivity, the
 * preferences object and the presenter, from the providers given at construction.
 */
package org.belneren.mobile99dots.ui.adherencesummary;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.M99Preferences;

public final class AdherenceSummaryActivity_MembersInjector implements MembersInjector<AdherenceSummaryActivity> {
    private final Provider<M99Preferences> m99PreferencesProvider;

    private final Provider<AdherenceSummaryPresenter> presenterProvider;

    public AdherenceSummaryActivity_MembersInjector(Provider<M99Preferences> m99PreferencesProvider, Provider<AdherenceSummaryPresenter> presenterProvider) {
        this.m99PreferencesProvider = m99PreferencesProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Draws one value from each provider on every call, preferences first, then presenter. Whether
     * a value is new or shared depends on how each provider is scoped.
     */
    @Override
    public void injectMembers(AdherenceSummaryActivity instance) {
        injectM99Preferences(instance, m99PreferencesProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static setters write straight to the activity's fields, so those fields must be visible from
     * this package.
     */
    public static void injectM99Preferences(AdherenceSummaryActivity adherenceSummaryActivity, M99Preferences m99Preferences) {
        adherenceSummaryActivity.m99Preferences = m99Preferences;
    }

    public static void injectPresenter(AdherenceSummaryActivity adherenceSummaryActivity, AdherenceSummaryPresenter adherenceSummaryPresenter) {
        adherenceSummaryActivity.presenter = adherenceSummaryPresenter;
    }
}
