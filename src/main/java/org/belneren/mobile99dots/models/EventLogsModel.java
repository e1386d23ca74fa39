/*
 * Holds a patient's adherence event logs: patient id, deployment code, name, number, and a list of
 * AdherenceLog groups, each being a type plus its CallLog entries. A CallLog records the number
 * dialled, the phone number, event time and date, and optionally an IMEI number and a video
 * status. EventsWithHeader is a flat row with patient fields, an adherence tech, a single CallLog
 * and an isHeader flag, so one list can mark which rows are headers and which are events.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

public class EventLogsModel {
    /**
     * patientId is an int here, whereas EpisodeDto uses Long ids, so values from the two may need
     * converting.
     */
    int patientId;
    String deploymentCode;
    String  patientName;
    String patientNumber;
    List<AdherenceLog> adherenceLogs;


    public List<EventLogsModel.AdherenceLog> getAdherenceLogs() {
        return adherenceLogs;
    }

    public String getDeploymentCode() {
        return deploymentCode;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientNumber() {
        return patientNumber;
    }

    public void setAdherenceLogs(List<EventLogsModel.AdherenceLog> adherenceLogs) {
        this.adherenceLogs = adherenceLogs;
    }

    public void setDeploymentCode(String deploymentCode) {
        this.deploymentCode = deploymentCode;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientNumber(String patientNumber) {
        this.patientNumber = patientNumber;
    }

    /**
     * This is a static nested class, so an AdherenceLog can be built without an EventLogsModel.
     * The constructor takes the type first and then the call logs.
     */
    public static class AdherenceLog{

        List<CallLog> callLogs;
        /**
         * The field is named Type with a capital letter; getType, setType and the constructor's
         * type parameter all read or write it.
         */
        String Type;

        public AdherenceLog(String type, List<CallLog> callLogs) {
            Type = type;
            this.callLogs = callLogs;
        }

        public List<CallLog> getCallLogs() {
            return callLogs;
        }

        public String getType() {
            return Type;
        }

        public void setCallLogs(List<CallLog> callLogs) {
            this.callLogs = callLogs;
        }

        public void setType(String type) {
            Type = type;
        }

    }

    public static class CallLog {
        String numberDialled;
        String phoneNumber;
        String eventTime;
        String eventDate;
        String imeiNumber;
        /**
         * videoStatus has no range defined here and stays 0 until set.
         */
        int videoStatus;

        /**
         * This constructor leaves imeiNumber null and videoStatus 0; set those afterwards through
         * their setters when they are known.
         */
        public CallLog(String numberDialled, String phoneNumber, String eventTime, String eventDate) {
            this.numberDialled = numberDialled;
            this.phoneNumber = phoneNumber;
            this.eventTime = eventTime;
            this.eventDate = eventDate;
        }

        public String getEventDate() {
            return eventDate;
        }

        public String getEventTime() {
            return eventTime;
        }

        public String getImeiNumber() {
            return imeiNumber;
        }

        public String getNumberDialled() {
            return numberDialled;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public int getVideoStatus() {
            return videoStatus;
        }

        public void setEventDate(String eventDate) {
            this.eventDate = eventDate;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public void setImeiNumber(String imeiNumber) {
            this.imeiNumber = imeiNumber;
        }

        public void setNumberDialled(String numberDialled) {
            this.numberDialled = numberDialled;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setVideoStatus(int videoStatus) {
            this.videoStatus = videoStatus;
        }
    }

    /**
     * A row for a flat list: patientId, patientName, patientNumber and adherenceTech describe the
     * patient, logs holds one event, and isHeader says which role the row plays.
     */
    public static class EventsWithHeader{
        int patientId;
        String patientName;
        String patientNumber;
        String adherenceTech;
        boolean isHeader;
        /**
         * logs is a single CallLog, not a list, so each event needs its own row.
         */
        CallLog logs;

        public String getAdherenceTech() {
            return adherenceTech;
        }

        public CallLog getLogs() {
            return logs;
        }

        public int getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientNumber() {
            return patientNumber;
        }

        public boolean isHeader() {
            return isHeader;
        }

        public void setAdherenceTech(String adherenceTech) {
            this.adherenceTech = adherenceTech;
        }

        /**
         * The setter is named setHeader and the getter isHeader, which is bean naming for a
         * boolean property called header.
         */
        public void setHeader(boolean header) {
            isHeader = header;
        }

        public void setLogs(CallLog logs) {
            this.logs = logs;
        }

        public void setPatientId(int patientId) {
            this.patientId = patientId;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPatientNumber(String patientNumber) {
            this.patientNumber = patientNumber;
        }
    }
}
