/*
 * Holds one row of call-log data: an id, a phone number, an adhTech string, a totalLogs count and
 * a list of CallData entries, all reached through plain accessors.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class CallLogTableData {
    private String adhTech;
    private int id;
    private String phoneNumber;
    private List<CallData>tableData;
    /**
     * totalLogs is stored on its own and is not worked out from tableData, so the count and the
     * list size can differ if only one of them is set.
     */
    private int totalLogs;

    public String getAdhTech() {
        return adhTech;
    }

    public int getId() {
        return id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<CallData> getTableData() {
        return tableData;
    }

    public int getTotalLogs() {
        return totalLogs;
    }

    public void setAdhTech(String adhTech) {
        this.adhTech = adhTech;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTableData(List<CallData> tableData) {
        this.tableData = tableData;
    }

    public void setTotalLogs(int totalLogs) {
        this.totalLogs = totalLogs;
    }
}
