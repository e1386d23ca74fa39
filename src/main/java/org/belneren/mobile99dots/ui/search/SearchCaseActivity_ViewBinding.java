/*
 * ButterKnife binding that finds SearchCaseActivity's search text field and wires the search
 * button to call searchPatient. The click goes through DebouncingOnClickListener, which drops
 * rapid repeat clicks. unbind nulls the field and detaches the listener.
 */
package org.belneren.mobile99dots.ui.search;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class SearchCaseActivity_ViewBinding implements Unbinder {
  private SearchCaseActivity target;

  /**
   * The button is kept so unbind can remove the listener it installed.
   */
  private View searchButton;

  public SearchCaseActivity_ViewBinding(SearchCaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchCaseActivity_ViewBinding(final SearchCaseActivity target, View source) {
    this.target = target;

    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'editTextSearch'", EditText.class);
    // The message names the method, searchPatient, so a missing button points to the click
    // binding.
    View view = Utils.findRequiredView(source, R.id.btn_search, "method 'searchPatient'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchPatient();
      }
    });
  }

  @Override
  public void unbind() {
    SearchCaseActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextSearch = null;

    // Detaching the listener stops later clicks from reaching an activity whose bindings are
    // cleared.
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
