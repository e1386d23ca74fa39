/*
 * Holds one refill log record for a patient, along with helper types for its refill details. The
 * @Parcel fields are package-private so the Parceler wrapper can read and set them directly.
 * ExtraDataJson is a separate Gson-serialisable structure of refill counts and dates. The enums
 * pair each named option with an int code.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import org.parceler.Parcel;

/**
 * Parceler needs the public no-argument constructor that Java supplies by default; adding another
 * constructor would remove it unless one is declared explicitly.
 */
@Parcel
public class UgandaRefillLogDetails {


    int patientId;
    /**
     * Kept as a plain string; ExtraDataJson.toJSONString produces a JSON string, but this class
     * does not parse it.
     */
    String extraData;
    String addedBy;
    Date addedOn;
    String remarks;

    int initiationHierarchy;

    public String getAddedBy() {
        return addedBy;
    }

    public Date getAddedOn() {
        return addedOn;
    }

    public String getExtraData() {
        return extraData;
    }

    public int getInitiationHierarchy() {
        return initiationHierarchy;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    public void setAddedOn(Date addedOn) {
        this.addedOn = addedOn;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setInitiationHierarchy(int initiationHierarchy) {
        this.initiationHierarchy = initiationHierarchy;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Fields are boxed Integer so that an unset value stays null instead of defaulting to 0.
     */
    public static class ExtraDataJson {
        Integer daysOfMedicationGiven;
        Integer noOfSmsOnHandset;
        Integer dosesOfMedicationGiven;
        String refillDate;
        Integer insideCover;
        Integer frontCover;
        Integer excessPillsRemaining;
        Integer weekOfTreatment;


        public Integer getDaysOfMedicationGiven() {
            return daysOfMedicationGiven;
        }

        public Integer getDosesOfMedicationGiven() {
            return dosesOfMedicationGiven;
        }

        public Integer getExcessPillsRemaining() {
            return excessPillsRemaining;
        }

        public Integer getFrontCover() {
            return frontCover;
        }

        public Integer getInsideCover() {
            return insideCover;
        }

        public Integer getNoOfSmsOnHandset() {
            return noOfSmsOnHandset;
        }

        public String getRefillDate() {
            return refillDate;
        }

        public Integer getWeekOfTreatment() {
            return weekOfTreatment;
        }

        public void setDaysOfMedicationGiven(Integer daysOfMedicationGiven) {
            this.daysOfMedicationGiven = daysOfMedicationGiven;
        }

        public void setDosesOfMedicationGiven(Integer dosesOfMedicationGiven) {
            this.dosesOfMedicationGiven = dosesOfMedicationGiven;
        }

        public void setExcessPillsRemaining(Integer excessPillsRemaining) {
            this.excessPillsRemaining = excessPillsRemaining;
        }

        public void setFrontCover(Integer frontCover) {
            this.frontCover = frontCover;
        }

        public void setInsideCover(Integer insideCover) {
            this.insideCover = insideCover;
        }

        public void setNoOfSmsOnHandset(Integer noOfSmsOnHandset) {
            this.noOfSmsOnHandset = noOfSmsOnHandset;
        }

        public void setRefillDate(String refillDate) {
            this.refillDate = refillDate;
        }

        public void setWeekOfTreatment(Integer weekOfTreatment) {
            this.weekOfTreatment = weekOfTreatment;
        }

        public String toJSONString() {
            // A plain GsonBuilder does not serialise nulls, so unset fields are left out. For
            // example, setting only weekOfTreatment to 2 gives {"weekOfTreatment":2}.
            Gson gson = new GsonBuilder().create();
            return gson.toJson(this, ExtraDataJson.class);
        }
    }

    /**
     * Each constant carries its day count, for example DAYS_28.getDays() returns 28.
     */
    public enum DaysOfMedication {
        DAYS_14(14),
        DAYS_28(28),
        DAYS_56(56);

        int days;

        DaysOfMedication(int days) {
            this.days = days;
        }

        public int getDays() {
            return days;
        }
    }

    /**
     * The codes start at 0, so NO_MAP is 0 and MAP is 1.
     */
    public enum RefillFrontCover {
        NO_MAP(0),
        MAP(1);

        int coverType;

        RefillFrontCover(int coverType) {
            this.coverType = coverType;
        }

        public int getCoverType() {
            return coverType;
        }
    }

    /**
     * The codes are zero-based: STICKER_1 maps to 0 and STICKER_2 to 1.
     */
    public enum RefillInsideCover {
        STICKER_1(0),
        STICKER_2(1);

        int stickerType;

        RefillInsideCover(int stickerType) {
            this.stickerType = stickerType;
        }

        public int getStickerType() {
            return stickerType;
        }
    }
}
