/*
 * Sets the fragment's userManager6 field from a UserManager provider; injectMembers asks the
 * provider for an instance on each call and hands it to the static injectUserManager, which writes
 * the field directly.
 */
package org.belneren.mobile99dots.ui.addpatient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.UserManager;

public final class AddPhoneNumbersFragment_MembersInjector implements MembersInjector<AddPhoneNumbersFragment> {

    private final Provider<UserManager> userManagerProvider;

    public AddPhoneNumbersFragment_MembersInjector(Provider<UserManager> userManagerProvider) {
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public void injectMembers(AddPhoneNumbersFragment instance) {
        injectUserManager(instance, userManagerProvider.get());
    }

    public static void injectUserManager(AddPhoneNumbersFragment instance,
                                         UserManager userManager) {
        instance.userManager6 = userManager;
    }
}
