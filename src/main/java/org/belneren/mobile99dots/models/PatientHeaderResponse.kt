/*
 * Every field defaults to null, so a no-argument instance can be built.
 */
package org.belneren.mobile99dots.models

data class PatientHeaderResponse(
    var title: String? = null,
    var patient: Patient? = null,
    var episodes: List<Int>? = null,
    var overview: List<KeyValuePair>? = null
)
