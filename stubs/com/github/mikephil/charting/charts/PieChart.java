// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the pie chart view. It draws one slice per entry of its data, sized by value over maxAngle from
// rotationAngle, in the data set's colours (a hole, a transparent ring and a centre text when the hole
// is on), the entry labels and the formatted values (inside the slices or outside on a line), the
// legend under the pie and the description in the corner. Sizes given in dp, as the library takes
// them. animateY grows the slices; dragging turns the pie while both touch and rotation are on.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {
  private PieData data;
  private Description description = new Description();
  private final Legend legend = new Legend();
  private boolean usePercentValues;
  private boolean drawHole = true;
  private float holeRadius = 50f;
  private float transparentCircleRadius = 55f;
  private int holeColor = Color.WHITE;
  private boolean rotationEnabled = true;
  private boolean touchEnabled = true;
  private boolean drawEntryLabels = true;
  private int entryLabelColor = Color.WHITE;
  private float entryLabelTextSize = 13f;
  private CharSequence centerText = "";
  private float centerTextSize = 12f;
  private float centerTextOffsetX;
  private float centerTextOffsetY;
  private float maxAngle = 360f;
  private float rotationAngle = 270f;
  private float extraTopOffset;
  private float extraLeftOffset;
  private float extraRightOffset;
  private float extraBottomOffset;
  private float phaseY = 1f;
  private float touchStartAngle;
  private float touchStartRotation;

  private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public PieChart(Context context) {
    super(context);
  }

  public PieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public PieData getData() {
    return data;
  }

  public void setData(PieData data) {
    this.data = data;
    invalidate();
  }

  public Description getDescription() {
    return description;
  }

  public void setDescription(Description description) {
    this.description = description;
  }

  public Legend getLegend() {
    return legend;
  }

  public void setUsePercentValues(boolean enabled) {
    this.usePercentValues = enabled;
  }

  public boolean isDrawHoleEnabled() {
    return drawHole;
  }

  public void setDrawHoleEnabled(boolean enabled) {
    this.drawHole = enabled;
  }

  public float getHoleRadius() {
    return holeRadius;
  }

  /** In percent of the pie's radius. */
  public void setHoleRadius(float percent) {
    this.holeRadius = percent;
  }

  public float getTransparentCircleRadius() {
    return transparentCircleRadius;
  }

  /** In percent of the pie's radius. */
  public void setTransparentCircleRadius(float percent) {
    this.transparentCircleRadius = percent;
  }

  public void setHoleColor(int color) {
    this.holeColor = color;
  }

  public boolean isRotationEnabled() {
    return rotationEnabled;
  }

  public void setRotationEnabled(boolean enabled) {
    this.rotationEnabled = enabled;
  }

  public void setTouchEnabled(boolean enabled) {
    this.touchEnabled = enabled;
  }

  public void setDrawEntryLabels(boolean enabled) {
    this.drawEntryLabels = enabled;
  }

  public void setEntryLabelColor(int color) {
    this.entryLabelColor = color;
  }

  /** In dp. */
  public void setEntryLabelTextSize(float size) {
    this.entryLabelTextSize = size;
  }

  public CharSequence getCenterText() {
    return centerText;
  }

  public void setCenterText(CharSequence text) {
    this.centerText = text == null ? "" : text;
  }

  /** In dp. */
  public void setCenterTextSize(float size) {
    this.centerTextSize = size;
  }

  /** In dp. */
  public void setCenterTextOffset(float x, float y) {
    this.centerTextOffsetX = x;
    this.centerTextOffsetY = y;
  }

  public float getMaxAngle() {
    return maxAngle;
  }

  public void setMaxAngle(float maxAngle) {
    this.maxAngle = Math.max(90f, Math.min(360f, maxAngle));
  }

  public float getRotationAngle() {
    return rotationAngle;
  }

  public void setRotationAngle(float angle) {
    // MPAndroidChart normalises the angle into the range 0 to 360 by adding 360 to negatives. This
    // stub keeps the sign that Java's % gives, so setRotationAngle(-90) stores -90, not 270, and
    // getRotationAngle returns -90.
    this.rotationAngle = angle % 360f;
  }

  /** Extra space around the pie, in dp. */
  public void setExtraOffsets(float left, float top, float right, float bottom) {
    this.extraLeftOffset = left;
    this.extraTopOffset = top;
    this.extraRightOffset = right;
    this.extraBottomOffset = bottom;
  }

  public float getExtraTopOffset() {
    return extraTopOffset;
  }

  public void setExtraTopOffset(float offset) {
    this.extraTopOffset = offset;
  }

  public float getExtraLeftOffset() {
    return extraLeftOffset;
  }

  public void setExtraLeftOffset(float offset) {
    this.extraLeftOffset = offset;
  }

  public float getExtraRightOffset() {
    return extraRightOffset;
  }

  public void setExtraRightOffset(float offset) {
    this.extraRightOffset = offset;
  }

  public float getExtraBottomOffset() {
    return extraBottomOffset;
  }

  public void setExtraBottomOffset(float offset) {
    this.extraBottomOffset = offset;
  }

  /** Grows the slices from nothing over the duration, eased. */
  public void animateY(int durationMillis, Easing.EasingOption easing) {
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    animator.setDuration(durationMillis);
    animator.setInterpolator(easing::getInterpolation);
    animator.addUpdateListener(a -> {
      phaseY = (float) a.getAnimatedValue();
      invalidate();
    });
    animator.start();
  }

  private float dp(float value) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float left = getPaddingLeft() + dp(extraLeftOffset);
    float top = getPaddingTop() + dp(extraTopOffset);
    float right = getWidth() - getPaddingRight() - dp(extraRightOffset);
    float bottom = getHeight() - getPaddingBottom() - dp(extraBottomOffset);
    bottom -= drawLegend(canvas);
    drawDescription(canvas);

    if (data == null || data.getDataSet() == null || data.getDataSet().getEntries().isEmpty()) {
      textPaint.setTextSize(dp(12));
      textPaint.setColor(Color.rgb(247, 189, 51));
      textPaint.setTextAlign(Paint.Align.CENTER);
      canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
      return;
    }
    PieDataSet dataSet = data.getDataSet();
    boolean valuesOutside = data.isDrawValuesEnabled()
        && dataSet.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
    float radius = Math.max(0f, Math.min(right - left, bottom - top) / 2f);
    if (valuesOutside) {
      radius = Math.max(0f, radius - dp(data.getValueTextSize()) * 3f);
    }
    float cx = (left + right) / 2f;
    float cy = (top + bottom) / 2f;
    RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

    List<PieEntry> entries = dataSet.getEntries();
    List<Integer> colors = dataSet.getColors();
    float total = 0f;
    for (PieEntry entry : entries) {
      total += Math.abs(entry.getValue());
    }
    float[] starts = new float[entries.size()];
    float[] sweeps = new float[entries.size()];
    float angle = rotationAngle;
    for (int i = 0; i < entries.size(); i++) {
      float sweep = total == 0f ? 0f : Math.abs(entries.get(i).getValue()) / total * maxAngle * phaseY;
      starts[i] = angle;
      sweeps[i] = sweep;
      if (sweep > 0f) {
        slicePaint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
        canvas.drawArc(oval, angle, sweep, true, slicePaint);
      }
      angle += sweep;
    }

    float holePx = drawHole ? radius * holeRadius / 100f : 0f;
    if (drawHole) {
      if (transparentCircleRadius > holeRadius) {
        slicePaint.setColor(holeColor);
        slicePaint.setAlpha(100);
        canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, slicePaint);
      }
      slicePaint.setColor(holeColor);
      canvas.drawCircle(cx, cy, holePx, slicePaint);
      if (centerText.length() > 0) {
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(dp(centerTextSize));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT);
        canvas.drawText(centerText, 0, centerText.length(), cx + dp(centerTextOffsetX),
            cy + dp(centerTextOffsetY) - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
      }
    }

    float labelRadius = drawHole ? (radius + holePx) / 2f : radius * 0.7f;
    for (int i = 0; i < entries.size(); i++) {
      if (sweeps[i] <= 0f) {
        continue;
      }
      PieEntry entry = entries.get(i);
      double mid = Math.toRadians(starts[i] + sweeps[i] / 2f);
      float cos = (float) Math.cos(mid);
      float sin = (float) Math.sin(mid);
      String value = null;
      if (data.isDrawValuesEnabled() && data.getValueFormatter() != null) {
        float shown = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
        value = data.getValueFormatter().getFormattedValue(shown);
      }
      boolean labelOutside = dataSet.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
      String label = drawEntryLabels ? entry.getLabel() : null;
      if (valuesOutside || (labelOutside && label != null)) {
        float x1 = cx + radius * cos;
        float y1 = cy + radius * sin;
        float x2 = cx + radius * 1.15f * cos;
        float y2 = cy + radius * 1.15f * sin;
        float x3 = x2 + (cos >= 0 ? dp(8) : -dp(8));
        linePaint.setColor(dataSet.getValueLineColor());
        linePaint.setStrokeWidth(dp(1));
        canvas.drawLine(x1, y1, x2, y2, linePaint);
        canvas.drawLine(x2, y2, x3, y2, linePaint);
        String outside = join(labelOutside ? label : null, valuesOutside ? value : null);
        if (outside != null) {
          textPaint.setColor(valuesOutside ? data.getValueTextColor() : entryLabelColor);
          textPaint.setTextSize(dp(valuesOutside ? data.getValueTextSize() : entryLabelTextSize));
          textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
          canvas.drawText(outside, x3 + (cos >= 0 ? dp(2) : -dp(2)),
              y2 - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
      }
      String inside = join(labelOutside ? null : label, valuesOutside ? null : value);
      if (inside != null) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        float x = cx + labelRadius * cos;
        float y = cy + labelRadius * sin;
        if (!labelOutside && label != null) {
          textPaint.setColor(entryLabelColor);
          textPaint.setTextSize(dp(entryLabelTextSize));
          canvas.drawText(label, x, y, textPaint);
          y += textPaint.getTextSize();
        }
        if (!valuesOutside && value != null) {
          textPaint.setColor(data.getValueTextColor());
          textPaint.setTextSize(dp(data.getValueTextSize()));
          canvas.drawText(value, x, y, textPaint);
        }
      }
    }
  }

  private static String join(String first, String second) {
    if (first == null || first.isEmpty()) {
      return second;
    }
    return second == null ? first : first + " " + second;
  }

  private void drawDescription(Canvas canvas) {
    if (description == null || !description.isEnabled() || description.getText() == null
        || description.getText().isEmpty()) {
      return;
    }
    textPaint.setColor(Color.BLACK);
    textPaint.setTextSize(dp(8));
    textPaint.setTextAlign(Paint.Align.RIGHT);
    textPaint.setTypeface(Typeface.DEFAULT);
    canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5),
        getHeight() - getPaddingBottom() - dp(5), textPaint);
  }

  /** One row of the legend to draw. */
  private static final class Item {
    final String label;
    final int color;
    final Legend.LegendForm form;
    final float formSize;
    final float formLineWidth;

    Item(String label, int color, Legend.LegendForm form, float formSize, float formLineWidth) {
      this.label = label;
      this.color = color;
      this.form = form;
      this.formSize = formSize;
      this.formLineWidth = formLineWidth;
    }
  }

  private List<Item> legendItems() {
    List<Item> items = new ArrayList<>();
    if (legend.getCustom() != null) {
      for (LegendEntry entry : legend.getCustom()) {
        items.add(new Item(entry.label, entry.formColor,
            entry.form != null ? entry.form : Legend.LegendForm.SQUARE,
            dp(Float.isNaN(entry.formSize) ? legend.getFormSize() : entry.formSize),
            dp(Float.isNaN(entry.formLineWidth) ? 3f : entry.formLineWidth)));
      }
    } else if (data != null && data.getDataSet() != null) {
      List<PieEntry> entries = data.getDataSet().getEntries();
      List<Integer> colors = data.getDataSet().getColors();
      for (int i = 0; i < entries.size(); i++) {
        items.add(new Item(entries.get(i).getLabel(),
            colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()),
            Legend.LegendForm.SQUARE, dp(legend.getFormSize()), dp(3f)));
      }
    }
    return items;
  }

  /** Draws the legend at the bottom and returns the height it takes (0 when off or empty). */
  private float drawLegend(Canvas canvas) {
    if (!legend.isEnabled()) {
      return 0f;
    }
    List<Item> items = legendItems();
    if (items.isEmpty()) {
      return 0f;
    }
    textPaint.setTextSize(dp(legend.getTextSize()));
    textPaint.setTypeface(legend.getTypeface() != null ? legend.getTypeface() : Typeface.DEFAULT);
    textPaint.setTextAlign(Paint.Align.LEFT);
    float gap = dp(5);
    float space = dp(10);
    float available = getWidth() - getPaddingLeft() - getPaddingRight();
    boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;

    List<List<Item>> lines = new ArrayList<>();
    List<Float> widths = new ArrayList<>();
    float lineHeight = textPaint.getFontSpacing();
    List<Item> line = new ArrayList<>();
    float width = 0f;
    for (Item item : items) {
      lineHeight = Math.max(lineHeight, item.formSize);
      float itemWidth = item.formSize + gap + (item.label == null ? 0f : textPaint.measureText(item.label));
      boolean wrap = !line.isEmpty() && (vertical
          || (legend.isWordWrapEnabled() && width + space + itemWidth > available));
      if (wrap) {
        lines.add(line);
        widths.add(width);
        line = new ArrayList<>();
        width = 0f;
      }
      width += (line.isEmpty() ? 0f : space) + itemWidth;
      line.add(item);
    }
    lines.add(line);
    widths.add(width);

    float blockWidth = 0f;
    for (float w : widths) {
      blockWidth = Math.max(blockWidth, w);
    }
    float height = lines.size() * lineHeight + dp(legend.getYOffset());
    float y = getHeight() - getPaddingBottom() - height;
    for (int l = 0; l < lines.size(); l++) {
      float w = vertical ? blockWidth : widths.get(l);
      float x;
      switch (legend.getHorizontalAlignment()) {
        case CENTER:
          x = getPaddingLeft() + (available - w) / 2f;
          break;
        case RIGHT:
          x = getWidth() - getPaddingRight() - w;
          break;
        default:
          x = getPaddingLeft();
          break;
      }
      float centerY = y + lineHeight / 2f;
      for (Item item : lines.get(l)) {
        slicePaint.setColor(item.color);
        if (item.form == Legend.LegendForm.LINE) {
          linePaint.setColor(item.color);
          linePaint.setStrokeWidth(item.formLineWidth);
          canvas.drawLine(x, centerY, x + item.formSize, centerY, linePaint);
        } else {
          canvas.drawRect(x, centerY - item.formSize / 2f, x + item.formSize, centerY + item.formSize / 2f,
              slicePaint);
        }
        x += item.formSize + gap;
        if (item.label != null) {
          textPaint.setColor(Color.BLACK);
          canvas.drawText(item.label, x, centerY - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
          x += textPaint.measureText(item.label);
        }
        x += space;
      }
      y += lineHeight;
    }
    return height;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // In MPAndroidChart, a tap highlights a slice, and by default a dragged pie keeps turning and
    // slows down after release. In this stub the pie turns only while the finger moves, stops on
    // release, and nothing is highlighted.
    if (!touchEnabled || !rotationEnabled) {
      return super.onTouchEvent(event);
    }
    float angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        touchStartAngle = angle;
        touchStartRotation = rotationAngle;
        return true;
      case MotionEvent.ACTION_MOVE:
        setRotationAngle(touchStartRotation + angle - touchStartAngle);
        invalidate();
        return true;
      default:
        return true;
    }
  }
}
