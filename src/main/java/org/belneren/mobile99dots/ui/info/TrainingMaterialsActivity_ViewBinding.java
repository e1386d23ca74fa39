/*
 * Butter Knife binding that finds the ViewPager with id pager and assigns it to the activity's
 * field. It fails if the view is absent or is not a ViewPager. The one-argument constructor
 * searches the window's decor view, and unbind nulls the field and throws if called a second time.
 */
package org.belneren.mobile99dots.ui.info;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class TrainingMaterialsActivity_ViewBinding implements Unbinder {
  private TrainingMaterialsActivity target;

  public TrainingMaterialsActivity_ViewBinding(TrainingMaterialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainingMaterialsActivity_ViewBinding(TrainingMaterialsActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TrainingMaterialsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
