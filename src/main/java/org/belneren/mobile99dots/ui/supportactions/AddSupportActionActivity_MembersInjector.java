/*
 * Fills the three injected fields of AddSupportActionActivity from providers. injectMembers asks
 * each provider for a value once per call and passes it to a static setter that assigns the field
 * directly, which is why those activity fields cannot be private. The static setters can also set
 * a single dependency on its own.
 */
package org.belneren.mobile99dots.ui.supportactions;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;

public final class AddSupportActionActivity_MembersInjector implements MembersInjector<AddSupportActionActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  public AddSupportActionActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PatientRepository> patientRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
  }

  /**
   * Fields are set in order: DataManager, then UserManager, then PatientRepository. If a provider
   * throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(AddSupportActionActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectPatientRepository(instance, patientRepositoryProvider.get());
  }

  public static void injectDataManager(AddSupportActionActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(AddSupportActionActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPatientRepository(AddSupportActionActivity instance,
      PatientRepository patientRepository) {
    instance.patientRepository = patientRepository;
  }
}
