// Stand-in for com.takusemba:spotlight (2.0 API), which no registry here serves: the outline of the
// hole cut around a target. value runs from 0 to 1 while the hole opens.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface Shape {
  void draw(Canvas canvas, PointF point, float value, Paint paint);
}
