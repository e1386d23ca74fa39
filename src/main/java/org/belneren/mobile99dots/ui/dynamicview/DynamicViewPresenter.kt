/*
 * Turns a loaded form into table sections for DynamicView and decides whether editing is offered.
 * loadForm subscribes to the data manager's form stream and either builds tables from the result
 * or has the view show an error while the error is reported. Row values come from the repository's
 * edit-mode data for the current user; the loaded map supplies part titles, field order, labels
 * and visibility.
 */
package org.belneren.mobile99dots.ui.dynamicview

import android.content.Context
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.FormConfigRepository
import org.belneren.mobile99dots.data.PatientRepository
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.custom.DynamicViewResponse
import org.belneren.mobile99dots.models.custom.FormModel
import org.belneren.mobile99dots.models.custom.PartDetail
import org.belneren.mobile99dots.ui.base.ActivityPresenter
import org.belneren.mobile99dots.utils.FormUtil
import org.belneren.mobile99dots.utils.TabAccessUtility
import org.belneren.mobile99dots.utils.Util

class DynamicViewPresenter @Inject constructor(
        private val userManager: UserManager,
        private val dataManager: DataManager,
        private val patientRepository: PatientRepository) : ActivityPresenter<DynamicView>() {

    @Inject
    lateinit var formConfigRepository: FormConfigRepository

    private fun onFormLoaded(formData: Map<FormModel.Form.Part, PartDetail>){
        val tableContents = buildTableContents(formData)
        view?.showTableContents(tableContents)
    }

    private fun onFormLoadError(e: Throwable){
        view?.showError()
        Util.reportError(e)
    }

    fun buildTableContents(response: Map<FormModel.Form.Part, PartDetail>)
            : List<DynamicViewResponse.TableContent> {
        val tableContents: MutableList<DynamicViewResponse.TableContent> = ArrayList()
        var tableContent = DynamicViewResponse.TableContent()
        // One section per part, in map iteration order; a section is added even if no row
        // survives, leaving just its heading.
        for ((key, partDetail) in response) {
            tableContent = DynamicViewResponse.TableContent()
            tableContent.heading = key.title
            tableContent.rows = LinkedHashMap()
            for (field in partDetail.fieldOrder) {

                // A null isVisible counts as visible; an explicitly hidden field is skipped only
                // when it also has no remote URL.
                val fieldIsInvisible = field.isVisible != null && !field.isVisible
                val fieldHasNoUrl = field.remoteUrl == null
                if(fieldIsInvisible && fieldHasNoUrl) continue

                val value = FormUtil.getStringValue(key,
                        formConfigRepository.getEditModeData(userManager.user),
                        field.name)
                // Null or empty values drop the row entirely.
                if (value == null || value == "") continue

                if (field.name == "AdherenceDispensationCorrelation") {

                    // Example: "True" becomes "Yes"; "true", "False" or any other text becomes
                    // "No".
                    val yesNoValue = toYesNo(field, value)

                    // Rows are keyed by label, so two fields sharing a label keep the later value
                    // at the first one's position in the LinkedHashMap.
                    tableContent.rows[field.label] = yesNoValue
                } else {
                    tableContent.rows[field.label] = value
                }
            }
            tableContents.add(tableContent)
        }
        return tableContents
    }

    fun loadForm(formName: String?, forceRefresh: Boolean, userRole: String?, patientId: Int, language: String?, context: Context) {
        val formObservable =
                dataManager.getFormByNameAuto(formName, forceRefresh, userRole,
                        patientId, language, null, context)

        // Subscription and delivery both happen on the main thread, and the disposable joins the
        // presenter's disposables.
        disposables.add(formObservable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onFormLoaded(it)
                }, {
                    onFormLoadError(it)
                }))
    }

    fun checkTabAccess(patientId: Int, tabName: String?) {

        val patient = patientRepository.getPatient(patientId)
        // When the patient cannot edit this tab, the view hides its edit button; otherwise the
        // view is not called.
        val canEditDetails = TabAccessUtility.canEdit(patient, tabName)
        if(!canEditDetails) {view?.hideFab()}
    }

    fun toYesNo(field: FormModel.Form.Field, existingValue: String): String {

        return if (existingValue == "True") {
            "Yes"
        } else {
            "No"
        }
    }
}
