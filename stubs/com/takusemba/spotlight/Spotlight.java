// Stand-in for com.takusemba:spotlight (2.0 API), which no registry here serves. It dims the
// activity's window with the background colour, cuts the current target's shape out around its
// anchor, and shows the target's overlay view on top; start() shows the first target, next() and
// previous() move between targets (next() after the last one finishes), finish() removes it all.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Spotlight {
  private final ViewGroup container;
  private final SpotlightView view;
  private final List<Target> targets;
  private final long duration;
  private final TimeInterpolator interpolator;
  private final OnSpotlightListener listener;
  private int current = -1;

  private Spotlight(ViewGroup container, SpotlightView view, List<Target> targets, long duration,
                    TimeInterpolator interpolator, OnSpotlightListener listener) {
    this.container = container;
    this.view = view;
    this.targets = targets;
    this.duration = duration;
    this.interpolator = interpolator;
    this.listener = listener;
  }

  public void start() {
    if (view.getParent() != null) {
      return;
    }
    container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    view.setAlpha(0f);
    view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start();
    if (listener != null) {
      listener.onStarted();
    }
    show(0);
  }

  public void next() {
    show(current + 1);
  }

  public void previous() {
    show(current - 1);
  }

  public void finish() {
    if (view.getParent() == null) {
      return;
    }
    endCurrent();
    current = -1;
    view.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator)
        .withEndAction(() -> container.removeView(view)).start();
    if (listener != null) {
      listener.onEnded();
    }
  }

  private void endCurrent() {
    if (current >= 0 && current < targets.size()) {
      Target target = targets.get(current);
      if (target.getOverlay() != null) {
        view.removeView(target.getOverlay());
      }
      if (target.getListener() != null) {
        target.getListener().onEnded();
      }
    }
  }

  private void show(int index) {
    if (view.getParent() == null || index < 0) {
      return;
    }
    if (index >= targets.size()) {
      finish();
      return;
    }
    endCurrent();
    current = index;
    Target target = targets.get(index);
    View overlay = target.getOverlay();
    if (overlay != null) {
      if (overlay.getParent() instanceof ViewGroup) {
        ((ViewGroup) overlay.getParent()).removeView(overlay);
      }
      view.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    }
    // The hole grows with the spotlight's own duration and interpolator. In the library each shape
    // carries its own duration and interpolator, so a shape's timing is not used here.
    view.open(target, duration, interpolator);
    if (target.getListener() != null) {
      target.getListener().onStarted();
    }
  }

  public static class Builder {
    private final Activity activity;
    private List<Target> targets = new ArrayList<>();
    private long duration = 1000L;
    private TimeInterpolator interpolator = new DecelerateInterpolator(2f);
    private int backgroundColor = 0x99000000;
    private OnSpotlightListener listener;

    public Builder(Activity activity) {
      this.activity = activity;
    }

    public Builder setTargets(List<Target> targets) {
      this.targets = new ArrayList<>(targets);
      return this;
    }

    public Builder setDuration(long duration) {
      this.duration = duration;
      return this;
    }

    public Builder setBackgroundColorRes(int backgroundColorRes) {
      this.backgroundColor = ContextCompat.getColor(activity, backgroundColorRes);
      return this;
    }

    public Builder setAnimation(TimeInterpolator interpolator) {
      this.interpolator = interpolator;
      return this;
    }

    public Builder setOnSpotlightListener(OnSpotlightListener listener) {
      this.listener = listener;
      return this;
    }

    public Spotlight build() {
      ViewGroup container = (ViewGroup) activity.getWindow().getDecorView();
      SpotlightView view = new SpotlightView(activity, backgroundColor);
      return new Spotlight(container, view, targets, duration, interpolator, listener);
    }
  }

  /** The dimmed layer with the hole; it takes every touch so the screen below is not used meanwhile. */
  static class SpotlightView extends FrameLayout {
    private final Paint backgroundPaint = new Paint();
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Target target;
    private float value;
    private ValueAnimator animator;

    SpotlightView(Context context, int backgroundColor) {
      super(context);
      setWillNotDraw(false);
      setLayerType(View.LAYER_TYPE_HARDWARE, null);
      setClickable(true);
      backgroundPaint.setColor(backgroundColor);
      holePaint.setColor(Color.BLACK);
      holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void open(Target target, long duration, TimeInterpolator interpolator) {
      this.target = target;
      if (animator != null) {
        animator.cancel();
      }
      animator = ValueAnimator.ofFloat(0f, 1f);
      animator.setDuration(duration);
      animator.setInterpolator(interpolator);
      animator.addUpdateListener(a -> {
        value = (float) a.getAnimatedValue();
        invalidate();
      });
      animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
      if (target != null) {
        target.getShape().draw(canvas, target.getAnchor(), value, holePaint);
      }
    }
  }
}
