// Stand-in for com.takusemba:spotlight (2.0 API), which no registry here serves: a rectangular hole
// with rounded corners, centred on the target.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public class RoundedRectangle implements Shape {
  private final float height;
  private final float width;
  private final float radius;

  public RoundedRectangle(float height, float width, float radius) {
    this.height = height;
    this.width = width;
    this.radius = radius;
  }

  @Override
  public void draw(Canvas canvas, PointF point, float value, Paint paint) {
    float halfWidth = width / 2 * value;
    float halfHeight = height / 2 * value;
    canvas.drawRoundRect(new RectF(point.x - halfWidth, point.y - halfHeight, point.x + halfWidth,
        point.y + halfHeight), radius, radius, paint);
  }
}
