/*
 * Builds the JSON body for a new report record and uploads it together with file parts.
 * buildRecordJson turns a dd-MM-yyyy date into the UTC instant of local midnight, and saveRecord
 * posts that object. On success saveRecord hands the view the caller's success flag, not anything
 * read from the response. On failure it reports the error.
 */
package org.belneren.mobile99dots.ui.patientreports

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.util.TimeZone

import javax.inject.Inject

import okhttp3.MultipartBody

import org.belneren.mobile99dots.api.DataManager
import org.belneren.mobile99dots.ui.base.ActivityPresenter
import org.belneren.mobile99dots.utils.Util
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class PatientReportsPresenter @Inject constructor(
    private val dataManager: DataManager
) : ActivityPresenter<PatientReportsView>() {
    private val dateKey = "dateOfRecord"
    private val episodeIdKey = "episodeId"
    private val kpiIdsKey = "kpiIds"
    private val addedByTypeKey = "addedByType"
    private val timeZoneKey = "timeZone"
    private val typeKey = "type"

    fun saveRecord(reports: JsonObject, filePart: List<MultipartBody.Part>, success: Boolean) {
        disposables.add(dataManager.saveReports(reports, filePart)
            .subscribe({ responseBody ->
                run {
                    // success comes from the caller, so the view learns what the caller decided
                    // rather than what the server sent.
                    view?.showSaveResult(success)
                }
            }, {
                view?.onSaveError()
                Util.reportError(it)
            })
        )
    }

    fun buildRecordJson(episodeId: Long, recordType: String, dateTime: String, kpiIds: List<String>?): JsonObject {
        val inputFormat = DateTimeFormat.forPattern("dd-MM-yyyy")
        // Throws if dateTime does not match dd-MM-yyyy.
        val inputDate = DateTime.parse(dateTime, inputFormat)

        // Start of the day in the device's time zone, expressed in UTC
        val utcDateTime = inputDate.withZone(DateTimeZone.forID(TimeZone.getDefault().id))
                .withTimeAtStartOfDay()
                .toDateTime(DateTimeZone.UTC)
                .toString("yyyy-MM-dd HH:mm:ss")


        val jsonObject = JsonObject()

        val typeArray = JsonArray()
        typeArray.add(recordType)

        val dateArray = JsonArray()
        dateArray.add(utcDateTime)

        val kpiIdsArray = JsonArray()
        // A null kpiIds gives an empty array, not a missing key.
        kpiIds?.forEach {
            kpiIdsArray.add(it)
        }

        // Type and date are sent as one-element arrays, while timeZone, episodeId and addedByType
        // are plain values.
        jsonObject.add(typeKey, typeArray)
        jsonObject.addProperty(timeZoneKey, TimeZone.getDefault().id)
        jsonObject.add(dateKey, dateArray)
        jsonObject.addProperty(episodeIdKey, episodeId)
        jsonObject.addProperty(addedByTypeKey, "STAFF")
        jsonObject.add(kpiIdsKey, kpiIdsArray)
        return jsonObject
    }
}
