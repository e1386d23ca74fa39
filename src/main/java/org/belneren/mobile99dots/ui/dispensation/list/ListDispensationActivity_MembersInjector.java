package org.belneren.mobile99dots.ui.dispensation.list;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.custom.LayoutManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

/**
 * Each static method writes exactly one activity field and does nothing else. There is no null
 * check, and the fields must stay non-private and non-final for these plain assignments to
 * compile.
 */
public final class ListDispensationActivity_MembersInjector implements MembersInjector<ListDispensationActivity> {
  public static void injectUserManager(ListDispensationActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDataManager(ListDispensationActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(ListDispensationActivity instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectLayoutManager(ListDispensationActivity instance,
      LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectFormConfigRepository(ListDispensationActivity instance,
      FormConfigRepository formConfigRepository) {
    instance.formConfigRepository = formConfigRepository;
  }
}
