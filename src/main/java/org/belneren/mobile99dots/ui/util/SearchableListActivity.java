/*
 * Lets the user pick one object from a list passed in by the caller, then returns it. The caller
 * puts a title and a Parceler-wrapped list in the intent. The screen shows the items and narrows
 * them as the user types in the search box. On a tap it wraps the tapped object under RESULT_EXTRA
 * and finishes with RESULT_OK, while a null or empty list shows an error toast and finishes the
 * screen.
 */
package org.belneren.mobile99dots.ui.util;

import android.widget.Toast;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.parceler.Parcels;

public class SearchableListActivity extends BaseActivity implements SearchView.OnQueryTextListener {

  public static String TITLE_EXTRA = "SearchableListActivity.title";
  public static String LIST_EXTRA = "SearchableListActivity.extra_parcelable_list";
  public static String RESULT_EXTRA = "SearchableListActivity.result_selected_parcelable_object";

  List<Object> items;

  @BindView(R.id.search)
  SearchView searchView;

  @BindView(R.id.listView)
  ListView listView;

  private void setUpSearch() {
    searchView.setIconifiedByDefault(false);
    searchView.setOnQueryTextListener(this);
    searchView.setQueryHint("Search Here");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_searchable_list);
    // Binding must come after setContentView, because the views are looked up in the inflated
    // layout.
    ButterKnife.bind(this);

    String title = getIntent().getStringExtra(TITLE_EXTRA);
    setTitle(title == null ? "Choose one" : title);

    // The list extra must be a Parcels.wrap of a List, and the unwrapped items become the
    // adapter's backing list as they are.
    items = Parcels.unwrap(getIntent().getParcelableExtra(LIST_EXTRA));

    if (items == null || items.isEmpty()) {
      new EWToast(this).showMessage("Oops something went wrong!", Toast.LENGTH_LONG);
      finish();
      if (items == null) {
        // An adapter over a missing list would crash on first layout
        return;
      }
    }

    ArrayAdapter<Object> listAdapter = new ArrayAdapter<Object>(this,
            android.R.layout.simple_list_item_1, items);
    listView.setAdapter(listAdapter);
    // Filtering compares the typed text against each item's toString(), which is also the text
    // each row shows.
    listView.setTextFilterEnabled(true);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
          long id) {
        Intent data = new Intent();
        data.putExtra(RESULT_EXTRA,
                Parcels.wrap(listView.getAdapter().getItem(position)));
        setResult(RESULT_OK, data);
        finish();
      }
    });
    setUpSearch();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case android.R.id.home:
        // Going back this way finishes without setting a result, so the caller receives
        // RESULT_CANCELED.
        onBackPressed();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Returning false leaves submit to the SearchView's default handling, since filtering already
    // follows every keystroke.
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    if (TextUtils.isEmpty(newText)) {
      listView.clearTextFilter();
    } else {
      listView.setFilterText(newText.toString());
    }
    return true;
  }
}
