package org.belneren.mobile99dots.ui.engagement;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

@SuppressWarnings("unused")
public final class EditEngagementFragment_MembersInjector implements MembersInjector<EditEngagementFragment> {

  public static void injectDataManager(EditEngagementFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(EditEngagementFragment instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
