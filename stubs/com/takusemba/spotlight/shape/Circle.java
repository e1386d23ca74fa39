// Stand-in for com.takusemba:spotlight (2.0 API), which no registry here serves: a round hole.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class Circle implements Shape {
  private final float radius;

  public Circle(float radius) {
    this.radius = radius;
  }

  @Override
  public void draw(Canvas canvas, PointF point, float value, Paint paint) {
    canvas.drawCircle(point.x, point.y, radius * value, paint);
  }
}
