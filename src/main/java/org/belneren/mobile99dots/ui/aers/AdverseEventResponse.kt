/*
 * Wraps the event list returned for a patient.
 */
package org.belneren.mobile99dots.ui.aers

import com.google.gson.annotations.SerializedName

class AdverseEventResponse {

    @SerializedName("aersStatusList")
    val aersStatusList = emptyList<AdverseEventConfigResponse>()

}
