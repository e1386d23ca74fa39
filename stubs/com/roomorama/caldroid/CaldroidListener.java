// Stand-in for com.roomorama:caldroid 3.0.1, whose served AAR is built on the old support-library
// Fragment and can't go into the androidx FragmentTransaction the app uses. Told when a date is tapped.
package com.roomorama.caldroid;

import android.view.View;

import java.util.Date;

public abstract class CaldroidListener {
  public abstract void onSelectDate(Date date, View view);
}
