/*
 * Holds an adherence payload for one entity: its adherence string, dose counts, dates and dose
 * times, plus a list of AdherenceData.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

@SuppressWarnings("unused")
public class AdherenceResponse {
    public List<AdherenceData> adherenceData;
    private String startDate;
    private List<String> doseTimeList;
    private int manualDoses;
    private long consecutiveMissedDoses;
    public String adherenceString;
    private int technologyDoses;
    private String lastDosage;
    private int totalDoses;
    private String endDate;
    private long consecutiveMissedDosesFromYesterday;
    public String entityId;
}
