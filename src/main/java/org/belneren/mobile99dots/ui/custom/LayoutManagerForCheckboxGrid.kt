package org.belneren.mobile99dots.ui.custom

import android.content.Context
import android.widget.LinearLayout
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.PartDetail

/**
 * Lays out the fields nested in one row of a checkbox grid. The row's part is the grid part
 * itself, so its fields are laid out as ordinary fields rather than as grid rows again.
 */
class LayoutManagerForCheckboxGrid(context: Context) : LayoutManager(context) {

    override val isGridDisabled = true

    /**
     * The row's stored values; like setFormData, it must come before buildLayout.
     */
    fun setEditModeValue(editModeValue: JsonObject?) {
        setFormData(editModeValue)
    }

    /**
     * addLayout for the grid's dependency lists, whose null entries are dropped.
     */
    fun buildLayout(
        section: String,
        parentLinearLayout: LinearLayout,
        partDetail: PartDetail,
        part: FormModel.Form.Part,
        visibilityDependencies: List<FormModel.Form.FieldDependency?>?,
        valueDependencies: List<FormModel.Form.FieldDependency?>?,
        extraDependencies: List<FormModel.Form.FieldDependency?>?,
        requiredDependencies: List<FormModel.Form.FieldDependency?>?,
        remoteUpdateConfigs: List<FormModel.Form.RemoteUpdateConfigs?>?,
        updateDependencies: List<FormModel.Form.CompoundValueDependency>?,
        postValueDependencies: List<FormModel.Form.FieldDependency?>?,
        showHideDependencies: List<FormModel.Form.FieldDependency?>?,
        isCopyingFieldsOnLayout: Boolean
    ) {
        addLayout(
            section, parentLinearLayout, partDetail, part, visibilityDependencies?.filterNotNull(),
            valueDependencies?.filterNotNull(), extraDependencies?.filterNotNull(),
            requiredDependencies?.filterNotNull(), remoteUpdateConfigs?.filterNotNull(), updateDependencies,
            postValueDependencies?.filterNotNull(), showHideDependencies?.filterNotNull(), isCopyingFieldsOnLayout
        )
    }

    fun collectViewData(): JsonElement = collectValues()

    fun onComponentValueChanged(componentValueChangeModel: ComponentValueChangeModel) {
        notifyValueChanged(componentValueChangeModel)
    }

    fun validate(section: String, partDetail: PartDetail): Boolean = isPartValid(section, partDetail)
}
