/*
 * Shows one patient's details screen: a header with overview rows and contact buttons, an
 * adherence calendar fragment, and a column of action cards. Which cards appear depends on the
 * patient's stage, privacy and presumptive flags, on the user's deployment, level and view-only
 * flag, and on the patient's module access. Items are built in setupViews and their close/reopen
 * labels are rewritten in onCreate. The presenter's currentPatient then reaches
 * showPatientDetails, which runs bindPatient and refreshPatientViews to rebuild the cards. A
 * tapped card sends its numeric type to handleAction, and the close-case and delete flows return
 * through onActivityResult.
 */
package org.belneren.mobile99dots.ui.details

import android.widget.Toast
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.databinding.ActivityPatientDetailsBinding
import org.belneren.mobile99dots.models.AddPatientResponse
import org.belneren.mobile99dots.models.AdherenceData
import org.belneren.mobile99dots.models.DeploymentCode
import org.belneren.mobile99dots.models.Hierarchy
import org.belneren.mobile99dots.models.KeyValuePair
import org.belneren.mobile99dots.models.Patient
import org.belneren.mobile99dots.models.ui.PatientDetailsItem
import org.belneren.mobile99dots.ui.BaseActivity
import org.belneren.mobile99dots.ui.addpatient.AddPatientActivity
import org.belneren.mobile99dots.ui.callLogs.EventLogsActivity
import org.belneren.mobile99dots.ui.custom.EWToast
import org.belneren.mobile99dots.ui.dynamicform.DynamicFormActivity
import org.belneren.mobile99dots.ui.engagements.SmsConfigActivity
import org.belneren.mobile99dots.ui.refill.UgandaRefillLogDetailsActivity
import org.belneren.mobile99dots.ui.refills.RefillsActivity
import org.belneren.mobile99dots.ui.testresults.TestResultsActivity
import org.belneren.mobile99dots.utils.TabAccessUtility
import org.belneren.mobile99dots.utils.Util

class PatientDetailsActivity : BasePatientDetailsActivity() {

    /**
     * The activity is its own PatientDetailsView; createView hands out this reference.
     */
    private val patientDetailsView: PatientDetailsView = this
    private val deletePatientType: String = "DeletePatient"
    /**
     * Request code for the delete form, matched in onActivityResult. The close-case form uses the
     * literal 57 instead.
     */
    private val deletePatientRequestCode = 58

    companion object {
        @JvmStatic
        fun createIntent(context: Context, patientId: Int): Intent {
            val intent = Intent(context, PatientDetailsActivity::class.java)
            intent.putExtra("EXTRA_PATIENT_ID", patientId)
            return intent
        }
    }

    private fun openBasicDetails() {
        startActivity(PatientBasicDetailsActivity.createIntent(this, patientId))
    }

    /**
     * Runs only for a RESULT_OK reply to request code 58. The !! throws if the form returned no
     * Intent. The RESPONSE_DATA extra is JSON parsed with the presenter's Gson into an
     * AddPatientResponse. If success is false, nothing happens and the screen stays open.
     */
    private fun handleDeleteResponse(data: Intent?) {
        val responseStr = data!!.getStringExtra("RESPONSE_DATA")

        val response = presenter.gson.fromJson(responseStr, AddPatientResponse::class.java)
        if (response.success) {
            EWToast(this).showMessage(getString(R.string.patient_delete_activity_patient_deleted_successfully), Toast.LENGTH_SHORT)
            // The subject emission and finish() both wait one second (1000 ms) after the toast is
            // shown, and they run in that order: the deleted id is published first, then the
            // screen closes.
            Handler().postDelayed({
                presenter.deletePatientSubject.onNext(response.patientId)
                finish()
            }, 1000L)
        }
    }

    /**
     * Rebuilds the card column from scratch on every call, so repeated refreshes never stack
     * duplicates. Cards appear in the order they are added. A null second argument shows the card
     * unconditionally; a tab key shows it only if addPatientCard finds that module in the
     * patient's access map.
     */
    private fun addTabCards() {
        binding.supportView.removeAllViews()

        addPatientCard(BasePatientDetailsActivity.medicalDetailsItem, TabAccessUtility.BASIC_DETAILS_TAB)

        addPatientCard(BasePatientDetailsActivity.patientInfoItem, TabAccessUtility.CALL_LOGS_TAB)

        if (patient!!.shouldHaveNikshayId)
            addPatientCard(BasePatientDetailsActivity.adherenceItem, TabAccessUtility.NIKSHAY_ID_TAB)

        // Non-private patients get the type 1 card, except in the TBR-country or ASC deployments.
        if (!patient!!.isPrivate && !(presenter.userManager.isDeploymentIn(*DeploymentCode.getAllTbrCountries()) || presenter.userManager.isAscDeployment))
            addPatientCard(BasePatientDetailsActivity.videoItem, TabAccessUtility.MEDICAL_DETAILS_TAB)

        if (patient != null && patient!!.stage != Patient.Stage.PRESUMPTIVE)
            addPatientCard(BasePatientDetailsActivity.requestTestItem, TabAccessUtility.SUPPORT_ACTIONS_TAB)

        if (patient!!.isPrivate && !presenter.userManager.isDeploymentIn(DeploymentCode.BFA))
            addPatientCard(BasePatientDetailsActivity.progressItem, TabAccessUtility.TREATMENT_DETAILS_TAB)

        // The type 27 card (SMS config) is added with no module check. It is hidden for TBR
        // countries, HIVIND, ASC, BFA and the three MYA codes.
        if (!(presenter.userManager.isDeploymentIn(*DeploymentCode.getAllTbrCountries()) || presenter.userManager.isDeploymentIn(DeploymentCode.HIVIND)
                        || presenter.userManager.isAscDeployment || presenter.userManager.isDeploymentIn(DeploymentCode.BFA, DeploymentCode.MYAPUB, DeploymentCode.MYAPATH, DeploymentCode.MYA)))
            addPatientCard(BasePatientDetailsActivity.summaryItem, null)

        if (!patient!!.isPresumptiveCase && patient!!.isPrivate && !presenter.userManager.isDeploymentIn(DeploymentCode.BFA))
            addPatientCard(BasePatientDetailsActivity.statisticsItem, TabAccessUtility.PRESCRIPTIONS_TAB)

        if (!patient!!.isPresumptiveCase)
            addPatientCard(BasePatientDetailsActivity.callItem, null)

        if (!presenter.userManager.user.viewOnly
                && !patient!!.isPresumptiveCase && !presenter.userManager.isDeploymentIn(DeploymentCode.UGA) && !presenter.userManager.isDeploymentIn(DeploymentCode.BFA))
            addPatientCard(BasePatientDetailsActivity.messageItem, null)

        addPatientCard(BasePatientDetailsActivity.whatsappItem, TabAccessUtility.TAGS_AND_NOTES_TAB)

        // Type 9 card: needs an on-treatment patient whose monitoringMethod is exactly "MERM",
        // outside the deployment set returned by getAllTbrCountries(UKR, KGZ).
        if (patient != null && patient!!.stage == Patient.Stage.ON_TREATMENT && patient!!.monitoringMethod == "MERM"
                && !presenter.userManager.isDeploymentIn(DeploymentCode.getAllTbrCountries(DeploymentCode.UKR, DeploymentCode.KGZ)))
            addPatientCard(BasePatientDetailsActivity.dispensationItem, TabAccessUtility.MERM_TAB)

        if (patient != null && patient!!.stage == Patient.Stage.ON_TREATMENT && patient!!.engagementTabEnabled)
            addPatientCard(BasePatientDetailsActivity.nikshayItem, TabAccessUtility.ENGAGEMENT_TAB)

        // The type 3 card, which opens test results, appears only for users at UGA_FACILITY level
        // in UGA or TPTUGA, and has no module check.
        if (presenter.userManager.isDeploymentAtLevel(DeploymentCode.UGA, Hierarchy.Type.UGA_FACILITY)
                || presenter.userManager.isDeploymentAtLevel(DeploymentCode.TPTUGA, Hierarchy.Type.UGA_FACILITY))
            addPatientCard(BasePatientDetailsActivity.engagementItem, null)

        // Close / reopen case is not offered to BGD users at hierarchy level 5
        if (!(presenter.userManager.isDeploymentIn(DeploymentCode.BGD) && presenter.userManager.user.hierarchy.level == 5)) {
            // Inside UGA, only facility-level users get the close/reopen card; elsewhere, any
            // level does. In both branches, view-only users and presumptive cases get neither
            // card. Both cards share the CLOSE_CASE_TAB access key.
            if (presenter.userManager.isDeploymentIn(DeploymentCode.UGA)) {
                if (presenter.userManager.isDeploymentAtLevel(DeploymentCode.UGA, Hierarchy.Type.UGA_FACILITY) && !presenter.userManager.user.viewOnly && !patient!!.isPresumptiveCase)
                    // Type 7 (close) for on-treatment patients, type 8 (reopen) otherwise.
                    if (patient!!.stage == Patient.Stage.ON_TREATMENT)
                        addPatientCard(BasePatientDetailsActivity.adverseEventItem, TabAccessUtility.CLOSE_CASE_TAB)
                    else
                        addPatientCard(BasePatientDetailsActivity.mermItem, TabAccessUtility.CLOSE_CASE_TAB)
            } else {
                if (presenter.userManager.user != null && !presenter.userManager.user.viewOnly && !patient!!.isPresumptiveCase)
                    if (patient!!.stage == Patient.Stage.ON_TREATMENT)
                        addPatientCard(BasePatientDetailsActivity.adverseEventItem, TabAccessUtility.CLOSE_CASE_TAB)
                    else
                        addPatientCard(BasePatientDetailsActivity.mermItem, TabAccessUtility.CLOSE_CASE_TAB)
            }
        }

        // HIV-access users outside HIVIND and BFA lose every card added so far and get a fixed set
        // of four. Each is still filtered by module access except the adherence-statistics card.
        if (presenter.userManager.user.isAccessTypeHIV && !(presenter.userManager.isDeploymentIn(DeploymentCode.HIVIND) || presenter.userManager.isDeploymentIn(DeploymentCode.BFA))) {
            binding.supportView.removeAllViews()
            addPatientCard(BasePatientDetailsActivity.medicalDetailsItem, TabAccessUtility.BASIC_DETAILS_TAB)
            addPatientCard(BasePatientDetailsActivity.callItem, null)
            addPatientCard(BasePatientDetailsActivity.requestTestItem, TabAccessUtility.SUPPORT_ACTIONS_TAB)
            addPatientCard(BasePatientDetailsActivity.whatsappItem, TabAccessUtility.TAGS_AND_NOTES_TAB)
            binding.inactiveBtn.visibility = View.GONE
        }

        // These two checks run after the HIV reset, so the VOT and comorbidity cards survive it.
        if (patient != null && patient!!.stage == Patient.Stage.ON_TREATMENT && patient!!.monitoringMethod == "VOT")
            addPatientCard(BasePatientDetailsActivity.votItem, TabAccessUtility.VOT_REVIEW_TAB)
        if(presenter.userManager.isDemoOrHivInd()) {
            addPatientCard(BasePatientDetailsActivity.comorbidityItem, TabAccessUtility.COMORBIDITY_TAB)
        }
    }


    /**
     * Maps a card's type, as set in setupViews, to a screen. Types with no branch here (1, 2, 4,
     * 6, 9, 10, 12, 13) fall through to the base class implementation.
     */
    override fun handleAction(type: Int) {
        when (type) {
            // basic details
            0 -> openBasicDetails()
            // Test Results
            3 -> openTestResults()
            // Attention Required
            5 -> openAttentionRequired()
            // Close Case
            7 -> openCloseCase()
            // Re open Case
            8 -> openReopenCase()
            // Refills
            11 -> openRefills()
            // Comorbidity
            17 -> openComorbidity()
            // VOT
            22 -> showVotTypeDialog("NNDOTS")
            // Support Actions
            25 -> openSupportActions()
            // Refill Logs
            26 -> openRefillLogs()
            // Sms Config
            27 -> openSmsConfig()
            // Event Logs
            28 -> openEventLogs()
            else -> super.handleAction(type)
        }
    }

    fun openSmsConfig() {
        startActivity(SmsConfigActivity.createIntent(this, patientId))
    }

    override fun openEditEngagement() {
        startActivity(DynamicFormActivity.newIntent(this, patient!!.id, "EditEngagement", getString(R.string.engagement_details), true))
    }

    fun openSupportActions() {
        // The deployment's time zone abbreviation is passed along with the patient id.
        startActivity(PatientSupportActionsActivity.createIntent(this, patientId, presenter.userManager.user.deploymentConfig.timeZoneAbbrev))
    }

    fun openTestResults() {
        startActivity(TestResultsActivity.createIntent(this, patientId))
    }

    fun openAttentionRequired() {
        // Only on-treatment patients can open this screen; any other stage gets a snackbar.
        if (patient!!.stage == Patient.Stage.ON_TREATMENT)
            startActivity(PatientAttentionRequiredActivity.createIntent(this, patient!!.id, patient!!.name, patient!!.priority))
        else
            Util.makeWhiteTextSnackbar(binding.view2, "You can't change the Attention required for Off-Treatment patients", Snackbar.LENGTH_LONG)
                    .show()
    }

    /**
     * Holds the end date shown in the close-case confirmation; set fresh on each openCloseCase
     * call.
     */
    private var closeCaseEndDate: Date? = null

    fun openCloseCase() {
        // Without both a treatment start date and an end date, the method returns silently and no
        // dialog appears.
        if (patient!!.tbTreatmentStartDate == null || patient!!.endDate == null)
            return
        closeCaseEndDate = patient!!.endDate
        // For UKR DR-TB patients the shown end date becomes start plus 365 days. A start at epoch
        // millis T gives T + 31,536,000,000 ms.
        if (presenter.userManager.isDeploymentIn(DeploymentCode.UKR, DeploymentCode.UKR) && patient!!.tbCategory == "DR-TB") {
            closeCaseEndDate = Date(patient!!.tbTreatmentStartDate.time + TimeUnit.DAYS.toMillis(365))
        }

        // The date is formatted with the pattern d-MMM-yyyy: day without padding, abbreviated
        // month name, four-digit year.
        MaterialDialog.Builder(this)
                .title(getString(R.string.patient_details_activity_are_you_sure))
                .content(getString(R.string._close_case_message, SimpleDateFormat("d-MMM-yyyy").format(closeCaseEndDate)))
                .positiveText(R.string._close)
                .onPositive { dialog, _ ->
                    startActivityForResult(
                            DynamicFormActivity.newIntent(this, patientId, "CloseCase", "Close Patient", true),
                            57)
                    // The form is started for request code 57. On RESULT_OK, onActivityResult
                    // recreates this activity so the whole screen reloads.
                    dialog.dismiss()
                }
                .negativeText(R.string.cancel)
                .onNegative { dialog, _ -> dialog.dismiss() }
                .show()
    }

    fun openReopenCase() {
        startActivity(PatientReopenCaseActivity.createIntent(this, patient!!.id, patient!!.name, patient!!.endDate, patient!!.monitoringMethod))
    }

    /**
     * Replaces the labels set in setupViews with two lines: the close or reopen word, then the
     * patient word. trimIndent strips the common leading indentation from the raw string. The !!
     * needs both items to exist already.
     */
    fun updateCloseReopenLabels() {
        val patient = getString(R.string._patient)
        adverseEventItem!!.mainText = """
            ${getString(R.string._close)}
            $patient
            """.trimIndent()

        mermItem!!.mainText = """
            ${getString(R.string._reopen)}
            $patient
            """.trimIndent()
    }

    fun openRefills() {
        startActivity(RefillsActivity.createIntent(this, patient!!.id))
    }

    fun createView(): PatientDetailsView {
        return patientDetailsView
    }

    override fun inflateBinding(): ActivityPatientDetailsBinding {
        val binding: ActivityPatientDetailsBinding = ActivityPatientDetailsBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Creates every card item. The third argument is the type that a tap hands to handleAction, so
     * a changed number reroutes the card. The item names do not match their labels; go by the type
     * number.
     */
    override fun setupViews() {
        medicalDetailsItem = PatientDetailsItem("{md-assignment}", getString(R.string._basic_details), 0)
        videoItem = PatientDetailsItem("{md-local-hospital}", getString(R.string.patient_details_activity_medical_details), 1)
        episodeDetailsItem = PatientDetailsItem("{md-local-hospital}", getString(R.string.manifest_episode_details), 10)
        requestTestItem = PatientDetailsItem("{md-local-pharmacy}", getString(R.string.patient_details_activity_request_test), 2)
        dispensationItem = PatientDetailsItem("{md-router}", getString(R.string.patient_details_activity_merm), 9)
        engagementItem = PatientDetailsItem("{md-content-paste}", getString(R.string.manifest_test_results), 3)
        statisticsItem = PatientDetailsItem("{md-local-pharmacy}", getString(R.string._prescriptions), 11)
        callItem = PatientDetailsItem("{md-assessment}", getString(R.string.patient_details_activity_adherence_stat), 4)
        messageItem = PatientDetailsItem("{md-report-problem}", getString(R.string.attention_required), 5)
        whatsappItem = PatientDetailsItem("{md-speaker-notes}", getString(R.string.patient_details_activity_notes_tags), 6)
        adverseEventItem = PatientDetailsItem("{md-power-settings-new}", getString(R.string.close_case), 7)
        mermItem = PatientDetailsItem("{md-power-settings-new}", getString(R.string.patient_details_activity_reopen_case), 8)
        nikshayItem = PatientDetailsItem("{md-perm-phone-msg}", getString(R.string.engagement_details), 13)
        comorbidityItem = PatientDetailsItem("{md-group-work}", getString(R.string.comorbidity), 17)
        adherenceItem = PatientDetailsItem("{md-local-offer}", getString(R.string.patient_details_activity_nikshay_id), 12)
        progressItem = PatientDetailsItem("{md-accessibility}", getString(R.string.patient_details_activity_support_actions), 25)
        dynamicItem = PatientDetailsItem("{md-assignment}", getString(R.string.patient_details_activity_refill_logs), 26)
        votItem = PatientDetailsItem("{md-videocam}", getString(R.string.home_fragment_vot), 22)

        summaryItem = PatientDetailsItem("{md-settings}", "Sms Config", 27)
        patientInfoItem = PatientDetailsItem("{md-event-note}", getString(R.string.adherence_event_logs), 28)
    }

    /**
     * Wires the header buttons. The three contact buttons here are enabled only when bindPatient
     * finds a primary phone.
     */
    override fun setupTabs() {
        binding.patientThumbnail.setOnClickListener { callPatient() }
        binding.weeklyDropdown.setOnClickListener { whatsappPatient() }
        binding.toolbarActionBtn.setOnClickListener { messagePatient() }
        binding.inactiveBtn.setOnClickListener { deletePatient() }
        binding.letGoBtn.setOnClickListener { editPatient() }
    }

    fun openEventLogs() {
        // The intent is built with the application context from BaseActivity rather than this
        // activity.
        startActivity(EventLogsActivity.createIntent(BaseActivity.getAppContext(), patientId))
    }

    fun openRefillLogs() {
        startActivity(UgandaRefillLogDetailsActivity.createIntent(this, patientId))
    }

    /**
     * Builds one text line per statistic for a list dialog. Percentages are the average adherence
     * times 100, rounded: 0.876 becomes 87.6, then 88, shown as "88 %".
     */
    override fun showAdherenceStatistics() {
        val adherenceData: AdherenceData = patient!!.adherenceDataWithToday
        val adherenceData14Days = patient!!.getLastDaysAdherenceDataWithToday(14)
        val adherenceData28Days = patient!!.getLastDaysAdherenceDataWithToday(28)
        val adherenceData56Days = patient!!.getLastDaysAdherenceDataWithToday(56)

        val statsList = ArrayList<String>()

        statsList.add(getString(R.string.adherence_percentage)
                + ": " + Math.round(adherenceData.averageCallAndManualAdherence * 100).toInt() + " %")
        statsList.add(getString(R.string._missed_doses) + ": " + adherenceData.missedDoses)
        statsList.add(getString(R.string._monitoring_doses) + ": " + adherenceData.calledAndManualDoses)

        // The last dosage line is added only when a last dosage date exists.
        if (patient!!.lastDosage != null) {
            statsList.add(getString(R.string._last_dosage) + ": " + SimpleDateFormat("d-MMM-yyyy").format(patient!!.lastDosage))
        }

        // Each windowed block (14, 28, 56 days) is added only when its data is non-null. Each
        // starts with an empty string that shows as a blank separator row.
        adherenceData14Days?.let {
            statsList.add("")
            statsList.add(getString(R.string._adh_data_last_14))
            statsList.add(getString(R.string.adherence_percentage)
                    + ": " + Math.round(adherenceData14Days.averageCallAndManualAdherence * 100).toInt() + " %")
            statsList.add(getString(R.string._missed_doses) + ": " + adherenceData14Days.missedDoses)
            statsList.add(getString(R.string._monitoring_doses) + ": " + adherenceData14Days.calledAndManualDoses)
        }

        adherenceData28Days?.let {
            statsList.add("")
            statsList.add(getString(R.string._adh_data_last_28))
            statsList.add(getString(R.string.adherence_percentage)
                    + ": " + Math.round(adherenceData28Days.averageCallAndManualAdherence * 100).toInt() + " %")
            statsList.add(getString(R.string._missed_doses) + ": " + adherenceData28Days.missedDoses)
            statsList.add(getString(R.string._monitoring_doses) + ": " + adherenceData28Days.calledAndManualDoses)
        }

        adherenceData56Days?.let {
            statsList.add("")
            statsList.add(getString(R.string._adh_data_last_56))
            statsList.add(getString(R.string.adherence_percentage)
                    + ": " + Math.round(adherenceData56Days.averageCallAndManualAdherence * 100).toInt() + " %")
            statsList.add(getString(R.string._missed_doses) + ": " + adherenceData56Days.missedDoses)
            statsList.add(getString(R.string._monitoring_doses) + ": " + adherenceData56Days.calledAndManualDoses)
        }
        MaterialDialog.Builder(this)
                .titleColor(resources.getColor(R.color.material_blue))
                .title(R.string.patient_details_activity_adherence_stat)
                .items(statsList)
                .positiveText(R.string._OK)
                .onPositive { dialog, _ -> dialog.dismiss() }
                .show()
    }

    fun openComorbidity() {
        startActivity(DynamicFormActivity.newIntent(this, patient!!.id, "Comorbidity", "Comorbidity", true))
    }

    /**
     * Asks for confirmation first. The dialog is dismissed before the delete form launches with
     * request code 58, whose result goes to handleDeleteResponse.
     */
    fun deletePatient() {
        MaterialDialog.Builder(this)
                .title(getString(R.string.patient_details_activity_are_you_sure))
                .titleColor(Color.RED)
                .content(getString(R.string.patient_delete_activity_delete_confirm_message))
                .positiveText(getString(R.string._delete))
                .onPositive { dialog, _ ->
                    dialog.dismiss()
                    startActivityForResult(
                            DynamicFormActivity.newIntent(this, patientId, deletePatientType, this.getString(R.string._delete_patient), false),
                            deletePatientRequestCode)
                }
                .negativeText(getString(R.string.cancel))
                .onNegative { dialog, _ -> dialog.dismiss() }
                .show()
    }

    /**
     * Entry point once the presenter has loaded a patient. The order matters: bindPatient fills
     * the header, and refreshPatientViews then rebuilds the cards using the patient field set just
     * above.
     */
    override fun showPatientDetails() {
        this.patient = presenter.currentPatient
        bindPatient(this.patient)
        refreshPatientViews()
        binding.patientProgress.visibility = View.GONE
        binding.content.visibility = View.VISIBLE
    }


    override fun openDetailsSection(section: String) {
        Util.makeWhiteTextSnackbar(binding.view2, section + " " + getString(R.string._coming_soon), Snackbar.LENGTH_LONG)
                .show()
    }

    fun editPatient() {
        // With no patient loaded yet, the edit button does nothing.
        if (patient == null)
            return

        startActivity(AddPatientActivity.createEditIntent(this, patient!!.id, 2))
    }

    override fun setSwipeRefreshEnabled(enabled: Boolean) {
        // This toggles the visibility of the content view instead of any swipe-refresh widget.
        binding.content.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Only hides the spinner and shows a generic error toast; the screen stays open.
     */
    override fun showPatientNotFound() {
        binding.patientProgress.visibility = View.GONE
        EWToast(this).showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.patientProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showToast(message: String) {
        Util.makeWhiteTextSnackbar(binding.view2, message, Snackbar.LENGTH_LONG).show()
    }

    override fun showPatientUpdated() {
        TODO("Not yet implemented")
    }

    /**
     * Rebuilds the header rows from presenter.patientHeader. The !! on overview throws if the
     * header or its overview is null. isPresumptiveCase!! likewise needs a non-null patient.
     */
    override fun bindPatient(patient: Patient?) {
        binding.toolbarPatientName.text = presenter.patientHeader?.title

        // Cleared first so each rebind does not append a second set of rows.
        binding.toolbarRowOfButtons.removeAllViews()

        presenter.patientHeader?.overview!!.forEach { keyValue: KeyValuePair ->
            binding.toolbarRowOfButtons.addView(createInfoRow(keyValue.key, keyValue.value))
        }

        binding.patientThumbnail.isEnabled = patient?.primaryPhone != null
        binding.weeklyDropdown.isEnabled = patient?.primaryPhone != null
        binding.toolbarActionBtn.isEnabled = patient?.primaryPhone != null
        // This toolbar view is visible only for presumptive cases.
        binding.toolbarOuterView.visibility = if (patient?.isPresumptiveCase!!) View.VISIBLE else View.GONE
        hideUgandaViews()
    }

    /**
     * Needs a non-null patient. For non-presumptive cases, each call creates a new adherence
     * fragment and swaps it into the calendar container.
     */
    override fun refreshPatientViews() {

        binding.cardAvatar.visibility = if (!patient!!.isPresumptiveCase) View.VISIBLE else View.GONE

        if (!patient!!.isPresumptiveCase) {
            val fragmentManager = supportFragmentManager
            adherenceFragment = PatientAdherenceFragment.newInstance(patientId)
            adherenceFragment!!.userVisibleHint = true
            fragmentManager.beginTransaction().replace(R.id.calendar_fragment_container_layout, adherenceFragment!!).commit()
        }

        addTabCards()
        // Set after addTabCards, so this access check decides the delete button's final
        // visibility.
        binding.inactiveBtn.visibility = if (TabAccessUtility.canView(patient, TabAccessUtility.DELETE_PATIENT_TAB))
            View.VISIBLE
        else
            View.GONE

        binding.contentContainer.visibility = View.VISIBLE
    }


    private fun hideUgandaViews() {
        // Only UGA users at COUNTRY level lose the three contact buttons and their container.
        if (presenter.userManager.isDeploymentAtLevel(DeploymentCode.UGA, Hierarchy.Type.COUNTRY)) {
            binding.patientThumbnail.visibility = View.GONE
            binding.weeklyDropdown.visibility = View.GONE
            binding.toolbarActionBtn.visibility = View.GONE
            // their words go with them
            findViewById<View>(R.id.contact_buttons).visibility = View.GONE
        }
    }

    /**
     * Because && binds tighter than ||, a card shows when moduleName is null, or when the
     * repository's copy of the patient has an access map with a non-null entry for that name.
     * Otherwise the call adds nothing.
     */
    fun addPatientCard(detailsItem: PatientDetailsItem?, moduleName: String?) {
        if (moduleName == null || presenter.patientRepository.getPatient(patientId).moduleAccess != null
                && presenter.patientRepository.getPatient(patientId).moduleAccess[moduleName] != null) {
            // Inflated without attaching (false) so the view can be bound and given a click
            // listener before it is added to supportView.
            val v = LayoutInflater.from(this).inflate(R.layout.card_patient_details, binding.supportView, false)
            bindDetailsItem(v, detailsItem)
            // The !! throws on tap, not at inflation, if a null item was passed in.
            v.setOnClickListener { handleAction(detailsItem!!.type) }
            binding.supportView.addView(v)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 57)
                this@PatientDetailsActivity.recreate()
            if (requestCode == deletePatientRequestCode) {
                handleDeleteResponse(data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the label rewrite can use the already-created items.
        updateCloseReopenLabels()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home arrow acts like the back button.
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the phone permission request is handled here, together with the current patient and
        // the deployment config.
        if (requestCode == Util.phonePermissionRequestCode) {
            Util.handlePhonePermissionResult(this, presenter.matomoHelper, permissions, grantResults,
                    patient, presenter.userManager.user.deploymentConfig)
        }
    }

    override fun showPatientEdited() {
        // Takes the presenter's updated patient, then reloads the data.
        patient = presenter.currentPatient
        loadPatientData()
    }

    override fun showPatientDeleted() {
        finish()
    }

    /**
     * Like showPatientNotFound, this hides the spinner and always shows the generic error toast.
     */
    override fun hideLoading() {
        binding.patientProgress.visibility = View.GONE
        EWToast(this).showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
    }
}
