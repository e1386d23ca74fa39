package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Envelope for active patient figures: success flag, nullable patient data and nullable error
 * string, mapped by Gson and parcelable.
 */
@Parcel
data class AdherenceSummaryPatientsDetails (@SerializedName("success") val success: Boolean,
                                            @SerializedName("data") val data: ActivePatientData?,
                                            @SerializedName("error") val error: String?)
