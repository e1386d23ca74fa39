/*
 * Builds a vertical stack of cascading spinners, one per hierarchy selection config, and reports
 * the user's pick through a PublishSubject. Only the order-1 selector is loaded at start, with
 * parent id 0. Each pick fetches the children of the chosen item into the next-order selector and
 * clears and removes every deeper one. Loaded options and chosen ids are kept in per-level maps
 * that populateSelector, onItemSelected, restoreSpinnerValues and writeSelectedHierarchy all
 * share. In edit mode, ids from the JSON's residence record seed those maps before the selectors
 * are built, and populateSelector preselects them once their options arrive.
 */
package org.belneren.mobile99dots.ui.custom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner

import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonObject

import fr.ganfra.materialspinner.MaterialSpinner

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.Hierarchy
import org.belneren.mobile99dots.models.HierarchyByType
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.FormModel.Form.Field.HierarchySelectionConfig
import org.belneren.mobile99dots.ui.views.HierarchySelectorView
import org.belneren.mobile99dots.utils.FormUtil
import org.belneren.mobile99dots.utils.Util

/**
 * A hierarchy select view that automatically loads and renders
 * hierarchical options based on the type and level of hierarchy previously
 * selected
 */
@SuppressLint("ViewConstructor")
class EWHierarchySelection(context: Context, private val field: FormModel.Form.Field, private val section: String, private val userManager: UserManager, private val dataManager: DataManager, private val visibilityDependencies: List<FormModel.Form.FieldDependency>?, private val disabilityDependencies: List<FormModel.Form.FieldDependency>?, private val requiredDependencies: List<FormModel.Form.FieldDependency>?, private val valueDependencies: List<FormModel.Form.FieldDependency>?, private val jsonValue: JsonObject?) : LinearLayout(context), OnItemSelectedListener {
    /**
     * Receives a ComponentValueChangeModel on each handled change: the picked HierarchyByType once
     * a childless item is chosen, otherwise an empty string.
     */
    val valueChangeListener: PublishSubject<ComponentValueChangeModel> = PublishSubject.create<ComponentValueChangeModel>()
    /**
     * HashMap iteration does not follow config.order, so the loops below compare order values
     * instead of relying on map position.
     */
    private var selectorViews = HashMap<HierarchySelectionConfig, HierarchySelectorView>()
    /**
     * Options last loaded for each level; onItemSelected uses them to map a spinner position back
     * to an item.
     */
    private var typesByLevel: HashMap<Int, List<HierarchyByType>?> = HashMap()
    /**
     * Chosen id per level; an entry is cleared when its level is reloaded or when a shallower
     * level changes.
     */
    private var selectedIdsByLevel: HashMap<Int, Int?> = HashMap()
    /**
     * Ids to preselect from the residence record; an entry is removed once its level's options
     * contain a match, so preselection happens on that level's first matching load only.
     */
    private var editModeIdsByLevel = HashMap<Int, Int?>()

    /**
     * Set to true only in onSelectionChanged, when the picked item has no children.
     */
    private var selectionComplete = false

    /**
     * Populates a selector view with its child options
     *
     * @param config - selector configuration
     * @param selectorView- the view to be populated
     * @param types - list of options
     */
    private fun populateSelector(selection: EWHierarchySelection, config: HierarchySelectionConfig, selectorView: HierarchySelectorView, types: List<HierarchyByType>?) {
        // Storing the options before the loop lets onItemSelected resolve positions, and dropping
        // the old id makes a fresh list start unselected.
        selection.typesByLevel[config.level] = types
        selection.selectedIdsByLevel.remove(config.level)
        val typeLabels: MutableList<String> = ArrayList()
        var pendingSelection: String? = null
        // The options are force-unwrapped, so a null result throws here.
        for (type in types!!) {
            var itemLabel = ""
            // Labels join the requested keys in a fixed Name, Id, Code order: keys Name and Id
            // with name "North" and id 7 give "North | 7". A label without Name starts with " | ",
            // and with no display keys every label is empty.
            if (config.optionDisplayKeys != null) {
                if (config.optionDisplayKeys!!.contains("Name")) {
                    itemLabel = type.name
                }
                if (config.optionDisplayKeys!!.contains("Id")) {
                    itemLabel += " | " + type.id
                }
                if (config.optionDisplayKeys!!.contains("Code")) {
                    itemLabel += " | " + type.code
                }
            }
            typeLabels.add(itemLabel)
            // The preselection target is remembered by its label, because the spinner is searched
            // by label below.
            if (selection.editModeIdsByLevel.containsKey(config.level) && selection.editModeIdsByLevel[config.level] != null && type.id == selection.editModeIdsByLevel[config.level]) {
                pendingSelection = itemLabel
                selection.editModeIdsByLevel.remove(config.level)
            }
        }
        val typeAdapter = ArrayAdapter<String>(selection.context, android.R.layout.simple_spinner_item)
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        selectorView.spinner.adapter = typeAdapter
        (selectorView.spinner.adapter as ArrayAdapter<String>).addAll(typeLabels)
        (selectorView.spinner.adapter as ArrayAdapter<String>).notifyDataSetChanged()
        if (!TextUtils.isEmpty(pendingSelection)) {
            val finalPendingSelection = pendingSelection
            // The timer emits off the main thread, hence runOnUiThread, which requires the view's
            // context to be an Activity. The +1 skips the spinner's hint entry: a label at adapter
            // index 2 is selected as position 3.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe({ _: Long? ->
                        (selection.context as Activity).runOnUiThread {
                            if (typeAdapter.count != 0) {
                                val selectionIndex = (selectorView.spinner.adapter as ArrayAdapter<String>).getPosition(finalPendingSelection)
                                selectorView.spinner.setSelection(selectionIndex + 1)
                            }
                        }
                    }) { ignored: Throwable? -> }
        }
    }

    private fun attachItemListener(hierarchySelectorView: HierarchySelectorView, selection: OnItemSelectedListener, tick: Long?) : Unit {
        // Used by restoreSpinnerValues to re-attach the listener after its delay.
        hierarchySelectorView.spinner.onItemSelectedListener = selection
    }

    /**
     * Load hierarchy for the residence selected during registration
     */
    private fun loadResidenceHierarchy() {
        // Seeding walks from the record's Level down to 2. The deepest level takes "Id" and
        // shallower ones take "Level{i}Id": Level 3 seeds level 3 from Id and level 2 from
        // Level2Id, and level 1 is never seeded. Each id goes into both the selection map and the
        // edit-mode map.
        if (jsonValue != null) {
            if (jsonValue.get("ResidenceHierarchy") is JsonObject) {
                val residence = jsonValue.get("ResidenceHierarchy") as JsonObject
                var i = residence["Level"].asInt
                while (1 < i) {
                    if (i == residence["Level"].asInt) {
                        selectedIdsByLevel[residence["Level"].asInt] = residence["Id"].asInt
                        editModeIdsByLevel[residence["Level"].asInt] = residence["Id"].asInt
                    } else {
                        selectedIdsByLevel[i] = residence["Level${i}Id"].asInt
                        editModeIdsByLevel[i] = residence["Level${i}Id"].asInt
                    }
                    i--
                }
            }
        }
    }

    /**
     * Post a selection change event when a hierarchy selection starts/changes
     *
     * @param changedOrder - order number of selected hierarchy
     * @param itemId - id of selected hierarchy
     * @param type- hierarchy details
     */
    fun onSelectionChanged(changedOrder: Int, itemId: Int?, type: HierarchyByType?) {
        // An item without children marks the end of the chain.
        val isLastSelector: Boolean = !(type?.hasChildren)!!

        // changedOrder is the order after the one the user changed. That selector is cleared and,
        // if the item has children, reloaded with the children of itemId and re-added. Deeper
        // selectors are cleared and removed. Example: a pick in order 1 reloads order 2 and
        // removes order 3 and beyond.
        if(itemId != null){
            for ((selectorConfig, selectorView) in selectorViews) {
                if (selectorConfig.order == changedOrder) {
                    selectedIdsByLevel.remove(selectorConfig.level)
                    removeView(selectorView)
                    val typeAdapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item)
                    typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    selectorView.spinner.adapter = typeAdapter
                    (selectorView.spinner.adapter as ArrayAdapter<String>).notifyDataSetChanged()
                    setSpinnerError(selectorView.spinner, context.getString(R.string.error_field_required))
                    if (!isLastSelector) {
                        loadHierarchyTypes(selectorConfig, selectorView, itemId)
                        // Views removed earlier in this loop are gone, so re-adding places this
                        // selector after the shallower ones still shown.
                        addView(selectorView, selectorView.layoutParams)
                    }
                } else if (selectorConfig.order > changedOrder) {
                    selectedIdsByLevel.remove(selectorConfig.level)
                    removeView(selectorView)
                    val typeAdapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item)
                    typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    selectorView.spinner.adapter = typeAdapter
                    (selectorView.spinner.adapter as ArrayAdapter<String>).notifyDataSetChanged()
                }
            }
            // A childless pick sends the item itself as the value, and any other pick sends an
            // empty string to signal an incomplete selection.
            if (isLastSelector && type != null) {
                selectionComplete = true
                val jsonObject = JsonObject()
                jsonObject.addProperty("HasMERM", type.hasMERM)
                jsonObject.addProperty("HasVOT", type.hasVOT)
                valueChangeListener.onNext(ComponentValueChangeModel(field, type, null, section, this))
            } else {
                selectionComplete = false
                valueChangeListener.onNext(ComponentValueChangeModel(field, "", null, section, this))
            }
        }
    }

    /**
     * Loads the child options of a selected option.
     *
     * @param config - selector configuration
     * @param selectorView - the view to be populated
     * @param parentHierarchyId - id of selected hierarchy
     */
    fun loadHierarchyTypes(config: HierarchySelectionConfig, selectorView: HierarchySelectorView, parentHierarchyId: Int) {
        // The fetch runs on the io scheduler and the result is delivered on the main thread. On
        // error, Util.reportError is called and the selector keeps its empty adapter.
        dataManager.fetchHierarchiesByType(config.types, parentHierarchyId, config.level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ types -> populateSelector(this, config, selectorView, types) }) { e -> Util.reportError(e) }
    }

    /**
     * Writes selected hierarchy values to the json field
     *
     * @param jsonObject - json the selection is written to
     */
    fun writeSelectedHierarchy(jsonObject: JsonObject) {
        // maxLevel becomes the deepest level that both has a selector and holds a selected id.
        // That id is written under both keys below, with HierarchyMapping_Residence taking the id
        // read back from a Hierarchy built from it. With no selected level, maxLevel stays 0.
        var hierarchyId:Int?
        var maxLevel = 0
        for ((key, value) in selectorViews) {
            if (key.level > maxLevel && selectedIdsByLevel.containsKey(key.level)) {
                maxLevel = key.level
            }
        }
        for ((key, value) in selectedIdsByLevel) {
            if (maxLevel == key) {
                hierarchyId = value
                jsonObject.addProperty("SelectedHierarchyId", hierarchyId)
                val hierarchy = Hierarchy(hierarchyId)
                jsonObject.addProperty("HierarchyMapping_Residence", hierarchy.id)
                break
            }
        }
    }

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
        Log.e("EWHierarchySel", "onItemSelected")
        var changedOrder = 1
        // Position -1 is treated as a cleared selection. The changed selector is found by matching
        // spinners, with order 1 if none matches. Every deeper selector is removed with its id,
        // and an incomplete value is emitted.
        if (position == -1) {

            for ((key, value) in selectorViews) {
                if (value.spinner == (adapterView as View).findViewById<MaterialSpinner>(R.id.spinner)) {
                    changedOrder = key.order
                }
            }
            for ((key, value) in selectorViews) {
                if (key.order > changedOrder) {
                    selectedIdsByLevel.remove(key.level)
                    removeView(value)
                }
            }
            selectionComplete = false
            valueChangeListener.onNext(ComponentValueChangeModel(field, "", null, section, this))
        } else {
            // Here the position indexes the level's stored options directly. Passing key.order + 1
            // makes onSelectionChanged reload the next selector with the children of the picked
            // id.
            for ((key, value) in selectorViews) {
                if (value.spinner == (adapterView as View).findViewById<MaterialSpinner>(R.id.spinner)) {
                    prepareSpinner(value.spinner)
                    if (typesByLevel.containsKey(key.level)) {
                        val types = typesByLevel[key.level]
                        selectedIdsByLevel[key.level] = types?.get(position)?.id
                        onSelectionChanged(key.order + 1, types?.get(position)?.id, types?.get(position))
                        break
                    }
                }
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
    fun prepareSpinner(spinner: Spinner) {
    }

    /**
     * Renders the selector views and updates visibility/enable status
     */
    fun buildSelectors() {
        // A GONE field counts as valid in isSelectionValid, whatever is selected.
        if (field.isVisible != null) {
            if (field.isVisible) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        if (field.isDisabled != null) {
            isEnabled = !field.isDisabled
        }

        // Every config gets a view and this listener, but only order 1 is loaded, with parent 0,
        // and added. Deeper views appear when a parent pick reloads them.
        if (!CollectionUtils.isEmpty(field.hierarchySelectionConfigs)) {
            for (selectionConfig in field.hierarchySelectionConfigs) {
                val selectorView = FormUtil.createHierarchySelector(context, selectionConfig.label)
                selectorViews[selectionConfig] = selectorView
                selectorView.spinner.onItemSelectedListener = this
                setSpinnerError(selectorView.spinner, context.getString(R.string.error_field_required))
                if (selectionConfig.order == 1) {
                    loadHierarchyTypes(selectionConfig, selectorView, 0)
                    addView(selectorView, selectorView.layoutParams)
                }
            }
        }
    }

    fun setSpinnerError(spinner: Spinner, message: String) {
    }

    /**
     * Reapplies stored ids to spinners whose levels have both an id and loaded options. The search
     * starts at position 1 for the hint, so a match on the third item selects position 3.
     */
    fun restoreSpinnerValues() {
        Log.e("EWHierarchySel", "setSpinnerValue")
        if (selectorViews.size > 0) {
            for ((key, value) in selectorViews) {
                if (selectedIdsByLevel.size > 0 && selectedIdsByLevel.containsKey(key.level)) {
                    if (typesByLevel.size > 0 && typesByLevel.containsKey(key.level)) {
                        val types = typesByLevel[key.level]
                        val selectionId = selectedIdsByLevel[key.level]
                        if (types != null) {
                            // spinner positions are shifted by one for the hint entry
                            var i = 1
                            for (type in types) {
                                if (type.id == selectionId) {
                                    // The listener is detached during the programmatic selection
                                    // so that onItemSelected does not fire and clear deeper
                                    // levels. It is re-attached 100 ms later.
                                    value.spinner.onItemSelectedListener = null
                                    value.spinner.setSelection(i)
                                    Observable.timer(100L, TimeUnit.MILLISECONDS)
                                            .subscribe({ s -> attachItemListener(value, this, s) })
                                            {}
                                    break
                                }
                                i++
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * A hidden field is always valid; otherwise validity follows selectionComplete.
     */
    val isSelectionValid: Boolean
        /**
         * Whether current selection is valid
         *
         * @return- boolean for selection validation
         */
        get() = if (visibility == GONE) true else selectionComplete

    /**
     * Initializes the view by rendering the selector views and loading residence hierarchy for editing form.
     */
    init {
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.orientation = VERTICAL
        // Residence ids are seeded before buildSelectors starts the first load, so
        // populateSelector can match them when options arrive.
        loadResidenceHierarchy()
        buildSelectors()
    }
}
