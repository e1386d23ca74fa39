package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Holds a graph response as a success flag plus nullable graph data and nullable error message,
 * read by Gson.
 */
@Parcel
data class AdherenceSummaryGraphDetails(@SerializedName("success") val success: Boolean,
                                        @SerializedName("data") val data: GraphData?,
                                        @SerializedName("error") val error: String?)
