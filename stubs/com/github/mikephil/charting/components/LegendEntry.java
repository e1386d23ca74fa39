// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// one legend row: its label, the colour, shape and size of its form. NaN sizes and a null form take
// the legend's own.
package com.github.mikephil.charting.components;

public class LegendEntry {
  public String label;
  public int formColor;
  public Legend.LegendForm form;
  public float formSize = Float.NaN;
  public float formLineWidth = Float.NaN;

  public LegendEntry() {
  }
}
