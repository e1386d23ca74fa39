/*
 * Pairs a document linkage id with an approval flag; Lombok adds accessors, equals, hashCode and a
 * no-argument constructor.
 */
package org.belneren.mobile99dots.models;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ValidateEntityDocument {
    String kpiEntityDocumentLinkageId;
    boolean isApproved;


    public ValidateEntityDocument(String kpiEntityDocumentLinkageId, boolean isApproved) {
        this.kpiEntityDocumentLinkageId = kpiEntityDocumentLinkageId;
        this.isApproved = isApproved;
    }
}
