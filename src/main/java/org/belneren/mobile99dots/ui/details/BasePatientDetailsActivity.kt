/*
 * Hosts a patient's details screen and leaves the layout, tabs, binding and progress UI to
 * subclasses through abstract hooks. onCreate reads the patient id from the launching intent and
 * calls the presenter to check and load that patient and to subscribe to end-date, update and
 * delete events. It then builds the loading dialog and sets up tabs. When the presenter reports a
 * load through showPatientLoaded, the activity copies the presenter's current patient, hands it to
 * the subclass and dismisses the dialog. Tapped item codes go through handleAction to dialogs or
 * to other screens keyed by the patient's id. The companion holds detail-item slots that are
 * shared by every instance.
 */
package org.belneren.mobile99dots.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import java.text.SimpleDateFormat
import javax.inject.Inject
import org.belneren.mobile99dots.M99Application
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.databinding.ActivityPatientDetailsBinding
import org.belneren.mobile99dots.models.DynamicViewIntentDto
import org.belneren.mobile99dots.models.Patient
import org.belneren.mobile99dots.models.ui.PatientDetailsItem
import org.belneren.mobile99dots.nikshay.NikshayIdDetailsActivity
import org.belneren.mobile99dots.ui.BaseActivity
import org.belneren.mobile99dots.ui.aers.AdverseEventActivity
import org.belneren.mobile99dots.ui.base.BaseViewBindingActivity
import org.belneren.mobile99dots.ui.dispensation.list.ListDispensationActivity
import org.belneren.mobile99dots.ui.dynamicview.DynamicViewActivity
import org.belneren.mobile99dots.ui.main.MatomoHelper
import org.belneren.mobile99dots.ui.merm.ViewActiveMermActivity
import org.belneren.mobile99dots.ui.vot.VotVideosActivity
import org.belneren.mobile99dots.utils.LocaleUtils
import org.belneren.mobile99dots.utils.TabAccessUtility
import org.belneren.mobile99dots.utils.Util

/**
 * Base activity for the patient details screens; subclasses supply the layout-specific parts.
 */
abstract class BasePatientDetailsActivity :
  BaseViewBindingActivity<PatientDetailsPresenter, PatientDetailsView, ActivityPatientDetailsBinding>(),
  PatientDetailsView {

  private val requestCode: Int = 101

  var adherenceFragment: PatientAdherenceFragment? = null

  /**
   * Set only in onCreate from the EXTRA_PATIENT_ID extra, so it reads 0 before onCreate and -1
   * when the extra is absent.
   */
  var patientId: Int = 0
    private set

  /**
   * Exposes this activity through the overridden view property, so the presenter base class gets
   * this activity as its PatientDetailsView.
   */
  private val detailsView: PatientDetailsView = this

  /**
   * Lateinit and filled by initViews through the app component, so any access before that
   * injection throws.
   */
  @Inject
  override lateinit var presenter: PatientDetailsPresenter

  override val view: PatientDetailsView
    get() = detailsView

  /**
   * Stays null until showPatientLoaded runs, and the helpers that use patient!! throw if they are
   * called before then.
   */
  var patient: Patient? = null

  lateinit var progressDialog: MaterialDialog

  /**
   * Only builds the indeterminate dialog and does not show it; the refresh methods show it and
   * showPatientLoaded dismisses it. Taps outside the dialog do not cancel it.
   */
  private fun showLoadingDialog() {
    progressDialog = MaterialDialog.Builder(this)
      .content("Loading...")
      .progress(true, 0)
      .canceledOnTouchOutside(false)
      .build()
  }

  abstract fun setupTabs()

  abstract fun setSwipeRefreshEnabled(enabled: Boolean)

  /**
   * The order matters: patient must be assigned before bindPatient and refreshPatientViews read
   * it. progressDialog must already be built, or the lateinit access throws.
   */
  override fun showPatientLoaded() {
    patient = presenter.currentPatient
    bindPatient(patient)
    refreshPatientViews()
    progressDialog.dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Defaults to -1 when the extra is missing, and that value is still sent to the presenter and
    // to tracking.
    patientId = intent.getIntExtra("EXTRA_PATIENT_ID", -1)
    setupViews()
    // Shows the subclass's progress and blocks swipe-to-refresh while the first load is pending.
    setProgressVisible(true)
    setSwipeRefreshEnabled(false)
    presenter.matomoHelper.trackViewPatientDetails(patientId)
    val currentLocale = LocaleUtils.getSavedLanguage(this)
    // The saved language is passed along so the presenter can load the patient for the current
    // locale.
    presenter.checkPatientId(patientId, currentLocale, this)
    presenter.subscribeEndDateUpdates()
    presenter.subscribeUpdateEvents()
    presenter.subscribeDeleteEvents()
    // This is the first point where progressDialog is assigned, so showPatientLoaded,
    // refreshAdherence and loadPatientData depend on onCreate having reached this line.
    showLoadingDialog()
    setupTabs()
    val isNewPatient = intent.getBooleanExtra("EXTRA_NEW_PATIENT", false)
    // The review prompt appears only when the intent marks a new patient and the user's review
    // toggle is on; if either is false, nothing is shown.
    if (isNewPatient &&
      presenter.userManager.getUser().userReviewToggle
    ) {
      val askForHelpUrl = Util.getAskForHelpUrl(this)
      Util.showReviewPrompt(this, askForHelpUrl, presenter.matomoHelper)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar home button acts like the back button and consumes the event.
    if (item.itemId == android.R.id.home) {
      super.onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  fun openPatientNotes() {
    startActivity(PatientNotesActivity.createIntent(this, patientId))
  }

  abstract fun openDetailsSection(section: String)

  private fun openAdverseEvents() {
    // patient!! throws if the patient has not loaded yet.
    startActivity(AdverseEventActivity.createIntent(this, patient!!.id))
  }

  open fun openEditEngagement() {
    val intent = DynamicViewActivity.newIntent(
      this,
      DynamicViewIntentDto(
        this.patient!!.id,
        TabAccessUtility.ENGAGEMENT_TAB,
        "Engagement",
        "EditEngagement",
        "Engagement"
      )
    )
    startActivity(intent)
  }

  private fun openActiveMerm() {
    // patient?.id!! still throws a NullPointerException when patient is null, just as patient!!
    // would.
    startActivity(ViewActiveMermActivity.createIntent(this, patient?.id!!))
  }

  private fun openNikshayDetails() {
    val activityIntent = NikshayIdDetailsActivity.newIntent(this, patient!!.id)
    startActivity(activityIntent)
  }

  private fun openDispensationList() {
    val listTag = ListDispensationActivity.getListTag()
    val patientExtraKey = ListDispensationActivity.getPatientExtraKey()
    val intent = ListDispensationActivity.createIntent(
      this,
      listTag,
      patient!!.id,
      true,
      patientExtraKey
    )
    // Launched for a result with the literal request code 5, not with the requestCode field's
    // value of 101.
    startActivityForResult(intent, 5)
  }

  /**
   * Shows the shared progress dialog, then asks the presenter to fetch the patient with the flag
   * set to true. The dialog is dismissed in showPatientLoaded.
   */
  fun refreshAdherence() {
    progressDialog.show()
    presenter.fetchPatient(patientId, true)
  }

  fun callPatient() {
    // Each contact action logs a tracking event with its own ACTION label before opening its
    // dialog. The dialog gets the nullable patient and the current user's deployment config.
    presenter.matomoHelper.trackDimensionEvent(
      "/PatientDetails",
      MatomoHelper.CustomDimension.ACTION, "Call"
    )
    Util.showPhoneCallDialog(
      this,
      patient,
      presenter.matomoHelper,
      presenter.userManager.getUser().deploymentConfig
    )
  }

  /**
   * Unlike refreshAdherence, this reloads through reloadPatient using the saved locale, the same
   * inputs as the first check in onCreate.
   */
  fun loadPatientData() {
    progressDialog.show()
    val currentLocale = LocaleUtils.getSavedLanguage(this)
    presenter.reloadPatient(patientId, currentLocale, this)
  }

  fun messagePatient() {
    presenter.matomoHelper.trackDimensionEvent(
      "/PatientDetails",
      MatomoHelper.CustomDimension.ACTION, "Message"
    )
    Util.showSmsDialog(
      this,
      patient,
      presenter.userManager.getUser().deploymentConfig
    )
  }

  fun whatsappPatient() {
    presenter.matomoHelper.trackDimensionEvent(
      "/PatientDetails",
      MatomoHelper.CustomDimension.ACTION, "Whatsapp"
    )
    Util.showWhatsappDialog(
      this,
      patient,
      presenter.userManager.getUser().deploymentConfig
    )
  }

  /**
   * The percentage is the average times 100, rounded: an average of 0.874 becomes 87.4, then 87,
   * shown as "87 %". Last Dosage shows "-" when lastDosage is null and is otherwise formatted as
   * d-MMM-yyyy. patient!! throws if no patient has loaded.
   */
  open fun showAdherenceStatistics() {
    val adherenceData = patient!!.adherenceData
    MaterialDialog.Builder(this)
      .titleColor(resources.getColor(R.color.material_blue))
      .title("Adherence Statistics")
      .items("Adherence Percentage: " + Math.round(adherenceData.averageCallAndManualAdherence * 100).toInt() + " %", "Missed Doses: " + adherenceData.missedDoses, "Monitored Doses: " + adherenceData.calledAndManualDoses, "Last Dosage: " + (if (patient!!.lastDosage != null) SimpleDateFormat("d-MMM-yyyy").format(patient!!.lastDosage) else "-"))
      .positiveText("OK")
      .onPositive { dialog: MaterialDialog, _: DialogAction? -> dialog.dismiss() }
      .show()
  }

  /**
   * Index 0 is preselected, and the callback returns true so that a tap changes the selection. On
   * confirm, index 0 opens unreviewed videos and index 1 opens reviewed videos, both built with
   * the application context. The VOT visit event is tracked on every confirm.
   */
  fun showVotTypeDialog(uniqueId: String) {
    val text = arrayOf(getResources().getString(R.string.unreviewed_videos), getResources().getString(R.string.reviewed_videos))
    MaterialDialog.Builder(this)
      .title(getResources().getString(R.string.select_type))
      .items(*text).itemsCallbackSingleChoice(0) { dialog: MaterialDialog?, itemView: View?, which: Int, text: CharSequence? -> true }.positiveText(R.string._confirm)
      .onPositive { dialog: MaterialDialog, _: DialogAction? ->
        when (dialog.getSelectedIndex()) {
          0 -> {
            startActivity(VotVideosActivity.newIntentWithPatient(BaseActivity.getAppContext(), patient, "unreviewed", uniqueId))
          }
          1 -> {
            startActivity(VotVideosActivity.newIntentWithPatient(BaseActivity.getAppContext(), patient, "reviewed", uniqueId))
          }
        }
        presenter.matomoHelper.trackDimensionEvent(
          "/PatientDetails",
          MatomoHelper.CustomDimension.VISIT, "VOT PatientDetails"
        )
      }
      .neutralText(R.string._close)
      .show()
  }

  /**
   * detailsItem!! throws on null, and the view must contain both text_view_icon_text and
   * text_view_main_text, or findViewById returns null and the cast fails.
   */
  fun bindDetailsItem(
    view: View,
    detailsItem: PatientDetailsItem?
  ) {
    (view.findViewById<View>(R.id.text_view_icon_text) as TextView).text = detailsItem!!.iconText
    (view.findViewById<View>(R.id.text_view_main_text) as TextView).text = detailsItem.mainText
  }

  companion object {

    @JvmField var callItem: PatientDetailsItem? = null
    @JvmField var messageItem: PatientDetailsItem? = null
    @JvmField var whatsappItem: PatientDetailsItem? = null
    @JvmField var medicalDetailsItem: PatientDetailsItem? = null
    @JvmField var nikshayItem: PatientDetailsItem? = null
    @JvmField var adherenceItem: PatientDetailsItem? = null
    @JvmField var mermItem: PatientDetailsItem? = null
    @JvmField var votItem: PatientDetailsItem? = null
    @JvmField var engagementItem: PatientDetailsItem? = null
    @JvmField var videoItem: PatientDetailsItem? = null
    @JvmField var adverseEventItem: PatientDetailsItem? = null
    @JvmField var summaryItem: PatientDetailsItem? = null
    @JvmField var notesItem: PatientDetailsItem? = null
    @JvmField var progressItem: PatientDetailsItem? = null
    @JvmField var requestTestItem: PatientDetailsItem? = null
    @JvmField var editEngagementItem: PatientDetailsItem? = null
    @JvmField var dispensationItem: PatientDetailsItem? = null
    @JvmField var patientInfoItem: PatientDetailsItem? = null
    @JvmField var statisticsItem: PatientDetailsItem? = null
    @JvmField var dynamicItem: PatientDetailsItem? = null
    @JvmField var comorbidityItem: PatientDetailsItem? = null
    @JvmField var episodeDetailsItem: PatientDetailsItem? = null

    fun getCallItem(): PatientDetailsItem? {
      return callItem
    }

    fun getRequestTestItem(): PatientDetailsItem? {
      return requestTestItem
    }
    fun setRequestTestItem(item: PatientDetailsItem?) {
      requestTestItem = item
    }
    fun getDynamicItem(): PatientDetailsItem? {
      return dynamicItem
    }
    fun setDynamicItem(item: PatientDetailsItem?) {
      dynamicItem = item
    }

    fun getEditEngagementItem(): PatientDetailsItem? {
      return editEngagementItem
    }

    /**
     * The parameter has the same name as the field, so the class-qualified name is needed to write
     * the companion field rather than the parameter.
     */
    fun setEditEngagementItem(editEngagementItem: PatientDetailsItem?) {
      BasePatientDetailsActivity.editEngagementItem = editEngagementItem
    }

    fun getMessageItem(): PatientDetailsItem? {
      return messageItem
    }

    fun getMedicalDetailsItem(): PatientDetailsItem? {
      return medicalDetailsItem
    }

    fun getAdverseEventItem(): PatientDetailsItem? {
      return adverseEventItem
    }

    fun getVotItem(): PatientDetailsItem? {
      return votItem
    }

    fun getNikshayItem(): PatientDetailsItem? {
      return nikshayItem
    }

    fun getPatientInfoItem(): PatientDetailsItem? {
      return patientInfoItem
    }

    fun getVideoItem(): PatientDetailsItem? {
      return videoItem
    }

    fun getDispensationItem(): PatientDetailsItem? {
      return dispensationItem
    }

    fun getAdherenceItem(): PatientDetailsItem? {
      return adherenceItem
    }

    fun getMermItem(): PatientDetailsItem? {
      return mermItem
    }

    fun getProgressItem(): PatientDetailsItem? {
      return progressItem
    }

    fun getEngagementItem(): PatientDetailsItem? {
      return engagementItem
    }
    fun getSummaryItem(): PatientDetailsItem? {
      return summaryItem
    }
    fun getNotesItem(): PatientDetailsItem? {
      return notesItem
    }

    fun setCallItem(item: PatientDetailsItem?) {
      callItem = item
    }

    fun setMessageItem(item: PatientDetailsItem?) {
      messageItem = item
    }

    fun setMedicalDetailsItem(item: PatientDetailsItem?) {
      medicalDetailsItem = item
    }

    fun setAdverseEventItem(item: PatientDetailsItem?) {
      adverseEventItem = item
    }

    fun setVotItem(item: PatientDetailsItem?) {
      votItem = item
    }

    fun setNikshayItem(item: PatientDetailsItem?) {
      nikshayItem = item
    }

    fun setPatientInfoItem(item: PatientDetailsItem?) {
      patientInfoItem = item
    }

    fun setVideoItem(item: PatientDetailsItem?) {
      videoItem = item
    }

    fun setDispensationItem(item: PatientDetailsItem?) {
      dispensationItem = item
    }

    fun setAdherenceItem(item: PatientDetailsItem?) {
      adherenceItem = item
    }

    fun setWhatsappItem(item: PatientDetailsItem?) {
      whatsappItem = item
    }

    fun setStatisticsItem(item: PatientDetailsItem?) {
      statisticsItem = item
    }

    fun setMermItem(item: PatientDetailsItem?) {
      mermItem = item
    }

    fun setProgressItem(item: PatientDetailsItem?) {
      progressItem = item
    }

    fun setEngagementItem(item: PatientDetailsItem?) {
      engagementItem = item
    }
    fun setNotesItem(item: PatientDetailsItem?) {
      notesItem = item
    }
    fun setSummaryItem(item: PatientDetailsItem?) {
      summaryItem = item
    }
  }

  abstract fun showToast(message: String)

  abstract fun setupViews()

  /**
   * Injection from the application's component is what fills presenter and its dependencies;
   * application must be an M99Application or the cast throws.
   */
  override fun initViews() {
    (application as M99Application)
      .getAppComponent()
      .inject(this)
  }

  abstract fun setProgressVisible(visible: Boolean)

  abstract fun bindPatient(patient: Patient?)

  abstract fun refreshPatientViews()

  // Dispatches the numeric action code of a tapped patient-details item.
  open fun handleAction(action: Int) {
    // Each code maps to one action; for example, 4 opens the statistics dialog and 10 shows the
    // loading dialog and refetches. Codes that are not listed, such as 3 or 5, fall through and do
    // nothing.
    when (action) {
      1 -> openDetailsSection("Medical Details")
      2 -> openDetailsSection("Request Test")
      4 -> showAdherenceStatistics()
      6 -> openPatientNotes()
      15 -> showToast("Coming Soon!")
      9 -> openActiveMerm()
      10 -> refreshAdherence()
      12 -> openNikshayDetails()
      13 -> openEditEngagement()
      23 -> openDispensationList()
      24 -> openAdverseEvents()
    }
  }

  /**
   * Inflating with a null parent returns a detached row, so the caller has to add it to a
   * container. The root's XML layout params are not applied until then.
   */
  fun createInfoRow(
    label: String,
    value: String
  ): View {
    val rowLayout = LayoutInflater
      .from(this)
      .inflate(R.layout.table_row_basic_info, null)
    (rowLayout.findViewById<View>(R.id.text_view_label) as TextView).text = label
    (rowLayout.findViewById<View>(R.id.text_view_value) as TextView).text = value
    return rowLayout
  }
}
