/*
 * Describes one chart, with its JSON keys mapped by Gson's @SerializedName.
 */
package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class ChartConfigData(
        @SerializedName("name")
        val name: String,
        @SerializedName("chartType")
        val chartType: String,
        @SerializedName("url")
        val url: String,
        @SerializedName("supportedAdherenceTypes")
        val supportedAdherenceTypes: List<String>,
        @SerializedName("helpText")
        val helpText: String,
        @SerializedName("position")
        val position: Int
)
