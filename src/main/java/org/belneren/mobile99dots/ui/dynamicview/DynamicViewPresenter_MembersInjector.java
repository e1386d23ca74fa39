package org.belneren.mobile99dots.ui.dynamicview;

import dagger.MembersInjector;

import org.belneren.mobile99dots.data.FormConfigRepository;

/**
 * Fills formConfigRepository, the one field the presenter's constructor does not take.
 */
public final class DynamicViewPresenter_MembersInjector implements MembersInjector<DynamicViewPresenter> {
  public static void injectFormConfigRepository(DynamicViewPresenter instance,
      FormConfigRepository formConfigRepository) {
    instance.formConfigRepository = formConfigRepository;
  }
}
