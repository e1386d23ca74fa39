/*
 * Shows a form fetched by name as a paged set of fragments, walks the user through them with back
 * and next buttons, and posts the collected values to a configured endpoint. The finished response
 * body is returned as the activity result. On create, the activity subscribes to fragment
 * visibility events and starts loadForm. loadForm builds the pages through setupPages, and its
 * button stream drives goToPage. goToPage calls submitForm when the user steps past the last page.
 * The fields currentPage, visiblePages, fragments and pagerAdapter are shared by the paging,
 * progress-dot and button-label code.
 */
package org.belneren.mobile99dots.ui.dynamicform

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.Serializable
import java.net.HttpURLConnection
import javax.inject.Inject
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.FormConfigRepository
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.PartDetail
import org.belneren.mobile99dots.rxbus.RxBus
import org.belneren.mobile99dots.rxevents.RxEvent
import org.belneren.mobile99dots.ui.BaseActivity
import org.belneren.mobile99dots.ui.BaseFragment
import org.belneren.mobile99dots.ui.addpatient.DottedProgressBar
import org.belneren.mobile99dots.ui.custom.ComponentValueChangeModel
import org.belneren.mobile99dots.ui.custom.DynamicTableViewFragment
import org.belneren.mobile99dots.ui.custom.EWToast
import org.belneren.mobile99dots.ui.custom.LayoutManager
import org.belneren.mobile99dots.ui.custom.component.EWButton
import org.belneren.mobile99dots.ui.dispensation.OnParentItemAddListener
import org.belneren.mobile99dots.ui.main.MatomoHelper
import org.belneren.mobile99dots.ui.views.UnswipeableViewPager
import org.belneren.mobile99dots.utils.LocaleUtils
import org.belneren.mobile99dots.utils.StringUtil
import org.belneren.mobile99dots.utils.Util
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class DynamicFormActivity : BaseActivity(), OnParentItemAddListener {

    @Inject
    lateinit var layoutManager: LayoutManager
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var formConfigRepository: FormConfigRepository
    @Inject
    lateinit var matomoHelper: MatomoHelper

    /**
     * Stays null until setupPages runs, so code that dereferences it with !! must run only after
     * the form has loaded.
     */
    private var pagerAdapter: DynamicFragmentAdapter? = null
    private var fragments: ArrayList<BaseFragment>? = null
    private var patientType: String? = null
    private var isSubmitting = false
    private val disposables = CompositeDisposable()
    private var pageSubscription: Disposable? = null

    /**
     * Changed only by visibility events for the part named EpisodeTreatmentDetails.
     */
    private var episodeVisible = false
    /**
     * Holds fragment indices used by treatment forms; page 2 is left out until episodeVisible is
     * true.
     */
    private var visiblePages = arrayListOf(0, 1, 3)
    private var currentPage = 0
    /**
     * Holds value changes recorded by propagateValueChange; onParentItemAdd replays them, and the
     * list is never cleared.
     */
    private val pendingChanges = ArrayList<ComponentValueChangeModel>()

    companion object {
        @JvmStatic
        fun newIntent(context: Context, entityId: Int, formName: String, activityName: String, loadFormData: Boolean): Intent {
            val intent = Intent(context, DynamicFormActivity::class.java)
            intent.putExtra("ENTITY_ID", entityId)
            intent.putExtra("FORM", formName)
            intent.putExtra("ACTIVITY_NAME", activityName)
            intent.putExtra("LOAD_FORM_DATA", loadFormData)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        setContentView(R.layout.activity_dynamic_form)
        // layoutManager is reset here and again in onDestroy, so its state lasts only as long as
        // this activity.
        layoutManager.reset()
        layoutManager.initialize(this, userManager, dataManager)
        title = intent.getStringExtra("ACTIVITY_NAME")
        patientType = intent.getStringExtra("PATIENT") ?: "PATIENT"
        // The bus subscription is made before loadForm, so visibility events sent while the pages
        // are being built are already observed.
        observeFragmentVisibility()
        loadForm()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        layoutManager.reset()
    }

    private fun observeFragmentVisibility() {
        disposables.add(RxBus.observeEvents(RxEvent.FragmentVisibility::class.java).subscribe({ visibility ->
            onFormVisibilityChanged(visibility.partName, visibility.visible)
        }, { Util.reportError(it) }))
    }

    /**
     * Only the EpisodeTreatmentDetails part changes the step list, but every event refreshes the
     * dots. The pagerAdapter check prevents updateNextButton from dereferencing a null adapter
     * before the pages exist.
     */
    private fun onFormVisibilityChanged(formName: String, visible: Boolean) {
        if (formName == "EpisodeTreatmentDetails") {
            episodeVisible = visible
        }
        updateTreatmentSteps()
        refreshProgressBar()
        if (pagerAdapter != null) updateNextButton(currentPage)
    }

    private fun updateTreatmentSteps() {
        // For example, on a treatment form a visible episode part gives four dots instead of
        // three.
        visiblePages = if (episodeVisible) arrayListOf(0, 1, 2, 3) else arrayListOf(0, 1, 3)
    }

    /**
     * Values from CUSTOM_DATA replace only keys that are already in the collected values. For
     * example, collected {a:1,b:2} with custom {b:5,c:9} gives {a:1,b:5}.
     */
    private fun buildFormData(): JsonObject {
        val json = layoutManager.collectValues()
        if (intent.hasExtra("CUSTOM_DATA")) {
            val extra = JsonParser().parse(intent.getStringExtra("CUSTOM_DATA")).asJsonObject
            for (entry in extra.entrySet()) {
                val key = entry.key
                val value = entry.value
                if (json.has(key)) json.add(key, value)
            }
        }
        return json
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home button asks for confirmation and then leaves at once, without the
            // page-by-page stepping that onBackPressed does.
            showDiscardDialog { super@DynamicFormActivity.onBackPressed() }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back steps to the previous page, and only on the first page does it ask whether to
        // discard the form.
        if (findViewById<UnswipeableViewPager>(R.id.view_pager).currentItem > 0) {
            goToPage(findViewById<UnswipeableViewPager>(R.id.view_pager).currentItem - 1)
        } else {
            showDiscardDialog { super.onBackPressed() }
        }
    }

    fun finishWithResponse(responseBody: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("RESPONSE_DATA", responseBody))
        finish()
    }

    fun showErrorMessage(message: String?) {
        val defaultError = getString(R.string.something_went_wrong)
        // A null or empty message falls back to the generic error text.
        Toast.makeText(this, if (!StringUtil.isEmptyString(message)) message.toString() else defaultError, Toast.LENGTH_LONG).show()
    }

    /**
     * Forwards a change to every table fragment. A change that is not a flush is recorded once per
     * table fragment, so two table fragments record it twice. Replays pass isFlush true so they do
     * not record the change again.
     */
    fun propagateValueChange(changeModel: ComponentValueChangeModel?, isFlush: Boolean) {
        fragments?.forEach { fragment ->
            if (fragment is DynamicTableViewFragment) {
                fragment.propagateValueChange(changeModel)
                if (!isFlush && changeModel != null) pendingChanges.add(changeModel)
            }
        }
    }

    // Replays the recorded value changes, one every 100 ms
    override fun onParentItemAdd() {
        // The i-th change fires at 100*(i+1) ms, so three changes fire at 100, 200 and 300 ms.
        // Because the list is kept, each add replays every change recorded so far.
        pendingChanges.forEachIndexed { i, change -> Handler().postDelayed({ propagateValueChange(change, true) }, (100L * (i + 1))) }
    }

    // Loads the form parts and builds the pages from them
    @SuppressLint("CheckResult")
    private fun loadForm() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        // LOAD_FORM_DATA defaults to false. On success the part map is stored in the intent, the
        // pages are built, and the form is shown. On error only the spinner is hidden, so the form
        // layout stays hidden.
        disposable = dataManager.getFormByNameAuto(
            intent.getStringExtra("FORM"),
            intent.getBooleanExtra("LOAD_FORM_DATA", false),
            "PATIENT",
            intent.getIntExtra("ENTITY_ID", -1),
            LocaleUtils.getSavedLanguage(this),
            loadExistingData(),
            this
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ partConfigMap ->
                intent.putExtra("AbstractAddPatientActivity..PART_CONFIG_MAP", partConfigMap as Serializable)
                setupPages(partConfigMap, true)
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                findViewById<LinearLayout>(R.id.form_layout).visibility = View.VISIBLE
            }, {
                showDefaultError()
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                Util.reportError(it)
            })
    }

    /**
     * Returns null when no EXISTING_DATA extra was passed.
     */
    private fun loadExistingData(): JsonObject? {
        return try {
            if (intent.hasExtra("EXISTING_DATA"))
                JsonParser().parse(intent.getStringExtra("EXISTING_DATA")).asJsonObject
            else null
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * A page is created only for a part with a non-empty fieldOrder. A table-form-part gets a
     * table fragment and every other part gets FormFragmentDynamic, in the map's iteration order.
     */
    private fun setupPages(partConfigMap: Map<FormModel.Form.Part, PartDetail>, applyPagerLimit: Boolean) {
        fragments = ArrayList()
        for (entry in partConfigMap.entries) {
            val part = entry.key
            val partDetail = entry.value
            val nonLayoutOrder = partDetail.fieldOrder
            if (nonLayoutOrder != null && nonLayoutOrder.isNotEmpty()) {
                fragments!!.add(if (part.type == "table-form-part")
                    DynamicTableViewFragment.newInstance(part.name, part.title, "", "Add More")
                else FormFragmentDynamic.newInstance(part.name))
            }
        }
        refreshProgressBar()
        pagerAdapter = DynamicFragmentAdapter(supportFragmentManager, fragments!!)
        // Setting the offscreen limit to the page count makes the pager keep every page rather
        // than destroying distant ones.
        if (applyPagerLimit) findViewById<UnswipeableViewPager>(R.id.view_pager).offscreenPageLimit = fragments!!.size
        findViewById<UnswipeableViewPager>(R.id.view_pager).adapter = pagerAdapter
        // Back maps to -1 and next to +1. startWithItem(0) sends one initial goToPage on the
        // current item, which sets up the dots, button labels and validity binding for the first
        // page.
        findViewById<EWButton>(R.id.back_button_in_form_dynamic).clicks().map { -1 }
            .mergeWith(findViewById<EWButton>(R.id.next_button_in_form_dynamic).clicks().map { 1 })
            .startWithItem(0).observeOn(AndroidSchedulers.mainThread()).subscribe({ offset ->
                goToPage(findViewById<UnswipeableViewPager>(R.id.view_pager).currentItem + offset)
            }, { Util.reportError(it) })
    }

    private fun goToPage(index: Int) {
        var index = index
        hideKeyboard()
        // Moving past the last page submits the form
        if (index == fragments!!.size) {
            submitForm()
            index -= 1
        }
        val isTreatment = intent.getStringExtra("FORM") != null && intent.getStringExtra("FORM") == getString(R.string.add_treatment_details)
        val isEditTreatment = intent.getStringExtra("FORM") != null && intent.getStringExtra("FORM") == getString(R.string.edit_treatment_details)
        // Treatment forms skip pages that are currently hidden
        if ((isTreatment || isEditTreatment) && !visiblePages.contains(index)) {
            // The skip follows the direction of travel. On page 1 with [0,1,3], next asks for 2,
            // and since 2 > 1 it goes to 3. Back from 3 asks for 2 and goes to 1.
            if (index > currentPage) goToPage(index + 1)
            else goToPage(index - 1)
            return
        }
        val dottedProgressBar = findViewById<DottedProgressBar>(R.id.dotted_progress_bar)
        // On treatment forms the dot is the page's position in visiblePages; with [0,1,3], page 3
        // selects dot 2.
        if (isTreatment || isEditTreatment) dottedProgressBar.selectDot(visiblePages.indexOf(index), true)
        else dottedProgressBar.selectDot(index, true)
        currentPage = index.coerceIn(0, fragments!!.size)
        // The previous page's validity subscription is disposed, so only the current page enables
        // or disables the next button.
        pageSubscription?.dispose()
        findViewById<UnswipeableViewPager>(R.id.view_pager).currentItem = currentPage
        updateNextButton(currentPage)
        val fragment = pagerAdapter!!.getCachedFragment(currentPage)
        if (fragment is DynamicTableViewFragment) {
            pageSubscription = fragment.validObservable().subscribe({ valid ->
                findViewById<EWButton>(R.id.next_button_in_form_dynamic).isEnabled = valid
            }, { Util.reportError(it) })
            // The table fragment is asked to emit its validity now, so the button reflects the
            // page at once.
            fragment.updateValidity()
        } else if (fragment is FormFragmentDynamic) {
            pageSubscription = fragment.validObservable().subscribe({ valid ->
                findViewById<EWButton>(R.id.next_button_in_form_dynamic).isEnabled = valid
            }, { Util.reportError(it) })
            fragment.pushVisibilityState()
        }
    }

    private fun refreshProgressBar() {
        // Does nothing until setupPages has built the fragment list.
        if (fragments == null) return
        val isTreatment = intent.getStringExtra("FORM") != null && intent.getStringExtra("FORM") == getString(R.string.add_treatment_details)
        val isEditTreatment = intent.getStringExtra("FORM") != null && intent.getStringExtra("FORM") == getString(R.string.edit_treatment_details)
        if (isTreatment || isEditTreatment) {
            val dottedProgressBar = findViewById<DottedProgressBar>(R.id.dotted_progress_bar)
            // Treatment forms count only visible pages. Other forms count every page and keep the
            // current page's dot.
            dottedProgressBar.setDotCount(visiblePages.size)
            // indexOf gives -1 if currentPage is not in the visible list.
            dottedProgressBar.selectDot(visiblePages.indexOf(currentPage), false)
        } else {
            val dottedProgressBar = findViewById<DottedProgressBar>(R.id.dotted_progress_bar)
            dottedProgressBar.setDotCount(fragments!!.size)
            dottedProgressBar.selectDot(currentPage, false)
        }
    }

    private fun submitForm() {
        // The flag ignores repeated submits while a request is in flight. It is cleared in both
        // result handlers so the user can retry.
        if (isSubmitting) return
        isSubmitting = true
        matomoHelper.trackSaveClick(intent.getStringExtra("FORM"), formConfigRepository.getSaveText(userManager.user) ?: getString(R.string._update))
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        findViewById<EWButton>(R.id.next_button_in_form_dynamic).visibility = View.GONE
        val data = buildFormData()
        for (fragment in fragments!!) {
            // Table fragments write their rows into the same JSON object before it is sent.
            if (fragment is DynamicTableViewFragment) fragment.addTablesToJson(data)
        }
        val method = formConfigRepository.getRequestMethod(userManager.user)
        val endPoint = formConfigRepository.getSaveEndPoint(userManager.user)
        val patientId = intent.getIntExtra("ENTITY_ID", -1)
        val locale = LocaleUtils.getSavedLanguage(this)
        disposable = dataManager.sendRawRequest(method, endPoint, data, patientId, locale).subscribe({ body ->
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            var responseBody = body.string()
            val json = JSONObject(responseBody)
            // A success flag is accepted in either capitalization. If the body contains lowercase
            // "success", patientId becomes PatientId and every "success" in any case becomes
            // "Success". For example, {"success":true,"patientId":7} becomes
            // {"Success":true,"PatientId":7}.
            if (json.optBoolean("Success") || json.optBoolean("success")) {
                if (responseBody.contains("success")) {
                    responseBody = responseBody.replace("patientId", "PatientId")
                    responseBody = responseBody.replace("(?i)success".toRegex(), "Success")
                }
                finishWithResponse(responseBody)
            } else if (json.has("Error") && json.getJSONObject("Error").has("Message")) {
                showErrorMessage(json.getJSONObject("Error").getString("Message"))
            } else showErrorMessage(json.getString("ErrorMessage"))
            findViewById<EWButton>(R.id.next_button_in_form_dynamic).visibility = View.VISIBLE
            isSubmitting = false
        }, {
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            // Only an HTTP 400 shows the exception's own message; every other error shows the
            // generic text.
            val message = if (it is HttpException) {
                if (it.code() == HttpURLConnection.HTTP_BAD_REQUEST) it.message() else getString(R.string.something_went_wrong)
            } else getString(R.string.something_went_wrong)
            EWToast(this).showMessage(message, Toast.LENGTH_LONG)
            findViewById<EWButton>(R.id.next_button_in_form_dynamic).visibility = View.VISIBLE
            isSubmitting = false
        })
    }

    /**
     * The back button is hidden on the first page. On the last page the next button is labelled
     * with the configured save text, or with _update when none is set.
     */
    fun updateNextButton(position: Int) {
        findViewById<EWButton>(R.id.back_button_in_form_dynamic).visibility = if (position == 0) View.GONE else View.VISIBLE
        val nextText = if (position == pagerAdapter!!.count - 1)
            formConfigRepository.getSaveText(userManager.user) ?: getString(R.string._update)
        else getString(R.string.view_pager_next)
        findViewById<EWButton>(R.id.next_button_in_form_dynamic).text = nextText
    }
}
