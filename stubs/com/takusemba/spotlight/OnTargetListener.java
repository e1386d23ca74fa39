// Stand-in for com.takusemba:spotlight (2.0 API), which no registry here serves: told when a target
// is shown and when it is left.
package com.takusemba.spotlight;

public interface OnTargetListener {
  void onStarted();

  void onEnded();
}
