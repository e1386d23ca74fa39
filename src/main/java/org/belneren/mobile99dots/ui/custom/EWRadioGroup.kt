/*
 * A form radio group turns a field's key/value options into buttons: each option's "Value" becomes
 * a button label, and its "Key" is what gets stored as the selection. Construction adds the label,
 * the buttons and a hidden error view, applies an initial or default key, and then attaches its
 * own listeners. Changes from other components arrive through onValueChanged. There they pass
 * through the required, object, visibility, property and option dependencies, which may recheck a
 * button, hide the group, toggle enabled state or rebuild the options. Selection and visibility
 * changes are published as ComponentValueChangeModel items on the subject returned by
 * getCheckChangeListener.
 */
package org.belneren.mobile99dots.ui.custom

import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.gson.JsonParser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.reflect.Field
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.ui.custom.component.EWCustomRadioButton
import org.belneren.mobile99dots.utils.FormUtil
import org.belneren.mobile99dots.utils.Util

/**
 * Each dependency list is consulted only for entries whose formPart equals this group's formPart
 * and whose field equals field.name; initialValue is compared against option keys, not labels.
 */
class EWRadioGroup(context: Context,
                   private val field: FormModel.Form.Field,
                   private val orientation: Int,
                   private val formPart: String,
                   private val propertyDependencies: List<FormModel.Form.FieldDependency>?,
                   private val visibilityDependencies: List<FormModel.Form.FieldDependency>?,
                   private val objectDependencies: List<FormModel.Form.FieldDependency>?,
                   private val lookupDependencies: List<FormModel.Form.FieldDependency>?,
                   private val requiredDependencies: List<FormModel.Form.FieldDependency>?,
                   private val optionDependencies: List<FormModel.Form.FieldDependency>?,
                   private val initialValue: String?
) : RadioGroup(context), RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnTouchListener {
    /**
     * Both views are assigned in initView, so hideError, setErrorMessage and validate can only run
     * once initView has reached addErrorView.
     */
    private lateinit var labelView: TextView
    private lateinit var errorView: TextView
    /**
     * Captured once in initView and never reassigned; filterOptions always filters from this full
     * list, so a narrowed option set can widen again on a later change.
     */
    private var originalOptions: List<Map<String, String>>? = null
    /**
     * Holds the key of the chosen option, never its label; null means nothing is chosen.
     */
    private var selectedValue: String? = null
    /**
     * Stays null until a required dependency fires; true or false then overrides the field's own
     * "Required" validator in validate.
     */
    private var isRequired: Boolean? = null
    private val keyField = "Key"
    private val valueField = "Value"


    /**
     * Keyed by source field name, each entry records whether that field's last value satisfied its
     * visibility lookup.
     */
    private val visibilityStates = HashMap<String, Boolean>()
    /**
     * Last value seen from each source field, read by filterOptions; entries are overwritten but
     * never removed.
     */
    private val fieldValues = HashMap<String, Any?>()
    /**
     * A PublishSubject does not replay, so a subscriber sees only items emitted after it
     * subscribes.
     */
    private val checkChangeSubject = PublishSubject.create<ComponentValueChangeModel>()

    fun getCheckChangeListener(): PublishSubject<ComponentValueChangeModel> {
        return checkChangeSubject
    }

    /**
     * Reads "" whenever the group is GONE or INVISIBLE, so hidden groups contribute an empty value
     * even with a stored selection.
     */
    val value: String?
        get() = if (visibility == VISIBLE) selectedValue else ""

    init {
        initView()
    }

    /**
     * Applies matched property overrides in list order; a "Value" entry whose key has no option
     * returns from the whole method, so later entries in the same list are skipped.
     */
    private fun applyPropertyValues(propertyValueList: List<FormModel.Form.FieldDependency.PropertyValueList>) {
        for (propertyValue in propertyValueList) {
            when (propertyValue.property) {
                "IsDisabled" -> setIsEnabled(propertyValue.value.equals("false", ignoreCase = true))
                "InfoText" -> setErrorMessage(propertyValue.value)
                "Value" -> {
                    // "%current%" stands for the component's initialValue; any other text is taken
                    // as an option key.
                    val value = if (propertyValue.value.equals("%current%")) initialValue else propertyValue.value
                    val keyValue = field.optionsWithKeyValue.stream()
                        .filter { item: Map<String, String?> -> item[keyField].equals(value) }.findFirst().orElse(null)
                    val key = keyValue?.get(keyField)
                    val optionValue = keyValue?.get(valueField)
                    if (key == null || optionValue == null) {
                        return
                    }
                    // Checking the button with the matching label goes through RadioGroup, which
                    // fires onCheckedChanged once listeners are registered.
                    for (i in 0 until childCount) {
                        if (getChildAt(i) is RadioButton) {
                            val rButton = getChildAt(i) as RadioButton
                            if (rButton.text == optionValue) {
                                rButton.isChecked = true
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the buttons from field.optionsWithKeyValue; addView appends, so on a rebuild the
     * new buttons come after the label and the error view.
     */
    private fun populateRadioButtons() {
        removeRadioButtons()
        for (map in field.optionsWithKeyValue) {
            val child = EWCustomRadioButton(context)
            // RadioGroup tracks the checked button by id, so each button needs a distinct id.
            child.id = ViewCompat.generateViewId()
            child.text = map[valueField]
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            child.setLayoutParams(params)
            addView(child, params)
        }
    }

    /**
     * Only the first expected value is compared unless the list contains "%current%". Example:
     * expectedValues ["Yes","No"] with "EQ" matches "yes" but not "No"; "NOT_EQ" inverts this, and
     * any other operator yields false.
     */
    private fun matchesDependency(dependency: FormModel.Form.FieldDependency.Dependency, model: ComponentValueChangeModel): Boolean {
        val expectedValues = dependency.expectedValues
        if (expectedValues == null || dependency.comparisonOperator == null) {
            return false
        }
        val expectedValue: String? =
            if (expectedValues.contains("%current%")) {
                model.patientValuesForEditMode
            } else if (dependency.expectedValues.size != 0) {
                dependency.expectedValues[0]
            } else {
                null
            }
        // Non-string values are compared through toString, so a null value is compared as "null".
        val actualValue: String = if (model.value is String) model.value as String else model.value.toString()
        return if (expectedValue != null && ("NOT_EQ" == dependency.comparisonOperator)) {
            !actualValue.equals(expectedValue, ignoreCase = true)
        } else if (expectedValue != null && ("EQ" == dependency.comparisonOperator)) {
            actualValue.equals(expectedValue, ignoreCase = true)
        } else false
    }

    /**
     * Acts only when the change came from the dependency's lookupFormPart and lookupField. A match
     * applies the property values; a mismatch restores the enabled state from field.isDisabled and
     * hides the error, undoing an earlier IsDisabled or InfoText.
     */
    private fun applyPropertyDependency(propertyAndValue: FormModel.Form.FieldDependency.PropertyAndValues, model: ComponentValueChangeModel) {
        val dependency = propertyAndValue.dependency
        val propertyValueList = propertyAndValue.propertyValueList
        if (dependency == null || propertyValueList == null) {
            return
        }
        val lookupSection = dependency.lookupFormPart
        if (lookupSection == null || lookupSection != model.section) {
            return
        }
        val lookupField = dependency.lookupField
        if (lookupField == null || lookupField != model.field.name) {
            return
        }
        if (matchesDependency(dependency, model)) {
            applyPropertyValues(propertyValueList)
        } else {
            refreshEnabledState()
        }
    }

    /**
     * For each option dependency aimed at this field, it maps the incoming field either to itself
     * or to an attribute name. It then keeps only the original options that agree with the stored
     * values.
     */
    private fun filterOptions(model: ComponentValueChangeModel) {
        if (originalOptions == null || originalOptions!!.isEmpty()) {
            return
        }
        if (optionDependencies == null) return
        for (dependency in optionDependencies) {
            if (dependency == null) continue
            if (!dependency.formPart.equals(formPart) || !dependency.field.equals(field.name)) continue
            var fieldToCheckMap: Map<String, String> = HashMap()
            // The incoming value is stored before lookups are checked, so it is remembered even
            // when this dependency does not use that field.
            fieldValues[model.field.name] = model.value
            if (dependency.lookups == null) continue
            for (lookup in dependency.lookups) {
                if (lookup == null || lookup.field != model.field.name || lookup.formPart != model.section) continue
                if (lookup.attributeName == null) {
                    // An absent attributeName maps the field to itself, which later means a direct
                    // comparison of option[field] with the stored value.
                    fieldToCheckMap = with(fieldToCheckMap) { this + Pair(lookup.field, lookup.field) }
                } else {
                    fieldToCheckMap = with(fieldToCheckMap) { this + Pair(lookup.field, lookup.attributeName) }
                }
            }
            if (fieldToCheckMap.isEmpty()) return
            for ((key) in fieldToCheckMap.entries) {
                if (!fieldValues.containsKey(key)) {
                    setOptionsKeyValue(originalOptions)
                    return
                }
            }
            val updatedOptions = ArrayList<Map<String, String>>()
            for (option in originalOptions!!) {
                var matchesAll = true
                for ((key1, value1) in fieldToCheckMap) {
                    var objValue = fieldValues[key1]!!
                    // When an attribute is named, the stored object's public Java field with that
                    // name, compared case-insensitively, supplies the value. Example: attribute
                    // "regionId" reads a public field RegionId; if several fields match, the last
                    // one wins.
                    if (key1 != value1) {
                        // Read the public field of the stored object whose name matches the attribute
                        val filterVariable = objValue
                        val fields = filterVariable.javaClass.fields
                        val fl: MutableList<Field> = ArrayList()
                        for (f in fields) {
                            if (f.name.lowercase(Locale.getDefault()) == value1.lowercase(Locale.getDefault())) {
                                fl.add(f)
                            }
                        }
                        for (f in fl) {
                            objValue = f[filterVariable]!!
                        }
                    }
                    // An option is dropped if it lacks the attribute key or its value disagrees.
                    // Example: with {country→country} and stored country "DE", an option holding
                    // country "DE" stays and one holding "FR" is removed; a List value keeps
                    // options whose attribute is in the list.
                    if (!option.containsKey(value1) ||
                        key1 == value1 && !option[value1]?.equals(fieldValues[value1])!! ||
                        objValue is String && !option[value1]?.equals(objValue)!! ||
                        objValue is List<*> && !objValue.contains(option[value1])) {

                        matchesAll = false
                    }
                }
                if (matchesAll) {
                    updatedOptions.add(option)
                }
            }
            // When no option matches, the current buttons and selection are left as they are.
            if (updatedOptions.size != 0) setOptionsKeyValue(updatedOptions)
        }
    }

    /**
     * Sets isRequired to whether the incoming value is among the lookup's expected values, as
     * judged by FormUtil.containsValue, then revalidates; a later matching lookup overwrites the
     * result.
     */
    private fun handleRequiredDependency(model: ComponentValueChangeModel) {
        for (dependency in requiredDependencies.orEmpty()) if (dependency != null && dependency.formPart.equals(formPart) && dependency.field.equals(field.name)) for (lookup in dependency.lookups.orEmpty()) if (lookup != null && lookup.formPart.equals(model.section) && lookup.field.equals(model.field.name)) {
            val expectedValues = lookup.expectedValues
            if (expectedValues != null) {
                isRequired = FormUtil.containsValue(expectedValues, model.value)
                validate()
            }
        }
    }

    /**
     * Runs only while nothing is selected, mapping the incoming value to an option key. Example:
     * objectKeyAndValue {"A":"1"} with incoming "A" selects the option keyed "1".
     */
    private fun handleObjectDependency(model: ComponentValueChangeModel) {
        for (dependency in objectDependencies.orEmpty()) if (dependency != null && dependency.formPart.equals(formPart) && dependency.field.equals(field.name)) if (dependency.lookups != null && selectedValue == null) for (lookup in dependency.lookups) if (lookup != null && lookup.formPart.equals(model.section) && lookup.field.equals(model.field.name)) {
            if (lookup.objectKeyAndValue != null && lookup.objectKeyAndValue.containsKey(model.value)) {
                selectedValue = lookup.objectKeyAndValue[model.value]
                checkSelectedOption()
                validate()
            }
        }
    }

    /**
     * Every PropertyAndValues entry of a dependency aimed at this field is forwarded;
     * applyPropertyDependency decides whether it concerns the incoming field.
     */
    private fun handlePropertyDependencies(model: ComponentValueChangeModel) {
        for (dependency in propertyDependencies.orEmpty()) if (dependency != null && dependency.formPart.equals(formPart) && dependency.field.equals(field.name)) if (dependency.propertyAndValues != null && dependency.propertyAndValues.size > 0) for (propertyAndValue in dependency.propertyAndValues) applyPropertyDependency(propertyAndValue, model)
    }

    /**
     * Plain lookups compare the value with expected values. A hit shows the group and returns
     * before the combined check below; a miss hides the group and records false. Object lookups
     * parse the value as JSON instead.
     */
    private fun handleVisibilityDependency(model: ComponentValueChangeModel) {
        for (dependency in visibilityDependencies.orEmpty()) if (dependency != null && dependency.formPart.equals(formPart) && dependency.field != null && dependency.field == field.name) for (lookup in dependency.lookups.orEmpty()) if (lookup != null && lookup.formPart.equals(model.section) && lookup.field.equals(model.field.name)) {
            if (lookup.objectKeyAndValues == null) {
                val expectedValues = lookup.expectedValues
                if (expectedValues != null && FormUtil.containsValue(expectedValues, model.value)) {
                    visibilityStates[model.field.name] = true
                    setVisibilityState(VISIBLE)
                    return
                }
                setVisibilityState(GONE)
                visibilityStates[model.field.name] = expectedValues != null && FormUtil.containsValue(expectedValues, model.value)
            } else {
                try {
                    val iValue: String = if (model.value is String) model.value as String else model.value.toString()
                    // A value that is not a JSON object throws here, and the state is recorded
                    // as not matched.
                    val valueObj = JsonParser().parse(iValue).asJsonObject
                    var matchCount = 0
                    // Counts keys whose string value is in that key's expected list. Example:
                    // expectations {a:[x], b:[y]} and value {"a":"x","b":"z"} give matchCount 1,
                    // which passes with anyObjectKeyValue and fails otherwise.
                    for ((keyObject, value1) in lookup.objectKeyAndValues) {
                        val expectedValues = value1
                        if (valueObj.has(keyObject) && expectedValues.contains(valueObj[keyObject].asString)) matchCount++
                    }
                    visibilityStates[model.field.name] = matchCount != 0 && lookup.anyObjectKeyValue ||
                            matchCount == lookup.objectKeyAndValues.size
                } catch (ignored: Exception) {
                    visibilityStates[model.field.name] = false
                }
            }
            // The recorded states are combined with AND, so one source field whose last value
            // failed keeps the group hidden.
            var shouldBeVisible = visibilityStates.size > 0 || visibility == VISIBLE
            for ((_, value) in visibilityStates) {
                shouldBeVisible = shouldBeVisible && value
            }
            if (shouldBeVisible) setVisibilityState(VISIBLE) else setVisibilityState(GONE)
            validate()
        }
    }

    /**
     * A null list becomes empty. A selection whose key is no longer offered is cleared before
     * rechecking and validating.
     */
    private fun setOptionsKeyValue(filteredOptionsKeyValue: List<Map<String, String>>?) {
        field.optionsWithKeyValue = filteredOptionsKeyValue ?: ArrayList()
        populateRadioButtons()
        if (field.optionsWithKeyValue.none { it[keyField] == selectedValue }) selectedValue = null
        checkSelectedOption()
        validate()
    }

    /**
     * Restores enabled state from the field definition, undoing a dependency's IsDisabled
     * override.
     */
    private fun refreshEnabledState() {
        setIsEnabled(!field.isDisabled)
        hideError()
    }

    /**
     * Removes the first RadioButton found and recurses, because each removal shifts child indexes;
     * recursion ends when a scan finds no button, so depth equals the button count.
     */
    private fun removeRadioButtons() {
        var i = 0
        val limit = childCount
        var isFound = false
        while (i < limit) {
            if (getChildAt(i) is RadioButton) {
                removeView(getChildAt(i) as RadioButton)
                isFound = true
                break
            } else {
                i++
            }
        }
        if (isFound) {
            removeRadioButtons()
        }
    }

    /**
     * Finds the label for selectedValue and checks that button in a posted runnable;
     * jumpDrawablesToCurrentState then shows the new state without the check animation.
     */
    private fun checkSelectedOption() {
        var key: String? = null
        var optionValue: String? = null
        val keyValue = field.optionsWithKeyValue.stream()
            .filter { item: Map<String, String?> -> item[keyField].equals(selectedValue) }.findFirst().orElse(null)
        if (keyValue != null) {
            key = keyValue[keyField]
            optionValue = keyValue[valueField]
        }
        if (key == null || optionValue == null) {
            return
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is RadioButton) {
                if (child.getText() == optionValue) {
                    child.post {
                        child.setChecked(true)
                        this@EWRadioGroup.jumpDrawablesToCurrentState()
                    }
                    break
                }
            }
        }
    }

    /**
     * GONE groups always pass. A true isRequired with no selection fails, while a false one passes
     * at once and skips the field's validators. With isRequired null, only a "Required" validator
     * can fail.
     */
    fun validate(): Boolean {
        if (visibility == GONE) return true
        if (isRequired != null && isRequired!! && TextUtils.isEmpty(selectedValue)) {
            setErrorMessage(context.getString(R.string.error_field_required))
            return false
        } else if (isRequired != null && !isRequired!!) {
            hideError()
            return true
        }
        val validations = field.validations?.and
        if (validations != null) {
            for (validator in validations) {
                if (validator == null) continue
                if ("Required" == validator.type && TextUtils.isEmpty(selectedValue)) {
                    setErrorMessage(validator.errorMessage)
                    return false
                } else if (validator.type.equals("PhoneNumber")) {
                    continue
                }
            }
        }
        hideError()
        return true
    }

    /**
     * The error view starts GONE and is appended after whatever children already exist.
     */
    fun addErrorView() {
        errorView = TextView(context)
        errorView.id = ViewCompat.generateViewId()

        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        errorView.layoutParams = params
        errorView.visibility = GONE
        errorView.setTextColor(ContextCompat.getColor(context, R.color.error_color))
        addView(errorView, params)
    }

    fun hideError() {
        errorView.visibility = GONE
    }

    /**
     * Does nothing if the visibility is unchanged. Otherwise it re-sends the checked button's
     * selection, then emits "UNKNOWN" when hidden so dependents treat the value as absent, or the
     * key when shown.
     */
    fun setVisibilityState(state: Int) {
        if (visibility == state) return
        visibility = state
        if (checkedRadioButtonId != -1) onCheckedChanged(this, checkedRadioButtonId)
        if (state == GONE) {
            val valueChangeModel = ComponentValueChangeModel(field, "UNKNOWN", initialValue, formPart, this)
            checkChangeSubject.onNext(valueChangeModel)
        } else {
            val valueChangeModel = ComponentValueChangeModel(field, selectedValue ?: "UNKNOWN", initialValue, formPart, this)
            checkChangeSubject.onNext(valueChangeModel)
        }
    }

    /**
     * Emits nothing while not VISIBLE and sends "" when nothing is selected, unlike the "UNKNOWN"
     * used by setVisibilityState.
     */
    fun emitCurrentValue() {
        if (visibility == VISIBLE) {
            val componentValueChangeModel = ComponentValueChangeModel(field, selectedValue ?: "", initialValue, formPart, this)
            checkChangeSubject.onNext(componentValueChangeModel)
        }
    }

    /**
     * Maps the checked button's label back to an option key; a label with no matching option
     * changes nothing and emits nothing.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (group != null) {
            hideError()

            // Retrieve the RadioButton based on the checkedId
            val radioButton = group.findViewById<RadioButton>(checkedId) ?: return

            // Label of the checked RadioButton
            val selectedValueField = radioButton.text.toString()

            // Store the key of the option whose value matches the label
            field.optionsWithKeyValue.stream().filter { item: Map<String, String?> -> item[valueField].equals(selectedValueField) }.findFirst().ifPresent { item: Map<String, String?> ->
                selectedValue = item[keyField]
                val componentValueChangeModel = ComponentValueChangeModel(field, selectedValue ?: "", initialValue, formPart, this)
                checkChangeSubject.onNext(componentValueChangeModel)
            }
        }
    }

    /**
     * Registered by registerListeners but performs no action.
     */
    override fun onClick(v: View?) {
    }

    /**
     * Returning false leaves each touch to the group's normal handling.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }

    /**
     * The initial selection was applied with check() before listeners existed, so this emission
     * stands in for onCheckedChanged. Subscribers attaching within 500 ms still receive it, and
     * listeners are attached only afterwards on the main thread. Errors go to Util.reportError.
     */
    fun scheduleChangeNotification() {
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({ aLong: Long? ->
                val valueChangeModel = ComponentValueChangeModel(field, selectedValue ?: "", initialValue, formPart, this)
                checkChangeSubject.onNext(valueChangeModel)
                registerListeners()
            }) { throwable: Throwable -> Util.reportError(throwable) }
    }

    /**
     * The order matters: buttons must exist before applyDefaultValue matches labels, and errorView
     * must exist before validate can show an error.
     */
    fun initView() {
        id = ViewCompat.generateViewId()
        setOrientation(this.orientation)
        val labelTextView = FormUtil.createHintedTextView(context, field.label)
        labelView = labelTextView.view as TextView
        addView(labelView, labelTextView.layoutParams)
        originalOptions = field.optionsWithKeyValue
        populateRadioButtons()
        // setIsEnabled disables every child, the label included, while the later isEnabled
        // assignment goes through the override and touches only buttons.
        if (field.isDisabled == true) setIsEnabled(false)
        addErrorView()
        applyDefaultValue()
        if (field.isVisible == false) visibility = GONE
        if (field.isDisabled == true) isEnabled = false
        validate()
    }

    /**
     * Only RadioButton children change, and super is never called, so the group's own enabled flag
     * stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        for (i in 0 until childCount) {
            if (getChildAt(i) is RadioButton) {
                val button = getChildAt(i) as RadioButton
                button.isEnabled = enabled
            }
        }
    }

    fun setErrorMessage(message: String) {
        errorView.text = message
        errorView.visibility = VISIBLE
    }

    /**
     * Unlike setEnabled, this reaches every child, including the label and the error view.
     */
    fun setIsEnabled(enabled: Boolean) {
        for (i in 0 until childCount) {
            getChildAt(i).isEnabled = enabled
        }
    }

    /**
     * Changes from this group's own field are ignored. The handlers run in a fixed order:
     * requiredness, an object-derived selection, visibility, property overrides, then option
     * filtering, which may clear what an earlier step selected.
     */
    fun onValueChanged(stateChangeModel: ComponentValueChangeModel) {
        if (stateChangeModel.field.name.equals(field.name)) return
        handleRequiredDependency(stateChangeModel)
        handleObjectDependency(stateChangeModel)
        handleVisibilityDependency(stateChangeModel)
        handlePropertyDependencies(stateChangeModel)
        filterOptions(stateChangeModel)
    }

    /**
     * initialValue must equal a key exactly, while defaultValue is matched case-insensitively and
     * is tried only when initialValue is null. On a match, listeners are registered later by
     * scheduleChangeNotification; otherwise they are registered at the end of this method.
     */
    fun applyDefaultValue() {
        if (initialValue != null) {
            for (map in field.optionsWithKeyValue) {
                if (initialValue == map[keyField]) {
                    selectedValue = map[keyField]
                    val optionValue = map[valueField]
                    for (i in 0 until childCount) {
                        if (getChildAt(i) is RadioButton) {
                            val radioButton = getChildAt(i) as RadioButton
                            if (radioButton.text == optionValue) {
                                check(getChildAt(i).id)
                                scheduleChangeNotification()
                                return
                            }
                        }
                    }
                }
            }
        } else if (field.defaultValue is String) {
            for (map in field.optionsWithKeyValue.orEmpty()) {
                if (map[keyField].equals(field.defaultValue as String, ignoreCase = true)) {
                    val optionValue = map[valueField]
                    for (i in 0 until childCount) {
                        if (getChildAt(i) is RadioButton) {
                            val button = getChildAt(i) as RadioButton
                            if (button.text == optionValue) {
                                check(getChildAt(i).id)
                                selectedValue = map[keyField]
                                scheduleChangeNotification()
                                return
                            }
                        }
                    }
                }
            }
        }
        registerListeners()
    }

    /**
     * Attaching the check listener last keeps the construction-time check() calls from reaching
     * onCheckedChanged.
     */
    fun registerListeners() {
        this.setOnCheckedChangeListener(this)
        this.setOnTouchListener(this)
        this.setOnClickListener(this)
    }
}
