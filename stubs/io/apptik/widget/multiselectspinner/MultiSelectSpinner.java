// Stand-in for io.apptik.widget:multiselectspinner (MultiSelectSpinner), which no registry here serves.
// A spinner that shows the chosen items of its list joined with ", " (or the all-checked / all-unchecked
// text) and, when tapped, opens a dialog with the list as checkboxes under the title.
package io.apptik.widget.multiselectspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its choice through a one-item adapter holding the joined text, rebuilt on every change;
 * the dialog edits a copy of the flags that replaces them only on OK, so Cancel keeps the old
 * choice. setListAdapter clears all choices, and selectItem before it throws, as the flag array is
 * still empty.
 */
public class MultiSelectSpinner extends Spinner {
  private ListAdapter listAdapter;
  private boolean[] selected = new boolean[0];
  private String allCheckedText;
  private String allUncheckedText;
  private String title;
  private String spinnerText = "";

  public MultiSelectSpinner(Context context) {
    super(context);
  }

  public MultiSelectSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MultiSelectSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public MultiSelectSpinner setListAdapter(ListAdapter listAdapter) {
    this.listAdapter = listAdapter;
    this.selected = new boolean[listAdapter.getCount()];
    refreshSpinnerText();
    return this;
  }

  public MultiSelectSpinner setAllCheckedText(String allCheckedText) {
    this.allCheckedText = allCheckedText;
    refreshSpinnerText();
    return this;
  }

  public MultiSelectSpinner setAllUncheckedText(String allUncheckedText) {
    this.allUncheckedText = allUncheckedText;
    refreshSpinnerText();
    return this;
  }

  public MultiSelectSpinner setTitle(String title) {
    this.title = title;
    return this;
  }

  public MultiSelectSpinner selectItem(int item, boolean value) {
    selected[item] = value;
    refreshSpinnerText();
    return this;
  }

  public String getSpinnerText() {
    return spinnerText;
  }

  @Override
  public boolean performClick() {
    if (listAdapter == null) {
      return super.performClick();
    }
    CharSequence[] items = new CharSequence[listAdapter.getCount()];
    for (int i = 0; i < items.length; i++) {
      items[i] = String.valueOf(listAdapter.getItem(i));
    }
    final boolean[] checked = selected.clone();
    new AlertDialog.Builder(getContext())
        .setTitle(title)
        .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
          selected = checked;
          refreshSpinnerText();
        })
        .setNegativeButton(android.R.string.cancel, null)
        .show();
    return true;
  }

  private void refreshSpinnerText() {
    List<String> chosen = new ArrayList<>();
    for (int i = 0; i < selected.length; i++) {
      if (selected[i]) {
        chosen.add(String.valueOf(listAdapter.getItem(i)));
      }
    }
    if (chosen.isEmpty() && allUncheckedText != null) {
      spinnerText = allUncheckedText;
    } else if (selected.length > 0 && chosen.size() == selected.length && allCheckedText != null) {
      spinnerText = allCheckedText;
    } else {
      spinnerText = TextUtils.join(", ", chosen);
    }
    ArrayAdapter<String> shown = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
        new String[] {spinnerText});
    super.setAdapter(shown);
  }
}
