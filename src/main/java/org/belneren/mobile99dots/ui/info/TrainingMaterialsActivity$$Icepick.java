/*
 * Saves and restores the activity's deployment, media and currentPage in the instance-state
 * bundle, using keys that match the field names. This lets the chosen path through the question
 * pages survive recreation. save writes these after the superclass's state, and restore reads them
 * before passing on to the superclass.
 */
package org.belneren.mobile99dots.ui.info;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class TrainingMaterialsActivity$$Icepick<T extends org.belneren.mobile99dots.ui.info.TrainingMaterialsActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper h = new Injector.Helper("org.belneren.mobile99dots.ui.info.TrainingMaterialsActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start, so the fields keep their initial values: currentPage
    // stays 0, and deployment and media stay null.
    if (state == null) return;
    // The casts rely on the same keys having been written by save with these enum types.
    target.deployment = (org.belneren.mobile99dots.ui.info.TrainingMaterials.Deployment) h.getSerializable(state, "deployment");
    target.media = (org.belneren.mobile99dots.ui.info.TrainingMaterials.Media) h.getSerializable(state, "media");
    target.currentPage = h.getInt(state, "currentPage");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    h.putSerializable(state, "deployment", target.deployment);
    h.putSerializable(state, "media", target.media);
    h.putInt(state, "currentPage", target.currentPage);
  }
}
