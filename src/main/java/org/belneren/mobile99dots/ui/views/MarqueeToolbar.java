/*
 * A Toolbar that scrolls its title as a marquee. Each setTitle call reaches Toolbar's private
 * title TextView through reflection, sets marquee ellipsizing, and selects it so the scrolling
 * starts.
 */
package org.belneren.mobile99dots.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;

public class MarqueeToolbar extends Toolbar {
  boolean marqueeEnabled = false;
  TextView titleView;

  public MarqueeToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Returns false if the field is missing, cannot be read, or still null. Setting the title again
   * then retries.
   */
  private boolean enableMarquee() {
    try {
      Field f = Toolbar.class.getDeclaredField("mTitleTextView");
      f.setAccessible(true);
      titleView = (TextView) f.get(this);
      titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
      // -1 repeats the marquee without limit.
      titleView.setMarqueeRepeatLimit(-1);
      return true;
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (NullPointerException e) {
      e.printStackTrace();
    }

    return false;
  }

  public void startMarquee() {
    if (titleView != null) {
      // A TextView marquee scrolls only while the view is selected.
      titleView.setSelected(true);
    }
  }

  @Override
  public void setTitle(CharSequence title) {
    super.setTitle(title);
    // The title TextView exists only after a title has been set, so the lookup waits until after
    // super.setTitle.
    if (!marqueeEnabled) {
      marqueeEnabled = enableMarquee();
    }

    startMarquee();
  }

  @Override
  public void setTitle(int resId) {
    super.setTitle(resId);
    if (!marqueeEnabled) {
      marqueeEnabled = enableMarquee();
    }

    startMarquee();
  }
}
