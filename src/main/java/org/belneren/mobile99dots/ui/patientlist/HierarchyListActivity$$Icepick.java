/*
 * Copies the activity's sort field and sort direction into a state Bundle on save, and back out on
 * restore. An Icepick helper prefixes each key with this class's qualified name, so the keys
 * cannot collide with other entries in the same Bundle.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HierarchyListActivity$$Icepick<T extends org.belneren.mobile99dots.ui.patientlist.HierarchyListActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("org.belneren.mobile99dots.ui.patientlist.HierarchyListActivity$$Icepick.", BUNDLERS);

  @Override
  @SuppressWarnings("unchecked")
  public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved. The fields then keep their initial values (DEFAULT
    // and ascending), and the superclass restore is skipped too.
    if (state == null) {
      return;
    }
    target.displayField = (org.belneren.mobile99dots.ui.patientlist.HierarchyListAdapter.Field) H.getSerializable(state, "displayField");
    target.ascending = H.getBoolean(state, "ascending");
    super.restore(target, state);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "displayField", target.displayField);
    H.putBoolean(state, "ascending", target.ascending);
  }
}
