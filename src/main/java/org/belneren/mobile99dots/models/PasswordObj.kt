/*
 * Holds a required password and a nullable username, both reassignable.
 */
package org.belneren.mobile99dots.models

data class PasswordObj
    (
    var password: String,
    var username: String?
)
