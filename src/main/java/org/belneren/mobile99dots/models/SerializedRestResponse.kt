/*
 * Counterpart of RestResponse with Gson key names, covariant in T, with nullable data and a
 * non-null error.
 */
package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

data class SerializedRestResponse<out T>
    (
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: T?,
    @SerializedName("error") val error: SerializedErrorResponse
)
