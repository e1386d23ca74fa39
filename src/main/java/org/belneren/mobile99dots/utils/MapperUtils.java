/*
 * Converts server and registry response models into the app's own models (Patient, Note,
 * FieldStaff, Hierarchy and others) and turns user input back into request payloads. Every method
 * is static and keeps no state between calls. toPatient is the main episode mapper and is reused
 * by toPatientHeader; toHierarchy is reused by toPatient and toHierarchySummaries;
 * toPatientForStaff is reused by toFieldStaff. Several methods change the objects passed to them
 * in place, including the inputs, notes, forms and MERM details they receive. Date strings are
 * parsed with a zone-aware helper on API 26 and above, and with a SimpleDateFormat below that.
 */
package org.belneren.mobile99dots.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Observable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.belneren.mobile99dots.models.ActiveEntityStartDate;
import org.belneren.mobile99dots.models.AddEditStaffInput;
import org.belneren.mobile99dots.models.AddStaffResponseData;
import org.belneren.mobile99dots.models.AdherenceResponse;
import org.belneren.mobile99dots.models.AlterAttentionRequiredResponse;
import org.belneren.mobile99dots.models.AlterAttentionRequiredResponseFromRegistry;
import org.belneren.mobile99dots.models.CallData;
import org.belneren.mobile99dots.models.CallLogTableData;
import org.belneren.mobile99dots.models.CallLogsTableResponse;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.EpisodeDetail;
import org.belneren.mobile99dots.models.EpisodeDto;
import org.belneren.mobile99dots.models.EpisodeNotes;
import org.belneren.mobile99dots.models.EventLogsModel;
import org.belneren.mobile99dots.models.FieldStaff;
import org.belneren.mobile99dots.models.FilterDetails;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.HierarchyResponseRegistry;
import org.belneren.mobile99dots.models.HierarchyWithSummary;
import org.belneren.mobile99dots.models.HierarchyWithSummaryRegistry;
import org.belneren.mobile99dots.models.KeyValuePair;
import org.belneren.mobile99dots.models.MermDetails;
import org.belneren.mobile99dots.models.Note;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.PatientForStaff;
import org.belneren.mobile99dots.models.PatientHeaderResponse;
import org.belneren.mobile99dots.models.ReopenCaseInput;
import org.belneren.mobile99dots.models.ReopenEpisodeRequest;
import org.belneren.mobile99dots.models.TabPermissionDto;
import org.belneren.mobile99dots.models.TaskListDataRegistry;
import org.belneren.mobile99dots.models.TaskListDataResponse;
import org.belneren.mobile99dots.models.TaskListPagePatient;
import org.belneren.mobile99dots.models.TaskListResponseDto;
import org.belneren.mobile99dots.models.UnifiedPatientPagePatient;
import org.belneren.mobile99dots.models.ViewMermDetailsResult;
import org.belneren.mobile99dots.models.custom.FormModel;
import org.belneren.mobile99dots.ui.util.Constants;
import org.joda.time.LocalDate;
import org.joda.time.YearMonth;

/**
 * Stateless mapping helpers. Each method builds its result from its arguments alone, apart from
 * Android resources and the device API level.
 */
public class MapperUtils {
    /**
     * Mutates the given input in place and returns nothing. The first name is the text before the
     * first space, so "Ana Maria Lopez" gives "Ana", and a name with no space is used whole. A
     * null name throws a NullPointerException.
     */
    public static void prepareStaffInput(AddEditStaffInput addEditStaffInput) {
        addEditStaffInput.setFirstName(addEditStaffInput.getName().split(" ",2)[0]);
        addEditStaffInput.setContactNumber(addEditStaffInput.getPrimaryNumber());
        addEditStaffInput.setEmailId(addEditStaffInput.getEmailAddress());
        addEditStaffInput.setHierarchyId(addEditStaffInput.getHierarchyMapping());

    }
    /**
     * Builds one AdherenceLog for each table entry in the response. An entry with no call data
     * still gets a log with an empty call list. A null or empty table list yields a model with an
     * empty log list.
     */
    public static EventLogsModel toEventLogsModel(CallLogsTableResponse response, int podId,
        String phoneNumber, String podName, String zoneId) {
        EventLogsModel eventLogsModel = new EventLogsModel();
        eventLogsModel.setPatientId(podId);
        eventLogsModel.setPatientName(phoneNumber);
        eventLogsModel.setPatientNumber(podName);
        List<EventLogsModel.AdherenceLog> adherenceLogs = new ArrayList<>();

        if (response.tableList != null && response.tableList.size() != 0) {
            for (CallLogTableData tableData : response.tableList) {
                List<EventLogsModel.CallLog> callLogs = new ArrayList<>();
                if (tableData.getTableData() != null && tableData.getTableData().size() != 0) {
                    for (CallData callData : tableData.getTableData()) {
                        // Each call record pairs the call's own number with the phone number of
                        // its table entry. The time is rendered in the given zone, and the date is
                        // reformatted by Util.
                        callLogs.add(new EventLogsModel.CallLog(callData.getNumber(),
                                tableData.getPhoneNumber(), Util.formatTimeWithZone
                                (callData.getTime(), zoneId), Util.reformatDate(callData.getDate())));
                    }
                }
                adherenceLogs.add(
                    new EventLogsModel.AdherenceLog(tableData.getAdhTech(), callLogs));
            }
        }

        eventLogsModel.setAdherenceLogs(adherenceLogs);
        return eventLogsModel;
    }

    /**
     * Maps an episode, plus optional adherence data, into a Patient. Most stage fields are
     * optional and become null when absent. firstName and treatmentStartTimeStamp in stageData,
     * addedBy, and associations must be present, or a NullPointerException is thrown.
     */
    public static Patient toPatient(EpisodeDto map, AdherenceResponse adherenceData, String zoneId) {
        Patient patient = new Patient();
        // Math.toIntExact throws an ArithmeticException when the long id does not fit in an int,
        // instead of silently truncating it.
        patient.id = Math.toIntExact(map.id);
        patient.setFirstName(Objects.requireNonNull(map.stageData.
            get("firstName")).toString());
        patient.setLastName(Objects.toString(map.stageData.get("lastName"), null));
        patient.setAddress(Objects.toString(map.stageData.get("address"), null));
        patient.setGender(Objects.toString(map.stageData.get("gender"), null));

        if (map.stageData.get("age") != null) {
            // The age may arrive as a decimal string. "34.0" becomes 34, and "34.7" is truncated
            // to 34.
            patient.setAge((int)Double.parseDouble(map.stageData.get("age").toString()));
        }
        if (map.riskStatus != null) {
            // Any risk status other than LOW, HIGH or MEDIUM leaves the priority at whatever the
            // new Patient holds by default.
            switch (map.riskStatus) {
                case "LOW":
                    patient.priority = Patient.Priority.LOW;
                    break;
                case "HIGH":
                    patient.priority = Patient.Priority.HIGH;
                    break;
                case "MEDIUM":
                    patient.priority = Patient.Priority.MEDIUM;
                    break;
            }
        }
        if (map.stageData.get("deploymentCode") != null) {
            patient.setDeploymentCode(DeploymentCode.parse(Objects.requireNonNull(map.stageData.get("deploymentCode")).toString()));
        }

        // An empty or null tag list is stored as null. Otherwise the list's toString form is
        // stored, for example "[A, B]".
        patient.setCurrentTags(map.currentTags == null || map.currentTags.size() == 0 ? null :
            map.currentTags.toString());

        if (map.stageData.get("weightBand") != null) {
            patient.setWeightBand((int)Double.parseDouble(map.stageData.get("weightBand").toString()));
        }

        patient.setTreatmentOutcome(Objects.toString(map.stageData.get("treatmentOutcome"), null));
        patient.setTypeOfPatient(map.typeOfEpisode);
        patient.setRegisteredBy(map.addedBy.toString());
        patient.setPincode(Objects.toString(map.stageData.get("pincode"), null));
        patient.setTaluka(Objects.toString(map.stageData.get("taluka"), null));
        patient.setTown(Objects.toString(map.stageData.get("town"), null));
        patient.setWard(Objects.toString(map.stageData.get("ward"), null));
        patient.setLandmark(Objects.toString(map.stageData.get("landmark"), null));
        patient.setPrimaryPhone(Objects.toString(map.stageData.get("primaryPhoneNumber"),
                null));

        List<Map<String, String>> mobileList = (List<Map<String, String>>) map.stageData.
                get("mobileList");
        List<Patient.PhoneNumber> secondaryPhones = new ArrayList<>();;

        new ArrayList<>();

        new ArrayList<>();
        if (mobileList != null) {
            for (int i = 0; i < mobileList.size(); i++) {
                // The primary flag is compared as text, so a missing flag counts as "" and the
                // number is treated as secondary. Only a value whose string form is exactly "true"
                // marks the primary entry, whose owner becomes the primary phone owner.
                if (!Objects.toString(mobileList.get(i).get("primary"), "").equals("true")) {
                    Patient.PhoneNumber phoneNumber = new Patient.PhoneNumber();
                    phoneNumber.setPhoneNumber(mobileList.get(i).get("number"));
                    phoneNumber.setOwner(mobileList.get(i).get("owner"));
                    secondaryPhones.add(phoneNumber);
                } else if (Objects.toString(mobileList.get(i).get("primary"),
                        "").equals("true")) {
                    patient.setPrimaryPhoneOwner(mobileList.get(i).get("owner"));
                }
            }
        }
        patient.setSecondaryPhones(secondaryPhones);

        patient.setDiagnosisBasis(Objects.toString(map.stageData.get("diagnosisBasis"),
                null));

        // This pattern is used only by the pre-API-26 parsing path and by the MERM start date
        // below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        int version = Build.VERSION.SDK_INT;

        // On API 26 and above, the zone-aware parser applies zoneId. Older devices fall back to
        // the SimpleDateFormat above, which does not take zoneId.
        patient.tbTreatmentStartDate = version >= 26 ?
                DateUtil.Companion.parseDateWithZone(map.startDate, zoneId)
                : DateUtil.Companion.parseToLocalDate(map.startDate, sdf);

        patient.enrollmentDate = version >= 26 ? DateUtil.Companion.parseDateWithZone(
                map.stageData.get("treatmentStartTimeStamp").toString(), zoneId) :
                DateUtil.Companion.parseToLocalDate(map.stageData.
                        get("treatmentStartTimeStamp").toString(), sdf);

        patient.endDate = version >= 26 ?
                DateUtil.Companion.parseDateWithZone(map.endDate, zoneId)
                : DateUtil.Companion.parseToLocalDate(map.endDate, sdf);

        patient.monitoringMethod = Objects.toString(map.stageData.get("monitoringMethod"),
                null);
        patient.tbCategory = Objects.toString(map.stageData.get("tbCategory"), null);
        patient.setOccupation(Objects.toString(map.stageData.get("occupation"), null));
        patient.setAdherenceString(Objects.toString(map.stageData.get("adherenceString"),
                null));

        patient.setTbType(Objects.toString(map.stageData.get("tbCategory"), null));

        patient.setExternalId1(Objects.toString(map.associations.get("externalId1"),
                null));
        patient.setExternalId3(Objects.toString(map.associations.get("externalId3"),
                null));

        // Hierarchy mappings are looked up by role key. Each key is optional and is applied only
        // when present.
        if (map.hierarchyMappingsData != null) {

            if (map.hierarchyMappingsData.get("initiation") != null) {
                patient.setInitiationHierarchy(map.hierarchyMappingsData.get("initiation").hierarchy);
            }

            if (map.hierarchyMappingsData.get("residence") != null) {
                patient.setResidenceHierarchy(map.hierarchyMappingsData.get("residence").hierarchy);
            }

            if (map.hierarchyMappingsData.get("level1") != null) {
                // toHierarchy also sets the show-children flag on the level1 hierarchy object as a
                // side effect.
                patient.setCanHaveMerm(toHierarchy(map.hierarchyMappingsData.get("level1")).hasMERM);
            }
        }

        // Each permission's URL fragment gets a fresh, default tab access entry. A repeated
        // fragment simply overwrites the earlier one. Any permission named "engagement" enables
        // the engagement tab.
        if (map.tabPermissions != null) {
            Map<String, Patient.PatientTabAccess> tabAccessMap = new HashMap<>();
            for (TabPermissionDto dto: map.tabPermissions) {
                tabAccessMap.put(dto.urlFragment, new Patient.PatientTabAccess());
                if (dto.tabName.equals("engagement")) {
                    patient.setEngagementTabEnabled(true);
                }
            }

            patient.moduleAccess = tabAccessMap;
        }

        // When adherence data is supplied, its adherence string replaces the one copied from
        // stageData earlier. The schedule type and string come from the first entry.
        if (adherenceData != null) {
            patient.setAdherenceString(adherenceData.adherenceString);
            if (!CollectionUtils.isEmpty(adherenceData.adherenceData)) {
                patient.setScheduleType(adherenceData.adherenceData.get(0).
                    scheduleType.toString());
                patient.setScheduleString(adherenceData.adherenceData.get(0).
                    scheduleTypeString);
                // the last adherence entry marks when the MERM was started
                patient.setMermStartDate(DateUtil.Companion.parseToLocalDate(
                        adherenceData.adherenceData
                                .get(adherenceData.adherenceData.size()-1).startDate,
                        sdf));
            }
        }
        // Last-seen is parsed with millisecond precision. rthours must be an integer string,
        // otherwise Integer.parseInt throws a NumberFormatException.
        if (map.mermResponseData != null &&
                map.mermResponseData.lastSeen != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat
                    ("yyyy-MM-dd'T'HH:mm:ss.SSS");
            patient.setMermLastSeen(DateUtil.Companion.parseToLocalDate(
                    map.mermResponseData.lastSeen, dateFormat));
            patient.setRTHours(Integer.parseInt(map.mermResponseData.rthours));
        }

        // Only the exact key ON_TREATMENT counts as on treatment; every other non-null key maps to
        // OFF_TREATMENT. A null key leaves both the flag and the stage unset.
        if (map.stageKey != null) {
            patient.setOnTreatment(map.stageKey.equals("ON_TREATMENT"));
            patient.stage = map.stageKey.equals("ON_TREATMENT") ? Patient.Stage.ON_TREATMENT : Patient.Stage.OFF_TREATMENT;
        }

        patient.setTbCategory(map.disease);
        return patient;
    }

    /**
     * Returns the very instance held inside the registry response, not a copy. The children flag
     * is therefore also visible through the response object.
     */
    public static Hierarchy toHierarchy(HierarchyResponseRegistry hierarchyRegistry) {
        Hierarchy result = hierarchyRegistry.hierarchy;
        result.setShowChildrenInPatientList(result.hasChildren);
        return result;
    }

    /**
     * Lighter mapping used for unified patient page rows. It sets only identity, contact, dates,
     * device, priority and adherence fields.
     */
    public static Patient toPatientFromUnifiedPage(UnifiedPatientPagePatient unifiedPage, String zoneId) {
        Patient patient = new Patient();
        // The id goes through String.valueOf and Long.parseLong, so any numeric id type is
        // accepted. Math.toIntExact still rejects values outside the int range.
        patient.id = Math.toIntExact(Long.parseLong(String.valueOf(unifiedPage.id)));
        patient.firstName = unifiedPage.name;
        patient.monitoringMethod = unifiedPage.monitoringMethod;
        patient.setPrimaryPhone(unifiedPage.primaryPhoneNumber);
        // currentTags must not be null here, unlike in toPatient, which checks for an empty list.
        patient.setCurrentTags(unifiedPage.currentTags.toString());
        // This fallback format expects day-first dates, unlike the "yyyy-MM-dd HH:mm:ss" format
        // used in toPatient.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        int version = Build.VERSION.SDK_INT;
        patient.endDate = version >= 26 ?
                DateUtil.Companion.parseDateWithZone(unifiedPage.endDate, zoneId) : DateUtil.Companion.parseToLocalDate(unifiedPage.endDate, format);
        patient.setImei(unifiedPage.deviceIMEI);
        patient.setLastBattery(unifiedPage.batteryLevel);
        patient.setTreatmentOutcome(unifiedPage.treatmentOutcome);
        patient.setTypeOfPatient(unifiedPage.type);
        patient.tbTreatmentStartDate = version >= 26 ?
                DateUtil.Companion.parseDateWithZone(unifiedPage.startDate, zoneId)
                : DateUtil.Companion.parseToLocalDate(unifiedPage.startDate, format);
        if (unifiedPage.riskStatus != null) {
            switch (unifiedPage.riskStatus) {
                case "LOW":
                    patient.priority = Patient.Priority.LOW;
                    break;
                case "HIGH":
                    patient.priority = Patient.Priority.HIGH;
                    break;
                case "MEDIUM":
                    patient.priority = Patient.Priority.MEDIUM;
                    break;
            }
        }
        if(unifiedPage.adherenceData != null){
            patient.setAdherenceString(unifiedPage.adherenceData.adherenceString);
        }
        return patient;
    }

    /**
     * Reads a JSON object string from the query parameter, mapping episode ids to names. For
     * example, {"12":"Name"} gives one Patient with id 12 whose first and last name are both
     * "Name". A key that is not an integer string throws a NumberFormatException.
     */
    public static List<Patient> toPatientsFromEpisodeMap(Map<String, String> queryParams) {
        JsonObject jsonObject = Util.parseJsonObject(queryParams.get("episodeIdToEpisodeNameMap"));
        Gson gson = new Gson();
        Map<String, String> myMap = gson.fromJson(jsonObject, new TypeToken<Map<String, String>>(){}.getType());
        List<Patient> patients = new ArrayList<>();
        for (Map.Entry<String, String> entry : myMap.entrySet()) {
            Patient patient = new Patient();
            patient.setId(Integer.parseInt(entry.getKey()));
            patient.setFirstName(entry.getValue());
            patient.setLastName(entry.getValue());
            patients.add(patient);
        }
        return patients;
    }
    /**
     * selectiveEpisodeMapping drives both the link-some-patients flag and the can-choose-patients
     * flag. Mapped episodes are converted with toPatientForStaff; a null or empty list leaves the
     * staff with an empty patient list.
     */
    public static FieldStaff toFieldStaff(AddStaffResponseData addStaffResponseData) {
        FieldStaff fieldStaff = new FieldStaff();
        fieldStaff.setId(addStaffResponseData.staff.getStaffId());
        fieldStaff.setName(addStaffResponseData.staff.getStaffName());
        fieldStaff.setDesignation(addStaffResponseData.staff.getDesignation());
        fieldStaff.setPrimaryNumber(addStaffResponseData.staff.getPrimaryNumber());
        fieldStaff.setSecondaryNumber(addStaffResponseData.staff.getSecondaryNumber());
        fieldStaff.setEmailAddress(addStaffResponseData.staff.getEmailAddress());
        fieldStaff.setLinkSomePatients(addStaffResponseData.staff.selectiveEpisodeMapping);
        fieldStaff.setCanChoosePatients(addStaffResponseData.staff.selectiveEpisodeMapping);

        List<PatientForStaff> patients = new ArrayList<>();
        if (addStaffResponseData.mappedEpisodesWithDetails != null &&
                addStaffResponseData.mappedEpisodesWithDetails.size() != 0) {
            for (EpisodeDto map : addStaffResponseData.mappedEpisodesWithDetails) {
                patients.add(toPatientForStaff(map));
            }
        }
        fieldStaff.setPatients(patients);
        return fieldStaff;
    }

    public static AlterAttentionRequiredResponse toAlterAttentionRequired(
        AlterAttentionRequiredResponseFromRegistry AARRegistryResponse) {
        // The result is always marked successful and carries only the first log. An empty log list
        // throws an IndexOutOfBoundsException.
        return new AlterAttentionRequiredResponse(true,
            AARRegistryResponse.getEpisodeId(),
                            AARRegistryResponse.getPriority(),
                            AARRegistryResponse.getNote(),
                            AARRegistryResponse.logs.get(0));
    }

    /**
     * Produces one summary per registry entry, in the same order. Counts are copied as is, and the
     * hierarchy goes through toHierarchy, so its children flag is set on the registry's own
     * object.
     */
    public static List<HierarchyWithSummary> toHierarchySummaries(List<HierarchyWithSummaryRegistry> registryResult) {
        List<HierarchyWithSummary> mappedResult = new ArrayList<>();
        for (HierarchyWithSummaryRegistry entry: registryResult) {
            HierarchyWithSummary hierarchyWithSummary = new HierarchyWithSummary();
            hierarchyWithSummary.setPatientCount(entry.getPatientCount());
            hierarchyWithSummary.setHighPriorityCount(entry.getHighPriorityCount());
            hierarchyWithSummary.setMediumPriorityCount(entry.getMediumPriorityCount());
            hierarchyWithSummary.setLowPriorityCount(entry.getLowPriorityCount());
            hierarchyWithSummary.setTreatmentOutcomeCounts(entry.getTreatmentOutcomeCounts());
            hierarchyWithSummary.setHierarchy(toHierarchy(entry.getHierarchy()));

            mappedResult.add(hierarchyWithSummary);
        }
        return mappedResult;
    }

    /**
     * Converts each date to a string with a literal ".000" and "Z" suffix. Milliseconds are
     * therefore dropped: a time of 10:15:30.456 is written as T10:15:30.000Z.
     */
    public static List<String> formatDates(List<Date> dates) {
        List<String> formattedDates = new ArrayList<>();
        DateFormat finalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'");
        for(Date date: dates){

            // The date is printed in the Date.toString-style pattern and then parsed straight
            // back. A round trip through this pattern keeps only whole seconds.
            DateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
            String strDate = formatter.format(date);
            try {
                formattedDates.add(finalFormat.format(formatter.parse(strDate)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formattedDates;
    }

    /**
     * Treats labels, validation messages, option values and the save text as string resource
     * names, and replaces each with its localized text when a resource of that name exists.
     * Changes are made in place on the given model, which is also returned.
     */
    public static FormModel localizeFormModel(FormModel formModel, Context context) {
        for (FormModel.Form.Field data : formModel.Form.fields) {
            try {
                if (data.label != null) {
                    // getIdentifier returns 0 when no string resource has that name. In that case
                    // the label is left as it is, so plain text labels pass through unchanged.
                    int resourceId = context.getResources().getIdentifier(data.label, "string",
                            context.getPackageName());
                    if (resourceId != 0) {
                        data.label = context.getString(resourceId);
                    }
                    // Validation messages and options are localized only for fields that have a
                    // non-null label. A null validations object throws here and is caught by the
                    // outer handler for that field.
                    if (data.validations.and.size() > 0) {
                        for (FormModel.Form.Field.Validations.And and : data.validations.and) {
                            try {
                                int errorMessageResId = context.getResources().getIdentifier(and.errorMessage,
                                        "string", context.getPackageName());
                                if(errorMessageResId != 0) {
                                    and.errorMessage = context.getString(errorMessageResId);
                                }
                            } catch (Resources.NotFoundException e) {
                                Util.reportError(e);
                            }
                        }
                    }
                    if (!CollectionUtils.isEmpty(data.optionsWithKeyValue)) {
                        for (Map<String, String> map1 : data.optionsWithKeyValue) {
                            // The option map is changed in place, so the caller's form sees the
                            // localized "Value".
                            Map<String, String> options = map1;
                            try {
                                int valueDataId = context.getResources().getIdentifier(options.get("Value"),
                                        "string", context.getPackageName());
                                if(valueDataId != 0) {
                                    options.put("Value", context.getString(valueDataId));
                                }
                            } catch (Resources.NotFoundException e) {
                                Util.reportError(e);
                            }
                        }
                    }
                }
                // Runs once per field, whether or not the field has a label. If the field list is
                // empty, the save text is never localized.
                try {
                    int id = context.getResources().getIdentifier(formModel.Form.SaveText, "string", context.getPackageName());
                    if(id != 0) {
                        formModel.Form.SaveText = context.getString(id);
                    }
                } catch (Resources.NotFoundException e) {
                    Util.reportError(e);
                }
            } catch (Exception e) {
                Util.reportError(e);
            }
        }
        return formModel;
    }
    /**
     * Combines toPatient with the header's title, the episode id list and a flattened overview.
     */
    public static PatientHeaderResponse toPatientHeader(EpisodeDetail episodeDetail, String zoneId) {
        PatientHeaderResponse patientHeaderResponse = new PatientHeaderResponse();

        patientHeaderResponse.setPatient(toPatient(episodeDetail.episodeData, episodeDetail.adherenceData, zoneId));
        patientHeaderResponse.setTitle(episodeDetail.name);

        List<Integer> episodes = new ArrayList<>();
        for (Long episode : episodeDetail.episodes) {
            // intValue truncates silently, unlike the Math.toIntExact call used for the patient
            // id.
            episodes.add(episode.intValue());
        }

        patientHeaderResponse.setEpisodes(episodes);

        List<KeyValuePair> overview = new ArrayList<>();
        // Each overview map may hold several pairs. All pairs are flattened into a single list,
        // following each map's own iteration order.
        for (Map<String, String> overviewMap : episodeDetail.overview) {
            for (Map.Entry<String, String> entry : overviewMap.entrySet()) {
                overview.add(new KeyValuePair(entry.getKey(), entry.getValue()));
            }
        }

        patientHeaderResponse.setOverview(overview);

        return patientHeaderResponse;
    }

    /**
     * Wraps a new staff template for the given hierarchy in a one-item Observable. Daily alerts
     * are disabled and the alert frequency is empty.
     */
    public static Observable<FieldStaff> toFieldStaffObservable(int id, boolean linkSomePatients) {
        FieldStaff fieldStaff = new FieldStaff();
        fieldStaff.setHierarchyMapping(id);
        fieldStaff.setCanHaveDailyAlertFrequency(false);
        fieldStaff.setAlertFrequency("");
        fieldStaff.setLinkSomePatients(linkSomePatients);
        return Observable.just(fieldStaff);
    }

    /**
     * result.mermDetails is the same object as data, so the setters below rewrite the caller's
     * MermDetails in place.
     */
    public static ViewMermDetailsResult toViewMermDetailsResult(MermDetails data) {
        ViewMermDetailsResult result = new ViewMermDetailsResult();
        result.mermDetails = data;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // The allocation state must be captured before setAllocatedOn replaces the value just
        // below.
        boolean mermAllocated = data.getAllocatedOn() != null;
        result.mermDetails.setAllocatedOn(DateUtil.Companion.formatDateWithMidnight
                (data.getAllocatedOn(), dateFormat));

        // The refill alarm and the alarm time are converted only when present; otherwise their
        // values stay as received.
        if (data.getRefillAlarmTime() != null) {
            result.mermDetails.setRefillAlarmDateTime(DateUtil.Companion.parseAdjustedDateTime(
                    data.getRefillAlarmTime()));
        }
        result.setSuccess(true);
        // This uses the allocation date as it was before the rewrite above.
        result.setMermAllocated(mermAllocated);


        if(data.getAlarmTime() != null){
            result.mermDetails.setAlarmTime(DateUtil.Companion.convertTimeToLocal(data.getAlarmTime()));
        }

        return result;
    }

    /**
     * Keys must be in a form YearMonth.parse accepts, such as "yyyy-MM", otherwise parsing throws.
     * The inner count maps are stored as the same instances, not copies.
     */
    public static Map<YearMonth,Map<String,Integer>> toYearMonthMap(Map<String,Map<String,Integer>> data) {
        Map<YearMonth,Map<String,Integer>> result = new HashMap<>();
        for (Map.Entry<String,Map<String,Integer>> entry: data.entrySet()) {
            result.put(YearMonth.parse(entry.getKey()),entry.getValue());
        }
        return result;
    }
    /**
     * Every note gets the same user description, name. The note and user ids must be integer
     * strings.
     */
    public static List<Note> toNotes(List<EpisodeNotes> episodeNotes, String name) {
        List<Note> notes = new ArrayList<>();
        for (EpisodeNotes episodeNote: episodeNotes) {
            Note note = new Note();
            note.setPatientId(Integer.parseInt(episodeNote.getId()));
            note.setUserId(Integer.parseInt(episodeNote.getUserId()));
            note.setActionTaken(Objects.toString(episodeNote.getActionTaken(),""));
            note.setCategory(episodeNote.getCategory());
            note.setComments(episodeNote.getComments());
            note.setSubCategory(episodeNote.getSubCategory());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Replacing "T" with a space lets an ISO-style timestamp fit the "yyyy-MM-dd HH:mm:ss"
            // pattern. This rewrites the timestamp on the caller's EpisodeNotes object.
            if (episodeNote.getTimestamp().contains("T")) {
                episodeNote.setTimestamp(episodeNote.getTimestamp().replace("T", " "));
            }

            note.setTimestamp(DateUtil.Companion.parseDate(episodeNote.getTimestamp(), format));
            notes.add(note);
            // The note is already in the list, but since the list holds the same object, the
            // description still applies.
            note.setUserDescription(name);

        }
        return notes;
    }

    /**
     * The patient id is sent as the episode id, and the end date is formatted day-first.
     */
    public static ReopenEpisodeRequest toReopenEpisodeRequest(ReopenCaseInput input) {
        ReopenEpisodeRequest reopenEpisodeRequest = new ReopenEpisodeRequest();
        reopenEpisodeRequest.setNoteText(input.getNoteText());
        reopenEpisodeRequest.setImei(input.getImei());
        reopenEpisodeRequest.setEpisodeId(input.getPatientId());
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            String endDate = df.format(input.getEndDate());
            reopenEpisodeRequest.setEndDate(endDate);
        } catch (Exception e) {
            Util.reportError(e);
        }

        return reopenEpisodeRequest;
    }

    /**
     * Works on untyped maps. The id is parsed from its string form, so "12" works, but "12.0"
     * throws a NumberFormatException. When associations are present, externalId1 must be present
     * too.
     */
    public static List<Patient> toPatientsFromMaps(List<Map<String, Object>> data) {
        List<Patient> patients = new ArrayList<>();
        for (Map<String, Object> map : data) {
            Patient patient = new Patient();
            patient.setId(Integer.parseInt(map.get("id").toString()));
            Map<String, Object> stageData = (Map<String, Object>) map.get("stageData");
            patient.setFirstName(stageData.get("firstName").toString());
            patient.setLastName(Objects.toString(stageData.get("lastName"), null));
            if (map.get("associations") != null) {
                patient.setExternalId1(((Map<String, Object>)map.get("associations")).get("externalId1").toString());
            }
            patients.add(patient);
        }
        return patients;
    }

    public static PatientForStaff toPatientForStaff(EpisodeDto mapData) {
        PatientForStaff patient = new PatientForStaff();
        patient.setId(mapData.id.intValue());
        // A missing last name becomes "", and trim removes the trailing space, so "First " becomes
        // "First".
        patient.setName((mapData.stageData.get("firstName") + " " +
            Objects.toString(mapData.stageData.get("lastName"), "")).trim());
        patient.setAddress(Objects.toString(mapData.stageData.get("address"), ""));
        patient.setTypeOfPatient(mapData.typeOfEpisode);
        patient.setPrimaryNumber(Objects.toString(mapData.stageData.get("primaryPhoneNumber")));
        // Every patient built here counts as already mapped to the staff member.
        patient.setMapped(true);
        return patient;
    }

    /**
     * Each numeric and date field is copied only when non-null, so absent values leave the Note's
     * defaults in place.
     */
    public static Note toNoteFromSupportAction(ActiveEntityStartDate.SupportActionResponse
                                                   supportActionResponse, String name) {
        Note note = new Note();
        if (supportActionResponse.episodeId != null) {
            note.setPatientId(supportActionResponse.episodeId.intValue());
        }
        if (supportActionResponse.addedBy != null) {
            note.setUserId(supportActionResponse.addedBy.intValue());
        }
        note.setActionTaken(supportActionResponse.actionTaken);
        note.setCategory(supportActionResponse.category);
        note.setComments(supportActionResponse.comments);
        note.setSubCategory(supportActionResponse.subCategory);
        if (supportActionResponse.dateOfAction != null) {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            note.setTimestamp(DateUtil.Companion.parseDate(supportActionResponse.dateOfAction, format));
        }
        note.setUserDescription(name);
        note.setId(supportActionResponse.id);
        return note;
    }

    /**
     * Appends a note for newSupportAction to the caller's supportaction list. It then appends one
     * SupportActionInput for every note in that list to supportActionInputs, which is not cleared
     * first, so existing entries are kept.
     */
    public static void fillSupportActionInputs(List<Note> supportaction, List<ActiveEntityStartDate.SupportActionInput> supportActionInputs,
         Note.SupportAction newSupportAction) {
        Note newNote = new Note();
        // The sub-category goes through the reasonCodes lookup. A code with no entry in that map
        // gives null.
        newNote.setSubCategory(Constants.reasonCodes.get(newSupportAction.getSubCategory()));
        // Spaces become underscores, for example "Home visit" becomes "Home_visit".
        newNote.setActionTaken(newSupportAction.getActionTaken().replace(" ", "_"));
        // Today's date at the start of the day, in the default time zone.
        newNote.setTimestamp((new LocalDate()).toDate());
        newNote.setComments(newSupportAction.getComments());
        supportaction.add(newNote);

        for (Note data : supportaction) {

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            // Each note needs a non-null timestamp here. The new note has no id set, so it carries
            // whatever default the Note class gives.
            String formattedDate = dateFormat.format(data.getTimestamp());
            supportActionInputs.add(new ActiveEntityStartDate.SupportActionInput
                    (data.getActionTaken(),
                    data.getSubCategory(),
                    formattedDate,
                    data.getComments(),
                    data.getId()));
        }
    }

    /**
     * Builds two fixed column descriptors, Name and Id. Each row map uses those same keys, plus
     * extra fields that have no matching column. Null values for id, facilityHierarchyId or
     * totalCount throw a NullPointerException.
     */
    public static TaskListDataResponse toTaskListDataResponse(TaskListDataRegistry taskListDataRegistry) {
        List<Map<String, String>> columns = new ArrayList<>();
        List<Map<String, String>> data = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = new HashMap<>();
        map.put("key","Name");
        map.put("sortable","true");
        map.put("label","name");
        map1.put("key","Id");
        map1.put("sortable","true");
        map1.put("label","id");
        columns.add(map);
        columns.add(map1);
        for (TaskListPagePatient data1 : taskListDataRegistry.detailedList) {
            Map<String, String> mapData = new HashMap<>();
            mapData.put("Id", data1.id.toString());
            mapData.put("Name", data1.name);
            mapData.put("ContactNumber", data1.contactNumber);
            mapData.put("EndDate",data1.endDate);
            mapData.put("FacilityHierarchyId", data1.facilityHierarchyId.toString());
            mapData.put("LowestHierarchy",data1.lowestHierarchy);
            mapData.put("AssociatedStaff", data1.associatedStaff);
            data.add(mapData);
        }
        TaskListDataResponse.Data taskListData = new TaskListDataResponse.Data
                (taskListDataRegistry.totalCount.intValue(), columns, data);
        return new TaskListDataResponse(taskListData, true);
    }

    /**
     * Localizes each item's title and description in place when a matching string resource exists.
     * The same list instance is then stored on the result.
     */
    public static TaskListResponseDto toTaskListResponseDto(List<TaskListResponseDto.TaskListData> taskListDetails, Context context, Boolean filterDataRequired) {
        TaskListResponseDto taskListResponseDto = new TaskListResponseDto();
        for(TaskListResponseDto.TaskListData data: taskListDetails) {
            int titleId = context.getResources().getIdentifier(data.title, "string",
                    context.getPackageName());
            int descId = context.getResources().getIdentifier(data.desc, "string",
                    context.getPackageName());
            if (titleId != 0) {
                data.title = context.getString(titleId);
            }
            if (descId != 0) {
                data.desc = context.getString(descId);
            }

        }
        taskListResponseDto.taskListDetails = taskListDetails;
        // filterDataRequired is unboxed here, so passing null throws a NullPointerException. A
        // filter name that repeats keeps the last value.
        if (filterDataRequired) {
            for (TaskListResponseDto.TaskListData taskListData  : taskListResponseDto.taskListDetails) {
                Map<String, Object> inputData = new HashMap<>();
                for (FilterDetails filter : taskListData.filters) {
                    inputData.put(filter.filterName, filter.value);
                }
                taskListData.inputData = inputData;
            }
        }
        return taskListResponseDto;
    }
}
