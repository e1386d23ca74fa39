/*
 * Builds a vertical form field made of a label and one checkbox per option, keeping the keys of
 * checked options in `selectedKeys` and publishing each change through a `PublishSubject`.
 * Construction adds the views, applies the disabled state and initial values, then validates.
 * Changes from other fields arrive through `onComponentValueChanged`, which can set a
 * dependency-driven required flag and switch visibility from lookups. Hiding emits an empty
 * selection. `addValueToJson` writes the selection only while the group is visible, and `validate`
 * turns the label red when a required selection is missing.
 */
package org.belneren.mobile99dots.ui.custom

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.rxjava3.subjects.PublishSubject
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.LinearLayoutParamsCustom
import org.belneren.mobile99dots.ui.custom.component.EWCustomCheckBox
import org.belneren.mobile99dots.utils.FormUtil

class EWCheckboxGroup(
        context: Context,
        private val field: FormModel.Form.Field,
        private val section: String,
        private val visibilityDependencies: List<FormModel.Form.FieldDependency>?,
        private val enableDependencies: List<FormModel.Form.FieldDependency>?,
        private val lookupDependencies: List<FormModel.Form.FieldDependency>?,
        private val valueDependencies: List<FormModel.Form.FieldDependency>?,
        private val initialValues: List<String>?
) : LinearLayout(context) {

    val viewCache = mutableMapOf<Int, View>()

    /**
     * Stays null until a value-dependency lookup with expected values matches; after that, true
     * makes `validate` demand a selection.
     */
    private var isRequiredByDependency: Boolean? = null
    /**
     * Set only by `applyInitialValues` when there is a single checkbox, to "true" or "false".
     * `validate` and `scheduleValueEmit` read it alongside `selectedKeys`.
     */
    private var selectedValue: String? = null
    private val valueChangeSubject = PublishSubject.create<ComponentValueChangeModel>()
    /**
     * Keys of checked options, in the order they were checked. Unchecking removes the first equal
     * entry.
     */
    private val selectedKeys = mutableListOf<String>()
    /**
     * Checkboxes in option order; used to fill the grid and to enable them or apply initial
     * values.
     */
    private val checkBoxes = mutableListOf<CheckBox>()

    private var labelView: TextView? = null

    /**
     * A PublishSubject does not replay, so subscribers get only events emitted after they
     * subscribe. Events fired during `init` reach no one; `scheduleValueEmit` exists to re-send
     * them.
     */
    val checkedChangeListener: PublishSubject<ComponentValueChangeModel>
        get() = valueChangeSubject

    init {
        // The group fills the width; the 30 px top margin separates this group from the field
        // above.
        this.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, 30, 0, 0)
        }
        // FormUtil builds the label, and its view is kept as a TextView so `showLabelError` and
        // `resetLabelColor` can recolour it.
        val editTextLayout: LinearLayoutParamsCustom = FormUtil.createHintedTextView(context, field.label)
        labelView = editTextLayout.view as TextView?
        orientation = VERTICAL
        // GONE removes the group from layout, and `validate` treats a GONE group as valid.
        if (field.isVisible == false) visibility = View.GONE

        // One checkbox per option map, with the map's "Value" entry as its visible text.
        field.optionsWithKeyValue?.forEach { option ->
            run {
                val checkBox = EWCustomCheckBox(context)
                checkBox.apply {
                    text = option["Value"]
                    // The stored key is "ValueKey" when present, otherwise "Key"
                    setOnCheckedChangeListener { _, isChecked: Boolean ->
                        if (isChecked) {
                            if (option.containsKey("ValueKey")) {
                                option["ValueKey"]?.let { selectedKeys.add(it) }
                            } else {
                                option["Key"]?.let { selectedKeys.add(it) }
                            }
                        } else {
                            if (option.containsKey("ValueKey")) {
                                selectedKeys.remove(option["ValueKey"])
                            } else {
                                selectedKeys.remove(option["Key"])
                            }
                        }
                        // Fires on every check change, including those made by
                        // `applyInitialValues` during construction.
                        valueChangeSubject.onNext(
                                ComponentValueChangeModel(
                                        field,
                                        selectedKeys,
                                        initialValues?.joinToString(""),
                                        section,
                                        this@EWCheckboxGroup
                                )
                        )
                    }
                    checkBoxes.add(this)
                }
            }
        }
        // A single-column grid stacks the checkboxes vertically with default spacing.
        val checkBoxGrid = GridLayout(context)
        checkBoxGrid.columnCount = 1
        checkBoxGrid.useDefaultMargins = true
        checkBoxes.forEach { checkBoxGrid.addView(it) }
        // The label is added before the grid so it sits above the checkboxes.
        addView(labelView)
        addView(checkBoxGrid)
        if (field.isVisible == false) visibility = View.GONE
        if (field.isDisabled == true) {
            setIsEnabled(false)
        }
        // Initial values are applied after the listeners are attached, so boxes checked here also
        // add their keys to `selectedKeys`. `validate` then sets the label colour.
        applyInitialValues()
        validate()
    }

    /**
     * Handles only dependencies declared for this field (same section and name) whose lookups name
     * the field that just changed. Each matching lookup with expected values overwrites
     * `isRequiredByDependency`, so the last match wins. Example: expected ["Yes"] and an incoming
     * value matching "Yes" makes the group required.
     */
    private fun applyValueDependencies(componentValueChangeModel: ComponentValueChangeModel) {
        valueDependencies?.forEach { fieldDependency ->
            run {
                if (fieldDependency != null &&
                        fieldDependency.formPart == section &&
                        fieldDependency.field == field.name) {
                    fieldDependency.lookups?.forEach { lookup ->
                        run {
                            if (lookup.formPart == componentValueChangeModel.section &&
                                    lookup.field == componentValueChangeModel.field.name) {
                                lookup.expectedValues?.let {
                                    isRequiredByDependency =
                                            FormUtil.containsValue(it, componentValueChangeModel.value)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same matching as `applyValueDependencies`, but the outcome shows or hides this
     * group through `setVisibilityAndEmit`. Several matching lookups apply in turn, and the last
     * one decides.
     */
    private fun applyVisibilityDependencies(componentValueChangeModel: ComponentValueChangeModel) {
        visibilityDependencies?.forEach { fieldDependency ->
            run {
                if (fieldDependency != null &&
                        fieldDependency.formPart == section &&
                        fieldDependency.field == field.name) {
                    fieldDependency.lookups?.forEach { lookup ->
                        run {
                            if (lookup != null &&
                                    lookup.formPart == componentValueChangeModel.section &&
                                    lookup.field == componentValueChangeModel.field.name) {
                                // In plain mode the group is visible only when expected values
                                // exist and contain the incoming value; otherwise it is hidden.
                                if (lookup.objectKeyAndValues == null) {
                                    if (lookup.expectedValues != null &&
                                            FormUtil.containsValue(lookup.expectedValues, componentValueChangeModel.value)) {
                                        setVisibilityAndEmit(View.VISIBLE)
                                    } else {
                                        setVisibilityAndEmit(View.GONE)
                                    }
                                } else {
                                    // Count the object keys whose value is among the expected ones
                                    try {
                                        // In object mode the incoming value is parsed as a JSON
                                        // object. If parsing or reading a key fails, the exception
                                        // is caught and visibility stays unchanged.
                                        val selectedObject = JsonParser()
                                                .parse(componentValueChangeModel.value.toString()).asJsonObject
                                        var containsCount = 0
                                        lookup.objectKeyAndValues.forEach { objectKeyAndValue ->
                                            run {
                                                // A listed key counts when the object has it and its
                                                // string value is among that key's allowed values.
                                                if (selectedObject.has(objectKeyAndValue.key) &&
                                                        objectKeyAndValue.value.contains(selectedObject.get(objectKeyAndValue.key).asString)) {
                                                    containsCount = containsCount.plus(1)
                                                }
                                            }
                                        }
                                        // `&&` binds tighter than `||`. Example with two listed
                                        // keys and one match: `anyObjectKeyValue` true shows the
                                        // group; false needs 2 matches, so it hides the group.
                                        if (containsCount != 0 && lookup.anyObjectKeyValue || containsCount == lookup.objectKeyAndValues.size) {
                                            setVisibilityAndEmit(View.VISIBLE)
                                        } else {
                                            setVisibilityAndEmit(View.GONE)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                // Re-validates after each matching lookup, because a newly hidden
                                // group becomes valid and a newly shown one may now fail.
                                validate()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun resetLabelColor() {
        labelView?.setTextColor(Color.BLACK)
    }

    private fun showLabelError() {
        labelView?.setTextColor(Color.RED)
    }

    /**
     * A single checkbox acts as a boolean: only "true" (any case) checks it, and any other value
     * unchecks it. With several checkboxes, each one whose displayed text appears in
     * `initialValues` is checked, so the match is on the text, not the key.
     */
    private fun applyInitialValues() {
        if (initialValues != null) {
            // A single checkbox is treated as a boolean toggle
            if (checkBoxes.size == 1) {
                if (initialValues.get(0).equals("false", true)) {
                    checkBoxes.get(0).isChecked = false
                    selectedValue = "false"
                } else if (initialValues.get(0).equals("true", true)) {
                    checkBoxes.get(0).isChecked = true
                    selectedValue = "true"
                } else {
                    checkBoxes.get(0).isChecked = false
                    selectedValue = "false"
                }
            } else {
                checkBoxes.forEach {
                    if (initialValues.contains(it.text))
                        it.isChecked = true
                }
            }
        }
    }

    /**
     * Disables only the checkboxes; the label and the group itself keep their state.
     */
    private fun setIsEnabled(isEnabled: Boolean) {
        checkBoxes.forEach {
            it.isEnabled = isEnabled
        }
    }

    /**
     * Writes nothing when the group is hidden or nothing is checked. One key is written as a plain
     * string and several as an array. Example: ["a"] gives "a", and ["a","b"] gives ["a","b"].
     */
    fun addValueToJson(jsonKey: String, jsonObject: JsonObject) {
        if (getVisibility() == View.VISIBLE) {
            if (selectedKeys.isNotEmpty()) {
                if (selectedKeys.size == 1)
                    jsonObject.add(jsonKey, Gson().toJsonTree(selectedKeys.get(0)))
                else
                    jsonObject.add(jsonKey, Gson().toJsonTree(selectedKeys).asJsonArray)

            }
        }
    }

    /**
     * The event is emitted before the visibility changes. Hiding sends an empty list, so
     * dependents see the group as having no selection.
     */
    fun setVisibilityAndEmit(visibility: Int) {
        if (visibility == View.GONE) {
            valueChangeSubject.onNext(
                    ComponentValueChangeModel(
                            field,
                            arrayListOf<String>(),
                            initialValues?.joinToString(""),
                            section,
                            this@EWCheckboxGroup
                    )
            )
        } else valueChangeSubject.onNext(
                ComponentValueChangeModel(
                        field,
                        selectedKeys,
                        initialValues?.joinToString(""),
                        section,
                        this@EWCheckboxGroup
                )
        )
        setVisibility(visibility)
    }

    /**
     * Re-sends the initial state 20 ms later on the calling thread's looper, giving subscribers
     * time to attach. The no-argument Handler needs that thread to have a Looper. The event
     * carries `selectedValue` (or "") rather than `selectedKeys`.
     */
    fun scheduleValueEmit() {
        if (getVisibility() == View.VISIBLE && initialValues != null) {
            val handler = Handler()
            handler.postDelayed({
                valueChangeSubject.onNext(
                        ComponentValueChangeModel(
                                field,
                                selectedValue
                                        ?: "",
                                initialValues.joinToString(""),
                                section,
                                this@EWCheckboxGroup
                        )
                )
            }, 20)
        }
    }

    /**
     * Events from this field itself are ignored, so the group never reacts to its own changes.
     */
    fun onComponentValueChanged(componentValueChangeModel: ComponentValueChangeModel) {
        if (componentValueChangeModel.field.name == field.name) {
            return
        }
        applyValueDependencies(componentValueChangeModel)
        applyVisibilityDependencies(componentValueChangeModel)
    }

    /**
     * Returns true and leaves the label colour unchanged while the group is GONE.
     */
    fun validate(): Boolean {
        if (getVisibility() == View.GONE) {
            return true
        }
        isRequiredByDependency?.let {
            // A requirement set by a dependency is checked before the field's own "Required" rule;
            // both pass when either `selectedValue` or `selectedKeys` holds a value.
            if (it && TextUtils.isEmpty(selectedValue) && selectedKeys.isEmpty()) {
                showLabelError()
                return false
            }
        }
        // Only validations whose type is "Required" are checked here; any other type passes.
        if (field.validations?.and != null) {
            field.validations?.and?.forEach { validation ->
                run {
                    if (validation.type == "Required") {
                        if (TextUtils.isEmpty(selectedValue) && selectedKeys.isEmpty()) {
                            showLabelError()
                            return false
                        }
                    }
                }
            }
        }
        // Reached only when every check passed, which clears any earlier red label.
        resetLabelColor()
        return true
    }

}
