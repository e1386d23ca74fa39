/*
 * Shows the patients linked to one staff member and, when opened as editable, lets the user toggle
 * each patient's mapping and return the list as the activity result. createIntent packs the staff
 * name, edit flag and patients into the Intent. onCreate unpacks them, preferring a list from the
 * state bundle, builds the adapter and applies any remembered sort. The adapter owns the working
 * list: sorting replaces it, while mapping toggles change the patient objects in place and call
 * onMappingChanged to refresh the counter. Saving state and the Done button both read the list
 * back through getPatients.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Stream;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import icepick.State;

import java.util.Arrays;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.PatientForStaff;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.parceler.Parcels;

public class PatientListForStaffActivity extends BaseActivity implements PatientListForStaffAdapter.PatientMappingInterface {
    private List<PatientForStaff> patients;
    private String staffName;
    private boolean editable;
    @BindView(R.id.recyclerview_patients)
    RecyclerView recyclerView;
    PatientListForStaffAdapter adapter;

    @BindView(R.id.textview_selection_status)
    TextView textViewSelectionStatus;

    @BindView(R.id.fab_done)
    FloatingActionButton fabDone;

    @State
    PatientListForStaffAdapter.Field sortField;
    @State
    boolean ascending = false;

    /**
     * onCreate reads back the three keys written here. The patients key is reused for the saved
     * state and for the result Intent.
     */
    public static Intent createIntent(Context context, String staffName, List<PatientForStaff> patients, boolean editable) {
        Intent intent = new Intent(context, PatientListForStaffActivity.class);
        intent.putExtra("PatientListForStaffActivity.StaffName", staffName);
        intent.putExtra("PatientListForStaffActivity.Editable", editable);
        intent.putExtra("PatientListForStaffActivity.Patients", Parcels.wrap(patients));
        return intent;
    }

    @Override
    public void onBackPressed() {
        // In edit mode the back press goes to showDiscardDialog together with
        // callSuperOnBackPressed, so the default back handling runs only through that callback.
        if (editable) showDiscardDialog(this::callSuperOnBackPressed);
        else super.onBackPressed();
    }

    /**
     * Wraps the parent's back handling so it can be passed as a callback without going back into
     * the overridden onBackPressed and its dialog.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_patient_list_for_staff);
        ButterKnife.bind(this);
        // A list saved by onSaveInstanceState carries the user's unsaved mapping toggles and
        // current order, so it takes priority over the list in the launching Intent.
        if (savedInstanceState != null && savedInstanceState.containsKey("PatientListForStaffActivity.Patients"))
            patients = Parcels.unwrap(savedInstanceState.getParcelable("PatientListForStaffActivity.Patients"));
        else
            patients = Parcels.unwrap(getIntent().getParcelableExtra("PatientListForStaffActivity.Patients"));
        // The edit flag and staff name are not written to the state bundle, so they are always
        // read from the Intent.
        editable = getIntent().getBooleanExtra("PatientListForStaffActivity.Editable", false);
        staffName = getIntent().getStringExtra("PatientListForStaffActivity.StaffName");

        // A missing or empty name is replaced, so the title reads "Patients for New Staff" instead
        // of ending blank.
        if (staffName == null || staffName.isEmpty()) {
            staffName = "New Staff";
        }

        // The adapter constructor already sorts by patient ID in ascending order. sortField is
        // null until a sort has been chosen, so a stored choice replaces that default order only
        // when one exists.
        adapter = new PatientListForStaffAdapter(this, patients, editable, this);
        if (sortField != null)
            adapter.sortBy(sortField, ascending);
        setTitle("Patients for " + staffName);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(this, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        // Reads the adapter, so this call must come after the adapter is created.
        updateSelectionStatus();

        // In read-only mode the mapping cannot change, so the Done button and the counter are
        // hidden.
        fabDone.setVisibility(editable ? View.VISIBLE : View.GONE);
        textViewSelectionStatus.setVisibility(editable ? View.VISIBLE : View.GONE);

        fabDone.setOnClickListener(this::onDoneClicked);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter's list is saved rather than the field patients, because sorting gives the
        // adapter a new list in the current order.
        if (adapter != null)
            outState.putParcelable("PatientListForStaffActivity.Patients", Parcels.wrap(adapter.getPatients()));
    }

    /**
     * Returns the adapter's list, with each patient's toggled mapped flag, to the caller under the
     * same key used to launch the activity.
     */
    private void onDoneClicked(View v) {
        Intent intent = new Intent();
        intent.putExtra("PatientListForStaffActivity.Patients", Parcels.wrap(adapter.getPatients()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.patient_list_actions, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.sort) {
            showSortDialog();
            return true;
        }

        // The action bar's up arrow goes through onBackPressed, so edit mode gets the same discard
        // check as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showSortDialog() {
       List<PatientListForStaffAdapter.Field> fields;

       // Sorting by the mapped flag is offered only in edit mode, where the checkboxes show that
       // flag and it can change.
       if(editable) fields = Arrays.asList(PatientListForStaffAdapter.Field.PATIENT_ID,
               PatientListForStaffAdapter.Field.NAME, PatientListForStaffAdapter.Field.TYPE_OF_PATIENT, PatientListForStaffAdapter.Field.MAPPED);
       else fields = Arrays.asList(PatientListForStaffAdapter.Field.PATIENT_ID, PatientListForStaffAdapter.Field.NAME, PatientListForStaffAdapter.Field.TYPE_OF_PATIENT);

        // indexOf returns -1 when no sort has been chosen yet or the stored field is not in this
        // list, and then no item is preselected. The dialog keeps the tapped item, and the two
        // buttons apply it in ascending or descending order.
        new MaterialDialog.Builder(this)
                .title(R.string._select_sort)
                .items(Stream.of(fields).map(PatientListForStaffAdapter.Field::getDisplayName).toList())
                .itemsCallbackSingleChoice(fields.indexOf(sortField), (dialog, itemView, which, text) -> allowSelection(dialog, itemView, which, text))
                .positiveText(R.string._increasing)
                .onPositive((dialog, which) -> onIncreasingSelected(fields, dialog, which))
                .negativeText(R.string._decreasing)
                .onNegative((dialog, which) -> onDecreasingSelected(fields, dialog, which))
                .show();

    }

    private void onIncreasingSelected(List<PatientListForStaffAdapter.Field> fields, MaterialDialog dialog, DialogAction which) {
        // If the user presses a button without choosing an item, the selected index is still -1
        // and nothing is sorted.
        if (dialog.getSelectedIndex() < 0) return;
        applySort(fields.get(dialog.getSelectedIndex()), true);

    }

    private void onDecreasingSelected(List<PatientListForStaffAdapter.Field> fields, MaterialDialog dialog, DialogAction which) {
        if (dialog.getSelectedIndex() < 0) return;
        applySort(fields.get(dialog.getSelectedIndex()), false);
    }

    /**
     * Returning true accepts every tapped item, so the selection is read later from
     * dialog.getSelectedIndex when a button is pressed.
     */
    private static boolean allowSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        return true;
    }

    /**
     * Stores the choice in the saved-state fields so it can be applied again after recreation,
     * then sorts the adapter's list.
     */
    private void applySort(PatientListForStaffAdapter.Field field, boolean sortAscending) {
        this.sortField = field;
        this.ascending = sortAscending;

        if (adapter != null)
            adapter.sortBy(field, sortAscending);
    }

    /**
     * Counts the mapped patients in the adapter's list. With 3 of 10 mapped it shows "3 out of 10
     * mapped patients".
     */
    private void updateSelectionStatus() {
        long linked = Stream.of(adapter.getPatients()).filter(PatientForStaff::isMapped).count();
        textViewSelectionStatus.setText(linked + " out of " + adapter.getItemCount() + " mapped patients");
    }

    @Override
    public void onMappingChanged() {
        updateSelectionStatus();
    }
}
