/*
 * Holds one adverse event as Gson parses it, keeping defaults for missing fields.
 */
package org.belneren.mobile99dots.ui.aers

import com.google.gson.annotations.SerializedName

class AdverseEventConfigResponse {

    @SerializedName("adverseEventId")
    val adverseEventId: Long = 0

    @SerializedName("onsetDate")
    val onsetDate: String? = null

    @SerializedName("outcomeDate")
    val outcomeDate: String? = null

    /**
     * Mutable because the adapter sorts it in place by order.
     */
    @SerializedName("formConfigs")
    val formConfigs: MutableList<AdverseFormConfig> = mutableListOf()
}
