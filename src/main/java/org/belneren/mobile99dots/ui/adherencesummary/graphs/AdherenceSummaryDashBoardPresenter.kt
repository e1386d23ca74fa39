/*
 * Fetches the dashboard redirect for the given filters and passes either its URL or an error to
 * the view. The query runs on the io scheduler and results arrive on the Android main thread.
 * Successes go to handleDetails, and thrown failures go to handleError, which reports them and
 * shows their message.
 */
package org.belneren.mobile99dots.ui.adherencesummary.graphs

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.models.AdherenceSummaryDashboardDetails
import org.belneren.mobile99dots.ui.adherencesummary.FilterValuesForChart
import org.belneren.mobile99dots.ui.base.fragment.FragmentPresenter
import org.belneren.mobile99dots.utils.Util

class AdherenceSummaryDashBoardPresenter @Inject
constructor(private val dataManager: DataManager) : FragmentPresenter<AdherenceSummaryDashBoardView>() {


    private fun handleDetails(details: AdherenceSummaryDashboardDetails) {
        // A success with data shows the URL. A success without data, or a failure without error
        // text, leaves the view unchanged.
        if (details.success) {
            details.data?.let {
                view?.showRedirectUrl(url = it.url)
            }
        } else {
            details.error?.let { view?.showError(it) }
        }
    }

    // Errors are reported, and the view is told.
    private fun handleError(e: Throwable) {
        Util.reportError(e)
        // Falls back to toString when the throwable has no message.
        view?.showError(e.message ?: e.toString())
    }


    fun loadDashboard(filterValues: FilterValuesForChart) {
        disposables.add(
            dataManager.getDashboardRedirects(
                filterValues.adherenceFilterValue,
                filterValues.diseaseFilterValue,
                filterValues.patientFilterValue
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ details -> handleDetails(details) }, { e -> handleError(e) })
        )
    }
}
