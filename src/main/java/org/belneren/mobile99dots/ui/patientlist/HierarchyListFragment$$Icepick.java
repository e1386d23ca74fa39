/*
 * Saves and restores this fragment's sortField and ascending fields in a Bundle, so the sort
 * choice survives recreation. restore reads the fields before calling super; save calls super
 * before writing them, using keys built from the helper prefix and the field names.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HierarchyListFragment$$Icepick<T extends HierarchyListFragment>
    extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper(
      "org.belneren.mobile99dots.ui.patientlist.HierarchyListFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle leaves the defaults, DEFAULT and ascending, in place.
    if (state == null) return;
    target.sortField = (HierarchyListAdapter.Field) helper.getSerializable(state, "sortField");
    target.ascending = helper.getBoolean(state, "ascending");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putSerializable(state, "sortField", target.sortField);
    helper.putBoolean(state, "ascending", target.ascending);
  }
}
