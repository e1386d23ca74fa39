/*
 * In-memory cache of patients keyed by id, plus a separate map of ids marked deleted that does not
 * remove cached patients. Saving a patient that is already cached merges it into the existing
 * object instead of replacing it.
 */
package org.belneren.mobile99dots.data;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import org.belneren.mobile99dots.models.Patient;

public class PatientRepository {

    private SparseArray<Patient> patientsById = new SparseArray<>();
    private SparseBooleanArray deletedIds = new SparseBooleanArray();

    public Patient savePatient(Patient patient) {
        // A patient with id 0 is returned as it is and never cached.
        if (patient.getId() == 0) {
            return patient;
        }
        if (patientsById.get(patient.getId()) != null) {
            // The treatment outcome is copied onto the cached patient before update runs, and
            // whatever update returns is handed back.
            patientsById.get(patient.getId()).
                    setTreatmentOutcome(patient.getTreatmentOutcome());
            return patientsById.get(patient.getId()).update(patient);
        } else {
            patientsById.put(patient.getId(), patient);
            return patient;
        }
    }

    public void saveAllPatients(Iterable<Patient> patients) {
        for (Patient patient : patients) {
            savePatient(patient);
        }
    }

    public Patient getPatient(int id) {
        return patientsById.get(id);
    }

    public boolean hasPatient(int id) {
        return getPatient(id) != null;
    }

    public boolean isDeleted(int id) {
        return deletedIds.get(id);
    }

    public void markDeleted(int id) {
        deletedIds.put(id, true);
    }

    public void markDeleted(Patient patient) {
        markDeleted(patient.getId());
    }
}
