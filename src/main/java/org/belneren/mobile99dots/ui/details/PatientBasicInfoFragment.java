/*
 * Shows one patient's details as rows in a table. loadPatient requests the patient from the data
 * manager, retrying through the fragment's error handler, and onPatientLoaded fills the table with
 * a restricted set of rows for private patients or the full set otherwise. Each populate method
 * first clears the table and then appends heading and key/value rows built by addHeadingRow and
 * addInfoRow, so a reload replaces rows rather than adding to them. The patient id comes from the
 * arguments set by newInstance, and the injected user manager decides which rows appear from the
 * user's hierarchy, access type and deployment. displayLabels is filled in onCreate, before any
 * populate call, and turns raw values such as gender, phone owner and TB category into display
 * text.
 */
package org.belneren.mobile99dots.ui.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;

public class PatientBasicInfoFragment extends BaseFragment {

    /**
     * Formats dates as a two-digit day, a two-digit month and a four-digit year separated by
     * dashes; every date row in both populate methods uses it.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Maps raw values from the patient record to display text; lookups for unknown keys return
     * null, so the phone and TB category rows test for null and fall back.
     */
    HashMap<String, String> displayLabels;
    @Inject
    DataManager dataManager;
    @Inject
    UserManager userManager;
    @BindView(R.id.table)
    TableLayout table;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.content)
    LinearLayout content;
    /**
     * Stays zero unless the fragment was created with a PatientId argument, as newInstance does.
     */
    private int patientId;
    /**
     * cache() lets later subscribers get the same result without repeating the request.
     */
    private Observable<Patient> patientObservable;
    /**
     * The live subscription; each loadPatient replaces it and onDestroyView disposes it.
     */
    private Disposable patientDisposable;

    /**
     * Inflates a one-cell heading row with no parent, so the row is not attached until the caller
     * adds it to the table, which then supplies its layout parameters.
     */
    private View addHeadingRow(LayoutInflater inflater, String heading) {
        View tableRow = inflater.inflate(R.layout.table_row_heading, null);
        TextView textView = tableRow.findViewById(R.id.textView);
        textView.setText(heading);
        return tableRow;
    }


    /**
     * Inflates a title/value row from text the caller has already formatted; like addHeadingRow,
     * it returns the row unattached.
     */
    private View addInfoRow(LayoutInflater inflater, String key, String value) {
        View tableRow = inflater.inflate(R.layout.table_row_basic_info, null);
        TextView textViewTitle = tableRow.findViewById(R.id.textViewTitle);
        textViewTitle.setText(key);
        TextView textViewValue = tableRow.findViewById(R.id.textViewValue);
        textViewValue.setText(value);
        return tableRow;
    }


    /**
     * Localized strings come from resources, so this needs the fragment attached to a context,
     * which holds once onCreate runs. The suffixed DS-TB and DR-TB category keys reuse the same
     * strings as the plain keys.
     */
    private void initDisplayLabels() {

        displayLabels = new HashMap<>();
        displayLabels.put("DR-TB", getString(R.string._dr_tb));
        displayLabels.put("DS-TB", getString(R.string._ds_tb));
        displayLabels.put("Male", getString(R.string._male));
        displayLabels.put("Female", getString(R.string._female));
        displayLabels.put("Patient", getString(R.string._patient));
        displayLabels.put("Family", getString(R.string._family));
        displayLabels.put("Treatment Supporter", getString(R.string.fragment_add_phone_numbers_treatment_supporter));
        displayLabels.put("Other", getString(R.string._other));
        displayLabels.put("Spouse", "Spouse");
        displayLabels.put("Child", "Child");
        displayLabels.put("Friend", "Friend");
        displayLabels.put("Neighbor", "Neighbor");

        displayLabels.put("ASCETH-DRTB", "DR pulmonary TB");
        displayLabels.put("DS-Bac-TB", "DS bacteriologicaly confirmed pulmonary TB");
        displayLabels.put("DS-Clinic-TB", "DS clinically diagnosed pulmonary TB");
        displayLabels.put("DS-TB PHL", getString(R.string._ds_tb));
        displayLabels.put("DR-TB PHL", getString(R.string._dr_tb));

        displayLabels.put("DR-TB UKR", getString(R.string._dr_tb));
        displayLabels.put("DR-TB MYA", getString(R.string._dr_tb));
        displayLabels.put("DS-TB UKR", getString(R.string._ds_tb));
        displayLabels.put("DS-TB MYA", getString(R.string._ds_tb));
    }


    /**
     * Stores the id under the PatientId key that onCreate reads back; fragment arguments are kept
     * when the system recreates the fragment.
     */
    public static PatientBasicInfoFragment newInstance(int patientId) {

        PatientBasicInfoFragment patientBasicInfoFragment = new PatientBasicInfoFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("PatientId", patientId);
        patientBasicInfoFragment.setArguments(bundle);

        return patientBasicInfoFragment;
    }

    /**
     * Rows for a private patient: identity, contact, a fixed three levels of residence, free-text
     * address fields with a dash for blanks, and registration details. Clearing the table first
     * keeps a reload from duplicating rows.
     */
    private void populateRestrictedInfo(Patient patient) {
        table.removeAllViews();
        getActivity().setTitle(patient.getName());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        //patient ID
        table.addView(addInfoRow(layoutInflater, "Patient ID", Integer.toString(patient.getId())));
        // The e-Nikshay row is left out entirely when the id is empty rather than shown with a
        // dash.
        if (!StringUtil.isEmptyString(patient.getEnikshayId())) {
            table.addView(addInfoRow(layoutInflater, "e-Nikshay ID", patient.getEnikshayId()));
        }

        //name
        table.addView(addInfoRow(layoutInflater, "Name", patient.getName()));
        // Priority is shown only for cases that are not presumptive, and only when it is set.
        if (!patient.isPresumptiveCase() && patient.getPriority() != null) {
            table.addView(addInfoRow(layoutInflater, "Attention Required", patient.getPriority().toString()));
        }

        //age
        table.addView(addInfoRow(layoutInflater, "Age", patient.getAge() > 0 ? Integer.toString(patient.getAge()) : "Unknown"));

        //gender
        table.addView(addInfoRow(layoutInflater, "Gender", patient.getGender()));

        //tags
        table.addView(addInfoRow(layoutInflater, "Current Tags", patient.getCurrentTags()));

        //fathers name
        table.addView(addInfoRow(layoutInflater, "Father/Husband's Name", patient.getFathersName()));

        //primary phone
        table.addView(addInfoRow(layoutInflater, "Primary Phone", DeploymentCode.prependZeroIfNeeded(userManager.getDeploymentCode(), patient.getPrimaryPhoneWithOwner())));

        //secondary phone
        Stream.of(patient.getSecondaryPhones()).indexed().forEach(x -> addSecondaryPhone(layoutInflater, x));

        // Levels 2 to 4 always give three rows: for a residence hierarchy of level 3, levels 2 and
        // 3 show their names and level 4 shows the deployment's default label with Not selected.
        table.addView(addHeadingRow(layoutInflater, "Patient Address (Follow Up Location)"));
        for (int i = 2; i <= 4; i++) {
            if (patient.getResidenceHierarchy().getLevel() >= i) {
                table.addView(addInfoRow(layoutInflater, patient.getResidenceHierarchy().getLevelDisplayType(i), patient.getResidenceHierarchy().getLevelName(i)));
            } else {
                table.addView(addInfoRow(layoutInflater, Hierarchy.getDefaultDisplayTypeAtLevel(userManager.getUser().getDeploymentConfig().getDeploymentCode(), i), "Not selected"));
            }
        }

        //address
        table.addView(addInfoRow(layoutInflater, "Address", patient.getAddress()));
        //pincode
        table.addView(addInfoRow(layoutInflater, "Pincode", patient.getPincode()));
        //taluka
        table.addView(addInfoRow(layoutInflater, "Taluka/Mandal", StringUtil.isEmptyString(patient.getTaluka()) ? "-" : patient.getTaluka()));
        //town
        table.addView(addInfoRow(layoutInflater, "Town/City/Village", StringUtil.isEmptyString(patient.getTown()) ? "-" : patient.getTown()));
        //ward
        table.addView(addInfoRow(layoutInflater, "Ward", StringUtil.isEmptyString(patient.getWard()) ? "-" : patient.getWard()));
        //landmark
        table.addView(addInfoRow(layoutInflater, "Landmark", StringUtil.isEmptyString(patient.getLandmark()) ? "-" : patient.getLandmark()));

        table.addView(addHeadingRow(layoutInflater, "Registration Details"));
        // A missing registration date shows a dash.
        table.addView(addInfoRow(layoutInflater, "Registration Date", patient.getRegistrationDate() != null ? dateFormat.format(patient.getRegistrationDate()) : "-"));

        Hierarchy userHierarchy = userManager.getUser().getHierarchy();
        Hierarchy patientHierarchy = patient.getInitiationHierarchy();

        // Registration centre rows cover only levels deeper than the user's own: for a user at
        // level 2 and an initiation hierarchy at level 4, rows for levels 3 and 4 follow the
        // heading. When the patient's level is not deeper, the heading is left out too.
        if (patientHierarchy.getLevel() > userHierarchy.getLevel()) {

            table.addView(addHeadingRow(layoutInflater, "Registration Centre"));
            for (int i = userHierarchy.getLevel() + 1; i <= patientHierarchy.getLevel(); i++) {
                table.addView(addInfoRow(layoutInflater, patientHierarchy.getLevelDisplayType(i), patientHierarchy.getLevelName(i)));
            }
        }

    }

    /**
     * IntPair holds the zero-based index and the phone entry, so the first secondary phone is
     * labelled Secondary Phone 1; the number carries its owner text and may get a leading zero
     * depending on the deployment.
     */
    private void addSecondaryPhone(LayoutInflater inflater, IntPair item) {
        table.addView(addInfoRow(inflater, "Secondary Phone " + (item.getFirst() + 1), DeploymentCode.prependZeroIfNeeded(
                userManager.getDeploymentCode(),
                ((Patient.PhoneNumber) item.getSecond()).getPhoneNumberWithOwner())));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_patient_basic_info;
    }

    /**
     * Reads the patient id and injects the data and user managers that loadPatient and the
     * populate methods rely on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            patientId = getArguments().getInt("PatientId");
        }

        getComponent().inject(this);
        initDisplayLabels();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Starts loading as soon as the view exists, without forcing a refresh.
        loadPatient(false);
    }

    @Override
    public void onDestroyView() {
        // Disposing here keeps a late result from touching the table and progress bar after the
        // view is gone; clearing the field keeps the same subscription from being disposed twice.
        if (patientDisposable != null) {
            patientDisposable.dispose();
            patientDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Passing true asks the data manager for a refresh. Any earlier subscription is disposed
     * before the new one starts, so only the most recent request updates the table.
     */
    public void loadPatient(boolean refresh) {
        progressBar.setVisibility(View.VISIBLE);
        patientObservable = dataManager.getPatientWithRefresh(patientId, refresh).retryWhen(this::retryOnFailure).cache();
        if (patientDisposable != null) {
            patientDisposable.dispose();
        }
        patientDisposable = patientObservable.subscribe(this::onPatientLoaded, this::onLoadFailed);
    }

    /**
     * Used by retryWhen: each failure goes to handleError, and every item the resulting source
     * emits resubscribes to the patient request, while its completion or error ends the retries
     * and, on error, reaches onLoadFailed.
     */
    private ObservableSource retryOnFailure(Observable<Throwable> observable) {
        return observable.flatMap((Throwable error) -> this.handleError(error));
    }

    /**
     * Rows for a non-private patient; which rows appear depends on the user's access type, the
     * deployment, and where the residence and initiation hierarchies diverge from the user's.
     */
    public void populateFullInfo(Patient patient) {

        table.removeAllViews();
        getActivity().setTitle(patient.getName());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        //name
        table.addView(addInfoRow(layoutInflater, getResources().getString(R.string.name), patient.getName()));

        table.addView(addInfoRow(layoutInflater, getResources().getString(R.string.patient_id_app), Integer.toString(patient.getId())));

        // Patient's Enrollment date
        table.addView(addInfoRow(layoutInflater, getResources().getString(R.string.patient_basic_info_fragment_enrollment_date),
                dateFormat.format(patient.getEnrollmentDate())));
        // Attention Required is hidden for users with HIV access type and whenever no priority is
        // set.
        if (!userManager.getUser().isAccessTypeHIV() && patient.getPriority() != null) {
            table.addView(addInfoRow(layoutInflater, getResources().getString(R.string.attention_required), patient.getPriority().toString()));
        }

        // Hide address for PHL
        if (!userManager.isDeploymentIn(DeploymentCode.PHL)) {
            table.addView(addInfoRow(layoutInflater, getResources().getString(R.string._address), patient.getAddress()));
        }

        // Only add primary phone if present
        if (!StringUtil.isBlankString(patient.getPrimaryPhone())) {
            // The owner text " ( label )" is appended only when the first owner is set and has an
            // entry in displayLabels, so an unknown owner shows the bare number.
            table.addView(addInfoRow(layoutInflater, getResources().getString(R.string._primary_phone), DeploymentCode.prependZeroIfNeeded(userManager.getDeploymentCode(), patient.getPrimaryPhone()) + (patient.getPhoneOwnerByIndex(0) != null && displayLabels.get(patient.getPhoneOwnerByIndex(0)) != null ? " ( " + displayLabels.get(patient.getPhoneOwnerByIndex(0)) + " )" : "")));
        }

        //secondary phone
        Stream.of(patient.getSecondaryPhones()).indexed().forEach(x -> addSecondaryPhoneWithOwner(layoutInflater, x));

        //gender
        table.addView(addInfoRow(layoutInflater, getResources().getString(R.string._gender), displayLabels.get(patient.getGender())));

        //age
        table.addView(addInfoRow(layoutInflater, getResources().getString(R.string._age), patient.getAge() > 0 ? Integer.toString(patient.getAge()) : "Unknown"));

        //tags
        table.addView(addInfoRow(layoutInflater, getResources().getString(R.string.current_tags), patient.getCurrentTags()));

        Hierarchy userHierarchy = userManager.getUser().getHierarchy();
        Hierarchy residenceHierarchy = patient.getResidenceHierarchy();
        Hierarchy initiationHierarchy = patient.getInitiationHierarchy();

        // start at the first level where the residence differs from the user's hierarchy
        int startIndex = userHierarchy.getLevel() + 1;

        // Lowers the start to the first level from 2 where the user's and residence ids differ.
        // For example, a user at level 4 whose level 2 matches but whose level 3 differs starts at
        // 3; if levels 2 to 4 all match, the start stays 5.
        for (int i = 2; i < startIndex; i++) {
            if (userHierarchy.getLevelId(i) != residenceHierarchy.getLevelId(i)) {
                startIndex = i;
                break;
            }
        }

        // Shows residence levels from the start up to 5, stopping at the residence's own depth.
        for (int i = startIndex; i <= 5; i++) {


            if (residenceHierarchy != null && residenceHierarchy.getLevel() >= i) {
                table.addView(addInfoRow(layoutInflater, residenceHierarchy.getLevelDisplayType(i), residenceHierarchy.getLevelName(i)));
            }
        }

        // When the residence has levels below it, one more row names the next level with Not
        // selected.
        if (residenceHierarchy != null && residenceHierarchy.isHasChildren()) {
            table.addView(addInfoRow(layoutInflater, Hierarchy.getDefaultDisplayTypeAtLevel(userManager.getUser().getDeploymentConfig().getDeploymentCode(), residenceHierarchy.getLevel() + 1), "Not selected"));
        }

        // ART rows appear for ART patients viewed by users whose hierarchy is not of ART type.
        // Levels 2 and 3 are listed only where the initiation id differs from the user's, labelled
        // with the residence display type, and the centre's name follows them.
        if (patient.isArt() && !userHierarchy.isType(Hierarchy.Type.ART)) {
            startIndex = 2;
            for (int i = startIndex; i <= 3; i++) {
                if (initiationHierarchy.getLevelId(i) != userHierarchy.getLevelId(i)) {
                    String level = patient.getInitiationHierarchy().getLevelName(i);
                    table.addView(addInfoRow(layoutInflater, "ART " + residenceHierarchy.getLevelDisplayType(i), level));
                }
            }

            table.addView(addInfoRow(layoutInflater, "ART Center", patient.getInitiationHierarchy().getName()));
        }


        // HIV-access users get ART and PRE-ART numbers instead of the TB rows. A weight band of 0
        // shows as unknown, and otherwise 3 becomes "3 pills per day". TB category prefers its
        // display label and falls back to the raw value or a dash.
        if (!userManager.getUser().isAccessTypeHIV()) {
            //weight band
            table.addView(addInfoRow(layoutInflater, getResources().getString(R.string._weight_band), patient.getWeightBand() == 0 ? getResources().getString(R.string._unknown) : Integer.toString(patient.getWeightBand()) + " pills per day"));

            //tb category
            table.addView(addInfoRow(layoutInflater, getResources().getString(R.string._tb_category), displayLabels.get(patient.getTbCategory()) == null ? StringUtil.dashIfEmptyText(patient.getTbCategory()) : displayLabels.get(patient.getTbCategory())));


            table.addView(addInfoRow(layoutInflater, getResources().getString(R.string.patient_basic_info_fragment_end_date), dateFormat.format(patient.getEndDate())));

            // The TB number row is skipped for ART-type users and is blank when the first external
            // id is empty.
            if (!userManager.getUser().isArtType()) {
                table.addView(addInfoRow(layoutInflater, getResources().getString(R.string.patient_basic_info_fragment_tb_number), !StringUtil.isEmptyString(patient.getExternalId1()) ? patient.getExternalId1() : ""));
            }
        } else {
            table.addView(addInfoRow(layoutInflater, "ART Number", StringUtil.dashIfEmptyText(patient.getExternalId1())));
            table.addView(addInfoRow(layoutInflater, "PRE-ART Number", StringUtil.dashIfEmptyText(patient.getExternalId2())));
        }

        // Treatment start shows N/A when absent.
        table.addView(addInfoRow(layoutInflater, getResources().getString(R.string.patient_basic_info_fragment_treatment_start),
                patient.getTbTreatmentStartDate() == null
                        ? "N/A"
                        : dateFormat.format(patient.getTbTreatmentStartDate())));

        // Dosage rows depend on the deployment. Day of dosing is added only for weekly schedules
        // and shows N/A when no schedule string is set.
        if (DeploymentCode.showScheduleInformation(userManager.getDeploymentCode())) {
            table.addView(addInfoRow(layoutInflater, getResources().getString(R.string._type_of_dosage),
                    patient.getScheduleType() == null
                            ? "N/A"
                            : Patient.ScheduleType.fromString(patient.getScheduleType()).getName()));
            if (patient.getScheduleType() != null
                    && patient.getScheduleType().equals(Patient.ScheduleType.WEEKLY.getType())) {
                table.addView(addInfoRow(layoutInflater, getResources().getString(R.string._day_of_dosing), patient.getScheduleString() != null ? patient.getScheduleString() : "N/A"));
            }
        }
    }

    /**
     * Unlike addSecondaryPhone, this uses the bare number and appends the owner's display label in
     * parentheses only when the owner is set and known to displayLabels; index 0 is shown as 1.
     */
    private void addSecondaryPhoneWithOwner(LayoutInflater inflater, IntPair item) {
        View tableRow = addInfoRow(inflater, getResources().getString(R.string.patient_basic_info_fragment_secondary_phone) + " " + (item.getFirst() + 1),
                DeploymentCode.prependZeroIfNeeded(userManager.getDeploymentCode(), ((Patient.PhoneNumber) item.getSecond()).getPhoneNumber()) + (((Patient.PhoneNumber) item.getSecond()).getOwner() != null && displayLabels.get(((Patient.PhoneNumber) item.getSecond()).getOwner()) != null ? " ( " + displayLabels.get(((Patient.PhoneNumber) item.getSecond()).getOwner()) + " )" : ""));
        table.addView(tableRow);
    }


    /**
     * Private patients get the restricted rows; the content view becomes visible only after a
     * successful load.
     */
    private void onPatientLoaded(Patient patient) throws Throwable {
        if (patient.isPrivate()) {
            populateRestrictedInfo(patient);
        } else {
            populateFullInfo(patient);
        }
        progressBar.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);

    }

    /**
     * On failure the spinner is hidden but the content keeps whatever state it had, and the error
     * goes to Util.reportError.
     */
    private void onLoadFailed(Throwable t) throws Throwable {
        progressBar.setVisibility(View.GONE);
        Util.reportError(t);
    }
}
