// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the legend under the chart: the chart's slices (or the custom entries) as a coloured form and a
// label each, in a row (wrapping if word wrap is on) or in a column, aligned left, centre or right.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import java.util.List;

public class Legend {
  public enum LegendForm {
    SQUARE,
    LINE
  }

  public enum LegendHorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT
  }

  public enum LegendOrientation {
    HORIZONTAL,
    VERTICAL
  }

  private boolean enabled = true;
  private boolean wordWrapEnabled;
  private List<LegendEntry> custom;
  private float formSize = 8f;
  private float textSize = 10f;
  private float yOffset = 3f;
  private Typeface typeface;
  private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
  private LegendOrientation orientation = LegendOrientation.HORIZONTAL;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isWordWrapEnabled() {
    return wordWrapEnabled;
  }

  public void setWordWrapEnabled(boolean wordWrapEnabled) {
    this.wordWrapEnabled = wordWrapEnabled;
  }

  /** Entries shown instead of the chart's own slices. */
  public void setCustom(List<LegendEntry> entries) {
    this.custom = entries;
  }

  public List<LegendEntry> getCustom() {
    return custom;
  }

  public float getFormSize() {
    return formSize;
  }

  /** In dp. */
  public void setFormSize(float formSize) {
    this.formSize = formSize;
  }

  public float getTextSize() {
    return textSize;
  }

  /** In dp. */
  public void setTextSize(float textSize) {
    this.textSize = textSize;
  }

  public float getYOffset() {
    return yOffset;
  }

  /** Space under the legend, in dp. */
  public void setYOffset(float yOffset) {
    this.yOffset = yOffset;
  }

  public Typeface getTypeface() {
    return typeface;
  }

  public void setTypeface(Typeface typeface) {
    this.typeface = typeface;
  }

  public LegendHorizontalAlignment getHorizontalAlignment() {
    return horizontalAlignment;
  }

  public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
    this.horizontalAlignment = horizontalAlignment;
  }

  public LegendOrientation getOrientation() {
    return orientation;
  }

  public void setOrientation(LegendOrientation orientation) {
    this.orientation = orientation;
  }
}
