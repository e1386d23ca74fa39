/*
 * Holds an entity id, a video id and a review status, all as strings. Lombok's @Data generates the
 * accessors, equals, hashCode and toString, and @NoArgsConstructor adds an empty constructor.
 */
package org.belneren.mobile99dots.models;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class UpdateVotStatusRequest {
    String entityId;
    String videoId;
    String videoReviewStatus;


    public UpdateVotStatusRequest(String entityId, String videoId, String videoReviewStatus) {
        this.entityId = entityId;
        this.videoId = videoId;
        this.videoReviewStatus = videoReviewStatus;
    }

    /**
     * Converts the ints to decimal text, so entityId 42 becomes "42", and passes the status
     * through unchanged.
     */
    public UpdateVotStatusRequest(int entityId, int videoId, String videoReviewStatus) {
        this.entityId = String.valueOf(entityId);
        this.videoId = String.valueOf(videoId);
        this.videoReviewStatus = videoReviewStatus;
    }
}
