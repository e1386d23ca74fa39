package org.belneren.mobile99dots.ui.dispensation.add;

import dagger.MembersInjector;

import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.custom.LayoutManager;

/**
 * Assigns the fragment's three dependencies directly to its fields, so those fields must stay
 * non-private. Each method writes one field, so the calls can run in any order.
 */
public final class AddDispensationDetailFragmentDynamic_MembersInjector implements MembersInjector<AddDispensationDetailFragmentDynamic> {
  public static void injectUserManager(AddDispensationDetailFragmentDynamic instance,
      UserManager userManager) {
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
