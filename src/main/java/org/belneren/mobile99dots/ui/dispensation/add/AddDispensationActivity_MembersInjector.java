package org.belneren.mobile99dots.ui.dispensation.add;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.custom.LayoutManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

/**
 * Each method stores its argument directly in the matching activity field. Those fields must
 * therefore stay non-private and non-final. No method checks for null, so a null argument is
 * stored as given.
 */
public final class AddDispensationActivity_MembersInjector implements MembersInjector<AddDispensationActivity> {
  public static void injectUserManager(AddDispensationActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDataManager(AddDispensationActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectFormConfigRepository(AddDispensationActivity instance,
      FormConfigRepository formConfigRepository) {
    instance.formConfigRepository = formConfigRepository;
  }

  public static void injectMatomoHelper(AddDispensationActivity instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectLayoutManager(AddDispensationActivity instance,
      LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
