/*
 * Carries a patient count, a message and a url, filled from JSON keys with the same names.
 */
package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
data class PatientData
    (
    @SerializedName("patientCount")
    val patientCount: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("url")
    val url: String
)
