/*
 * Episode document record with disease and doctor details, who added it and when, plus its detail
 * entries.
 */
package org.belneren.mobile99dots.models.ui

data class EpisodeDocument(
        val id: Long,
        val diseaseId: Long,
        val doctorName: String,
        val doctorPhone: String,
        val notes: String,
        val addedOn: String,
        val addedById: Long,
        val addedByType: String,
        val episodeDocumentDetailsList: List<EpisodeDocumentDetails>
)
