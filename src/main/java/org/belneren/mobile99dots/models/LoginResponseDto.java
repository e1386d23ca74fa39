/*
 * Lombok @Data payload holding a User and the update requirement as a raw string.
 */
package org.belneren.mobile99dots.models;

import lombok.Data;

@SuppressWarnings("unused")
@Data
public class LoginResponseDto {

    User user;
    String updateRequirement;
}
