/*
 * Saves and restores the activity's initialized, sortField and ascending fields in a Bundle
 * through Icepick's helper, using the field names as keys under the class-name prefix given to the
 * helper.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PatientListActivity$$Icepick<T extends org.belneren.mobile99dots.ui.patientlist.PatientListActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("org.belneren.mobile99dots.ui.patientlist.PatientListActivity$$Icepick.", BUNDLERS);

  public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the fields keep their initial values.
    if (state == null) return;
    target.initialized = H.getBoolean(state, "initialized");
    // The sort field goes in as a Serializable enum, so it is cast back on read.
    target.sortField = (org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field) H.getSerializable(state, "sortField");
    target.ascending = H.getBoolean(state, "ascending");
    // The parent chain is restored after this class's own fields.
    super.restore(target, state);
  }

  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "initialized", target.initialized);
    H.putSerializable(state, "sortField", target.sortField);
    H.putBoolean(state, "ascending", target.ascending);
  }

}
