/*
 * Patient search screen. It swaps the base toolbar for its own search toolbar and sets a white
 * status bar with dark icons. If the layout has a results container, it shows a results fragment
 * at once. Tapping the search text or the filter row slides in a filter fragment, and the back
 * stack removes it. onFiltersApplied stores the new filters, shows the match count and replaces
 * the results fragment with one built from those filters.
 */
package org.belneren.mobile99dots.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.models.SearchFilters;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.parceler.Parcels;

public class SearchActivity extends BaseActivity {

  @Inject
  DataManager dataManager;

  @BindView(R.id.search_toolbar)
  Toolbar searchToolbar;
  @BindView(R.id.et_search)
  EditText editSearchText;
  @BindView(R.id.ll_text_filter)
  LinearLayout textFilterLayout;
  @BindView(R.id.tv_search_filter_count)
  TextView tvSearchFilterCount;

  /**
   * This stays null until onFiltersApplied runs. Both the results and filter fragments receive
   * whatever value it holds when they are created.
   */
  SearchFilters searchFilters;
  /**
   * Assigned only in showSearchResults and replaced on every call to it.
   */
  SearchResultFragment resultFragment;

  public static Intent createIntent(Context context){
    return new Intent(context, SearchActivity.class);
  }

  @Override
  public void onBackPressed() {
    // Stops any running search before the default back handling pops the filter fragment or
    // finishes the activity.
    resultFragment.cancelSearch();
    super.onBackPressed();
  }

  private void onFilterLayoutClicked(View view) {
    showFilterFragment();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_search);
    // The annotated views are bound before injection; neither step depends on the other here.
    ButterKnife.bind(this);
    getComponent().inject(this);

    // The search toolbar replaces the one BaseActivity adds, whose back arrow would then do nothing.
    findViewById(R.id.base_activity_toolbar).setVisibility(View.GONE);
    setSupportActionBar(searchToolbar);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setElevation(8.0F);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }

    // White status bar with dark status icons.
    View decorView = getWindow().getDecorView();
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.setStatusBarColor(Color.WHITE);
    // This call sets the whole visibility bitmask, so the light-status-bar flag is the only flag
    // left.
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    // The results fragment is created only when the inflated layout contains its container;
    // otherwise resultFragment remains null.
    if (findViewById(R.id.search_results_container) != null) {
      showSearchResults();
    }
    textFilterLayout.setOnClickListener(view -> SearchActivity.this.onFilterLayoutClicked(view));
    editSearchText.setOnClickListener(view -> SearchActivity.this.onSearchTextClicked(view));
  }

  private void onSearchTextClicked(View view) {
    showFilterFragment();
  }

  /**
   * Each call builds a new results fragment carrying the current filters under the key
   * "SEARCH_FILTERS".
   */
  private void showSearchResults() {
    resultFragment = new SearchResultFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("SEARCH_FILTERS", Parcels.wrap(searchFilters));
    resultFragment.setArguments(bundle);
    // replace swaps out any earlier results fragment instead of stacking it, and this transaction
    // is not added to the back stack.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.search_results_container, resultFragment)
        .commit();
  }

  /**
   * Back-stacked, so back removes the filter fragment. The two animations apply to this
   * transaction's enter and exit only.
   */
  private void showFilterFragment() {
    getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
        .addToBackStack(null)
        .replace(R.id.searchFilterContainer, SearchFilterFragment.newInstance(searchFilters))
        .commit();
  }

  /**
   * Stores the chosen filters and shows the match count as plain text, for example 12 becomes
   * "12". It then reruns showSearchResults so the results reflect the new filters.
   */
  public void onFiltersApplied(SearchFilters searchFilters, long count) {
    this.searchFilters = searchFilters;
    tvSearchFilterCount.setText(String.valueOf(count));
    showSearchResults();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

}
