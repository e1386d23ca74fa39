/*
 * Checks two helpers under Robolectric that the patient-detail cards and form fields rely on. The
 * first is TabAccessUtility's view, edit and module-access answers, read from a patient's map of
 * per-tab access. The second is ValidationHelper.validateNumber's error messages for an EditText.
 * Each access case builds its patient through patientWith, which puts one PatientTabAccess under a
 * single tab key.
 */
package org.belneren.mobile99dots.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.ValidationResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the patient-detail cards and the number fields of the forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class TabAndNumberRulesTest {

    /**
     * view and edit are Boolean so that a case can pass null. withPermissions false leaves the
     * entry with no permissions object, which is a different case from a permissions object whose
     * flags are null.
     */
    private static Patient patientWith(String tab, Boolean view, Boolean edit, boolean withPermissions) {
        Patient.PatientTabAccess access = new Patient.PatientTabAccess();
        if (withPermissions) {
            access.permissions = new Patient.PatientTabAccess.ActionPermissions();
            access.permissions.view = view;
            access.permissions.edit = edit;
        }
        Map<String, Patient.PatientTabAccess> map = new HashMap<>();
        map.put(tab, access);
        Patient patient = new Patient();
        patient.setModuleAccess(map);
        return patient;
    }

    @Test
    public void tabAccessFollowsPermissionsAndOpensWhenUnstated() {
        String tab = TabAccessUtility.DISPENSATION_TAB;
        // no patient / no entry for the tab / entry without permissions: open
        assertTrue(TabAccessUtility.canView(null, tab));
        // The patient has an entry only for the MERM tab, and that entry denies both actions.
        // Editing the dispensation tab is still allowed, because a tab with no entry counts as
        // open.
        assertTrue(TabAccessUtility.canEdit(patientWith(TabAccessUtility.MERM_TAB, false, false, true), tab));
        assertTrue(TabAccessUtility.canView(patientWith(tab, null, null, false), tab));
        // hasModuleAccess is stricter than canView and canEdit: the same missing entry for the
        // asked tab gives false here, even though the MERM entry allows everything.
        assertFalse(TabAccessUtility.hasModuleAccess(patientWith(TabAccessUtility.MERM_TAB, true, true, true), tab));
        // stated permissions are obeyed, per action
        Patient viewOnly = patientWith(tab, true, false, true);
        assertTrue(TabAccessUtility.canView(viewOnly, tab));
        assertFalse(TabAccessUtility.canEdit(viewOnly, tab));
        // An edit grant does not imply view: view false with edit true still denies viewing.
        assertFalse(TabAccessUtility.canView(patientWith(tab, false, true, true), tab));
    }

    @Test
    public void numberFieldIsRequiredWhenMandatoryAndMustParse() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("");
        // An empty field with mandatory true fails with the third argument used as the label, as
        // in "Pills is required".
        ValidationResult empty = ValidationHelper.validateNumber(field, true, "Pills");
        assertFalse(empty.isValid());
        assertEquals("Pills is required", empty.getError());
        field.setText("12a");
        // mandatory is false here, so the error comes only from "12a" failing to parse as a
        // number.
        ValidationResult bad = ValidationHelper.validateNumber(field, false, "Pills");
        assertFalse(bad.isValid());
        assertEquals("Pills should be a valid number", bad.getError());
        field.setText("30");
        assertTrue(ValidationHelper.validateNumber(field, true, "Pills").isValid());
    }
}
