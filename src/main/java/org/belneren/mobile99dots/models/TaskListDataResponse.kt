/*
 * Task list envelope whose data and success flag are both nullable.
 */
package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

data class TaskListDataResponse(
    @SerializedName("data") val data: Data? = null,
    @SerializedName("success") val success: Boolean? = null
) {
    /**
     * Uses capitalised JSON keys, and columns and patients are lists of string-to-string maps.
     */
    data class Data
        (
        @SerializedName("TotalPatients") val totalPatients: Int?,
        @SerializedName("Columns") val columns: List<Map<String, String>>?,
        @SerializedName("Patients") val patients: List<Map<String, String>>?
    )
}
