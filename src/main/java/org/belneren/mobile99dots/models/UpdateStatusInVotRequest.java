/*
 * Builds a status update in which both ints are stored as decimal strings, so 3 becomes "3". Gson
 * writes newStatus under the key new_status.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.annotations.SerializedName;

public class UpdateStatusInVotRequest {

    @SerializedName("new_status")
    String newStatus;

    String videoId;

    public UpdateStatusInVotRequest(int newStatus, int videoId) {
        this.newStatus = String.valueOf(newStatus);
        this.videoId = String.valueOf(videoId);
    }

}
