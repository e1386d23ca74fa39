package org.belneren.mobile99dots.models;

/**
 * Payload of the engagement update reply. Callers read only the wrapper's success and message,
 * so no field is mapped.
 */
public class EditEngagementConfigResponse {
}
