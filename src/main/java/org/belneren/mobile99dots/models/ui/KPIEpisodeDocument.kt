/*
 * Serializable data record tying a KPI to one document's file, date and approval.
 */
package org.belneren.mobile99dots.models.ui

import java.io.Serializable

/**
 * Only docRequiredName and isApproved accept null.
 */
data class KPIEpisodeDocument (
        val kpiName: String,
        val docRequired: Boolean,
        val docRequiredName: String?,
        val documentId: Long,
        val addedOn: String,
        val fileUrl: String,
        val isApproved: Boolean?,
        val kpiId: String,
        val kpiEntityLinkageId: String
): Serializable
