/*
 * Adds a property on nullable strings that is true when the receiver is null or has zero length.
 */
package org.belneren.mobile99dots.extensions

val String?.isNullOrEmpty: Boolean
    get() = this == null || this.isEmpty()
