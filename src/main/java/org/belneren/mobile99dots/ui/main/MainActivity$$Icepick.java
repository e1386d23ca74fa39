/*
 * Keeps MainActivity's selectedItemId across activity recreation by writing it into a Bundle and
 * reading it back. save stores it after the parent chain has saved. restore reads it before
 * handing the bundle to the parent chain, and does nothing at all when the bundle is null.
 */
package org.belneren.mobile99dots.ui.main;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MainActivity$$Icepick<T extends MainActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("org.belneren.mobile99dots.ui.main.MainActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.selectedItemId = H.getInt(state, "selectedItemId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "selectedItemId", target.selectedItemId);
  }

}
