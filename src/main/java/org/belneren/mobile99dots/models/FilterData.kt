package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Holds three separate lists of value and text pairs, read from the patientFilters, diseaseFilters
 * and adherenceFilters keys.
 */
@Parcel
data class FilterData(
        @SerializedName("patientFilters")
        val patientFilters: List<FilterConfigData>,
        @SerializedName("diseaseFilters")
        val diseaseFilters: List<FilterConfigData>,
        @SerializedName("adherenceFilters")
        val adherenceFilters: List<FilterConfigData>
)
