package org.belneren.mobile99dots.ui.testresults;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.UserManager;

public final class AddTestFacilityFragment_MembersInjector implements MembersInjector<AddTestFacilityFragment> {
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
