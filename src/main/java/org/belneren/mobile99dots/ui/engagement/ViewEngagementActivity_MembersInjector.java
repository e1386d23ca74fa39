package org.belneren.mobile99dots.ui.engagement;

import dagger.MembersInjector;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

@SuppressWarnings("unused")
public final class ViewEngagementActivity_MembersInjector implements MembersInjector<ViewEngagementActivity> {

  public static void injectDataManager(ViewEngagementActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(ViewEngagementActivity instance,
      MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectUserManager(ViewEngagementActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPatientRepository(ViewEngagementActivity instance,
      PatientRepository patientRepository) {
    instance.patientRepository = patientRepository;
  }
}
