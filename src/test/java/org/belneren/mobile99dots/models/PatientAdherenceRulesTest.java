/*
 * Checks how Patient turns its adherence string into per-day codes, a called-today flag and dose
 * statistics, and how it lists its phones with owner labels. Each test builds a bare Patient with
 * setters and reads the derived values straight back. A later setter in the same test changes the
 * earlier results, which is how the called-today cases are varied. Dates go through
 * LocalDate.toDate so the map keys match the Date values Patient builds.
 */
package org.belneren.mobile99dots.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The adherence string and the phone list of a patient, as the details hub and its calendar read them. */
@RunWith(RobolectricTestRunner.class)
public class PatientAdherenceRulesTest {

    @Test
    public void adherenceStringGivesOneCodePerDayAndTodaysCall() {
        Patient patient = new Patient();
        patient.setEnrollmentDate(new LocalDate(2024, 2, 27).toDate());
        patient.setAdherenceString("82X4");
        patient.setMonitoringMethod("99DOTS");

        // One character per day from the enrollment day: the four codes land on four consecutive
        // days that cross the leap day, so the end date is the enrollment day plus three.
        Map<java.util.Date, Patient.AdherenceCode> codes = patient.getAdherenceCodeMap();
        assertEquals(4, codes.size());
        assertEquals(Patient.AdherenceCode.ENROLLMENT, codes.get(new LocalDate(2024, 2, 27).toDate()));
        assertEquals(Patient.AdherenceCode.MISSED, codes.get(new LocalDate(2024, 2, 28).toDate()));
        assertTrue(codes.containsKey(new LocalDate(2024, 2, 29).toDate()));
        // A code the map does not recognise still gets a key for its day, but with a null value.
        assertNull(codes.get(new LocalDate(2024, 2, 29).toDate()));
        assertEquals(Patient.AdherenceCode.RECEIVED, codes.get(new LocalDate(2024, 3, 1).toDate()));
        assertEquals(new LocalDate(2024, 3, 1).toDate(), patient.getAdherenceEndDate());
        // calledToday reads the last code together with the monitoring method: a string ending in
        // 4 or D counts, one ending in 2 does not, and switching the method away from 99DOTS turns
        // it off.
        assertTrue(patient.calledToday());

        patient.setAdherenceString("842");
        assertFalse(patient.calledToday());
        patient.setAdherenceString("84D");
        assertTrue(patient.calledToday());
        patient.setMonitoringMethod("MERM");
        assertFalse(patient.calledToday());
    }

    @Test
    public void adherenceStatisticsCountCallsManualAndMissedDoses() {
        Patient patient = new Patient();
        patient.setAdherenceString("84452699A0");
        AdherenceData all = patient.getAdherenceData();
        // The leading enrollment code is not a dose, so ten codes give nine doses; call adherence
        // is 4 of those 9, and calls plus manual doses are 7 of 9.
        assertEquals(9, all.getTotalDoses());
        assertEquals(2, all.getMissedDoses());
        assertEquals(4.0 / 9, all.getAverageCallAdherence(), 1e-9);
        assertEquals(7.0 / 9, all.getAverageCallAndManualAdherence(), 1e-9);

        // Only the last three codes are read; two of them count as doses, neither is a call, and
        // both are covered once manual doses are added, giving 0.0 and 1.0.
        AdherenceData lastThreeDays = patient.getLastDaysAdherenceData(3);
        assertEquals(2, lastThreeDays.getTotalDoses());
        assertEquals(0.0, lastThreeDays.getAverageCallAdherence(), 1e-9);
        assertEquals(1.0, lastThreeDays.getAverageCallAndManualAdherence(), 1e-9);
        // An AdherenceData built from null has no doses, and its call average comes out NaN rather
        // than zero.
        assertTrue(Double.isNaN(new AdherenceData(null).getAverageCallAdherence()));
    }

    @Test
    public void phoneListNamesOwnersOrPlaceholders() {
        Patient patient = new Patient();
        patient.setPrimaryPhone("9000000001");
        patient.setPrimaryPhoneOwner("mOTHER");
        Patient.PhoneNumber second = new Patient.PhoneNumber();
        second.setPhoneNumber(" 9000000002 ");
        second.setOwner("  ");
        patient.setSecondaryPhones(Arrays.asList(second));

        // The owner is shown capitalised, so "mOTHER" becomes "Mother"; the secondary number is
        // trimmed, and a blank owner falls back to a numbered placeholder.
        assertEquals(Arrays.asList("9000000001 (Mother)", "9000000002 (Secondary 1)"),
                patient.getPhoneNumbersWithOwners(true));
        assertEquals("9000000002", patient.getPhoneNumberByIndex(1));
        // Index 0 is the primary phone and 1 the first secondary, so index 2 is past the end here
        // and gives null.
        assertNull(patient.getPhoneNumberByIndex(2));
    }
}
