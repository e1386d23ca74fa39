// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the slices of a pie with their colours (used in turn) and where values are drawn.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
  public enum ValuePosition {
    INSIDE_SLICE,
    OUTSIDE_SLICE
  }

  private final List<PieEntry> entries;
  private final String label;
  private List<Integer> colors = new ArrayList<>();
  private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
  private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
  private int valueLineColor = Color.BLACK;

  public PieDataSet(List<PieEntry> entries, String label) {
    this.entries = entries != null ? entries : new ArrayList<>();
    this.label = label;
    colors.add(Color.rgb(140, 234, 255));
  }

  public List<PieEntry> getEntries() {
    return entries;
  }

  public String getLabel() {
    return label;
  }

  public List<Integer> getColors() {
    return colors;
  }

  public void setColors(List<Integer> colors) {
    this.colors = colors;
  }

  /** Colours given as colour resource ids. */
  public void setColors(int[] colors, Context context) {
    List<Integer> resolved = new ArrayList<>();
    for (int color : colors) {
      resolved.add(ContextCompat.getColor(context, color));
    }
    this.colors = resolved;
  }

  public ValuePosition getXValuePosition() {
    return xValuePosition;
  }

  public void setXValuePosition(ValuePosition xValuePosition) {
    this.xValuePosition = xValuePosition;
  }

  public ValuePosition getYValuePosition() {
    return yValuePosition;
  }

  public void setYValuePosition(ValuePosition yValuePosition) {
    this.yValuePosition = yValuePosition;
  }

  public int getValueLineColor() {
    return valueLineColor;
  }

  public void setValueLineColor(int valueLineColor) {
    this.valueLineColor = valueLineColor;
  }
}
