/*
 * Connects IntroActivity's four view fields to the views with matching IDs and clears them again.
 * The constructor looks up each view in the given root and fails if one is missing or of the wrong
 * type. unbind nulls the fields once and throws on a second call.
 */
package org.belneren.mobile99dots.ui.intro;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.addpatient.DottedProgressBar;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", AutoScrollViewPager.class);
    target.dottedProgressBar = Utils.findRequiredViewAsType(source, R.id.dottedProgressBar, "field 'dottedProgressBar'", DottedProgressBar.class);
    target.textViewSeeTrainingMaterial = Utils.findRequiredViewAsType(source, R.id.textViewSeeTrainingMaterial, "field 'textViewSeeTrainingMaterial'", TextView.class);
    target.buttonSkipToLogin = Utils.findRequiredViewAsType(source, R.id.buttonSkipToLogin, "field 'buttonSkipToLogin'", Button.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a repeated unbind hit the IllegalStateException
    // above.
    this.target = null;

    target.pager = null;
    target.dottedProgressBar = null;
    target.textViewSeeTrainingMaterial = null;
    target.buttonSkipToLogin = null;
  }
}
