package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Pairs a value string with its display text, both read from JSON keys.
 */
@Parcel
data class FilterConfigData(
        @SerializedName("value")
        val value: String,
        @SerializedName("text")
        val text: String
)
