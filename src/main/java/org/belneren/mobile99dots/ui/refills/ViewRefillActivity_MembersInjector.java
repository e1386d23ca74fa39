/*
 * Fills the three injected fields of a ViewRefillActivity from providers it holds from
 * construction. injectMembers calls get on each provider and assigns the result directly to the
 * matching package-visible field. The static inject methods let a caller set a single field with
 * an instance it already has.
 */
package org.belneren.mobile99dots.ui.refills;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class ViewRefillActivity_MembersInjector implements MembersInjector<ViewRefillActivity> {
  /**
   * The providers are kept rather than resolved up front, so values are fetched only when
   * injectMembers runs.
   */
  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  public ViewRefillActivity_MembersInjector(Provider<MatomoHelper> matomoHelperProvider, Provider<PatientRepository> patientRepositoryProvider, Provider<UserManager> userManagerProvider) {
    this.matomoHelperProvider = matomoHelperProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(ViewRefillActivity instance) {
    // The order of these calls does not matter, because each assignment touches a separate field.
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectPatientRepository(instance, patientRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectMatomoHelper(ViewRefillActivity instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectPatientRepository(ViewRefillActivity instance,
      PatientRepository patientRepository) {
    instance.patientRepository = patientRepository;
  }

  public static void injectUserManager(ViewRefillActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
