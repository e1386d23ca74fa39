/*
 * A rounded vertical panel whose header checkbox reveals a nested group of the part's other
 * fields, which a LayoutManagerForCheckboxGrid builds and manages. Checking the header shows the
 * group and publishes "true" on checkboxGridChangeSubject, and unchecking hides it and publishes
 * "false". Outside changes reach the nested fields through forwardValueChange. validate and
 * appendViewData act only while the group is visible, so an unchecked grid always passes and adds
 * no data. The header starts unchecked with the group hidden, and its label comes from the
 * edit-mode JSON under the field's name.
 */
package org.belneren.mobile99dots.ui.custom

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.PartDetail
import org.belneren.mobile99dots.ui.custom.component.EWCustomCheckBox

class EWCheckboxGrid(context: Context, private val field: FormModel.Form.Field,
                     private val section: String,
                     private val partDetails: PartDetail,
                     private val part: FormModel.Form.Part,
                     private val userManager: UserManager,
                     private val dataManager: DataManager,
                     private val visibilityDependencies: List<FormModel.Form.FieldDependency?>?,
                     private val valueDependencies: List<FormModel.Form.FieldDependency?>?,
                     private val requiredDependencies: List<FormModel.Form.FieldDependency?>?,
                     private val lookupDependencies: List<FormModel.Form.FieldDependency?>?,
                     private val remoteUpdateConfigs: List<FormModel.Form.RemoteUpdateConfigs?>?,
                     private val optionDependencies: List<FormModel.Form.FieldDependency?>?,
                     private val validationDependencies: List<FormModel.Form.FieldDependency?>?,
                     private val editModeValue: JsonObject?) : LinearLayout(context) {
    /**
     * Both lateinit properties are set at the top of init, before populateOtherFields runs at its
     * end.
     */
    lateinit var layoutManagerForCheckboxGrid: LayoutManagerForCheckboxGrid
    lateinit var otherFieldsLinearLayout: LinearLayout
    val checkboxGridChangeSubject: PublishSubject<ComponentValueChangeModel> = PublishSubject.create()

    /**
     * Builds the nested group from every field in the part's order except this grid's own field,
     * so the grid does not contain itself. The group is then hidden until the header is checked.
     */
    fun populateOtherFields() {
        val detail = PartDetail()
        for (fieldInOrder in partDetails.fieldOrder) {
            if (!fieldInOrder.name.equals(field.name)) {
                detail.addField(fieldInOrder)
            }
        }
        layoutManagerForCheckboxGrid!!.buildLayout(
                section, otherFieldsLinearLayout, detail, part, visibilityDependencies, valueDependencies, requiredDependencies, lookupDependencies, remoteUpdateConfigs, null, optionDependencies, validationDependencies, false)
        otherFieldsLinearLayout!!.invalidate()
        invalidate()
        otherFieldsLinearLayout!!.visibility = View.GONE
    }

    /**
     * Adds nothing while the group is hidden. Otherwise it appends {ExistingData, ViewData} to the
     * "checkboxgrid" array of jsonObject, creating that array on first use so that several grids
     * share one array.
     */
    fun appendViewData(jsonObject: JsonObject) {
        if (otherFieldsLinearLayout.visibility != View.VISIBLE) {
            return
        }
        val checkboxObj = JsonObject()
        checkboxObj.add("ExistingData", editModeValue)
        checkboxObj.add("ViewData", layoutManagerForCheckboxGrid.collectViewData())
        var checkboxGridArray: JsonArray? = null
        if (jsonObject.has("checkboxgrid")) {
            checkboxGridArray = jsonObject.getAsJsonArray("checkboxgrid")
        } else {
            checkboxGridArray = JsonArray()
            jsonObject.add("checkboxgrid", checkboxGridArray)
        }
        checkboxGridArray?.add(checkboxObj)
    }

    /**
     * Returns an empty string when there is no edit-mode object, the key is missing, its value is
     * JSON null, or the text is empty. Otherwise it returns the stored string.
     */
    fun getExistingValue(name: String): String {
        return if (editModeValue == null) {
            ""
        } else if (editModeValue[name] == null || editModeValue[name].isJsonNull || TextUtils.isEmpty(editModeValue[name].asString)) {
            ""
        } else editModeValue!![name].asString
    }

    /**
     * Passes other fields' changes to the nested fields, whose dependencies the manager resolves.
     */
    fun forwardValueChange(componentValueChangeModel: ComponentValueChangeModel) {
        layoutManagerForCheckboxGrid.onComponentValueChanged(componentValueChangeModel)
    }

    /**
     * A hidden group passes. Otherwise the manager validates against the full part details, not
     * the filtered copy built in populateOtherFields.
     */
    fun validate(): Boolean {
        if (otherFieldsLinearLayout.visibility == View.GONE) {
            return true
        }
        return layoutManagerForCheckboxGrid!!.validate(section, partDetails)
    }

    init {
        // The group and the manager must exist before the header's listener and
        // populateOtherFields use them.
        otherFieldsLinearLayout = LinearLayout(context)
        layoutManagerForCheckboxGrid = LayoutManagerForCheckboxGrid(context)
        layoutManagerForCheckboxGrid.initialize(context, userManager, dataManager)
        layoutManagerForCheckboxGrid.setEditModeValue(editModeValue)
        val linearLayoutParamsCheckboxGrid = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        linearLayoutParamsCheckboxGrid.setMargins(0, 20, 0, 0)
        setPadding(0, 20, 0, 20)
        layoutParams = linearLayoutParamsCheckboxGrid
        orientation = VERTICAL
        setBackgroundResource(R.drawable.round_background)
        val checkbox = EWCustomCheckBox(context)
        val checkBoxLP = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        checkBoxLP.setMargins(20, 0, 20, 0)
        checkbox.text = getExistingValue(field.name)
        addView(checkbox, checkBoxLP)
        // The checked state read here already reflects the click's toggle. These events pass null
        // where EWCheckBox passes its initial value.
        checkbox.setOnClickListener(OnClickListener {
            if (checkbox.isChecked) {
                otherFieldsLinearLayout.visibility = View.VISIBLE
                checkboxGridChangeSubject.onNext(ComponentValueChangeModel(field, "true",
                        null, section, this, null))
            } else {
                otherFieldsLinearLayout.visibility = View.GONE
                checkboxGridChangeSubject.onNext(ComponentValueChangeModel(field, "false",
                        null, section, this, null))
            }
        })
        val lpOther = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        lpOther.setMargins(20, 20, 20, 0)
        otherFieldsLinearLayout.layoutParams = linearLayoutParamsCheckboxGrid
        otherFieldsLinearLayout.orientation = VERTICAL
        addView(otherFieldsLinearLayout, lpOther)
        // Called last, after both views are added, so the nested fields are built into the
        // attached group.
        populateOtherFields()
    }
}
