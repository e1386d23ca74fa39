/*
 * Fills the three injected fields of AddEditViewStaffFragment, the data manager, the user manager
 * and the MatomoHelper, from providers kept since construction. injectMembers asks each provider
 * for a value in turn and passes it to a static setter that writes the package-visible field
 * directly. Each setter can also be called on its own.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class AddEditViewStaffFragment_MembersInjector implements MembersInjector<AddEditViewStaffFragment> {
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<MatomoHelper> matomoHelperProvider;

  public AddEditViewStaffFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<MatomoHelper> matomoHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  @Override
  public void injectMembers(AddEditViewStaffFragment instance) {
    // The calls can come in any order: each writes a separate field and none reads another.
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  public static void injectDataManager(AddEditViewStaffFragment instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
  public static void injectUserManager(AddEditViewStaffFragment instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectMatomoHelper(AddEditViewStaffFragment instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
