package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

/**
 * Holds series numbers, labels and colour strings as three separate lists read from matching JSON
 * keys.
 */
data class GraphData(
        @SerializedName("series")
        val series : List<Int>,
        @SerializedName("labels")
        val labels : List<String>,
        @SerializedName("colors")
        val colors : List<String>
)
