/*
 * Keeps an app bar clear of a sibling bottom sheet: when the sheet's top rises above the bar's
 * bottom, the bar is pushed up to sit just above it, and otherwise it stays at the Y first
 * recorded.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DisappearingAppBarLayoutBehavior extends AppBarLayout.ScrollingViewBehavior {

  private boolean initialized = false;
  private float appBarY;

  public DisappearingAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {

    return ((CoordinatorLayout.LayoutParams)
        dependency.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior;

  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

    if (!initialized) {
      initialized = true;
      appBarY = child.getY();
    }

    // With an original Y of 0 and a height of 56, a sheet top at 500 gives 444, so the minimum
    // keeps 0; a sheet top at 30 gives -26, so the bar moves up 26.
    float y = dependency.getY() - child.getHeight();
    float currentY = Math.min(appBarY, y);

    // Reports true only when the Y actually changes, telling CoordinatorLayout that the child
    // moved.
    boolean changed = child.getY() != currentY;
    child.setY(currentY);

    return changed;
  }

}
