// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// a value with the given number of decimals.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class DefaultValueFormatter implements IValueFormatter {
  private final DecimalFormat format;

  public DefaultValueFormatter(int digits) {
    StringBuilder pattern = new StringBuilder("###,###,###,##0");
    if (digits > 0) {
      pattern.append('.');
      for (int i = 0; i < digits; i++) {
        pattern.append('0');
      }
    }
    format = new DecimalFormat(pattern.toString());
  }

  @Override
  public String getFormattedValue(float value) {
    return format.format(value);
  }
}
