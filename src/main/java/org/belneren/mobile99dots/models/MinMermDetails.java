/*
 * Holds only a last-seen string and a battery level for a merm record. It can be filled by the
 * constructor, the setters or Gson.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.annotations.SerializedName;

/**
 * model class for merm details of an user.
 */
public class MinMermDetails {

    /**
     * Gson writes batteryLevel and also reads lastBattery, the key Gson gives
     * MermDetails.lastBattery. That JSON can therefore be read into this class.
     */
    @SerializedName(value = "batteryLevel", alternate = "lastBattery")
    String batteryLevel;
    String lastSeen;

    public MinMermDetails () {
    }

    /**
     * The constructor takes lastSeen first, then batteryLevel.
     */
    public MinMermDetails (String lastSeen, String batteryLevel) {
        this.lastSeen = lastSeen;
        this.batteryLevel = batteryLevel;
    }

    public String getBatteryLevel () {

        return batteryLevel;
    }

    public String getLastSeen () {
        return lastSeen;
    }

    public void setBatteryLevel (String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setLastSeen (String lastSeen) {
        this.lastSeen = lastSeen;
    }
}
