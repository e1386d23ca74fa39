/*
 * Fills the three @Inject fields of PatientSupportActionsActivity from providers fixed at
 * construction. create is the only way to build one, since the constructor is private. Each
 * injectMembers call takes one object from each provider and assigns it through the static setters
 * a, b and c. Those setters write the activity's package-visible fields directly.
 */
package org.belneren.mobile99dots.ui.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class PatientSupportActionsActivity_MembersInjector implements MembersInjector<PatientSupportActionsActivity> {
  @Override
  public void injectMembers(PatientSupportActionsActivity instance){
    // The values are fetched at injection time, so onCreate must inject before it tracks the view
    // or loads notes.
    a(instance, dataManagerProvider.get());
    b(instance, matomoHelperProvider.get());
    c(instance, userManagerProvider.get());
  }

  
  /**
   * Creates a new {@link PatientSupportActionsActivity_MembersInjector}.
   */
  public static MembersInjector<PatientSupportActionsActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<MatomoHelper> matomoHelperProvider, Provider<UserManager> userManagerProvider) {
    // The providers are kept unchanged and read again on every injectMembers call.
    return new PatientSupportActionsActivity_MembersInjector(dataManagerProvider, matomoHelperProvider, userManagerProvider);
  }

  
  /**
   * Injects the dataManager into the instance.
   */
  public static void a(PatientSupportActionsActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  
  /**
   * Injects the matomoHelper into the instance.
   */
  public static void b(PatientSupportActionsActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  
  /**
   * Injects the userManager into the instance.
   */
  public static void c(PatientSupportActionsActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  private PatientSupportActionsActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<MatomoHelper> matomoHelperProvider, Provider<UserManager> userManagerProvider) {
          this.dataManagerProvider = dataManagerProvider;
          this.matomoHelperProvider = matomoHelperProvider;
          this.userManagerProvider = userManagerProvider;
      }

  /**
   * Final and set once in the constructor; the same three providers serve every injected instance.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<UserManager> userManagerProvider;
}
