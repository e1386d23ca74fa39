// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// turns a slice value into the text drawn for it.
package com.github.mikephil.charting.formatter;

public interface IValueFormatter {
  String getFormattedValue(float value);
}
