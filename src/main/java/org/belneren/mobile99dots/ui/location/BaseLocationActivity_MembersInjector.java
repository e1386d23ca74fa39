/*
 * Supplies BaseLocationActivity with its LocationHelper. create wraps a Provider, and
 * injectMembers takes one instance from that provider on each call and passes it to
 * injectLocationHelper. That method writes the package-private field directly, which is why this
 * class shares the activity's package.
 */
package org.belneren.mobile99dots.ui.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLocationActivity_MembersInjector
    implements MembersInjector<BaseLocationActivity> {

  @Override
  public void injectMembers(BaseLocationActivity instance) {
    injectLocationHelper(instance, locationHelper.get());
  }

  public static MembersInjector<BaseLocationActivity> create(
      Provider<LocationHelper> locationHelperProvider) {
    return new BaseLocationActivity_MembersInjector(locationHelperProvider);
  }

  public static void injectLocationHelper(
      BaseLocationActivity instance, LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }

  private BaseLocationActivity_MembersInjector(Provider<LocationHelper> locationHelperProvider) {

    this.locationHelper = locationHelperProvider;
  }

  private final Provider<LocationHelper> locationHelper;
}
