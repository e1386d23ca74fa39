/*
 * Holds a single url string, Gson-mapped from "url" and Parceler-serializable.
 */
package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
data class UrlData(
        @SerializedName("url")
        val url: String)
