/*
 * Shows a patient's dispensations in a two-tab pager, a dispensation list and a return tab, and
 * lets the user open the add-dispensation screen. onCreate injects dependencies, prepares the
 * shared layout manager, and starts two RxJava streams: one loads the patient, the other loads the
 * dispensation form. Both streams are held in one CompositeDisposable that onDestroy clears. A
 * loaded form builds the pager, a load error shows a message, and a successful add result reloads
 * the form. The patient decides whether the add button is shown. The extras written by
 * createIntent are the ones these loads read back.
 */
package org.belneren.mobile99dots.ui.dispensation.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.FormConfigRepository
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.Patient
import org.belneren.mobile99dots.ui.BaseActivity
import org.belneren.mobile99dots.ui.custom.EWToast
import org.belneren.mobile99dots.ui.custom.LayoutManager
import org.belneren.mobile99dots.ui.dispensation.add.AddDispensationActivity
import org.belneren.mobile99dots.ui.main.MatomoHelper
import org.belneren.mobile99dots.utils.LocaleUtils
import org.belneren.mobile99dots.utils.TabAccessUtility
import org.belneren.mobile99dots.utils.Util
import retrofit2.HttpException

class ListDispensationActivity : BaseActivity() {

    @Inject lateinit var layoutManager: LayoutManager
    @Inject lateinit var userManager: UserManager
    @Inject lateinit var dataManager: DataManager
    @Inject lateinit var formConfigRepository: FormConfigRepository
    @Inject lateinit var matomoHelper: MatomoHelper

    private var patient: Patient? = null

    private var hasAddPermission: Boolean = false

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before anything below touches the lateinit fields, which would
        // otherwise throw UninitializedPropertyAccessException.
        component.inject(this)
        setContentView(R.layout.activity_list_dispensation_details)

        // The manager is reset before it is initialized with this activity, and onDestroy resets
        // it again, so no earlier screen's state carries over.
        layoutManager.reset()
        layoutManager.initialize(this, userManager, dataManager)

        loadPatient()

        loadDispensations()

        setTitle(getString(R.string.dispensation_details))

        // The patient is set only by setPatient when getPatient emits. If it has not emitted by
        // this point, access is null and hasAddPermission stays false.
        val access = patient?.moduleAccess?.get(TabAccessUtility.DISPENSATION_TAB)
        access?.let {
            it.permissions?.let { permissions ->
                hasAddPermission = permissions.add!!
            }
        }

        // The button is hidden here by default. setPatient can show it later if the patient
        // arrives with add permission, so the button follows whichever of the two runs last.
        if (!hasAddPermission) {
            findViewById<FloatingActionButton>(R.id.addDispensationFab).hide()
        }

        findViewById<FloatingActionButton>(R.id.addDispensationFab).setOnClickListener {
            view -> onAddClicked(view)
        }
    }

    override fun onDestroy() {
        // Clearing before super.onDestroy stops pending patient and form callbacks from touching
        // this activity's views after it is gone.
        disposables.clear()
        super.onDestroy()
        layoutManager.reset()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the add screen triggers a reload. A cancelled add leaves the
        // current pager as it is.
        if (requestCode == ADD_DISPENSATION_REQUEST_CODE && resultCode == RESULT_OK) {
            loadDispensations()
        }
    }

    /**
     * Shows the progress bar and requests the form using the intent extras, with -1 for a missing
     * id and false for a missing load flag. Success goes to onFormLoaded and failure to
     * showLoadError, and both of them hide the bar again.
     */
    fun loadDispensations() {
        findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.VISIBLE)

        val dispensationFormObservable = dataManager.getDispensationForm(
            intent.getStringExtra(FORM_NAME_EXTRA),
            intent.getBooleanExtra(LOAD_FORM_DATA_EXTRA, false),
            intent.getStringExtra(ID_NAME_DISPENSATION_EXTRA),
            intent.getIntExtra(ID_EXTRA, -1),
            LocaleUtils.getSavedLanguage(this)
        )


        disposables.add(dispensationFormObservable
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onFormLoaded, this::showLoadError))
    }

    /**
     * The patient id falls back to -1 when the extra is absent, as it does in loadDispensations.
     */
    fun loadPatient() {
        // retryWhen resubscribes to getPatient each time the source from retryOnErrors emits. The
        // errors that source gives up on reach logError. cache() shares one upstream subscription
        // and replays its result to later subscribers.
        val patientObservable = dataManager.getPatient(intent.getIntExtra(ID_EXTRA, -1))
            .retryWhen({observable -> retryOnErrors(observable)})
            .cache()

        disposables.add(patientObservable
            .subscribe(this::setPatient, this::logError))
    }

    // region Lambda methods

    private fun onFormLoaded(data: Map<*,*>) {
        // The pager is rebuilt on every successful load, so a reload after an add replaces the
        // adapter and its two fragments.
        setupViewPager()
        findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)

    }

    private fun setPatient(patient: Patient) {
        this@ListDispensationActivity.patient = patient
        // A null anywhere in this chain, or an add flag that is false, leaves the button in its
        // current state.
        if (patient.moduleAccess?.get(TabAccessUtility.DISPENSATION_TAB)?.permissions?.add == true) {
            hasAddPermission = true
            findViewById<FloatingActionButton>(R.id.addDispensationFab).show()
        }
    }

    private fun showLoadError(throwable: Throwable) {
        showDefaultError()
        findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)

        Util
            .reportError(throwable)

        var errorMessage = getString(R.string.something_went_wrong)

        // Only HTTP 400 swaps in the response's status message. For example, a 500 or a network
        // failure shows the generic something_went_wrong text.
        if (throwable is HttpException) {
            if (throwable.code() == 400) {
              errorMessage = throwable.message()
            }
        }

        EWToast(this)
            .showMessage(errorMessage, Toast.LENGTH_LONG)
    }

    private fun logError(throwable: Throwable) {
        Util.reportError(throwable)
    }

    /**
     * Each error from getPatient is mapped through retryAfterError. Every item the resulting
     * source emits makes retryWhen resubscribe, and an error it emits ends the retries and reaches
     * logError.
     */
    private fun retryOnErrors(observable : Observable<Throwable>): ObservableSource<*> {
        return observable
            .flatMap { this.retryAfterError(it) }
    }

    /**
     * The source returned by showThrowableError decides whether and when the patient load is tried
     * again.
     */
    private fun retryAfterError(throwable: Throwable): ObservableSource<*> {
        return showThrowableError(throwable)
    }

    private fun onAddClicked(view: View) {
        matomoHelper.trackAddDispensationStart()

        // The request code is matched in onActivityResult, so changing it in one place requires
        // changing it in both.
        startActivityForResult(
            AddDispensationActivity.newIntent(
                this,
                intent.getIntExtra(ID_EXTRA, -1)),
            ADD_DISPENSATION_REQUEST_CODE)
    }

    // endregion

    fun setupViewPager() {
        // The same edit-mode data for the current user is passed to both fragments.
        val data = formConfigRepository.getEditModeData(userManager.user)

        val viewPager = findViewById<ViewPager>(R.id.viewPager)

        val listFragment = ListDispensationFragment.newInstance(data)

        val returnFragment = ReturnDispensationFragment.newInstance(data)

        // Each entry maps a tab title to its fragment, and the list order sets the tab order:
        // dispensation first, return second.
        val fragmentListsWrapper = listOf(
            mapOf(getString(R.string.dispensation) to listFragment),
            mapOf(getString(R.string.return_dispensation) to returnFragment))

        val adapter = FragmentsPagerAdapter(
            supportFragmentManager,
            fragmentListsWrapper
        )

        viewPager.adapter = adapter
    }

    /**
     * The keys are private, and the getters below let other classes put and read the same extras.
     */
    companion object {
        private const val LIST_TAG = "DispensationList"
        private const val SEARCH_LIST_TAG = "DispensationSearchList"
        private const val FORM_NAME_EXTRA = "FORM_NAME"
        private const val PATIENT_EXTRA = "PATIENT"
        private const val DISPENSATION_EXTRA = "DISPENSATION"
        private const val ID_NAME_DISPENSATION_EXTRA = "ID_NAME_DISPENSATION"
        private const val ID_EXTRA = "ID"
        private const val LOAD_FORM_DATA_EXTRA = "LOAD_FORM_DATA"
        private const val DISPENSATION_ID_EXTRA = "DispensationId"
        private const val PATIENT_OBJECT_EXTRA = "PATIENT_OBJECT"
        private const val LIST_REQUEST_CODE = 901

        private val ADD_DISPENSATION_REQUEST_CODE = 121

        fun getListTag(): String {
            return LIST_TAG
        }

        fun getLoadFormDataExtraKey(): String {
            return ListDispensationActivity.LOAD_FORM_DATA_EXTRA
        }

        fun getFormNameExtraKey(): String {
            return ListDispensationActivity.FORM_NAME_EXTRA
        }

        fun getIdNameDispensationExtraKey(): String {
            return ListDispensationActivity.ID_NAME_DISPENSATION_EXTRA
        }

        fun getIdExtraKey(): String {
            return ListDispensationActivity.ID_EXTRA
        }

        fun getPatientExtraKey(): String {
            return ListDispensationActivity.PATIENT_EXTRA
        }

        fun getListRequestCode(): Int {
            return ListDispensationActivity.LIST_REQUEST_CODE
        }

        fun getDispensationIdExtraKey(): String {
            return DISPENSATION_ID_EXTRA
        }

        /**
         * The id and loadFormData are nullable. A null is stored as a null extra, so getIntExtra
         * and getBooleanExtra fall back to -1 and false when this activity reads them.
         */
        fun createIntent(
            context: Context,
            formName: String,
            id: Int?,
            loadFormData: Boolean?,
            idNameDispensation: String?
        ): Intent {
            val intent = Intent(context, ListDispensationActivity::class.java)

            intent.putExtra(ListDispensationActivity.getFormNameExtraKey(), formName)
            intent.putExtra(ListDispensationActivity.getLoadFormDataExtraKey(), loadFormData)
            intent.putExtra(
                ListDispensationActivity.getIdNameDispensationExtraKey(),
                idNameDispensation
            )
            intent.putExtra(ListDispensationActivity.getIdExtraKey(), id)

            return intent
        }
    }
}
