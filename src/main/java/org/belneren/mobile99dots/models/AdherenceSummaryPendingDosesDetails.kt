package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Wraps a pending doses response: success flag and nullable dose data, while the error field here
 * is declared as a non-null string.
 */
@Parcel
data class AdherenceSummaryPendingDosesDetails(@SerializedName("success") val success: Boolean,
                                               @SerializedName("data") val data: PendingDoseData?,
                                               @SerializedName("error") val error: String)
