/*
 * Runs a form spinner that holds a single or multiple choice among key/value options and reacts to
 * value changes in other form fields. Construction runs initializeField, which sets up the
 * adapter, visibility, enabled state, default value and validation. For "app-search-select"
 * components it may then load options from a remote endpoint. Changes in other fields arrive
 * through onComponentChanged, which runs seven dependency handlers in a fixed order. User picks
 * come back through onSelectionChanged, which updates currentValue and emits a
 * ComponentValueChangeModel on the subject from getSpinnerChange. Most handlers share and rewrite
 * currentValue, selectedValues, the displayed options list and field.optionsWithKeyValue.
 */
package org.belneren.mobile99dots.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.LongSerializationPolicy
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import okhttp3.ResponseBody
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.extensions.isNullOrEmpty
import org.belneren.mobile99dots.models.HierarchyByType
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.ui.custom.component.multiselectspinner.EWCustomMultiSelectSpinner
import org.belneren.mobile99dots.utils.FormUtil
import org.belneren.mobile99dots.utils.Util
import org.json.JSONArray
import java.lang.reflect.Field
import java.util.concurrent.TimeUnit

/**
 * Suppresses the lint check for a Parcelable class without a CREATOR field, since none is declared
 * here.
 */
@SuppressLint("ParcelCreator")
class EWMultiSelect(
    context: Context,
    private val field: FormModel.Form.Field,
    private val section: String,
    private val dataManager: DataManager,
    private val visibilityDependencies: List<FormModel.Form.FieldDependency>?,
    private val lookupDependencies: List<FormModel.Form.FieldDependency>?,
    private val fieldDependencies: List<FormModel.Form.FieldDependency>?,
    private val expectedValueDependencies: List<FormModel.Form.FieldDependency>?,
    private val remoteUpdateConfigs: List<FormModel.Form.RemoteUpdateConfigs>?,
    private val compoundValueDependencies: List<FormModel.Form.CompoundValueDependency>?,
    private val propertyDependencies: List<FormModel.Form.FieldDependency>?,
    private val filterDependencies: List<FormModel.Form.FieldDependency>?,
    private var initialValue: String?,
    private val multiple: Boolean
) :
    EWCustomMultiSelectSpinner(context, multiple),
    EWCustomMultiSelectSpinner.MultiselectSpinnerListener,
    View.OnTouchListener,
    Parcelable {
    /**
     * Stored selection read by validate and addSelectedToJson; null or empty means nothing is
     * chosen. In single mode it holds an option's Key. In multiple mode its form depends on the
     * writer: onSelectionChanged stores Keys joined with ", ", while applyDefaultValue stores
     * Values joined with ",".
     */
    private var currentValue: String? = null

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nothing, so a parcel made from this view carries none of its state.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

    }

    /**
     * Null until an expected-value dependency decides. Once set, true or false takes precedence
     * over the field's own "Required" validations in validate.
     */
    private var required: Boolean? = null
    /**
     * Option map last matched by resolveSelectedLabels in single mode. It is sent as the extra
     * data of the next change event.
     */
    private var selectedOptionMap: Map<String, String>? = null
    /**
     * Hot subject: only subscribers already attached when onNext runs receive an event. Emissions
     * made during construction therefore reach no one.
     */
    private val valueChangeSubject: PublishSubject<ComponentValueChangeModel> = PublishSubject.create()
    /**
     * In multiple mode this is filled with Keys by onSelectionChanged and with Values by
     * applyDefaultValue. addSelectedToJson matches it against both Key and Value, so either form
     * works there.
     */
    private var selectedValues = ArrayList<String>()
    /**
     * Capitalized names are the shape written and read everywhere. The lowercase pair below is
     * only an alternative shape accepted by resolveSelectedLabels.
     */
    private val keyProperty = "Key"
    private val valueProperty = "Value"
    private val keyAttribute = "key"
    private val valueAttribute = "value"
    /**
     * Accumulates URL variable values across events, keyed by variable name. A request can
     * therefore need values coming from several different source fields.
     */
    private val urlVariableValues = HashMap<String, String>()
    /**
     * Last value seen from each source field of a filter dependency, keyed by field name. It can
     * be a String, a List or any object.
     */
    private val filterVariableValues = HashMap<String, Any?>()
    /**
     * "GET", in any case, calls getAppSearchResponse; any other value posts. Each remote update
     * config that feeds a variable overwrites it.
     */
    private var requestType = "GET"
    /**
     * Displayed Value strings handed to the adapter. Most writers keep it in step with
     * field.optionsWithKeyValue.
     */
    private var options = ArrayList<String>()
    /**
     * A visibility lookup whose attributeName equals this shows the field whenever the source
     * value is not "UNKNOWN".
     */
    private val notNullMarker = "NotNull"
    /**
     * Visibility verdict per source field name. The field is shown only when every stored verdict
     * is true.
     */
    private val dependencyVisibility = HashMap<String, Boolean>()
    /**
     * Last string value of each compound source field. Nested lookups in
     * applyCompoundValueDependencies read it.
     */
    private val compoundValues = LinkedHashMap<String, String>()
    /**
     * When a self-disabled dependency lists exactly this one key, every displayed option outside
     * the trigger set is affected.
     */
    private val allOptionKey = "All"
    private var remoteUrl: String? = null
    private var responsePath: List<String>? = null
    /**
     * Gate for loadRemoteOptions. It starts from the field config and is forced true when a remote
     * update qualifies.
     */
    private var loadImmediately = false
    /**
     * Unfiltered list that applyFilterDependencies narrows. It is set from static options here, or
     * from the last remote response in loadRemoteOptions.
     */
    private var keyValueOptions: List<Map<String, String>>? = null

    /**
     * Runs after every property above has been initialized, because Kotlin initializes in textual
     * order. initializeField emits through valueChangeSubject and fills options and
     * selectedValues, so those declarations must stay above this block. Remote loading runs
     * afterwards and only when the field config sets loadImmediately.
     */
    init {
        initializeField()
        if (field.component == "app-search-select") {
            remoteUrl = field.remoteUrl
            responsePath = field.responseDataPath
            loadImmediately = field.loadImmediately
            loadRemoteOptions()
        } else {
            keyValueOptions = field.optionsWithKeyValue
        }
    }

    /**
     * Targets this field by section and name, then handles lookups whose source matches the event.
     * Two modes are used. If objectKeyAndValue maps the event value, the mapped string becomes
     * currentValue and the option with that Key is checked. Otherwise, if attributeName names an
     * entry in extraData, that entry replaces the whole option list. Example: extraData
     * {"code":"A1"} with attributeName "code" gives options [{Key:A1, Value:A1}], and A1 is
     * checked 500 ms later.
     */
    private fun applyLookupDependencies(componentValueChangeModel: ComponentValueChangeModel) {
        lookupDependencies?.forEach { fieldDependency ->
            if (fieldDependency != null && fieldDependency.formPart.equals(section) && fieldDependency.field.equals(field.name)) {
                fieldDependency.lookups?.forEach { lookupConfig ->
                    if (lookupConfig != null && lookupConfig.formPart.equals(componentValueChangeModel.section) && lookupConfig.field.equals(componentValueChangeModel.field.name)) {
                        if (lookupConfig.objectKeyAndValue != null &&
                                lookupConfig.objectKeyAndValue.containsKey(componentValueChangeModel.value)) {
                                // Set even when no option carries this Key, so validate then sees
                                // a non-empty value with nothing checked.
                                currentValue = lookupConfig.objectKeyAndValue[componentValueChangeModel.value]
                                for (option in field.optionsWithKeyValue) {
                                    if (currentValue.equals(option[keyProperty])) {
                                        option[valueProperty]?.let { it1 ->
                                            this.setOptionChecked(it1)
                                        }
                                        // Stops at the first option whose Key matches.
                                        break
                                    }
                                }

                            validate()
                        } else if (lookupConfig != null &&
                            lookupConfig.formPart.equals(componentValueChangeModel.section) &&
                            lookupConfig.field.equals(componentValueChangeModel.field.name) &&
                            !TextUtils.isEmpty(lookupConfig.attributeName) &&
                            componentValueChangeModel.extraData != null &&
                            componentValueChangeModel.extraData.containsKey(lookupConfig.attributeName)
                        ) {
                            // The cast requires a String extra; any other type throws
                            // ClassCastException here.
                            currentValue =
                                componentValueChangeModel.extraData[lookupConfig.attributeName] as String
                            field.optionsWithKeyValue = ArrayList()
                            field.optionsWithKeyValue.add(
                                mapOf("Value" to currentValue, "Key" to currentValue)
                            )
                            // Re-reads Value strings from the new single-option list and clears
                            // the selection if the old one is gone.
                            rebuildItemList()
                            // The view is enabled while the delayed check is pending. The earlier
                            // state comes back only after setOptionChecked runs on the main
                            // thread. validate below runs at once, before that check.
                            val initialEnabledStatus = isEnabled
                            isEnabled = true
                            Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    setOptionChecked(currentValue ?: "UNKNOWN")
                                    isEnabled = initialEnabledStatus
                                }, {
                                    Util.reportError(it)
                                })
                            validate()
                        }
                    }
                }
            }
        }
    }

    /**
     * Every property dependency aimed at this field is processed. Within one dependency, the first
     * PropertyAndValues that both matches the event source and passes its condition applies its
     * values and ends that dependency. A matching source with a failing condition calls
     * applyDisabledState and tries the next entry.
     */
    private fun applyPropertyDependencies(componentValueChangeModel: ComponentValueChangeModel) {
        propertyDependencies?.forEach dep@{ fieldDependency ->
            if (fieldDependency != null && fieldDependency.formPart.equals(section) && fieldDependency.field.equals(field.name)
            ) {
                val propertyAndValuesList = fieldDependency.propertyAndValues
                if (propertyAndValuesList != null && propertyAndValuesList.size > 0) {
                    // return@dep leaves only the outer lambda for the current dependency, so the
                    // outer forEach moves on to the next one.
                    fieldDependency.propertyAndValues.forEach { sub ->
                        if (applyPropertyAndValues(sub, componentValueChangeModel)) return@dep
                    }
                }
            }
        }
    }

    /**
     * Records one verdict per source field and then combines all of them. A verdict is decided in
     * one of three ways: the NotNull marker, membership in expectedValues, or a key-by-key match
     * of a JSON object value against objectKeyAndValues.
     */
    private fun applyVisibilityDependencies(componentValueChangeModel: ComponentValueChangeModel) {
        visibilityDependencies?.forEach { fieldDependency ->
            if (fieldDependency != null && fieldDependency.formPart.equals(section) && fieldDependency.field != null && fieldDependency.field.equals(field.name)) {
                fieldDependency.lookups?.forEach { lookup ->
                    if (lookup != null && lookup.formPart.equals(componentValueChangeModel.section) && lookup.field.equals(componentValueChangeModel.field.name)) {
                        // A NotNull lookup whose value is "UNKNOWN" falls through to the else
                        // branch. There it is judged by expectedValues or objectKeyAndValues.
                        if (lookup.attributeName == notNullMarker && componentValueChangeModel.value != "UNKNOWN") {
                            dependencyVisibility[componentValueChangeModel.field.name] = true
                        } else {
                            if (lookup.objectKeyAndValues == null) {
                                dependencyVisibility[componentValueChangeModel.field.name] =
                                    lookup.expectedValues != null && if (componentValueChangeModel.value is String) {
                                        FormUtil.containsValue(
                                            lookup.expectedValues,
                                            componentValueChangeModel.value
                                        )
                                    } else {
                                        lookup.expectedValues.any { o ->
                                            (componentValueChangeModel.value as List<String?>).contains(
                                                o
                                            )
                                        }
                                    }
                            } else {
                                try {
                                    val str: String =
                                        if (componentValueChangeModel.value is String) componentValueChangeModel.value as String else componentValueChangeModel.value.toString()
                                    // The value must parse as a JSON object. Any parse failure is
                                    // swallowed, which leaves the earlier verdict for this source
                                    // untouched.
                                    val jsonObject = JsonParser().parse(str).asJsonObject

                                    var counter = 0

                                    // Counts the keys present in the object whose string value is
                                    // among the allowed values for that key.
                                    for (keyValue in lookup.objectKeyAndValues) {
                                        if (jsonObject.has(keyValue.key) && keyValue.value.contains(
                                                jsonObject.get(keyValue.key).asString
                                            )
                                        ) {
                                            ++counter
                                        }
                                    }
                                    // Example: allowed {type:[A,B], level:[1]} and value
                                    // {"type":"A","level":"2"} give counter 1. With
                                    // anyObjectKeyValue true the field is shown; otherwise both
                                    // keys are needed, so it is hidden.
                                    dependencyVisibility[componentValueChangeModel.field.name] =
                                        counter != 0 && lookup.anyObjectKeyValue ||
                                                counter == lookup.objectKeyAndValues.size
                                } catch (Ignored: Exception) {

                                }
                            }
                        }
                        // Starts true when any verdict exists or the view is already visible, then
                        // ANDs every verdict. Example: {A:true, B:false} gives hidden. An empty
                        // map keeps the current visibility.
                        var show = dependencyVisibility.size > 0 || this.visibility == View.VISIBLE
                        for ((key, value) in dependencyVisibility) {
                            show = show && value
                        }
                        if (show) {
                            // updateVisibility emits only when the visibility actually changes.
                            updateVisibility(View.VISIBLE)
                        } else {
                            updateVisibility(View.GONE)
                        }
                        validate()
                    }
                }
            }
        }
    }

    /**
     * Restores the configured enabled state, where null means enabled, and clears error text. This
     * undoes IsDisabled and InfoText set by property values.
     */
    private fun applyDisabledState() {
        this.isEnabled = field.isDisabled == null || !field.isDisabled
        this.setError(null)
    }

    /**
     * Maps chosen Value strings to their Key strings, accepting both the capitalized and lowercase
     * option shapes. Example: options [{Key:"1",Value:"Red"}] and input ["Red"] give ["1"]. A
     * missing Key yields the string "null". In single mode it returns at the first match and
     * records that option in selectedOptionMap.
     */
    private fun resolveSelectedLabels(valueList: ArrayList<String>): ArrayList<String> {
        val labels = ArrayList<String>()
        field.optionsWithKeyValue?.forEach {
            if (valueList.contains(it[valueProperty])) {
                labels.add(it[keyProperty].toString())
                if (!multiple) {
                    selectedOptionMap = it
                    return labels
                }
            }
            // In multiple mode an option that matches in both shapes contributes two labels.
            if (valueList.contains(it[valueAttribute])) {
                labels.add(it[keyAttribute].toString())
                if (!multiple) {
                    selectedOptionMap = it
                    return labels
                }
            }
        }
        return labels
    }

    /**
     * Rebuilds displayed options from field.getOptionsValue(false). It clears the selection when
     * the selected value is no longer among them, then refreshes the adapter.
     */
    private fun rebuildItemList() {
        this.options.clear()
        this.options.addAll(field.getOptionsValue(false))
        if (!this.options.contains(this.selectedValue)) {
            this.clearSelection()
        }
        this.setItemList(this.options)
    }

    private fun applyPropertyValues(propertyValueList: List<FormModel.Form.FieldDependency.PropertyValueList>) {
        for (nestedField in propertyValueList) {
            // Entries without a property are skipped.
            val property = nestedField.property ?: continue
            // "Value" checks an option by Key and "InfoText" shows the value as error text.
            // "IsDisabled" enables the view only when the value is "false" in any case, so any
            // other value disables it. "NewOptionKeyValue" replaces the options from a JSON array.
            when (property) {
                "Value" -> {
                    // "%current%" stands for initialValue, the value the field started with.
                    val finalStringValue: String? =
                        if (nestedField.value.equals("%current%")) initialValue else nestedField.value
                    field.optionsWithKeyValue.forEach {
                        if (finalStringValue.equals(it[keyProperty])) {
                            currentValue = it[keyProperty]
                            it[valueProperty]?.let { it1 ->
                                this.setOptionChecked(it1)
                            }
                            // Returns from the whole method, so later entries in the list are not
                            // applied once a Value entry matches.
                            return
                        }
                    }
                }
                "InfoText" -> this.setError(nestedField.value)
                "IsDisabled" -> this.isEnabled =
                    nestedField.value.equals("false", ignoreCase = true)
                "NewOptionKeyValue" -> {
                    // Expects a JSON array of objects with string "Key" and "Value", e.g.
                    // [{"Key":"1","Value":"One"}]. Malformed JSON throws JSONException out to
                    // onComponentChanged.
                    options.clear()
                    field.optionsWithKeyValue?.clear()
                    val jsonArray = JSONArray(nestedField.value)
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        // A non-String Key or Value throws ClassCastException at these casts.
                        options.add(jsonObject.get("Value") as String)
                        field.optionsWithKeyValue.add(
                            hashMapOf(
                                keyProperty to jsonObject.get("Key") as String,
                                valueProperty to jsonObject.get("Value") as String
                            )
                        )
                        // Called inside the loop, so the adapter is refreshed after each added
                        // option.
                        setItemList(options)
                    }
                    // Reselects initialValue among the new options.
                    applyDefaultValue()
                }
            }
        }
    }

    /**
     * Compares only the first expected value, or the edit-mode value when the list contains
     * "%current%". "EQ" and "NOT_EQ" ignore case, and any other operator gives false. Example:
     * expected ["Yes"] with "EQ" and value "yes" give true. An empty expected list gives false.
     */
    private fun matchesDependency(dependency: FormModel.Form.FieldDependency.Dependency, componentValueChangeModel: ComponentValueChangeModel): Boolean {
        if (dependency.expectedValues == null || dependency.comparisonOperator == null) return false
        val expectedValue =
            if (dependency.expectedValues.contains("%current%")) componentValueChangeModel.patientValuesForEditMode
            else if (dependency.expectedValues.size != 0) dependency.expectedValues[0]
            else null
        // Non-String values are compared by their toString form.
        val currentValue =
            if (componentValueChangeModel.value is String) componentValueChangeModel.value as String
            else componentValueChangeModel.value.toString()
        return if (expectedValue == null || dependency.comparisonOperator == null) false
        else if (dependency.comparisonOperator == "NOT_EQ") !currentValue.equals(expectedValue, ignoreCase = true)
        else if (dependency.comparisonOperator == "EQ") currentValue.equals(expectedValue, ignoreCase = true)
        else false
    }

    /**
     * Returns true only when the lookup part and field match the event and the condition holds. A
     * match whose condition fails resets the enabled state and error text.
     */
    private fun applyPropertyAndValues(propertyAndValues: FormModel.Form.FieldDependency.PropertyAndValues, componentValueChangeModel: ComponentValueChangeModel): Boolean {
        if (propertyAndValues.dependency == null || propertyAndValues.propertyValueList == null) return false
        if (propertyAndValues.dependency.lookupFormPart != null
            && propertyAndValues.dependency.lookupFormPart == componentValueChangeModel.section
        ) {
            if (propertyAndValues.dependency.lookupField != null
                && propertyAndValues.dependency.lookupField == componentValueChangeModel.field.name
            ) {
                return if (matchesDependency(propertyAndValues.dependency, componentValueChangeModel)) {
                    this.applyPropertyValues(propertyAndValues.propertyValueList)
                    true
                } else {
                    this.applyDisabledState()
                    false
                }
            }
        }
        return false
    }

    /**
     * Runs rules on the confirmed selection, given as Keys. Each triggered rule schedules its
     * action against the trigger options and the options to be affected. Rules that do not trigger
     * do nothing here.
     */
    private fun disableOptionsForSelfDependency(valueList: ArrayList<String>) {
        val selfDisabledList = field.selfDisabledDependency ?: return
        for (dependency in selfDisabledList) {
            // first throws NoSuchElementException when no Action name equals secondaryAction.
            val action: EWCustomMultiSelectSpinner.Action =
                EWCustomMultiSelectSpinner.Action.values().first { action -> action.name == dependency.secondaryAction }
            for (triggered in dependency.primaryOptions) {
                var triggerEvent = false
                val temp = ArrayList<String>()
                // When primaryOptionsChecked is set, a set triggers if all its keys are selected;
                // otherwise a set triggers if none of them are. temp gathers every key from all
                // sets. Example: sets [[A,B],[C]], checked, selection [A,B] triggers with temp
                // [A,B,C].
                for (primeSet in triggered.primaryOptionMap) {
                    if (triggered.primaryOptionsChecked) {
                        if (valueList.containsAll(primeSet)) triggerEvent = true
                    } else if (valueList.none(primeSet::contains)) {
                        triggerEvent = true
                    }
                    temp.addAll(primeSet)
                }
                if (triggerEvent) {
                    // Converts the collected Keys into option Values.
                    val triggerCondition = field.getOptionsValueFromKey(temp)
                    val toBeDisabled = when {
                        // Exactly ["All"] means every displayed option not in the trigger list;
                        // otherwise the listed Keys are converted to Values.
                        dependency.disabledOptions.size == 1
                                && dependency.disabledOptions.contains(allOptionKey) -> {
                            options.filterNot(triggerCondition::contains)
                        }
                        else -> field.getOptionsValueFromKey(dependency.disabledOptions)
                    }
                    // Applied on the main thread two seconds later. Each triggered rule gets its
                    // own timer.
                    Observable.timer(2000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            { applyAction(triggerCondition, action, toBeDisabled) },
                            { Util.reportError(it) }
                        )
                }
            }
        }
    }

    /**
     * Installs a new option list, null meaning empty. currentValue survives only if its Key still
     * maps to a Value that is still displayed. Example: currentValue "2" with new options
     * [{Key:"2",Value:"Two"}] keeps "2"; without that Key, currentValue becomes null.
     */
    private fun setOptionsKeyValue(optionsKeyValue: List<Map<String, String>>?) {
        field.optionsWithKeyValue = optionsKeyValue ?: ArrayList()
        var updatedValue: String? = null
        var restoredPair: String? = null
        if (!TextUtils.isEmpty(currentValue) && field.optionsWithKeyValue != null) {
            field.optionsWithKeyValue?.forEach {
                // Scans every option, so the last one with the matching Key wins.
                if (it.containsKey(keyProperty) && currentValue.equals(it[keyProperty])
                ) restoredPair = it[valueProperty]
            }
        }
        if (restoredPair != null
            && field.getOptionsValue() != null && field.getOptionsValue()
                .contains(restoredPair)
        ) {
            updatedValue = currentValue
        } else currentValue = null
        // Rebuild comes first so reselection works against the new adapter list.
        rebuildItemList()
        setOriginalValueAfterFilterDependenciesIfApplicable(updatedValue)
        validate()
    }

    /**
     * Builds a concatenated value from string pieces contributed by several source fields. That
     * value becomes the only option and is checked. A dependency's active flag lives on the
     * dependency object, so it carries over between events.
     */
    private fun applyCompoundValueDependencies(componentValueChangeModel: ComponentValueChangeModel) {
        compoundValueDependencies?.forEach { compoundValueDependency ->
            val isCurrent =
                compoundValueDependency.formPart == section && compoundValueDependency.field == field.name
            if (isCurrent) {
                compoundValueDependency.lookups.forEach { lookupConfig ->
                    if (lookupConfig != null && lookupConfig.formPart == componentValueChangeModel.section
                        && lookupConfig.field == componentValueChangeModel.field.name
                    ) {
                        // Recomputed for each lookup matching the event source, and the last match
                        // wins.
                        compoundValueDependency.active =
                            FormUtil.containsValue(
                                lookupConfig.expectedValues,
                                componentValueChangeModel.value
                            )
                    }
                }
                if (compoundValueDependency.active && compoundValueDependency.compoundValueSources != null) {
                    var compoundValueChanged = false
                    var compiledValue = ""
                    // Stored before the sources loop, so a nested lookup can read the value of the
                    // field that just changed.
                    compoundValues[componentValueChangeModel.field.name] =
                        componentValueChangeModel.value.toString()
                    compoundValueDependency.compoundValueSources.forEach { compoundValueSource ->
                        if (compoundValueSource != null && compoundValueSource.field == componentValueChangeModel.field.name && compoundValueSource.formPart == componentValueChangeModel.section
                        ) {
                            compoundValueChanged = true
                            // The slot for this source is set three ways. A primitive lookup entry
                            // supplies a string. An object entry applies only when its first
                            // nested lookup's expected values include the recorded value of its
                            // lookup field. A value absent from the map, or a missing map, gives
                            // the raw value, with "UNKNOWN" becoming "".
                            if (compoundValueSource.fieldLookupValueMap != null) {
                                if (compoundValueSource.fieldLookupValueMap.containsKey(componentValueChangeModel.value)) {
                                    if (compoundValueSource.fieldLookupValueMap[componentValueChangeModel.value]?.isJsonPrimitive!!) {
                                        compoundValueSource.modelStringList
                                            .set(
                                                compoundValueSource.compoundValueIndex,
                                                compoundValueSource.fieldLookupValueMap[componentValueChangeModel.value]?.asString
                                            )
                                    } else {
                                        // UPPER_CAMEL_CASE maps property names to capitalized JSON
                                        // keys, so a property such as lookups reads "Lookups".
                                        val gson = GsonBuilder()
                                            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                                            .create()
                                        val lookupValueObject =
                                            gson.fromJson(
                                                compoundValueSource.fieldLookupValueMap[componentValueChangeModel.value].toString(),
                                                FormModel.Form.CompoundValueDependency.FieldLookupValueObject::class.java
                                            )
                                        if (lookupValueObject.lookups[0].expectedValues
                                                .contains(compoundValues[lookupValueObject.lookups[0].lookupField])
                                        ) {
                                            compoundValueSource.modelStringList.set(
                                                compoundValueSource.compoundValueIndex,
                                                lookupValueObject.value
                                            )
                                        }
                                    }
                                } else {
                                    compoundValueSource.modelStringList
                                        .set(
                                            compoundValueSource.compoundValueIndex,
                                            if (componentValueChangeModel.value == "UNKNOWN") "" else componentValueChangeModel.value.toString()
                                        )
                                }
                            } else {
                                compoundValueSource.modelStringList
                                    .set(
                                        compoundValueSource.compoundValueIndex,
                                        if (componentValueChangeModel.value == "UNKNOWN") "" else componentValueChangeModel.value.toString()
                                    )
                            }
                        }
                        // Every source with a non-empty slot, not only the changed one, appends
                        // its whole modelStringList joined without separators. Example: lists
                        // ["Dr","."] and ["Smith"] give "Dr.Smith". A null slot counts as empty.
                        if (!(compoundValueSource.modelStringList[compoundValueSource.compoundValueIndex]
                                ?.isEmpty() ?: true)
                        ) {
                            compiledValue += compoundValueSource.modelStringList.joinToString(
                                ""
                            )
                        }
                    }
                    // clearOptions after rebuildItemList leaves the compiled value as the only
                    // option, used as both Key and Value.
                    if (compoundValueChanged) {
                        rebuildItemList()
                        clearOptions()
                        addOption(compiledValue, compiledValue)
                        currentValue = compiledValue
                        isEnabled = true
                        // Waits 50 ms and then posts to the view's queue before checking the new
                        // option.
                        Observable.timer(50, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                { post { setOptionChecked(compiledValue) } },
                                { Util.reportError(it) }
                            )
                    }
                }
            }
        }
    }

    /**
     * Narrows keyValueOptions to options whose attributes agree with the values recorded from
     * source fields. The result goes through setOptionsKeyValue, which keeps currentValue only if
     * it survives.
     */
    private fun applyFilterDependencies(componentValueChangeModel: ComponentValueChangeModel) {
        if (keyValueOptions == null || keyValueOptions?.size == 0) return
        filterDependencies?.forEach dep@{ fieldDependency ->
            if (fieldDependency != null && fieldDependency.formPart.equals(section) && fieldDependency.field.equals(field.name)) {
                val requiredLookups = HashMap<String, String>()
                // Recorded for every filter dependency aimed at this field, even when none of its
                // lookups names the event's source.
                filterVariableValues[componentValueChangeModel.field.name] =
                    componentValueChangeModel.value

                val lookups = fieldDependency.lookups ?: return@dep
                lookups.forEach { lookupConfig ->
                    if (lookupConfig != null && lookupConfig.field == componentValueChangeModel.field.name && lookupConfig.formPart == componentValueChangeModel.section) {
                        // Maps source field name to option attribute name. Without attributeName,
                        // the field name itself is the attribute.
                        if (lookupConfig.attributeName == null) requiredLookups[lookupConfig.field] =
                            lookupConfig.field
                        else requiredLookups[lookupConfig.field] = lookupConfig.attributeName
                    }
                }

                if (requiredLookups.size == 0) return@dep

                // If any required source has no recorded value, the unfiltered list is restored
                // instead.
                requiredLookups.forEach {
                    if (filterVariableValues.containsKey(it.key).not()) {
                        setOptionsKeyValue(keyValueOptions)
                        return@dep
                    }
                }

                val filteredOptions: ArrayList<Map<String, String>> = ArrayList()
                keyValueOptions?.forEach { singleOption ->
                    var optionValid = true
                    requiredLookups.forEach { lookupConfig ->
                        var lookupFieldValue: Any = filterVariableValues[lookupConfig.key]!!

                        // When attribute and field names differ, the recorded value is read as an
                        // object. Its public Java fields whose name equals the attribute, ignoring
                        // case, supply the compared value. Example: attribute "Code" reads a
                        // public field code. With no such field, the value stays as recorded.
                        if (lookupConfig.key != lookupConfig.value) {
                            val allClassFields = lookupFieldValue.javaClass.fields
                            val necessaryFields = ArrayList<Field>()
                            for (availableField in allClassFields) {
                                if (availableField.name.toLowerCase() == lookupConfig.value.toLowerCase()) {
                                    necessaryFields.add(availableField)
                                }
                            }
                            // each matching field is read from the original lookup value
                            var resolvedValue: Any = lookupFieldValue
                            for (necessaryField in necessaryFields) {
                                // A null field value throws NullPointerException here.
                                resolvedValue = necessaryField.get(lookupFieldValue)!!
                            }
                            lookupFieldValue = resolvedValue
                        }

                        // An option must carry the attribute at all to pass.
                        var optionSatisfiesLookup =
                            singleOption.containsKey(lookupConfig.value)

                        // With matching names the option's attribute is compared with the raw
                        // recorded value. Example: field "Region" recorded "North" keeps
                        // {Key:1,Region:North} and drops {Key:2,Region:South}.
                        if (optionSatisfiesLookup && lookupConfig.key == lookupConfig.value) {
                            optionSatisfiesLookup =
                                singleOption[lookupConfig.value]?.equals(filterVariableValues[lookupConfig.value])!!
                        }

                        if (optionSatisfiesLookup && lookupFieldValue is String) {
                            optionSatisfiesLookup =
                                singleOption[lookupConfig.value]?.equals(lookupFieldValue)!!
                        }

                        // A List value passes when it contains the option's attribute value.
                        if (optionSatisfiesLookup && lookupFieldValue is List<*>) {
                            optionSatisfiesLookup =
                                lookupFieldValue.contains(singleOption[lookupConfig.value])
                        }
                        if (!optionSatisfiesLookup) optionValid = false
                    }
                    if (optionValid) filteredOptions.add(singleOption)
                }
                setOptionsKeyValue(filteredOptions)
            }
        }
    }

    /**
     * Sets required to whether the event value appears in the lookup's expected values, then
     * revalidates. A List value is tested as one whole object.
     */
    private fun applyExpectedValueDependencies(componentValueChangeModel: ComponentValueChangeModel) {
        expectedValueDependencies?.forEach { fieldDependency ->
            if (fieldDependency != null && fieldDependency.formPart.equals(section) && fieldDependency.field.equals(field.name)) {
                fieldDependency.lookups?.forEach { lookupConfig ->
                    if (lookupConfig != null && lookupConfig.formPart.equals(componentValueChangeModel.section) && lookupConfig.field.equals(componentValueChangeModel.field.name)) {
                        if (lookupConfig.expectedValues != null) {
                            required = lookupConfig.expectedValues.contains(componentValueChangeModel.value)
                            validate()
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects URL variable values from the event and, once a config has all of them, loads remote
     * options half a second later. This only applies to "app-search-select" fields.
     */
    private fun applyRemoteUpdates(componentValueChangeModel: ComponentValueChangeModel) {
        if (remoteUpdateConfigs != null && field.component.equals("app-search-select")) {
            remoteUpdateConfigs.forEach dep@{ remoteUpdate ->
                var refresh = false
                if (remoteUpdate != null && remoteUpdate.formPart.equals(section) && remoteUpdate.field.equals(field.name) && remoteUpdate.urlVariables != null) {
                    // Entries with checkNotNull that match the source and have a real value are
                    // skipped. Every entry with expectedValue must name the event's field and part
                    // and equal its value. An expectedValue entry for another field also blocks
                    // the call.
                    if (remoteUpdate.conditionalCall) {
                        var matched = true
                        remoteUpdate.valueDependency.forEach {
                            if (it.checkNotNull && it.field.equals(componentValueChangeModel.field.name)
                                && it.formPart.equals(componentValueChangeModel.section) && componentValueChangeModel.value != "" && componentValueChangeModel.value != "UNKNOWN"
                            ) return@forEach
                            if (it.expectedValue != null) {
                                if (!it.field.equals(componentValueChangeModel.field.name)
                                    || !it.formPart.equals(componentValueChangeModel.section) || !it.expectedValue.equals(componentValueChangeModel.value)
                                ) matched = false
                            }
                        }
                        if (!matched) return@dep
                    }
                    // Each variable maps to [formPart, field] and an optional third element "Id".
                    // Only variables fed by the event's source are updated.
                    remoteUpdate.urlVariables.forEach { (key, value) ->
                        if (value.size > 1) {
                            val formPartKey = value[0]
                            val fieldKey = value[1]
                            if (formPartKey == componentValueChangeModel.section && fieldKey == componentValueChangeModel.field.name) {
                                // With "Id" and a HierarchyByType value, the hierarchy id is sent.
                                // Otherwise the value is sent as its string form.
                                if (value.size > 2 && value[2] == "Id" && componentValueChangeModel.value is HierarchyByType) {
                                    urlVariableValues[key] =
                                        (componentValueChangeModel.value as HierarchyByType).id.toString()
                                    refresh = true
                                } else {
                                    urlVariableValues[key] = componentValueChangeModel.value?.toString() ?: ""
                                    // "UNKNOWN" is stored but leaves refresh false, so no request
                                    // is made.
                                    refresh = componentValueChangeModel.value != "UNKNOWN"
                                }
                                // This config's request settings overwrite the shared ones used by
                                // loadRemoteOptions.
                                requestType = remoteUpdate.requestType
                                responsePath = remoteUpdate.responsePath
                                remoteUrl = remoteUpdate.url
                            }
                        }
                    }

                    // Every variable of this config needs a non-empty value other than "UNKNOWN",
                    // and this event must have set refresh; otherwise no request is made.
                    remoteUpdate.urlVariables.forEach { (key, _) ->
                        val urlValue = urlVariableValues[key]
                        if (!urlVariableValues.containsKey(key) || urlValue == null || urlValue.length == 0 || urlValue.equals("UNKNOWN") || !refresh) return@dep
                    }

                    // Forces the gate in loadRemoteOptions open before the delayed call.
                    loadImmediately = true
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ this.loadRemoteOptions() }, { Util.reportError(it) })
                }
            }
        }
    }

    /**
     * Writes the selection under key in one of three forms. For a search-select with a current
     * value, it writes a {Key, Value} object, or nothing when no option has that Key. In multiple
     * mode with a value, it writes an array of {Key, Value} objects. Otherwise it writes
     * currentValue as a plain property, which becomes JSON null when unset.
     */
    fun addSelectedToJson(key: String, jsonObject: JsonObject) {
        if (field.component.equals("app-search-select") && currentValue != null) {
            val keyValueList = field.optionsWithKeyValue
            // A null option list falls through to the later branches.
            if (keyValueList != null) {
                val selectedOption = keyValueList.firstOrNull {
                    currentValue.equals(it[keyProperty].toString())
                } ?: return
                val selectedOptionObject = JsonObject()
                selectedOptionObject.addProperty(keyProperty, currentValue)
                selectedOptionObject.addProperty(valueProperty, selectedOption[valueProperty])
                jsonObject.add(key, selectedOptionObject)
                return
            }
        }
        if (multiple && currentValue != null && field.optionsWithKeyValue != null) {
            val jsonArray = JsonArray()
            field.optionsWithKeyValue.forEach {
                if (selectedValues.contains(it[valueProperty]) || selectedValues.contains(it[keyProperty])) {
                    val fieldObject = JsonObject()
                    fieldObject.addProperty(keyProperty, it[keyProperty])
                    fieldObject.addProperty(valueProperty, it[valueProperty])
                    jsonArray.add(fieldObject)
                }
            }
            jsonObject.add(key, jsonArray)
        } else {
            jsonObject.addProperty(key, currentValue)
        }
    }

    /**
     * Emits only on an actual change. Hiding sends "UNKNOWN" so dependents treat the field as
     * empty. Showing sends currentValue.toString(), which is the string "null" when nothing is
     * set.
     */
    fun updateVisibility(visibility: Int) {
        if (this.visibility == visibility) return
        this.visibility = visibility
        when (visibility) {
            View.GONE -> valueChangeSubject.onNext(
                ComponentValueChangeModel(
                    field,
                    "UNKNOWN",
                    initialValue,
                    section,
                    this
                )
            )
            else -> valueChangeSubject.onNext(
                ComponentValueChangeModel(
                    field,
                    currentValue.toString(),
                    initialValue,
                    section,
                    this
                )
            )
        }
    }

    /**
     * Grows the displayed list and the key/value list together, creating the latter when null,
     * then refreshes the adapter.
     */
    fun addOption(key: String, value: String) {
        options.add(value)
        if (field.optionsWithKeyValue == null) field.optionsWithKeyValue = ArrayList()
        field.optionsWithKeyValue.add(
            hashMapOf(
                keyProperty to key,
                valueProperty to value
            )
        )
        this.setItemList(options)
    }

    /**
     * Consumes every touch event delivered to this listener.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    /**
     * Re-emits the current value 20 ms later, or "UNKNOWN" when unset, but only when the view is
     * visible and initialValue is set. The no-argument Handler uses the calling thread's Looper,
     * so the call needs a thread that has one.
     */
    fun notifyValueChangedDelayed() {
        if (visibility == View.VISIBLE && initialValue != null) {
                Handler().postDelayed({
                    valueChangeSubject.onNext(
                        ComponentValueChangeModel(
                            field,
                            currentValue ?: "UNKNOWN",
                            initialValue,
                            section,
                            this
                        )
                    )
                },20)
        }
    }

    /**
     * Empties both the key/value list and the displayed list, then refreshes the adapter.
     */
    fun clearOptions() {
        field.optionsWithKeyValue?.clear()
        options.clear()
        setItemList(options)
    }

    /**
     * Attaches this view as the dialog click listener on the main thread one second later.
     */
    fun scheduleDialogRegistration() {
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { this.registerDialogClickListener() }, { Util.reportError(it) }
            )
    }

    /**
     * Sets currentValue and then tries to check matching options. In multiple mode the comma-split
     * Keys, which are not trimmed, become Values joined with ",". If none match, the given value
     * stays. In single mode a Key or a Value match is normalized to the Key. Example: "2" or "Two"
     * with {Key:"2",Value:"Two"} give "2".
     */
    fun setOriginalValueAfterFilterDependenciesIfApplicable(
        updatedValue: String?
    ) {
        currentValue = updatedValue
        if (!TextUtils.isEmpty(updatedValue) && field.optionsWithKeyValue != null) {
            if (multiple) {
                // The local list shadows the selectedValues property; this. refers to the
                // property.
                val selectedValues = if (currentValue != null) currentValue!!.split(",") else null
                this.selectedValues.clear()
                field.optionsWithKeyValue.forEach {
                    if (selectedValues != null && selectedValues.contains(it[keyProperty])) {
                        this.selectedValues.add(it[valueProperty] ?: "")
                    }
                }
                if (this.selectedValues.size > 0) {
                    currentValue = this.selectedValues.joinToString(",")
                    this.setOptionChecked(this.selectedValues)
                }
                scheduleDialogRegistration()
            } else {
                field.optionsWithKeyValue.forEach {
                    if (currentValue.equals(it[keyProperty]) || currentValue.equals(it[valueProperty])
                    ) {
                        currentValue = it[keyProperty]
                        it[valueProperty]?.let { matchedValue -> setOptionChecked(matchedValue) }
                        scheduleDialogRegistration()
                        return
                    }
                }
            }
        }
    }

    /**
     * The cast requires getOptionsValue to return an ArrayList. The select-all control is hidden
     * whenever self-disabled dependencies exist. Visibility changes made here emit before any
     * subscriber can be attached.
     */
    fun initializeField() {
        if (TextUtils.isEmpty(field.label)) field.label = "Please select"
        id = ViewCompat.generateViewId()
        options = field.getOptionsValue(false) as ArrayList<String>
        setupAdapter(options)
        if (field.isVisible != null) {
            this.updateVisibility(if (field.isVisible) View.VISIBLE else View.GONE)
        }
        if (field.isDisabled != null) {
            this.isEnabled = !field.isDisabled
        }
        this.setLabel(field.label)
        this.setPlaceholder(field.label)
        applyDefaultValue()
        validate()
        this.setSelectAllHidden(!(field.selfDisabledDependency == null || field.selfDisabledDependency.isEmpty()))
    }

    /**
     * Ignores events from any field with the same name, including same-named fields in other
     * sections. The fixed order matters, because later handlers see currentValue and options as
     * left by earlier ones.
     */
    fun onComponentChanged(componentValueChangeModel: ComponentValueChangeModel) {
        if (componentValueChangeModel.field.name == field.name) return
        applyVisibilityDependencies(componentValueChangeModel)
        applyExpectedValueDependencies(componentValueChangeModel)
        applyLookupDependencies(componentValueChangeModel)
        applyRemoteUpdates(componentValueChangeModel)
        applyPropertyDependencies(componentValueChangeModel)
        applyCompoundValueDependencies(componentValueChangeModel)
        applyFilterDependencies(componentValueChangeModel)
    }

    /**
     * Turns a selection string into Key labels joined with ", ". In multiple mode the input is
     * split on commas and trimmed. Example: "Red, Blue" with keys 1 and 2 gives "1, 2". No match
     * gives "".
     */
    fun joinSelectedValues(value: String): String {
        val selectedKeys = ArrayList<String>()

        if (multiple) selectedKeys.addAll(value.split(",").map { it.trim() })
        else selectedKeys.add(value)

        val formattedValue = when (multiple) {
            true -> resolveSelectedLabels(selectedKeys).joinToString()
            else -> resolveSelectedLabels(selectedKeys).joinToString()
        }

        return if (formattedValue.isNullOrEmpty()) "" else formattedValue
    }

    /**
     * Requests options only when the URL and the first response path are non-empty and
     * loadImmediately is set. While loading, initialValue is shown as the placeholder. The request
     * runs on the IO scheduler and results are handled on the main thread.
     */
    fun loadRemoteOptions() {
        if (!TextUtils.isEmpty(remoteUrl)
            && responsePath != null && !TextUtils.isEmpty(responsePath?.get(0))
            && loadImmediately
        ) {
            if (initialValue != null) setPlaceholder(initialValue)
            if (requestType.equals("GET", ignoreCase = true)) {
                dataManager.getAppSearchResponse(remoteUrl, urlVariableValues)
            } else {
                dataManager.postAppSearchResponse(remoteUrl, urlVariableValues)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseBody: ResponseBody ->
                    val json = JsonParser().parse(responseBody.string()).asJsonObject
                    // Copies a lowercase "data" entry to "Data" so response paths using either
                    // name find it.
                    if (json.has("data") && !json.has("Data")) json.add(
                        "Data",
                        json["data"]
                    )
                    // The first response path key present in the response wins. Its array is read
                    // as string maps and becomes both the field options and the filter source.
                    for (key in responsePath!!) {
                        if (json.has(key)) {
                            val builder = GsonBuilder()
                            builder.setLongSerializationPolicy(LongSerializationPolicy.STRING)
                            val gson = builder.create()

                            val dataToSet: MutableList<Map<String, String>> = gson.fromJson(
                                json.getAsJsonArray(key),
                                object : TypeToken<MutableList<Map<String, String>>>() {}.type
                            )

                            field.optionsWithKeyValue = dataToSet

                            keyValueOptions = field.optionsWithKeyValue

                            // When initialValue matches no Key or Value, the placeholder is
                            // cleared and initialValue becomes "". applyDefaultValue then selects
                            // nothing.
                            val isNewSelection =
                                field.optionsWithKeyValue.none { option ->
                                    option[valueProperty] == initialValue || option[keyProperty] == initialValue
                                }

                            if (isNewSelection) {
                                setPlaceholder(null)
                                initialValue = ""
                            }

                            // Rebuilds, reapplies the default and revalidates 500 ms later on the
                            // main thread.
                            Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    {
                                        rebuildItemList()
                                        applyDefaultValue()
                                        validate()
                                    }, { Util.logJson(it.localizedMessage) }
                                )
                            break
                        }
                    }
                }, { Util.reportError(it) })
        }
    }

    /**
     * Three paths are tried. If initialValue is set, it is matched against options. Otherwise a
     * Map defaultValue is matched by its "Value" entry. Otherwise the dialog listener is simply
     * registered.
     */
    fun applyDefaultValue() {
        val defaultValueAsOptions = field.optionsWithKeyValue
        if (!TextUtils.isEmpty(initialValue)
            && defaultValueAsOptions != null
        ) {
            if (multiple) {
                // Comma-split Keys, not trimmed, are converted to Values; currentValue becomes
                // those Values joined with ",".
                val selectedValues = if (initialValue != null) initialValue!!.split(",") else null

                this.selectedValues.clear()
                field.optionsWithKeyValue.forEach {
                    if (selectedValues != null && selectedValues.contains(it[keyProperty])) this.selectedValues.add(
                        it[valueProperty] ?: ""
                    )
                }

                if (this.selectedValues.size > 0) {
                    currentValue = this.selectedValues.joinToString(",")
                    this.setOptionChecked(this.selectedValues)
                }
                scheduleDialogRegistration()
            } else {
                // Matches initialValue against Key or Value and always stores the Key.
                defaultValueAsOptions.forEach {
                    if (initialValue.equals(it[keyProperty]) || initialValue.equals(it[valueProperty])
                    ) {
                        currentValue = it[keyProperty]
                        it[valueProperty]?.let { matchedValue -> setOptionChecked(matchedValue) }
                        scheduleDialogRegistration()
                        return
                    }
                }
                // For a search-select with no match, initialValue is added as an option with equal
                // Key and Value. The recursive call then finds that option and returns.
                if (field.component.equals("app-search-select")) {
                    field.optionsWithKeyValue.add(
                        mapOf(
                            keyProperty to initialValue,
                            valueProperty to initialValue
                        )
                    )

                    currentValue = initialValue
                    rebuildItemList()
                    applyDefaultValue()
                    return
                }
            }
        } else if (field.defaultValue != null && field.defaultValue is Map<*, *>) {
            val defaultValueMap = field.defaultValue as Map<String?, String>
            if (defaultValueMap.isNotEmpty() && field.optionsWithKeyValue != null) {
                field.optionsWithKeyValue.forEach {
                    val key = it[keyProperty]
                    val value = it[valueProperty]
                    if (value.toString() == defaultValueMap[valueProperty].toString()) {
                        if (value != null) {
                            this.setOptionChecked(value)
                        }
                        currentValue = key
                        valueChangeSubject.onNext(
                            ComponentValueChangeModel(
                                field,
                                currentValue.toString(),
                                initialValue,
                                section,
                                this
                            )
                        )
                        registerDialogClickListener()
                        return
                    }
                }
            }
        }
        registerDialogClickListener()
    }

    fun registerDialogClickListener() {
        this.setDialogClickListener(this)
    }

    /**
     * A hidden field is always valid and its error is left untouched. A decided required flag
     * comes next: true demands a non-empty currentValue, and false clears the error and passes.
     * Otherwise any "Required" validation fails on an empty value with its own message.
     */
    fun validate(): Boolean {
        if (visibility == View.GONE) return true
        if (required != null && required!!) {
            if (TextUtils.isEmpty(currentValue)) {
                this.setError(context.getString(R.string.error_field_required))
                return false
            }
        }
        if (required != null && !required!!) {
            this.setError(null)
            return true
        }
        if (field.validations?.and != null) {
            for (fieldValidation in field.validations.and) {
                if (fieldValidation.type.equals("Required") && TextUtils.isEmpty(currentValue)) {
                    this.setError(fieldValidation.errorMessage)
                    return false
                }
            }
        }
        this.setError(null)
        return true
    }

    fun getOptionKeyValue(): List<Map<String, String>>? {
        return field.optionsWithKeyValue
    }

    /**
     * Every emission from selection, visibility and defaults goes through this one subject.
     */
    fun getSpinnerChange(): PublishSubject<ComponentValueChangeModel> {
        return valueChangeSubject
    }

    /**
     * valueList holds Values; selectedValues becomes their Keys. The event carries that list in
     * multiple mode or the joined string in single mode, where an empty selection sends "". The
     * single-mode option map travels as extra data.
     */
    override fun onSelectionChanged(valueList: ArrayList<String>, value: String) {
        selectedValues = resolveSelectedLabels(valueList)
        val finalValue = joinSelectedValues(value)
        currentValue = finalValue
        valueChangeSubject.onNext(
            ComponentValueChangeModel(
                field,
                if (multiple) selectedValues else finalValue ?: "UNKNOWN",
                initialValue,
                section,
                this,
                selectedOptionMap
            )
        )
        this.validate()
    }

    /**
     * Evaluates self-disabling rules using the Keys of the confirmed Values.
     */
    override fun onSelectionConfirmed(valueList: ArrayList<String>, value: String) {
        disableOptionsForSelfDependency(resolveSelectedLabels(valueList))
    }

}
