/*
 * Holds one form field's changed value together with the view that produced it, its section,
 * edit-mode patient value and optional extra string data.
 */
package org.belneren.mobile99dots.ui.custom

import android.view.View
import org.belneren.mobile99dots.models.custom.FormModel

data class ComponentValueChangeModel (
    val field: FormModel.Form.Field,
    val value: Any,
    val patientValuesForEditMode : String?,
    val section: String?,
    val view: View,
    val extraData: Map<String, String>? = null
)
