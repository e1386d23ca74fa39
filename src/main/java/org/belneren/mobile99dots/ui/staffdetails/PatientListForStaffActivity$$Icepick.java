/*
 * Copies the activity's sortField and ascending fields into a Bundle and back, so the chosen sort
 * survives the activity being recreated. save writes these two entries after the parent class's
 * own, and restore reads them before handing on to the parent.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PatientListForStaffActivity$$Icepick<T extends org.belneren.mobile99dots.ui.staffdetails.PatientListForStaffActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper helper =
      new Injector.Helper("org.belneren.mobile99dots.ui.staffdetails.PatientListForStaffActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is nothing to restore, so both fields keep their declared
    // defaults.
    if (state == null) {
      return;
    }
    target.sortField = (org.belneren.mobile99dots.ui.staffdetails.PatientListForStaffAdapter.Field) helper.getSerializable(state, "sortField");
    target.ascending = helper.getBoolean(state, "ascending");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putSerializable(state, "sortField", target.sortField);
    helper.putBoolean(state, "ascending", target.ascending);
  }
}
