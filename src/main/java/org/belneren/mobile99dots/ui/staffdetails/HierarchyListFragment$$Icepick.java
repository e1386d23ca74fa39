/*
 * Saves HierarchyListFragment's sortField and ascending into a Bundle, and restores them from it,
 * under keys prefixed with this class's name through the helper H. Both save and restore also call
 * the superclass.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HierarchyListFragment$$Icepick<T extends HierarchyListFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("org.belneren.mobile99dots.ui.staffdetails.HierarchyListFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the field initialisers DEFAULT and true stay
    // in place.
    if (state == null) return;
    target.sortField = (HierarchyListAdapter.Field) H.getSerializable(state, "sortField");
    target.ascending = H.getBoolean(state, "ascending");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "sortField", target.sortField);
    H.putBoolean(state, "ascending", target.ascending);
  }

}
