/*
 * Generic result envelope where data may be null but error is non-null.
 */
package org.belneren.mobile99dots.models

data class RestResponse<out T>(val success: Boolean, val data: T?, val error: ErrorResponse)
