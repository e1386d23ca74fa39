/*
 * Builds Android form controls from a FormModel part description and keeps every built control in
 * a key-to-view map, which later drives value collection, validation and change fan-out. The
 * expected order of calls is initialize first (it sets the lateinit managers), then setFormData to
 * supply prefill values, then addLayout once per part. Each control's change stream is subscribed
 * into notifyValueChanged, which forwards the change to every mapped view and then publishes it on
 * valueChangeSubject. collectValues, findFirstInvalidKey and isPartValid walk the same map and
 * branch on each view's concrete type. reset disposes the subscriptions and empties the map and
 * source data so that a new form can be built.
 */
package org.belneren.mobile99dots.ui.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast.LENGTH_LONG
import android.widget.Toast.makeText
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.LinearLayoutParamsCustom
import org.belneren.mobile99dots.models.custom.PartDetail
import org.belneren.mobile99dots.ui.custom.component.EWWrapEditText
import org.belneren.mobile99dots.ui.custom.qrcode.EWQRCodeScanner
import org.belneren.mobile99dots.ui.custom.qrcode.EWQRCodeScannerLifecycleObserver
import org.belneren.mobile99dots.utils.DateUtil
import org.belneren.mobile99dots.utils.FormUtil
import org.belneren.mobile99dots.utils.Util

/**
 * The context passed here is replaced by the one given to initialize, and every control built
 * afterwards receives the newer context.
 */
open class LayoutManager(private var context: Context) {
    /**
     * Maps a field key (from getFieldKey) to the view stored for it. For some components this is
     * the wrapper view returned by FormUtil, and for others it is the component itself. Because it
     * is a HashMap, any loop over it runs in hash order, not in the order the fields appear on
     * screen.
     */
    protected open val viewMap = HashMap<String, View?>()
    /**
     * When a subclass overrides this to true, checkbox-grid parts skip the grid path in addLayout
     * and are laid out field by field like any other part.
     */
    protected open val isGridDisabled = false
    /**
     * Holds the source values used to prefill controls in addLayout. It stays null until
     * setFormData is called, and reset sets it back to null.
     */
    private var formData: JsonObject? = null
    /**
     * Outside listeners receive each change after every mapped view has been told about it. Being
     * a PublishSubject, it gives a late subscriber no earlier events.
     */
    val valueChangeSubject = PublishSubject.create<ComponentValueChangeModel>()
    /**
     * Owns every subscription made by the subscribe* methods, so reset can stop them all together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Must be set through initialize before collectValues meets a date picker, and before
     * addLayout builds grids or hierarchy selections. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userManager: UserManager
    private lateinit var dataManager: DataManager
    private var qrCodeObserver: EWQRCodeScannerLifecycleObserver? = null
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy")
    /**
     * When true, addLayout builds each control from a Gson JSON round-trip copy of its Field. The
     * control then gets its own Field instance, so changes to that copy never reach
     * partDetail.fieldOrder.
     */
    open val isCopyingFieldsOnLayout = false

    /**
     * Lets the same manager be reused for another form. After this call, setFormData and addLayout
     * must run again before the map holds anything.
     */
    fun reset() {
        // clear() disposes every held subscription but leaves the container usable, so later
        // subscribe* calls still work. Views already added to layouts are not detached here.
        disposables.clear()
        viewMap.clear()
        formData = null
    }

    /**
     * Builds a new JSON object from the current state of the mapped views. It never copies the
     * formData field, so keys without a mapped control are absent. Each branch picks its own way
     * to write a value, and several components write under keys they choose themselves.
     */
    open fun collectValues(): JsonObject {
        val formData = JsonObject()
        for ((key, value) in viewMap) {
            // Text fields are stored as their wrappers, so the EWEditText is reached through
            // editText. The instanceof test on editText keeps wrappers around other edit texts out
            // of this branch.
            if ((value is TextInputLayout) && value.editText is EWEditText) {
                val editText = value.editText as EWEditText?
                val fieldValue = editText!!.value
                // Only String and Number values are written. A null value, or a value of any other
                // type, leaves the key out of the result.
                if (fieldValue != null) {
                    when (fieldValue) {
                        is String -> formData.addProperty(key, fieldValue)
                        is Number -> formData.addProperty(key, fieldValue)
                    }
                }
            } else if (value is EWWrapEditText && value.editText is EWEditText) {
                val editText = value.editText as EWEditText?
                val fieldValue = editText!!.value
                if (fieldValue != null) {
                    when (fieldValue) {
                        is String -> formData.addProperty(key, fieldValue)
                        is Number -> formData.addProperty(key, fieldValue)
                    }
                }
            } else if (value is EWRadioGroup) {
                formData.addProperty(key, value.value)
            } else if (value is EWDatePickerDialog) {
                // In registry mode these four keys are converted from dd-MM-yyyy to yyyy-MM-dd.
                // The day-first string typed in the picker is rewritten year-first, and the
                // separators stay dashes.
                if (userManager.isRegistryEnabled && (key == "EnrollmentDate" ||
                            key == "TBTreatmentStartDate" ||
                            key == "EndDate" ||
                                    key == "MermRefillAlarmDate")) {
                    val dateString = value.value
                    // A null or empty date adds nothing in this branch. The else branch below
                    // writes the value whatever it is.
                    if (dateString != null && dateString.isNotEmpty()) {
                        val formattedDate: String =
                            DateUtil.formatDate(value.value!!, "dd-MM-yyyy", "yyyy-MM-dd")
                        formData.addProperty(key, formattedDate)
                    }
                } else {
                    // Every other date key, and all dates when registry mode is off, is written as
                    // the picker holds it, with no reformatting.
                    formData.addProperty(key, value.value)
                }
            } else if (value is EWHierarchySelection) {
                // The hierarchy control writes its own properties into formData, and the map key
                // is not passed to it.
                value.writeSelectedHierarchy(formData)
            } else if (value is EWCheckBox) {
                // An unset checkbox (null) leaves its key out instead of writing false.
                value.value?.let {
                    formData.addProperty(key, it)
                }
            } else if (value is EWSearchableSpinner) {
                value.addValueToJson(key, formData)
            } else if (value is EWMultiSelect) {
                value.addSelectedToJson(key, formData)
            } else if (value is EWTimePickerDialog) {
                formData.addProperty(key, value.getValue())
            } else if (value is EWCheckboxGroup) {
                value.addValueToJson(key, formData)
            } else if (value is EWCheckboxGrid) {
                // Each grid row appends its own data, and its map key (field name plus row index)
                // is not used here.
                value.appendViewData(formData)
            } else if (value is EWQRCodeScanner) {
                formData.addProperty(key, value.getValue())
            } else if (value is EWInputSearch) {
                val editText: EWInputSearch = value
                val fieldValue = editText.convertedValue
                // A numeric search value is cast to Int before it is written. A String value is
                // written as is, and any other type is dropped.
                if (fieldValue is Number) {
                    formData.addProperty(key, fieldValue as Int)
                } else if (fieldValue is String) {
                    formData.addProperty(key, fieldValue)
                }

            }
        }
        // The local formData shadows the field of the same name, so the stored source data is left
        // untouched.
        return formData
    }

    /**
     * Returns the key of an invalid control, or null when all checked controls pass. Because the
     * map is a HashMap, "first" follows hash order, not screen order. Time pickers and checkbox
     * grids have no branch here, so they never make this return a key.
     */
    fun findFirstInvalidKey(): String? {
        for ((key, value) in viewMap) {
            // A key mapped to null is skipped and does not count as invalid.
            if (value != null) {
                if (value is EWHierarchySelection) {
                    if (!value.isSelectionValid) {
                        return key
                    }
                } else if (value is EWCheckBox) {
                    if (!value.validate()) {
                        return key
                    }
                } else if (value is EWCheckboxGroup) {
                    if (!value.validate()) {
                        return key
                    }
                } else if (value is TextInputLayout) {
                    // Assumes any TextInputLayout in the map wraps an EWEditText. If it does not,
                    // this cast throws ClassCastException.
                    val editText = value.editText as EWEditText
                    if (!editText.validateField()) {
                        return key
                    }
                } else if (value is EWWrapEditText) {
                    val editText = value.editText as EWEditText
                    if (!editText.validateField()) {
                        return key
                    }
                } else if (value is EWRadioGroup) {
                    if (!value.validate()) {
                        return key
                    }
                } else if (value is EWDatePickerDialog) {
                    if (!value.validate()) {
                        return key
                    }
                } else if (value is EWSearchableSpinner) {
                    if (!value.validate()) {
                        return key
                    }
                } else if (value is EWQRCodeScanner) {
                    if (!value.validate()) {
                        return key
                    }
                } else if (value is EWMultiSelect) {
                    if (!value.validate()) {
                        return key
                    }
                } else if (value is EWInputSearch) {
                    if (!value.validateField()) {
                        return key
                    }
                }
            }
        }
        // Also returned when the map is empty.
        return null
    }

    /**
     * The key is the field name alone, and section does not change it. Two fields with the same
     * name in different sections therefore share one map entry, and addLayout reuses the first
     * view built for it.
     */
    fun getFieldKey(field: FormModel.Form.Field, section: String): String {
        return field.name
    }

    /**
     * Adds one EWCheckboxGrid per row found in formData for this part, each built from the part's
     * single checkbox field and that row's JSON object. Every row is subscribed and placed in the
     * map.
     */
    fun addCheckboxGridRows(
        section: String,
        parentLinearLayout: LinearLayout,
        partDetail: PartDetail,
        part: FormModel.Form.Part,
        visibilityDependencies: List<FormModel.Form.FieldDependency>?,
        valueDependencies: List<FormModel.Form.FieldDependency>?,
        extraDependencies: List<FormModel.Form.FieldDependency>?,
        requiredDependencies: List<FormModel.Form.FieldDependency>?,
        remoteUpdateConfigs: List<FormModel.Form.RemoteUpdateConfigs>?,
        updateDependencies: List<FormModel.Form.FieldDependency>?,
        showHideDependencies: List<FormModel.Form.FieldDependency>?,
        checkboxRequired: Boolean
    ) {
        val values =
            FormUtil.getJsonArrayForPart(part, formData)
        // No source data, or an empty array, adds nothing at all, so an empty grid part shows no
        // rows.
        if (values == null || values.size() == 0) {
            return
        }
        // Without a checkbox field in the part detail, the method returns and no rows are built.
        val field: FormModel.Form.Field =
            FormUtil.findCheckboxField(partDetail)
                ?: return

        var row = 0
        for (value in values) {
            // Each array element must be a JSON object, or this cast throws ClassCastException.
            val rowValue = value as JsonObject
            val checkboxGrid = EWCheckboxGrid(
                context, field, section, partDetail, part, userManager, dataManager,
                visibilityDependencies, valueDependencies, extraDependencies, requiredDependencies, remoteUpdateConfigs,
                updateDependencies, showHideDependencies, rowValue
            )
            // Subscribing before the view is added means a change emitted while the view is
            // attached is still forwarded.
            subscribeCheckboxGrid(checkboxGrid)
            parentLinearLayout.addView(checkboxGrid)
            val key: String = getFieldKey(field, section)
            // The row index keeps each row's entry separate: rows of field "X" are stored as "X0",
            // "X1" and so on. A lookup by the bare field name does not find them.
            viewMap.put(key + row, checkboxGrid)
            row++
        }
    }

    /**
     * Forwards one change to every mapped view, the one that emitted it included, so each view can
     * react to the fields it depends on. Each component type receives the change through its own
     * method name. Views of other types, and null entries, get nothing.
     */
    fun notifyValueChanged(componentValueChangeModel: ComponentValueChangeModel) {
        for ((key, value) in viewMap) {
            if ((value is TextInputLayout) && value.editText is EWEditText) {
                val editText = value.editText as EWEditText?
                editText!!.onComponentValueChanged(componentValueChangeModel)
            } else if (value is EWWrapEditText && value.editText is EWEditText) {
                val editText = value.editText as EWEditText?
                editText!!.onComponentValueChanged(componentValueChangeModel)
            } else if (value is EWRadioGroup) {
                value.onValueChanged(componentValueChangeModel)
            } else if (value is EWDatePickerDialog) {
                value.onComponentValueChanged(componentValueChangeModel)
            } else if (value is EWCheckBox) {
                value.onComponentValueChanged(componentValueChangeModel)
            } else if (value is EWSearchableSpinner) {
                value.onDependencyChanged(componentValueChangeModel)
            } else if (value is EWMultiSelect) {
                value.onComponentChanged(componentValueChangeModel)
            } else if (value is EWInputSearch) {
                value.onDependencyChanged(componentValueChangeModel)
            } else if (value is EWCheckboxGroup) {
                value.onComponentValueChanged(componentValueChangeModel)
            } else if (value is EWTimePickerDialog) {
                value.onComponentValueChanged(componentValueChangeModel)
            } else if (value is EWCheckboxGrid) {
                value.forwardValueChange(componentValueChangeModel)
            }
        }
        // Published only after all mapped views have handled the change, so outside listeners see
        // the state as it is after dependents have updated.
        valueChangeSubject.onNext(componentValueChangeModel)
    }

    /**
     * Stores the given object as the prefill source. When it holds a SecondaryPhones array, the
     * entries are flattened into numbered top-level keys on the same object, so the caller's
     * object is changed.
     */
    fun setFormData(formData: JsonObject?) {
        this.formData = formData
        if (formData != null && formData.has("SecondaryPhones") && (formData["SecondaryPhones"] is JsonArray)) {
            // Numbering starts at 1. For example, two complete entries give SecondaryPhone1,
            // SecondaryPhone1Owner, SecondaryPhone2 and SecondaryPhone2Owner.
            var i = 1
            for (element: JsonElement in formData.get("SecondaryPhones")
                .asJsonArray) {
                // Every element must be a JSON object, or asJsonObject throws. Entries missing
                // either key are skipped and do not use up a number.
                if (element.asJsonObject.has("PhoneNumber")
                    && element.asJsonObject.has("Owner")
                ) {
                    // A JSON null value writes no property but still uses up its number. For
                    // example, [{PhoneNumber:"A",Owner:null},{PhoneNumber:"B",Owner:"C"}] gives
                    // SecondaryPhone1="A", SecondaryPhone2="B" and SecondaryPhone2Owner="C".
                    if (element.asJsonObject["PhoneNumber"] !is JsonNull) {
                        formData.addProperty(
                            "SecondaryPhone" + i,
                            element.asJsonObject["PhoneNumber"].asString
                        )
                    }
                    if (element.asJsonObject["Owner"] !is JsonNull) {
                        formData.addProperty(
                            "SecondaryPhone" + i + "Owner",
                            element.asJsonObject["Owner"].asString
                        )
                    }
                    i++
                }
            }
        }
    }

    /**
     * Sorts the shared fieldOrder list in place by rowNumber, then by columnNumber. For example,
     * (2,1),(1,2),(1,1) becomes (1,1),(1,2),(2,1). The sort is stable, so fields with equal
     * positions keep their relative order.
     */
    fun sortFieldOrder(partDetail: PartDetail) {
        partDetail.fieldOrder.sortWith(compareBy<FormModel.Form.Field> { it.rowNumber }
            .thenBy { it.columnNumber })
    }

    /**
     * Each subscribe* method routes one component's change stream into notifyValueChanged and
     * keeps the subscription in disposables so reset can end it. Under RxJava rules, once an error
     * reaches the handler that stream has ended, and further changes from that component are not
     * forwarded.
     */
    fun subscribeCheckboxGrid(ewCheckboxGrid: EWCheckboxGrid) {
        disposables.add(
            ewCheckboxGrid.checkboxGridChangeSubject.subscribe(
                { change -> notifyValueChanged(change) },
                { error -> EWToast(context).showMessage(error.localizedMessage, LENGTH_LONG) })
        )
    }

    fun subscribeCheckBox(ewCheckBox: EWCheckBox) {
        disposables.add(
            ewCheckBox.checkedChangeListener
                .subscribe(
                    { change -> notifyValueChanged(change) },
                    { error -> EWToast(context).showMessage(error.localizedMessage, LENGTH_LONG) })
        )
    }

    /**
     * Unlike the plain toast handlers, this one also passes the error to Util.reportError before
     * showing it.
     */
    fun subscribeCheckboxGroup(ewCheckboxGroup: EWCheckboxGroup) {
        disposables.add(
            ewCheckboxGroup.checkedChangeListener
                .subscribe(
                    { change -> notifyValueChanged(change) },
                    { error ->
                        Util.reportError(error)
                        EWToast(context).showMessage(error.localizedMessage, LENGTH_LONG)
                    })
        )
    }

    fun subscribeDatePicker(ewDatePickerDialog: EWDatePickerDialog) {
        disposables.add(
            ewDatePickerDialog.getDateChange()
                .subscribe(
                    { change -> notifyValueChanged(change) },
                    { error -> EWToast(context).showMessage(error.localizedMessage, LENGTH_LONG) })
        )
    }

    fun subscribeEditText(ewEditText: EWEditText) {
        disposables.add(
            ewEditText.textChangeListener
                .subscribe(
                    { change -> notifyValueChanged(change) },
                    { error -> EWToast(context).showMessage(error.localizedMessage, LENGTH_LONG) })
        )
    }

    fun subscribeHierarchySelection(ewHierarchySelection: EWHierarchySelection) {
        disposables.add(
            ewHierarchySelection.valueChangeListener
                .subscribe(
                    { change -> notifyValueChanged(change) },
                    { error -> EWToast(context).showMessage(error.localizedMessage, LENGTH_LONG) })
        )
    }

    /**
     * Shows the error with a plain Android Toast instead of EWToast.
     */
    fun subscribeInputSearch(inputSearch: EWInputSearch) {
        disposables.add(inputSearch.getinputSearchChange().subscribe(
            { change -> notifyValueChanged(change) },
            { error -> makeText(context, error.localizedMessage, LENGTH_LONG).show() }
        ))
    }

    fun subscribeMultiSelect(ewMultiSelect: EWMultiSelect) {
        disposables.add(ewMultiSelect.getSpinnerChange().subscribe(
            { change -> notifyValueChanged(change) },
            { error -> makeText(context, error.localizedMessage, LENGTH_LONG).show() }
        ))
    }

    /**
     * Errors from the scanner's stream are shown as a plain Android Toast.
     */
    fun subscribeQrCode(ewqrCodeScanner: EWQRCodeScanner) {
        disposables.add(
            ewqrCodeScanner.getQrCodeAppChangeListener().subscribe(
                { change -> notifyValueChanged(change) },
                { error -> makeText(context, error.localizedMessage, LENGTH_LONG).show() }

            )
        )
    }

    fun subscribeRadioGroup(ewRadioGroup: EWRadioGroup) {
        disposables.add(ewRadioGroup.getCheckChangeListener().subscribe(
            { change -> notifyValueChanged(change) },
            { error -> EWToast(context).showMessage(error.localizedMessage, LENGTH_LONG) })
        )
    }

    /**
     * Errors are reported through Util.reportError and then shown with EWToast.
     */
    fun subscribeTimePicker(ewTimePickerDialog: EWTimePickerDialog) {
        disposables.add(ewTimePickerDialog.timeChange
            .subscribe(
                { change -> notifyValueChanged(change) },
                { error ->
                    Util.reportError(error)
                    EWToast(context).showMessage(error.localizedMessage, LENGTH_LONG)
                })
        )
    }

    /**
     * Checks only this part's fields, in fieldOrder order, by looking each one up through
     * getFieldKey. It returns false at the first failing control. Compared with
     * findFirstInvalidKey it also checks time pickers and checkbox grids.
     */
    fun isPartValid(section: String, partDetail: PartDetail): Boolean {
        for (field in partDetail.fieldOrder) {
            // Fields with no map entry, such as skipped selects with no options, are passed over
            // and cannot fail the check.
            val `object`: Any? = viewMap[getFieldKey(field, section)]
            if (`object` != null) {
                if (`object` is EWHierarchySelection) {
                    if (!`object`.isSelectionValid) {
                        return false
                    }
                } else if (`object` is EWCheckBox) {
                    if (!`object`.validate()) {
                        return false
                    }
                } else if (`object` is EWCheckboxGroup) {
                    if (!`object`.validate()) {
                        return false
                    }
                } else if (`object` is TextInputLayout) {
                    val editText: EWEditText = `object`.editText as EWEditText
                    if (!editText.validateField()) {
                        return false
                    }
                } else if (`object` is EWWrapEditText) {
                    val editText: EWEditText = `object`.editText as EWEditText
                    if (!editText.validateField()) {
                        return false
                    }
                } else if (`object` is EWRadioGroup) {
                    if (!`object`.validate()) {
                        return false
                    }
                } else if (`object` is EWDatePickerDialog) {
                    if (!`object`.validate()) {
                        return false
                    }
                } else if (`object` is EWSearchableSpinner) {
                    if (!`object`.validate()) {
                        return false
                    }
                } else if (`object` is EWMultiSelect) {
                    if (!`object`.validate()) {
                        return false
                    }
                } else if (`object` is EWInputSearch) {
                    if (!`object`.validateField()) {
                        return false
                    }
                } else if (`object` is EWTimePickerDialog) {
                    if (!`object`.validate()) {
                        return false
                    }
                } else if (`object` is EWCheckboxGrid) {
                    if (!`object`.validate()) {
                        return false
                    }
                } else if (`object` is EWQRCodeScanner) {
                    if (!`object`.validate()) {
                        return false
                    }
                }
            }
        }
        // A part with no fields, or with no mapped controls, counts as valid.
        return true
    }

    /**
     * Replaces the constructor's context and sets the two lateinit managers. It must run before
     * any method that reads userManager or dataManager.
     */
    fun initialize(
        context: Context,
        userManager: UserManager,
        dataManager: DataManager,
    ) {
        this.context = context
        this.userManager = userManager
        this.dataManager = dataManager
    }

    /**
     * Lays out one part: either the grid rows, or one control per field in row/column order. A
     * field whose key is already mapped is moved into this layout instead of being rebuilt. At the
     * end, every control is asked to emit its current value so dependent controls start from the
     * prefilled state.
     */
    fun addLayout(
        section: String,
        parentLinearLayout: LinearLayout,
        partDetail: PartDetail,
        part: FormModel.Form.Part,
        visibilityDependencies: List<FormModel.Form.FieldDependency>?,
        valueDependencies: List<FormModel.Form.FieldDependency>?,
        extraDependencies: List<FormModel.Form.FieldDependency>?,
        requiredDependencies: List<FormModel.Form.FieldDependency>?,
        remoteUpdateConfigs: List<FormModel.Form.RemoteUpdateConfigs>?,
        updateDependencies: List<FormModel.Form.CompoundValueDependency>?,
        postValueDependencies: List<FormModel.Form.FieldDependency>?,
        showHideDependencies: List<FormModel.Form.FieldDependency>?,
        isCopyingFieldsOnLayout: Boolean = false
    ) {

        // The part type string is compared exactly. isGridDisabled lets a subclass switch off the
        // grid path.
        if (part.type == "checkbox-grid-form-part" && !isGridDisabled) {
            addCheckboxGridRows(
                section, parentLinearLayout, partDetail, part, visibilityDependencies, valueDependencies,
                extraDependencies, requiredDependencies, remoteUpdateConfigs, postValueDependencies, showHideDependencies, isCopyingFieldsOnLayout
            )
            // Grid parts end here, so the field loop and the initial broadcast below do not run
            // for them.
            return
        }
        // Sorting before the loop makes views get added to parentLinearLayout in row-then-column
        // order.
        sortFieldOrder(partDetail)
        if (this.isCopyingFieldsOnLayout) {
            for (field in partDetail.fieldOrder) {
                val fieldJson = Gson().toJson(field)
                val fieldCopy = Gson().fromJson(fieldJson, FormModel.Form.Field::class.java)
            }
        }
        for (fieldIterator in partDetail.fieldOrder) {
            val field: FormModel.Form.Field
            // The copy decision reads the property, not the isCopyingFieldsOnLayout parameter,
            // which is only passed on to the grid path.
            field = if (this.isCopyingFieldsOnLayout) {
                val fieldJson = Gson().toJson(fieldIterator)
                Gson().fromJson(fieldJson, FormModel.Form.Field::class.java)
            } else {
                fieldIterator
            }
            var editWrapper: LinearLayoutParamsCustom
            var dateWrapper: LinearLayoutParamsCustom
            var hierarchySelection: EWHierarchySelection?
            if (viewMap.containsKey(getFieldKey(field, section))) {
                // An already-mapped key means the view exists from an earlier addLayout call. It
                // is detached from its old parent and appended here, so the same key never shows
                // twice.
                val existingView: View?
                var view = viewMap[getFieldKey(field, section)]
                existingView = view
                // For a searchable spinner the map holds the control, but the view to move is its
                // containing layout.
                if (view is EWSearchableSpinner) {
                    view = view.parentLinearLayout.view
                }
                // Android throws IllegalStateException when adding a view that still has a parent,
                // so the view is removed from the old parent first.
                if (view!!.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
                parentLinearLayout.addView(view)
                // After the move, the hierarchy spinners are restored once a 1000 ms timer fires.
                // Any error from that timer is ignored.
                if (existingView is EWHierarchySelection) {
                    // refresh the hierarchy spinners after a short delay
                    Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(
                        { existingView.restoreSpinnerValues() }) { }
                }
                // A moved view gets no new subscription and no new map entry, because both remain
                // from when it was first built.
                continue
            }
            // A component string with no matching case adds no view and leaves no map entry for
            // the field.
            when (field.component) {
                "app-input-field" -> {
                    // The three text cases differ only in the input type they pass: EDIT_TEXT
                    // here, NUMERIC for app-input-field-group and TEXT_AREA for app-textarea. Each
                    // one stores the wrapper view, not the EWEditText.
                    val textInputType: FormUtil.TextInputType = FormUtil.TextInputType.EDIT_TEXT
                    val value = FormUtil.getStringValue(part, formData, field.name)
                    val editText = EWEditText(
                        context, field, textInputType, section, visibilityDependencies, valueDependencies,
                        extraDependencies, requiredDependencies, value
                    )
                    subscribeEditText(editText)
                    editWrapper = FormUtil.wrapEditText(context, editText)
                    parentLinearLayout.addView(editWrapper.view, editWrapper.layoutParams)
                    viewMap[getFieldKey(field, section)] = editWrapper.view
                }
                "app-input-field-group" -> {
                    val textInputType: FormUtil.TextInputType = FormUtil.TextInputType.NUMERIC
                    val value = FormUtil.getStringValue(part, formData, field.name)
                    val editText = EWEditText(
                        context, field, textInputType, section, visibilityDependencies, valueDependencies,
                        extraDependencies, requiredDependencies, value
                    )
                    subscribeEditText(editText)
                    editWrapper = FormUtil.wrapEditText(context, editText)
                    parentLinearLayout.addView(editWrapper.view, editWrapper.layoutParams)
                    viewMap[getFieldKey(field, section)] = editWrapper.view
                }
                "app-textarea" -> {
                    val textInputType: FormUtil.TextInputType = FormUtil.TextInputType.TEXT_AREA
                    val value = FormUtil.getStringValue(part, formData, field.name)
                    val editText = EWEditText(
                        context, field, textInputType, section, visibilityDependencies, valueDependencies,
                        extraDependencies, requiredDependencies, value
                    )
                    subscribeEditText(editText)
                    editWrapper = FormUtil.wrapEditText(context, editText)
                    parentLinearLayout.addView(editWrapper.view, editWrapper.layoutParams)
                    viewMap[getFieldKey(field, section)] = editWrapper.view
                }
                "app-select" -> {
                    // A select with no key/value options is skipped entirely: no view and no map
                    // entry, so validation also ignores it.
                    if (CollectionUtils.isEmpty(field.optionsWithKeyValue)) {
                        continue
                    }

                    // if options less than or equal to 3 show radio buttons
                    if (field.optionsValue.size <= 3) {
                        // The emptiness test reads optionsWithKeyValue, while the size test reads
                        // optionsValue. With 3 values a radio group is built; with 4 values the
                        // code falls through to a multi-select.
                        val value = FormUtil.getStringValue(part, formData, field.name)
                        val ewRadioGroup = EWRadioGroup(
                            context, field, 1, section, postValueDependencies, visibilityDependencies,
                            valueDependencies, extraDependencies, requiredDependencies, showHideDependencies,
                            value
                        )
                        subscribeRadioGroup(ewRadioGroup)
                        val ewWrappedRadio: LinearLayoutParamsCustom =
                            FormUtil.wrapRadioGroup(context, ewRadioGroup)
                        parentLinearLayout.addView(ewWrappedRadio.view, ewWrappedRadio.layoutParams)
                        viewMap.put(getFieldKey(field, section), ewWrappedRadio.view)
                        // The continue skips the multi-select code below for small option sets.
                        continue
                    }
                    // if options more than 3 show the multiselect
                    val value = FormUtil.getStringValue(part, formData, field.name)
                    val multiSelect = EWMultiSelect(
                        context, field, section, dataManager, visibilityDependencies, valueDependencies,
                        extraDependencies, requiredDependencies, remoteUpdateConfigs, updateDependencies,
                        postValueDependencies, showHideDependencies, value, false
                    )
                    subscribeMultiSelect(multiSelect)
                    val multiSelectWrapper = FormUtil.wrapMultiSelect(context, multiSelect)
                    parentLinearLayout.addView(
                        multiSelectWrapper.view,
                        multiSelectWrapper.layoutParams
                    )
                    // Unlike the radio case, the map holds the multi-select itself, not its
                    // wrapper view.
                    viewMap.put(getFieldKey(field, section), multiSelect)
                }
                "app-input-searchfield" -> {
                    val value = FormUtil.getStringValue(part, formData, field.name)
                    val inputSearch = EWInputSearch(
                        context, field, section, dataManager, visibilityDependencies, valueDependencies,
                        extraDependencies, requiredDependencies, remoteUpdateConfigs, updateDependencies,
                        postValueDependencies, showHideDependencies, value
                    )
                    subscribeInputSearch(inputSearch)
                    val ewWrapInputSearch = FormUtil.wrapInputSearch(context, inputSearch)
                    parentLinearLayout.addView(
                        ewWrapInputSearch.view,
                        ewWrapInputSearch.layoutParams
                    )
                    viewMap.put(getFieldKey(field, section), inputSearch)
                }
                "app-search-select" -> {
                    // Built the same way as the large app-select case, with false as the last
                    // constructor argument.
                    val value = FormUtil.getStringValue(part, formData, field.name)
                    val multiSelect = EWMultiSelect(
                        context, field, section, dataManager, visibilityDependencies, valueDependencies,
                        extraDependencies, requiredDependencies, remoteUpdateConfigs, updateDependencies,
                        postValueDependencies, showHideDependencies, value, false
                    )
                    subscribeMultiSelect(multiSelect)
                    val multiSelectWrapper = FormUtil.wrapMultiSelect(context, multiSelect)
                    parentLinearLayout.addView(
                        multiSelectWrapper.view,
                        multiSelectWrapper.layoutParams
                    )
                    viewMap.put(getFieldKey(field, section), multiSelect)
                }
                "app-multiselect-select" -> {
                    val value = FormUtil.getStringValue(part, formData, field.name)
                    // Differs from app-search-select only by passing true as the last constructor
                    // argument.
                    val multiSelect = EWMultiSelect(
                        context, field, section, dataManager, visibilityDependencies, valueDependencies,
                        extraDependencies, requiredDependencies, remoteUpdateConfigs, updateDependencies,
                        postValueDependencies, showHideDependencies, value, true
                    )
                    subscribeMultiSelect(multiSelect)
                    val multiSelectWrapper = FormUtil.wrapMultiSelect(context, multiSelect)
                    parentLinearLayout.addView(
                        multiSelectWrapper.view,
                        multiSelectWrapper.layoutParams
                    )
                    viewMap.put(getFieldKey(field, section), multiSelect)
                }
                "app-checkbox-group" -> {
                    // The initial list is read from formData by field name alone, without the part
                    // that the other cases pass.
                    val list = FormUtil.getStringList(formData, field.name)
                    val checkboxGroup = EWCheckboxGroup(
                        context, field, section, visibilityDependencies, valueDependencies,
                        extraDependencies, requiredDependencies, list
                    )
                    subscribeCheckboxGroup(checkboxGroup)
                    val ewWrappedCheckboxGroup = FormUtil.wrapCheckboxGroup(context, checkboxGroup)
                    parentLinearLayout.addView(
                        ewWrappedCheckboxGroup.view,
                        ewWrappedCheckboxGroup.layoutParams
                    )
                    viewMap.put(getFieldKey(field, section), ewWrappedCheckboxGroup.view)
                }
                "app-checkbox" -> {
                    // The checkbox is given the NUMERIC input type and its value as a string from
                    // formData.
                    val textInputType: FormUtil.TextInputType = FormUtil.TextInputType.NUMERIC
                    val value = FormUtil.getStringValue(part, formData, field.name)
                    val checkBox = EWCheckBox(
                        context, field, textInputType, section, visibilityDependencies, valueDependencies,
                        extraDependencies, requiredDependencies, value
                    )
                    subscribeCheckBox(checkBox)
                    val ewWrappedCheckBox: LinearLayoutParamsCustom =
                        FormUtil.wrapCheckBox(context, checkBox)
                    parentLinearLayout.addView(ewWrappedCheckBox.view, ewWrappedCheckBox.layoutParams)
                    viewMap.put(getFieldKey(field, section), ewWrappedCheckBox.view)
                }
                "app-radio-group", "app-radio" -> {
                    // As with app-select, a radio field with no key/value options is skipped and
                    // gets no map entry.
                    if (CollectionUtils.isEmpty(field.optionsWithKeyValue)) {
                        continue
                    }
                    val value = FormUtil.getStringValue(part, formData, field.name)
                    val ewRadioGroup = EWRadioGroup(
                        context, field, 1, section, postValueDependencies, visibilityDependencies,
                        valueDependencies, extraDependencies, requiredDependencies, showHideDependencies,
                        value
                    )
                    subscribeRadioGroup(ewRadioGroup)
                    val ewWrappedRadio: LinearLayoutParamsCustom =
                        FormUtil.wrapRadioGroup(context, ewRadioGroup)
                    parentLinearLayout.addView(ewWrappedRadio.view, ewWrappedRadio.layoutParams)
                    viewMap.put(getFieldKey(field, section), ewWrappedRadio.view)
                }
                "app-qr-code" -> {
                    val value = FormUtil.getStringValue(part, formData, field.name)
                    // The scanner is added directly, with no wrapper, and qrCodeObserver is passed
                    // as it is at this moment.
                    val qrCodeScanner = EWQRCodeScanner(
                        context, field, section, value, visibilityDependencies,
                        valueDependencies, qrCodeObserver
                    )
                    subscribeQrCode(qrCodeScanner)
                    parentLinearLayout.addView(qrCodeScanner)
                    viewMap.put(getFieldKey(field, section), qrCodeScanner)
                }
                "app-datepicker" -> {
                    val value = FormUtil.getStringValue(part, formData, field.name)
                    val datePickerDialog = EWDatePickerDialog(
                        context, field, section, visibilityDependencies, valueDependencies,
                        extraDependencies, requiredDependencies, postValueDependencies, value
                    )
                    subscribeDatePicker(datePickerDialog)
                    dateWrapper = FormUtil.wrapDatePicker(context, datePickerDialog)
                    parentLinearLayout.addView(dateWrapper.view, dateWrapper.layoutParams)
                    viewMap.put(getFieldKey(field, section), dateWrapper.view)
                }
                "app-timepicker" -> {
                    val value = FormUtil.getStringValue(part, formData, field.name)
                    val timePickerDialog = EWTimePickerDialog(
                        context, field, section, visibilityDependencies, value
                    )
                    subscribeTimePicker(timePickerDialog)
                    val timePickerWrapper = FormUtil.wrapTimePicker(context, timePickerDialog)
                    parentLinearLayout.addView(
                        timePickerWrapper.view,
                        timePickerWrapper.layoutParams
                    )
                    viewMap.put(getFieldKey(field, section), timePickerWrapper.view)
                }
                "app-hierarchy-selection-field" -> {
                    // The hierarchy control receives the whole formData object instead of one
                    // field's value, and in collectValues it writes its own keys.
                    hierarchySelection = EWHierarchySelection(
                        context, field, section, userManager, dataManager, visibilityDependencies,
                        valueDependencies, extraDependencies, requiredDependencies, formData
                    )
                    subscribeHierarchySelection(hierarchySelection)
                    parentLinearLayout.addView(hierarchySelection)
                    viewMap.put(getFieldKey(field, section), hierarchySelection)
                }
                "app-text" -> {
                    // The label is prefilled from formData and stored as its wrapper view. No
                    // branch in collectValues tests for EWLabel.
                    val ewLabel =
                        EWLabel(context, field, section, FormUtil.getStringValue(part, formData, field.name))
                    val ewWrappedText = FormUtil.wrapLabel(context, ewLabel)
                    parentLinearLayout.addView(ewWrappedText.view, ewWrappedText.layoutParams)
                    viewMap.put(getFieldKey(field, section), ewWrappedText.view)
                }
            }
        }

        // initial broadcast to child components
        for (field in partDetail.fieldOrder) {
            // This runs only after the build loop, so every dependent control is already in
            // viewMap when the first values go through notifyValueChanged. Only the listed types
            // emit. Some emit at once, and others schedule or delay the emit.
            val `object`: Any? = viewMap[getFieldKey(field, section)]
            if (`object` != null) {
                if (`object` is EWCheckBox) {
                    `object`.notifyValueChanged()
                } else if (`object` is EWRadioGroup) {
                    `object`.emitCurrentValue()
                } else if (`object` is EWDatePickerDialog) {
                    `object`.publishCurrentValue()
                } else if (`object` is EWSearchableSpinner) {
                    // Searchable spinners and checkbox groups schedule their emit instead of
                    // sending it at once, and multi-selects delay theirs.
                    `object`.scheduleValueEmit()
                } else if (`object` is EWMultiSelect) {
                    `object`.notifyValueChangedDelayed()
                } else if (`object` is EWCheckboxGroup) {
                    `object`.scheduleValueEmit()
                }
            }
        }
    }
}
