/*
 * Plain data record for one episode document, with a nullable approval flag.
 */
package org.belneren.mobile99dots.models.ui

data class EpisodeDocumentDetails (
        val id : Long,
        val episodeDocumentId : Long,
        val type : String,
        val fileUrl : String,
        val dateOfRecord : String,
        val isApproved : Boolean?
)
