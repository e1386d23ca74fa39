/*
 * Shows a list of HierarchyWithSummary entries in a RecyclerView through a HierarchyListAdapter
 * and offers an options-menu dialog to re-sort it. newInstance fills plain fields. onAttach takes
 * the activity as the adapter's callback. onCreate injects a UserManager. onViewCreated builds the
 * adapter and applies the saved sort. The sort fields on offer depend on the filter stage and the
 * user's deployment, and the dialog's buttons go through setSort, which updates the @State fields
 * and the adapter.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Stream;

import icepick.State;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.HierarchyWithSummary;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.PatientFilters;
import org.belneren.mobile99dots.ui.BaseFragment;

public class HierarchyListFragment extends BaseFragment {
  @State
  HierarchyListAdapter.Field sortField = HierarchyListAdapter.Field.DEFAULT;
  @State
  boolean ascending = true;
  @BindView(R.id.recyclerview_hierarchy)
  RecyclerView recyclerViewHierarchy;
  /**
   * Injected in onCreate; getSortFields needs it for the deployment check.
   */
  @Inject
  UserManager userManager;
  /**
   * The hosting activity, set by onAttach and handed to the adapter.
   */
  HierarchyListAdapter.HierarchyAdapterInterface adapterInterface;
  /**
   * The list, hierarchy, filters and summary flag are set only by newInstance and are not part of
   * the saved state.
   */
  private List<HierarchyWithSummary> hierarchyList;
  private Hierarchy hierarchy;
  private PatientFilters filters;
  private boolean showSummary;
  private HierarchyListAdapter adapter;

  /**
   * Returns null without filters. The stage check comes first: PRESUMPTIVE and OFF_TREATMENT get
   * DEFAULT and PATIENT_COUNT whatever the deployment. Otherwise a UGA deployment adds
   * PERCENT_CALLED, and any other deployment adds PERCENT_CALLED and PERCENT_HIGH_PRIORITY. The
   * list order is the dialog's item order.
   */
  private List<HierarchyListAdapter.Field> getSortFields() {
    if (filters == null) {
      return null;
    }

    if (filters.getStage() == Patient.Stage.PRESUMPTIVE
        || filters.getStage() == Patient.Stage.OFF_TREATMENT
    ) {
      return Arrays.asList(HierarchyListAdapter.Field.DEFAULT, HierarchyListAdapter.Field.PATIENT_COUNT);
    } else if (userManager.isDeploymentIn(DeploymentCode.UGA)) {
      return Arrays.asList(HierarchyListAdapter.Field.DEFAULT, HierarchyListAdapter.Field.PATIENT_COUNT,
          HierarchyListAdapter.Field.PERCENT_CALLED);
    } else {
      return Arrays.asList(HierarchyListAdapter.Field.DEFAULT, HierarchyListAdapter.Field.PATIENT_COUNT,
          HierarchyListAdapter.Field.PERCENT_CALLED, HierarchyListAdapter.Field.PERCENT_HIGH_PRIORITY);
    }
  }

  /**
   * Gives the field's display name, or null if resolving it throws.
   */
  private String getSortFieldName(HierarchyListAdapter.Field field) {
    try {
      return field.getDisplayName().apply(getContext());
    } catch (Throwable e) {
      return null;
    }
  }

  // Every choice is accepted; the selected index is read when a button is pressed.
  private static boolean acceptSortItemSelection(
      MaterialDialog materialDialog,
      View view,
      int i,
      CharSequence charSequence
  ) {
    return true;
  }

  private void onAscendingSelected(
      List<HierarchyListAdapter.Field> sortFields, MaterialDialog dialog, DialogAction which
  ) {
    // The index counts positions in the items mapped from sortFields. For example, with four
    // fields, picking the last gives PERCENT_HIGH_PRIORITY.
    int selectedIndex = dialog.getSelectedIndex();
    setSort(sortFields.get(selectedIndex), true);
  }

  private void onDescendingSelected(
      List<HierarchyListAdapter.Field> sortFields, MaterialDialog dialog, DialogAction which
  ) {
    int selectedIndex = dialog.getSelectedIndex();
    setSort(sortFields.get(selectedIndex), false);
  }

  /**
   * The dialog opens only from the menu item, which is turned on after an adapter exists. The
   * current field is preselected, and indexOf gives -1 when that field is not offered.
   */
  private void showSortDialog() {
    final List<HierarchyListAdapter.Field> sortFields = getSortFields();
    new MaterialDialog.Builder(getActivity())
        .title(R.string._select_sort)
        .items(Stream
            .of(sortFields)
            .map(this::getSortFieldName)
            .toList()
        )
        .itemsCallbackSingleChoice(
            sortFields.indexOf(adapter.getSortField()),
            HierarchyListFragment::acceptSortItemSelection
        )
        .positiveText(R.string._increasing)
        .onPositive((dialog, which) -> onAscendingSelected(sortFields, dialog, which))
        .negativeText(R.string._decreasing)
        .onNegative((dialog, which) -> onDescendingSelected(sortFields, dialog, which))
        .show();

  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_hierarchy_list;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without a list, no adapter is built and the sort menu is never turned on.
    if (this.hierarchyList != null) {
      adapter = new HierarchyListAdapter(getContext(), this.hierarchy, this.hierarchyList, this.adapterInterface,
          showSummary, true);
      recyclerViewHierarchy.setLayoutManager(new LinearLayoutManager(getContext()));
      recyclerViewHierarchy.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

      // The menu is shown and the saved sort applied only for a non-empty list.
      if (this.hierarchyList.size() > 0) {
        setHasOptionsMenu(true);

        adapter.sortBy(sortField, ascending);
      }
      recyclerViewHierarchy.setAdapter(adapter);

    }
  }

  /**
   * Records the sort for saved state even before an adapter exists, and re-sorts the adapter when
   * there is one.
   */
  public void setSort( final HierarchyListAdapter.Field sortField, boolean asc) {
    this.sortField = sortField;
    this.ascending = asc;
    if (adapter != null) {
      adapter.sortBy(sortField, asc);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Attachment fails unless getActivity() implements HierarchyAdapterInterface, which the cast
    // below requires.
    if (!(getActivity() instanceof HierarchyListAdapter.HierarchyAdapterInterface)) {
      throw new IllegalStateException(
          getClass().getSimpleName() +
          " parent activity must implement HierarchyAdapter interface"
      );
    }
    adapterInterface = (HierarchyListAdapter.HierarchyAdapterInterface) getActivity();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs here, before onViewCreated and any menu callback that reads userManager.
    getComponent().inject(this);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.hierarchy_fragment_actions, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // action_sort opens the sort dialog and consumes the event; other items go to the superclass.
    switch (item.getItemId()) {
      case R.id.action_sort:
        showSortDialog();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
