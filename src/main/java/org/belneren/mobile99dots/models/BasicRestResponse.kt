/*
 * Defines a generic REST reply: a nullable success flag, an untyped data payload and a nested
 * error with message and code.
 */
package org.belneren.mobile99dots.models

data class BasicRestResponse(
        val success: Boolean? = null,
        val data: Any? = null,
        val error: ErrorResponse? = null
) {
    /**
     * All fields default to null, so an error can be built without a message or a code.
     */
    data class ErrorResponse(
            val message: String? = null,
            val code: String? = null
    )
}
