/*
 * Looks up a device's details by the IMEI the user types in and lists them as title and value rows
 * in a table. Search clears the table, shows the progress bar and passes the IMEI and saved
 * language to the presenter. The presenter then calls back showDetails or showError, and both hide
 * the progress bar again. A patient ID row with a real value becomes a link that opens that
 * patient's details screen.
 */
package org.belneren.mobile99dots.ui.evrimedmetrics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast
import javax.inject.Inject
import org.belneren.mobile99dots.M99Application
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.models.KeyValuePair
import org.belneren.mobile99dots.ui.BaseActivity
import org.belneren.mobile99dots.ui.base.BasePresenterActivity
import org.belneren.mobile99dots.ui.custom.component.EWButton
import org.belneren.mobile99dots.ui.custom.component.EWWrapEditText
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity
import org.belneren.mobile99dots.utils.LocaleUtils
import org.belneren.mobile99dots.utils.StringUtil

class EvrimedMetricsActivity : BasePresenterActivity<EvrimedMetricsPresenter, EvrimedMetricsView>(), EvrimedMetricsView {
    @Inject
    override lateinit var presenter: EvrimedMetricsPresenter
    override val view: EvrimedMetricsView = this
    lateinit var inputImei: EWWrapEditText
    private fun onPatientIdClicked(patientId: String?, view: View) {
        openPatientDetails(patientId)
    }

    private fun onSearchClick(view: View) {
        search()
    }

    override fun showDetails(details: List<KeyValuePair>?) {
        (findViewById<View>(R.id.progress_bar) as ProgressBar).visibility = View.INVISIBLE
        // A null or empty list gives a not-found toast instead of rows; the presenter sends null
        // for an unsuccessful registry response.
        if (details != null && !details.isEmpty()) {
            val inflater = LayoutInflater.from(BaseActivity.getAppContext())
            for (pair in details) {
                (findViewById<View>(R.id.metrics_table) as TableLayout).addView(createMetricRow(inflater,pair.key,StringUtil.dashIfEmptyText(pair.value)))
            }
        } else {
            Toast.makeText(this, R.string.merm_details_not_found,
                    Toast.LENGTH_SHORT).show()
        }
    }

    override val layoutResId: Int get() {
        return R.layout.activity_evrimed_metrics
    }

    override fun initViews() {
        (application as M99Application).component.inject(this)
    }

    fun createMetricRow(inflater: LayoutInflater, key: String, value: String?): View {
        val row = inflater.inflate(R.layout.evrimed_metrics_view, null)
        val titleView = row.findViewById<View>(R.id.title) as TextView
        val valueView: TextView = row.findViewById(R.id.value)
        // Only the patient ID row is linked, and only when its value is not "-". The presenter
        // turns a patient id of 0 into "-", so that row stays plain text, while a value of "1234"
        // becomes a cyan link.
        if (key == getString(R.string.patient_id_web) && value != "-") {
            valueView.isClickable = true
            valueView.setOnClickListener { view -> onPatientIdClicked(value, view) }
            valueView.setTextColor(resources.getColor(R.color.cyan_blue))
        }
        titleView.text = key
        valueView.text = value
        return row
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inputImei = findViewById<View>(R.id.imei_input) as EWWrapEditText
        findViewById<EWButton>(R.id.search_button).setOnClickListener { view: View -> onSearchClick(view) }
    }

    /**
     * Removing the old rows first keeps repeated searches from stacking their results under
     * earlier ones.
     */
    fun search() {
        (findViewById<View>(R.id.metrics_table) as TableLayout).removeAllViews()
        (findViewById<View>(R.id.progress_bar) as ProgressBar).visibility = View.VISIBLE
        // A missing edit text passes null as the IMEI.
        presenter.loadMetrics(inputImei.editText?.getText()?.toString(), LocaleUtils.getSavedLanguage(this), this)
    }

    fun openPatientDetails(patientId: String?) {
        // The value is parsed with toInt, so it has to be a numeric string; createMetricRow only
        // links rows whose value is not "-".
        val intent = PatientDetailsActivity.createIntent(this, patientId!!.toInt())
        startActivity(intent)
    }

    override fun showError() {
        (findViewById<View>(R.id.progress_bar) as ProgressBar).visibility = View.INVISIBLE
        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, EvrimedMetricsActivity::class.java)
        }
    }
}
