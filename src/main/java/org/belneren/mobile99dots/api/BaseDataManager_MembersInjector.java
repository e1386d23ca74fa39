/*
 * Copies two helper objects into a BaseDataManager's fields: the injector holds one Provider for
 * each and, when asked to inject an instance, takes one value from each provider and assigns it
 * directly to the matching field.
 */
package org.belneren.mobile99dots.api;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.M99FirebaseMessagingServiceHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseDataManager_MembersInjector implements MembersInjector<BaseDataManager> {
  private final Provider<M99FirebaseMessagingServiceHelper> messagingServiceHelperProvider;

  private final Provider<MatomoHelper> matomoHelperProvider;

  public BaseDataManager_MembersInjector(
      Provider<M99FirebaseMessagingServiceHelper> messagingServiceHelperProvider,
      Provider<MatomoHelper> matomoHelperProvider) {
    this.messagingServiceHelperProvider = messagingServiceHelperProvider;
    this.matomoHelperProvider = matomoHelperProvider;
  }

  @Override
  public void injectMembers(BaseDataManager instance) {
    injectMessagingServiceHelper(instance, messagingServiceHelperProvider.get());
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  public static void injectMessagingServiceHelper(BaseDataManager instance,
      M99FirebaseMessagingServiceHelper messagingServiceHelper) {
    instance.messagingHelper = messagingServiceHelper;
  }

  public static void injectMatomoHelper(BaseDataManager instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
