/*
 * The one chosen value per filter, sent with each active-patients request.
 */
package org.belneren.mobile99dots.ui.adherencesummary

import java.io.Serializable

class FilterValuesForChart(val patientFilterValue: String, val diseaseFilterValue: String, val adherenceFilterValue: String): Serializable
