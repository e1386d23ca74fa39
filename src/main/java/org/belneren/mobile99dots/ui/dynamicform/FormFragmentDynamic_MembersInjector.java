package org.belneren.mobile99dots.ui.dynamicform;

import dagger.MembersInjector;

import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.custom.LayoutManager;

/**
 * Writes the fragment's three dependency fields one at a time. They must stay non-private and
 * non-final, and nothing here validates the values.
 */
public final class FormFragmentDynamic_MembersInjector implements MembersInjector<FormFragmentDynamic> {
  public static void injectUserManager(FormFragmentDynamic instance,
      UserManager userManager) {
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
