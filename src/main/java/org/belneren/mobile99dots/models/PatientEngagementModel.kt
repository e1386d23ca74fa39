/*
 * Per-patient engagement settings, where omitted arguments default to SMS, "No" for active, and
 * 07:00 AM.
 */
package org.belneren.mobile99dots.models

data class PatientEngagementModel
    (
    val patientId: Int,
    val type: EngagementType = EngagementType.SMS,
    val active: String = "No",
    val timeOfDay: String = "07:00 AM",
    val language: String?,
    val time: String
)
