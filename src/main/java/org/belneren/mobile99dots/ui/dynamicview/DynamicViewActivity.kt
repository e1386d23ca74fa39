/*
 * Shows a patient's form data read-only as a table, with a button that opens the matching edit
 * form. onCreate reads patient id, tab, form names and title from intent extras and calls
 * loadForm, which shows a wait dialog, asks the presenter to hide the button when the tab is not
 * editable, and requests the form. The presenter answers through showTableContents or showError,
 * and both dismiss the dialog. A successful return from the edit screen runs loadForm again so the
 * table shows the saved values.
 */
package org.belneren.mobile99dots.ui.dynamicview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Toast
import butterknife.OnClick
import com.afollestad.materialdialogs.MaterialDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_dynamic_view.*
import org.belneren.mobile99dots.M99Application
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.models.DynamicViewIntentDto
import org.belneren.mobile99dots.models.custom.DynamicViewResponse
import org.belneren.mobile99dots.ui.BaseActivity
import org.belneren.mobile99dots.ui.base.BasePresenterActivity
import org.belneren.mobile99dots.ui.dynamicform.DynamicFormActivity
import org.belneren.mobile99dots.utils.LocaleUtils
import org.belneren.mobile99dots.utils.StringUtil
import org.belneren.mobile99dots.utils.Util

class DynamicViewActivity : BasePresenterActivity<DynamicViewPresenter, DynamicView>(), DynamicView {
    @Inject
    override lateinit var presenter: DynamicViewPresenter
    /**
     * Assigned in loadForm; showTableContents and showError dismiss it, so they rely on loadForm
     * having run first.
     */
    lateinit var progressDialog: MaterialDialog
    private var tableContents: List<DynamicViewResponse.TableContent>? = null
    private var patientId:Int = 0
    private var tabName: String? = null
    private var formName: String? = null
    private var editFormName: String? = null
    private var activityTitle: String? = null
    private val userRole = "PATIENT"
    /**
     * Never changed, so every load passes true as forceRefresh.
     */
    private var forceRefresh = true
    /**
     * Ties the edit screen's result to onActivityResult's reload check.
     */
    private val EDIT_REQUEST_CODE = 101

    override val layoutResId: Int? = R.layout.activity_dynamic_view

    override fun initViews() {
        (application as M99Application).getComponent().inject(this)
    }

    fun initPresenter(): DynamicViewPresenter {
        return presenter
    }

    override val view: DynamicView get() {
        return this
    }

    private fun renderTable(tableContents: List<DynamicViewResponse.TableContent>) {
        // Cleared first so a reload after editing replaces the table instead of appending to it.
        tabllay.removeAllViews()
        val layoutInflater = LayoutInflater.from(BaseActivity.getAppContext())
        for (content in tableContents) {
            // Each section starts with a divider, then its heading row, then one row per label and
            // value, in the map's iteration order.
            tabllay.addView(this.layoutInflater.inflate(R.layout.divider_line, tabllay, false))
            tabllay.addView(Util.createHeadingRow(layoutInflater, content.heading))
            for ((key, value) in content.rows) {
                tabllay.addView(Util.createBasicInfoRow(layoutInflater, key, StringUtil.dashIfEmptyText(value)))
            }
        }
    }

    override fun showTableContents(tableContents: List<DynamicViewResponse.TableContent>) {
        progressDialog.dismiss()

        this.tableContents = tableContents

        // The title from the intent is applied only once data arrives.
        title = activityTitle

        renderTable(tableContents)
    }

    override fun hideFab() {
        fabt.hide()
    }

    private fun loadForm(){
        progressDialog = Util.createPleaseWaitDialog(this)
        progressDialog.show()

        // Tab access is checked before the form request, so the edit button can be hidden while
        // data is still loading.
        presenter.checkTabAccess(patientId, tabName)

        presenter.loadForm(formName, forceRefresh, userRole, patientId,
                LocaleUtils.getSavedLanguage(this), this)
    }

    @OnClick(R.id.fabt)
    fun editDetails() {
        // editFormName and activityTitle come from intent extras and !! throws if either was
        // missing; the last argument and the request code make a saved edit trigger a reload.
        startActivityForResult(
                DynamicFormActivity.newIntent(this,
                        patientId, editFormName!!, activityTitle!!,true), EDIT_REQUEST_CODE)
    }

    override fun showError() {
        progressDialog.dismiss()
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK reloads; a cancelled edit leaves the current table.
        if(requestCode == EDIT_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            loadForm()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabName = intent.getStringExtra("TAB_NAME")
        formName = intent.getStringExtra("FORM")
        // Defaults to -1 when the extra is absent, and that value is still passed to the
        // presenter.
        patientId = intent.getIntExtra("PATIENT_ID", -1)
        editFormName = intent.getStringExtra("EDIT_FORM")
        activityTitle = intent.getStringExtra("ACTIVITY_TITLE")

        fabt.setOnClickListener { editDetails() }

        loadForm()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow acts like the back button.
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * The extra keys must match those read in onCreate: the DTO's patient id, tab, view form,
         * edit form and title map to PATIENT_ID, TAB_NAME, FORM, EDIT_FORM and ACTIVITY_TITLE.
         */
        fun newIntent(context: Context?, dynamicViewDto: DynamicViewIntentDto) : Intent {
            val intent = Intent(context, DynamicViewActivity::class.java)
            intent.putExtra("PATIENT_ID", dynamicViewDto.patientId)
            intent.putExtra("TAB_NAME", dynamicViewDto.tab)
            intent.putExtra("FORM", dynamicViewDto.viewForm)
            intent.putExtra("EDIT_FORM", dynamicViewDto.editForm)
            intent.putExtra("ACTIVITY_TITLE", dynamicViewDto.activityTitle)
            return intent
        }
    }

}
