/*
 * Shows a form field as one line of HTML text, with the label in grey followed by the value in
 * black. Both parts are HTML-escaped, and a missing value is shown as a dash. The built markup is
 * kept in value and then parsed into the displayed text.
 */
package org.belneren.mobile99dots.ui.custom

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import javax.inject.Inject
import org.belneren.mobile99dots.models.custom.FormModel

class EWLabel
@Inject
constructor(context: Context,
            field: FormModel.Form.Field,
            section: String,
            fieldValue: String?): AppCompatTextView(context) {

    private val field: FormModel.Form.Field = field
    private val section: String = section
    private val fieldValue: String? = fieldValue
    var value: String?

    init {
        textSize = 16f
        // A missing value is shown as a dash
        value = "<font color=#8C8C97>${TextUtils.htmlEncode("${field.label}")}:  </font> <font color=#000000>${fieldValue?.let { TextUtils.htmlEncode(it) } ?: "-"}</font>"
        // The non-null assertion holds because value was assigned just above. The legacy HTML mode
        // turns the font tags into colored spans.
        text = HtmlCompat.fromHtml(value!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
