/*
 * Dagger members injector that fills the messaging service's package-private helper field.
 * injectMembers takes one helper from the provider on each call and assigns it through the static
 * setter.
 */
package org.belneren.mobile99dots.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.utils.M99FirebaseMessagingServiceHelper;

public final class M99FirebaseMessagingService_MembersInjector implements MembersInjector<M99FirebaseMessagingService> {
  private final Provider<M99FirebaseMessagingServiceHelper> helperProvider;

  public M99FirebaseMessagingService_MembersInjector(
      Provider<M99FirebaseMessagingServiceHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(M99FirebaseMessagingService instance) {
    injectHelper(instance, helperProvider.get());
  }

  /**
   * Being static, this setter lets the component assign a helper it already holds without going
   * through the provider.
   */
  public static void injectHelper(M99FirebaseMessagingService instance,
      M99FirebaseMessagingServiceHelper helper) {
    instance.helper = helper;
  }
}
