/*
 * Sets the form config repository field of a DynamicViewPresenter that already exists;
 * DynamicViewPresenter_Factory calls the static method right after construction.
 */
package org.belneren.mobile99dots.ui.dynamicview;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.data.FormConfigRepository;

public final class DynamicViewPresenter_MembersInjector implements MembersInjector<DynamicViewPresenter> {
  private final Provider<FormConfigRepository> formConfigRepositoryProvider;

  public DynamicViewPresenter_MembersInjector(Provider<FormConfigRepository> formConfigRepositoryProvider) {
    this.formConfigRepositoryProvider = formConfigRepositoryProvider;
  }

  @Override
  public void injectMembers(DynamicViewPresenter instance) {
    injectFormConfigRepository(instance, formConfigRepositoryProvider.get());
  }

  /**
   * Direct field write. The field must stay reachable from this package, and a null argument is
   * stored as is.
   */
  public static void injectFormConfigRepository(DynamicViewPresenter instance,
      FormConfigRepository formConfigRepository) {
    instance.formConfigRepository = formConfigRepository;
  }
}
