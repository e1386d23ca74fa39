/*
 * Shows the hierarchy list passed to newInstance and lets the user choose a sort field and
 * direction from a dialog. Through Icepick, sortField and ascending are kept across state saves.
 * applySort records a choice and passes it to the adapter if one exists. onViewCreated applies the
 * stored choice to each new adapter, which is how a restored sort reaches the list. The sort menu
 * is offered only when the list is non-empty, and the dialog code relies on this because it reads
 * the first entry.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import static org.belneren.mobile99dots.ui.staffdetails.HierarchyListAdapter.Field.DEFAULT;
import static org.belneren.mobile99dots.ui.staffdetails.HierarchyListAdapter.Field.PERCENT_CHILD_STAFF;
import static org.belneren.mobile99dots.ui.staffdetails.HierarchyListAdapter.Field.STAFF_COUNT;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Stream;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.HierarchyWithFieldStaffSummary;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.belneren.mobile99dots.ui.staffdetails.HierarchyListAdapter.Field;
import org.belneren.mobile99dots.ui.staffdetails.HierarchyListAdapter.ViewChildHierarchy;

public class HierarchyListFragment extends BaseFragment {

  /**
   * Set only by newInstance and not saved in state. describeField and showSortDialog read only
   * element 0 to stand for the whole list.
   */
  private List<HierarchyWithFieldStaffSummary> hierarchies;

  private RecyclerView recyclerView;

  private HierarchyListAdapter adapter;

  @State HierarchyListAdapter.Field sortField = DEFAULT;

  @State boolean ascending = true;

  /**
   * Builds a dialog label by applying the field's label function to the first hierarchy's child
   * display type. Any failure, including an empty list, gives null.
   */
  private String describeField(Field field) {
    try {
      return field.getDisplayNameFunc().apply(this.hierarchies.get(0).getChildDisplayType());
    } catch (Throwable t) {
      return null;
    }
  }

  public static Fragment newInstance(List<HierarchyWithFieldStaffSummary> hierarchies) {
    HierarchyListFragment fragment = new HierarchyListFragment();
    fragment.hierarchies = hierarchies;
    return fragment;
  }

  private void applySort(Field field, boolean ascending) {
    sortField = field;
    this.ascending = ascending;
    // The adapter is null before onViewCreated. In that case only the fields are set here, and
    // onViewCreated applies them later.
    if (adapter != null) {
      adapter.setSort(field, ascending);
    }
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_staff_details_hierarchy_list;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    recyclerView = view.findViewById(R.id.recycler_view);
    // Whatever getActivity() returns must implement ViewChildHierarchy, or this cast throws.
    adapter = new HierarchyListAdapter(getContext(), hierarchies, (ViewChildHierarchy) getActivity());

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

    // With a null or empty list there is no menu and no sort. The adapter's sortBy then stays
    // null, which is fine because no rows bind.
    if (hierarchies != null && hierarchies.size() > 0) {
      setHasOptionsMenu(true);
      // Sorting before setAdapter means the first layout already shows the chosen order.
      adapter.setSort(sortField, ascending);
    }

    recyclerView.setAdapter(adapter);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.staff_list_actions, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_sort:
        showSortDialog();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void showSortDialog() {
    ArrayList<Field> fields = new ArrayList<>();
    fields.add(DEFAULT);
    // Only fields that apply to the first hierarchy are offered. When neither flag is set, only
    // DEFAULT remains.
    if (hierarchies.get(0).isCanHaveFieldStaff()) {
      fields.add(STAFF_COUNT);
    }
    if (hierarchies.get(0).isCanChildHaveFieldStaff()) {
      fields.add(PERCENT_CHILD_STAFF);
    }

    new MaterialDialog.Builder(getContext())
        .title(R.string._select_sort)
        .items(Stream.of(fields)
            .map(this::describeField)
            .toList())
        .itemsCallbackSingleChoice(fields.indexOf(sortField),
            (dialog, itemView, position, text) -> allowSelection(dialog, itemView, position, text))
        .positiveText(R.string._increasing)
        .onPositive((dialog, which) -> onAscendingSelected(fields, dialog, which))
        .negativeText(R.string._decreasing)
        .onNegative((dialog, which) -> onDescendingSelected(fields, dialog, which))
        .show();
  }

  /**
   * Always returning true lets any tap move the radio selection. Sorting happens only when a
   * button is pressed.
   */
  private static boolean allowSelection(MaterialDialog dialog, View itemView, int position,
      CharSequence text) {
    return true;
  }

  /**
   * The item checked at the moment the button is pressed becomes the sort field.
   */
  private void onAscendingSelected(List fields, MaterialDialog dialog, DialogAction which) {
    applySort((Field) fields.get(dialog.getSelectedIndex()), true);
  }

  private void onDescendingSelected(List fields, MaterialDialog dialog, DialogAction which) {
    applySort((Field) fields.get(dialog.getSelectedIndex()), false);
  }
}
