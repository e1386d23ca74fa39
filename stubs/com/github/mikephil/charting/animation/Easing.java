// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the easing the chart animations take.
package com.github.mikephil.charting.animation;

public class Easing {
  public enum EasingOption {
    EaseInOutQuad;

    /** The eased fraction for a linear fraction t of the animation, both 0..1. */
    public float getInterpolation(float t) {
      float d = t * 2f;
      if (d < 1f) {
        return 0.5f * d * d;
      }
      d -= 1f;
      return -0.5f * (d * (d - 2f) - 1f);
    }
  }
}
