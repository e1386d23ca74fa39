// Stand-in for fr.ganfra:material-spinner (MaterialSpinner), which no registry here serves.
// A spinner whose first row is the hint: the adapter given to setAdapter is shown from position 1,
// position 0 stands for "nothing chosen" and shows the hint (row id -1; the other rows' ids are their
// positions, so above 0), and getAdapter returns the adapter the caller gave. It draws a floating
// label above a chosen value, an underline, and the error text under it while the error label is enabled.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

public class MaterialSpinner extends AppCompatSpinner {
  /**
   * The colours are fixed in this stub, whereas MaterialSpinner takes them from attributes such as
   * ms_baseColor and ms_errorColor.
   */
  private static final int ERROR_COLOR = Color.rgb(0xD3, 0x2F, 0x2F);
  private static final int LABEL_COLOR = Color.GRAY;

  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float labelTextSize;
  private final float lineHeight;
  private SpinnerAdapter adapter;
  private CharSequence hint;
  private CharSequence floatingLabelText;
  private CharSequence error;
  private boolean errorLabelEnabled = true;
  private boolean countingRows;

  public MaterialSpinner(Context context) {
    super(context);
    labelTextSize = dp(12);
    lineHeight = dp(1);
    init();
  }

  /**
   * attrs only reaches AppCompatSpinner here, so the ms_ attributes (ms_hint,
   * ms_floatingLabelText, the colours) are not read in this stub, unlike MaterialSpinner, which
   * reads them from XML.
   */
  public MaterialSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
    labelTextSize = dp(12);
    lineHeight = dp(1);
    init();
  }

  public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    labelTextSize = dp(12);
    lineHeight = dp(1);
    init();
  }

  private float dp(float value) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
  }

  private void init() {
    setWillNotDraw(false);
    textPaint.setTextSize(labelTextSize);
    int extra = (int) (labelTextSize * 1.5f);
    setPadding(getPaddingLeft(), getPaddingTop() + extra, getPaddingRight(), getPaddingBottom() + extra);
  }

  @Override
  public void setAdapter(SpinnerAdapter adapter) {
    this.adapter = adapter;
    super.setAdapter(adapter == null ? null : new HintAdapter(adapter));
  }

  /**
   * The adapter the caller gave, without the hint row. While the spinner itself reacts to a change of
   * the data (it counts the rows then) or measures and lays out (it finds the chosen row again by its
   * id then), the adapter with the hint row.
   */
  @Override
  public SpinnerAdapter getAdapter() {
    return countingRows ? super.getAdapter() : adapter;
  }

  @Override
  public Object getItemAtPosition(int position) {
    SpinnerAdapter rows = super.getAdapter();
    return rows == null || position < 0 ? null : rows.getItem(position);
  }

  @Override
  public long getItemIdAtPosition(int position) {
    SpinnerAdapter rows = super.getAdapter();
    return rows == null || position < 0 ? INVALID_ROW_ID : rows.getItemId(position);
  }

  public void setHint(CharSequence hint) {
    this.hint = hint;
    refreshHintRow();
  }

  public void setFloatingLabelText(CharSequence floatingLabelText) {
    this.floatingLabelText = floatingLabelText;
    invalidate();
  }

  public void setError(CharSequence error) {
    this.error = error;
    invalidate();
  }

  public void setError(int resid) {
    setError(getContext().getString(resid));
  }

  public void setEnableErrorLabel(boolean enable) {
    this.errorLabelEnabled = enable;
    invalidate();
  }

  private void refreshHintRow() {
    SpinnerAdapter wrapped = super.getAdapter();
    if (wrapped instanceof HintAdapter) {
      ((HintAdapter) wrapped).notifyChanged();
    }
    invalidate();
  }

  /** Runs {@code step} of the spinner's own work with the hint row counted (see getAdapter). */
  private void withHintRow(Runnable step) {
    countingRows = true;
    try {
      step.run();
    } finally {
      countingRows = false;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    withHintRow(() -> super.onMeasure(widthMeasureSpec, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    withHintRow(() -> super.onLayout(changed, l, t, r, b));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int left = getPaddingLeft();
    int right = getWidth() - getPaddingRight();
    boolean showError = error != null && errorLabelEnabled;
    float lineY = getHeight() - getPaddingBottom() + lineHeight * 2;
    linePaint.setColor(showError ? ERROR_COLOR : LABEL_COLOR);
    linePaint.setStrokeWidth(showError ? lineHeight * 2 : lineHeight);
    canvas.drawLine(left, lineY, right, lineY, linePaint);
    CharSequence label = floatingLabelText != null ? floatingLabelText : hint;
    // The label appears at once in this stub, while MaterialSpinner animates the floating label in
    // and out as a value is chosen or cleared.
    if (label != null && getSelectedItemPosition() > 0) {
      textPaint.setColor(LABEL_COLOR);
      canvas.drawText(label, 0, label.length(), left, getPaddingTop() - labelTextSize * 0.4f, textPaint);
    }
    if (showError) {
      textPaint.setColor(ERROR_COLOR);
      canvas.drawText(error, 0, error.length(), left, lineY + labelTextSize * 1.2f, textPaint);
    }
  }

  /** Row 0 is the hint; rows 1.. are the caller's adapter. */
  private final class HintAdapter implements SpinnerAdapter {
    private final SpinnerAdapter inner;
    private final android.database.DataSetObservable observers = new android.database.DataSetObservable();

    HintAdapter(SpinnerAdapter inner) {
      this.inner = inner;
    }

    void notifyChanged() {
      observers.notifyChanged();
    }

    private View hintView(View convertView, ViewGroup parent, boolean dropDown) {
      TextView view = convertView instanceof TextView && HINT_TAG.equals(convertView.getTag())
          ? (TextView) convertView : null;
      if (view == null) {
        View probe = inner.getCount() > 0
            ? (dropDown ? inner.getDropDownView(0, null, parent) : inner.getView(0, null, parent)) : null;
        view = probe instanceof TextView ? (TextView) probe : new TextView(parent.getContext());
        view.setTag(HINT_TAG);
      }
      view.setText(hint);
      view.setTextColor(LABEL_COLOR);
      return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
      if (position == 0) {
        return hintView(convertView, parent, true);
      }
      return inner.getDropDownView(position - 1, HINT_TAG.equals(convertView == null ? null : convertView.getTag()) ? null : convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (position == 0) {
        return hintView(convertView, parent, false);
      }
      return inner.getView(position - 1, HINT_TAG.equals(convertView == null ? null : convertView.getTag()) ? null : convertView, parent);
    }

    private final java.util.Map<DataSetObserver, DataSetObserver> wrappers = new java.util.HashMap<>();

    /** The spinner's observer, told of changes of the hint and of the caller's adapter. */
    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {
      DataSetObserver wrapper = new DataSetObserver() {
        @Override
        public void onChanged() {
          withHintRow(observer::onChanged);
        }

        @Override
        public void onInvalidated() {
          withHintRow(observer::onInvalidated);
        }
      };
      wrappers.put(observer, wrapper);
      observers.registerObserver(wrapper);
      inner.registerDataSetObserver(wrapper);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
      DataSetObserver wrapper = wrappers.remove(observer);
      if (wrapper != null) {
        observers.unregisterObserver(wrapper);
        inner.unregisterDataSetObserver(wrapper);
      }
    }

    @Override
    public int getCount() {
      return inner.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
      return position == 0 ? hint : inner.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
      return position == 0 ? -1 : position;
    }

    @Override
    public boolean hasStableIds() {
      return inner.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
      return position == 0 ? IGNORE_ITEM_VIEW_TYPE : inner.getItemViewType(position - 1);
    }

    @Override
    public int getViewTypeCount() {
      return inner.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
      return false;
    }
  }

  private static final String HINT_TAG = "fr.ganfra.materialspinner.hint";
  private static final int IGNORE_ITEM_VIEW_TYPE = android.widget.AdapterView.ITEM_VIEW_TYPE_IGNORE;
}
