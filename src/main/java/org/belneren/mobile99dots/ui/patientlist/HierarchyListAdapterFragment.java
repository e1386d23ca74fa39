/*
 * Shows a list of HierarchyWithSummary entries in a RecyclerView through a HierarchyListAdapter,
 * and lets the user re-sort it from an options-menu dialog. newInstance puts the list, hierarchy,
 * filters and summary flag into plain fields. onAttach takes the hosting activity as the adapter's
 * callback. onViewCreated builds the adapter, applies the saved sort and subscribes to RxBus
 * UpdateHierarchyAdapter events, which set the adapter's selected id. The dialog's buttons go
 * through setSort, which stores the choice in the @State fields and re-sorts the adapter; the
 * subscriptions are cleared when the view and the fragment are destroyed.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Stream;

import icepick.State;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.HierarchyWithSummary;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.PatientFilters;
import org.belneren.mobile99dots.rxbus.RxBus;
import org.belneren.mobile99dots.rxevents.RxEvent;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.utils.Util;

public class HierarchyListAdapterFragment extends BaseFragment {
  /**
   * Sort field and direction kept across recreation by the Icepick companion; onViewCreated
   * applies them to each new adapter, and setSort updates them.
   */
  @State
  HierarchyListAdapter.Field sortField = HierarchyListAdapter.Field.DEFAULT;
  @State
  boolean ascending = true;
  @BindView(R.id.recyclerview_hierarchy)
  RecyclerView recyclerViewHierarchy;
  /**
   * The list, hierarchy, filters and showSummary are set only by newInstance and are not part of
   * the saved state.
   */
  private List<HierarchyWithSummary> hierarchyList;
  private Hierarchy hierarchy;
  private PatientFilters filters;
  private boolean showSummary;
  private HierarchyListAdapter adapter;
  /**
   * Holds the RxBus subscription made in subscribeToUpdates. clear() disposes it but leaves the
   * composite usable, so a rebuilt view can add a fresh subscription.
   */
  CompositeDisposable subscriptions = new CompositeDisposable();

  /**
   * The hosting activity, stored by onAttach after its type check and passed to every adapter
   * built in onViewCreated.
   */
  HierarchyListAdapter.HierarchyAdapterInterface adapterInterface;

  /**
   * Returns null without filters. The PRESUMPTIVE_OPEN and DIAGNOSED_OUTCOME_ASSIGNED stages get
   * DEFAULT and PATIENT_COUNT; every other stage also gets PERCENT_CALLED. The list order is the
   * dialog's item order, so a dialog index maps straight back into this list.
   */
  private List<HierarchyListAdapter.Field> getSortFields() {
    if (filters == null) {
      return null;
    }

    if (filters.getStage() == Patient.Stage.PRESUMPTIVE_OPEN
        || filters.getStage() == Patient.Stage.DIAGNOSED_OUTCOME_ASSIGNED
    ) {
      return Arrays.asList(HierarchyListAdapter.Field.DEFAULT, HierarchyListAdapter.Field.PATIENT_COUNT);
    } else {
      return Arrays.asList(HierarchyListAdapter.Field.DEFAULT, HierarchyListAdapter.Field.PATIENT_COUNT,
          HierarchyListAdapter.Field.PERCENT_CALLED);
    }
  }

  /**
   * Ignored when onViewCreated built no adapter, e.g. because no list was passed.
   */
  private void onHierarchyAdapterUpdated(final RxEvent.UpdateHierarchyAdapter evt)
      throws Throwable {
    if (this.adapter == null) {
      return;
    }
    this.adapter.setSelectedId(evt.getSelectedId());
  }

  /**
   * Error handler for the RxBus subscription: shows a long toast with a generic message and passes
   * the throwable to Util.reportError. Under RxJava rules, once the error is delivered, that
   * subscription gets no more events.
   */
  private void showError(Throwable error) throws Throwable {
    new EWToast(getContext()).showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
    Util.reportError(error);
  }

  /**
   * Applies the field's display-name function to the context; any Throwable gives null instead of
   * breaking the dialog build.
   */
  private String getSortFieldName(HierarchyListAdapter.Field field) {
    try {
      return field.getDisplayName().apply(requireContext());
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
    // The selected index is a position in the dialog items, which were mapped from sortFields in
    // order. For example, with three fields, picking the second and pressing Increasing gives
    // setSort(PATIENT_COUNT, true).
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
   * The inputs go straight into fields instead of an arguments Bundle, and instance retention is
   * turned off.
   */
  public static Fragment newInstance(List<HierarchyWithSummary> hierarchyList,
                              Hierarchy hierarchy,
                              PatientFilters filters,
                              boolean showSummary) {
    HierarchyListAdapterFragment fragment = new HierarchyListAdapterFragment();
    fragment.hierarchyList = hierarchyList;
    fragment.hierarchy = hierarchy;
    fragment.filters = filters;
    fragment.showSummary = showSummary;
    fragment.setRetainInstance(false);
    return fragment;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_hierarchy_list;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);


    // Without a list, no adapter or layout manager is set and the options menu stays off, but the
    // RxBus subscription below is still made.
    if (this.hierarchyList != null) {
      adapter = new HierarchyListAdapter(getContext(), this.hierarchy, this.hierarchyList, this.adapterInterface,
          showSummary, true);
      recyclerViewHierarchy.setLayoutManager(new LinearLayoutManager(getContext()));
      recyclerViewHierarchy.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

      // The sort menu is offered, and the saved sort applied, only for a non-empty list.
      if (this.hierarchyList.size() > 0) {
        setHasOptionsMenu(true);

        adapter.sortBy(sortField, ascending);
      }
      recyclerViewHierarchy.setAdapter(adapter);

    }

    subscribeToUpdates();
  }

  /**
   * Adds one subscription for each call. onViewCreated calls it once per view and onDestroyView
   * clears it, so one view has one live subscription.
   */
  private void subscribeToUpdates() {
    subscriptions.add(
        RxBus.INSTANCE
            .observeEvents(RxEvent.UpdateHierarchyAdapter.class)
            .subscribe(this::onHierarchyAdapterUpdated, this::showError)
    );
  }

  private void showSortDialog() {
    final List<HierarchyListAdapter.Field> sortFields = getSortFields();
    // This dialog is reached only from the sort menu item, which onViewCreated turns on only after
    // it builds an adapter. indexOf preselects the current field and gives -1 when that field is
    // not in the offered list.
    new MaterialDialog.Builder(requireContext())
        .title(R.string._select_sort)
        .items(Stream
            .of(sortFields)
            .map(this::getSortFieldName)
            .toList()
        )
        .itemsCallbackSingleChoice(
            sortFields.indexOf(adapter.getSortField()),
            HierarchyListAdapterFragment::acceptSortItemSelection
        )
        .positiveText(R.string._increasing)
        .onPositive((dialog, which) -> onAscendingSelected(sortFields, dialog, which))
        .negativeText(R.string._decreasing)
        .onNegative((dialog, which) -> onDescendingSelected(sortFields, dialog, which))
        .show();

  }

  /**
   * Records the sort for saved state even when no adapter exists yet, and re-sorts the adapter
   * when one exists.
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
    // Fails at attach unless getActivity() implements HierarchyAdapterInterface. The cast below
    // depends on this check.
    if (!(getActivity() instanceof HierarchyListAdapter.HierarchyAdapterInterface)) {
      throw new IllegalStateException(
          getClass().getSimpleName() +
          " parent activity must implement HierarchyAdapter interface"
      );
    }
    adapterInterface = (HierarchyListAdapter.HierarchyAdapterInterface) getActivity();
  }


  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Called only after onViewCreated has turned on the options menu with setHasOptionsMenu(true).
    inflater.inflate(R.menu.hierarchy_fragment_actions, menu);
  }

  @Override
  public void onDestroyView() {
    // Disposing here stops bus events from reaching a fragment that has no view or adapter to
    // update.
    subscriptions.clear();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // A second clear is harmless; it disposes anything added since onDestroyView.
    subscriptions.clear();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // action_sort opens the sort dialog and consumes the event; any other item goes to the
    // superclass.
    switch (item.getItemId()) {
      case R.id.action_sort:
        showSortDialog();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
