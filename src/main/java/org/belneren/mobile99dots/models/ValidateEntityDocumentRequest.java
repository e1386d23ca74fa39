/*
 * Wraps a list of ValidateEntityDocument entries in one object; Lombok @Data adds accessors, and
 * @NoArgsConstructor adds an empty constructor.
 */
package org.belneren.mobile99dots.models;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ValidateEntityDocumentRequest {
    List<ValidateEntityDocument> validateEntityDocumentRequests;


    public ValidateEntityDocumentRequest(List<ValidateEntityDocument> validateEntityDocumentRequests) {
        this.validateEntityDocumentRequests = validateEntityDocumentRequests;
    }
}
