/*
 * Gson-mapped response giving a number and whether it is primary and verified.
 */
package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

data class VerifyOtpResponse(
    @SerializedName("number")
    val number: String,
    @SerializedName("primary")
    val primary: Boolean,
    @SerializedName("verified")
    val verified: Boolean
)
