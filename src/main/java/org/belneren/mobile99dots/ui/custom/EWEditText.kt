/*
 * Builds a single dynamic-form text input from a form field description and keeps its value,
 * validation error and visibility in step with other fields. Typed text flows through
 * onTextChanged into currentValue, is validated, and is then published on changeSubject. Changes
 * published by other fields come back in through onComponentValueChanged, where the dependency
 * lists can toggle the required flag, overwrite the text or show and hide the wrapping layout.
 * Error display and visibility act on the wrapping layout, so they have no effect until
 * setTextLayoutInputReference has been called.
 */
package org.belneren.mobile99dots.ui.custom

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import com.google.gson.JsonParser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.ui.custom.component.EWCustomEditText
import org.belneren.mobile99dots.ui.custom.component.EWWrapEditText
import org.belneren.mobile99dots.utils.FormUtil

/**
 * The constructor runs setupView through init, so the input type, filters and initial or default
 * text are all applied before the caller can subscribe to textChangeListener.
 */
class EWEditText(
    context: Context,
    private val field: FormModel.Form.Field,
    private val requiredInputType: FormUtil.TextInputType,
    private val section: String,
    private val visibilityDependencies: List<FormModel.Form.FieldDependency?>?,
    private val valueDependencies: List<FormModel.Form.FieldDependency?>?,
    private val extraDependencies: List<FormModel.Form.FieldDependency?>?,
    private val requiredDependencies: List<FormModel.Form.FieldDependency?>?,
    private val initialText: String?
) : EWCustomEditText(context), View.OnTouchListener,
    TextWatcher {

    /**
     * A PublishSubject gives subscribers only the events emitted after they subscribe, which is
     * why the initial text is published again later by scheduleTextNotification.
     */
    private val changeSubject = PublishSubject.create<ComponentValueChangeModel>()
    /**
     * Maps each source field's name to whether its latest visibility lookup matched; the field is
     * shown only if every entry is true.
     */
    private val fieldStates = HashMap<String, Boolean>()
    /**
     * Stays null until a required dependency decides it; validateField treats null differently
     * from false.
     */
    private var required: Boolean? = null
    private var inputType: FormUtil.TextInputType? = null
    /**
     * Holds the text without any addOn prefix, and it is what validation and parseValue read.
     */
    private var currentValue: String? = null
    private var wrapLayout: EWWrapEditText? = null

    val textChangeListener: PublishSubject<ComponentValueChangeModel>
        get() = changeSubject

    val value: Any?
        get() = parseValue()



    init {
        setupView()
    }

    fun setupView() {
        // Validation rules run first so that number or phone rules can pick the input type;
        // requiredInputType is only a fallback.
        applyValidationInputTypes()

        if (inputType == null) {
            inputType = requiredInputType
        }

        when (inputType) {
            FormUtil.TextInputType.TEXT_AREA -> setLines(3)
            FormUtil.TextInputType.NUMERIC -> setInputType(InputType.TYPE_CLASS_NUMBER)
            FormUtil.TextInputType.PHONE -> setInputType(InputType.TYPE_CLASS_PHONE)
            // Date fields are made non-focusable so the keyboard cannot edit them directly.
            FormUtil.TextInputType.DATE -> isFocusable = false
            else -> {}
        }

        id = ViewCompat.generateViewId()
        hint = field.label

        field.addOn?.let {
            if (it.isNotEmpty()) {
                setEms(10)
                val textSize = resources.getDimensionPixelSize(R.dimen.dynamice_form_text_size)
                setCompoundDrawablesWithIntrinsicBounds(
                    TextDrawable(field.addOn, textSize),
                    null,
                    null,
                    null
                )
                // The padding grows with the prefix length, for example 30 px for a one-character
                // addOn and 90 px for three characters.
                compoundDrawablePadding = field.addOn.length * 30
            }
        }

        setupInputFilters()
        setupInitialText()

        // At this point the wrap layout is not attached yet, so any error this sets is not shown.
        validateField()
    }

    fun acceptInput(
        cs: CharSequence,
        start: Int,
        end: Int,
        spanned: Spanned,
        dStart: Int,
        dEnd: Int
    ): Boolean {
        // Every insertion is accepted, so filterInput hands the typed text back unchanged.
        return true
    }

    fun onComponentValueChanged(componentValueChangeModel: ComponentValueChangeModel) {
        // Events from a field with the same name as this one are ignored, which also stops this
        // field from reacting to its own emissions.
        if (componentValueChangeModel.field.name == field.name) {
            return
        }

        // The required flag is updated first so the validateField calls made by the value and
        // visibility steps use it.
        applyRequiredDependencies(componentValueChangeModel)
        applyValueDependencies(componentValueChangeModel)
        applyVisibilityDependencies(componentValueChangeModel)
    }

    fun parseValue(): Any? {
        var value: Any? = currentValue
        // Numeric fields return a Double, for example "12.5" gives 12.5, while "abc" or null gives
        // null; other types return the raw string.
        if (inputType == FormUtil.TextInputType.NUMERIC) {
            value = if (currentValue != null) {
                currentValue.toString().toDoubleOrNull()
            } else {
                null
            }
        }

        return value
    }

    fun setupInputFilters() {
        filters = arrayOf(
            InputFilter { cs, start, end, spanned, dStart, dEnd ->
                filterInput(this@EWEditText, cs, start, end, spanned, dStart, dEnd)
            }
        )
    }

    fun applyValidationInputTypes() {
        field.validations?.and?.let {
            for (and in it) {
                if ("OnlyNumbersAllowed" == and.type) {
                    setInputType(InputType.TYPE_CLASS_NUMBER)
                    inputType = FormUtil.TextInputType.NUMERIC
                } else if (and.type.contains("PhoneNumber")) {
                    setInputType(InputType.TYPE_CLASS_PHONE)
                    inputType = FormUtil.TextInputType.PHONE
                }
            }
        }
    }

    fun setupInitialText() {
        if (initialText != null) {
            val addOn = field.addOn
            // A leading addOn is stripped from the initial text, so with addOn "+1" the text
            // "+15550" is stored as "5550".
            currentValue = if (!addOn.isNullOrEmpty()) {
                if (initialText.startsWith(addOn)) {
                    initialText.substring(addOn.length)
                } else {
                    initialText
                }
            } else {
                initialText
            }

            setText(currentValue)
            // The first emission from setText happens during construction, before anyone can
            // subscribe, so the value is sent again after a delay.
            scheduleTextNotification()
        } else {
            // With no initial text, touch and click listeners are attached straight away;
            // otherwise notifyTextChanged attaches them once the delay has passed.
            registerTouchListeners()
            applyDefaultValue()
        }
    }

    fun applyFieldAttributes() {
        wrapLayout?.setLabel(field.label)
        // The "AddedFrom" field is always filled with "mobile" and locked against editing.
        if ("AddedFrom" == field.name) {
            setText("mobile")
            wrapLayout?.setEnabled(false)
        }

        field.isVisible?.let {
            if (!it) {
                wrapLayout?.visibility = View.GONE
            }
        }

        field.isDisabled?.let {
            wrapLayout?.setEnabled(!it)
        }
    }

    fun registerTouchListeners() {
        setOnTouchListener(this)
        setOnClickListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Runs on every text change, including the setText calls made by the default-value and
     * dependency code, so each of those also republishes this field's value to the others.
     */
    override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(cs, start, before, count)
        // Clears the EditText's own error as well as the wrap layout's error.
        error = null
        // field is still unset while the super constructor runs
        if (cs != null && field != null) {
            clearError()
            currentValue = cs.toString()
            validateField()

            // Other fields receive the raw text here, while the delayed notification sends
            // currentValue, which has no prefix.
            val model = ComponentValueChangeModel(field, cs.toString(), initialText, section, this)
            changeSubject.onNext(model)
        }
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun onClick(view: View?) {

    }

    /**
     * Returning false leaves the touch event unconsumed, so the view's normal touch handling still
     * runs.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return false
    }

    fun validateField(): Boolean {
        // A hidden field always passes, so it never blocks the form.
        if (wrapLayout?.visibility == View.GONE) {
            return true
        }

        // A required field with empty text fails, a non-required field with empty text passes and
        // clears its error, and in every other case, including when required is still null, the
        // validation rules decide.
        return if (required == true && TextUtils.isEmpty(currentValue)) {
            setErrorMessage(context.getString(R.string.error_field_required))
            false
        } else if (required == false) {
            if (!TextUtils.isEmpty(currentValue)) {
                validateRules()
            } else {
                clearError()
                true
            }
        } else {
            validateRules()
        }
    }

    fun validateRules(): Boolean {
        field.validations?.and?.let {
            for (and in it) {
                // The loop stops at the first rule that applies. A "Required" rule with empty text
                // fails, and a "Required" rule or any rule checked while text is present hands off
                // to validateRegex.
                if ("Required" == and.type && TextUtils.isEmpty(currentValue)) {
                    var errorMessage = and.errorMessage
                    if (errorMessage == null) {
                        errorMessage = context.getString(R.string.error_field_required)
                    }
                    setErrorMessage(errorMessage)
                    return false
                } else if ("Required" == and.type || !TextUtils.isEmpty(currentValue)) {
                    return validateRegex()
                }
            }
        }

        // Reached when the text is empty and no rule is "Required", or when there are no rules at
        // all.
        return true
    }

    private fun validateRegex(): Boolean {
        field.validations?.and?.let {
            for (and in it) {
                // Every rule is checked in order. Empty text fails on the first rule, and a
                // non-empty regex must match the whole value; the first rule that fails supplies
                // the message.
                if (TextUtils.isEmpty(currentValue) || !TextUtils.isEmpty(and.regex) && !Regex(and.regex).matches(
                        currentValue!!
                    )
                ) {
                    val errorMessage = and.errorMessage
                    setErrorMessage(errorMessage)
                    return false
                }
            }
        }

        return true
    }

    fun setErrorMessage(message: String) {
        wrapLayout?.setError(null)
        wrapLayout?.setError(message)
    }

    fun setIsEnabled(enabled: Boolean) {
        setEnabled(enabled)
    }

    /**
     * Attaching the layout applies the label, fixed value, visibility and disabled state, and from
     * then on errors and visibility changes take effect.
     */
    fun setTextLayoutInputReference(textInputLayout: EWWrapEditText) {
        wrapLayout = textInputLayout
        applyFieldAttributes()
    }

    /**
     * Only a String default is applied; setText then publishes it through onTextChanged.
     */
    private fun applyDefaultValue() {
        (field.defaultValue as? String)?.let {
            currentValue = it
            setText(currentValue)
            validateField()
        }
    }

    fun clearError() {
        wrapLayout?.setError(null)
    }

    /**
     * Waits one second, then emits on the main thread; errors from the timer are swallowed by
     * ignoreError.
     */
    fun scheduleTextNotification() {
        Observable.timer(
            1000,
            TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { notifyTextChanged(this, it) },
            { ignoreError(it) })

    }

    private fun applyRequiredDependencies(model: ComponentValueChangeModel) {
        requiredDependencies?.let {
            for (dependency in it) {
                // A dependency applies to this field only when both its section and its field name
                // match this one.
                if (dependency != null && dependency.formPart.equals(section) && dependency.field.equals(field.name)) {
                    dependency.lookups?.let {
                        for (lookup in it) {
                            // A lookup applies only when it names the section and field that sent
                            // the change; the field becomes required when the sent value is among
                            // expectedValues, and the last matching lookup wins.
                            if (lookup != null && lookup.formPart.equals(model.section) && lookup.field.equals(model.field.name) && lookup.expectedValues != null) {
                                required = FormUtil.containsValue(
                                    lookup.expectedValues,
                                    model.value
                                )
                                validateField()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun applyValueDependencies(model: ComponentValueChangeModel) {
        valueDependencies?.let {
            for (dependency in it) {
                if (dependency != null && dependency.formPart.equals(section) && dependency.field.equals(field.name)) {
                    // A dependency that has no lookups is skipped.
                    for (lookup in dependency.lookups ?: continue) {
                        if (lookup != null && lookup.formPart.equals(model.section) && lookup.field.equals(model.field.name) && lookup.objectKeyAndValue != null &&
                            lookup.objectKeyAndValue.containsKey(model.value)
                        ) {
                            // The sent value is used as a key into the map, so for a map
                            // {"A":"x"}, receiving "A" sets the text to "x"; setText then
                            // publishes this field's new value in turn.
                            currentValue =
                                lookup.objectKeyAndValue[model.value]
                            setText(currentValue)
                            validateField()
                        } else if (lookup != null && lookup.formPart.equals(model.section) && lookup.field.equals(model.field.name) && !TextUtils.isEmpty(
                                lookup.attributeName
                            ) &&
                            model.extraData != null && model.extraData.containsKey(lookup.attributeName)
                        ) {
                            // Copies the named attribute from the sender's extra data into this
                            // field.
                            currentValue = model.extraData[lookup.attributeName] as String?
                            setText(currentValue)
                            validateField()
                        } else if (lookup != null && lookup.formPart.equals(model.section) && lookup.field.equals(model.field.name) && !TextUtils.isEmpty(
                                lookup.attributeName
                            ) &&
                            model.extraData != null && model.extraData.containsKey(lookup.attributeName)
                        ) {
                            currentValue = model.extraData[lookup.attributeName] as String?
                            setText(currentValue)
                            validateField()
                        } else if (lookup != null && lookup.formPart.equals(model.section) && lookup.field.equals(model.field.name) && !TextUtils.isEmpty(
                                lookup.attributeName
                            ) &&
                            lookup.attributeName == "RemoteData"
                        ) {
                            // For the "RemoteData" attribute, the sender's value itself is copied
                            // in as text.
                            currentValue = model.value.toString()
                            setText(currentValue)
                            validateField()
                        }
                    }
                }
            }
        }
    }

    private fun applyVisibilityDependencies(model: ComponentValueChangeModel) {
        visibilityDependencies?.let {
            for (dependency in it) {
                if (dependency != null && dependency.formPart.equals(section) && dependency.field != null && dependency.field.equals(field.name)) {
                    for (lookup in dependency.lookups ?: continue) {
                        if (lookup != null && lookup.formPart.equals(model.section) && lookup.field.equals(model.field.name)) {
                            if (lookup.objectKeyAndValues == null) {
                                val fieldName = model.field.name
                                // Matches when the value is in expectedValues, or when
                                // checkNotNull is set and the value is not an empty string.
                                val lookupMatched =
                                    lookup.expectedValues != null &&
                                            FormUtil.containsValue(
                                                lookup.expectedValues,
                                                model.value
                                            ) ||
                                            lookup.checkNotNull && model.value != ""

                                fieldStates[fieldName] = lookupMatched

                                if (lookupMatched) {
                                    wrapLayout?.visibility = View.VISIBLE
                                } else {
                                    wrapLayout?.visibility = View.GONE
                                    // The error is cleared when the field is hidden so a stale
                                    // message does not stay on the hidden layout.
                                    clearError()
                                }
                            } else {
                                // A value that is not a JSON object, or has non-string members,
                                // throws here. The exception is swallowed, this lookup's state is
                                // recorded as not matched, and the combined visibility below is
                                // still recomputed.
                                try {
                                    val incomingValue =
                                        JsonParser().parse(model.value.toString()).asJsonObject
                                    var matches = 0

                                    // Counts the keys of the parsed object whose string value is
                                    // in the allowed list for that key; keys missing from the
                                    // object add nothing.
                                    for ((key, value) in lookup.objectKeyAndValues) {
                                        if (incomingValue.has(key)) {
                                            if (value.contains(incomingValue[key].asString)) {
                                                matches++
                                            }
                                        }
                                    }

                                    val fieldName = model.field.name
                                    // For the allowed map {type:[A,B], size:[L]} and the input
                                    // {"type":"A","size":"M"}, the count is 1, so the field
                                    // matches when anyObjectKeyValue is set and does not match
                                    // otherwise, because 1 is less than 2.
                                    val lookupMatched =
                                        matches != 0 && lookup.anyObjectKeyValue || matches == lookup.objectKeyAndValues.size

                                    fieldStates[fieldName] = lookupMatched

                                    if (lookupMatched) {
                                        wrapLayout?.visibility = View.VISIBLE
                                    } else {
                                        wrapLayout?.visibility = View.GONE
                                        clearError()
                                    }
                                } catch (ignored: Exception) {
                                    fieldStates[model.field.name] = false
                                }

                            }

                            // visible only while every tracked dependency matches
                            var fieldIsVisible =
                                if (fieldStates.isEmpty()) wrapLayout?.visibility == View.VISIBLE else true
                            // Combines the states from all source fields, so one source that does
                            // not match hides the field even if the lookup just checked matched.
                            for ((_, value) in fieldStates) {
                                fieldIsVisible = fieldIsVisible && value
                            }

                            wrapLayout?.visibility = if (fieldIsVisible) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }

                            // Revalidation after the visibility change means a field that was just
                            // hidden reports valid.
                            validateField()
                        }
                    }
                }
            }
        }
    }

    companion object {

        private fun filterInput(
            et: EWEditText,
            cs: CharSequence?,
            start: Int,
            end: Int,
            spanned: Spanned?,
            dStart: Int,
            dEnd: Int
        ): CharSequence? {
            // An empty source string, as sent when text is deleted, is always passed through;
            // returning "" rejects an insertion.
            return if (cs != "") {
                if (et.acceptInput(cs!!, start, end, spanned!!, dStart, dEnd)) cs else ""
            } else cs
        }

        private fun notifyTextChanged(et: EWEditText, l: Long) {
            val model =
                ComponentValueChangeModel(et.field, et.currentValue ?: "", et.initialText, et.section, et)
            et.changeSubject.onNext(model)
            // Touch and click listeners are attached only after the delayed initial notification.
            et.registerTouchListeners()
        }

        private fun ignoreError(t: Throwable) {}
    }
}
