/*
 * Carries a list of hierarchy ids and a stage string; the no-argument constructor leaves both
 * null.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class UnifiedPatientPageRequest {

    private List<Integer> hierarchyIds;
    private String stage;


    public UnifiedPatientPageRequest(List<Integer> hierarchyIds, String stage) {
        this.hierarchyIds = hierarchyIds;
        this.stage = stage;
    }

    public UnifiedPatientPageRequest() {
    }
}
