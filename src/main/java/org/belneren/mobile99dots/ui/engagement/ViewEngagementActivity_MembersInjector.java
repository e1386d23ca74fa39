/*
 * Fills the four injected fields of a ViewEngagementActivity: DataManager, MatomoHelper,
 * UserManager and PatientRepository. injectMembers pulls one instance from each Provider and hands
 * it to the matching static setter, which writes the field directly.
 */
package org.belneren.mobile99dots.ui.engagement;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

@SuppressWarnings("unused")
public final class ViewEngagementActivity_MembersInjector implements MembersInjector<ViewEngagementActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  /**
   * The providers are stored, not resolved; nothing is fetched until injectMembers runs.
   */
  public ViewEngagementActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<MatomoHelper> matomoHelperProvider, Provider<UserManager> userManagerProvider, Provider<PatientRepository> patientRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
  }

  /**
   * The fields are set in this order, but no setter reads another field, so the order has no
   * effect on the result.
   */
  @Override
  public void injectMembers(ViewEngagementActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectPatientRepository(instance, patientRepositoryProvider.get());
  }


  /**
   * Each static setter can also be called on its own to set one dependency; the field must be
   * non-private and in this package for the assignment to compile.
   */
  public static void injectDataManager(ViewEngagementActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(ViewEngagementActivity instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectUserManager(ViewEngagementActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPatientRepository(ViewEngagementActivity instance,
      PatientRepository patientRepository) {
    instance.patientRepository = patientRepository;
  }
}
