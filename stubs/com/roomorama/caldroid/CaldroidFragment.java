// Stand-in for com.roomorama:caldroid 3.0.1, whose served AAR is built on the old support-library
// Fragment and can't go into the androidx FragmentTransaction the app uses. A month calendar
// (androidx Fragment): a title with the month and arrows to the months between minDate and maxDate,
// the weekday names, and one cell per day, with the background drawable set for that date. Tapping a
// day inside minDate..maxDate gives its date (local midnight) to the listener. Arguments read:
// "month" (1-12), "year", "sixWeeksInCalendar", "minDate" and "maxDate" (yyyy-MM-dd).
package com.roomorama.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The week always starts on Sunday and months change only by the arrows. In caldroid a
 * "startDayOfWeek" argument sets the first weekday, the user can also swipe between months, and
 * CaldroidListener's onChangeMonth reports each change; this stub does none of these.
 */
public class CaldroidFragment extends Fragment {
  private final SimpleDateFormat dayKey = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
  private final Map<String, Drawable> backgrounds = new HashMap<>();
  private CaldroidListener listener;
  private int month = -1;
  private int year;
  private boolean sixWeeksInCalendar = true;
  private Date minDate;
  private Date maxDate;
  private LinearLayout root;
  private TextView title;
  private TextView previous;
  private TextView next;
  private LinearLayout weeks;

  public void setBackgroundDrawableForDates(Map<Date, Drawable> backgroundForDates) {
    backgrounds.clear();
    if (backgroundForDates != null) {
      for (Map.Entry<Date, Drawable> entry : backgroundForDates.entrySet()) {
        setBackgroundDrawableForDate(entry.getValue(), entry.getKey());
      }
    }
  }

  public void setBackgroundDrawableForDate(Drawable drawable, Date date) {
    if (date == null) {
      return;
    }
    if (drawable == null) {
      backgrounds.remove(dayKey.format(date));
    } else {
      backgrounds.put(dayKey.format(date), drawable);
    }
  }

  public void setCaldroidListener(CaldroidListener caldroidListener) {
    this.listener = caldroidListener;
  }

  /** Redraws the shown month with the current backgrounds; before the view exists it does nothing. */
  public void refreshView() {
    if (weeks == null) {
      return;
    }
    Calendar shown = Calendar.getInstance();
    shown.clear();
    shown.set(year, month - 1, 1);
    title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shown.getTime()));
    previous.setEnabled(minDate == null || monthIndex(minDate) < year * 12 + month - 1);
    previous.setAlpha(previous.isEnabled() ? 1f : 0.3f);
    next.setEnabled(maxDate == null || monthIndex(maxDate) > year * 12 + month - 1);
    next.setAlpha(next.isEnabled() ? 1f : 0.3f);

    weeks.removeAllViews();
    Calendar day = (Calendar) shown.clone();
    day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
    int rows = sixWeeksInCalendar ? 6 : weeksShown(shown);
    Context context = root.getContext();
    for (int row = 0; row < rows; row++) {
      LinearLayout week = new LinearLayout(context);
      week.setOrientation(LinearLayout.HORIZONTAL);
      for (int column = 0; column < 7; column++) {
        week.addView(dayCell(context, day.getTime(), day.get(Calendar.MONTH) == month - 1),
            new LinearLayout.LayoutParams(0, dp(44), 1f));
        day.add(Calendar.DAY_OF_MONTH, 1);
      }
      weeks.addView(week);
    }
  }

  private View dayCell(Context context, final Date date, boolean inMonth) {
    TextView cell = new TextView(context);
    cell.setGravity(Gravity.CENTER);
    cell.setText(String.valueOf(dayOfMonth(date)));
    boolean enabled = (minDate == null || !date.before(minDate)) && (maxDate == null || !date.after(maxDate));
    cell.setTextColor(!enabled ? Color.LTGRAY : inMonth ? Color.BLACK : Color.GRAY);
    Drawable background = backgrounds.get(dayKey.format(date));
    if (background != null) {
      Drawable.ConstantState state = background.getConstantState();
      cell.setBackground(state != null ? state.newDrawable(getResources()).mutate() : background);
    }
    if (enabled) {
      cell.setOnClickListener(view -> {
        if (listener != null) {
          listener.onSelectDate(date, view);
        }
      });
    }
    return cell;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    readArguments();
    Context context = inflater.getContext();
    root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);

    LinearLayout header = new LinearLayout(context);
    header.setOrientation(LinearLayout.HORIZONTAL);
    header.setGravity(Gravity.CENTER_VERTICAL);
    previous = arrow(context, "\u2039", -1);
    next = arrow(context, "\u203A", 1);
    title = new TextView(context);
    title.setGravity(Gravity.CENTER);
    title.setTypeface(Typeface.DEFAULT_BOLD);
    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    header.addView(previous, new LinearLayout.LayoutParams(dp(48), dp(48)));
    header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    header.addView(next, new LinearLayout.LayoutParams(dp(48), dp(48)));
    root.addView(header);

    LinearLayout weekdays = new LinearLayout(context);
    String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
    for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
      TextView name = new TextView(context);
      name.setGravity(Gravity.CENTER);
      name.setText(names[d].toUpperCase(Locale.getDefault()));
      weekdays.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }
    root.addView(weekdays);

    weeks = new LinearLayout(context);
    weeks.setOrientation(LinearLayout.VERTICAL);
    root.addView(weeks);
    refreshView();
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    root = null;
    title = null;
    previous = null;
    next = null;
    weeks = null;
  }

  private TextView arrow(Context context, String text, final int step) {
    TextView arrow = new TextView(context);
    arrow.setText(text);
    arrow.setGravity(Gravity.CENTER);
    arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
    arrow.setOnClickListener(view -> {
      int index = year * 12 + month - 1 + step;
      year = index / 12;
      month = index % 12 + 1;
      refreshView();
    });
    return arrow;
  }

  /**
   * Only these five keys are read. Caldroid's other arguments, such as "startDayOfWeek",
   * "enableSwipe", "disableDates" and "selectedDates", have no effect in this stub.
   */
  private void readArguments() {
    if (month != -1) {
      return;
    }
    Calendar today = Calendar.getInstance();
    Bundle args = getArguments() != null ? getArguments() : new Bundle();
    month = args.getInt("month", today.get(Calendar.MONTH) + 1);
    year = args.getInt("year", today.get(Calendar.YEAR));
    sixWeeksInCalendar = args.getBoolean("sixWeeksInCalendar", true);
    minDate = parse(args.getString("minDate"));
    maxDate = parse(args.getString("maxDate"));
  }

  private Date parse(String day) {
    if (day == null) {
      return null;
    }
    try {
      return dayKey.parse(day);
    } catch (ParseException e) {
      return null;
    }
  }

  private static int monthIndex(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
  }

  private static int dayOfMonth(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return calendar.get(Calendar.DAY_OF_MONTH);
  }

  private static int weeksShown(Calendar firstOfMonth) {
    int leading = firstOfMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    int days = firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
    return (leading + days + 6) / 7;
  }

  private int dp(int value) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
  }
}
