/*
 * Assigns IntroFragment's title, image and caption views from the given root view by ID; each
 * lookup fails if the view is missing or not of the expected type, and unbind clears the fields.
 */
package org.belneren.mobile99dots.ui.intro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class IntroFragment_ViewBinding implements Unbinder {
  private IntroFragment target;

  public IntroFragment_ViewBinding(IntroFragment target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.imageViewCenter = Utils.findRequiredViewAsType(source, R.id.imageViewCenter, "field 'imageViewCenter'", ImageView.class);
    target.textViewBelowImage = Utils.findRequiredViewAsType(source, R.id.textViewBelowImage, "field 'textViewBelowImage'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroFragment target = this.target;
    // unbind works only once: the target is cleared before the fields, so a second call throws
    // instead of touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.imageViewCenter = null;
    target.textViewBelowImage = null;
  }
}
