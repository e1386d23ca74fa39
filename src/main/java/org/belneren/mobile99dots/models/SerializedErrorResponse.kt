/*
 * Plain class with no generated equals, holding JSON message and code.
 */
package org.belneren.mobile99dots.models

import com.google.gson.annotations.SerializedName

class SerializedErrorResponse(
    @SerializedName("message") val message: String,
    @SerializedName("code") val code: String
)
