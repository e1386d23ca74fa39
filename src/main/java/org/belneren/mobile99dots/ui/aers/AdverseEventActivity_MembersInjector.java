/*
 * Dagger members injector that gives an AdverseEventActivity its presenter, taken from the
 * provider held since construction.
 */
package org.belneren.mobile99dots.ui.aers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdverseEventActivity_MembersInjector implements MembersInjector<AdverseEventActivity> {
    private final Provider<AdverseEventPresenter> presenterProvider;

    public AdverseEventActivity_MembersInjector(Provider<AdverseEventPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AdverseEventActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * The target field is adverseEventPresenter, not presenter as in the other injectors in this
     * package group.
     */
    public static void injectPresenter(AdverseEventActivity adverseEventActivity, AdverseEventPresenter adverseEventPresenter) {
        adverseEventActivity.adverseEventPresenter = adverseEventPresenter;
    }
}
