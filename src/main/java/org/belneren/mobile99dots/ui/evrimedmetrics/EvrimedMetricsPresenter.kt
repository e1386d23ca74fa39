/*
 * Fetches device details for an IMEI and turns them into key and value pairs for
 * EvrimedMetricsView. The deployment config's registryEnabled flag chooses the source. The
 * registry search returns device records, which are mapped here into eight labelled rows; the
 * other call returns ready-made pairs, which are passed on unchanged. Each subscription goes into
 * disposables, and every result or error reaches the screen only through view, so nothing is shown
 * while no view is attached.
 */
package org.belneren.mobile99dots.ui.evrimedmetrics

import android.content.Context
import javax.inject.Inject
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.M99Preferences
import org.belneren.mobile99dots.models.ApiResponse
import org.belneren.mobile99dots.models.KeyValuePair
import org.belneren.mobile99dots.models.MermDetails
import org.belneren.mobile99dots.models.SerializedRestResponse
import org.belneren.mobile99dots.ui.base.ActivityPresenter
import org.belneren.mobile99dots.utils.Util

class EvrimedMetricsPresenter @Inject constructor(private val dataManager: DataManager) : ActivityPresenter<EvrimedMetricsView>() {

    fun loadMetrics(imei: String?, languageCode: String, context: Context) {
        // A missing config counts as registry disabled, because the safe call yields null, which
        // is not equal to true.
        if (M99Preferences.getDeploymentConfig(context)?.registryEnabled == true) {
            // A fresh list is made on each call, so rows from an earlier search never carry into
            // this one.
            val mermDetails: MutableList<KeyValuePair> = ArrayList()
            disposables.add(
                dataManager.searchMermDetails(imei, languageCode)
                    .subscribe(
                        { onMetricsLoaded(context, mermDetails, this@EvrimedMetricsPresenter, it) },
                        { onMetricsError(this@EvrimedMetricsPresenter, it) }
                    )
            )
        } else {
            disposables.add(
                dataManager.getMermDetailsList(imei, languageCode)
                    .subscribe(
                        { onDetailsLoaded(this@EvrimedMetricsPresenter, it) },
                        { onDetailsError(this@EvrimedMetricsPresenter, it) }
                    )
            )
        }
    }

    private fun onMetricsLoaded(
        context: Context,
        mermData: MutableList<KeyValuePair>,
        presenter: EvrimedMetricsPresenter,
        response: ApiResponse<*>
    ) {
        // On an unsuccessful response the view receives null and shows its not-found state.
        if (response.success) {
            // Only the first record of the response list is read. Labels come from string
            // resources of the given context, and the rows keep this order: IMEI, last heartbeat,
            // patient ID, last opened, hierarchy, battery level, RT hours, status.
            var pair = KeyValuePair()
            pair.key = context.getString(R.string.imei_serial_number)
            pair.value = (response.data as List<MermDetails>)[0].imei
            mermData.add(pair)

            pair = KeyValuePair()
            pair.key = context.getString(R.string.last_heartbeat_received)
            pair.value = (response.data as List<MermDetails>)[0].lastSeen
            mermData.add(pair)

            pair = KeyValuePair()
            pair.key = context.getString(R.string.patient_id_web)
            // A patient id of 0 becomes "-", which the activity treats as no patient and leaves
            // unlinked; a patient id of 57 becomes "57".
            pair.value = if ((response.data as List<MermDetails>)[0].patientId == 0) "-" else (response.data as List<MermDetails>)[0].patientId.toString()
            mermData.add(pair)

            pair = KeyValuePair()
            pair.key = context.getString(R.string.last_opened)
            pair.value = (response.data as List<MermDetails>)[0].lastOpened
            mermData.add(pair)

            pair = KeyValuePair()
            pair.key = context.getString(R.string.hierarchy)
            pair.value = (response.data as List<MermDetails>)[0].hierarchy
            mermData.add(pair)

            pair = KeyValuePair()
            pair.key = context.getString(R.string.last_known_battery_level)
            pair.value = (response.data as List<MermDetails>)[0].lastBattery
            mermData.add(pair)

            pair = KeyValuePair()
            pair.key = context.getString(R.string.merm_rt_hours)
            pair.value = (response.data as List<MermDetails>)[0].RTHours
            mermData.add(pair)

            pair = KeyValuePair()
            pair.key = context.getString(R.string.status)
            pair.value = (response.data as List<MermDetails>)[0].status
            mermData.add(pair)

            // update UI
            val view = presenter.view
            view?.showDetails(mermData)
        } else {
            presenter.view?.showDetails(null)
        }
    }

    /**
     * The view shows its error state before the throwable is reported.
     */
    private fun onMetricsError(presenter: EvrimedMetricsPresenter, throwable: Throwable) {
        val view = presenter.view
        view?.showError()
        Util.reportError(throwable)
    }

    private fun onDetailsLoaded(
        presenter: EvrimedMetricsPresenter,
        response: SerializedRestResponse<*>
    ) {
        val view = presenter.view
        // The response data is cast straight to the pair list, so a null or empty list leads the
        // view to its not-found toast.
        view?.showDetails(response.data as List<KeyValuePair>?)
    }

    private fun onDetailsError(presenter: EvrimedMetricsPresenter, throwable: Throwable) {
        val view = presenter.view
        view?.showError()
        Util.reportError(throwable)
    }
}
