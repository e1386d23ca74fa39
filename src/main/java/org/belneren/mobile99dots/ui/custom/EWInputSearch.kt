/*
 * Implements a form field that edits text and fills its published value from a remote search
 * endpoint, and reports every value change to other form parts through a PublishSubject.
 * Construction runs configureView (input type, label, visibility, add-on prefix, text watcher,
 * initial value and validation), then copies the remote settings from the field and tries a fetch
 * that proceeds only when loadImmediately is set. Changes from other fields arrive through
 * onDependencyChanged, which in turn updates the required state, a looked-up value, visibility and
 * the remote URL variables; a remote update schedules a new fetch. Fetch results pass through
 * handleSearchBody and handleSearchResponse, and each outcome publishes a
 * ComponentValueChangeModel. urlVariableValues and lastResponseModel are shared between fetching
 * and emitValueChange, which republishes the last response value only while the text still equals
 * what was sent.
 */
package org.belneren.mobile99dots.ui.custom

import android.widget.Toast
import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import okhttp3.ResponseBody
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.models.HierarchyByType
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.ui.custom.component.EWWrapEditText
import org.belneren.mobile99dots.utils.FormUtil
import org.belneren.mobile99dots.utils.StringUtil
import org.belneren.mobile99dots.utils.Util
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * The dependency lists are matched by section and field name whenever another field changes; a
 * non-null initialValue takes precedence over the field's default value.
 */
class EWInputSearch(
    context: Context,
    private val field: FormModel.Form.Field,
    private val section: String,
    private val dataManager: DataManager,
    private val objectDependencies: List<FormModel.Form.FieldDependency>?,
    private val lookupDependencies: List<FormModel.Form.FieldDependency>?,
    private val extraDependencies: List<FormModel.Form.FieldDependency>?,
    private val expectedDependencies: List<FormModel.Form.FieldDependency>?,
    private val remoteUpdateConfigs: List<FormModel.Form.RemoteUpdateConfigs>?,
    private val compoundDependencies: List<FormModel.Form.CompoundValueDependency>?,
    private val secondaryDependencies: List<FormModel.Form.FieldDependency>?,
    private val tertiaryDependencies: List<FormModel.Form.FieldDependency>?,
    private var initialValue: String?
) : EWWrapEditText(context, true), EWWrapEditText.InputSearchListener, View.OnTouchListener, View.OnClickListener {

    /**
     * A PublishSubject does not replay, so anything emitted before a subscriber attaches is lost;
     * scheduleValueEmit publishes after a 500 ms delay.
     */
    private val changeSubject = PublishSubject.create<ComponentValueChangeModel>()
    /**
     * Keyed by the name of each source field that controls visibility; applyVisibilityDependency
     * combines all entries with AND, so one false entry hides the field.
     */
    private var visibilityByField: HashMap<String, Boolean> = hashMapOf()
    /**
     * Sent as the request parameters; keys come from the remote update configs plus this field's
     * own name, which fetchRemoteData fills with the current text.
     */
    private var urlVariableValues: HashMap<String, String> = hashMapOf()
    /**
     * Compared ignoring case in fetchRemoteData; any value other than GET takes the POST path.
     */
    private var requestMethod: String = "GET"
    private var placeholderValue: String = ""
    private var remoteUrl: String? = null
    private var responseDataPath: List<String>? = null
    private var inputType: FormUtil.TextInputType? = null
    /**
     * Gates fetchRemoteData; onSearch sets it to true, and nothing in this class sets it back to
     * false.
     */
    private var loadImmediately: Boolean = false
    /**
     * Null until an expected-value dependency matches; true makes an empty value an error, false
     * lets an empty value pass.
     */
    private var dependencySatisfied: Boolean? = null
    /**
     * The last successfully parsed response; emitValueChange republishes its value while the text
     * still matches the sent text.
     */
    private var lastResponseModel: ComponentValueChangeModel? = null

    /**
     * configureView runs before remoteUrl and responseDataPath are set, so only the fetch below
     * sees the field's remote settings.
     */
    init {
        configureView()
        remoteUrl = field.remoteUrl
        responseDataPath = field.responseDataPath
        loadImmediately = field.loadImmediately
        // Returns without a request unless the field's loadImmediately flag is true and a URL and
        // first response path are present.
        fetchRemoteData()
    }

    /**
     * Both handlers do nothing beyond returning, or return false for touches; attaching is
     * deferred until after the scheduled emit when an initial value exists.
     */
    fun attachListeners() {
        setOnTouchListener(this)
        setOnClickListener(this)
    }

    private fun configureView() {
        applyInputType()
        // A generated id keeps each dynamically built field unique within the view hierarchy.
        id = ViewCompat.generateViewId()
        setHint(field.label)
        setLabel(field.label)
        field.isVisible?.let {
            visibility = if (it) View.VISIBLE else View.GONE
        }
        field.isDisabled?.let {
            isEnabled = it.not()
        }
        // The add-on prefix is drawn at the start of the edit text; padding grows by 30 px per
        // character, so a three-character prefix gives 90 px.
        field.addOn?.takeIf { it.isNotEmpty() }?.let { addOn ->
            editText?.setEms(10)
            editText?.setCompoundDrawablesWithIntrinsicBounds(
                TextDrawable(addOn, resources.getDimensionPixelSize(R.dimen.dynamice_form_text_size)),
                null,
                null,
                null
            )
            editText?.compoundDrawablePadding = addOn.length * 30
        }


        // Every text edit publishes a change, so dependent fields react while the user types.
        Util.addTextWatchers({
            emitValueChange()
        }, editText)


        // Validation follows applyValue so that an initial or default value is checked once at
        // construction.
        applyValue()
        validateField()
    }

    /**
     * Hidden fields always pass. With dependencySatisfied true an empty value fails as required;
     * with false an empty value passes and clears the error, while text goes through
     * validateRequired; with null the field's own rules decide.
     */
    fun validateField(): Boolean {
        if (visibility == View.GONE) return true
        return if (dependencySatisfied != null && dependencySatisfied == true && TextUtils.isEmpty(
                value
            )
        ) {
            setError(context.getString(R.string.error_field_required))
            false
        } else if (dependencySatisfied != null && dependencySatisfied == false) {
            if (!TextUtils.isEmpty(value)) {
                validateRequired()
            } else {
                setError(null)
                true
            }
        } else {
            validateRequired()
        }
    }

    /**
     * Stops at the first rule that decides: a Required rule with empty text fails, and a Required
     * rule, or any rule once text is present, hands over to validateRegex and returns its result.
     * With empty text and no Required rule the field passes.
     */
    fun validateRequired(): Boolean {
        val validations = field.validations?.and ?: return true
        for (andItem in validations) {
            when {
                (andItem.type == "Required") && (TextUtils.isEmpty(value)) -> {
                    setError(andItem.errorMessage ?: context.getString(R.string.error_field_required))
                    return false
                }
                (andItem.type == "Required" || TextUtils.isEmpty(value).not()) -> {
                    return validateRegex()
                }
            }
        }
        setError(null)
        return true
    }

    /**
     * Checks each rule in order and returns at the first failure, showing that rule's message;
     * rules without a regex only require non-empty text.
     */
    private fun validateRegex(): Boolean {
        val validations = field.validations?.and ?: return true
        for (andItem in validations) {
            andItem?.let {
                if (TextUtils.isEmpty(value)) {
                    setError(it.errorMessage)
                    return@validateRegex false
                }

                // Regex.matches needs the whole input to match, so a pattern of three digits
                // rejects "1234" even though it contains three digits.
                if (TextUtils.isEmpty(it.regex).not() && it.regex?.let { it1 -> value?.let { input -> Regex(it1).matches(input) } } == false) {
                    setError(it.errorMessage)
                    return@validateRegex false
                }
            }
        }
        setError(null)
        return true
    }

    /**
     * A value that begins with the add-on prefix is shown without it, because the prefix is drawn
     * separately; with prefix "USD", "USD100" becomes "100".
     */
    fun applyValue() {
        initialValue?.let { initial ->
            if (field.addOn.isNullOrEmpty().not() && initial.startsWith(field.addOn!!)) {
                value = initial.substring(field.addOn!!.length)
            } else {
                value = initial
            }
            editText?.setText(value)
            scheduleValueEmit()
        } ?: run {
            attachListeners()
            applyDefaultValue()
        }
    }

    private fun applyDefaultValue() {
        // Only String defaults are applied, because a non-null value passes the String? check only
        // when it is a String; validation and the scheduled emit follow, as for an initial value.
        field.defaultValue?.let { defaultValue ->
            if (defaultValue is String?) {
                value = defaultValue
                editText?.setText(value)
                validateField()
                scheduleValueEmit()
            }
        }
    }


    /**
     * Changes from any field with the same name are ignored, including this field's own emissions;
     * only the name is compared, not the section.
     */
    fun onDependencyChanged(componentValueChangeModel: ComponentValueChangeModel) {
        if (componentValueChangeModel.field.name == field.name) {
            return
        }
        // The order matters: the required state is updated before the lookup sets text, and each
        // step calls validateField with the state it has so far.
        applyExpectedValueDependency(componentValueChangeModel)
        applyObjectLookup(componentValueChangeModel)
        applyVisibilityDependency(componentValueChangeModel)
        applyRemoteUpdate(componentValueChangeModel)
    }

    /**
     * For entries that target this section and field, a lookup whose source is the changed field
     * sets dependencySatisfied from whether the new value is among the expected values.
     */
    private fun applyExpectedValueDependency(componentValueChangeModel: ComponentValueChangeModel) {
        expectedDependencies?.forEach { fieldDependency ->
            fieldDependency?.let {
                if (it.formPart == section && it.field == field.name) {
                    it.lookups?.forEach { lookup ->
                        lookup?.let {
                            if (it.formPart == componentValueChangeModel.section && it.field == componentValueChangeModel.field.name) {
                                it.expectedValues?.let {
                                    dependencySatisfied = FormUtil.containsValue(it, componentValueChangeModel.value)
                                    validateField()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The changed value is used as a key into objectKeyAndValue; a value that is not a key leaves
     * the current text untouched.
     */
    private fun applyObjectLookup(componentValueChangeModel: ComponentValueChangeModel) {
        lookupDependencies?.forEach { fieldDependency ->
            fieldDependency?.let {
                if (it.formPart == section && it.field == field.name) {
                    it.lookups?.forEach { lookup ->
                        lookup?.let {
                            if (it.formPart == componentValueChangeModel.section && it.field == componentValueChangeModel.field.name) {
                                it.objectKeyAndValue?.let {
                                    if (it.containsKey(componentValueChangeModel.value)) {
                                        value = it[componentValueChangeModel.value]
                                        editText?.setText(value)
                                        validateField()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only fields whose component is app-input-searchfield react; each URL variable maps to a path
     * of source section, source field and an optional third part.
     */
    private fun applyRemoteUpdate(componentValueChangeModel: ComponentValueChangeModel) {
        remoteUpdateConfigs?.let { configs ->
            if (field.component == "app-input-searchfield") {
                configs.forEach { c ->
                    c?.let {
                        // Reset for each config, so a fetch needs a change that matched this
                        // config's own variables.
                        var updateApplied = false
                        if (c.formPart == section && c.field == field.name) {
                            c.urlVariables?.let { urlVariables ->
                                urlVariables.forEach { e ->
                                    val key = e.key
                                    val path = e.value
                                    if (path.size > 1 && path[0] == componentValueChangeModel.section && path[1] == componentValueChangeModel.field.name) {
                                        // With path Main, Region, Id and a HierarchyByType whose
                                        // id is 7, the variable is stored as "7".
                                        if (path.size > 2 && path[2] == "Id" && componentValueChangeModel.value is HierarchyByType) {
                                            urlVariableValues[key] =
                                                (componentValueChangeModel.value as HierarchyByType).id.toString()
                                        } else {
                                            // Any value that does not take the "Id" branch is
                                            // stored as its string form.
                                            urlVariableValues[key] =
                                                componentValueChangeModel.value?.toString() ?: ""
                                        }
                                        // The matching config replaces the request method,
                                        // response path and URL used by the next fetch.
                                        requestMethod = c.requestType
                                        responseDataPath = c.responsePath
                                        remoteUrl = c.url
                                        updateApplied = true
                                    }
                                }
                                // Fetch only once every URL variable has a value
                                c.urlVariables.forEach { variable ->
                                    val key = variable.key
                                    // This return leaves only the current config, so it is not
                                    // fetched when any URL variable has no value yet or when no
                                    // change filled one; later configs are still processed.
                                    if (!urlVariableValues.containsKey(key) || !updateApplied) {
                                        return@let
                                    }
                                }
                                // The fetch runs after a 500 ms delay, and fetchRemoteData runs
                                // on the main thread.
                                Observable.timer(500, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                    { fetchRemoteData() },
                                    { Util.reportError(it) }
                                )
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Each source either matches the value against expectedValues or, when objectKeyAndValues is
     * set, parses the value as a JSON object and counts matching keys; the per-source result is
     * stored and then combined with all earlier results.
     */
    private fun applyVisibilityDependency(componentValueChangeModel: ComponentValueChangeModel) {
        objectDependencies?.forEach { dependency ->
            dependency?.let {
                if (it.formPart == section && it.field != null && it.field == field.name) {
                    it.lookups?.forEach { lookup ->
                        lookup?.let {
                            if (it.formPart == componentValueChangeModel.section && it.field == componentValueChangeModel.field.name) {
                                if (it.objectKeyAndValues == null) {
                                    visibilityByField[componentValueChangeModel.field.name] =
                                        it.expectedValues != null && FormUtil.containsValue(
                                            it.expectedValues!!,
                                            componentValueChangeModel.value
                                        )
                                    if (it.expectedValues != null && FormUtil.containsValue(
                                            it.expectedValues!!,
                                            componentValueChangeModel.value
                                        )
                                    ) {
                                        visibility = View.VISIBLE
                                    } else {
                                        visibility = View.GONE
                                        setError(null)
                                    }
                                } else {
                                    // If the value does not parse as a JSON object, this source is
                                    // recorded as not matched, and the combining step below still
                                    // runs.
                                    try {
                                        val jsonObject: JsonObject =
                                            JsonParser().parse(componentValueChangeModel.value.toString()).asJsonObject
                                        var count = 0
                                        it.objectKeyAndValues?.forEach { t -> val key = t.key
                                            val keyAndValue = t.value
                                            // A key counts only when the JSON holds it and its
                                            // string value is one of the allowed values; a value
                                            // that is not a primitive throws and is handled by the
                                            // catch below.
                                            if (jsonObject.has(key) && keyAndValue.contains(jsonObject[key].asString)) {
                                                count++
                                            }
                                        }

                                        visibilityByField[componentValueChangeModel.field.name] =
                                            (count != 0 && it.anyObjectKeyValue) || count == it.objectKeyAndValues!!.size
                                        if ((count != 0 && it.anyObjectKeyValue) || count == it.objectKeyAndValues!!.size) {
                                            visibility = View.VISIBLE
                                        } else {
                                            visibility = View.GONE
                                            setError(null)
                                        }

                                    } catch (e: Exception) {
                                        visibilityByField[componentValueChangeModel.field.name] = false
                                    }
                                }

                                // Since the current source was just recorded the map is not empty,
                                // so this starts true; the loop then keeps it true only while
                                // every entry is true, and the result overrides the visibility set
                                // above.
                                var isDependencySatisfied = visibilityByField.size > 0 || visibility == View.VISIBLE
                                visibilityByField.forEach { entry ->
                                    if (isDependencySatisfied && entry.value) {
                                        isDependencySatisfied = true
                                    } else {
                                        isDependencySatisfied = false
                                    }
                                }
                                if (isDependencySatisfied) {
                                    visibility = View.VISIBLE
                                } else {
                                    visibility = View.GONE
                                }
                                // Revalidating after the visibility change means a hidden field
                                // passes and a shown field checks its rules again.
                                validateField()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs a URL, a non-empty first response path and loadImmediately; otherwise nothing is sent
     * and nothing is published.
     */
    fun fetchRemoteData() {
        if (TextUtils.isEmpty(remoteUrl) || responseDataPath == null || TextUtils.isEmpty(
                responseDataPath!![0]
            ) || !loadImmediately
        ) {
            return
        }

        // This field's current text is sent under its own name, and emitValueChange later compares
        // the text against this entry.
        urlVariableValues[field.name] = value ?: ""

        val request = if (requestMethod.equals("GET", true)) {
            dataManager.getAppSearchResponse(remoteUrl!!, urlVariableValues)
        } else {
            dataManager.postAppSearchResponse(remoteUrl!!, urlVariableValues)
        }
        // Both outcomes publish a change, so listeners always hear back after a request is made.
        request.subscribe({
            handleSearchBody(it)
        }, {
            handleSearchError(it)
        })
    }

    /**
     * The search text itself is not used here; the current value is read inside fetchRemoteData.
     */
    override fun onSearch(searchText: String) {
        loadImmediately = true
        fetchRemoteData()
    }

    fun getinputSearchChange(): PublishSubject<ComponentValueChangeModel> {
        return changeSubject
    }

    val convertedValue: Any?
        get() = typedValue()

    /**
     * For numeric fields "12.5" becomes 12.5 and text that does not parse, such as "12a", becomes
     * null; other fields return the raw value.
     */
    fun typedValue(): Any? {
        if (inputType == FormUtil.TextInputType.NUMERIC) {
            return value?.toString()?.toDoubleOrNull()
        }
        return value
    }

    override fun onClick(v: View?) {
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }

    /**
     * The body is read once into a string and reused for both the JSON check and the Gson parse.
     */
    private fun handleSearchBody(it: ResponseBody) {
        val rawResponse = it.string()
        JSONObject(rawResponse).let { json ->
            json.getBoolean("Success").let {
                if (it) {
                    handleSearchResponse(rawResponse)
                } else {
                    // A response with Success false publishes an empty value and shows the
                    // server's ErrorMessage.
                    changeSubject.onNext(ComponentValueChangeModel(field, "", initialValue, section,
                        this))
                    showErrorToast(json.getString("ErrorMessage"))
                }
            }
        }
    }

    private fun handleSearchResponse(rawResponse: String) {
        try {
            // UPPER_CAMEL_CASE maps the property value to the response key "Value". If that key is
            // absent, the published string is empty.
            val gsonBuilder = GsonBuilder().setFieldNamingStrategy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            lastResponseModel = gsonBuilder.create().fromJson(rawResponse, ComponentValueChangeModel::class.java)
            // The published value is the response's value as text, not the text typed in the
            // field.
            ComponentValueChangeModel(
                field,
                lastResponseModel?.value?.toString() ?: "",
                initialValue,
                section,
                this
            ).let {
                changeSubject.onNext(it)
            }
        } catch (e: Exception) {
            // A response that fails to parse publishes an empty value, and lastResponseModel keeps
            // its previous content.
            ComponentValueChangeModel(field, "", initialValue, section, this).let {
                changeSubject.onNext(it)
            }
        }
    }

    /**
     * A failed request publishes an empty value and shows the generic error message.
     */
    private fun handleSearchError(it: Throwable?) {
        changeSubject.onNext(ComponentValueChangeModel(field, "", initialValue, section, this))
        showErrorToast(null)
    }

    private fun showErrorToast(message: String?) {
        // Falls back to the generic message when the given message is empty.
        var errorString = context.getString(R.string.something_went_wrong)
        if (!StringUtil.isEmptyString(message)) {
            errorString = message.toString()
        }
        EWToast(context).showMessage(errorString, Toast.LENGTH_LONG)
    }

    /**
     * When the typed text equals the text last sent, the last response value is republished; any
     * other text publishes an empty value. If "abc" was sent and the response value was "X",
     * typing "abcd" publishes "" and going back to "abc" publishes "X" again.
     */
    fun emitValueChange() {
        if (value.toString() == (urlVariableValues[field.name])) {
            ComponentValueChangeModel(
                field,
                lastResponseModel?.value?.toString() ?: "",
                initialValue,
                section,
                this
            ).let {
                changeSubject.onNext(it)
            }

        } else {
            ComponentValueChangeModel(field, "", initialValue, section, this).let {
                changeSubject.onNext(it)
            }
        }
    }

    /**
     * Rules are applied in order, so a later PhoneNumber rule overrides an earlier
     * OnlyNumbersAllowed one.
     */
    fun applyInputType() {
        field.validations?.and?.forEach {
            if (it.type == "OnlyNumbersAllowed") {
                editText?.inputType = InputType.TYPE_CLASS_NUMBER
                inputType = FormUtil.TextInputType.NUMERIC
            } else if (it.type.contains("PhoneNumber")) {
                editText?.inputType = InputType.TYPE_CLASS_PHONE
                inputType = FormUtil.TextInputType.PHONE
            }
        }
    }

    /**
     * After 500 ms on the main thread it publishes the current text rather than a response value,
     * then attaches the listeners.
     */
    fun scheduleValueEmit() {
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    changeSubject.onNext(ComponentValueChangeModel(field, value ?: "", initialValue, section, this))
                    attachListeners()
                },
                { ignoreError(it) }
            )
    }

    /**
     * Timer errors from scheduleValueEmit end here without any effect.
     */
    private fun ignoreError(throwable: Throwable) {}
}
