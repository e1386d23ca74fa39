/*
 * Lists field staff in a RecyclerView and lets the user re-sort them through a single-choice
 * dialog. newInstance sets the list and a patient-mapping flag. onViewCreated builds a
 * StaffAdapter that reports clicks to the host activity and applies the current sort. The dialog's
 * two buttons choose the direction, and applySort stores the choice, records it with MatomoHelper
 * and re-sorts; Icepick keeps sortField and ascending across recreation.
 */
package org.belneren.mobile99dots.ui.staffdetails;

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

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.FieldStaffEntry;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

public class StaffFragment extends BaseFragment {
    /**
     * Returning true lets the tapped item become the selection; nothing is sorted until one of the
     * dialog's buttons is pressed.
     */
    private static boolean acceptSortChoice(MaterialDialog dialog, View view, int which, CharSequence text) {
        // Accept this choice
        return true;
    }

    private void onIncreasingSelected(List<StaffAdapter.Field> fields, MaterialDialog dialog, DialogAction which) {
        // The index points into fields, whose order matches the labels shown in the dialog.
        int idx = dialog.getSelectedIndex();
        StaffAdapter.Field field = fields.get(idx);

        applySort(field, true);
    }

    private void onDecreasingSelected(List<StaffAdapter.Field> fields, MaterialDialog dialog, DialogAction which) {
        int idx = dialog.getSelectedIndex();
        StaffAdapter.Field field = fields.get(idx);

        applySort(field, false);
    }

    /**
     * The values go into fields rather than an arguments Bundle, so only the sort choice is part
     * of the Icepick state.
     */
    public static Fragment newInstance(List<FieldStaffEntry> fieldStaffList, boolean canChoosePatients) {
        StaffFragment fragment = new StaffFragment();

        fragment.fieldStaffList = fieldStaffList;
        fragment.canChoosePatients = canChoosePatients;

        return fragment;
    }

    @State
    StaffAdapter.Field sortField = StaffAdapter.Field.STAFF_NAME;

    @State
    boolean ascending = true;

    private RecyclerView recyclerView;

    private StaffAdapter staffAdapter;
    private List<FieldStaffEntry> fieldStaffList;
    /**
     * When true, the flag is passed to the adapter and the sort dialog offers
     * NUMBER_OF_MAPPED_PATIENTS as a third option.
     */
    boolean canChoosePatients;

    @Inject
    MatomoHelper matomoHelper;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_staff_details_staff;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rv_recycler_staff_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        View emptyView = view.findViewById(R.id.ll_empty_view);
        // The object from getActivity() must implement ViewStaffInterface, as StaffDetailsActivity
        // does, or the cast fails.
        staffAdapter = new StaffAdapter(getContext(), fieldStaffList, emptyView, (StaffAdapter.ViewStaffInterface) getActivity(), canChoosePatients);
        // A null or empty list skips both setHasOptionsMenu(true) and the initial sort.
        if (fieldStaffList != null && fieldStaffList.size() > 0) {
            setHasOptionsMenu(true);
            // Applies the stored or restored sort to the newly created adapter.
            staffAdapter.sortBy(sortField, ascending);
        }
        recyclerView.setAdapter(staffAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before applySort, which calls matomoHelper.
        getComponent().inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Called only after setHasOptionsMenu(true), which onViewCreated runs only when the list
        // has entries.
        inflater.inflate(R.menu.staff_list_actions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_sort) {
            showSortDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void applySort(StaffAdapter.Field field, boolean ascending) {
        // Stored before the adapter check, so the choice is kept and saved by Icepick even when
        // there is no adapter.
        this.sortField = field;
        this.ascending = ascending;

        if (staffAdapter != null) {
            matomoHelper.trackSortStaff(field, ascending);

            staffAdapter.sortBy(field, ascending);
        }
    }

    private void showSortDialog() {
        List<StaffAdapter.Field> fields;
        if (canChoosePatients) {
            // Example: with canChoosePatients false there are two options, and a sortField of
            // DESIGNATION preselects index 1.
            fields = Arrays.asList(StaffAdapter.Field.STAFF_NAME, StaffAdapter.Field.DESIGNATION, StaffAdapter.Field.NUMBER_OF_MAPPED_PATIENTS);
        } else {
            fields = Arrays.asList(StaffAdapter.Field.STAFF_NAME, StaffAdapter.Field.DESIGNATION);
        }

        // Increasing and decreasing both read the dialog's selected index, preselected from the
        // current sortField, and pass the matching field to applySort.
        new MaterialDialog.Builder(getContext())
                .title(R.string._select_sort)
                .items(Stream.of(fields)
                        .map(StaffAdapter.Field::getDisplayName)
                        .toList())
                .itemsCallbackSingleChoice(fields.indexOf(sortField), (dialog, view, which, text) -> acceptSortChoice(dialog, view, which, text))
                .positiveText(R.string._increasing)
                .onPositive((dialog, which) -> this.onIncreasingSelected(fields, dialog, which))
                .negativeText(R.string._decreasing)
                .onNegative((dialog, which) -> this.onDecreasingSelected(fields, dialog, which))
                .show();
    }

}
