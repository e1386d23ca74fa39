/*
 * ButterKnife binding that finds SearchActivity's toolbar, search text, filter row and
 * filter-count label under a source view. It assigns them to the activity's fields and nulls them
 * on unbind.
 */
package org.belneren.mobile99dots.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Searches the whole window, starting from the decor view.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolbar'", Toolbar.class);
    target.editSearchText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editSearchText'", EditText.class);
    target.textFilterLayout = Utils.findRequiredViewAsType(source, R.id.ll_text_filter, "field 'textFilterLayout'", LinearLayout.class);
    target.tvSearchFilterCount = Utils.findRequiredViewAsType(source, R.id.tv_search_filter_count, "field 'tvSearchFilterCount'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchToolbar = null;
    target.editSearchText = null;
    target.textFilterLayout = null;
    target.tvSearchFilterCount = null;
  }
}
