/*
 * A CoordinatorLayout behavior that ties a floating action button to any sibling using
 * BottomSheetBehavior. The sheet's Y at the first change is kept as the resting position; the
 * button is shown only while the sheet is exactly there and hidden as soon as it moves.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BsAwareFabBehavior extends FloatingActionButton.Behavior {

  private boolean initialized = false;
  private float fabY, viewY, scrollThreshold;

  public BsAwareFabBehavior(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    scrollThreshold = 200;
    scrollThreshold *= context.getResources().getDisplayMetrics().density;
  }

  @Override
  public boolean onDependentViewChanged(
      CoordinatorLayout parent,
      FloatingActionButton child,
      View dependency) {

    // The first callback captures the reference positions; every later call compares against this
    // captured sheet Y.
    if (!initialized) {
      initialized = true;
      fabY = child.getY();
      viewY = dependency.getY();
    }

    // This is an exact float comparison, so even a one-pixel move of the sheet hides the button.
    boolean visible = (viewY == dependency.getY());
    if (visible) child.show();
    else child.hide();

    return visible;
  }

  @Override
  public boolean layoutDependsOn(
      CoordinatorLayout parent, FloatingActionButton child,
      View dependency) {

    // The cast assumes that the dependency is a direct child of a CoordinatorLayout.
    return ((CoordinatorLayout.LayoutParams)
        dependency.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior;

  }

}
