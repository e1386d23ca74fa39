/*
 * Loads one patient for the details screen and keeps it, along with its header, as the current
 * patient. checkPatientId and reloadPatient check the ID, fetch the header and store the header
 * and patient together, then tell the view. fetchPatient replaces only the patient. The subscribe
 * methods react to edit, delete and end-date events, but edit and delete events are matched by the
 * current patient's ID, so they do nothing until a load has succeeded. Every subscription,
 * including the nested header requests, goes into the shared disposables.
 */
package org.belneren.mobile99dots.ui.details

import android.widget.Toast
import android.content.Context

import com.google.gson.Gson

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Named

import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.data.PatientRepository
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.models.Patient
import org.belneren.mobile99dots.models.PatientHeaderResponse
import org.belneren.mobile99dots.rxbus.RxBus
import org.belneren.mobile99dots.rxevents.RxEvent.UpdateEndDate
import org.belneren.mobile99dots.ui.base.ActivityPresenter
import org.belneren.mobile99dots.ui.custom.EWToast
import org.belneren.mobile99dots.ui.main.MatomoHelper
import org.belneren.mobile99dots.utils.Util

class PatientDetailsPresenter @Inject constructor(
	val userManager: UserManager,
	private val dataManager: DataManager,
	val patientRepository: PatientRepository,
	val matomoHelper: MatomoHelper,
	@Named("editPatientSubject") private val editPatientSubject: PublishSubject<Patient>,
	@Named("deletePatientSubject") val deletePatientSubject: PublishSubject<Int>,
	val gson: Gson,
) : ActivityPresenter<PatientDetailsView>() {

	/**
	 * Set by the header loads, fetchPatient and edit events. While it is null, patient?.id is
	 * null, so no delete or edit event passes the ID filters.
	 */
	private var patient: Patient? = null
	/**
	 * Written only alongside patient, when a successful response carries a non-null patient; a
	 * not-found result leaves the earlier header in place.
	 */
	var patientHeader: PatientHeaderResponse? = null
		private set

	val currentPatient: Patient?
		get() = patient

	// Validates the patient ID first, then loads the patient header.
	fun checkPatientId(patientId: Int, language: String, context: Context) {
		disposables.add(
			dataManager.checkValidity(patientId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					// A false "valid" flag stops here with a toast, so no header request is made
					// and the view's loading state is not cleared.
					if (it["valid"].asBoolean) {
						// The nested request goes into the same disposables, so disposing the
						// presenter also cancels a header load still in flight.
						disposables.add(dataManager.getHeaderDetails(patientId, language)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe({ response ->
								if (response.success) {
									// A successful response with no patient is reported the same
									// way as a failed one.
									if (response.data?.patient != null) {
										patientHeader = response.data
										patient = response.data.patient
										view?.showPatientDetails()
									} else {
										view?.showPatientNotFound()
									}
								} else {
									view?.showPatientNotFound()
								}
							}, { error ->
								view?.hideLoading()
								// A header error only hides loading and reports the error; the
								// view gets no not-found call and the stored patient is unchanged.
								Util.reportError(error)
							}))
					} else {
						EWToast(context).showMessage("Please enter a valid patient ID!", Toast.LENGTH_SHORT)
					}
				}, {
					// An error in the validity call only shows a toast; it is not passed to
					// Util.reportError and loading is not hidden.
					EWToast(context).showMessage("Error checking patient ID validity", Toast.LENGTH_SHORT)
				})
		)
	}

	fun subscribeDeleteEvents() {
		// Only IDs equal to the current patient's ID reach the view. For example, with patient 12
		// loaded, a deletion of 7 is ignored.
		val subscription = deletePatientSubject
			.filter { patientId -> patientId == patient?.id }
			.subscribe({ view?.showPatientDeleted() }, { error -> Util.reportError(error) })
		disposables.add(subscription)
	}

	fun subscribeUpdateEvents() {
		// A matching edit replaces the stored patient object, but patientHeader keeps the value
		// from the last header load.
		val subscription = editPatientSubject
			.filter { updatedPatient -> updatedPatient.id == patient?.id }
			.subscribe({ updatedPatient ->
				patient = updatedPatient
				view?.showPatientEdited()
			}, { error -> Util.reportError(error) })
		disposables.add(subscription)
	}

	// Same flow as checkPatientId, but reports the result as a reload.
	fun reloadPatient(patientId: Int, language: String, context: Context) {
		disposables.add(
			dataManager.checkValidity(patientId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					if (it["valid"].asBoolean) {
						disposables.add(dataManager.getHeaderDetails(patientId, language)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe({ response ->
								if (response.success) {
									if (response.data?.patient != null) {
										patientHeader = response.data
										patient = response.data.patient
										// Differs from checkPatientId only in this callback, so
										// the view can tell a reload from the first load.
										view?.showPatientLoaded()
									} else {
										view?.showPatientNotFound()
									}
								} else {
									view?.showPatientNotFound()
								}
							}, { error ->
								view?.hideLoading()
								Util.reportError(error)
							}))
					} else {
						EWToast(context).showMessage("Please enter a valid patient ID!", Toast.LENGTH_SHORT)
					}
				}, {
					EWToast(context).showMessage("Error checking patient ID validity", Toast.LENGTH_SHORT)
				})
		)
	}

	/**
	 * Skips the validity check and the header. forceRefresh goes straight to the data manager, and
	 * a null result is reported as not found.
	 */
	fun fetchPatient(patientId: Int, forceRefresh: Boolean) {
		disposables.add(
			dataManager.getPatientWithRefresh(patientId, forceRefresh)
				.subscribe({ fetchedPatient ->
					if (fetchedPatient != null) {
						patient = fetchedPatient
						view?.showPatientUpdated()
					} else {
						view?.showPatientNotFound()
					}
				}, { error ->
					view?.hideLoading()
					Util.reportError(error)
				}))
	}

	fun subscribeEndDateUpdates() {
		// The end date is written into the stored patient object and the view is not notified.
		disposables.add(
			RxBus.observeBehaviorEvents(UpdateEndDate::class.java)
				.subscribe({ updateEndDateEvent ->
					val endDate = updateEndDateEvent.endDate
					// Applies to the loaded patient; an event arriving before any patient is
					// loaded is ignored.
					patient?.endDate = endDate
				}, { error ->
					Util.reportError(error)
				})
		)
	}
}
