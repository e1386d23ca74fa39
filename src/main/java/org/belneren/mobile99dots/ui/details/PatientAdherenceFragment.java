/*
 * Shows one patient's adherence calendar and lets the user add or remove manual and missed doses
 * on chosen dates. onCreate reads the patient id and builds a cached patient request that retries
 * on error; onViewCreated subscribes to it, and onPatientLoaded stores the patient, shows the
 * calendar and sets the button visibility. A dose button sets editMode and enables the shared
 * DateSelectListener for the dates that mode allows. Taps toggle selections, confirm opens a
 * comment dialog, and the comment starts submitEditDoses. On success the calendar is rebuilt and
 * cancelEditDoses returns editMode to NOT_EDITING and restores the buttons.
 */
package org.belneren.mobile99dots.ui.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Stream;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.EditDosesResponse;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Colors;
import org.belneren.mobile99dots.utils.TabAccessUtility;
import org.belneren.mobile99dots.utils.Util;
import org.joda.time.LocalDate;

public class PatientAdherenceFragment extends BaseFragment {

    /**
     * Shared d/M/yyyy formatter. It lists the selected dates in the confirm dialog and compares
     * the end date by calendar day in buildDateDrawables.
     */
    private static final SimpleDateFormat DAY_MONTH_YEAR_FORMAT = new SimpleDateFormat("d/M/yyyy");
    private int patientId;
    /**
     * Read from the "isAlteredDosesLimitSet" argument, which newInstance never puts, so it stays
     * false unless a caller adds that key; when true, each new listener caps selections at 60
     * dates.
     */
    private boolean alteredDosesLimitSet;

    /**
     * Null until onPatientLoaded runs. refreshCalendar reads this field rather than a parameter,
     * and editManualDoses returns early while it is null.
     */
    private Patient patient;

    @Inject
    DataManager dataManager;
    @Inject
    UserManager userManager;
    @Inject
    PatientRepository patientRepository;
    @Inject
    MatomoHelper matomoHelper;

    @BindView(R.id.content)
    LinearLayout content;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Built once in onCreate with cache(), so a later subscribe in onViewCreated on the same
     * instance replays the loaded patient instead of fetching again.
     */
    private Observable<Patient> patientObservable;

    /**
     * Created in showCalendar only when the user may view the adherence tab. refreshCalendar
     * dereferences it, so it must be set before that method is called.
     */
    private CaldroidFragment calendarFragment;

    @BindView(R.id.manual_dose_buttons)
    View manualDoseButtons;

    @BindView(R.id.missed_dose_buttons)
    View missedDoseButtons;

    @BindView(R.id.missed_dose_add_button)
    View missedDoseAddButton;

    @BindView(R.id.medication_dose_add_button)
    View manualDoseAddButton;

    @BindView(R.id.missed_dose_remove_button)
    View missedDoseRemoveButton;

    @BindView(R.id.medication_dose_remove_button)
    View manualDoseRemoveButton;

    @BindView(R.id.add_remove_buttons)
    View confirmCancelButtons;

    @BindView(R.id.help_text)
    TextView helpText;

    /**
     * Any value other than the four add/remove modes makes confirmEditManualDoses and
     * submitEditDoses fall back to cancelEditDoses.
     */
    private EditMode editMode = EditMode.NOT_EDITING;

    /**
     * Replaced by a new, disabled listener on every refreshCalendar while the fragment is added,
     * so a selection in progress does not survive a refresh.
     */
    private DateSelectListener dateSelectListener;

    /**
     * Kept from onAttach for the review prompt shown after manual doses are added.
     */
    private Context context;

    @Inject
    Colors colors;

    /**
     * Maps each dated adherence code to a calendar background. The enrollment date gets the plain
     * adherence drawable, or the layered variant when a MERM heartbeat was missed. For an
     * OFF_TREATMENT or DIAGNOSED_OUTCOME_ASSIGNED patient, the end-date day gets
     * getAdherenceDrawable with its flag true. Any other date gets a cross on a missed heartbeat,
     * or else the normal background. Today then gets a tinted outline on top.
     */
    private Map<Date, Drawable> buildDateDrawables(Patient patient) {
        Map<Date, Patient.AdherenceCode> adherenceCodeMap = patient.getAdherenceCodeMap();
        Map<Date, Drawable> drawables = new HashMap<>();

        for (Map.Entry<Date, Patient.AdherenceCode> date: adherenceCodeMap.entrySet()) {
            // Uses exact Date equality, so the time part must match the map key. This branch is
            // checked first and wins if the enrollment date is also the end date.
            if(date.getKey().equals(patient.getEnrollmentDate())) {
                if(patient.hasMissedMermHeartbeat(date.getKey())) {
                    drawables.put(date.getKey(), colors.getAdherenceLayers(date.getValue(), false));
                } else {
                    drawables.put(date.getKey(), colors.getAdherenceDrawable(date.getValue(), false));
                }
            } else if((patient.getStage() == Patient.Stage.OFF_TREATMENT
                    || patient.getStage() == Patient.Stage.DIAGNOSED_OUTCOME_ASSIGNED)
                    && DAY_MONTH_YEAR_FORMAT.format(date.getKey())
                    .equals(DAY_MONTH_YEAR_FORMAT.format(patient.getEndDate()))) {
                // End dates are compared as d/M/yyyy strings, so two timestamps on the same day at
                // different hours still match.
                drawables.put(date.getKey(),
                        colors.getAdherenceDrawable(date.getValue(), true));
            } else {
                if(patient.hasMissedMermHeartbeat(date.getKey())) {
                    drawables.put(date.getKey(), colors.getCrossDrawable(date.getValue()));
                } else {
                    drawables.put(date.getKey(), colors.getAdherenceBackground(date.getValue()));
                }
            }
        }

        // LocalDate.now().toDate() is midnight today in the default zone. The existing drawable is
        // layered under the outline only when a map key equals that instant; otherwise today gets
        // the outline alone.
        Date date = LocalDate.now().toDate();
        Drawable outlineDrawable = ContextCompat.getDrawable(
                getContext(),
                R.drawable.inner_border_white);
        // MULTIPLY with the error color tints the white inner border.
        outlineDrawable.setColorFilter(
                ContextCompat.getColor(getContext(), R.color.error_color),
                PorterDuff.Mode.MULTIPLY);
        if (drawables.containsKey(date)) {
            // The outline is the top layer, so today's adherence background stays visible beneath
            // it.
            drawables.put(date, new LayerDrawable(
                    new Drawable[] {drawables.get(date), outlineDrawable}));
        } else {
            drawables.put(date, outlineDrawable);
        }
        return drawables;
    }

    /**
     * Opens Caldroid on the month and year of the adherence end date and limits it to the range
     * from enrollment to the adherence end.
     */
    private void showCalendar(Patient patient) {
        Bundle args = new Bundle();
        final SimpleDateFormat calendarFormat = new SimpleDateFormat("yyyy-MM-dd");
        final Calendar calendar = Calendar.getInstance();
        // Joda's month-of-year runs from 1 to 12.
        args.putInt("month", new LocalDate(patient.getAdherenceEndDate()).getMonthOfYear());
        args.putInt("year", new LocalDate(patient.getAdherenceEndDate()).getYear());
        args.putBoolean("sixWeeksInCalendar", false);
        // minDate and maxDate go in as yyyy-MM-dd strings and bound the calendar from the
        // enrollment date through the adherence end date.
        args.putString("minDate", calendarFormat.format(patient.getEnrollmentDate()));
        args.putString("maxDate", calendarFormat.format(patient.getAdherenceEndDate()));
        calendarFragment = new CaldroidFragment();
        calendarFragment.setArguments(args);
        // Runs before the commit, so backgrounds and the listener are set before the fragment is
        // shown. It reads this.patient, which onPatientLoaded assigns before calling here.
        refreshCalendar();
        getChildFragmentManager().beginTransaction().replace(R.id.calendar_fragment, calendarFragment).commit();
    }

    /**
     * Dialog input callback: the typed comment goes to submitEditDoses as its sideEffect argument.
     */
    private void onCommentEntered(MaterialDialog dialog,  CharSequence input) {
        submitEditDoses(input.toString());
    }

    /**
     * Used by retryWhen: each upstream error is mapped through handleError. If that observable
     * emits, getPatient is subscribed again; if it errors or completes, the patient stream ends
     * the same way.
     */
    private ObservableSource retryOnError(Observable patientObservable) throws Throwable {
        return patientObservable.flatMap((Function<Throwable, Observable>) e -> handleError(e));
    }

    private void onPatientLoaded(Patient patient) throws Throwable {
        this.patient = patient;
        // Access is checked on the repository's copy of the patient for patientId, not on the
        // object just loaded.
        boolean canViewAdherences = TabAccessUtility.canView(
                patientRepository.getPatient(patientId), TabAccessUtility.ADHERENCE_TAB);

        // When skipped, calendarFragment and dateSelectListener stay null, and editManualDoses
        // then returns at once.
        if (canViewAdherences) {
            showCalendar(patient);
        }
        progressBar.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);

        // View-only users see neither button group; both checks read the same flag.
        if (userManager.getUser().isViewOnly()) {
            missedDoseButtons.setVisibility(View.GONE);
        } else {
            missedDoseButtons.setVisibility(View.VISIBLE);
        }

        if (userManager.getUser().isViewOnly()) {
            manualDoseButtons.setVisibility(View.GONE);
        } else {
            manualDoseButtons.setVisibility(View.VISIBLE);
        }

        // Runs last, so the deployment rule can override the VISIBLE set just above.
        updateManualDoseVisibility();
    }

    /**
     * Order matters. The analytics call reads editMode and the selected-date count before
     * refreshCalendar installs a new empty listener and before cancelEditDoses resets editMode to
     * NOT_EDITING.
     */
    private void onEditDosesSuccess(MaterialDialog dialog, EditDosesResponse editDosesResponse)
            throws Throwable {
        matomoHelper.trackEditManualDoses(
                patientId,
                getEditModeMessage(editMode),
                dateSelectListener.getSelectedDates().size());
        refreshCalendar();
        dialog.dismiss();
        // The review prompt appears only after manual doses are added, and only when the user's
        // userReviewToggle is set.
        if (editMode == EditMode.ADD_MANUAL_DOSES && userManager.getUser().userReviewToggle){
            Util.showReviewPrompt(context,Util.getAskForHelpUrl(context),matomoHelper);
        }
        cancelEditDoses();
    }

    /**
     * Leaves editMode and the selection in place so the user can confirm again. The toast is
     * skipped when the fragment is not added, where getContext would give null.
     */
    private void onEditDosesError(MaterialDialog dialog, Throwable throwable)
            throws Throwable {
        if (isAdded()) {
            new EWToast(getContext()).showMessage(
                    getString(R.string._unable_to_mark_doses), Toast.LENGTH_LONG);
        }
        Util.reportError(throwable);
        dialog.dismiss();
    }

    /**
     * Only "PatientId" goes into the arguments; onCreate reads it back.
     */
    public static PatientAdherenceFragment newInstance(int patientId) {
        PatientAdherenceFragment patientAdherenceFragment = new PatientAdherenceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PatientId", patientId);
        patientAdherenceFragment.setArguments(bundle);
        return patientAdherenceFragment;
    }

    /**
     * Hides the manual dose buttons for a UGA deployment user who is not at UGA_FACILITY level. It
     * never makes them visible, so callers set VISIBLE first when needed.
     */
    private void updateManualDoseVisibility() {
        if (userManager.isDeploymentIn(DeploymentCode.UGA)
                && !userManager.isDeploymentAtLevel(DeploymentCode.UGA, Hierarchy.Type.UGA_FACILITY)) {
            manualDoseButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the selected dates, sorted ascending, to editDoses for manual modes or to
     * editMissedDoses for missed modes. The boolean is true for the ADD_ modes and false for the
     * REMOVE_ modes, and the adherence code string names the kind of dose.
     */
    private void submitEditDoses(String sideEffect){
        if (editMode != EditMode.ADD_MANUAL_DOSES
                && editMode != EditMode.REMOVE_MANUAL_DOSES
                && editMode != EditMode.REMOVE_MISSED_DOSES
                && editMode != EditMode.ADD_MISSED_DOSES) {
            // Not in an edit manual doses mode, so just cancel
            cancelEditDoses();
            return;
        }
        String editModeMessage = getEditModeMessage(editMode);

        // A non-cancelable, indeterminate progress dialog; both result handlers dismiss it.
        MaterialDialog dialog = new MaterialDialog.Builder(requireContext())
                .title(editModeMessage)
                .content(getString(R.string._please_wait) + "...")
                .progress(true, 0)
                .cancelable(false)
                .show();

        Observable<EditDosesResponse> editDosesObservable =
                isManualMode(editMode) ?
                        dataManager.editDoses(
                                patientId,
                                editMode == EditMode.ADD_MANUAL_DOSES,
                                Stream.of(dateSelectListener.getSelectedDates())
                                        .sorted()
                                        .toList(),
                                sideEffect,
                                Patient.AdherenceCode.MANUAL.toString()) :
                        dataManager.editMissedDoses(
                                patientId,
                                editMode == EditMode.ADD_MISSED_DOSES,
                                Stream.of(dateSelectListener.getSelectedDates())
                                        .sorted()
                                        .toList(),
                                sideEffect,
                                Patient.AdherenceCode.MISSED.toString());

        // The subscription is kept in the inherited disposable field.
        disposable = editDosesObservable
                .subscribe(
                        editDosesResponse -> onEditDosesSuccess(dialog, editDosesResponse),
                        throwable -> onEditDosesError(dialog, throwable));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_patient_adherence;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Replays the cached patient if it has already loaded; errors that get past the retry go
        // to Util.reportError.
        patientObservable.subscribe(
                this::onPatientLoaded,
                Util::reportError);
    }

    /**
     * Gives the prefix for the confirm dialog's list of dates; NOT_EDITING gives an empty string.
     */
    String getEditModeTitle(EditMode editMode) {
        switch(editMode) {
            case REMOVE_MANUAL_DOSES: {
                return getString(R.string._removing_manual_doses_for_dates);
            }
            case ADD_MANUAL_DOSES: {
                return getString(R.string.adding_manual_doses_for_dates);
            }
            case ADD_MISSED_DOSES: {
                return getString(R.string.adding_missed_doses_for_dates);
            }
            case REMOVE_MISSED_DOSES: {
                return getString(R.string._removing_missed_doses_for_dates);
            }
            default:
                return "";
        }
    }

    /**
     * Used as the progress dialog title and as the analytics label. The two missed-dose messages
     * are fixed English text rather than string resources.
     */
    String getEditModeMessage(EditMode editMode) {
        switch(editMode) {
            case REMOVE_MANUAL_DOSES: {
                return getString(R.string._removing_manual_doses);
            }
            case ADD_MANUAL_DOSES: {
                return getString(R.string.adding_manual_doses);
            }
            case ADD_MISSED_DOSES:
                return "Adding Missed Doses";
            case REMOVE_MISSED_DOSES:
                return "Removing Missed Doses";
            default:
                return "";
        }
    }

    /**
     * Chooses between the manual and missed endpoints in submitEditDoses.
     */
    boolean isManualMode(EditMode editMode){
        return editMode == EditMode.ADD_MANUAL_DOSES
                || editMode == EditMode.REMOVE_MANUAL_DOSES;
    }

    /**
     * Rebuilds every date background from this.patient and installs a fresh DateSelectListener, so
     * patient and calendarFragment must already be set. Any selection in progress is lost, because
     * the new listener starts empty and disabled.
     */
    public void refreshCalendar() {
        // Set custom backgrounds for the patient's dates
        Map<Date, Drawable> drawables = buildDateDrawables(patient);
        calendarFragment.setBackgroundDrawableForDates(drawables);
        // Create a listener for the calendar
        if(isAdded()) {
            dateSelectListener = new DateSelectListener(
                    calendarFragment,
                    ContextCompat.getDrawable(getContext(), R.drawable.inner_border),
                    drawables,
                    alteredDosesLimitSet
            );
        }
        calendarFragment.setCaldroidListener(dateSelectListener);
        calendarFragment.refreshView();
    }

    /**
     * Tracks the dates the user taps during an edit and draws each one with the selected border
     * over its original background.
     */
    private static class DateSelectListener extends CaldroidListener {
        private boolean enabled;
        /**
         * Null lets every date through this filter. editManualDoses sets it for each mode, and
         * cancel does not clear it, since a disabled listener already ignores taps.
         */
        private Set<Date> enabledDates;
        private Set<Date> selectedDates;
        private Set<Date> disabledDates;
        private CaldroidFragment calendar;
        private Drawable selectedDrawable;
        /**
         * The backgrounds from buildDateDrawables, used to restore one date on deselect and the
         * whole calendar on reset.
         */
        private Map<Date, Drawable> originalDrawables;
        private boolean limitDoses;
        DateSelectListener(
                CaldroidFragment calendar,
                Drawable selectedDrawable,
                Map<Date, Drawable> originalDrawables,
                boolean limitDoses) {
            this.selectedDrawable = selectedDrawable;
            this.calendar = calendar;
            this.enabled = false;
            // A TreeSet keeps the dates unique and in ascending order.
            this.selectedDates = new TreeSet<>();
            this.originalDrawables = originalDrawables;
            this.limitDoses = limitDoses;
        }

        /**
         * A tap on an allowed date toggles it. With limitDoses the check runs before adding, so at
         * most 60 dates can be selected: with 60 chosen, a 61st tap is refused, that date's
         * background is reset to its original, and a toast names the limit.
         */
        @Override
        public void onSelectDate(final Date date, View view) {
            if(!enabled)
                return;
            if(enabledDates != null && !enabledDates.contains(date))
                return;
            if(disabledDates != null && disabledDates.contains(date))
                return;

            if(selectedDates.contains(date)) {
                deselectDate(date);
            } else {
                if (limitDoses && selectedDates.size() >= 60) {
                    deselectDate(date);
                    new EWToast(calendar.getContext()).showMessage(String.format("Cannot select more than %d doses",
                            60), Toast.LENGTH_SHORT);
                } else {
                    selectDate(date);
                }
            }
        }

        /**
         * Restores every date's original background and empties the selection; cancelEditDoses
         * calls it.
         */
        public void resetCalendar() {
            calendar.setBackgroundDrawableForDates(originalDrawables);
            calendar.refreshView();
            selectedDates.clear();
        }

        public void deselectDate(Date date) {
            selectedDates.remove(date);
            calendar.setBackgroundDrawableForDate(originalDrawables.get(date), date);
            calendar.refreshView();
        }

        /**
         * Returns the live set, not a copy; callers sort it through Stream before using it.
         */
        public Set<Date> getSelectedDates() {
            return selectedDates;
        }

        /**
         * The selected border is the top layer, so the original adherence background still shows
         * beneath it.
         */
        public void selectDate(Date date) {
            selectedDates.add(date);
            calendar.setBackgroundDrawableForDate(new LayerDrawable(
                    new Drawable[]{originalDrawables.get(date), selectedDrawable}), date);
            calendar.refreshView();

        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setEnabledDates(Set<Date> dates) {
            this.enabledDates = dates;
        }
    }

    /**
     * Bound to the cancel button, and also called after a successful submit or when confirm or
     * submit run outside an edit mode. The views are null-checked because this can run after the
     * view bindings are cleared.
     */
    @OnClick(R.id.cancel_button)
    protected void cancelEditDoses() {
        dateSelectListener.setEnabled(false);
        dateSelectListener.resetCalendar();
        editMode = EditMode.NOT_EDITING;
        if (manualDoseButtons != null) {
            manualDoseButtons.setVisibility(View.VISIBLE);
            updateManualDoseVisibility();
        }
        if (missedDoseButtons != null) {
            // Users with HIV access always get the missed dose buttons back; other users get them
            // only when they are not view-only.
            if (userManager.getUser().isAccessTypeHIV()) {
                missedDoseButtons.setVisibility(View.VISIBLE);
            } else {
                missedDoseButtons.setVisibility(userManager.getUser().isViewOnly() ?
                        View.GONE : View.VISIBLE);
            }
        }
        if (confirmCancelButtons != null) {
            confirmCancelButtons.setVisibility(View.GONE);
        }
    }

    /**
     * When nothing is selected, this asks for at least one date. Otherwise it shows the sorted
     * d/M/yyyy dates with a comment field, and the input callback submits when the user confirms.
     */
    @OnClick(R.id.confirm_button)
    protected void confirmEditManualDoses() {
        if (editMode != EditMode.ADD_MANUAL_DOSES
                && editMode != EditMode.REMOVE_MANUAL_DOSES
                && editMode != EditMode.REMOVE_MISSED_DOSES
                && editMode != EditMode.ADD_MISSED_DOSES) {
            // Not in an edit manual doses mode, so just cancel
            cancelEditDoses();
            return;
        }

        if(dateSelectListener.getSelectedDates().isEmpty()) {
            new MaterialDialog.Builder(this.requireContext())
                    .content(R.string.patient_adherence_select_one_at_least)
                    .positiveText(R.string._OK)
                    .show();
            return;
        }

        String message = getEditModeTitle(editMode) + ": "
                + TextUtils.join(", ", Stream.of(dateSelectListener.getSelectedDates())
                .sorted()
                .map(DAY_MONTH_YEAR_FORMAT::format)
                .toList());

        MaterialDialog dialog = new MaterialDialog.Builder(this.requireContext())
                .title(R.string.patient_adherence_confirm_changes)
                .content(message)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.patient_adherence_additional_comments), "",
                        this::onCommentEntered)
                .positiveText(R.string._confirm)
                .negativeText(R.string.cancel)
                .show();

        // Applied after show(), turning the single-line input into a three-line comment box.
        dialog.getInputEditText().setSingleLine(false);
        dialog.getInputEditText().setLines(3);
    }

    /**
     * NOT_EDITING is the resting state; each other value pairs an add or remove action with the
     * manual or missed kind of dose.
     */
    private enum EditMode {
        NOT_EDITING,
        REMOVE_MANUAL_DOSES,
        ADD_MANUAL_DOSES,
        REMOVE_MISSED_DOSES,
        ADD_MISSED_DOSES
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, patientId stays 0 and the 60-date limit stays off.
        if (getArguments() != null) {
            patientId = getArguments().getInt("PatientId");
            alteredDosesLimitSet = getArguments().getBoolean("isAlteredDosesLimitSet");
        }
        // Injection must come before the next block, which uses dataManager.
        getComponent().inject(this);

        // The null check keeps an existing request if onCreate runs again on this instance.
        if (patientObservable == null) {
            patientObservable = this.dataManager.getPatient(patientId)
                    .retryWhen(this::retryOnError)
                    .cache();
        }
    }

    /**
     * Shared handler for the four add/remove buttons, told apart by view id. Adding manual or
     * missed doses allows dates coded NO_INFO or RECEIVED_UNSURE; removing manual doses allows
     * MANUAL dates, and removing missed doses allows MISSED dates. Afterwards both button groups
     * hide and the confirm/cancel group shows.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.missed_dose_add_button, R.id.medication_dose_add_button,
    R.id.missed_dose_remove_button, R.id.medication_dose_remove_button})
    protected void editManualDoses(Button button) {
        // Nothing happens until the patient is loaded and the calendar listener exists.
        if (this.patient == null
            || this.dateSelectListener == null)
            return;
        this.dateSelectListener.setEnabled(true);

        switch (button.getId()) {
            case R.id.medication_dose_add_button: {
                this.dateSelectListener.setEnabledDates(
                        this.patient.getDatesWithAdherenceCodes(Arrays.asList(
                                Patient.AdherenceCode.NO_INFO,
                                Patient.AdherenceCode.RECEIVED_UNSURE)));
                this.helpText.setText(R.string.patient_adherence_manual_dose_to_add);
                editMode = EditMode.ADD_MANUAL_DOSES;
                break;
            }
            case R.id.medication_dose_remove_button:
                this.dateSelectListener.setEnabledDates(
                        this.patient.getDatesWithAdherenceCodes(Arrays.asList(
                                Patient.AdherenceCode.MANUAL)));
                this.helpText.setText(R.string.patient_adherence_select_manual_dose_to_remove);
                editMode = EditMode.REMOVE_MANUAL_DOSES;
                break;
            case R.id.missed_dose_remove_button:
                this.dateSelectListener.setEnabledDates(
                        this.patient.getDatesWithAdherenceCodes(Arrays.asList(
                                Patient.AdherenceCode.MISSED)));
                this.helpText.setText(R.string.patient_adherence_missed_dose_remove);
                editMode = EditMode.REMOVE_MISSED_DOSES;
                break;
            case R.id.missed_dose_add_button:
                this.dateSelectListener.setEnabledDates(
                        this.patient.getDatesWithAdherenceCodes(Arrays.asList(
                                Patient.AdherenceCode.RECEIVED_UNSURE,
                                Patient.AdherenceCode.NO_INFO)));
                this.helpText.setText(R.string.patient_adherence_missed_dose_add);
                editMode = EditMode.ADD_MISSED_DOSES;
            default:
                break;
        }
        manualDoseButtons.setVisibility(View.GONE);
        missedDoseButtons.setVisibility(View.GONE);
        confirmCancelButtons.setVisibility(View.VISIBLE);
    }
}
