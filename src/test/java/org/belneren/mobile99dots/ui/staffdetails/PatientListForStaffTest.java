/*
 * Robolectric tests that start PatientListForStaffActivity from its own createIntent with three
 * fixed patients and drive it through its options menu, sort dialog, rows and a recreation.
 * patients() builds the shared input and name() reads a row's shown name. Both tests rely on the
 * input order (5, 3, 9) differing from the id order, so a sort is visible in the rows. After any
 * change to the list, the RecyclerView is measured and laid out again before its child views are
 * read.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.PatientForStaff;
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/**
 * The list of a staff member's patients: sorted from its menu, with order and toggled mappings kept when
 * the screen turns; read-only when it only shows the mapped ones.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientListForStaffTest {

    /**
     * Builds Ravi (id 5), Meena (id 3) and John (id 9), all of type "New", as a new list on each
     * call so the two tests never share patient objects.
     */
    private static List<PatientForStaff> patients() {
        List<PatientForStaff> patients = new ArrayList<>();
        String[] names = {"Ravi", "Meena", "John"};
        int[] ids = {5, 3, 9};
        for (int i = 0; i < 3; i++) {
            PatientForStaff patient = new PatientForStaff();
            patient.id = ids[i];
            patient.name = names[i];
            patient.typeOfPatient = "New";
            // Only the entry at i == 1, Meena, starts mapped.
            patient.mapped = i == 1;
            patients.add(patient);
        }
        return patients;
    }

    /**
     * Reads the child view at that position, so it matches the adapter's order only while all rows
     * are laid out on screen without scrolling.
     */
    private static String name(PatientListForStaffActivity list, int row) {
        return ((TextView) list.recyclerView.getChildAt(row).findViewById(R.id.textview_patient_name)).getText().toString();
    }

    @Test
    public void sortInTheMenuOrdersThePatientsByTheChosenField() {
        // The trailing true opens the editable list, against the false of the read-only test
        // below.
        ActivityController<PatientListForStaffActivity> screen = Robolectric.buildActivity(PatientListForStaffActivity.class,
                PatientListForStaffActivity.createIntent(RuntimeEnvironment.getApplication(), "Asha Rao", patients(), true))
                .setup();
        PatientListForStaffActivity list = screen.get();
        assertEquals("Meena", name(list, 0)); // by id first: 3, 5, 9

        // The menu is inflated into a RoboMenu by hand so the sort item can be found by its title
        // and passed straight to onOptionsItemSelected.
        RoboMenu menu = new RoboMenu(list);
        list.onCreateOptionsMenu(menu);
        MenuItem sort = null;
        for (int i = 0; i < menu.size(); i++) {
            if (list.getString(R.string.menu_sort).contentEquals(menu.getItem(i).getTitle())) sort = menu.getItem(i);
        }
        assertNotNull(sort);
        list.onOptionsItemSelected(sort);
        // Confirming the dialog with no item selected must leave the id order.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals("Meena", name(list, 0)); // nothing chosen: the order stays
        list.onOptionsItemSelected(sort);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the name field; choosing it should give John, Meena, Ravi.
        assertEquals("Name", dialog.getItems().get(1).toString());
        dialog.setSelectedIndex(1);
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        // Without a fresh measure and layout, getChildAt would still show the old order; 480 by
        // 800 leaves room for all three rows.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 800);
        assertEquals("John", name(list, 0));
        assertEquals("Ravi", name(list, 2));

        // In the editable list, tapping John's row flips his mapping from off to on.
        tap(list.recyclerView.getChildAt(0));
        list = screen.recreate().get(); // turning the screen keeps the order and the toggled mapping
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 800);
        assertEquals("John", name(list, 0));
        // Index 0 being John shows the name order survived, and isMapped shows the tap's toggle
        // survived too.
        assertTrue(list.adapter.getPatients().get(0).isMapped());
    }

    @Test
    public void mappedPatientsAreOnlyShownWhenNotEditable() {
        PatientListForStaffActivity list = Robolectric.buildActivity(PatientListForStaffActivity.class,
                PatientListForStaffActivity.createIntent(RuntimeEnvironment.getApplication(), "", patients(), false))
                .setup().get();
        assertEquals("Patients for New Staff", String.valueOf(list.getTitle()));
        // In read-only mode the done button and the selection status are both hidden.
        assertEquals(View.GONE, list.fabDone.getVisibility());
        assertEquals(View.GONE, list.textViewSelectionStatus.getVisibility());

        View row = list.recyclerView.getChildAt(1); // Ravi, id 5, not mapped
        assertEquals(View.GONE, row.findViewById(R.id.checkbox).getVisibility());
        // The tap must not toggle the mapping here, so Ravi stays unmapped.
        tap(row);
        assertFalse(list.adapter.getPatients().get(1).isMapped());

        // The details button starts PatientDetailsActivity with that row's patient id, 5, under
        // EXTRA_PATIENT_ID.
        tap(row.findViewById(R.id.button_details));
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PatientDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(5, details.getIntExtra("EXTRA_PATIENT_ID", 0));
    }
}
