/*
 * Links a reporting unit id to its KPI episode documents.
 */
package org.belneren.mobile99dots.models.ui

data class ContractDocument(
        val reportingUnitId: String,
        val kpiEpisodeDocuments: List<KPIEpisodeDocument>
)
