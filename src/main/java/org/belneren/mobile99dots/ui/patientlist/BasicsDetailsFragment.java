/*
 * Shows a preview of one patient: a table of basic details and a 14-day adherence strip, with
 * buttons to call the patient, open the full details screen, or step to the previous or next id in
 * a list passed in as arguments. onCreate reads the starting id and the id list and injects
 * dependencies, then onViewCreated starts loadPatient, which shows a shimmer placeholder while
 * dataManager fetches the patient and retries failed fetches through handleError. When a patient
 * arrives, onPatientLoaded stores it in the shared patient field and showPatientDetails rebuilds
 * the calendar strip, while populateDetailsTable rebuilds the table from scratch. patientId and
 * currentIndex always move together in movePatient, which then reloads and refreshes the arrow
 * buttons.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.belneren.mobile99dots.ui.bottomSheet.BottomSheetActivity;
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Colors;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;

public class BasicsDetailsFragment extends BaseFragment {

    @Inject
    MatomoHelper matomoHelper;
    @Inject
    DataManager dataManager;
    @Inject
    UserManager userManager;

    @BindView(R.id.tvDoseTaken)
    TextView tvDoseTaken;
    @BindView(R.id.tvTotalAdherence)
    TextView tvTotalAdherence;
    @BindView(R.id.layoutMiniCalendar)
    LinearLayout layoutMiniCalendar;
    @BindView(R.id.miniCalendarContainer)
    LinearLayout miniCalendarContainer;
    @BindView(R.id.basic_details_layout)
    LinearLayout basicDetailsLayout;
    @BindView(R.id.btn_view_details)
    TextView btnViewDetails;
    @BindView(R.id.basic_details_table)
    TableLayout table;
    @BindView(R.id.call_button)
    Button  callButton;
    @BindView(R.id.preview_next)
    ImageButton previewNext;
    @BindView(R.id.preview_prev)
    ImageButton previewPrev;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;

    MaterialDialog progressDialog;

    /**
     * Formats the enrollment, end and treatment start dates as two-digit day, two-digit month and
     * four-digit year, joined by dashes.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * currentIndex is the position of patientId inside patientIds, set in onCreate and
     * movePatient; updateNavButtons reads it to decide which arrows are enabled, and it is -1 when
     * the id is not in the list.
     */
    int patientId, currentIndex;
    ArrayList<Integer> patientIds = new ArrayList<>();

    /**
     * Maps raw values stored on the patient (gender, TB category, phone owner) to display text; a
     * value missing from the map yields null, so phone rows drop the owner suffix and the TB
     * category falls back to the raw value.
     */
    HashMap<String, String> labelMap;

    /**
     * Cached so that every subscriber shares one fetch; patientDisposable holds the live
     * subscription so a new load or onDestroyView can cancel it.
     */
    private Observable<Patient> patientObservable;
    private Disposable patientDisposable;

    Patient patient;

    /**
     * Inflates a label/value row with a null root, so the TableLayout's addView supplies the row's
     * layout params.
     */
    private View createInfoRow(LayoutInflater inflater, String label, String info) {
        View infoRow = inflater.inflate(R.layout.table_row_basic_info, null);
        TextView tvLabel = infoRow.findViewById(R.id.row_basic_tv_label);
        tvLabel.setText(label);
        TextView tvInfo = infoRow.findViewById(R.id.row_basic_tv_info);
        tvInfo.setText(info);
        return infoRow;
    }

    private View createHeadingRow(LayoutInflater inflater, String heading) {
        View infoRow = inflater.inflate(R.layout.table_row_heading, null);
        TextView tvLabel = infoRow.findViewById(R.id.row_heading_title);
        tvLabel.setText(heading);
        return infoRow;
    }

    /**
     * Appends one day cell to the mini-calendar. Unvalidated and TFN repeat received codes are
     * drawn as RECEIVED with the exclamation mark shown, and TFN repeat received unsure is drawn
     * as RECEIVED_UNSURE with the mark; the remapped code then chooses the background.
     */
    private void addAdherenceCell(char code){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View adherenceView = inflater.inflate(R.layout.item_mini_calendar_exclamation, null);
        if(Patient.AdherenceCode.UNVALIDATED.getCode() == code || Patient.AdherenceCode.TFN_REPEAT_RECEIVED.getCode() == code ) {
            code = Patient.AdherenceCode.RECEIVED.getCode();
            adherenceView.findViewById(R.id.tvExclamation).setVisibility(View.VISIBLE);
        }
        if(Patient.AdherenceCode.TFN_REPEAT_RECEIVED_UNSURE.getCode() == code) {
            code = Patient.AdherenceCode.RECEIVED_UNSURE.getCode();
            adherenceView.findViewById(R.id.tvExclamation).setVisibility(View.VISIBLE);
        }
        adherenceView.setBackground(new Colors(getContext()).getAdherenceBackground(Patient.AdherenceCode.fromChar(code)));
        layoutMiniCalendar.addView(adherenceView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_basics_details;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load passes false, so no progress dialog is used and the shimmer alone marks
        // loading.
        loadPatient(false);
        updateNavButtons();

        btnViewDetails.setOnClickListener(v -> {
            // When getParentFragment() is non-null it is cast to BottomSheetActivity and its sheet
            // is closed before the full details screen opens.
            if (getParentFragment() != null) {
                ((BottomSheetActivity) getParentFragment()).dismiss();
            }
            startActivity(PatientDetailsActivity.createIntent(getContext(), patientId));
        });

        callButton.setOnClickListener((v) -> callPatient());

        previewPrev.setOnClickListener((v) -> movePatient(false));

        previewNext.setOnClickListener((v) -> movePatient(true));
    }

    /**
     * Records a "Call" tracking event, then hands the patient and the deployment config to the
     * call dialog; it reads the patient field, which is set only once a load has finished.
     */
    public void callPatient() {
        matomoHelper.trackDimensionEvent("/PatientPreview",
                MatomoHelper.CustomDimension.ACTION, "Call" );
        Util.showPhoneCallDialog(getActivity(),
                patient, matomoHelper, userManager.getUser().getDeploymentConfig());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments come from newInstance; indexOf gives -1 if the id is not in the list, and the
        // first position if the id occurs more than once.
        if (getArguments() != null) {
            patientId = getArguments().getInt("PATIENT_ID");
            patientIds = getArguments().getIntegerArrayList("ID_LIST");
            currentIndex = patientIds.indexOf(patientId);
        }
        // Injection happens here, before onViewCreated, because loadPatient needs dataManager and
        // the table code needs userManager.
        getComponent().inject(this);
        initLabelMap();
    }

    /**
     * Packs the starting id and the full id list into the bundle that onCreate reads back under
     * the same keys.
     */
    public static BasicsDetailsFragment newInstance(int patientId, ArrayList<Integer> patientIds) {
        BasicsDetailsFragment basicsDetailsFragment = new BasicsDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("PATIENT_ID", patientId);
        args.putIntegerArrayList("ID_LIST", patientIds);
        basicsDetailsFragment.setArguments(args);
        return basicsDetailsFragment;
    }

    /**
     * Hides the details, starts the shimmer and builds a retried, cached fetch for the current
     * patientId. The previous subscription is disposed before the new one starts, so after quick
     * navigation a late reply for the previous patient cannot overwrite the one now shown. The
     * flag goes to dataManager and also makes onPatientLoaded dismiss progressDialog.
     */
    public void loadPatient(boolean showProgressDialog) {
        basicDetailsLayout.setVisibility(View.GONE);
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        patientObservable = dataManager
                .getPatientWithRefresh(patientId, showProgressDialog)
                .retryWhen(this::handleLoadError)
                .cache();
        if (patientDisposable != null) patientDisposable.dispose();
        patientDisposable = patientObservable
                .subscribe((Patient mPatient) -> onPatientLoaded(showProgressDialog, mPatient), Util::reportError);
    }

    /**
     * Handler for retryWhen: each error is mapped through handleError; when that source emits, the
     * fetch is subscribed again, and when it errors or completes, retrying stops and the final
     * error reaches Util::reportError.
     */
    private ObservableSource<?> handleLoadError(Observable<Throwable> observable) {
        return observable.flatMap(this::handleError);
    }

    private void onPatientLoaded(boolean showProgressDialog, Patient mPatient) {
        patient = mPatient;
        showPatientDetails();
        if (showProgressDialog) progressDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Disposed before the views go away, so onPatientLoaded cannot run against a view
        // hierarchy that is being destroyed.
        if (patientDisposable != null) patientDisposable.dispose();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers the phone permission request started from the call dialog, passing on the same
        // patient and config that callPatient uses.
        if(requestCode == Util.phonePermissionRequestCode) {
            Util.handlePhonePermissionResult(getActivity(), matomoHelper, permissions, grantResults, patient, userManager.getUser().getDeploymentConfig());
        }
    }

    /**
     * The pair holds a zero-based index and the number, and the label counts from one, so index 0
     * is shown as "secondary phone 1". The number gets the deployment's prefix handling, and the "
     * ( owner )" suffix is added only when the owner is non-null and found in labelMap.
     */
    private void addSecondaryPhoneRow(LayoutInflater inflater, IntPair<Patient.PhoneNumber> type) {
        table.addView(
            createInfoRow(
                inflater,
                getResources().getString(R.string.patient_basic_info_fragment_secondary_phone)
                         + " " + (type.getFirst() + 1),
                DeploymentCode.prependZeroIfNeeded(
                    userManager.getDeploymentCode(),
                    type.getSecond().getPhoneNumber()
                    ) + (
                    type.getSecond().getOwner() != null && labelMap.get(type.getSecond().getOwner()) != null
                    ? " ( " + labelMap.get(type.getSecond().getOwner()) + " )"
                    : ""))
        );
    }

    /**
     * Keys are the raw strings stored on the patient; the last four entries map to fixed English
     * text rather than to string resources.
     */
    private void initLabelMap() {
        labelMap = new HashMap<>();
        labelMap.put("DR-TB", getString(R.string._dr_tb));
        labelMap.put("DS-TB", getString(R.string._ds_tb));
        labelMap.put("Male", getString(R.string._male));
        labelMap.put("Female", getString(R.string._female));
        labelMap.put("Patient", getString(R.string._patient));
        labelMap.put("Family", getString(R.string._family));
        labelMap.put("Treatment Supporter", getString(R.string.fragment_add_phone_numbers_treatment_supporter));
        labelMap.put("Other", getString(R.string._other));
        labelMap.put("Spouse", "Spouse");
        labelMap.put("Child", "Child");
        labelMap.put("Friend", "Friend");
        labelMap.put("Neighbor", "Neighbor");
    }

    /**
     * Steps one place in the list; the arrow that would leave the list is disabled by
     * updateNavButtons. currentIndex is found again with indexOf, so with duplicate ids it lands
     * on the first occurrence.
     */
    private void movePatient(boolean isNext) {
        if (isNext)
            patientId = patientIds.get(currentIndex + 1);
        else
            patientId = patientIds.get(currentIndex - 1);
        currentIndex = patientIds.indexOf(patientId);
        loadPatient(false);
        updateNavButtons();
    }

    /**
     * With three ids at index 0, previous is disabled and next is enabled; with a single id, both
     * are disabled.
     */
    private void updateNavButtons() {
        if (currentIndex == 0)
            setNavButtonState(previewPrev, false);
        else
            setNavButtonState(previewPrev, true);
        if (currentIndex == (patientIds.size() - 1))
            setNavButtonState(previewNext, false);
        else
            setNavButtonState(previewNext, true);
    }

    /**
     * The enabled flag switches the drawable, the enabled state and the clickable state together.
     */
    private void setNavButtonState(ImageButton button, boolean mode) {
        if (mode) {
            button.setBackground(getResources().getDrawable(R.drawable.round_button));
            button.setEnabled(true);
            button.setClickable(true);
        } else {
            button.setBackground(getResources().getDrawable(R.drawable.round_button_gray));
            button.setEnabled(false);
            button.setClickable(false);
        }

    }

    private void showPatientDetails() {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        basicDetailsLayout.setVisibility(View.VISIBLE);
        // The strip is cleared because it is rebuilt on every load; without this, cells from
        // earlier patients would pile up.
        layoutMiniCalendar.removeAllViews();
        // Calling needs a primary number, so the button is disabled when the patient has none.
        callButton.setEnabled(patient.getPrimaryPhone() != null);
        populateDetailsTable();

        // Keeps only the last 14 codes and then cleans them; if nothing is left, the whole
        // calendar is hidden and no counts are shown.
        String cleanedAdherenceString = StringUtil.lastChars(patient.getAdherenceString(), 14);
        cleanedAdherenceString = StringUtil.clean(cleanedAdherenceString);

        if (StringUtil.isEmptyString(cleanedAdherenceString)) {
            miniCalendarContainer.setVisibility(View.GONE);
            return;
        }

        miniCalendarContainer.setVisibility(View.VISIBLE);
        // The total is the number of cleaned days, for example 10 when only ten codes remain.
        tvTotalAdherence.setText(String.valueOf(cleanedAdherenceString.length()));

        //pad the string with quiet adherence codes if needed
        for(int i=0; i < (14 - cleanedAdherenceString.length()); i++) {
            // Pads on the left with quiet cells, so ten real codes give four quiet cells followed
            // by the ten days, filling the strip to 14.
            addAdherenceCell(Patient.AdherenceCode.QUIET.getCode());
        }

        // Counts days whose code passes Util.isCalledAdherenceCode; the label is rewritten on each
        // pass and ends holding the final count.
        int totDoses = 0;
        for (int i = 0; i < cleanedAdherenceString.length(); i++) {
            addAdherenceCell(cleanedAdherenceString.charAt(i));
            if(Util.isCalledAdherenceCode(cleanedAdherenceString.charAt(i)))
                totDoses++ ;
            tvDoseTaken.setText(String.valueOf(totDoses));
        }
    }

    /**
     * Clears the table and fills it again in a fixed order: heading, name, id, enrollment date,
     * address (left out for the PHL deployment), phones, gender, age, tags, location rows, ART
     * rows, TB or HIV fields, and treatment start. It also sets the activity title to the
     * patient's name.
     */
    private void populateDetailsTable() {
        table.removeAllViews();
        getActivity().setTitle(patient.getName());
        String format = "";
        LayoutInflater inflater = LayoutInflater.from(getContext());
        table.addView(createHeadingRow(inflater, getResources().getString(R.string.manifest_patient_details)));
        table.addView(createInfoRow(inflater, getResources().getString(R.string.name), patient.getName()));
        table.addView(createInfoRow(inflater, getResources().getString(R.string.patient_id_app), Integer.toString(patient.getId())));
        table.addView(createInfoRow(inflater, getResources().getString(R.string.patient_basic_info_fragment_enrollment_date),
                dateFormat.format(patient.getEnrollmentDate())));
        if (!userManager.isDeploymentIn(DeploymentCode.PHL))
            table.addView(createInfoRow(inflater, getResources().getString(R.string._address), patient.getAddress()));
        table.addView(createInfoRow(inflater, getResources().getString(R.string._primary_phone),
                DeploymentCode.prependZeroIfNeeded(
                    userManager.getDeploymentCode(),
                    patient.getPrimaryPhone()
                        ) + (
                        patient.getPhoneOwnerByIndex(0) != null && labelMap.get(patient.getPhoneOwnerByIndex(0)) != null
                        ? " ( " + labelMap.get(patient.getPhoneOwnerByIndex(0)) + " )"
                        : "")));

        Stream.of(patient.getSecondaryPhones())
            .indexed()
            .forEach(x -> addSecondaryPhoneRow(inflater, x));

        table.addView(createInfoRow(inflater, getResources().getString(R.string._gender), labelMap.get(patient.getGender())));


        // An age of zero or below is shown as "Unknown".
        table.addView(createInfoRow(inflater, getResources().getString(R.string._age),
                patient.getAge() > 0 ? Integer.toString(patient.getAge()) : "Unknown"));

        table.addView(createInfoRow(inflater, getResources().getString(R.string.current_tags),
        patient.getCurrentTags()));
        Hierarchy userHierarchy = userManager.getUser().getHierarchy();
        Hierarchy patientHierarchy = patient.getResidenceHierarchy();
        Hierarchy initiationHierarchy = patient.getInitiationHierarchy();

        // start at the first level where the patient's residence differs from the user's hierarchy
        int divLevel = userHierarchy.getLevel() + 1;
        for (int i = 2; i < divLevel; i++) {
            if (userHierarchy.getLevelId(i) != patientHierarchy.getLevelId(i)) {
                divLevel = i;
                break;
            }
        }

        // Adds a row for each level from divLevel to 5 that the patient's hierarchy reaches; for
        // example, divLevel 4 with a patient at level 5 gives rows for levels 4 and 5.
        for (int levelIndex = divLevel; levelIndex <= 5; levelIndex++) {
            if (patientHierarchy.getLevel() >= levelIndex)
                table.addView(createInfoRow(inflater, patientHierarchy.getLevelDisplayType(levelIndex), patientHierarchy.getLevelName(levelIndex)));
        }

        // A residence that still has child levels gets a "Not selected" row, labelled with the
        // default display type of the next level for the deployment.
        if (patientHierarchy.isHasChildren()) {
            table.addView(createInfoRow(inflater, Hierarchy.getDefaultDisplayTypeAtLevel(userManager.getUser()
                    .getDeploymentConfig().getDeploymentCode(),
                    patientHierarchy.getLevel() + 1), "Not selected"));
        }
        // For ART patients seen by a non-ART user, levels 2 and 3 of the initiation hierarchy that
        // differ from the user's are listed, labelled with the residence display type, and an "ART
        // Center" row always follows.
        if(patient.isArt() && !userHierarchy.isType(Hierarchy.Type.ART)) {
            for (int levelIndex = 2; levelIndex <= 3; levelIndex++) {
                if (initiationHierarchy.getLevelId(levelIndex) != userHierarchy.getLevelId(levelIndex)) {
                    String name = patient.getInitiationHierarchy().getLevelName(levelIndex);
                    table.addView(createInfoRow(inflater,"ART " + patientHierarchy.getLevelDisplayType(levelIndex), name));
                }
            }
            {
                table.addView(createInfoRow(inflater, "ART Center", patient.getInitiationHierarchy().getName()));
            }
        }

        // Users without HIV access see the TB fields, and the TB number is also hidden from
        // ART-type users; HIV users see ART and pre-ART numbers from the two external ids, with a
        // dash when empty.
        if (!userManager.getUser().isAccessTypeHIV()) {

            table.addView(createInfoRow(inflater, getResources().getString(R.string._weight_band),
                    patient.getWeightBand() == 0 ? getResources().getString(R.string._unknown) : Integer.toString(patient.getWeightBand()) + " per day"));
            table.addView(createInfoRow(inflater, getResources().getString(R.string._tb_category),
                    labelMap.get(patient.getTbCategory()) == null ?
                            StringUtil.dashIfEmpty(patient.getTbCategory()) : labelMap.get(patient.getTbCategory())));
            table.addView(createInfoRow(inflater, getResources().getString(R.string.patient_basic_info_fragment_end_date),
                    dateFormat.format(patient.getEndDate())));
            if (!userManager.getUser().isArtType())
                table.addView(createInfoRow(inflater, getResources().getString(R.string.patient_basic_info_fragment_tb_number),
                        !StringUtil.isEmptyString(patient.getExternalId1()) ? patient.getExternalId1() : format));
        } else {

            table.addView(createInfoRow(inflater, "ART Number",
                    StringUtil.dashIfEmpty(patient.getExternalId1())));

            table.addView(createInfoRow(inflater, "PRE-ART Number",
                    StringUtil.dashIfEmpty(patient.getExternalId2())));
        }

        // A missing treatment start date is shown as "N/A" rather than being formatted.
        table.addView(createInfoRow(inflater, getResources().getString(R.string.patient_basic_info_fragment_treatment_start),
                patient.getTbTreatmentStartDate() == null ? "N/A" : dateFormat.format(patient.getTbTreatmentStartDate())));
    }
}
