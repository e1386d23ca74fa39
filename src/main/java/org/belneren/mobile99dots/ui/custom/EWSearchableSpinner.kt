/*
 * Implements a form dropdown that changes its options, selection, visibility, enabled state and
 * validity when other form fields change, and publishes its own changes as
 * ComponentValueChangeModel events. Another component's change enters through onDependencyChanged,
 * which runs seven apply handlers. Each handler scans one rule list, keeps rules whose formPart
 * and field match this spinner and whose lookup names the changed field, then edits
 * field.optionsWithKeyValue, the adapter, optionValues or selectedValue; several end with
 * validate(). Remote option lists are fetched on an IO thread and rebuilt into the adapter on the
 * main thread, then restoreSelection re-applies initialValue. Adapter row 0 means "nothing
 * chosen", so option n of optionsWithKeyValue sits at row n+1.
 */
package org.belneren.mobile99dots.ui.custom

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.LongSerializationPolicy
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.models.HierarchyByType
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.LinearLayoutParamsCustom
import org.belneren.mobile99dots.utils.FormUtil
import org.belneren.mobile99dots.utils.Util
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own touch and item-selected listener, but within this class both are attached only
 * by attachListeners, reached from restoreSelection directly or through the one-second timer in
 * scheduleListenerAttach. Until then, item-selected callbacks do not reach onItemSelected.
 */
@SuppressLint("ParcelCreator")
class EWSearchableSpinner : SearchableSpinner, AdapterView.OnItemSelectedListener, Parcelable {
    /**
     * Form field definition this spinner edits in place: its name matches dependency rules, its
     * optionsWithKeyValue backs adapter rows 1..n, and its component, label and validations steer
     * behaviour. Almost every method dereferences it with !!, so it must be set before any
     * callback or dependency event arrives.
     */
    private var field: FormModel.Form.Field? = null
    /**
     * Section name of this spinner; a rule applies only when its formPart equals this value.
     */
    private var formPart: String? = null
    private var dataManager: DataManager? = null
    /**
     * Rule lists scanned on every dependency event. Visibility rules use fieldDependencies,
     * required rules lookupDependencies, selection rules objectDependencies, property rules
     * propertyDependencies and option filters filterDependencies.
     */
    private var fieldDependencies: List<FormModel.Form.FieldDependency>? = null
    private var objectDependencies: List<FormModel.Form.FieldDependency>? = null
    private var lookupDependencies: List<FormModel.Form.FieldDependency>? = null
    private var remoteUpdateConfigs: List<FormModel.Form.RemoteUpdateConfigs>? = null
    private var compoundDependencies: List<FormModel.Form.CompoundValueDependency>? = null
    private var propertyDependencies: List<FormModel.Form.FieldDependency>? = null
    private var filterDependencies: List<FormModel.Form.FieldDependency>? = null
    /**
     * Value to preselect, matched against option keys by substring containment in
     * restoreSelection. The "%current%" placeholder of a "Value" property resolves to it, and it
     * is passed as the third argument of every emitted change event.
     */
    private var initialValue: String? = null
    private lateinit var spinnerChangeSubject: PublishSubject<ComponentValueChangeModel>
    /**
     * Key of the chosen option. It is "" after the label row is picked and null after
     * setOptionsKeyValue drops a selection; validate treats both as missing.
     */
    private var selectedValue: String? = null
    /**
     * Adapter row last reported to subscribers. hasSelectionChanged compares it with the view's
     * current row so re-selecting the same row emits nothing.
     */
    private var selectedPosition = 0
    /**
     * Null until a required rule matches. True or false then overrides the field's own "Required"
     * validator in validate.
     */
    private var requiredCondition: Boolean? = null
    /**
     * Map keys used to read an option's key and its display text from each option map.
     */
    private var keyName: String? = null
    private var valueName: String? = null
    private var adapter: ArrayAdapter<String>? = null
    /**
     * URL variables accumulated across many dependency events. A remote config fires only once
     * every variable it names has been stored here.
     */
    private var urlVariables: HashMap<String, String>? = null
    /**
     * Latest value of each source field seen by filter rules, keyed by field name; may hold
     * strings, lists or objects.
     */
    private var fieldValues: HashMap<String, Any>? = null
    private var requestType: String? = null
    private var url: String? = null
    private var responsePath: List<String>? = null
    /**
     * Gate for fetchRemoteOptions; set just before a remote config issues its request.
     */
    private var remoteReady = false
    /**
     * Unfiltered copy of the last remote response. Filters always start from this list, so a
     * later, wider filter can restore options an earlier one removed.
     */
    private var remoteOptions: MutableList<Map<String, String>>? = null
    /**
     * Mirrors the strings in the adapter in the same order. restoreSelection looks up adapter rows
     * here with indexOf.
     */
    private var optionValues = ArrayList<String>()
    /**
     * Layout holding the spinner. When it is GONE, validate passes and addValueToJson writes
     * nothing.
     */
    private var container: LinearLayout? = null
    private var containerParams: LinearLayout.LayoutParams? = null
    private var infoText: TextView? = null
    private var attributeName: String? = null
    /**
     * Per source field result of visibility lookups; the field is shown only while every stored
     * result is true.
     */
    private var lookupResults: HashMap<String, Boolean>? = null
    /**
     * Last string value of each source field seen by active compound rules, read by nested lookup
     * objects in fieldLookupValueMap.
     */
    private var compoundValues: MutableMap<String, String>? = null
    /**
     * Touch debounce flag: set when an up event opens the dialog, cleared by selection callbacks,
     * by a second up event or one second after later touch events.
     */
    private var dialogOpen = false
    private var lastTouchTime: Long = 0

    protected constructor() : super(null, null)

    /**
     * Ignores events from a field with this spinner's own name, so its own emissions never come
     * back as dependencies. Visibility runs first, so the validate calls made by later handlers
     * for the same event already see the new container visibility.
     */
    override fun onDependencyChanged(componentValueChangeModel: ComponentValueChangeModel) {
        if (componentValueChangeModel.field.name != field!!.name) {
            applyVisibilityLookups(componentValueChangeModel)
            applyRequiredDependencies(componentValueChangeModel)
            applyObjectKeyValueDependencies(componentValueChangeModel)
            applyRemoteUpdateDependencies(componentValueChangeModel)
            applyPropertyDependencies(componentValueChangeModel)
            applyCompoundDependencies(componentValueChangeModel)
            applyFilterDependencies(componentValueChangeModel)
        }
    }

    /**
     * Restores the configured enabled state: enabled unless field.isDisabled is true. The enable
     * change is posted to the main looper, while the text colour is reset at once.
     */
    private fun applyEnabledState() {
        setIsEnabled(
            if (field!!.isDisabled != null) {
                !field!!.isDisabled
            } else {
                true
            }
        )
        resetSelectedTextColor()
    }

    /**
     * Replaces the adapter with a fresh one filled from field.getOptionsValue(true), copies the
     * same strings into optionValues and selects row 0. With listeners attached, selecting row 0
     * can reach onItemSelected, which then emits "UNKNOWN".
     */
    fun buildAdapter() {
        adapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item)
        adapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        adapter!!.addAll(field!!.getOptionsValue(true))
        optionValues.clear()
        optionValues.addAll(field!!.getOptionsValue(true))
        // Resets the baseline so the next row picked by the user counts as a change in
        // hasSelectionChanged.
        selectedPosition = 0
        setAdapter(adapter)
        setSelection(0, true)
    }

    /**
     * Only resyncs optionValues from the field and redraws; the adapter keeps whatever strings it
     * already holds.
     */
    private fun refreshAdapterOptions() {
        optionValues.clear()
        optionValues.addAll(field!!.getOptionsValue(true))
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Narrows the remote option list to options whose attributes match the recorded values of
     * source fields. It runs only after a remote response has filled remoteOptions. For example, a
     * lookup on field "Country" with no attributeName and a recorded value "DE" keeps
     * {"Country":"DE"} and drops {"Country":"FR"}.
     */
    private fun applyFilterDependencies(dependentComponentModel: ComponentValueChangeModel) {
        if (remoteOptions != null && !remoteOptions!!.isEmpty() && filterDependencies != null) {
            for (filterDependency in filterDependencies!!) {
                if (filterDependency != null &&
                    filterDependency.formPart == formPart &&
                    filterDependency.field == field!!.name
                ) {
                    // Maps source field name to the option attribute to compare; the attribute
                    // defaults to the field name itself.
                    var targets: Map<String, String?> = HashMap()
                    // Records the changed value before the lookups are checked, so values from
                    // fields that match no lookup are still kept for later events.
                    fieldValues!![dependentComponentModel.field.name] =
                        dependentComponentModel.value
                    if (filterDependency.lookups == null) {
                        continue
                    }
                    for (lookup in filterDependency.lookups) {
                        if (lookup != null &&
                            lookup.field == dependentComponentModel.field.name &&
                            lookup.formPart == dependentComponentModel.section
                        ) {
                            if (lookup.attributeName == null) {
                                targets = targets + Pair(
                                    lookup.field, lookup.field
                                )
                            } else {
                                targets = targets + Pair(
                                    lookup.field, lookup.attributeName
                                )
                            }
                        }
                    }
                    // Returns from the whole method, so later filter rules are not checked for
                    // this change either.
                    if (targets.isEmpty()) {
                        return
                    }
                    // If any target field has no recorded value yet, the full remote list is
                    // restored instead of filtering.
                    for ((key) in targets) {
                        if (!fieldValues!!.containsKey(key)) {
                            setOptionsKeyValue(ArrayList(remoteOptions!!))
                            return
                        }
                    }
                    val filtered = ArrayList<Map<String, String>>()
                    for (option in remoteOptions!!) {
                        var matched = true
                        for ((key, value) in targets) {
                            var fieldValue: Any? = fieldValues!![key]
                            // When the attribute name differs from the field name, the compared
                            // value is read from a public Java field of the source value whose
                            // name equals the attribute ignoring case. For example, attribute "Id"
                            // reads a public field named "id".
                            if (key != value) {
                                val fields = fieldValue!!.javaClass.fields
                                val matchingFields = ArrayList<Field>()
                                for (item in fields) {
                                    if (item.name.lowercase(Locale.getDefault()) ==
                                        value!!.lowercase(Locale.getDefault())
                                    ) {
                                        matchingFields.add(item)
                                    }
                                }
                                var nested: Any? = fieldValue
                                // Field.get is applied to the original source value; when several
                                // names match, the last one wins.
                                for (nestedField in matchingFields) {
                                    nested = nestedField[fieldValue]!!
                                }
                                fieldValue = nested
                            }
                            if (!option.containsKey(value)) {
                                matched = false
                                break
                            }
                            if (key == value && fieldValue is String && option[value] != fieldValues!![value]) {
                                matched = false
                                break
                            }
                            // Strings must equal the option's attribute exactly, and lists must
                            // contain it. A value of any other type does not exclude the option.
                            if (fieldValue is String) {
                                if (option[value] != fieldValue) {
                                    matched = false
                                    break
                                }
                            } else if (fieldValue is List<*> && !(fieldValue as List<*>).contains(
                                    option[value]
                                )
                            ) {
                                matched = false
                                break
                            }
                        }
                        if (matched) {
                            filtered.add(option)
                        }
                    }
                    // Goes through setOptionsKeyValue so the current selection survives when its
                    // option is still present.
                    setOptionsKeyValue(filtered)
                }
            }
        }
    }

    /**
     * Decides visibility from lookups on the changed field and stores one boolean per source field
     * in lookupResults. A matching attributeName with a known value counts as true. Without
     * objectKeyAndValues, the value must be among expectedValues; a non-String value is read as a
     * list, and any shared item counts.
     */
    private fun applyVisibilityLookups(dependentComponentModel: ComponentValueChangeModel) {
        for (fieldDependency in fieldDependencies ?: return) {
            if (fieldDependency != null &&
                fieldDependency.formPart == formPart &&
                fieldDependency.field != null &&
                fieldDependency.field == field!!.name
            ) {
                if (fieldDependency.lookups == null) {
                    continue
                }
                for (lookup in fieldDependency.lookups) {
                    if (lookup != null &&
                        lookup.formPart == dependentComponentModel.section &&
                        lookup.field == dependentComponentModel.field.name
                    ) {
                        if (lookup.attributeName == attributeName &&
                            dependentComponentModel.value != "UNKNOWN"
                        ) {
                            lookupResults!![dependentComponentModel.field.name] = true
                        } else if (lookup.objectKeyAndValues == null) {
                            lookupResults!![dependentComponentModel.field.name] =
                                lookup.expectedValues != null &&
                                if (dependentComponentModel.value is String) {
                                    FormUtil.containsValue(
                                        lookup.expectedValues,
                                        dependentComponentModel.value
                                    )
                                } else {
                                    lookup.expectedValues.any { item ->
                                        (dependentComponentModel.value as List<*>).contains(item)
                                    }
                                }
                        } else {
                            // The changed value's string form is parsed as a JSON object, and each
                            // rule key whose JSON string value is in its allowed list counts once.
                            // For example, rule {"Type":["A","B"],"Level":["1"]} against
                            // {"Type":"A","Level":"2"} gives 1 match: true only with
                            // anyObjectKeyValue, since all 2 are needed otherwise.
                            try {
                                val valueText = if (dependentComponentModel.value is String) {
                                    dependentComponentModel.value as String
                                } else {
                                    dependentComponentModel.value.toString()
                                }
                                val json = JsonParser().parse(valueText).asJsonObject
                                var matches = 0
                                for ((key, value) in lookup.objectKeyAndValues) {
                                    if (json.has(key) && value.contains(json[key].asString)) {
                                        matches++
                                    }
                                }
                                lookupResults!![dependentComponentModel.field.name] =
                                    matches != 0 && lookup.anyObjectKeyValue ||
                                    matches == lookup.objectKeyAndValues.size
                            } catch (ignored: Exception) {
                                // Text that is not a JSON object, or a value that is not a string,
                                // makes this lookup false instead of failing the event.
                                lookupResults!![dependentComponentModel.field.name] = false
                            }
                        }
                        // An entry was just written, so the map is never empty here and the
                        // container clause is not consulted. The field is shown exactly when every
                        // stored result is true; {A:true, B:false} gives GONE.
                        var visible = lookupResults!!.size > 0 || (container != null && container!!.visibility == View.VISIBLE)
                        for ((_, value) in lookupResults!!) {
                            visible = visible && value
                        }
                        if (visible) {
                            setContainerVisibility(View.VISIBLE)
                        } else {
                            setContainerVisibility(View.GONE)
                        }
                        // Runs after the visibility change, so a hidden field passes validation.
                        validate()
                    }
                }
            }
        }
    }

    /**
     * Builds one string from parts supplied by several source fields and makes it the only
     * selectable option. Each rule's active flag is kept on the rule object itself, so it persists
     * between events until a later lookup on the same source rewrites it.
     */
    private fun applyCompoundDependencies(dependentComponentModel: ComponentValueChangeModel) {
        if (compoundDependencies != null) {
            for (compoundDependency in compoundDependencies!!) {
                if (compoundDependency.formPart == formPart &&
                    compoundDependency.field == field!!.name
                ) {
                    for (compoundLookup in compoundDependency.lookups) {
                        if (compoundLookup != null &&
                            compoundLookup.formPart == dependentComponentModel.section &&
                            compoundLookup.field == dependentComponentModel.field.name
                        ) {
                            compoundDependency.active = FormUtil.containsValue(
                                compoundLookup.expectedValues,
                                dependentComponentModel.value
                            )
                        }
                    }
                    if (compoundDependency.active && compoundDependency.compoundValueSources != null) {
                        // Stores the raw value of the changed field so nested lookup objects of
                        // other sources can test it later.
                        compoundValues!![dependentComponentModel.field.name] =
                            dependentComponentModel.value.toString()
                        // UPPER_CAMEL_CASE lets JSON names such as "Lookups" and "Value" fill the
                        // lookups and value fields of FieldLookupValueObject.
                        val gson = GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                            .create()
                        var anyValue = false
                        var compoundValue = ""
                        for (compoundValueSource in compoundDependency.compoundValueSources) {
                            if (compoundValueSource != null &&
                                compoundValueSource.field == dependentComponentModel.field.name &&
                                compoundValueSource.formPart == dependentComponentModel.section
                            ) {
                                // The changed field's part goes into its slot of modelStringList.
                                // A primitive entry of fieldLookupValueMap maps the value
                                // directly. An object entry applies its value only if its first
                                // lookup expects the value last stored for the field it names. An
                                // unmapped value is used as is, with "UNKNOWN" written as an empty
                                // part.
                                if (compoundValueSource.fieldLookupValueMap != null) {
                                    if (compoundValueSource.fieldLookupValueMap.containsKey(dependentComponentModel.value)) {
                                        if (compoundValueSource.fieldLookupValueMap[dependentComponentModel.value]!!.isJsonPrimitive) {
                                            compoundValueSource.modelStringList[compoundValueSource.compoundValueIndex] =
                                                compoundValueSource.fieldLookupValueMap[dependentComponentModel.value]!!.asString
                                        } else {
                                            val fieldLookupValueObject = gson.fromJson(
                                                compoundValueSource.fieldLookupValueMap[dependentComponentModel.value].toString(),
                                                FormModel.Form.CompoundValueDependency.FieldLookupValueObject::class.java
                                            )
                                            if (fieldLookupValueObject.lookups[0].expectedValues
                                                    .contains(
                                                        compoundValues!![fieldLookupValueObject.lookups[0].field]
                                                    )
                                            ) {
                                                compoundValueSource.modelStringList[compoundValueSource.compoundValueIndex] =
                                                    fieldLookupValueObject.value
                                            }
                                        }
                                    } else {
                                        compoundValueSource.modelStringList[compoundValueSource.compoundValueIndex] =
                                            if (dependentComponentModel.value == "UNKNOWN") "" else dependentComponentModel.value.toString()
                                    }
                                } else {
                                    compoundValueSource.modelStringList[compoundValueSource.compoundValueIndex] =
                                        if (dependentComponentModel.value == "UNKNOWN") "" else dependentComponentModel.value.toString()
                                }
                                anyValue = true
                            }
                            // Sources whose slot is still empty add nothing. Every filled source
                            // appends its whole joined list; for example, the list ["AB","-","12"]
                            // appends "AB-12".
                            if (compoundValueSource.modelStringList[compoundValueSource.compoundValueIndex] == null ||
                                compoundValueSource.modelStringList[compoundValueSource.compoundValueIndex].isEmpty()
                            ) {
                                continue
                            }
                            compoundValue += compoundValueSource.modelStringList.joinToString("")
                        }
                        // Only an event from a source of this rule rebuilds the options. The
                        // adapter ends as [label, compound], and row 1 is selected after a 50 ms
                        // timer and a post to this view.
                        if (anyValue) {
                            refreshAdapterOptions()
                            resetOptions()
                            addOption(compoundValue, compoundValue)
                            selectedValue = compoundValue
                            setIsEnabled(true)
                            val timerScheduler = this
                            Observable.timer(50, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { timerScheduler.post { timerScheduler.setSelection(1) } },
                                    { Util.reportError(it) }
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets requiredCondition from whether the changed value is among the lookup's expectedValues;
     * when several lookups match, the last one wins. Re-validates after each match.
     */
    private fun applyRequiredDependencies(dependentComponentModel: ComponentValueChangeModel) {
        for (requiredDependency in lookupDependencies ?: return) {
            if (requiredDependency != null &&
                requiredDependency.formPart == formPart &&
                requiredDependency.field == field!!.name
            ) {
                if (requiredDependency.lookups == null) {
                    continue
                }
                for (previousLookup in requiredDependency.lookups) {
                    if (previousLookup != null &&
                        previousLookup.formPart == dependentComponentModel.section &&
                        previousLookup.field == dependentComponentModel.field.name &&
                        previousLookup.expectedValues != null
                    ) {
                        requiredCondition = FormUtil.containsValue(
                            previousLookup.expectedValues,
                            dependentComponentModel.value
                        )
                        validate()
                    }
                }
            }
        }
    }

    /**
     * Applies only to the "app-search-select" component. Copies the changed value into the URL
     * variables of each matching config and fetches options once the config's variables are
     * complete. requestType, responsePath and url come from the last config whose variables
     * referenced the changed field.
     */
    private fun applyRemoteUpdateDependencies(dependentComponentModel: ComponentValueChangeModel) {
        if (remoteUpdateConfigs != null && field!!.component == "app-search-select") {
            cfg@ for (config in remoteUpdateConfigs!!) {
                var callUrl = false
                if (config != null &&
                    config.formPart == formPart &&
                    config.field == field!!.name &&
                    config.urlVariables != null
                ) {
                    // A conditional config is skipped for this event when a checkNotNull
                    // dependency on the changed field sees "" or "UNKNOWN".
                    if (config.conditionalCall) {
                        var shouldCall = true
                        for (lookup in config.valueDependency) {
                            if (lookup.checkNotNull &&
                                lookup.field == dependentComponentModel.field.name &&
                                lookup.formPart == dependentComponentModel.section &&
                                (dependentComponentModel.value == "" ||
                                    dependentComponentModel.value == "UNKNOWN")
                            ) {
                                shouldCall = false
                            }
                        }
                        if (!shouldCall) {
                            continue
                        }
                    }
                    // For example, with variables {"countryId":["Address","Country","Id"],
                    // "city":["Address","City"]}, a Country change holding id 7 stores countryId
                    // "7". The fetch waits until a City change has also stored city.
                    for ((key, value) in config.urlVariables) {
                        // Each URL variable maps to [section, field] or [section, field, "Id"].
                        // The "Id" form sends HierarchyByType.id. Any other value is sent as its
                        // string form.
                        if (value.size > 1 &&
                            value[0] == dependentComponentModel.section &&
                            value[1] == dependentComponentModel.field.name
                        ) {
                            if (value.size > 2 && value[2] == "Id" &&
                                dependentComponentModel.value is HierarchyByType
                            ) {
                                urlVariables!![key] = (dependentComponentModel.value as HierarchyByType).id.toString()
                            } else {
                                urlVariables!![key] = dependentComponentModel.value?.toString() ?: ""
                            }
                            callUrl = true
                            requestType = config.requestType
                            responsePath = config.responsePath
                            url = config.url
                        }
                    }
                    // Skips this config unless every variable of this config has a value and
                    // this change set at least one of them; later configs are still processed.
                    for ((key) in config.urlVariables) {
                        if (!urlVariables!!.containsKey(key) || !callUrl) {
                            continue@cfg
                        }
                    }
                    // A separate request is issued for each config that completes in this event.
                    remoteReady = true
                    fetchRemoteOptions()
                }
            }
        }
    }

    /**
     * Selects an option from another field's value in one of two ways. An objectKeyAndValue map
     * turns the changed value into a key string. An attributeName reads the value from the event's
     * extraData and makes it the only option.
     */
    private fun applyObjectKeyValueDependencies(dependentComponentModel: ComponentValueChangeModel) {
        if (objectDependencies != null) {
            for (objectDependency in objectDependencies!!) {
                if (objectDependency != null &&
                    objectDependency.formPart == formPart &&
                    objectDependency.field == field!!.name
                ) {
                    if (objectDependency.lookups == null) {
                        continue
                    }
                    for (objectLookup in objectDependency.lookups) {
                        if (objectLookup != null &&
                            objectLookup.formPart == dependentComponentModel.section &&
                            objectLookup.field == dependentComponentModel.field.name &&
                            objectLookup.objectKeyAndValue != null &&
                            objectLookup.objectKeyAndValue.containsKey(dependentComponentModel.value)
                        ) {
                            // Picks the first option, in list order, whose key is a substring of
                            // the mapped string. A key missing from the option is treated as "",
                            // which matches any string. For example, mapped "12;15" matches key
                            // "1" before key "15" if "1" comes first.
                            selectedValue =
                                objectLookup.objectKeyAndValue[dependentComponentModel.value]
                            for (option in field!!.optionsWithKeyValue) {
                                if ((selectedValue ?: "").contains(
                                        option[keyName] ?: ""
                                    )
                                ) {
                                    setSelection(adapter!!.getPosition(option[valueName]))
                                    adapter!!.notifyDataSetChanged()
                                    break
                                }
                            }
                            validate()
                            // The continue skips the attributeName form for this lookup.
                            continue
                        }
                        if (objectLookup != null &&
                            objectLookup.formPart == dependentComponentModel.section &&
                            objectLookup.field == dependentComponentModel.field.name &&
                            !TextUtils.isEmpty(objectLookup.attributeName)
                        ) {
                            if (dependentComponentModel.extraData != null &&
                                dependentComponentModel.extraData!!.containsKey(objectLookup.attributeName)
                            ) {
                                // Replaces all options with one entry using the literal map keys
                                // "Value" and "Key", then rebuilds the adapter.
                                selectedValue =
                                    dependentComponentModel.extraData!![objectLookup.attributeName] as String
                                field!!.optionsWithKeyValue = ArrayList()
                                field!!.optionsWithKeyValue.add(
                                    mapOf(
                                        "Value" to selectedValue!!,
                                        "Key" to selectedValue!!
                                    )
                                )
                                buildAdapter()
                                // Enables the view directly, not through the posted setIsEnabled,
                                // so row 1 can be selected 500 ms later. The timer then restores
                                // the earlier enabled state.
                                var wasEnabled = isEnabled
                                isEnabled = true
                                val timerScheduler = this
                                Observable.timer(500, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        {
                                            timerScheduler.post { timerScheduler.setSelection(1, true) }
                                            timerScheduler.isEnabled = wasEnabled
                                        },
                                        { Util.reportError(it) }
                                    )
                                validate()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For each rule of this field, applies the first property entry whose condition matches the
     * changed field and stops there.
     */
    private fun applyPropertyDependencies(dependentComponentModel: ComponentValueChangeModel) {
        if (propertyDependencies != null) {
            for (propertyDependency in propertyDependencies!!) {
                if (propertyDependency != null &&
                    propertyDependency.formPart == formPart &&
                    propertyDependency.field == field!!.name
                ) {
                    if (propertyDependency.propertyAndValues != null && propertyDependency.propertyAndValues.size > 0) {
                        for (propertyAndValues in propertyDependency.propertyAndValues) {
                            if (applyPropertyAndValues(propertyAndValues, dependentComponentModel)) {
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the changed value's string form, ignoring case, with the first expected value. If
     * expectedValues contains "%current%", it compares with patientValuesForEditMode instead. Only
     * "EQ" and "NOT_EQ" can return true. For example, expected ["yes"] with value "YES" gives true
     * under EQ and false under NOT_EQ.
     */
    private fun matchesDependency(dependency: FormModel.Form.FieldDependency.Dependency, dependentComponentModel: ComponentValueChangeModel): Boolean {
        if (dependency.expectedValues != null && dependency.comparisonOperator != null) {
            var expectedValue: String? = null
            if (dependency.expectedValues.contains("%current%")) {
                expectedValue = dependentComponentModel.patientValuesForEditMode
            } else if (dependency.expectedValues.size != 0) {
                expectedValue = dependency.expectedValues.get(0)
            }
            val valueText = dependentComponentModel.value.toString()
            if (expectedValue != null) {
                if (dependency.comparisonOperator == "NOT_EQ") {
                    return !valueText.equals(expectedValue, ignoreCase = true)
                } else if (dependency.comparisonOperator == "EQ") {
                    return valueText.equals(expectedValue, ignoreCase = true)
                }
            }
        }
        return false
    }

    /**
     * Returns true only for an entry aimed at the changed field whose condition matches. An aimed
     * entry that does not match resets the configured enabled state, and entries aimed at other
     * fields change nothing.
     */
    private fun applyPropertyAndValues(propertyAndValues: FormModel.Form.FieldDependency.PropertyAndValues, dependentComponentModel: ComponentValueChangeModel): Boolean {
        var applied = false
        if (propertyAndValues.dependency != null &&
            propertyAndValues.propertyValueList != null &&
            propertyAndValues.dependency.lookupFormPart != null &&
            propertyAndValues.dependency.lookupFormPart == dependentComponentModel.section &&
            propertyAndValues.dependency.lookupField != null &&
            propertyAndValues.dependency.lookupField == dependentComponentModel.field.name
        ) {
            if (matchesDependency(propertyAndValues.dependency, dependentComponentModel)) {
                applyPropertyValueList(propertyAndValues.propertyValueList)
                applied = true
            } else {
                applyEnabledState()
            }
        }
        return applied
    }

    /**
     * Applies property edits in list order. "IsDisabled" enables the view only for the text
     * "false", ignoring case; any other text disables it. "InfoText" turns the selected text red.
     */
    private fun applyPropertyValueList(propertyValueList: List<FormModel.Form.FieldDependency.PropertyValueList>) {
        for (itemProperty in propertyValueList) {
            if (itemProperty.property != null) {
                when (itemProperty.property) {
                    "Value" -> {
                        // This returns from the whole list once an option is selected. Properties
                        // listed after "Value" are then not applied. Adapter positions already
                        // include the label row.
                        val valueToSelect = if (itemProperty.value == "%current%") {
                            // "%current%" selects the option matching the form's initial value.
                            initialValue
                        } else {
                            itemProperty.value
                        }
                        for (option in field!!.optionsWithKeyValue) {
                            // Substring containment: the first option whose key occurs in the
                            // target text is chosen.
                            if ((valueToSelect ?: "").contains(option[keyName] ?: "")) {
                                selectedValue = option[keyName]
                                setSelection(adapter!!.getPosition(option[valueName]))
                                adapter!!.notifyDataSetChanged()
                                return
                            }
                        }
                    }
                    "IsDisabled" -> setIsEnabled(
                        itemProperty.value.equals("false", ignoreCase = true)
                    )
                    "InfoText" -> markSelectedTextError()
                    "NewOptionKeyValue" -> {
                        // "NewOptionKeyValue" holds a JSON array of {"Key","Value"} objects. For
                        // example, [{"Key":"1","Value":"One"}] gives adapter [label, "One"] and
                        // options [{keyName:"1", valueName:"One"}]. Malformed JSON throws
                        // JSONException out of this method.
                        adapter!!.clear()
                        optionValues.clear()
                        field!!.optionsWithKeyValue.clear()
                        val optionsArray = JSONArray(itemProperty.value)
                        adapter!!.add(field!!.label)
                        optionValues.add(field!!.label)
                        for (i in 0 until optionsArray.length()) {
                            val option: JSONObject = optionsArray.getJSONObject(i)
                            adapter!!.add(option["Value"] as String)
                            optionValues.add(option["Value"] as String)
                            field!!.optionsWithKeyValue.add(
                                mapOf(
                                    keyName!! to option["Key"] as String,
                                    valueName!! to option["Value"] as String
                                )
                            )
                        }
                        // Re-applies initialValue against the new list and attaches listeners.
                        restoreSelection()
                    }
                }
            }
        }
    }

    /**
     * The label row always emits "UNKNOWN" and hides the info text. Other rows emit only when the
     * row differs from the last reported one; they send the key of option position-1 plus the
     * option map as extra data. For example, row 2 of [label, "One", "Two"] reads
     * optionsWithKeyValue[1].
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialogOpen = false
        if (position == 0) {
            selectedPosition = 0
            selectedValue = ""
            infoText?.visibility = View.GONE
            spinnerChangeSubject.onNext(
                ComponentValueChangeModel(
                    field!!,
                    "UNKNOWN",
                    initialValue,
                    formPart,
                    this
                )
            )
        } else if (hasSelectionChanged()) {
            // Updated before emitting, so a subscriber that re-selects the same row does not cause
            // a second emission.
            selectedPosition = selectedItemPosition
            selectedValue = field!!.optionsWithKeyValue[position - 1][keyName].toString()
            infoText?.visibility = View.VISIBLE
            spinnerChangeSubject.onNext(
                ComponentValueChangeModel(
                    field!!,
                    selectedValue ?: "",
                    initialValue,
                    formPart,
                    this,
                    field!!.optionsWithKeyValue[position - 1]
                )
            )
        }
    }

    /**
     * Treats an empty selection as the label row and re-validates.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        dialogOpen = false
        selectedPosition = 0
        validate()
    }

    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Posts the change to the main looper, so it can be called from any thread. isEnabled read
     * right afterwards still shows the old value.
     */
    fun setIsEnabled(isEnabled: Boolean) {
        val setEnabled = Runnable { this@EWSearchableSpinner.isEnabled = isEnabled }
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(setEnabled)
    }

    fun hasSelectionChanged(): Boolean {
        return selectedPosition != selectedItemPosition
    }

    /**
     * Does nothing unless url and the first responsePath entry are non-empty and remoteReady is
     * set. Otherwise it disables the spinner, sends GET when requestType is "GET" ignoring case
     * and POST for anything else, and handles the result on the main thread.
     */
    fun fetchRemoteOptions() {
        if (!TextUtils.isEmpty(url) && responsePath != null && !TextUtils.isEmpty(
                responsePath!![0]
            ) && remoteReady
        ) {
            setIsEnabled(false)
            val request: Observable<ResponseBody> = if (requestType.equals(
                    "GET",
                    ignoreCase = true
                )
            ) {
                dataManager!!.getAppSearchResponse(url!!, urlVariables!!)
            } else {
                dataManager!!.postAppSearchResponse(url!!, urlVariables!!)
            }
            val responseSpinner = this
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { parseRemoteOptions(responseSpinner, it) },
                    { onRemoteError(responseSpinner, it) }
                )
        }
    }

    /**
     * Uses the first responsePath key present in the response's top-level JSON object. That key's
     * array is read as a list of string maps and becomes both field.optionsWithKeyValue and
     * remoteOptions. An exception thrown here is passed by RxJava's lambda subscriber to
     * onRemoteError.
     */
    private fun parseRemoteOptions(responseSpinner: EWSearchableSpinner, responseBody: ResponseBody) {
            val responseJson = JsonParser().parse(responseBody.string()).asJsonObject
            for (path in responseSpinner.responsePath!!) {
                if (responseJson.has(path)) {
                    val gsonBuilder = GsonBuilder()
                    gsonBuilder.setLongSerializationPolicy(LongSerializationPolicy.STRING)
                    val gson = gsonBuilder.create()
                    val listType =
                        object : TypeToken<List<Map<String, String>>>() {}.type
                    responseSpinner.field!!.optionsWithKeyValue =
                        gson.fromJson(responseJson.getAsJsonArray(path), listType)
                    remoteOptions = ArrayList(responseSpinner.field!!.optionsWithKeyValue)
                    // Rebuilds the adapter, then re-applies initialValue, re-validates and enables
                    // the spinner again.
                    buildAdapter()
                    restoreSelection()
                    validate()
                    setIsEnabled(true)
                    break
                }
            }
    }

    /**
     * Re-enables the spinner disabled by fetchRemoteOptions and reports the error.
     */
    private val onRemoteError: (responseSpinner: EWSearchableSpinner, throwable: Throwable) -> Unit =
        { responseSpinner: EWSearchableSpinner, throwable: Throwable ->
            responseSpinner.setIsEnabled(true)
            Util.reportError(throwable)
        }

    /**
     * Replaces the options while keeping the current selection if possible. The loop has no break,
     * so the last option whose key occurs in selectedValue sets desiredValue. If that display text
     * is missing from field.optionsValue, the selection is dropped and the adapter rebuilt at row
     * 0; otherwise the adapter is refilled in place.
     */
    private fun setOptionsKeyValue(options: List<Map<String, String>>?) {
        field!!.optionsWithKeyValue = options ?: ArrayList()
        var desiredValue: String? = null
        if (!TextUtils.isEmpty(selectedValue)) {
            for (option in field!!.optionsWithKeyValue) {
                if (!option.containsKey(keyName)) {
                    continue
                }
                if ((selectedValue ?: "").contains(option[keyName] ?: "")) {
                    desiredValue = option[valueName]
                }
            }
        }
        if (desiredValue == null ||
            field!!.optionsValue == null ||
            !field!!.optionsValue.contains(desiredValue)
        ) {
            selectedValue = null
            buildAdapter()
        } else {
            adapter!!.clear()
            optionValues.clear()
            adapter!!.addAll(field!!.getOptionsValue(true))
            optionValues.addAll(field!!.getOptionsValue(true))
            adapter!!.notifyDataSetChanged()
        }
        validate()
    }

    val optionKeyValue: List<Map<String, String>>?
        get() = this.field!!.optionsWithKeyValue

    /**
     * Colours the selected row's text; requests focus only when that view is a TextView.
     */
    fun markSelectedTextError() {
        if (selectedView != null && selectedView is TextView) {
            requestFocus()
            (selectedView as TextView).setTextColor(Color.RED)
        }
    }

    fun resetSelectedTextColor() {
        if (selectedView != null && selectedView is TextView) {
            requestFocus()
            (selectedView as TextView).setTextColor(Color.BLACK)
        }
    }

    /**
     * Appends to the adapter and to optionsWithKeyValue together, keeping row n+1 aligned with
     * option n; optionValues is left unchanged.
     */
    fun addOption(key: String, value: String) {
        adapter!!.add(value)
        field!!.optionsWithKeyValue.add(
            mapOf(
                keyName!! to key,
                valueName!! to value
            )
        )
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Leaves only the label row in the adapter and empties the option list; optionValues keeps its
     * old strings.
     */
    fun resetOptions() {
        adapter!!.clear()
        field!!.optionsWithKeyValue.clear()
        adapter!!.add(field!!.label)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * On a finger lift with the flag clear, it sets the flag and opens the dialog via the
     * superclass, unless the previous such lift was under 1000 ms ago. A lift with the flag set
     * clears it and is consumed. Every other event is consumed and clears the flag one second
     * later, on the current thread's looper.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (!dialogOpen) {
                dialogOpen = true
                val previousClickTime = lastTouchTime
                lastTouchTime = System.currentTimeMillis()
                if (lastTouchTime - previousClickTime < 1000) {
                    return true
                }
                return super.onTouch(v, event)
            }
            dialogOpen = false
        }
        val spinner = this
        Handler().postDelayed({ spinner.dialogOpen = false }, 1000)
        return true
    }

    /**
     * Emits only on an actual change of an existing container; with no container it emits on every
     * call. Hiding emits "UNKNOWN" so dependents treat this field as empty; showing emits the
     * current selectedValue.
     */
    fun setContainerVisibility(visibility: Int) {
        if (container != null && container!!.visibility == visibility) {
            return
        }
        container?.visibility = visibility
        if (visibility == View.GONE) {
            spinnerChangeSubject.onNext(
                ComponentValueChangeModel(
                    field!!,
                    "UNKNOWN",
                    initialValue,
                    formPart,
                    this
                )
            )
        } else {
            spinnerChangeSubject.onNext(
                ComponentValueChangeModel(
                    field!!,
                    selectedValue ?: "",
                    initialValue,
                    formPart,
                    this
                )
            )
        }
    }

    /**
     * Hidden fields write nothing. For "app-search-select", the first option whose key occurs in
     * selectedValue is written as an object, and no match writes nothing. For example, option
     * {Key:"5",Value:"Five"} with selectedValue "5" writes {"Key":"5","Value":"Five"}. Other cases
     * write selectedValue as a plain property, which is JSON null when null.
     */
    fun addValueToJson(key: String, jsonObject: JsonObject) {
        if (container != null && container!!.visibility == View.GONE) {
            return
        }
        if (field!!.component == "app-search-select" && selectedValue != null) {
            val options = field!!.optionsWithKeyValue
            if (options != null) {
                for (option in options) {
                    if ((selectedValue ?: "").contains(option[keyName].toString())) {
                        val value = JsonObject()
                        value.addProperty(keyName, selectedValue)
                        value.addProperty(valueName, option[valueName])
                        jsonObject.add(key, value)
                        return
                    }
                }
                return
            }
        }
        jsonObject.addProperty(key, selectedValue)
    }

    /**
     * Attaches the listeners one second later on the main thread. Selection callbacks raised
     * before then, such as the one from restoreSelection's setSelection, do not reach
     * onItemSelected.
     */
    fun scheduleListenerAttach() {
        val timerScheduler = this
        Observable.timer(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { timerScheduler.attachListeners() },
                { Util.reportError(it) }
            )
    }

    /**
     * Re-publishes the current selection 20 ms later when the view is visible and an initial value
     * exists, so dependents receive this field's starting value.
     */
    fun scheduleValueEmit() {
        if (visibility == android.view.View.VISIBLE &&
            initialValue != null
        ) {
            val emitSpinner = this
            Handler().postDelayed(
                {
                    emitSpinner.spinnerChangeSubject.onNext(
                        ComponentValueChangeModel(
                            emitSpinner.field!!,
                            emitSpinner.selectedValue ?: "",
                            emitSpinner.initialValue,
                            emitSpinner.formPart,
                            emitSpinner
                        )
                    )
                },
                20
            )
        }
    }

    /**
     * With a non-empty initialValue, the first option whose key occurs in it is selected through
     * its row in optionValues. For "app-search-select", an unmatched value is added as its own
     * option, and the recursive call then finds it and ends. Without an initialValue, a Map
     * default selects the option whose display equals the default's valueName entry and emits it.
     */
    fun restoreSelection() {
        val options = field!!.optionsWithKeyValue
        if (!TextUtils.isEmpty(initialValue) && options != null) {
            for (option in options) {
                if ((initialValue ?: "").contains(option[keyName] ?: "")) {
                    selectedValue = option[keyName]
                    val index = optionValues.indexOf(option[valueName])
                    setSelection(index)
                    scheduleListenerAttach()
                    return
                }
            }
            if (field!!.component == "app-search-select") {
                adapter!!.add(initialValue!!)
                field!!.optionsWithKeyValue.add(
                    mapOf(
                        keyName!! to initialValue!!,
                        valueName!! to initialValue!!
                    )
                )
                selectedValue = initialValue
                refreshAdapterOptions()
                restoreSelection()
                return
            }
        } else if (field!!.defaultValue != null && field!!.defaultValue is Map<*, *>) {
            val defaultMap = field!!.defaultValue as Map<String?, String?>
            if (defaultMap.size > 0 && field!!.optionsWithKeyValue != null) {
                for (option in field!!.optionsWithKeyValue) {
                    val defaultKey = option[keyName]
                    val defaultValue = option[valueName].toString()
                    // For example, default {"Value":"Blue"} with options
                    // [{Key:"1",Value:"Red"},{Key:"2",Value:"Blue"}] selects row 2 and sets
                    // selectedValue to "2".
                    val targetValue =
                        (field!!.defaultValue as Map<String?, String?>)[valueName].toString()
                    if (defaultValue == targetValue) {
                        setSelection(field!!.optionsWithKeyValue.indexOf(option) + 1)
                        selectedValue = defaultKey
                        spinnerChangeSubject.onNext(
                            ComponentValueChangeModel(
                                field!!,
                                selectedValue.toString(),
                                initialValue,
                                formPart,
                                this
                            )
                        )
                        break
                    }
                }
            }
        }
        // Reached when nothing matched, or when a default or no initial value was used; listeners
        // are then attached without delay.
        attachListeners()
    }

    fun attachListeners() {
        setOnTouchListener(this)
        onItemSelectedListener = this
    }

    /**
     * Stream of this field's changes; other components subscribe to it and pass the events to
     * their own onDependencyChanged.
     */
    val spinnerChange: PublishSubject<ComponentValueChangeModel>
        get() = spinnerChangeSubject

    /**
     * Requires both container and containerParams to be set.
     */
    val parentLinearLayout: LinearLayoutParamsCustom
        get() = LinearLayoutParamsCustom(container!!, containerParams!!)

    fun setSpinnerDialogOpen(dialogOpen: Boolean) {
        this.dialogOpen = dialogOpen
    }

    /**
     * Order matters: a hidden field passes first. Then a true requiredCondition with no value
     * fails, and a false one passes without checking the field's validators. Only after that does
     * a "Required" validator in validations.and fail an empty value. For example,
     * requiredCondition false with a "Required" validator and an empty value still returns true.
     */
    override fun validate(): Boolean {
        if (container != null && container!!.visibility == View.GONE) {
            return true
        }
        if (requiredCondition != null && requiredCondition!! && TextUtils.isEmpty(
            selectedValue
        )
        ) {
            markSelectedTextError()
            return false
        }
        if (requiredCondition != null && !requiredCondition!!) {
            resetSelectedTextColor()
            return true
        }
        if (field != null && field!!.validations != null && field!!.validations.and != null) {
            for (validator in field!!.validations.and) {
                if (validator.type == "Required" && TextUtils.isEmpty(selectedValue)) {
                    markSelectedTextError()
                    return false
                }
            }
        }
        resetSelectedTextColor()
        return true
    }

    /**
     * Only stores the value; it neither moves the adapter selection nor emits an event.
     */
    fun setValue(selectedValue: String?) {
        this.selectedValue = selectedValue
    }
}
