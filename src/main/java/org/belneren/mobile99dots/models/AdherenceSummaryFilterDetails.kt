package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Envelope for filter results: Gson fills the success flag, optional filter data and optional
 * error string from matching JSON keys.
 */
@Parcel
data class AdherenceSummaryFilterDetails (@SerializedName("success") val success: Boolean,
                                           @SerializedName("data") val data: FilterData?,
                                           @SerializedName("error") val error: String?)
