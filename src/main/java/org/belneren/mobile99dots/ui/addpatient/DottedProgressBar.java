/*
 * Shows a row of dot views with one dot marked as current. setDotCount inflates the dots and
 * selects the first one. selectDot later moves the mark, scaling the chosen dot to full size and
 * the others to half size, and tinting them with the selected or unselected colour. Colour changes
 * made through the setters take effect only at the next selectDot or setDotCount call.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import org.belneren.mobile99dots.R;

public class DottedProgressBar extends LinearLayout {

  /**
   * Number of dot children created by the last setDotCount call; animateDots visits exactly this
   * many children.
   */
  private int dotCount;

  //Keeps track of the selected dot
  private int selectedIndex;

  private int selectedColor;
  private int unselectedColor;

  public DottedProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DottedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    selectedColor = ContextCompat.getColor(context, R.color.material_blue);
    unselectedColor = ContextCompat.getColor(context, R.color.material_grey);
  }

  /**
   * Tints the dot's background drawable with SRC_IN, so only the drawable's painted pixels take
   * the colour. The inflated progress_dot view must therefore have a background.
   */
  private void setDotColor(int position, boolean isSelected) {
    getChildAt(position).getBackground().setColorFilter(isSelected ? selectedColor : unselectedColor,
        PorterDuff.Mode.SRC_IN);

  }

  /**
   * Visits every dot. The selected index animates to scale 1 and takes the selected colour; every
   * other dot animates to scale 0.5 and takes the unselected colour. With animate false the
   * duration is 0, so the change is immediate. The colour is applied at once and is not animated.
   */
  private void animateDots(boolean animate) {
    for (int i = 0; i < dotCount; i++) {
      AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
      if (i == selectedIndex) {
        getChildAt(i).animate().scaleX(1.f).scaleY(1.f)
            .setDuration(animate ? 300 : 0)
            .setInterpolator(interpolator)
            .start();
        setDotColor(i, true);
      } else {
        getChildAt(i).animate().scaleX(0.5f).scaleY(0.5f)
            .setDuration(animate ? 300 : 0)
            .setInterpolator(interpolator)
            .start();
        setDotColor(i, false);
      }
    }
  }

  /**
   * position is not range-checked. An index outside 0..dotCount-1 matches no dot, so every dot is
   * drawn small and unselected.
   */
  public void selectDot(int position, boolean withAnimation) {
    selectedIndex = position;
    animateDots(withAnimation);
  }

  public void setDotCount(int dotCount) {
    this.dotCount = dotCount;
    // Removes the earlier dots so that repeated calls replace the row instead of appending to it.
    removeAllViews();
    for (int i = 0; i < dotCount; i++) {
      View view = LayoutInflater.from(getContext())
          .inflate(R.layout.progress_dot, this, false);
      addView(view);
    }
    // Resets the selection to the first dot without animation. With dotCount 0, the loop in
    // animateDots does nothing.
    selectDot(0, false);
  }

  /**
   * Takes a resolved colour int, not a resource id, and is used from the next selectDot call
   * onward.
   */
  public void setSelectedColor(int selectedColor) {
    this.selectedColor = selectedColor;
  }

  public void setUnselectedColor(int unselectedColor) {
    this.unselectedColor = unselectedColor;
  }
}
