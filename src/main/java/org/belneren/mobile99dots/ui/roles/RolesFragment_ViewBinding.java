/*
 * ButterKnife binding that finds the card's image and text views under the fragment's root view,
 * assigns them to RolesFragment's fields, and nulls them again on unbind.
 */
package org.belneren.mobile99dots.ui.roles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class RolesFragment_ViewBinding implements Unbinder {
  private RolesFragment target;

  /**
   * Unlike the activity bindings, this one has only the constructor taking an explicit source
   * view.
   */
  public RolesFragment_ViewBinding(RolesFragment target, View source) {
    this.target = target;

    target.imageViewCenter = Utils.findRequiredViewAsType(source, R.id.image_view_center, "field 'imageViewCenter'", ImageView.class);
    target.textViewBelowImage = Utils.findRequiredViewAsType(source, R.id.text_below_image, "field 'textViewBelowImage'", TextView.class);
  }

  @Override
  public void unbind() {
    RolesFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewCenter = null;
    target.textViewBelowImage = null;
  }
}
