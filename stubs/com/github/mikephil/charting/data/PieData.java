// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// a data set and how its values are drawn (colour, size, formatter, on or off).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

public class PieData {
  private final PieDataSet dataSet;
  private int valueTextColor = Color.BLACK;
  private float valueTextSize = 10f;
  private boolean drawValues = true;
  private IValueFormatter valueFormatter = new DefaultValueFormatter(1);

  public PieData(PieDataSet dataSet) {
    this.dataSet = dataSet;
  }

  public PieDataSet getDataSet() {
    return dataSet;
  }

  public int getValueTextColor() {
    return valueTextColor;
  }

  public void setValueTextColor(int valueTextColor) {
    this.valueTextColor = valueTextColor;
  }

  public float getValueTextSize() {
    return valueTextSize;
  }

  /** In dp. */
  public void setValueTextSize(float valueTextSize) {
    this.valueTextSize = valueTextSize;
  }

  public boolean isDrawValuesEnabled() {
    return drawValues;
  }

  public void setDrawValues(boolean drawValues) {
    this.drawValues = drawValues;
  }

  public IValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public void setValueFormatter(IValueFormatter valueFormatter) {
    this.valueFormatter = valueFormatter;
  }
}
