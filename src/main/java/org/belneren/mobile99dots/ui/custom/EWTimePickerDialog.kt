/*
 * Builds a time form field as a vertical layout: a label sits above a row that holds a read-only
 * text box and a button. The button opens the platform TimePickerDialog, starting at the current
 * time. The picked time is written as HH:mm into both the box and value, then published on
 * timeChange. During construction, a preset HH:mm:ss time is converted for display and validate
 * runs. Changes to other fields arrive through onComponentValueChanged, which can show or hide
 * this view and then revalidate it.
 */
package org.belneren.mobile99dots.ui.custom

import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.gson.JsonParser
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.utils.FormUtil

class EWTimePickerDialog(context: Context,
            field: FormModel.Form.Field,
            section: String,
            dependencies: List<FormModel.Form.FieldDependency?>?,
            initialTime: String?): LinearLayout(context) {

    private var timeInput: EditText? = null
    private var pickButton: Button? = null
    private var labelView: TextView? = null

    private val field: FormModel.Form.Field = field
    private val section: String = section
    private val initialTime = initialTime

    /**
     * Preset times must use the HH:mm:ss form; for example, "14:05:30" parses and displayFormat
     * shows it as "14:05".
     */
    private val parseFormat = SimpleDateFormat("HH:mm:ss")
    private val displayFormat = SimpleDateFormat("HH:mm")

    private var value: String? = null
    private val dependencies: List<FormModel.Form.FieldDependency?>? = dependencies

    /**
     * Emits only when the user picks a time, never for the preset time. Each event carries the
     * field, the new value, the preset time, the section and this view.
     */
    val timeChange: PublishSubject<ComponentValueChangeModel> = PublishSubject.create()

    /**
     * The hour arrives as 0 to 23 and is zero-padded, so 9 and 5 become "09:05". Value is read
     * back from the box so it matches what is shown. Resetting the label color clears any earlier
     * error red before the event is sent.
     */
    val timePickerListener = TimePickerDialog.OnTimeSetListener {
        view: TimePicker?, hour: Int, minute: Int ->
            timeInput?.setText(String.format("%02d:%02d", hour, minute))
            value = timeInput?.text?.toString()

            resetLabelColor()
            timeChange.onNext(
                ComponentValueChangeModel(
                    field,
                    value ?: "",
                    this.initialTime,
                    section,
                    this
                )
            )
    }

    init {
        val layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(
                0,
                30,
                0,
                0
        )
        setLayoutParams(layoutParams)
        orientation = VERTICAL
        // Comparing to false means a null isVisible leaves the view shown.
        if (field.isVisible == false) {
            visibility = View.GONE
        }

        val params = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)
        timeInput = EditText(context)
        // With focus off, the keyboard cannot edit the box, so the picker is the only way to set a
        // time.
        timeInput?.isFocusable = false
        timeInput?.layoutParams = params

        pickButton = Button(context)
        val buttonParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)

        pickButton?.id = ViewCompat.generateViewId()
        pickButton?.hint = "Choose Time"
        pickButton?.setHintTextColor(ContextCompat.getColor(context, R.color.black))
        pickButton?.layoutParams = buttonParams

        pickButton?.setOnClickListener {
            val instance = Calendar.getInstance()
            // Passing false selects a 12-hour picker with AM/PM, but the listener still receives a
            // 24-hour hour, so the stored text stays 24-hour.
            val timePicker = TimePickerDialog(
                context,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                timePickerListener,
                instance.get(Calendar.HOUR_OF_DAY),
                instance.get(Calendar.MINUTE),
                false)

            timePicker.window?.setBackgroundDrawableResource(android.R.color.transparent)
            timePicker.show()
        }

        val fieldContainer = LinearLayout(context)
        fieldContainer.orientation = HORIZONTAL
        // A zero width with weight 1 makes the box and the button split the row equally; the same
        // params object serves both.
        val timeParams = LinearLayout.LayoutParams(
                0,
                LayoutParams.MATCH_PARENT,
                1f)
        fieldContainer.addView(
                timeInput,
                timeParams)
        fieldContainer.addView(
                pickButton,
                timeParams)

        labelView = TextView(context)

        val labelViewParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)

        labelView?.id = ViewCompat.generateViewId()
        labelView?.setTextColor(ContextCompat.getColor(context, R.color.black))
        labelView?.textSize = 16f
        labelView?.text = field.label

        addView(labelView, labelViewParams)
        addView(fieldContainer)

        if (field.isVisible == false) {
            visibility = View.GONE
        }

        // A null isDisabled leaves the controls enabled.
        if (field.isDisabled != null) {
            if (field.isDisabled) {
                setIsEnabled(false)
            }
        }

        // The preset time is applied before validate, so a valid preset satisfies Required checks.
        // An empty required field turns its label red as soon as the view is built.
        applyInitialTime()
        validate()
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, returns an empty string in place of the
     * stored time.
     */
    fun getValue(): String? {
        return if (visibility == View.VISIBLE) {
            value
        } else ""
    }

    fun resetLabelColor() {
        labelView?.setTextColor(Color.BLACK)
    }

    fun onComponentValueChanged(componentValueChangeModel: ComponentValueChangeModel) {
        applyDependencies(componentValueChangeModel)
    }

    /**
     * When parsing fails, both the box and value stay as they were (empty and null at
     * construction).
     */
    fun applyInitialTime() {
        if (initialTime != null) {
            try {
                val date = parseFormat.parse(initialTime)
                timeInput?.setText(displayFormat.format(date))
                value = timeInput?.text?.toString()
            } catch (exception: Exception) {
                // An unparseable initial time leaves the field empty
            }
        }
    }

    /**
     * A GONE field always passes. The "Required" rules under validations.and are checked first,
     * then isRequired. The first failure marks the label and returns false.
     */
    fun validate(): Boolean {
        if (visibility == View.GONE) {
            return true
        }

        field.validations?.and?.let {
            for (condition in it) {
                when (condition.type) {
                    "Required" -> {
                        if (TextUtils.isEmpty(value)) {
                            setErrorMessage(condition.errorMessage)
                            return false
                        }
                    }
                }
            }
        }

        if (field.isRequired == true && TextUtils.isEmpty(value)) {
            setErrorMessage(context.getString(R.string.error_field_required))
            return false
        }

        return true
    }

    /**
     * Marks the error by turning the label red; the next time pick undoes this through
     * resetLabelColor.
     */
    fun setErrorMessage(message: String) {
        labelView?.setTextColor(Color.RED)
    }

    fun setIsEnabled(isEnabled: Boolean) {
        timeInput?.isEnabled = isEnabled
        pickButton?.isEnabled = isEnabled
    }

    /**
     * Acts only on dependencies whose section and field name match this view, and only on lookups
     * that watch the field that changed. With no key map, the view is shown when expectedValues
     * contains the new value, as decided by FormUtil.containsValue, and hidden otherwise. With a
     * key map, the value must parse as a JSON object. The text box's own visibility is switched
     * along with the view.
     */
    private fun applyDependencies(valueModel: ComponentValueChangeModel) {
        if (dependencies != null) {
            for (dependency in dependencies) {
                if (dependency?.formPart == section && dependency.field == field.name) {
                    dependency.lookups?.let {
                        for (lookup in it) {
                            if (lookup != null && lookup.formPart == valueModel.section && lookup.field == valueModel.field.name) {
                                if (lookup.objectKeyAndValues == null) {
                                    if (lookup.expectedValues != null &&
                                        FormUtil.containsValue(lookup.expectedValues,
                                            valueModel.value)) {
                                        visibility = View.VISIBLE
                                        timeInput?.visibility = View.VISIBLE
                                    } else {
                                        visibility = View.GONE
                                        timeInput?.visibility = View.GONE
                                    }
                                } else {
                                    var count = 0
                                    try {

                                        // If the value is not a JSON object, or a matched key does
                                        // not hold a plain string, an exception is thrown. The
                                        // catch then leaves the visibility as it was.
                                        val valueJson = JsonParser().parse(valueModel.value.toString()).asJsonObject
                                        for (objectValue in lookup.objectKeyAndValues.entries) {
                                            if (valueJson.has(objectValue.key) &&
                                                objectValue.value.contains(valueJson.get(objectValue.key).asString)) {
                                                count++
                                            }
                                        }

                                        // A key counts when the JSON has it and its string is in
                                        // that key's accepted values. Example: with two keys and
                                        // one match, count is 1. The field is shown only if
                                        // anyObjectKeyValue is true; two matches show it either
                                        // way.
                                        if ((count != 0 && lookup.anyObjectKeyValue == true) || count ==
                                                lookup.objectKeyAndValues.size) {
                                            visibility = View.VISIBLE
                                            timeInput?.visibility = View.VISIBLE
                                        } else {
                                            visibility = View.GONE
                                            timeInput?.visibility = View.GONE
                                        }
                                    } catch (exception: Exception) {
                                        // A value that is not a JSON object leaves the visibility unchanged
                                    }
                                }

                                // Runs after every matching lookup, so a field that has just been
                                // hidden stops failing and one that has just been shown is checked
                                // again.
                                validate()
                            }
                        }
                    }
                }
            }
        }
    }
}
