// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// a ready palette of colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
  /** Five cheerful colours: pink, orange, yellow, green, cyan. */
  public static final int[] JOYFUL_COLORS = {
      Color.rgb(233, 87, 143), Color.rgb(250, 150, 30), Color.rgb(250, 228, 110),
      Color.rgb(110, 180, 130), Color.rgb(60, 190, 210)
  };
}
