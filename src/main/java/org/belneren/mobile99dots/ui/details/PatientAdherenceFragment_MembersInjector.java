/*
 * Assigns the five @Inject dependencies of PatientAdherenceFragment. injectMembers takes one value
 * from each stored provider, in the order DataManager, UserManager, PatientRepository,
 * MatomoHelper, Colors, and passes each to a static setter that writes the matching
 * package-visible field.
 */
package org.belneren.mobile99dots.ui.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Colors;

public final class PatientAdherenceFragment_MembersInjector implements
		MembersInjector<PatientAdherenceFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<Colors> colorsProvider;

  /**
   * The providers are only stored here; none is asked for a value until injectMembers runs.
   */
  public PatientAdherenceFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<MatomoHelper> matomoHelperProvider, Provider<Colors> colorsProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.matomoHelperProvider = matomoHelperProvider;
    this.colorsProvider = colorsProvider;
  }

  /**
   * Each call fetches new values from every provider, so injecting twice may replace the fields
   * with different instances, depending on each provider's scope.
   */
  @Override
  public void injectMembers(PatientAdherenceFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectPatientRepository(instance, patientRepositoryProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectColors(instance, colorsProvider.get());
  }

  /**
   * These static setters assign a single field without a provider; each is a plain field write
   * with no null check.
   */
  public static void injectDataManager(PatientAdherenceFragment instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(PatientAdherenceFragment instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPatientRepository(PatientAdherenceFragment instance,
      PatientRepository patientRepository) {
    instance.patientRepository = patientRepository;
  }

  public static void injectMatomoHelper(PatientAdherenceFragment instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectColors(PatientAdherenceFragment instance,
      Colors colors) {
    instance.colors = colors;
  }
}
