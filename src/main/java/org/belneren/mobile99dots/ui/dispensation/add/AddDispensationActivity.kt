/*
 * Runs a paged form for adding a dispensation for one patient, driven by a form configuration
 * fetched from the server. onCreate prepares the shared layoutManager and calls loadForm, whose
 * result feeds setupFragments; that builds one pager page per form part and routes back/next
 * clicks into goToPage. goToPage clamps the page index, keeps the next button's enabled state
 * bound to the current page's validity, and calls submitDispensation when stepping past the last
 * page. Submission gathers values from layoutManager plus any table pages and sends them as one
 * request. Value changes sent to table pages are recorded so they can be replayed later through
 * onParentItemAdd.
 */
package org.belneren.mobile99dots.ui.dispensation.add

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.io.Serializable
import javax.inject.Inject
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.FormConfigRepository
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.PartDetail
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
import org.belneren.mobile99dots.utils.Util
import retrofit2.HttpException

class AddDispensationActivity : BaseActivity(), OnParentItemAddListener {

    @Inject internal lateinit var layoutManager: LayoutManager
    @Inject internal lateinit var userManager: UserManager
    @Inject internal lateinit var dataManager: DataManager
    @Inject internal lateinit var formConfigRepository: FormConfigRepository
    @Inject internal lateinit var matomoHelper: MatomoHelper
    private var pagerAdapter: AddDispensationDetailsFragmentPagerAdapter? = null
    private var fragments: ArrayList<BaseFragment>? = null
    private var validitySubscription: Disposable? = null
    /**
     * Holds value changes from non-replayed propagateValueChange calls; a change is appended once
     * for each table fragment it reaches.
     */
    private val valueChangeModels = ArrayList<ComponentValueChangeModel>()

    /**
     * Delays are 100 ms, 200 ms, 300 ms and so on, so changes are re-applied in recorded order;
     * replay is true so nothing is recorded a second time.
     */
    override fun onParentItemAdd() {
        // Replay the recorded value changes one after another
        valueChangeModels.forEachIndexed { i, valueChangeModel ->
            Handler().postDelayed({ propagateValueChange(valueChangeModel, true) },
                100L * (i + 1))
        }
    }

    /**
     * The request method, endpoint and save label all come from the user's form configuration; the
     * label falls back to the update string when none is configured.
     */
    fun submitDispensation() {
        matomoHelper.trackSaveClick(SCREEN_NAME,
            formConfigRepository.getSaveText(userManager.user) ?:
            getString(R.string._update))
        findViewById<ProgressBar>(R.id.progress_bar_in_add_dispensation_details_dynamic).visibility = View.VISIBLE
        // Table pages add their rows into this same collection before it is sent, so table data
        // travels in the same request.
        val originalValues = layoutManager.collectValues()

        // Update json if fragment has parent table
        for (fragment in fragments!!) {
            if (fragment is DynamicTableViewFragment) {
                fragment.addTablesToJson(originalValues)
            }
        }
        val requestMethod = formConfigRepository.getRequestMethod(userManager.user)
        val endPoint = formConfigRepository.getSaveEndPoint(userManager.user)
        // Defaults to -1 when the extra is missing; the same extra also identifies the patient
        // when the form is loaded.
        val dispensationId = intent.getIntExtra(PATIENT_ID_EXTRA, -1)
        val lang = LocaleUtils.getSavedLanguage(this)
        dataManager.sendRestRequest(requestMethod, endPoint, originalValues,
            dispensationId, lang)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.success) {
                    findViewById<ProgressBar>(R.id.progress_bar_in_add_dispensation_details_dynamic).visibility = View.GONE
                    finishWithResult()
                } else {
                    findViewById<ProgressBar>(R.id.progress_bar_in_add_dispensation_details_dynamic).visibility = View.GONE
                    EWToast(this).showMessage(response.error.message, Toast.LENGTH_SHORT)
                }
            }
                // onError
            ) { error ->
                findViewById<ProgressBar>(R.id.progress_bar_in_add_dispensation_details_dynamic).visibility = View.GONE
                // Only an HTTP 400 replaces the generic text, using the response's status message;
                // every other failure shows the generic message, and all failures are reported.
                var errorMessage = getString(R.string.something_went_wrong)
                if (error is HttpException) {
                    if (error.code() == 400) {
                        errorMessage = error.message()
                    }
                }
                EWToast(this).showMessage(errorMessage, Toast.LENGTH_LONG)
                Util.reportError(error)
            }
    }

    /**
     * Does nothing until setupFragments has built the list; one dot is shown per page and the
     * first is selected.
     */
    fun setupProgressBar() {
        if (fragments != null) {
            findViewById<DottedProgressBar>(R.id.dotted_progress_bar_in_add_dispensation_details_dynamic).setDotCount(fragments!!.size)
            findViewById<DottedProgressBar>(R.id.dotted_progress_bar_in_add_dispensation_details_dynamic).selectDot(0, false)
        }
    }

    /**
     * RESULT_OK tells the launching screen that a dispensation was saved.
     */
    fun finishWithResult() {
        matomoHelper.trackAddDispensationSubmit()
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The spinner stays up until the request either succeeds or fails; the form layout is made
     * visible only on success.
     */
    fun loadForm() {
        findViewById<ProgressBar>(R.id.progress_bar_in_add_dispensation_details_dynamic).visibility = View.VISIBLE

        val partConfigurationMapObs = dataManager.getDispensationForm(
            SCREEN_NAME, true, ENTITY_TYPE,
            intent.getIntExtra(PATIENT_ID_EXTRA, -1),
            LocaleUtils.getSavedLanguage(this))

        partConfigurationMapObs
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ partConfigurationMap ->
                intent.putExtra("AbstractAddPatientActivity..PART_CONFIG_MAP",
                    partConfigurationMap as Serializable)
                setupFragments(partConfigurationMap, true)
                findViewById<ProgressBar>(R.id.progress_bar_in_add_dispensation_details_dynamic).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layout_in_add_dispensation_details_dynamic).visibility = View.VISIBLE
            })   // onError
            { throwable ->
                showDefaultError()
                findViewById<ProgressBar>(R.id.progress_bar_in_add_dispensation_details_dynamic).visibility = View.GONE
                Util.reportError(throwable)
            }
    }

    /**
     * Pages follow the map's iteration order; a part with a null or empty fieldOrder gets no page.
     * Parts typed "table-form-part" become table pages with the add-product titles, and all others
     * become detail pages.
     */
    private fun setupFragments(partConfigurationMap: Map<FormModel.Form.Part, PartDetail>,
                               showViews: Boolean) {
        val fragments = ArrayList<BaseFragment>()
        this.fragments = fragments

        for ((key, value) in partConfigurationMap) {
            val screenName = key.name
            val fragmentContainers = value.fieldOrder
            if (fragmentContainers != null && fragmentContainers.size > 0) {
                if (key.type == "table-form-part") {
                    val fragment = DynamicTableViewFragment.newInstance(screenName,
                        getString(R.string.dispensation_add_product_page_title),
                        getString(R.string.dispensation_add_product_item_title),
                        getString(R.string.dispensation_add_product_page_add_more))
                    // The check runs on a newly created instance just before it is added.
                    if (!fragment.isAdded()) {
                        fragments.add(fragment)
                    }
                } else {
                    val fragment = AddDispensationDetailFragmentDynamic
                        .newInstance(screenName)
                    if (!fragment.isAdded()) {
                        fragments.add(fragment)
                    }
                }
            }
        }

        // Must run after this.fragments is assigned, because setupProgressBar reads the field.
        setupProgressBar()

        pagerAdapter = AddDispensationDetailsFragmentPagerAdapter(supportFragmentManager,
            fragments)
        if (showViews) {
            // Sets the retained-page limit to the page count, so every page's fragment is kept
            // alive instead of only its neighbours.
            findViewById<ViewPager>(R.id.view_pager_in_add_dispensation_details_dynamic).offscreenPageLimit = fragments.size
        }
        // After the adapter is set, back clicks map to -1 and next clicks to +1; startWithItem(0)
        // fires one goToPage on the current page right away, so dots, buttons and validity binding
        // are set up for the first page.
        findViewById<UnswipeableViewPager>(R.id.view_pager_in_add_dispensation_details_dynamic).adapter = pagerAdapter

        // When prev or next is fired, send a -1 to prev and 1 to next
        findViewById<EWButton>(R.id.back_button_in_add_dispensation_details_dynamic).clicks().map { -1 }
            .mergeWith(findViewById<EWButton>(R.id.next_button_in_add_dispensation_details_dynamic).clicks().map { 1 })
            .startWithItem(0)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ goToPage(
                findViewById<UnswipeableViewPager>(R.id.view_pager_in_add_dispensation_details_dynamic).currentItem + it) },
                { Util.reportError(it) })
    }

    /**
     * Does nothing before the fragments exist; a null change is still forwarded to table pages but
     * never recorded.
     */
    fun propagateValueChange(valueChangeModel: ComponentValueChangeModel?, replay: Boolean) {
        if (fragments != null) {
            for (fragment in fragments!!) {
                if (fragment is DynamicTableViewFragment) {
                    fragment.propagateValueChange(valueChangeModel)
                    if (!replay && valueChangeModel != null) {
                        valueChangeModels.add(valueChangeModel)
                    }
                }
            }
        }
    }

    /**
     * Leaving requires confirmation; only the positive button runs the default back handling,
     * which leaves without RESULT_OK.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.base_activity_discard)
            .setMessage(R.string.base_activity_go_back_error_message)
            .setPositiveButton(android.R.string.yes) { _, _ -> super.onBackPressed() }
            .setNegativeButton(android.R.string.no, null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of the injected fields, and the layout must be set
        // before loadForm looks up views.
        component.inject(this)
        setContentView(R.layout.activity_add_dispensation_details_dynamic)
        // The shared layoutManager is reset before being initialized for this screen and reset
        // again in onDestroy, so no field state leaks between uses.
        layoutManager.reset()
        layoutManager.initialize(this, userManager, dataManager)
        loadForm()
        title = getString(R.string.dispensation_add)
    }

    override fun onDestroy() {
        super.onDestroy()
        layoutManager.reset()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button goes through the same discard confirmation as the back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With 3 pages, page 0 hides the back button and page 2 shows the configured save label, or
     * the add label when none is configured, instead of the next label.
     */
    fun updateNavigationButtons(currentPage: Int) {
        val backButton = findViewById<EWButton>(R.id.back_button_in_add_dispensation_details_dynamic)
        val nextButton = findViewById<TextView>(R.id.next_button_in_add_dispensation_details_dynamic)
        backButton.visibility = if (currentPage == 0) View.GONE else View.VISIBLE
        nextButton.text = if (currentPage == pagerAdapter!!.count - 1) {
            formConfigRepository.getSaveText(userManager.user) ?:
            getString(R.string.dispensation_add)
        } else getString(R.string.view_pager_next)
    }

    fun goToPage(page: Int) {
        hideKeyboard()
        var newPage = page
        val formLength = fragments!!.size
        // The index is clamped to 0..formLength, so going back from page 0 stays on 0, and one
        // step past the end is allowed for submission.
        newPage = Math.max(0, Math.min(formLength, newPage))

        // Going one page past the last one submits the form.
        if (newPage == formLength) {
            submitDispensation()
            newPage--
        }
        findViewById<DottedProgressBar>(R.id.dotted_progress_bar_in_add_dispensation_details_dynamic).selectDot(newPage, true)

        // The old subscription is disposed so that only the page now shown controls the next
        // button.
        if (validitySubscription != null) {
            validitySubscription!!.dispose()
        }

        findViewById<UnswipeableViewPager>(R.id.view_pager_in_add_dispensation_details_dynamic).currentItem = newPage
        updateNavigationButtons(newPage)

        val fragment = pagerAdapter!!.getFragmentAt(newPage)

        if (fragment is AddDispensationDetailFragmentDynamic) {
            validitySubscription = fragment.validObservable()
                .subscribe({ findViewById<EWButton>(R.id.next_button_in_add_dispensation_details_dynamic).isEnabled = it }
                ) { Util.reportError(it) }
            // Asks the page to emit its current validity at once, so the button reflects it
            // without waiting for an edit.
            fragment.publishValidity()
        } else if (fragment is DynamicTableViewFragment) {
            validitySubscription = fragment.validObservable()
                .subscribe({ findViewById<EWButton>(R.id.next_button_in_add_dispensation_details_dynamic).isEnabled = it }
                ) { Util.reportError(it) }
            // Table pages expose validity the same way but are refreshed through updateValidity.
            fragment.updateValidity()
        }
    }

    companion object {

        /**
         * Intent extra key for the patient id, read both when loading the form and when
         * submitting.
         */
        val PATIENT_ID_EXTRA = "PATIENT_ID"
        private val ENTITY_TYPE = "PATIENT"
        private val SCREEN_NAME = "AddDispensation"

        /**
         * Builds the launch intent carrying the patient id that loadForm and submitDispensation
         * read back.
         */
        fun newIntent(context: Context, patientID: Int): Intent {
            val intent = Intent(context, AddDispensationActivity::class.java)
            intent.putExtra(PATIENT_ID_EXTRA, patientID)
            return intent
        }
    }
}
