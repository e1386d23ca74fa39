package org.belneren.mobile99dots.ui.dynamicview;

import javax.inject.Provider;

import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;

public final class DynamicViewPresenter_Factory implements Provider {
  /**
   * Builds the presenter from its three constructor dependencies. formConfigRepository is not a
   * constructor argument and is assigned through its field instead.
   */
  public static DynamicViewPresenter newInstance(UserManager userManager, DataManager dataManager,
      PatientRepository patientRepository) {
    return new DynamicViewPresenter(userManager, dataManager, patientRepository);
  }
}
