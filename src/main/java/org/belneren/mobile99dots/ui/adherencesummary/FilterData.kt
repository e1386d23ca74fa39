/*
 * Selectable option values for the patient, disease and adherence filters, built by the presenter.
 */
package org.belneren.mobile99dots.ui.adherencesummary

import java.io.Serializable

class FilterData(val patientFilterValue: ArrayList<String>,
                 val diseaseFilterValue: ArrayList<String>,
                 val adherenceFilterValue: ArrayList<String>): Serializable
