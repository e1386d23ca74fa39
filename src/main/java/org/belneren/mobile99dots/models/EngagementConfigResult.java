/*
 * Wraps a JSON object whose engagementConfig key holds an EngagementConfig, so Gson can parse a
 * reply that nests the settings one level down.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.annotations.SerializedName;

public class EngagementConfigResult {

    @SerializedName("engagementConfig")
    EngagementConfig engagementConfig;

    public EngagementConfig getEngagementConfig() {
        return engagementConfig;
    }

    public void setEngagementConfig(EngagementConfig engagementConfig) {
        this.engagementConfig = engagementConfig;
    }
}
