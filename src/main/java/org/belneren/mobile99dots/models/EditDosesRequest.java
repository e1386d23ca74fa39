/*
 * Carries the parameters of a request to add or remove doses on a list of dates, with a note, a
 * code, a monitoring method and whether to fetch adherence data back. All values are set in the
 * constructor and exposed through getters only, so an instance does not change after it is built.
 */
package org.belneren.mobile99dots.models;

import java.util.Date;
import java.util.List;

public class EditDosesRequest {

    /**
     * true means the listed dates are added as doses; false means they are not.
     */
    private boolean addDoses;

    private String addedNote;

    private String code;

    /**
     * The caller's list is stored as given with no copy, so later changes to that list show
     * through getDates.
     */
    private List<Date> dates;

    /**
     * Whether the request also asks for adherence data in return.
     */
    private boolean fetchAdherence;

    /**
     * Request for editing doses.
     */
    public EditDosesRequest(boolean addDoses, List<Date> dates, String addedNote, String code, String monitoringMethod,
                            boolean fetchAdherence) {
        this.addDoses = addDoses;
        this.dates = dates;
        this.addedNote = addedNote;
        this.code = code;
        this.monitoringMethod = monitoringMethod;
        this.fetchAdherence = fetchAdherence;
    }

    /**
     * Declared after the constructor but still assigned in it, because field position does not
     * affect when the constructor runs.
     */
    private String monitoringMethod;

    public String getAddedNote() {
        return addedNote;
    }

    public String getCode() {
        return code;
    }

    public List<Date> getDates() {
        return dates;
    }

    public String getMonitoringMethod() {
        return monitoringMethod;
    }

    public boolean isAddDoses() {
        return addDoses;
    }

    public boolean isFetchAdherence() {
        return fetchAdherence;
    }
}
