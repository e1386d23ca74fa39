/*
 * Sets the fragment's three injected fields from their providers. injectMembers gets one instance
 * from each provider in a fixed order (repository, layout manager, user manager) and passes each
 * to the matching static setter. Each setter writes one package-visible field.
 */
package org.belneren.mobile99dots.ui.addpatient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.custom.LayoutManager;

/**
 * Injects values into the fields of {@link org.belneren.mobile99dots.ui.addpatient.AddPatientDetailFragmentDynamic}.
 */
public final class AddPatientDetailFragmentDynamic_MembersInjector
    implements MembersInjector<AddPatientDetailFragmentDynamic> {
  private final Provider<FormConfigRepository> formConfigRepositoryProvider;
  private final Provider<LayoutManager> layoutManagerProvider;
  private final Provider<UserManager> userManagerProvider;

  /**
   * Only stores the providers; no instance is fetched until injectMembers runs.
   */
  public AddPatientDetailFragmentDynamic_MembersInjector(
      Provider<FormConfigRepository> formConfigRepositoryProvider,
      Provider<LayoutManager> layoutManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.formConfigRepositoryProvider = formConfigRepositoryProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(AddPatientDetailFragmentDynamic instance) {
    injectFormConfigRepository(instance, formConfigRepositoryProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    // The user manager goes into the field named userManager5.
    injectUserManager5(instance, userManagerProvider.get());
  }

  public static void injectFormConfigRepository(AddPatientDetailFragmentDynamic instance,
      FormConfigRepository repository) {
    instance.formConfigRepository = repository;
  }

  public static void injectLayoutManager(AddPatientDetailFragmentDynamic instance,
      LayoutManager manager) {
    instance.layoutManager = manager;
  }

  public static void injectUserManager5(AddPatientDetailFragmentDynamic instance,
      UserManager manager) {
    instance.userManager5 = manager;
  }
}
