// Stand-in for com.takusemba:spotlight (2.0 API), which no registry here serves: told when the
// spotlight starts and when it ends.
package com.takusemba.spotlight;

public interface OnSpotlightListener {
  void onStarted();

  void onEnded();
}
