/*
 * Pending-dose summary that combines PatientData rows, a pending count and bar graph data.
 */
package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import org.parceler.Parcel

/**
 * tableItems is a mutable java.util.ArrayList, so its contents can change even though the property
 * is val.
 */
@Parcel
data class PendingDoseData
    (
    @SerializedName("tableItems")
    val tableItems: ArrayList<PatientData>,
    @SerializedName("noPendingDoses")
    val noPendingDoses: Int,
    @SerializedName("barGraphData")
    val barGraphData: GraphData
)
