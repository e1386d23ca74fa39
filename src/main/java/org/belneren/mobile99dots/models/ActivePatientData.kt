/*
 * Carries a user name with active and DAT patient figures, all kept as strings, mapped from JSON
 * keys by Gson and parcelable via Parceler.
 */
package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@SuppressWarnings("unused")
@Parcel
data class ActivePatientData(@SerializedName("userName") val userName: String,
                              @SerializedName("activePatients") val activePatients: String,
                              @SerializedName("activeDATPatients") val activeDATPatients: String)
