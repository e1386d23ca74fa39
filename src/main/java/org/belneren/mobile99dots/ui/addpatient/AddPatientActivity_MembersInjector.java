/*
 * Sets the activity's LayoutManager field from a provider. injectMembers fetches one instance per
 * call and hands it to the static setter, which can also be called directly.
 */
package org.belneren.mobile99dots.ui.addpatient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.ui.custom.LayoutManager;

/**
 * Injects values into the fields of {@link org.belneren.mobile99dots.ui.addpatient.AddPatientActivity}.
 */
public final class AddPatientActivity_MembersInjector implements MembersInjector<AddPatientActivity> {
    private final Provider<LayoutManager> layoutManagerProvider;

    public AddPatientActivity_MembersInjector(Provider<LayoutManager> layoutManagerProvider) {
        this.layoutManagerProvider = layoutManagerProvider;
    }

    @Override
    public void injectMembers(AddPatientActivity activity) {
        injectLayoutManager(activity, layoutManagerProvider.get());
    }

    /**
     * Writes the public field directly and does not check for null.
     */
    public static void injectLayoutManager(AddPatientActivity activity, LayoutManager manager) {
        activity.layoutManager = manager;
    }
}
