/*
 * Loads a multi-part form configuration, shows each part that has fields as one page of a
 * non-swipeable view pager, and sends the collected values to a configured endpoint. onCreate
 * injects dependencies, resets the layout manager and calls loadPartConfig. That call builds the
 * page fragments in setupFragments, whose back/next click stream drives every page change through
 * goToStep. Stepping past the last page calls submitForm, and a successful save returns the server
 * response to the caller through finishWithResponse. Navigation state lives in fragments,
 * currentPage, visiblePages and treatmentVisible. Visibility events decide whether page 2 of the
 * treatment-details forms is shown.
 */
package org.belneren.mobile99dots.ui.aers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import java.io.IOException
import java.io.Serializable

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.FormConfigRepository
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.RestResponse
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.PartDetail
import org.belneren.mobile99dots.rxbus.RxBus
import org.belneren.mobile99dots.rxevents.RxEvent
import org.belneren.mobile99dots.ui.BaseActivity
import org.belneren.mobile99dots.ui.BaseFragment
import org.belneren.mobile99dots.ui.addpatient.DottedProgressBar
import org.belneren.mobile99dots.ui.custom.DynamicTableViewFragment
import org.belneren.mobile99dots.ui.custom.LayoutManager
import org.belneren.mobile99dots.ui.custom.component.EWButton
import org.belneren.mobile99dots.ui.dynamicform.DynamicFragmentAdapter
import org.belneren.mobile99dots.ui.dynamicform.FormFragmentDynamic
import org.belneren.mobile99dots.ui.main.MatomoHelper
import org.belneren.mobile99dots.ui.views.UnswipeableViewPager
import org.belneren.mobile99dots.utils.LocaleUtils
import org.belneren.mobile99dots.utils.StringUtil
import org.belneren.mobile99dots.utils.Util

import retrofit2.HttpException

/**
 * Build the launch intent with createIntent or createIntentWithId so that the FORM, ACTIVITY_NAME
 * and ENTITY_ID extras read below are present.
 */
class AddCausalityManagementDynamicFormActivity : BaseActivity() {

    @Inject
    lateinit var layoutManager: LayoutManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var  formConfigRepository: FormConfigRepository

    @Inject
    lateinit var matomoHelper: MatomoHelper

    @Inject
    lateinit var gson: Gson

    /**
     * Stays null until setupFragments runs, and most methods below dereference it with !!, so they
     * depend on the part config having loaded.
     */
    private var fragments: ArrayList<BaseFragment>? = null

    private var fragmentAdapter: DynamicFragmentAdapter? = null

    /**
     * Validity subscription of the page currently shown; goToStep replaces it on every page change
     * and onDestroy releases it.
     */
    private var pageSubscription: Disposable? = null

    private val disposables = CompositeDisposable()

    /**
     * Set only by visibility events for the part named "EpisodeTreatmentDetails"; it decides
     * whether page 2 belongs to visiblePages.
     */
    private var treatmentVisible = false

    /**
     * Last page index chosen by goToStep, clamped to the range 0..fragments.size; goToStep
     * compares against it to tell whether a hidden page is being skipped forward or backward.
     */
    private var currentPage = 0

    /**
     * Page indices that treatment-details forms may show; updateVisiblePages rebuilds the list on
     * each visibility event.
     */
    private var visiblePages = arrayListOf(0, 1, 3) // Default visible pages


    /**
     * PATIENT extra, or the literal key name "PATIENT" when the extra is absent; passed to
     * getFormByNameAuto when the form is loaded.
     */
    private var patientKeyValue: String? = null

    /**
     * The subscription is kept in disposables, so it lives until onDestroy; each event refreshes
     * the visible pages, the dots and the buttons.
     */
    private fun subscribeToFragmentVisibility() {
        disposables.add(RxBus.observeEvents(RxEvent.FragmentVisibility::class.java)
            .subscribe(object : Consumer<RxEvent.FragmentVisibility> {
                override fun accept(event: RxEvent.FragmentVisibility) {
                    updateFormVisibility(event.partName, event.visible)
                }
            }
            ))
    }

    /**
     * Called by goToStep when the user moves past the last page. It collects every field value,
     * lets table parts add their rows, and sends the result using the method and endpoint from
     * formConfigRepository. Success closes the activity with the response; any failure leaves the
     * user on the form with a toast.
     */
    private fun submitForm(){
        matomoHelper.trackSaveClick(
            intent.getStringExtra(FORM_EXTRA),
            formConfigRepository.getSaveText(userManager.user) ?: getString(R.string._update)
        )

        findViewById<ProgressBar>(R.id.progress_bar_in_form_dynamic).visibility = View.VISIBLE
        // Collected first so that the table fragments below can add their rows to this same
        // object.
        val formData = layoutManager.collectValues()

        // add table data if there is any
        for (fragment in fragments!!) {
            // Only table pages contribute here; plain form parts are covered by
            // layoutManager.collectValues.
            if (fragment is DynamicTableViewFragment) {
                fragment.addTablesToJson(formData!!)
            }
        }

        // A PATIENT_ID that is not -1 wins, otherwise ENTITY_ID is used. Example:
        // createIntent(ctx, 7, ...) sends 7, while createIntentWithId(..., patientPk = 42) sends
        // 42.
        val patientId =
            if (intent.getIntExtra(PATIENT_ID_EXTRA, -1) != -1) intent.getIntExtra(PATIENT_ID_EXTRA,-1) else {
                intent.getIntExtra(ENTITY_ID_EXTRA, -1)
            }

        val saveMethod = formConfigRepository.getRequestMethod(userManager.user)

        val saveEndPoint = formConfigRepository.getSaveEndPoint(userManager.user)

        val entityId = patientId
        // Both callbacks hide the progress bar before reporting, so the form stays usable after a
        // failed save.
        disposable = dataManager.
        sendRestRequest(saveMethod, saveEndPoint, formData, entityId, LocaleUtils.getSavedLanguage(this@AddCausalityManagementDynamicFormActivity))
            .subscribe(
                { restResponse ->
                    findViewById<ProgressBar>(R.id.progress_bar_in_form_dynamic).visibility = View.GONE
                    val text = restResponse.toString()
                    // The response's toString() is what the caller receives as RESPONSE_DATA; a
                    // failed response shows its error message, or the generic text when it has
                    // none.
                    if (restResponse.success) {
                        finishWithResponse(text)
                    } else if (restResponse.error != null) {
                        showErrorToast(restResponse.error.message)
                    } else {
                        showErrorToast(getString(R.string.something_went_wrong))
                    }
                },
                { throwable ->
                    findViewById<ProgressBar>(R.id.progress_bar_in_form_dynamic).visibility = View.GONE
                    var defaultError = getString(R.string.something_went_wrong)
                    // For HTTP 400 the exception's own message replaces the generic text as the
                    // fallback.
                    if (throwable is HttpException &&
                        (throwable).code() == 400
                    ) {
                        defaultError = throwable.message()
                    }
                    // HTTP errors are only shown to the user; every other throwable is also passed
                    // to Util.reportError.
                    if (throwable is HttpException) {
                        val body = throwable.response()?.errorBody()
                        val jsonAdapter =
                            gson.getAdapter(
                                object : TypeToken<RestResponse<String>>() {})
                        try {
                            // The error body is read as a RestResponse and its error message is
                            // shown. showErrorToast falls back to the generic text when that
                            // message is null or empty.
                            showErrorToast(jsonAdapter.fromJson(body?.string())?.error?.message)
                        } catch (e1: IOException) {
                            showErrorToast(defaultError)
                        }
                    } else {
                        showErrorToast(defaultError)
                        Util.reportError(throwable)
                    }
                })
    }

    /**
     * Events for any other part still refresh the pages, dots and buttons, but leave
     * treatmentVisible unchanged.
     */
    private fun updateFormVisibility(s: String?, visible: Boolean) {
        if (s == "EpisodeTreatmentDetails") {
            treatmentVisible = visible
        }
        updateVisiblePages()
        updateProgressIndicator()
        updateNavigationButtons(currentPage)
    }


    private fun updateVisiblePages() {
        // Example: treatmentVisible false gives [0, 1, 3], so goToStep steps from page 1 straight
        // to page 3.
        visiblePages = if (treatmentVisible) arrayListOf(0, 1, 2, 3) else arrayListOf(0, 1, 3)
    }

    private fun updateProgressIndicator() {
        if(fragments != null) {
            // The form counts as treatment-details when the FORM extra equals either the add or
            // the edit treatment-details string resource.
            if (intent.getStringExtra(FORM_EXTRA) != null && intent.getStringExtra(FORM_EXTRA) == getString(
                    R.string.add_treatment_details
                )
                ||
                getIntent().getStringExtra(FORM_EXTRA) != null && getIntent().getStringExtra(FORM_EXTRA) == getString(
                    R.string.edit_treatment_details
                )
            ) {
                // Treatment-details forms show one dot per visible part. Other forms show one dot
                // per part, on the current page.
                findViewById<DottedProgressBar>(R.id.dotted_progress_bar_in_form_dynamic).setDotCount(visiblePages.size)
                // Example: currentPage 3 with visiblePages [0, 1, 3] selects dot 2 of 3.
                findViewById<DottedProgressBar>(R.id.dotted_progress_bar_in_form_dynamic).selectDot(visiblePages.indexOf(currentPage), false)
            } else {
                findViewById<DottedProgressBar>(R.id.dotted_progress_bar_in_form_dynamic).setDotCount(fragments!!.size)
                findViewById<DottedProgressBar>(R.id.dotted_progress_bar_in_form_dynamic).selectDot(currentPage, false)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadPartConfig() {
        findViewById<ProgressBar>(R.id.progress_bar_in_form_dynamic).visibility = View.VISIBLE

        val partConfigMapObservable: Observable<MutableMap<FormModel.Form.Part, PartDetail>>
        partConfigMapObservable = dataManager
            .getFormByNameAuto(
                intent.getStringExtra(FORM_EXTRA),
                intent.getBooleanExtra(LOAD_FORM_DATA_EXTRA, false),
                patientKeyValue,
                intent.getIntExtra(ENTITY_ID_EXTRA, -1),
                LocaleUtils.getSavedLanguage(this@AddCausalityManagementDynamicFormActivity),
                null,
                this@AddCausalityManagementDynamicFormActivity
            )

        partConfigMapObservable
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { partConfigMap ->
                    // Keep the part map in the intent
                    intent.putExtra(
                        "AbstractAddPatientActivity..PART_CONFIG_MAP",
                        partConfigMap as Serializable)

                    // true here, so the pager is told to keep every part alive.
                    setupFragments(partConfigMap, true)

                    // Hide progress bar
                    findViewById<ProgressBar>(R.id.progress_bar_in_form_dynamic).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.content_in_form_dynamic).visibility = View.VISIBLE
                },
                {
                    throwable ->
                    showDefaultError()
                    findViewById<ProgressBar>(R.id.progress_bar_in_form_dynamic).visibility = View.GONE
                    Util.reportError(throwable)
                }
            )
    }

    /**
     * Returns the edit-mode entry for partName only when that entry is a JsonArray; it returns
     * null when there is no edit data, when the key is missing or when the value is some other
     * JSON type.
     */
    private fun getPartFieldsArray(partName: String): JsonArray? {
        return if (formConfigRepository.getEditModeData(userManager.user) != null &&
            formConfigRepository.getEditModeData(userManager.user)?.has(partName) == true &&
            formConfigRepository.getEditModeData(userManager.user)
                ?.get(partName) is JsonArray
        ) formConfigRepository.getEditModeData(
            userManager.user
        )?.get(partName)?.asJsonArray else null
    }

    /**
     * Rebuilds the fragment list in the map's iteration order. Parts with a null or empty
     * fieldOrder get no page, so page indices count only the parts with fields. "table-form-part"
     * parts become table fragments seeded with their edit-mode rows; every other part becomes a
     * FormFragmentDynamic.
     */
    private fun setupFragments(partConfigMap: Map<FormModel.Form.Part, PartDetail>, isInitializeFragment: Boolean) {
        fragments = ArrayList()
        for ((part, value) in partConfigMap) {
            val fieldOrder: List<*>? = value.fieldOrder
            // Add fragment if and only if it has a non-null and non-empty
            // field order
            if (fieldOrder != null && fieldOrder.size > 0) {
                if (part.type == "table-form-part") {
                    val tableViewFragment =
                        DynamicTableViewFragment.newInstance(
                            part.name,
                            part.title,
                            "",
                            "Add More",
                            true,
                            getPartFieldsArray(part.name)
                        )
                    fragments!!.add(tableViewFragment)
                } else {
                    fragments!!.add(FormFragmentDynamic.newInstance(part.name))
                }
            }
        }

        // Runs before the pager is wired, so the dot count already matches the new fragment list.
        updateProgressIndicator()

        val fm = supportFragmentManager
        fragmentAdapter = DynamicFragmentAdapter(fm, fragments!!)
        // Keep every form part alive while paging
        if (isInitializeFragment) {
            findViewById<UnswipeableViewPager>(R.id.view_pager_in_form_dynamic).offscreenPageLimit =
                fragments!!.size
        }
        findViewById<UnswipeableViewPager>(R.id.view_pager_in_form_dynamic).adapter = fragmentAdapter

        // Back maps to -1 and next to +1, added to the pager's current item; startWithItem(0)
        // calls goToStep on the current page once straight away, setting up the buttons and the
        // validity subscription for the first page.
        Observable.merge(
            findViewById<EWButton>(R.id.back_button_in_form_dynamic).clicks().map { -1 },
            findViewById<EWButton>(R.id.next_button_in_form_dynamic).clicks().map { 1 })
            .startWithItem(0)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { i: Int -> goToStep(findViewById<UnswipeableViewPager>(R.id.view_pager_in_form_dynamic).currentItem + i) }
            ) { throwable: Throwable? ->
                Util.reportError(
                    throwable
                )
            }

    }

    // Sends the response back to the calling activity
    fun finishWithResponse(restResponse: String) {
        // The caller reads the server response from the "RESPONSE_DATA" extra with RESULT_OK.
        val data = Intent()
        data.putExtra("RESPONSE_DATA", restResponse)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onBackPressed() {
        // Only keep going back if this is not the first form part
        if (findViewById<UnswipeableViewPager>(R.id.view_pager_in_form_dynamic).currentItem > 0) {
            goToStep(findViewById<UnswipeableViewPager>(R.id.view_pager_in_form_dynamic).currentItem - 1)
            return
        }
        // On the first page the discard dialog runs first, and the default back action happens
        // only through its callback.
        showDiscardDialog { super.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before any use of the injected fields below.
        component.inject(this)

        setContentView(R.layout.activity_dynamic_form)

        // Reset before initialize so no field state carries over from an earlier form; onDestroy
        // resets it again.
        layoutManager.reset()
        layoutManager.initialize(this, userManager, dataManager)

        setTitle(intent.getStringExtra(ACTIVITY_NAME_EXTRA))

        patientKeyValue = intent.getStringExtra(PATIENT_EXTRA) ?: PATIENT_EXTRA

        subscribeToFragmentVisibility()
        loadPartConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the visibility subscription; the page validity subscription is held separately
        // and disposed on the next line.
        disposables.dispose()
        pageSubscription?.dispose()
        layoutManager.reset()
    }

    // Make the back button in the toolbar actually work
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Unlike the hardware back key, the toolbar home button always asks to discard, whatever
        // page is shown.
        if (item.itemId == android.R.id.home) {
            showDiscardDialog { super.onBackPressed() }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A null or empty message falls back to the generic "something went wrong" text.
     */
    fun showErrorToast(error: String?) {
        val defaultError = getString(R.string.something_went_wrong)
        Toast.makeText(this,
            if (!StringUtil.isEmptyString(error)) error.toString() else defaultError,
            Toast.LENGTH_LONG).show()
    }

    companion object {
        private const val FORM_EXTRA = "FORM"
        private const val ACTIVITY_NAME_EXTRA = "ACTIVITY_NAME"
        private const val PATIENT_EXTRA = "PATIENT"
        private const val ENTITY_ID_EXTRA = "ENTITY_ID"
        private const val PATIENT_ID_EXTRA = "PATIENT_ID"
        private const val LOAD_FORM_DATA_EXTRA = "LOAD_FORM_DATA"
        private const val CLOSE_CASE_ACTION = "CloseCase"


        fun createIntent(context: Context, entityId: Int, formName: String, activityName: String, loadFormData: Boolean): Intent {
            val intent = Intent(context, AddCausalityManagementDynamicFormActivity::class.java)
            intent.putExtra(ENTITY_ID_EXTRA, entityId)
            intent.putExtra(FORM_EXTRA, formName)
            intent.putExtra(ACTIVITY_NAME_EXTRA, activityName)
            intent.putExtra(LOAD_FORM_DATA_EXTRA, loadFormData)
            return intent
        }

        /**
         * Adds the patient key name and id on top of createIntent; a patientPk other than -1 then
         * takes precedence over entityId when the form is saved.
         */
        fun createIntentWithId(
            context: Context,
            entityId: Int,
            formName: String,
            activityName: String,
            loadFormData: Boolean,
            idName: String,
            patientPk: Int
        ): Intent {
            val intent = createIntent(
                context,
                entityId,
                formName,
                activityName,
                loadFormData
            )
            intent.putExtra(PATIENT_EXTRA, idName)
            intent.putExtra(PATIENT_ID_EXTRA, patientPk)
            return intent
        }
    }

    /**
     * The back button is hidden on page 0. On the last page the next button shows the configured
     * save text, or the update string when none is configured. Example: with 4 pages, position 3
     * shows the save text.
     */
    fun updateNavigationButtons(position: Int) {
        findViewById<EWButton>(R.id.back_button_in_form_dynamic).visibility =
            if (position == 0) View.GONE else View.VISIBLE
        val nextButton: TextView = findViewById<EWButton>(R.id.next_button_in_form_dynamic)
        nextButton.text =
            if (position == fragmentAdapter!!.count - 1) formConfigRepository.
                    getSaveText(userManager.user) ?:
                    getString(R.string._update) else getString(R.string.view_pager_next)
    }

    /**
     * Central navigation step, used by the button stream, onBackPressed and its own recursion. It
     * may submit, skip hidden pages, move the dots and pager, and rebind the next button to the
     * new page's validity.
     */
    private fun goToStep(pageNumber: Int) {
        var pageNumber = pageNumber
        hideKeyboard()
        // Reaching fragments.size means next was pressed on the last page: the form is submitted
        // and the pager stays on the last page. Example: 4 pages, current item 3 plus 1 gives 4,
        // so submitForm runs and page 3 is kept.
        if (pageNumber == fragments!!.size) {
            submitForm()
            pageNumber--
        }

        val form = intent.getStringExtra(FORM_EXTRA)

        // true if form name is same as "add_treatment_details"
        val isAddTreatmentDetails = form != null && form == getString(
            R.string.add_treatment_details
        )

        // true if form name is same as "edit_treatment_details"
        val isEditTreatmentDetails = form != null && getIntent().getStringExtra(FORM_EXTRA) == getString(
            R.string.edit_treatment_details
        )

        if (isAddTreatmentDetails || isEditTreatmentDetails) {
            // Skip form parts that are not currently visible
            if (!visiblePages.contains(pageNumber)) {

                // moving next
                if (pageNumber > currentPage) {
                    goToStep(pageNumber + 1)
                } else {
                    goToStep(pageNumber - 1)
                }
                return
            }
        }
        if (isAddTreatmentDetails || isEditTreatmentDetails) {
            findViewById<DottedProgressBar>(R.id.dotted_progress_bar_in_form_dynamic).selectDot(
                visiblePages.indexOf(pageNumber), true
            )
        } else {
            findViewById<DottedProgressBar>(R.id.dotted_progress_bar_in_form_dynamic).selectDot(pageNumber, true)
        }

        // Clamps the target to 0..fragments.size; for example, -1 becomes 0.
        val newPageNumber = max(0, min(fragments!!.size, pageNumber))
        currentPage = newPageNumber
        // Drops the previous page's validity stream so it can no longer enable or disable the next
        // button.
        if (pageSubscription != null) pageSubscription?.dispose()
        findViewById<UnswipeableViewPager>(R.id.view_pager_in_form_dynamic).currentItem = newPageNumber
        updateNavigationButtons(newPageNumber)
        // The next button's enabled state follows the shown page's validObservable. A table page
        // is then asked to re-emit its current validity, and a form page pushes its visibility
        // state.
        if (fragmentAdapter!!.getCachedFragment(newPageNumber) is DynamicTableViewFragment) {
            val stringListFragment =
                fragmentAdapter!!.getCachedFragment(newPageNumber) as DynamicTableViewFragment
            pageSubscription = stringListFragment.validObservable().subscribe(
                { isValid: Boolean -> findViewById<EWButton>(R.id.next_button_in_form_dynamic).isEnabled = isValid }) { throwable: Throwable? ->
                Util.reportError(
                    throwable
                )
            }
            stringListFragment.updateValidity()
        } else if (fragmentAdapter!!.getCachedFragment(newPageNumber) is FormFragmentDynamic) {
            val formFragment =
                fragmentAdapter!!.getCachedFragment(newPageNumber) as FormFragmentDynamic
            pageSubscription = formFragment.validObservable().subscribe(
                { isValid: Boolean -> findViewById<EWButton>(R.id.next_button_in_form_dynamic).isEnabled = isValid }) { throwable: Throwable? ->
                Util.reportError(
                    throwable
                )
            }
            formFragment.pushVisibilityState()
        }
    }

}
