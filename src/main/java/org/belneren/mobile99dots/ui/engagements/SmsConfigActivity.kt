/*
 * Lets the user view and change a patient's SMS engagement settings: whether reminders are active,
 * and which of three fixed times they go out. onCreate reads the patient id from the launching
 * intent, adjusts the options layout by deployment and requests the current configuration. Only a
 * successful load wires the radio listeners and the submit button and then checks the matching
 * radios. Radio changes write into active and selectedTime, while savedActive and savedTime hold
 * the loaded values so submit can skip the request when nothing changed. A changed configuration
 * is sent behind a blocking progress dialog, and the screen finishes on success.
 */
package org.belneren.mobile99dots.ui.engagements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast
import com.ab.radiogroupes.RadioGroupErrorSupport
import com.afollestad.materialdialogs.MaterialDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.M99Preferences
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.ApiResponse
import org.belneren.mobile99dots.models.DeploymentCode
import org.belneren.mobile99dots.models.EngagementType
import org.belneren.mobile99dots.models.PatientEngagementModel
import org.belneren.mobile99dots.ui.BaseActivity
import org.belneren.mobile99dots.ui.custom.EWToast
import org.belneren.mobile99dots.ui.custom.component.EWButton
import org.belneren.mobile99dots.utils.StringUtil
import org.belneren.mobile99dots.utils.Util

class SmsConfigActivity : BaseActivity() {

    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var userManager: UserManager
    /**
     * Stays -1 when the launching intent carries no patient id extra; createIntent is the path
     * that fills it.
     */
    private var patientId = -1
    private var active = true
    private val dateTimeFormat = SimpleDateFormat("dd-MM-yy hh:mm a")
    private var today = SimpleDateFormat("dd-MM-yy").format(Calendar.getInstance().time)
    /**
     * These three strings are the only values the time radios write into selectedTime, and
     * updateRadioSelection compares against them to pick a radio.
     */
    private val morningTime = "07:00 AM"
    private val afternoonTime = "01:00 PM"
    private val eveningTime = "07:00 PM"
    private var selectedTime = "07:00 AM"

    /**
     * Baselines for onSubmitClick; they are overwritten with the loaded values once the
     * configuration arrives.
     */
    private var savedTime = "07:00 AM"
    private var savedActive = active

    private fun loadEngagement() {
        dataManager.getEngagementConfig(patientId)
                .subscribe(
                        {response: ApiResponse<*> ->
                            onEngagementLoaded(response)
                        }
                ) { throwable: Throwable ->
                    onEngagementError(throwable)
                }
    }

    private fun onEngagementLoaded(response: ApiResponse<*>) {
        if (response.success) {
            // Which time field is read depends on whether the registry is enabled for this user;
            // either way the value becomes both the working time and the saved time.
            selectedTime = if (userManager.isRegistryEnabled) {
                (response.data as PatientEngagementModel).time
            } else {
                (response.data as PatientEngagementModel).timeOfDay
            }
            // Any value other than exactly "Yes", including "No", makes active false.
            active = (response.data as PatientEngagementModel).active == "Yes"
            // keep the loaded values to detect changes on submit
            savedTime = selectedTime
            savedActive = active
            // Listeners are attached before the radios are checked, so the check calls in
            // updateRadioSelection can run onActiveChanged and onTimeChanged. Those handlers
            // reassign the same values and, for the UGA deployment, show or hide the options
            // layout to match.
            setupRadioListeners()
            // This class gives the submit button its click behaviour only here, so it does nothing
            // from this code until a load succeeds.
            setupSubmitButton()
            updateRadioSelection()
        } else {
            val toast = EWToast(this)
            toast.showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_LONG)
        }
    }

    private fun onEngagementError(throwable: Throwable) {
        Util.reportError(throwable)
        val toast = EWToast(this)
        toast.showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_LONG)
    }

    private fun setupSubmitButton() {
        findViewById<EWButton>(R.id.submit_button).setOnClickListener { view: View -> onSubmitClick(view) }
    }

    private fun onSubmitClick(view: View) {
        // Example: the load returns "07:00 PM" and active, and the user picks 1 PM, so
        // selectedTime "01:00 PM" differs and the update is sent. If the user ends on the loaded
        // choices, the success message shows and the screen closes without a request.
        if (savedTime == selectedTime && savedActive == active) {
            val toast = EWToast(this)
            toast.showMessage(getString(R.string._updated) + " " + getString(R.string._successfully), Toast.LENGTH_LONG)
            finish()
        } else {
            // The active flag is passed through StringUtil.selectForBooleanOrDash with "Yes" and
            // "No", the same words onEngagementLoaded tests for. When the deployment config has
            // the registry enabled, the fixed timestamp "1970-01-01 07:00:00" is sent in place of
            // selectedTime.
            val patientEngagementModel = PatientEngagementModel(patientId, EngagementType.SMS,
                    StringUtil.selectForBooleanOrDash(active, "Yes", "No"),
                    if (M99Preferences.getDeploymentConfig(this).registryEnabled) "1970-01-01 07:00:00" else selectedTime,
                    null, "")
            // Neither back nor an outside touch cancels this dialog, so the user waits until one
            // of the update handlers dismisses it.
            val dialog = MaterialDialog.Builder(this)
                .content(getString(R.string._please_wait) + "...")
                .progress(true, 0)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .show()
            dataManager.updateEngagementConfig(patientId, patientEngagementModel).subscribe(
                    { response: ApiResponse<*> -> onUpdateResponse(dialog, response) }
            )
            { throwable: Throwable ->
                onUpdateError(dialog, throwable)
            }
        }
    }


    private fun onUpdateResponse(dialog: MaterialDialog, response: ApiResponse<*>) {
        if (response.success) {
            val toast = EWToast(this)
            toast.showMessage(getString(R.string._updated) + " " + getString(R.string._successfully), Toast.LENGTH_LONG)
            finish()
        } else {
            // On failure the server's message is shown and the screen stays open, so the user can
            // change the choices and submit again; the dialog is dismissed in both branches.
            val toast = EWToast(this)
            toast.showMessage(response.message, Toast.LENGTH_LONG)
        }
        dialog.dismiss()
    }

    /**
     * Reports the failure and dismisses the dialog, leaving the screen open with the user's
     * current choices.
     */
    private fun onUpdateError(dialog: MaterialDialog, throwable: Throwable) {
        Util.reportError(throwable)
        dialog.dismiss()
    }

    private fun setupRadioListeners() {
        (findViewById<View>(R.id.active_radio_group) as RadioGroupErrorSupport).setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup, checkedId: Int -> onActiveChanged(group, checkedId) })

        (findViewById<View>(R.id.time_radio_group) as RadioGroupErrorSupport)
                .setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
                    onTimeChanged(group, checkedId)
                })
    }

    /**
     * Only radio_no and radio_yes change state, and any other id leaves active untouched. The
     * options layout is hidden or shown only for the UGA deployment.
     */
    private fun onActiveChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.radio_no -> {
                if (userManager.isDeploymentIn(DeploymentCode.UGA)) {
                    Util.hideViews(findViewById<LinearLayout>(R.id.sms_options_layout))
                }
                active = false
            }
            R.id.radio_yes -> {
                if (userManager.isDeploymentIn(DeploymentCode.UGA)) {
                    Util.showViews(findViewById<LinearLayout>(R.id.sms_options_layout))
                }
                active = true
            }
        }
    }

    /**
     * Example: radio_1pm stores "01:00 PM"; an id not listed here leaves selectedTime unchanged.
     */
    private fun onTimeChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.radio_1pm -> selectedTime = afternoonTime
            R.id.radio_7am -> selectedTime = morningTime
            R.id.radio_7pm -> selectedTime = eveningTime
        }
    }

    private fun updateRadioSelection() {
        (if (active) {
            findViewById<View>(R.id.active_radio_group) as RadioGroupErrorSupport
        } else {
            findViewById<View>(R.id.active_radio_group) as RadioGroupErrorSupport
        }).check(if (active) R.id.radio_yes else R.id.radio_no)
        // Any time other than the evening or afternoon constant, for example a loaded value in
        // another format, falls back to the 7 AM radio.
        if (selectedTime == eveningTime) {
            (findViewById<View>(R.id.time_radio_group) as RadioGroupErrorSupport).check(R.id.radio_7pm)
        } else if (selectedTime == afternoonTime) {
            (findViewById<View>(R.id.time_radio_group) as RadioGroupErrorSupport).check(R.id.radio_1pm)
        } else {
            (findViewById<View>(R.id.time_radio_group) as RadioGroupErrorSupport).check(R.id.radio_7am)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sms_config)
        component.inject(this)
        patientId = intent.getIntExtra(patientIdExtraKey, -1)
        // Both deployment checks run in order, so a user matching both groups ends with the layout
        // invisible; INVISIBLE hides it but keeps its space.
        if (userManager.isDeploymentIn(DeploymentCode.UGA)) {
            (findViewById<View>(R.id.sms_options_layout) as LinearLayout).visibility = View.VISIBLE
        }
        if (userManager.isDeploymentIn(DeploymentCode.MHATIND, DeploymentCode.UGAVOT)) {
            (findViewById<View>(R.id.sms_options_layout) as LinearLayout).visibility = View.INVISIBLE
        }
        loadEngagement()
    }

    companion object {
        private const val patientIdExtraKey = "EXTRA_PATIENT_ID"
        fun getPatientIdExtraKey(): String { return patientIdExtraKey }
        /**
         * The id is written under the same key that onCreate reads back with getIntExtra.
         */
        fun createIntent(context: Context, patientId: Int): Intent {
            val intent = Intent(context, SmsConfigActivity::class.java)
            intent.putExtra(getPatientIdExtraKey(), patientId)
            return intent
        }
    }
}
