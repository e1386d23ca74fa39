// Stand-in for com.takusemba:spotlight (2.0 API), which no registry here serves: one step of a
// spotlight: where the hole is (anchor), its shape, the overlay view shown over the dimmed screen,
// and a listener.
package com.takusemba.spotlight;

import android.graphics.PointF;
import android.view.View;

import com.takusemba.spotlight.shape.Circle;
import com.takusemba.spotlight.shape.Shape;

public class Target {
  private final PointF anchor;
  private final Shape shape;
  private final View overlay;
  private final OnTargetListener listener;

  Target(PointF anchor, Shape shape, View overlay, OnTargetListener listener) {
    this.anchor = anchor;
    this.shape = shape;
    this.overlay = overlay;
    this.listener = listener;
  }

  PointF getAnchor() {
    return anchor;
  }

  Shape getShape() {
    return shape;
  }

  OnTargetListener getListener() {
    return listener;
  }

  public View getOverlay() {
    return overlay;
  }

  public static class Builder {
    private PointF anchor = new PointF(0f, 0f);
    private Shape shape = new Circle(100f);
    private View overlay;
    private OnTargetListener listener;

    public Builder setAnchor(float x, float y) {
      this.anchor = new PointF(x, y);
      return this;
    }

    public Builder setShape(Shape shape) {
      this.shape = shape;
      return this;
    }

    public Builder setOverlay(View overlay) {
      this.overlay = overlay;
      return this;
    }

    public Builder setOnTargetListener(OnTargetListener listener) {
      this.listener = listener;
      return this;
    }

    public Target build() {
      return new Target(anchor, shape, overlay, listener);
    }
  }
}
