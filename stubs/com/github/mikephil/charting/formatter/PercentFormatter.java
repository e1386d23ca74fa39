// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// a value as a percentage with one decimal, e.g. "62.5 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter implements IValueFormatter {
  private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

  public PercentFormatter() {
  }

  @Override
  public String getFormattedValue(float value) {
    return format.format(value) + " %";
  }
}
