/*
 * Builds a vertical form row with a label and a date field, keeps the chosen date as dd-MM-yyyy
 * text in currentValue, and emits each committed value on dateChangeSubject. Changes from other
 * form components arrive through onComponentValueChanged. That call runs four steps in a fixed
 * order: the expected-value flag, the date-range constraints, lookup visibility, then property
 * overrides. Each step reads only the dependency entries whose formPart and field name this
 * component's section and field, and whose lookup points at the field that changed. The steps
 * share currentValue, minDate, maxDate, lookupResults and expectedMatched, and they finish by
 * calling validate. The init block builds the views, attaches the text watcher, loads the starting
 * value, applies the disabled-date bounds and validates once.
 */
package org.belneren.mobile99dots.ui.custom

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import io.reactivex.rxjava3.subjects.PublishSubject

import java.text.SimpleDateFormat

import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.data.M99Preferences
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.ui.custom.component.EWCustomEditText
import org.belneren.mobile99dots.utils.FormUtil
import org.belneren.mobile99dots.utils.Util
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Date Picker View created.
 *
 * @param context               context
 * @param field                 field
 * @param section               section
 * @param lookupDependencies    lookupDependencies
 * @param changeDependencies    changeDependencies
 * @param constraintDependencies constraintDependencies
 * @param expectedValueDependencies expectedValueDependencies
 * @param propertyDependencies  propertyDependencies
 * @param initialValue          initialValue
 */
class EWDatePickerDialog(
    context: Context,
    private val field: FormModel.Form.Field,
    private val section: String,
    lookupDependencies: List<FormModel.Form.FieldDependency?>?,
    changeDependencies: List<FormModel.Form.FieldDependency?>?,
    constraintDependencies: List<FormModel.Form.FieldDependency?>?,
    expectedValueDependencies: List<FormModel.Form.FieldDependency?>?,
    private val propertyDependencies: List<FormModel.Form.FieldDependency?>?,
    private val initialValue: String?
) :
    LinearLayout(context) {
    /**
     * Uses the same pattern as dayMonthYearFormatter, so text written through it parses back in
     * commitInputDate and applyConstraintDependencies. It formats LocalDate.toDate(), which is
     * midnight in the default time zone.
     */
    private val displayDateFormat: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy")

    /**
     * The four Joda formatters below are the patterns parseDate tries, and their order there
     * decides which one wins.
     */
    private val dayMonthYearFormatter = DateTimeFormat.forPattern("dd-MM-yyyy")
    private val isoDateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
    private val isoDateTimeSecondsFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
    private val isoDateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm")
    /**
     * These four lists are assigned in the init block from the constructor parameters of the same
     * names.
     */
    private val lookupDependencies: List<FormModel.Form.FieldDependency?>?
    private val changeDependencies: List<FormModel.Form.FieldDependency?>?
    private val constraintDependencies: List<FormModel.Form.FieldDependency?>?
    private val expectedValueDependencies: List<FormModel.Form.FieldDependency?>?
    private var maxDate: LocalDate? = null
    /**
     * minDate and maxDate are the allowed range. They are set by applyDisabledDateConfig and by
     * constraint lookups, and applyConstraintDependencies clears a value that falls outside them.
     */
    private var minDate: LocalDate? = null
    /**
     * Null when the field is empty; otherwise the same dd-MM-yyyy text shown in dateEditText.
     */
    private var currentValue: String? = null
    private var dateEditText: EWCustomEditText? = null
    private var labelView: TextView? = null
    /**
     * A PublishSubject passes on only what is emitted after a subscriber attaches, so earlier
     * values are not replayed.
     */
    private val dateChangeSubject = PublishSubject.create<ComponentValueChangeModel>()
    /**
     * Keyed by the name of the source field. The row is visible only while every entry recorded so
     * far is true, and entries stay in the map between calls.
     */
    private val lookupResults: HashMap<String, Boolean> = HashMap()
    /**
     * Holds the result of the last matching expected-value lookup. When it is true, validate
     * treats the field as required.
     */
    private var expectedMatched = false

    /**
     * Returns the subject itself rather than an Observable, so holders of it can subscribe and
     * also emit.
     */
    fun getDateChange(): PublishSubject<ComponentValueChangeModel> {
        return dateChangeSubject
    }

    val value: String?
        get() = currentValue

    /**
     * For each lookup that targets the changed field, it records a true or false in lookupResults.
     * It then shows or hides the row from the AND of all recorded results. Example: lookups on A
     * and B; A matches, so the map is {A=true} and the row is visible; B then fails, so the map is
     * {A=true, B=false} and the row is gone.
     */
    private fun applyLookupDependencies(componentValueChangeModel: ComponentValueChangeModel) {
        if (lookupDependencies == null) return

        for (dependency in lookupDependencies) {
            if (dependency == null || !dependency.formPart.equals(section) || dependency.field == null || !dependency.field.equals(field.name)) continue
            if (dependency.lookups == null) continue

            for (lookup in dependency.lookups!!) {
                if (lookup == null || !lookup.formPart.equals(componentValueChangeModel.section)
                    || !lookup.field.equals(componentValueChangeModel.field.name)
                ) continue
                // Without object keys, a String value matches if FormUtil.containsValue finds it
                // among expectedValues. Any other value is cast to a List and matches if it
                // contains any expected value. A null expectedValues list records false.
                if (lookup.objectKeyAndValues == null) {
                    lookupResults[componentValueChangeModel.field.name] =
                        lookup.expectedValues != null &&
                                ((componentValueChangeModel.value is String
                                        && FormUtil.containsValue(
                                    lookup.expectedValues,
                                    componentValueChangeModel.value
                                )
                                        ) ||
                                        (componentValueChangeModel.value !is String
                                                && lookup.expectedValues.any {
                                    (componentValueChangeModel.value as List<*>).contains(
                                        it
                                    )
                                }))
                } else {
                    // The value is parsed as a JSON object, and each configured key that is
                    // present, with a string value in its allowed list, counts once. Example: keys
                    // {status:[A,B], type:[X]} and JSON {"status":"A","type":"Y"} give a count of
                    // 1, which passes only when anyObjectKeyValue is set.
                    try {
                        var matchCount = 0
                        val x =
                            if (componentValueChangeModel.value is String) componentValueChangeModel.value as String else componentValueChangeModel.value.toString()
                        val jsonObject: JsonObject = JsonParser().parse(x).asJsonObject
                        for ((key, value) in lookup.objectKeyAndValues) {
                            if (jsonObject.has(key) && value.contains(jsonObject[key].asString)) {
                                matchCount++
                            }
                        }
                        // True when at least one key matched and anyObjectKeyValue is set, or when
                        // every configured key matched.
                        lookupResults[componentValueChangeModel.field.name] =
                            (matchCount != 0 && lookup.anyObjectKeyValue
                                    || matchCount == lookup.objectKeyAndValues.size
                                    )
                    } catch (ignored: Exception) {
                        // Text that is not a JSON object, or a value that cannot be read as a
                        // string, records a failed match.
                        lookupResults[componentValueChangeModel.field.name] = false
                    }
                }
                // An AND over every entry in the map. It starts false for an empty map, though the
                // entry just written means the map always has at least one entry here.
                var allMatched = lookupResults.size > 0
                for ((_, matched) in lookupResults) {
                    allMatched = allMatched && matched
                }
                if (allMatched) {
                    visibility = VISIBLE
                    dateEditText?.visibility = VISIBLE
                } else {
                    visibility = GONE
                    dateEditText?.visibility = GONE
                }
                // When the row has just been hidden, validate returns true at once, so a hidden
                // field never blocks the form.
                validate()
            }
        }
    }

    /**
     * Update error message for required field
     */
    fun validate(): Boolean {
        // A hidden field is always valid, whatever its required settings.
        if (visibility == GONE) {
            return true
        }
        // An explicit "Required" validation is checked before the isRequired flag. Any entry that
        // is null, or has a null errorMessage, throws because of the !! operators.
        if (field.validations?.and != null) {
            for (and in field.validations!!.and!!) {
                if (and!!.type.equals("Required")) {
                    if (TextUtils.isEmpty(currentValue)) {
                        // setErrorMessage only turns the label red. A passing validate never
                        // resets that colour; commitInputDate and restoreInitialState do.
                        setErrorMessage(and.errorMessage!!)
                        return false
                    }
                }
            }
        }
        // expectedMatched can make an otherwise optional field required, depending on the value of
        // another field.
        if (field.isRequired || expectedMatched) {
            if (TextUtils.isEmpty(currentValue)) {
                val requiredString: String = context.getString(R.string.error_field_required)
                setErrorMessage(requiredString)
                return false
            }
        }
        return true
    }

    /**
     * Runs from the text watcher attached in init. Empty text sets currentValue to null and emits
     * nothing. Any other text is parsed as dd-MM-yyyy and reformatted, so "07-03-2024" becomes
     * LocalDate 2024-03-07 and then "07-03-2024" again. Text in another form makes LocalDate.parse
     * throw.
     */
    private fun commitInputDate() {
        currentValue = dateEditText?.text?.toString()//Reset error message on text change
        if (TextUtils.isEmpty(currentValue)) {
            currentValue = null
            return
        }
        val localDate = LocalDate.parse(currentValue, dayMonthYearFormatter)
        currentValue = displayDateFormat.format(localDate.toDate())
        // Entering a date clears any red error colour before the change is published.
        resetTextColor()
        dateChangeSubject.onNext(
            ComponentValueChangeModel(
                field, currentValue ?: "", initialValue, section, this
            )
        )
    }

    fun resetTextColor() {
        labelView?.setTextColor(Color.BLACK)
    }

    /**
     * Tries four patterns in order and keeps the first that parses. Returns null if none match,
     * and reports only the failure of the last pattern. Joda rejects trailing text, so
     * "2024-03-07T10:15:30" fails the plain date pattern and matches the seconds pattern.
     */
    private fun parseDate(initialValue: String): LocalDate? {
        var localDate: LocalDate? = null
        try {
            localDate = LocalDate.parse(initialValue, isoDateFormatter)
        } catch (ignored: IllegalArgumentException) {
        }
        if (localDate == null) {
            try {
                localDate = LocalDate.parse(initialValue, isoDateTimeSecondsFormatter)
            } catch (ignored: IllegalArgumentException) {
            }
        }
        if (localDate == null) {
            try {
                localDate = LocalDate.parse(initialValue, dayMonthYearFormatter)
            } catch (ignored: IllegalArgumentException) {
            }
        }
        if (localDate == null) {
            try {
                localDate = LocalDate.parse(initialValue, isoDateTimeFormatter)
            } catch (e: IllegalArgumentException) {
                Util.reportError(e)
            }
        }
        return localDate
    }

    /**
     * Undoes property overrides: it recomputes enabled from field.isDisabled, removes any InfoText
     * appended to the label, clears the red colour and re-applies initialValue. With a null
     * initialValue, the current date is left in place.
     */
    private fun restoreInitialState() {
        setIsEnabled(!(field.isDisabled != null && field.isDisabled!!))
        labelView?.text = field.label
        resetTextColor()
        if (initialValue != null) {
            try {
                val localDate = parseDate(initialValue)
                // If parseDate returns null, format throws and the catch leaves the edit text
                // unchanged.
                dateEditText?.setText(displayDateFormat.format(localDate?.toDate()))
                currentValue = dateEditText?.text?.toString()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * "Value" sets the date, and "%current%" stands for initialValue. "InfoText" turns the label
     * red and appends the text on a new line. "IsDisabled" enables the field only for the text
     * "false", ignoring case, so any other value, null included, disables it. Other property names
     * are ignored.
     */
    private fun applyPropertyValues(propertyValueLists: List<FormModel.Form.FieldDependency.PropertyValueList?>) {
        for (propertyValueList in propertyValueLists) {
            when (propertyValueList!!.property) {
                "Value" -> {
                    val value = if (propertyValueList.value.equals("%current%")) {
                        initialValue
                    } else {
                        propertyValueList.value
                    }
                    if (value != null) {
                        try {
                            val localDate = parseDate(value)
                            dateEditText?.setText(displayDateFormat.format(localDate?.toDate()))
                            currentValue = dateEditText?.text?.toString()
                        } catch (ignored: Exception) {
                        }
                    }
                }
                "InfoText" -> {
                    setErrorMessage(propertyValueList.value!!)
                    labelView?.text = field.label + "\n" + propertyValueList.value
                }
                "IsDisabled" -> setIsEnabled(propertyValueList.value.equals("false", ignoreCase = true))
                else -> {
                }
            }
        }
    }

    /**
     * If expectedValues contains "%current%", the comparison target is patientValuesForEditMode;
     * otherwise only the first expected value is used. Example: expectedValues ["yes","no"] with
     * EQ gives true for "YES" and false for "no". Unknown operators and a null target give false.
     */
    private fun matchesDependency(
        dependency: FormModel.Form.FieldDependency.Dependency,
        componentValueChangeModel: ComponentValueChangeModel
    ): Boolean {
        if (dependency.expectedValues == null || dependency.comparisonOperator == null) return false
        var expectedValue: String? = null
        if (dependency.expectedValues.contains("%current%")) {
            expectedValue = componentValueChangeModel.patientValuesForEditMode
        } else {
            if (dependency.expectedValues.size != 0) {
                expectedValue = dependency.expectedValues[0]
            }
        }
        val value =
            if (componentValueChangeModel.value is String) componentValueChangeModel.value as String else componentValueChangeModel.value.toString()
        if (expectedValue != null) {
            if (dependency.comparisonOperator == "NOT_EQ") {
                return !value.equals(expectedValue, ignoreCase = true)
            } else if (dependency.comparisonOperator == "EQ") {
                return value.equals(expectedValue, ignoreCase = true)
            }
        }
        return false
    }

    /**
     * Only changes from the configured lookupFormPart and lookupField count. A match applies the
     * property values, and a mismatch restores the initial state, so a later non-matching value
     * undoes earlier overrides.
     */
    private fun applyPropertyDependency(
        propertyAndValues: FormModel.Form.FieldDependency.PropertyAndValues,
        componentValueChangeModel: ComponentValueChangeModel
    ) {
        if (propertyAndValues.dependency == null || propertyAndValues.propertyValueList == null) return
        if (propertyAndValues.dependency.lookupFormPart == null || propertyAndValues.dependency.lookupFormPart != componentValueChangeModel.section) return
        if (propertyAndValues.dependency.lookupField == null || propertyAndValues.dependency.lookupField != componentValueChangeModel.field.name) return
        if (matchesDependency(propertyAndValues.dependency, componentValueChangeModel)) {
            applyPropertyValues(propertyAndValues.propertyValueList)
        } else {
            restoreInitialState()
        }
    }

    /**
     * Visits every propertyAndValues entry of the dependencies aimed at this field, so for the
     * same change a later entry can overwrite what an earlier one set.
     */
    private fun applyPropertyDependencies(componentValueChangeModel: ComponentValueChangeModel) {
        if (propertyDependencies == null) return
        for (dependency in propertyDependencies) {
            if (dependency == null) continue
            if (!dependency.formPart.equals(section)) continue
            if (!dependency.field.equals(field.name)) continue
            if (dependency.propertyAndValues == null || dependency.propertyAndValues.size <= 0) continue
            for (propertyAndValues in dependency.propertyAndValues) {
                applyPropertyDependency(propertyAndValues, componentValueChangeModel)
            }
        }
    }

    /**
     * Only the edit text is enabled or disabled; the label keeps its look.
     */
    fun setIsEnabled(isEnabled: Boolean) {
        dateEditText?.isEnabled = isEnabled
    }

    /**
     * The "to" bound becomes minDate and the "from" bound becomes maxDate. Before parsing,
     * fractional seconds and a "+" offset are cut off, and the trimmed strings are written back
     * into field.disabledDateConfig. Example: "2024-03-07T10:15:30.000+05:30" is cut at "." to
     * "2024-03-07T10:15:30", which the seconds pattern parses.
     */
    fun applyDisabledDateConfig() {
        if (field.disabledDateConfig != null &&
            !TextUtils.isEmpty(field.disabledDateConfig!!.to)
        ) {
            if (field.disabledDateConfig!!.to!!.indexOf(".") != -1) {
                field.disabledDateConfig!!.to = field.disabledDateConfig!!.to!!
                    .substring(0, field.disabledDateConfig!!.to!!.indexOf("."))
            }
            if (field.disabledDateConfig!!.to!!.indexOf("+") != -1) {
                field.disabledDateConfig!!.to = field.disabledDateConfig!!.to!!
                    .substring(0, field.disabledDateConfig!!.to!!.indexOf("+"))
            }
            try {
                minDate = parseDate(field.disabledDateConfig!!.to!!)
                // When the deployment config has registryEnabled, the minimum moves one day later.
                // If parseDate returned null, minDate!! throws, the catch swallows it and
                // dateEditText gets no minimum.
                if (M99Preferences.getDeploymentConfig(context) != null && M99Preferences.getDeploymentConfig(
                        context
                    ).registryEnabled
                ) minDate = minDate!!.plusDays(1)
                dateEditText?.minDate = minDate
            } catch (ignored: Exception) {
            }
        }
        if (field.disabledDateConfig != null &&
            !TextUtils.isEmpty(field.disabledDateConfig!!.from)
        ) {
            if (field.disabledDateConfig!!.from!!.indexOf(".") != -1) {
                field.disabledDateConfig!!.from = field.disabledDateConfig!!.from!!
                    .substring(0, field.disabledDateConfig!!.from!!.indexOf("."))
            }
            if (field.disabledDateConfig!!.from!!.indexOf("+") != -1) {
                field.disabledDateConfig!!.from = field.disabledDateConfig!!.from!!
                    .substring(0, field.disabledDateConfig!!.from!!.indexOf("+"))
            }
            try {
                maxDate = parseDate(field.disabledDateConfig!!.from!!)
                dateEditText?.maxDate = maxDate
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * A lookup named "To" sets the minimum and one named "from" sets the maximum, matched exactly
     * as written. The source value must be dd-MM-yyyy. After a bound changes, a current date
     * outside the range is cleared. Example: a minimum of 10-03-2024 clears a current date of
     * 07-03-2024.
     */
    fun applyConstraintDependencies(componentValueChangeModel: ComponentValueChangeModel) {
        if (constraintDependencies == null) return
        for (dependency in constraintDependencies) {
            if (dependency == null ||
                !dependency.formPart.equals(section) ||
                !dependency.field.equals(field.name)
            ) continue
            val lookups: List<FormModel.Form.FieldDependency.FieldDependencyLookup>? =
                if (dependency.lookups != null &&
                    dependency.lookups.size > 0
                ) dependency.lookups else null
            if (lookups == null) continue
            for (lookup in lookups) {
                if (lookup.formPart.equals(componentValueChangeModel.section) &&
                    lookup.field.equals(componentValueChangeModel.field.name) &&
                    lookup.constraintName != null
                ) {
                    try {
                        val value =
                            if (componentValueChangeModel.value is String) componentValueChangeModel.value as String else componentValueChangeModel.value.toString()
                        if (lookup.constraintName == "To") {
                            val localDate = LocalDate.parse(value, dayMonthYearFormatter)
                            minDate = localDate
                            dateEditText?.minDate = localDate
                        }
                        if (lookup.constraintName == "from") {
                            val localDate = LocalDate.parse(value, dayMonthYearFormatter)
                            maxDate = localDate
                            dateEditText?.maxDate = localDate
                        }
                        // Either bound may still be null; the null checks skip that side of the
                        // range test.
                        if (currentValue != null) {
                            val localDate = LocalDate.parse(currentValue, dayMonthYearFormatter)
                            if (maxDate != null && localDate.isAfter(maxDate) ||
                                minDate != null && localDate.isBefore(minDate)
                            ) {
                                dateEditText?.setText("")
                                currentValue = null
                            }
                        }
                        // Any parse failure jumps to the catch, which skips this validate and
                        // keeps any bound already set in this pass.
                        validate()
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Each matching lookup with expectedValues overwrites the flag, so the last one visited wins.
     * Lookups without expectedValues leave the previous result in place.
     */
    fun updateExpectedMatch(componentValueChangeModel: ComponentValueChangeModel) {
        if (expectedValueDependencies == null) return
        for (dependency in expectedValueDependencies) {
            if (dependency == null ||
                !dependency.formPart.equals(section) ||
                !dependency.field.equals(field.name)
            ) continue
            if (dependency.lookups == null) continue
            for (lookup in dependency.lookups) {
                if (lookup == null ||
                    !lookup.formPart.equals(componentValueChangeModel.section) ||
                    !lookup.field.equals(componentValueChangeModel.field.name)
                ) continue
                if (lookup.expectedValues != null) {
                    expectedMatched =
                        FormUtil.containsValue(lookup.expectedValues, componentValueChangeModel.value)
                }
            }
        }
    }

    /**
     * Emits even when the field is empty, sending "". commitInputDate, by contrast, emits nothing
     * for empty text.
     */
    fun publishCurrentValue() {
        val model = ComponentValueChangeModel(field, currentValue ?: "", initialValue, section, this)
        dateChangeSubject.onNext(model)
    }


    /**
     * Marks an error only by colouring the label red; the label text is not changed here.
     */
    fun setErrorMessage(message: String) {
        labelView?.setTextColor(Color.RED)
    }

    /**
     * Ignores a change from any field with the same name as this one, including this component's
     * own emissions. expectedMatched is updated first, so the validate calls in the constraint and
     * lookup steps see the new flag. Property overrides run last, after visibility is settled.
     */
    fun onComponentValueChanged(componentValueChangeModel: ComponentValueChangeModel) {
        if ((componentValueChangeModel.field.name == field.name)) return
        updateExpectedMatch(componentValueChangeModel)
        applyConstraintDependencies(componentValueChangeModel)
        applyLookupDependencies(componentValueChangeModel)
        applyPropertyDependencies(componentValueChangeModel)
    }

    /**
     * Precedence is initialValue, then a non-empty String defaultValue, then field.value. The
     * defaultValue is cut to its first 10 characters and parsed as an ISO date, so
     * "2024-03-07T00:00:00Z" becomes "2024-03-07" and is shown as "07-03-2024".
     */
    fun initializeValue() {
        if (initialValue != null) {
            try {
                val localDate = parseDate(initialValue)
                dateEditText?.setText(displayDateFormat.format(localDate?.toDate()))
                currentValue = dateEditText?.text?.toString()
            } catch (ignored: Exception) {
            }
        } else {
            if (field.defaultValue != null && field.defaultValue is String) {
                if (!TextUtils.isEmpty(field.defaultValue as String)) {
                    val date = field.defaultValue.toString().substring(0, 10)
                    val localDate: LocalDate = LocalDate.parse(date)
                    dateEditText?.setText(displayDateFormat.format(localDate.toDate()))
                    currentValue = dateEditText?.text?.toString()
                    return
                }
            }
            if (field.value != null) {
                // field.value goes through LocalDate.parse(String), which reads ISO yyyy-MM-dd
                // text.
                val localDate = LocalDate.parse(field.value)
                dateEditText?.setText(displayDateFormat.format(localDate.toDate()))
                currentValue = dateEditText?.text?.toString()
            }
        }
    }

    /**
     * The text watcher is attached before initializeValue, and validate runs last. A required
     * empty field therefore starts with a red label, unless it is hidden, in which case it stays
     * valid.
     */
    init {
        val mainParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels, so the top gap is 30 px at every screen density.
        mainParams.setMargins(0, 30, 0, 0)
        this.layoutParams = mainParams
        this.orientation = VERTICAL
        this.changeDependencies = changeDependencies
        this.constraintDependencies = constraintDependencies
        this.expectedValueDependencies = expectedValueDependencies
        this.lookupDependencies = lookupDependencies
        val params1 = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        dateEditText = EWCustomEditText(context, PickerType.DATE_PICKER)
        // Not focusable, so the field cannot take keyboard focus; its text is set through setText.
        dateEditText!!.isFocusable = false
        dateEditText?.layoutParams = params1
        val editTextLayout = LinearLayout(context)
        editTextLayout.orientation = HORIZONTAL
        // Width 0 with weight 1 lets the edit text fill the horizontal row.
        editTextLayout.addView(
            dateEditText,
            android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)
        )
        labelView = TextView(context)
        val paramsLabel = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        labelView?.id = ViewCompat.generateViewId()
        // The label starts with the black colour resource. resetTextColor later uses Color.BLACK.
        labelView?.setTextColor(ContextCompat.getColor(context, R.color.black))
        labelView?.textSize = 16f
        labelView?.text = field.label

        addView(labelView, paramsLabel)
        addView(editTextLayout)
        // The row is hidden only when isVisible is explicitly false; null means visible.
        if (field.isVisible != null && !field.isVisible!!) {
            visibility = GONE
        }
        // A null isDisabled leaves the edit text in its default enabled state.
        if (field.isDisabled != null) {
            setIsEnabled(!field.isDisabled!!)
        }
        Util.addTextWatchers({ commitInputDate() }, dateEditText)
        initializeValue()
        applyDisabledDateConfig()
        validate()
    }
}
