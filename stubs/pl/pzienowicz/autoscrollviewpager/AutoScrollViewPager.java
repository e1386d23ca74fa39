// Stand-in for pl.pzienowicz AutoScrollViewPager, which no registry here serves: a ViewPager that
// moves to the next page every interval, once startAutoScroll was called, while it is attached to a window. With cycle off it stops at
// the last page; with cycle on it goes back to the first. A touch restarts the wait.
package pl.pzienowicz.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private int interval = 3000;
  private boolean cycle = true;
  private boolean attached;
  private boolean started;

  private final Runnable scrollToNext = new Runnable() {
    @Override
    public void run() {
      PagerAdapter adapter = getAdapter();
      int count = adapter == null ? 0 : adapter.getCount();
      if (count > 1) {
        int next = getCurrentItem() + 1;
        if (next < count) {
          setCurrentItem(next, true);
        } else if (cycle) {
          setCurrentItem(0, true);
        } else {
          return;
        }
      }
      schedule();
    }
  };

  public AutoScrollViewPager(Context context) {
    super(context);
  }

  public AutoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setInterval(int interval) {
    this.interval = interval;
    schedule();
  }

  public void setCycle(boolean cycle) {
    this.cycle = cycle;
  }

  public void startAutoScroll(int delay) {
    started = true;
    handler.removeCallbacks(scrollToNext);
    if (attached) {
      handler.postDelayed(scrollToNext, delay);
    }
  }

  private void schedule() {
    handler.removeCallbacks(scrollToNext);
    if (attached && started) {
      handler.postDelayed(scrollToNext, interval);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
    schedule();
  }

  @Override
  protected void onDetachedFromWindow() {
    attached = false;
    handler.removeCallbacks(scrollToNext);
    super.onDetachedFromWindow();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      schedule();
    }
    return super.dispatchTouchEvent(event);
  }
}
