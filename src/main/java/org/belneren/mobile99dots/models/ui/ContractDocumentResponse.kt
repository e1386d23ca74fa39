/*
 * Wraps the list of contract documents, one per reporting unit id.
 */
package org.belneren.mobile99dots.models.ui

data class ContractDocumentResponse(
        val contractDocuments: List<ContractDocument>
)
