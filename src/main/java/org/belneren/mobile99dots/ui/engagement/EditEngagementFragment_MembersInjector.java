/*
 * Assigns the DataManager and MatomoHelper dependencies of an EditEngagementFragment, taking each
 * one from its Provider on every injectMembers call.
 */
package org.belneren.mobile99dots.ui.engagement;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

@SuppressWarnings("unused")
public final class EditEngagementFragment_MembersInjector implements MembersInjector<EditEngagementFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  public EditEngagementFragment_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<MatomoHelper> matomoHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  /**
   * Calls get once on each provider per call, so the fragment receives whatever instance the
   * provider supplies for that request.
   */
  @Override
  public void injectMembers(EditEngagementFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }


  /**
   * Writes the field directly, which works only because the target field is non-private and in
   * this package.
   */
  public static void injectDataManager(EditEngagementFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMatomoHelper(EditEngagementFragment instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
