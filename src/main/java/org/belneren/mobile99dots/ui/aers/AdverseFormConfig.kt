/*
 * Describes one follow-up form of an event.
 */
package org.belneren.mobile99dots.ui.aers

import com.google.gson.annotations.SerializedName

class AdverseFormConfig {
    @SerializedName("formName")
    val formName: String? = null

    @SerializedName("order")
    val order: Int = 0

    /**
     * Non-null once the form is filled.
     */
    @SerializedName("id")
    val id: Long? = null
}
