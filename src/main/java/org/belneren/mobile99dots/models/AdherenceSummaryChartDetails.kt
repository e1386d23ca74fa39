package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Wraps a chart response: a success flag, chart data that may be null, and a nullable error
 * message, parsed by Gson.
 */
@Parcel
data class AdherenceSummaryChartDetails (@SerializedName("success") val success: Boolean,
                                         @SerializedName("data") val data: ChartData?,
                                         @SerializedName("error") val error: String?)
