/*
 * Holds one page of patient results: a column map of strings, the earliest enrollment as a string,
 * the patient rows, and a total count. Every field starts as null and is set through its setter.
 * The getters return the stored references directly, so callers share the same list and map.
 */
package org.belneren.mobile99dots.models;

import java.util.List;
import java.util.Map;

public class UnifiedPatientPageResponse {
    private Map<String, String> columns;
    private String earliestEnrollment;
    private List<UnifiedPatientPagePatient> patients;
    /**
     * Boxed Long, so it stays null when unset; it is stored separately from the patients list,
     * whose size may differ.
     */
    private Long totalPatients;


    public Map<String, String> getColumns() {
        return columns;
    }

    public String getEarliestEnrollment() {
        return earliestEnrollment;
    }

    public List<UnifiedPatientPagePatient> getPatients() {
        return patients;
    }

    public Long getTotalPatients() {
        return totalPatients;
    }

    public void setColumns(Map<String, String> columns) {
        this.columns = columns;
    }

    public void setEarliestEnrollment(String earliestEnrollment) {
        this.earliestEnrollment = earliestEnrollment;
    }

    public void setPatients(List<UnifiedPatientPagePatient> patients) {
        this.patients = patients;
    }

    public void setTotalPatients(Long totalPatients) {
        this.totalPatients = totalPatients;
    }
}
