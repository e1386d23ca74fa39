package org.belneren.mobile99dots.models

/**
 * Both fields default to empty strings, not null; the nested BasicRestResponse.ErrorResponse
 * defaults to null instead.
 */
class ErrorResponse(val message: String = "", val code: String = "")
