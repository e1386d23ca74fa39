/*
 * Fills MaterialsFragment's matomoHelper field for Dagger. injectMembers asks the provider for a
 * value on each call and assigns it through injectMatomoHelper, which writes the field directly,
 * so the field cannot be private.
 */
package org.belneren.mobile99dots.ui.info;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class MaterialsFragment_MembersInjector implements MembersInjector<MaterialsFragment> {
  private final Provider<MatomoHelper> matomoHelperProvider;

  public MaterialsFragment_MembersInjector(Provider<MatomoHelper> matomoHelperProvider) {
    this.matomoHelperProvider = matomoHelperProvider;
  }

  @Override
  public void injectMembers(MaterialsFragment instance) {
    injectMatomoHelper(instance, matomoHelperProvider.get());
  }

  public static void injectMatomoHelper(MaterialsFragment instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
