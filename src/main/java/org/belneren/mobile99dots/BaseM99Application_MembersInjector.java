/*
 * Sets the two injected fields of BaseM99Application, its MatomoHelper and its
 * M99FirebaseMessagingServiceHelper, from their providers. injectMembers asks each provider for a
 * value, in field order, and passes it to the static setter for that field. The setters write the
 * package-private fields directly, so this class must stay in the same package as the application.
 * Whatever a provider returns, null included, is stored without any check.
 */
package org.belneren.mobile99dots;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.M99FirebaseMessagingServiceHelper;

public final class BaseM99Application_MembersInjector implements MembersInjector<BaseM99Application> {
  private final Provider<MatomoHelper> matomoHelperProvider;

  private final Provider<M99FirebaseMessagingServiceHelper> m99FirebaseMessagingServiceHelperProvider;

  public BaseM99Application_MembersInjector(Provider<MatomoHelper> matomoHelperProvider,
      Provider<M99FirebaseMessagingServiceHelper> m99FirebaseMessagingServiceHelperProvider) {
    this.matomoHelperProvider = matomoHelperProvider;
    this.m99FirebaseMessagingServiceHelperProvider = m99FirebaseMessagingServiceHelperProvider;
  }

  @Override
  public void injectMembers(BaseM99Application instance) {
    // Each injectMembers call asks the provider again. Whether the same helper comes back each
    // time depends on the provider's scope.
    injectMatomoHelper(instance, matomoHelperProvider.get());
    injectM99FirebaseMessagingServiceHelper(instance, m99FirebaseMessagingServiceHelperProvider.get());
  }

  public static void injectMatomoHelper(BaseM99Application instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }

  public static void injectM99FirebaseMessagingServiceHelper(BaseM99Application instance,
      M99FirebaseMessagingServiceHelper m99FirebaseMessagingServiceHelper) {
    instance.m99FirebaseMessagingServiceHelper = m99FirebaseMessagingServiceHelper;
  }
}
