/*
 * Shows a patient's adverse events in a list and opens the dynamic form screen to add an event or
 * fill in its follow-up forms. The patient id arrives as an intent extra. onCreate asks the
 * injected presenter to load the events, and the presenter calls back showAdverseEvents or
 * showError. The add buttons and the adapter's per-form buttons all start the form screen for a
 * result, and any returned result recreates the activity so the list is fetched again.
 */
package org.belneren.mobile99dots.ui.aers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject
import org.belneren.mobile99dots.M99Application
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.ui.BaseActivity
import org.belneren.mobile99dots.ui.base.BasePresenterActivity

class AdverseEventActivity: BasePresenterActivity<AdverseEventPresenter, AdverseEventView>(), AdverseEventView {

    companion object {
        private const val EXTRA_PATIENT_ID = "AdverseEventActivity.EXTRA_PATIENT_ID"

        /**
         * Builds the only intent this screen reads; onCreate treats a patientId of 0 as absent, so
         * no events load.
         */
        fun createIntent(context: Context, patientId: Int): Intent {
            val intent = Intent(context, AdverseEventActivity::class.java)
            intent.putExtra(EXTRA_PATIENT_ID, patientId)
            return intent
        }
    }

    @Inject
    protected lateinit var adverseEventPresenter: AdverseEventPresenter

    override val layoutResId: Int = R.layout.activity_adverse_event_view

    /**
     * Set once in onCreate before any button can be tapped; both add buttons route their taps
     * through it.
     */
    private lateinit var aersClickListener: AddNewAersClickListener

    /**
     * Fills adverseEventPresenter through the application's component; the presenter property
     * reads that field, so it must not be read before this call.
     */
    override fun initViews() {
        (application as M99Application).getComponent().inject(this)
    }

    override val presenter: AdverseEventPresenter get() = adverseEventPresenter

    override val view: AdverseEventView get() = this

    private fun setAddNewAersClickListener(listener: AddNewAersClickListener) {
        this.aersClickListener = listener
    }

    interface AddNewAersClickListener {
        fun onAddNewAersClick(position: Int, formName: String, isAdd: Boolean, idName: String)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Recreates for any request code or result, including a cancelled form, so onCreate runs
        // again and reloads the events.
        recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields 0, which skips loading; the form launchers below default to -1
        // instead.
        val patientId = intent.getIntExtra(EXTRA_PATIENT_ID, 0)
        if (patientId != 0) {
            presenter.loadAdverseEvents(patientId)
        }

        setAddNewAersClickListener(object : AddNewAersClickListener {
            override fun onAddNewAersClick(position: Int, formName: String, isAdd: Boolean, idName: String) {
                // Opens the form screen with request code 25; the add buttons pass position 0
                // where the adapter passes an event id.
                startActivityForResult(AddCausalityManagementDynamicFormActivity.createIntentWithId(context = BaseActivity.getAppContext(), position, formName, "Add new Adverse Event", isAdd, idName, patientPk = intent.getIntExtra(EXTRA_PATIENT_ID, -1)), 25)
            }
        })

        findViewById<FloatingActionButton>(R.id.fab_add_adverse_event)?.apply {
            setOnClickListener {
                // The floating button and the plain button both open a new ReportAdverseReaction
                // form keyed by adverseEventId.
                aersClickListener.onAddNewAersClick(0, "ReportAdverseReaction", true, "adverseEventId")
            }
        }

        findViewById<Button>(R.id.button_add_adverse_event)?.apply {
            this.setOnClickListener {
                aersClickListener.onAddNewAersClick(0, "ReportAdverseReaction", true, "adverseEventId")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showAdverseEvents(adverseEvents: List<AdverseEventConfigResponse>) {
        // A new adapter is built on each call, and it reorders the passed list when it creates
        // rows.
        val adapter = AdverseEventAdapter(this.supportFragmentManager, adverseEvents, context = this)

        adapter.setFormActionClickListener(object : AdverseEventAdapter.FormActionClickListener{
            override fun onFormAction(position: Int, formName: String, isAdd: Boolean, idName: String) {
                // Row form buttons pass the event id as position and the mapped form key, under a
                // different title from the add buttons.
                startActivityForResult(AddCausalityManagementDynamicFormActivity.createIntentWithId(context = BaseActivity.getAppContext(), position, formName, "Adverse Event", isAdd, idName, patientPk = intent.getIntExtra(EXTRA_PATIENT_ID, -1)), 25)
            }
        })
        val list = findViewById<RecyclerView>(R.id.recycler_adverse_events)
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(this)

        if (adverseEvents.size == 0) {
            // no events: hide the list and the add button, show the empty-state view
            list.visibility = View.GONE
            findViewById<View>(R.id.layout_no_adverse_events).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.fab_add_adverse_event).visibility = View.GONE
        }
    }

    override fun showError() {
        // Shown both for an unsuccessful response and for a failed request.
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }
}
