/*
 * Creates DynamicViewPresenter instances in two steps. The constructor receives the user manager,
 * data manager and patient repository, and the form config repository is written into a field
 * afterwards. Every get call builds a new presenter.
 */
package org.belneren.mobile99dots.ui.dynamicview;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;

public final class DynamicViewPresenter_Factory implements Provider {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<FormConfigRepository> formConfigRepositoryProvider;

  public DynamicViewPresenter_Factory(Provider<UserManager> userManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<FormConfigRepository> formConfigRepositoryProvider) {
    this.userManagerProvider = userManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.formConfigRepositoryProvider = formConfigRepositoryProvider;
  }

  @Override
  public DynamicViewPresenter get() {
    // Constructor injection comes first. The form config repository is not a constructor argument,
    // so code running inside the constructor cannot receive the injected value.
    DynamicViewPresenter instance = newInstance(userManagerProvider.get(), dataManagerProvider.get(), patientRepositoryProvider.get());
    // Reuses the static setter of DynamicViewPresenter_MembersInjector, so the field assignment
    // lives in one place.
    DynamicViewPresenter_MembersInjector.injectFormConfigRepository(instance, formConfigRepositoryProvider.get());
    return instance;
  }

  public static DynamicViewPresenter newInstance(UserManager userManager, DataManager dataManager,
      PatientRepository patientRepository) {
    return new DynamicViewPresenter(userManager, dataManager, patientRepository);
  }
}
