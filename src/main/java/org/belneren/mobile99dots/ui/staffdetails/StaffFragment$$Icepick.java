/*
 * Saves and restores StaffFragment's sortField and ascending in a Bundle, under keys prefixed by
 * the class name string given to the helper, so the chosen sort survives fragment recreation. Both
 * fields are assigned directly and must stay non-private.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class StaffFragment$$Icepick<T extends StaffFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("org.belneren.mobile99dots.ui.staffdetails.StaffFragment$$Icepick.", BUNDLERS);

  @Override 
  public void restore(T target, Bundle state) {
    // A null bundle leaves the field defaults, STAFF_NAME ascending, in place.
    if (state == null) return;
    target.sortField = HELPER.<StaffAdapter.Field>getSerializable(state, "sortField");
    target.ascending = HELPER.getBoolean(state, "ascending");
    super.restore(target, state);
  }

  @Override 
  public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putSerializable(state, "sortField", target.sortField);
    HELPER.putBoolean(state, "ascending", target.ascending);
  }
}
