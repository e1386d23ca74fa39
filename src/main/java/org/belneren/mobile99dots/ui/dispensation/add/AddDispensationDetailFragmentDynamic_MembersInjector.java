/*
 * Sets the user manager, form config repository and layout manager fields of an existing
 * AddDispensationDetailFragmentDynamic. The three providers are kept from construction, and each
 * injectMembers call takes one value from each and assigns it. The static methods let callers set
 * a single field without an injector.
 */
package org.belneren.mobile99dots.ui.dispensation.add;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.custom.LayoutManager;

public final class AddDispensationDetailFragmentDynamic_MembersInjector implements MembersInjector<AddDispensationDetailFragmentDynamic> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<FormConfigRepository> formConfigRepositoryProvider;

  private final Provider<LayoutManager> layoutManagerProvider;

  public AddDispensationDetailFragmentDynamic_MembersInjector(Provider<UserManager> userManagerProvider, Provider<FormConfigRepository> formConfigRepositoryProvider, Provider<LayoutManager> layoutManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.formConfigRepositoryProvider = formConfigRepositoryProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  /**
   * Runs the three assignments in declaration order. Calling it again asks the providers again and
   * overwrites the earlier values.
   */
  @Override
  public void injectMembers(AddDispensationDetailFragmentDynamic instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectFormConfigRepository(instance, formConfigRepositoryProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
  }

  public static void injectUserManager(AddDispensationDetailFragmentDynamic instance,
      UserManager userManager) {
    // The field is written directly, so it has to stay visible within this package.
    instance.userManager = userManager;
  }

  public static void injectFormConfigRepository(AddDispensationDetailFragmentDynamic instance,
      FormConfigRepository formConfigRepository) {
    instance.formConfigRepository = formConfigRepository;
  }

  public static void injectLayoutManager(AddDispensationDetailFragmentDynamic instance,
      LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
