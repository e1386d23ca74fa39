/*
 * Shows the patients of one task list as a paged vertical list. The task list arrives as JSON in
 * the launching intent, built by createIntent, and is handed to the injected presenter. The
 * presenter fetches pages and calls back through showProgress, showPatientList and onLoadError.
 * The adapter shares the presenter's patient list, and a scroll listener asks for the next page
 * when a user drag reaches the bottom. Taps on a row or its preview image come back through the
 * listener interface and open patient details or a bottom sheet keyed by the patient's Id.
 */
package org.belneren.mobile99dots.ui.tasklist.patientlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AbsListView
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_task_patient_list.*
import org.belneren.mobile99dots.M99Application
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.models.TaskListResponseDto
import org.belneren.mobile99dots.ui.base.BasePresenterActivity
import org.belneren.mobile99dots.ui.bottomSheet.BottomSheetActivity
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity

class TaskPatientListActivity : BasePresenterActivity<TaskPatientListActivityPresenter,
        TaskPatientListActivityView>(), TaskPatientListActivityView, TaskPatientListListener {

    @Inject
    protected lateinit var injectedPresenter : TaskPatientListActivityPresenter
    override val layoutResId: Int? = R.layout.activity_task_patient_list
    private val activityView : TaskPatientListActivityView = this
    /**
     * Set only when a touch-driven scroll starts, and cleared after each page request, so one drag
     * asks for at most one page and layout passes alone never ask for one.
     */
    private var userScrolled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives a null string, which Gson turns into null task list data. This
        // must run before loadPatients, because the request parameters are built from this data.
        presenter.setTaskListData(Gson().fromJson(intent.getStringExtra(taskListDataKey), TaskListResponseDto.TaskListData::class.java))
        val actionBar: ActionBar? = getSupportActionBar()
        var title: String? = ""
        if (actionBar != null) {
            if (presenter.getTaskListData() != null) {
                // Falls back to an empty title when the task list data or its title is null.
                title = if ((presenter.getTaskListData()?.title != null)) presenter.getTaskListData()?.title else ""
            }
            actionBar.setTitle(title)
        }
        // The adapter has to be installed before the first response arrives, since showPatientList
        // casts the list's adapter to TaskPatientListAdapter.
        setupRecyclerView()
        presenter.loadPatients()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        rv_task_patient_list.layoutManager = layoutManager
        // The adapter receives the presenter's own patient list, so rows appended by the presenter
        // are already in it when it is notified.
        rv_task_patient_list.adapter = TaskPatientListAdapter(this, presenter.getPatients(), presenter.getColumns(), this)
        rv_task_patient_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolled = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val pastVisiblesItems = layoutManager.getChildCount()
                val visibleItemCount = layoutManager.getItemCount()
                val totalItemCount = layoutManager.findFirstVisibleItemPosition()
                // Visible child count plus first visible position reaching the item count means
                // the last row is on screen; e.g. 8 children shown from position 12 of 20 items
                // gives 20 >= 20 and requests the next page.
                if (userScrolled && (pastVisiblesItems + totalItemCount >= visibleItemCount)) {
                    userScrolled = false
                    presenter.loadNextPageIfNeeded()
                }
            }
        })
    }

    override fun initViews() {
        val appComponent = (application as M99Application).appComponent
        // Fills injectedPresenter; the presenter getter throws until this has run, because the
        // field is lateinit.
        appComponent.inject(this)
    }

    override fun onLoadError() {
        hideProgress()
    }


    override fun showPatientList() {
        // A total of zero shows the empty message and leaves the adapter untouched.
        if (presenter.getTotalPatients() == 0) {
            tv_no_results_found.visibility = View.VISIBLE
        } else {
            val adapter = rv_task_patient_list.adapter as TaskPatientListAdapter
            adapter.updateData(presenter.getPatients(), presenter.getColumns())
        }
        hideProgress()
    }

    override fun showProgress() {
        progress99dots.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progress99dots.visibility = View.GONE
    }

    override val presenter: TaskPatientListActivityPresenter get() {
        return injectedPresenter
    }

    override val view: TaskPatientListActivityView get() {
        return activityView
    }

    override fun openBottomSheet(position: Int) {
        val bottomSheetDialogFragment = BottomSheetActivity()
        val bundle = Bundle()
        // Each patient's Id must be stored as a String, or this cast throws.
        bundle.putString("PATIENT_ID", presenter.getPatients().get(position).get("Id") as String)
        // Passes the Ids of all patients loaded so far, converted to Int.
        bundle.putIntegerArrayList("ID_LIST", presenter.getPatientIds())
        bottomSheetDialogFragment.setArguments(bundle)
        bottomSheetDialogFragment.show(getSupportFragmentManager(), "basicDetails")
    }

    override fun openPatientDetails(position: Int) {
        startActivity(PatientDetailsActivity.createIntent(this, (presenter.getPatients().get(position).get("Id") as String).toInt()))
    }

    companion object {
        val taskListDataKey = "TASK_LIST_DATA"

        @JvmStatic
        fun createIntent(context: Context, taskListData: TaskListResponseDto.TaskListData): Intent {
            val intent = Intent(context, TaskPatientListActivity::class.java)
            intent.putExtra(taskListDataKey, Gson().toJson(taskListData))
            return intent
        }
    }

}
