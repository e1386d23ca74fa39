package org.belneren.mobile99dots.ui.info;

import dagger.MembersInjector;

import org.belneren.mobile99dots.ui.main.MatomoHelper;

public final class MaterialsFragment_MembersInjector implements MembersInjector<MaterialsFragment> {
  /**
   * Assigns the field directly, so matomoHelper must not be private.
   */
  public static void injectMatomoHelper(MaterialsFragment instance, MatomoHelper matomoHelper) {
    instance.matomoHelper = matomoHelper;
  }
}
