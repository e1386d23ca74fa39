/*
 * Assigns the fragment's three injected fields through one static method per field.
 */
package org.belneren.mobile99dots.ui.addpatient;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.UserManager;

public final class AddFollowupLocationFragment_MembersInjector implements MembersInjector<AddFollowupLocationFragment> {
    @Override
    public void injectMembers(AddFollowupLocationFragment instance) {
    }

    public static void injectUserManager(AddFollowupLocationFragment instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    public static void injectHierarchyRepository(AddFollowupLocationFragment instance,
            HierarchyRepository hierarchyRepository) {
        instance.hierarchyRepository = hierarchyRepository;
    }

    public static void injectDataManager(AddFollowupLocationFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
