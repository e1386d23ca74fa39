/*
 * Provider that hands out the messaging-service helper by calling FirebaseModule's provide method
 * on the module it was built with.
 */
package org.belneren.mobile99dots.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.belneren.mobile99dots.utils.M99FirebaseMessagingServiceHelper;

public final class FirebaseModule_ProvideM99FirebaseMessagingServiceHelperFactory implements Provider<M99FirebaseMessagingServiceHelper> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideM99FirebaseMessagingServiceHelperFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public M99FirebaseMessagingServiceHelper get() {
    // Every call goes back to the module and builds a new helper, because this provider keeps no
    // instance of its own.
    return proxyProvideM99FirebaseMessagingServiceHelper(module);
  }

  public static FirebaseModule_ProvideM99FirebaseMessagingServiceHelperFactory create(
      FirebaseModule module) {
    return new FirebaseModule_ProvideM99FirebaseMessagingServiceHelperFactory(module);
  }

  public static M99FirebaseMessagingServiceHelper proxyProvideM99FirebaseMessagingServiceHelper(
      FirebaseModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideM99FirebaseMessagingServiceHelper());
  }
}
