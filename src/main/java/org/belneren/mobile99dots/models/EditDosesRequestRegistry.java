/*
 * Carries a dose-edit request: the dates, whether doses are added, a note, a code, a monitoring
 * method, whether adherence should be fetched, and the episode id. It has no getters.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class EditDosesRequestRegistry {
    private List<String> dates;
    private boolean addDoses;
    private String addedNote;
    private String code;
    private String monitoringMethod;
    private boolean fetchAdherence;
    private int episodeId;

    /**
     * The argument order puts addDoses before dates, which differs from the order the fields are
     * declared in.
     */
    public EditDosesRequestRegistry(boolean addDoses, List<String> dates, String addedNote, String code, String monitoringMethod, boolean fetchAdherence, int episodeId) {
        this.addDoses = addDoses;
        this.dates = dates;
        this.addedNote = addedNote;
        this.code = code;
        this.monitoringMethod = monitoringMethod;
        this.fetchAdherence = fetchAdherence;
        this.episodeId = episodeId;
    }

    public EditDosesRequestRegistry() {
    }
}
