package org.belneren.mobile99dots.models.ui

/**
 * Records of a patient's episode.
 * @property episodeId Long id of the episode
 * @property episodeDocumentList List<EpisodeDocument> document details of an episode
 */
data class PatientRecords(
        val episodeId : Long,
        val episodeDocumentList: List<EpisodeDocument>
)
