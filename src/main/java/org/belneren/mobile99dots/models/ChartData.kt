/*
 * Groups five chart configurations, each read from its own JSON key, into one object.
 */
package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class ChartData(
        @SerializedName("adherenceMethodGraph")
        val adherenceMethodGraph: ChartConfigData,
        @SerializedName("averageAdherenceGraph")
        val averageAdherenceGraph: ChartConfigData,
        @SerializedName("todaysAdherenceGraph")
        val todaysAdherenceGraph: ChartConfigData,
        @SerializedName("pendingDosesGraph")
        val pendingDosesGraph: ChartConfigData,
        @SerializedName("dashboardLinkGraph")
        val dashboardLinkGraph: ChartConfigData
)
