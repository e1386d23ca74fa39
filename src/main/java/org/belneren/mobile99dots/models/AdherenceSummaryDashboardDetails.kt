package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Wraps a dashboard response from JSON: success flag, nullable URL data payload and nullable error
 * text, parcelable through Parceler.
 */
@Parcel
data class AdherenceSummaryDashboardDetails (@SerializedName("success") val success: Boolean,
                                             @SerializedName("data") val data: UrlData?,
                                             @SerializedName("error") val error: String?)
