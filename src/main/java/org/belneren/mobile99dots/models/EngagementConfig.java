/*
 * Holds the IVR settings: whether IVR is active, its language and its time of day. Gson maps these
 * from JSON keys with the same names, and the @Parcel annotation lets the object be parcelled.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class EngagementConfig {

    /**
     * The fields are package-private so the parcel wrapper in this package can read and set them
     * directly.
     */
    @SerializedName("ivrActive")
    boolean ivrActive;

    @SerializedName("ivrLanguage")
    String ivrLanguage;

    @SerializedName("ivrTimeOfDay")
    String ivrTimeOfDay;

    public String getIvrLanguage() {
        return ivrLanguage;
    }

    public String getIvrTimeOfDay() {
        return ivrTimeOfDay;
    }

    public boolean isIvrActive() {
        return ivrActive;
    }

    public void setIvrActive(boolean ivrActive) {
        this.ivrActive = ivrActive;
    }

    public void setIvrLanguage(String ivrLanguage) {
        this.ivrLanguage = ivrLanguage;
    }

    public void setIvrTimeOfDay(String ivrTimeOfDay) {
        this.ivrTimeOfDay = ivrTimeOfDay;
    }
}
