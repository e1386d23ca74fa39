/*
 * A form checkbox that stores its state as the string "true" or "false", publishes changes through
 * checkedChangeListener, and reacts to other fields' changes passed to onComponentValueChanged. An
 * incoming change is matched against the dependency lists for this section and field name. A match
 * can set whether the box is required, overwrite its value, or show or hide it, and each of these
 * is followed by validate. Construction applies the label and static visibility, loads the initial
 * value, then validates. Clicks are published only after the delayed enable that
 * restoreInitialValue schedules, and hiding the box publishes "UNKNOWN" so dependent fields see it
 * as having no value.
 */
package org.belneren.mobile99dots.ui.custom

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.ui.custom.component.EWCustomCheckBox
import org.belneren.mobile99dots.utils.FormUtil

class EWCheckBox(context: Context, private val field: FormModel.Form.Field,
                 private val requiredInputType: FormUtil.TextInputType, private val section: String,
                 private val visibilityDependencies: List<FormModel.Form.FieldDependency?>?,
                 private val valueDependencies: List<FormModel.Form.FieldDependency?>?,
                 private val otherDependencies: List<FormModel.Form.FieldDependency?>?,
                 private val requiredDependencies: List<FormModel.Form.FieldDependency?>?,
                 private val initialValue: String?) :
    EWCustomCheckBox(context), View.OnClickListener {
    /**
     * Null until a required dependency fires. Once set, it overrides the field's own Required
     * validations in validate, whichever way it was set.
     */
    private var required: Boolean? = null
    /**
     * Holds "true" or "false" from clicks and the initial value, or any string mapped in by a
     * value dependency.
     */
    private var currentValue: String? = null
    /**
     * Carries this field's changes to other components. Every event holds the field, the value,
     * the initial value, the section and this view.
     */
    val checkedChangeListener: PublishSubject<ComponentValueChangeModel> = PublishSubject.create()
    /**
     * Keyed by the name of each field that drives this box's visibility, holding whether that
     * field's last value matched. The box is shown only while every entry is true.
     */
    private val visibilityStates = HashMap<String?, Boolean?>()
    fun clearError() {
        error = null
    }

    /**
     * Publishes before changing visibility, and does so on every GONE call even if the box is
     * already hidden, so listeners receive "UNKNOWN" rather than the last checked value.
     */
    fun applyVisibility(visibility: Int) {
        if (visibility == View.GONE) {
            checkedChangeListener.onNext(ComponentValueChangeModel(field, "UNKNOWN",
                    initialValue, section, this))
        }
        this.visibility = visibility
    }

    /**
     * Does nothing while the box is hidden or invisible. A value that was never set is sent as an
     * empty string.
     */
    fun notifyValueChanged() {
        if (visibility == View.VISIBLE) {
            checkedChangeListener.onNext(ComponentValueChangeModel(field, currentValue ?: "",
                    initialValue, section, this))
        }
    }

    /**
     * Attaches the click listener about one second after this is called, so no click before then
     * is published. Any timer error is ignored.
     */
    fun scheduleClickEnable() {
        Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe({ integer -> enableClickListener() }, { })
    }

    fun initLabelAndVisibility() {
        text = field.label
        // A null isVisible leaves the view's current visibility unchanged.
        if (field.isVisible != null && !field.isVisible) {
            visibility = View.GONE
        }
    }

    /**
     * Skips events from a field with the same name, which includes this box's own emissions.
     * Required is applied before value and visibility, so the validate calls that follow see the
     * newest required flag, and the last validate runs after visibility is settled.
     */
    fun onComponentValueChanged(componentValueChangeModel: ComponentValueChangeModel) {
        if (componentValueChangeModel.field.name == field.name) {
            return
        }
        applyRequiredDependencies(componentValueChangeModel)
        applyValueDependencies(componentValueChangeModel)
        applyVisibilityDependencies(componentValueChangeModel)
    }

    /**
     * Runs only after enableClickListener has attached it. The checked state read here already
     * reflects the click's toggle.
     */
    override fun onClick(v: View?) {
        if (isChecked) {
            currentValue = "true"
        } else {
            currentValue = "false"
        }
        checkedChangeListener.onNext(ComponentValueChangeModel(field, currentValue ?: "",
                initialValue, section, this))
    }

    fun restoreInitialValue() {
        // Clears any checked-change listener so that setting isChecked below triggers none.
        setOnCheckedChangeListener(null)
        // Only a case-insensitive "true" checks the box. "TRUE" gives checked with "true", while
        // null, "false" or "yes" give unchecked with "false".
        if (initialValue == null || initialValue.equals("false", ignoreCase = true)) {
            isChecked = false
            currentValue = "false"
        } else {
            if (initialValue.equals("true", ignoreCase = true)) {
                isChecked = true
                currentValue = "true"
            } else {
                isChecked = false
                currentValue = "false"
            }
        }
        scheduleClickEnable()
    }

    fun enableClickListener() {
        setOnClickListener(this)
    }

    fun validate(): Boolean {
        // A hidden box passes without clearing any error it already shows.
        if (visibility == View.GONE) {
            return true
        }
        // A required flag set by a dependency demands a case-insensitive "true". The values
        // "false", null, or a mapped value such as "yes" all fail.
        if (required != null) {
            if (required!! && !currentValue.equals("true", ignoreCase = true)) {
                val errorMessage = context.getString(R.string.error_field_required)
                setErrorMessage(errorMessage)
                return false
            }
        }
        // A dependency that made the box optional skips the field's own validations entirely.
        if (required != null) {
            if (!required!!) {
                clearError()
                return true
            }
        }
        // Reached only while required is null. The type match is case-sensitive, and the first
        // failing Required entry supplies its own message.
        if (field.validations != null && field.validations.and != null) {
            for (andCondition in field.validations.and) {
                if (andCondition.type.equals("Required") && !currentValue.equals("true", ignoreCase = true)) {
                    val errorMessage = andCondition.errorMessage
                    setErrorMessage(errorMessage)
                    return false
                }
            }
        }
        clearError()
        return true
    }

    fun setErrorMessage(message: String) {
        setError(message)
    }

    /**
     * Only null, "false" or "true" change the box. Any other string, such as one mapped in by a
     * value dependency, leaves the checked state as it was.
     */
    private fun syncCheckedFromValue() {
        if (currentValue == null || currentValue.equals("false", ignoreCase = true)) {
            isChecked = false
        } else {
            if (currentValue.equals("true", ignoreCase = true)) {
                isChecked = true
            }
        }
    }

    /**
     * A box that is not visible reports "false" whatever its stored value. A visible one reports
     * currentValue as stored.
     */
    val value: String?
        get() = if (visibility == View.VISIBLE) {
            currentValue
        } else "false"

    /**
     * Only dependencies whose formPart is this section and whose field is this box are used.
     * Within them, only lookups naming the changed field and its section are applied.
     */
    private fun applyVisibilityDependencies(componentValueChangeModel: ComponentValueChangeModel) {
        if (visibilityDependencies == null) {
            return
        }
        for (fieldDependency in visibilityDependencies!!) {
            if (fieldDependency != null) {
                if (fieldDependency.formPart.equals(section) &&
                    fieldDependency.field != null && fieldDependency.field.equals(field.name)) {
                    if (fieldDependency.lookups == null) {
                        continue
                    }
                    for (lookup in fieldDependency.lookups) {
                        if (lookup != null) {
                            if (lookup.formPart.equals(componentValueChangeModel.section) && lookup.field.equals(componentValueChangeModel.field.name)) {
                                if (lookup.objectKeyAndValues == null) {
                                    // For a plain lookup, the source matches when its value is one
                                    // of expectedValues. A lookup with no expectedValues never
                                    // matches.
                                    visibilityStates[componentValueChangeModel.field.name] = if (lookup.expectedValues != null) {
                                        FormUtil.containsValue(lookup.expectedValues, componentValueChangeModel.value)
                                    } else {
                                        false
                                    }
                                } else {
                                    try {
                                        val jsonString = componentValueChangeModel.value as? String
                                            ?: componentValueChangeModel.value.toString()
                                        // For an object lookup, the changed value is parsed as a
                                        // JSON object. Each configured key counts as matched when
                                        // its string value is in that key's list.
                                        val asJsonObject: JsonObject = JsonParser().parse(jsonString).asJsonObject
                                        // count the keys of the changed value that hold one of the expected values
                                        var matchCount = 0
                                        for ((key, expectedValues) in lookup.objectKeyAndValues) {
                                            if (asJsonObject.has(key) && expectedValues.contains(asJsonObject.get(key).asString)) {
                                                matchCount++
                                            }
                                        }
                                        // Because && binds tighter than ||, one matching key is
                                        // enough when anyObjectKeyValue is set, and otherwise all
                                        // keys must match. For keys a:[x] and b:[y] and value
                                        // {"a":"x","b":"z"}, the count is 1, so the source matches
                                        // only with anyObjectKeyValue.
                                        visibilityStates[componentValueChangeModel.field.name] =
                                            matchCount != 0 && lookup.anyObjectKeyValue || matchCount == lookup.objectKeyAndValues.size
                                    } catch (e: Exception) {
                                        // a value that is not a JSON object is recorded as not
                                        // matched
                                        visibilityStates[componentValueChangeModel.field.name] = false
                                    }
                                }
                                // The map already holds the entry just written, so this starts
                                // true. The loop then ANDs every source's state, and a single
                                // false hides the box.
                                var globalConditionValue = false
                                if (visibilityStates.size > 0 || visibility == View.VISIBLE) {
                                    globalConditionValue = true
                                }
                                for ((_, value1) in visibilityStates) {
                                    if (globalConditionValue && value1!!) {
                                        globalConditionValue = true
                                        continue
                                    } else {
                                        globalConditionValue = false
                                        break
                                    }
                                }
                                if (globalConditionValue) {
                                    // show
                                    applyVisibility(View.VISIBLE)
                                } else {
                                    applyVisibility(View.GONE)
                                }
                                // Revalidates so the error state follows the new visibility. A
                                // hidden box always passes.
                                validate()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun applyValueDependencies(componentValueChangeModel: ComponentValueChangeModel) {
        if (valueDependencies == null) {
            return
        }
        for (fieldDependency in valueDependencies!!) {
            if (fieldDependency != null) {
                if (fieldDependency.formPart.equals(section) && fieldDependency.field.equals(field.name)) {
                    if (fieldDependency.lookups == null) {
                        continue
                    }
                    for (lookup in fieldDependency.lookups) {
                        if (lookup != null) {
                            if (lookup.formPart.equals(componentValueChangeModel.section) && lookup.field.equals(componentValueChangeModel.field.name)) {
                                // objectKeyAndValue maps a source value to this box's value. A
                                // source value that is not a key leaves the box unchanged, and a
                                // new value set here is not published on checkedChangeListener.
                                if (lookup.objectKeyAndValue != null) {
                                    if (lookup.objectKeyAndValue.containsKey(
                                            componentValueChangeModel.value)) {
                                        currentValue = lookup.objectKeyAndValue[componentValueChangeModel.value]
                                        syncCheckedFromValue()
                                        validate()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun applyRequiredDependencies(componentValueChangeModel: ComponentValueChangeModel) {
        if (requiredDependencies == null) {
            return
        }
        for (fieldDependency in requiredDependencies!!) {
            if (fieldDependency != null) {
                if (fieldDependency.formPart.equals(section) && fieldDependency.field.equals(field.name)) {
                    if (fieldDependency.lookups == null) {
                        continue
                    }
                    for (lookup in fieldDependency.lookups) {
                        if (lookup != null) {
                            if (lookup.formPart.equals(componentValueChangeModel.section) && lookup.field.equals(componentValueChangeModel.field.name)) {
                                // Each matching lookup overwrites required, so when several
                                // lookups name the same source, the last one decides. Lookups
                                // without expectedValues leave required as it was.
                                if (lookup.expectedValues != null) {
                                    required = FormUtil.containsValue(lookup.expectedValues,
                                            componentValueChangeModel.value)
                                    validate()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters here: the label and static visibility come first, the initial value next, and
     * validate last. As a result, an empty Required field can show its error as soon as it is
     * built, while a hidden one does not.
     */
    init {
        initLabelAndVisibility()
        restoreInitialValue()
        validate()
    }
}
