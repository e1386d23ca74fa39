/*
 * Fills the three injected fields of AddTestFacilityFragment from providers. injectMembers asks
 * each provider for an instance in turn (data manager, user manager, hierarchy repository) and
 * hands each to a static inject method. Those methods assign the fragment's fields directly, which
 * is why the fields are package-visible rather than private. Each provider is asked once per
 * injectMembers call.
 */
package org.belneren.mobile99dots.ui.testresults;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.UserManager;

public final class AddTestFacilityFragment_MembersInjector implements MembersInjector<AddTestFacilityFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<HierarchyRepository> hierarchyRepositoryProvider;

  public AddTestFacilityFragment_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<UserManager> userManagerProvider, Provider<HierarchyRepository> hierarchyRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.hierarchyRepositoryProvider = hierarchyRepositoryProvider;
  }

  /**
   * Each injection is a single field assignment, so the three can be set in any order.
   */
  @Override
  public void injectMembers(AddTestFacilityFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectHierarchyRepository(instance, hierarchyRepositoryProvider.get());
  }

  public static void injectDataManager(AddTestFacilityFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(AddTestFacilityFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectHierarchyRepository(AddTestFacilityFragment instance,
      HierarchyRepository hierarchyRepository) {
    instance.hierarchyRepository = hierarchyRepository;
  }
}
