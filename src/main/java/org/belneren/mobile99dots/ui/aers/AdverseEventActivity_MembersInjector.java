package org.belneren.mobile99dots.ui.aers;

import dagger.MembersInjector;

/**
 * Stores the injected presenter in the activity's field as given.
 */
public final class AdverseEventActivity_MembersInjector implements MembersInjector<AdverseEventActivity> {
    public static void injectPresenter(AdverseEventActivity adverseEventActivity, AdverseEventPresenter adverseEventPresenter) {
        adverseEventActivity.adverseEventPresenter = adverseEventPresenter;
    }
}
