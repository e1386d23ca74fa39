/*
 * Sets the three injected fields of HierarchySelectionFragment from Dagger providers.
 * injectMembers fetches each dependency from its provider and passes it to the matching static
 * injector. Each static injector assigns one package-visible field directly, so the fragment's
 * onCreate must call this before anything uses those fields.
 */
package org.belneren.mobile99dots.ui.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.UserManager;

public final class HierarchySelectionFragment_MembersInjector
    implements MembersInjector<HierarchySelectionFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<HierarchyRepository> hierarchyRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  public HierarchySelectionFragment_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<HierarchyRepository> hierarchyRepositoryProvider, Provider<UserManager> userManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.hierarchyRepositoryProvider = hierarchyRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(HierarchySelectionFragment instance) {
    // Each get() runs on every injectMembers call, so whether the instance is shared depends on
    // the provider's scope.
    injectDataManager(instance, dataManagerProvider.get());
    injectHierarchyRepository(instance, hierarchyRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectDataManager(HierarchySelectionFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectHierarchyRepository(HierarchySelectionFragment instance,
      HierarchyRepository hierarchyRepository) {
    instance.hierarchyRepository = hierarchyRepository;
  }

  public static void injectUserManager(HierarchySelectionFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
