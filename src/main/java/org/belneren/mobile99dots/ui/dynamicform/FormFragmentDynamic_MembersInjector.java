/*
 * Fills the user manager, form config repository and layout manager fields of an existing
 * FormFragmentDynamic. Each injectMembers call takes one value from each of the three providers
 * kept at construction and stores it through the matching static method, which can also be used
 * alone.
 */
package org.belneren.mobile99dots.ui.dynamicform;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.custom.LayoutManager;

public final class FormFragmentDynamic_MembersInjector implements MembersInjector<FormFragmentDynamic> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<FormConfigRepository> formConfigRepositoryProvider;

  private final Provider<LayoutManager> layoutManagerProvider;

  public FormFragmentDynamic_MembersInjector(Provider<UserManager> userManagerProvider, Provider<FormConfigRepository> formConfigRepositoryProvider, Provider<LayoutManager> layoutManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.formConfigRepositoryProvider = formConfigRepositoryProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  /**
   * Nothing here checks whether the fields already hold values, so a second call overwrites all
   * three.
   */
  @Override
  public void injectMembers(FormFragmentDynamic instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectFormConfigRepository(instance, formConfigRepositoryProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
  }

  public static void injectUserManager(FormFragmentDynamic instance,
      UserManager userManager) {
    // Writes the field directly; keep it non-private or this assignment no longer compiles.
    instance.userManager = userManager;
  }

  public static void injectFormConfigRepository(FormFragmentDynamic instance,
      FormConfigRepository formConfigRepository) {
    instance.formConfigRepository = formConfigRepository;
  }

  public static void injectLayoutManager(FormFragmentDynamic instance,
      LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
