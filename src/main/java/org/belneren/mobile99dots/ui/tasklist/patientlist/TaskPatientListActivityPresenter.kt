/*
 * Loads a task list's patients page by page and keeps the accumulated rows, their column
 * definitions and the server's total count for the view. loadPatients rebuilds the request
 * parameters and fetches on the IO scheduler. The result is handled on the main thread:
 * onPatientsLoaded appends rows and asks the view to redraw, while onLoadFailed rolls the page
 * back. setTaskListData must be called before the first load so the task list's id and input data
 * reach the request.
 */
package org.belneren.mobile99dots.ui.tasklist.patientlist

import com.annimon.stream.Stream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.TaskListDataResponse
import org.belneren.mobile99dots.models.TaskListResponseDto
import org.belneren.mobile99dots.ui.base.ActivityPresenter

class TaskPatientListActivityPresenter @Inject constructor(
        private val userManager: UserManager,
        private val dataManager: DataManager) : ActivityPresenter<TaskPatientListActivityView>() {

    private var totalPatients: Int = 0
    /**
     * Pages are zero-based with 20 rows each. page goes up per next-page request and back down if
     * it fails.
     */
    private var page: Int = 0
    private var pageSize: Int = 20

    /**
     * Cleared and refilled on every load, so no key from an earlier request survives.
     */
    private val requestParams: HashMap<String, Any?> = HashMap()
    private val patients: ArrayList<Map<String, Any>> = ArrayList()
    private var taskListData: TaskListResponseDto.TaskListData? = null
    private var columns: List<Map<String, String>> = ArrayList()

    fun loadPatients() {
        view?.showProgress()
        buildRequestParams()
        dataManager.fetchTaskListData(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> onPatientsLoaded(this, response) },
                        { throwable -> onLoadFailed(this, throwable) })
    }

    fun buildRequestParams() {
        requestParams.clear()
        val task = taskListData
        if (task != null && task.inputData != null) {
            for (entry in task.inputData!!.entries) {
                requestParams.put(entry.key, entry.value)
            }
            // Needs a non-null id whenever inputData is present.
            requestParams.put("tasklistId", task.id!!)
        }
        // The fixed keys are written after the task list's inputData, so they overwrite any input
        // entry with the same name, such as page.
        requestParams.put("page", page)
        requestParams.put("pageSize", pageSize)
        requestParams.put("sortBy", "Id")
        requestParams.put("sortDesc", false)
        requestParams.put("id", userManager.getUser().hierarchy.id)
    }

    fun loadNextPageIfNeeded() {
        // Stops once the appended rows reach the server total; e.g. with 40 of 45 rows loaded it
        // requests page 2, and with 45 of 45 it requests nothing.
        if (patients.size < totalPatients) {
            page++
            loadPatients()
        }
    }

    fun getTaskListData(): TaskListResponseDto.TaskListData? {
        return taskListData
    }

    fun setTaskListData(taskListData: TaskListResponseDto.TaskListData?) {
        this.taskListData = taskListData
    }

    fun getColumns(): List<Map<String, String>> {
        return columns
    }

    fun getTotalPatients(): Int {
        return totalPatients
    }

    fun getPatients(): ArrayList<Map<String, Any>> {
        return patients
    }

    fun getPatientIds() = Stream.of(patients).map { parsePatientId(it) }.toList() as ArrayList<Int>

    companion object {
        private fun onPatientsLoaded(presenter: TaskPatientListActivityPresenter, response: TaskListDataResponse) {
            // Needs a response whose data and total count are both non-null.
            presenter.totalPatients = response.data?.totalPatients!!
            // Rows are appended and never replaced, so the list grows across pages, while columns
            // take the latest response's value.
            response.data?.patients?.let { presenter.patients.addAll(it) }
            response.data?.columns?.let { presenter.columns = it }
            presenter.view?.showPatientList()
        }

        private fun onLoadFailed(presenter: TaskPatientListActivityPresenter, throwable: Throwable) {
            // Undoes the increment from loadNextPageIfNeeded so the same page is requested again
            // on the next qualifying scroll; page 0 is never decremented.
            if (presenter.page > 0) presenter.page--
            presenter.view?.onLoadError()
        }

        // Expects the Id value to be a String holding an integer; any other type or text throws.
        private fun parsePatientId(map: Map<String, Any>) = (map.get("Id") as String).toInt()


    }

}
