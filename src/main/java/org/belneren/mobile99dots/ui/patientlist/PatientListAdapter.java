/*
 * Displays a list of patients in a RecyclerView, one row per patient, with a detail line, a call
 * button or details icon, a priority background, and an optional 14-day mini adherence calendar. A
 * static sortField selects one Field constant, and that constant supplies the comparator, the
 * detail text for each row and the summary line for the whole list. The add, update and remove
 * methods change the backing list, re-sort it through sortPatients and then notify the
 * RecyclerView. The hosting context must be a PatientListActivity, because binding and row
 * selection cast it to that type. Clicks go to the call listener, the activity or
 * PatientDetailsActivity.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.joanzapata.iconify.widget.IconButton;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AdherenceData;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;
import org.belneren.mobile99dots.utils.Colors;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;

@SuppressWarnings("Duplicates")
public class PatientListAdapter extends RecyclerView.Adapter<PatientListAdapter.ViewHolder> {

    /**
     * Shared by every Field that formats a date, such as "3 Mar 2021", using the device's default
     * locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");
    /**
     * Static, so every adapter instance shares it: calling setSortField on one adapter changes the
     * sort order, detail text and summary of all others.
     */
    public static Field sortField;
    public Context context;
    public Patient.Stage stage;
    public List<Patient> patients;
    boolean showCallButton;
    /**
     * When true, sortPatients negates the field's comparator; setSortField overwrites it with its
     * desc argument.
     */
    boolean reverseSort = true;
    public boolean highlightPriority;
    CallPatientInterface callListener;

    /**
     * The three filter flags are read only by addIfMatchesFilter, which runs only when the list is
     * sorted by LAST_DOSAGE.
     */
    public boolean filterOverThreeDays;
    public boolean filterThreeDays;
    public boolean filterOverOneDay;

    PatientListAdapter(Context context, List<Patient> patients, Field defaultSortField, Patient.Stage stage, boolean showCallButton, boolean highlightPriority, CallPatientInterface callListener, boolean filterThreeDays, boolean filterOverThreeDays, boolean filterOverOneDay) {
        this.context = context;
        this.patients = patients;
        this.stage = stage;
        this.showCallButton = showCallButton;
        this.highlightPriority = highlightPriority;
        this.callListener = callListener;
        this.filterThreeDays = filterThreeDays;
        this.filterOverThreeDays= filterOverThreeDays;
        this.filterOverOneDay = filterOverOneDay;
        // Only stores the field and direction; the incoming list is not sorted here, so it is
        // shown in the order it was given until a later add or update triggers sortPatients.
        this.setSortField(defaultSortField, true);
        // Stable ids come from getItemId, which returns the patient id, so the RecyclerView can
        // track rows across a full notifyDataSetChanged.
        this.setHasStableIds(true);
    }


    void addPatient(Patient patient) {
        patients.add(patient);
        // The position is looked up by id after sorting, because the sort can move the new patient
        // anywhere in the list.
        sortPatients();
        final List<Integer> patientIds = Stream.of(patients).map(Patient::getId).toList();
        final int index = patientIds.indexOf(patient.getId());
        notifyItemInserted(index);
    }


    void removePatientById(Integer id) {
        // A linear scan by id; an id not in the list gives -1, and then nothing is removed or
        // notified.
        final List<Integer> patientIds = Stream.of(patients).map(Patient::getId).toList();
        int index = patientIds.indexOf(id);
        if (index >= 0) {
            patients.remove(index);
            notifyItemRemoved(index);
        }
    }

    private ArrayList<Integer> getPatientIds() {
        return (ArrayList<Integer>) Stream.of(patients).map(Patient::getId).toList();
    }

    void updatePatient(Patient patient) {
        final List<Integer> patientIds = Stream.of(patients).map(Patient::getId).toList();
        int index = patientIds.indexOf(patient.getId());
        if (index >= 0) {
            // The adapter shows only patients of its own stage. A matching update replaces the
            // entry and re-sorts, then refreshes everything, because the row may have moved. A
            // patient whose stage changed is dropped from this list instead.
            if (patient.getStage() == this.stage) {
                patients.set(index, patient);
                sortPatients();
                notifyDataSetChanged();
            } else {
                patients.remove(index);
                notifyItemRemoved(index);
            }
        } else {
            // A patient not yet listed is added only if it belongs to this stage; otherwise the
            // update is ignored.
            if (patient.getStage() == this.stage) {
                patients.add(patient);
                sortPatients();
                notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Patient patient = patients.get(position);
        holder.nameText.setText(patient.getName());
        // getDisplayValue declares Throwable because of the RxJava BiFunction, so rethrow passes
        // any failure on unchecked and unwrapped.
        try {
            holder.detailText.setText(sortField.getDisplayValue(this.context, patient));
        } catch (Throwable t) {
            throw rethrow(t);
        }
        holder.callButton.setVisibility(this.showCallButton ? View.VISIBLE : View.GONE);
        // The call button and details icon are exclusive: exactly one of them is visible for each
        // row.
        holder.detailsIcon.setVisibility(this.showCallButton ? View.GONE : View.VISIBLE);
        holder.callButton.setOnClickListener(v -> this.onCallClicked(patient, v));
        holder.detailsIcon.setOnClickListener(v -> this.onSelectClicked(patient, v));
        // Priority colouring applies only to on-treatment patients and only when highlightPriority
        // is false; every other row is reset to transparent, because recycled views would
        // otherwise keep an earlier colour.
        if (patient.getStage() == Patient.Stage.ON_TREATMENT && !highlightPriority) {
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(context, getPriorityColor(patient))
            );
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.itemView.setOnClickListener(v -> this.onDetailsClicked(patient, v));

        // Recycled rows still hold the previous patient's calendar icons, so they are cleared and
        // the section hidden before deciding whether to show it again.
        holder.calendarContainer.removeAllViews();
        holder.adherenceSection.setVisibility(View.GONE);

        final PatientListActivity activity = (PatientListActivity) this.context;
        if (activity.isMiniCalendarVisible()) {
            holder.adherenceSection.setVisibility(View.VISIBLE);
            // Keeps at most the last 14 adherence characters, with null turned into an empty
            // string. A patient with no adherence data hides the section and ends the bind here.
            String adherence = StringUtil.nullToEmpty(StringUtil.lastChars(patient.getAdherenceString(), 14));

            if (StringUtil.isEmptyString(adherence)) {
                holder.adherenceSection.setVisibility(View.GONE);
                return;
            }
            holder.lengthText.setText(String.valueOf(adherence.length()));
            int takenCount = 0;
            // Left-pads the calendar to 14 cells with QUIET icons. For example, a 5-character
            // string gives 9 QUIET cells followed by 5 real ones, and lengthText shows 5.
            for (int i = 0; i < 14 - adherence.length(); i++) {
                this.addCalendarIcon(holder, Patient.AdherenceCode.QUIET.getCode());
            }
            for (int i = 0; i < adherence.length(); i++) {
                this.addCalendarIcon(holder, adherence.charAt(i));
                // takenCount counts only the characters that Util.isCalledAdherenceCode accepts.
                // The text is rewritten on each pass, so after the loop it holds the final count.
                if (Util.isCalledAdherenceCode(adherence.charAt(i))) {
                    takenCount++;
                }
                holder.takenCountText.setText(String.valueOf(takenCount));
            }
        }

    }

    // Rethrows a checked Throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred type T means the compiler does not require a declared
        // checked exception. The original Throwable is thrown as it is, and the return type only
        // lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }

    /**
     * Returns a colour resource id, not a colour. onBindViewHolder resolves it with
     * ContextCompat.getColor, and a null or unmatched priority falls back to the platform's
     * transparent colour.
     */
    private int getPriorityColor(Patient patient) {
        if (patient.getPriority() != null) {
            switch (patient.getPriority()) {
                case HIGH:
                    return R.color.color_high_priority_background;
                case MEDIUM:
                    return R.color.color_medium_priority_background;
                case LOW:
                    return R.color.color_low_priority_background;
            }
        }
        return android.R.color.transparent;
    }

    private void addCalendarIcon(ViewHolder holder, char adherenceChar) {
        // Inflated without a parent, so the layout's root layout params are not applied before it
        // is added to the calendar container.
        View icon = LayoutInflater.from(context).inflate(R.layout.item_mini_calendar_exclamation, null);
        // Both the unvalidated and the repeat-received codes are drawn with the RECEIVED
        // background plus a visible exclamation mark.
        if (Patient.AdherenceCode.UNVALIDATED.getCode() == adherenceChar
                || Patient.AdherenceCode.TFN_REPEAT_RECEIVED.getCode() == adherenceChar) {
            adherenceChar = Patient.AdherenceCode.RECEIVED.getCode();
            icon.findViewById(R.id.iconExclaimation).setVisibility(View.VISIBLE);
        }

        // Runs after the first rewrite, but that rewrite produces RECEIVED, so only an original
        // repeat-received-unsure code reaches this branch and is drawn as RECEIVED_UNSURE with the
        // exclamation mark.
        if (Patient.AdherenceCode.TFN_REPEAT_RECEIVED_UNSURE.getCode() == adherenceChar) {
            adherenceChar = Patient.AdherenceCode.RECEIVED_UNSURE.getCode();
            icon.findViewById(R.id.iconExclaimation).setVisibility(View.VISIBLE);
        }

        // Each ViewHolder has its own Colors instance, which maps the adherence code to a
        // background drawable.
        Drawable background = holder.colors.getAdherenceBackground(Patient.AdherenceCode.fromChar(adherenceChar));
        icon.setBackground(background);
        holder.calendarContainer.addView(icon);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_patient_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(final int i) {
        return patients.get(i).getId();
    }

    @Override
    public int getItemCount() {
        return patients.size();
    }

    private void onCallClicked(final Patient patient, final View view) {
        if (callListener != null) {
            callListener.callPatient(patient);
        }
    }


    private void onSelectClicked(final Patient patient, final View view) {
        // Despite its name, this does not open a list. It asks the hosting activity to show basic
        // details for one patient, passing all ids in their current order.
        this.openPatientList(patient.getId());
    }

    private void onDetailsClicked(final Patient patient, final View view) {
        context.startActivity(PatientDetailsActivity.createIntent(context, patient.getId()));
    }

    /**
     * Replaces the list reference without sorting it, so the new list appears in the order the
     * caller supplied.
     */
    public void setPatients(final List<Patient> patients) {
        this.patients = patients;
        notifyDataSetChanged();
    }

    private static int compareDescending(final Patient patient1, final Patient patient2) {
        // Negates the current field's comparator, so the order follows whatever sortField is set
        // when the sort runs.
        return -sortField.getComparator().compare(patient1, patient2);
    }

    private static int compareDescendingAlt(final Patient patient1, final Patient patient2) {
        return -sortField.getComparator().compare(patient1, patient2);
    }


    void setSortField(final Field sortField, boolean desc) {
        PatientListAdapter.sortField = sortField;
        this.reverseSort = desc;
    }


    private void openPatientList(final int patientId) {
        ((PatientListActivity) context).showBasicDetails(patientId, this.getPatientIds());
    }

    String getSummaryText() throws Throwable {
        // The summary covers every patient currently in the adapter. Several Field summaries
        // divide by the list size when they compute a percentage.
        return sortField.getSummaryFunc().apply(context, patients);
    }

    public List<Patient> getPatients() {
        return this.patients;
    }

    private void sortPatients() {

        // Only LAST_DOSAGE applies the last-dose filters. That branch refills the existing list
        // object in place, while the other branch swaps in a new list, so an earlier getPatients
        // result is then no longer this adapter's list.
        if (sortField == Field.LAST_DOSAGE) {
            List<Patient> new_list = new ArrayList<>();
            Stream.of(patients)
                    .sorted(reverseSort ? PatientListAdapter::compareDescending : sortField.getComparator())
                    .forEach(patient -> addIfMatchesFilter(new_list, patient));
            patients.clear();
            patients.addAll(new_list);
        } else {
            patients = Stream.of(patients)
                    .sorted(reverseSort ? PatientListAdapter::compareDescendingAlt : sortField.getComparator())
                    .toList();
        }

    }

    // Adds the patient once for each enabled last-dose filter it matches; with no filter enabled it is always added.
    private void addIfMatchesFilter(List<Patient> list, Patient p) {
        try {
            // The joda Interval constructor throws if the last dose is later than now, and a
            // missing last dose also throws. In both cases the error is reported and the patient
            // is left out of the sorted result.
            Interval interval = new org.joda.time.Interval(p.getLastDosage().getTime(), System.currentTimeMillis());

            // daysIn counts whole days and truncates. For example, a dose 3 days and 20 hours ago
            // counts as 3, so it matches the three-day filter and also the over-one-day filter.
            if (filterThreeDays && Days.daysIn(interval).getDays() == 3)
                list.add(p);

            if (filterOverThreeDays && Days.daysIn(interval).getDays() > 3)
                list.add(p);

            if (filterOverOneDay && Days.daysIn(interval).getDays() > 1)
                list.add(p);

            if (!filterThreeDays && !filterOverThreeDays && !filterOverOneDay)
                list.add(p);
        } catch (Exception ex) {
            Util.reportError(ex);
        }
    }

    public interface CallPatientInterface {
        void callPatient(Patient patient);
    }

    /**
     * An inner class, so it reads the adapter's context to build its Colors helper. The views it
     * looks up are reused across binds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView detailText;
        IconButton callButton;
        LinearLayout calendarContainer;
        Colors colors;
        TextView takenCountText;
        TextView lengthText;
        LinearLayout adherenceSection;
        ImageView detailsIcon;

        ViewHolder(@NonNull final View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.nameText);
            detailText = itemView.findViewById(R.id.detailText);
            callButton = itemView.findViewById(R.id.callButton);
            calendarContainer = itemView.findViewById(R.id.calendarContainer);
            colors = new Colors(context);
            takenCountText = itemView.findViewById(R.id.takenCountText);
            lengthText = itemView.findViewById(R.id.lengthText);
            adherenceSection = itemView.findViewById(R.id.miniCalendarSection);
            detailsIcon = itemView.findViewById(R.id.detailsIcon);
        }
    }

    /**
     * Each constant bundles four functions: a localised display name, a comparator for sorting,
     * the detail line for one patient, and a summary line for the whole list. sortField selects
     * which constant is active.
     */
    public enum Field {
        PATIENT_ID(
            (context) -> context.getString(R.string.patient_id_app),
            (p1, p2) -> p2.getId() - p1.getId(),
            (context, patient) -> {
                return context.getString(R.string.patient_id_app) + String.format(": %d", patient.getId());
            },
            (context, patients) -> context.getString(R.string._number_of_patients_x, patients.size())
        ),
        NIKSHAY_ID(
            (context) -> "Nikshay ID",
            (p1, p2) -> StringUtil.dashIfEmptyText(p2.getNikshayId()).compareToIgnoreCase(StringUtil.dashIfEmptyText(p1.getNikshayId())),
            (context, patient) -> {
                return String.format("Nikshay ID: %s", StringUtil.dashIfEmptyText(patient.getNikshayId()));
            },
            (context, patients) -> context.getString(R.string._number_of_patients_x, patients.size())
        ),
        PATIENT_TYPE(
            (context) -> context.getString(R.string._patient_type),
            (p1, p2) -> p2.getTypeOfPatient().compareToIgnoreCase(p1.getTypeOfPatient()),
            (context, patient) -> {
                return context.getString(R.string._patient_type) + ": " + patient.getTypeOfPatient();
            },
            (context, patients) -> {
                return context.getString(R.string._number_of_patients_x, patients.size());
            }
        ),
        NAME(
            (context) -> context.getString(R.string.name),
            (p1, p2) -> p2.getName().compareToIgnoreCase(p1.getName()),
            (context, patient) -> {
                // The NAME field shows the patient id as its detail line, not the name, because
                // the name is already shown in the row's own text view.
                return context.getString(R.string.patient_id_app) + String.format(": %d", patient.getId());
            },
            (context, patients) -> context.getString(R.string._number_of_patients_x, patients.size())
        ),
        ADHERENCE_TECH(
            (context) -> context.getString(R.string.adherence_tech),
            (p1, p2) -> StringUtil.dashIfEmptyText(p2.getMonitoringMethod()).compareToIgnoreCase(StringUtil.dashIfEmptyText(p1.getMonitoringMethod())),
            (context, patient) -> {
                return String.format("Patient Adherence Tech: %s", StringUtil.dashIfEmptyText(patient.getMonitoringMethod()));
            },
            (context, patients) -> context.getString(R.string._number_of_patients_x, patients.size())
        ),
        LAST_DOSAGE(
            (context) -> context.getString(R.string._last_dosage),
            (p1, p2) -> p1.getLastDosage().compareTo(p2.getLastDosage()),
            (context, p) -> {
                Interval interval;
                try {
                    interval = new org.joda.time.Interval(p.getLastDosage().getTime(), System.currentTimeMillis());

                    // Chooses the largest whole unit below the next threshold. For example, 90
                    // minutes gives hoursIn 1, so it is not under one hour, and daysIn 0 is under
                    // one day, so the text reads 1 hour ago. Anything over 24 hours is shown in
                    // days.
                    if (Hours.hoursIn(interval).isLessThan(Hours.ONE)) {
                        final int minutes = Minutes.minutesIn(interval).getMinutes();
                        return context.getString(R.string._last_dosage) + ": " + context.getString(R.string._x_minutes_ago, minutes);
                    } else if (Days.daysIn(interval).isLessThan(Days.ONE)) {
                        final int hours = Hours.hoursIn(interval).getHours();
                        return context.getString(R.string._last_dosage) + ": " + context.getString(R.string.x_hours_ago, hours);
                    } else {
                        final int days = Days.daysIn(interval).getDays();
                        return context.getString(R.string._last_dosage) + ": " + context.getString(R.string._x_days_ago, days);
                    }
                } catch (Exception ex) {
                    // If building the interval fails, for example when the last dose lies in the
                    // future, the raw date text is shown instead.
                    return p.getLastDosage().toString();
                }
            },
            (context, patients) -> {
                int calledTodayCount = Util.countMatching(patients, Patient::calledToday);
                // "%%" in the format string becomes a literal percent sign. The figure is patients
                // called today as a percentage of all listed patients; for example, 3 of 12 gives
                // 25.
                return String.format("%% " + context.getString(R.string._called_today) + ": %s", StringUtil.formatPercent((double) calledTodayCount * 100 / (double) patients.size()));
            }
        ),
        PRIORITY(
            (context) -> context.getString(R.string._priority),
            (p1, p2) -> p1.getPriority() == null ? (p2.getPriority() == null ? 0 : -1) : (p2.getPriority() == null ? 1 : p1.getPriority().compareTo(p2.getPriority())),
            (context, patient) -> {
                return context.getString(R.string._priority) + ": " + (patient.getPriority() != null ? patient.getPriority().getDisplayValue() : "");
            },
            (context, patients) -> {
                // Despite the variable name, this counts patients with HIGH priority, not calls
                // made today.
                int calledTodayCount = Util.countMatching(patients, (p) -> p.getPriority() == Patient.Priority.HIGH);
                return String.format("%% " + context.getString(R.string._high_priority) + ": %s", StringUtil.formatPercent((double) calledTodayCount * 100 / (double) patients.size()));
            }
        ),
        TREATMENT_OUTCOME(
            (context) -> context.getString(R.string._treatment_outcome),
            (p1, p2) -> p2.getTreatmentOutcome().compareTo(p1.getTreatmentOutcome()),
            (context, patient) -> {
                return context.getString(R.string._outcome) + ": " + patient.getTreatmentOutcomeReadable();
            },
            (context, patients) -> String.format(context.getString(R.string._number_of_patients_x, patients.size()))
        ),
        ADHERENCE_30(
            (context) -> context.getString(R.string._last_30_days_adh),
            (p1, p2) -> Double.compare(p1.getLastDaysAdherenceData(30).getAverageCallAndManualAdherence(), p2.getLastDaysAdherenceData(30).getAverageCallAndManualAdherence()),
            (context, p) -> {
                final AdherenceData last30DaysAdherence = p.getLastDaysAdherenceData(30);

                // With no doses in the 30-day window, the average is not meaningful, so a fixed
                // N/A text is returned instead of a percentage.
                if (last30DaysAdherence.getTotalDoses() == 0) {
                    return "Last 30 days: Missed 0 of 0 doses (Adh - N/A)";
                }
                // The cast truncates the percentage. For example, an average of 0.856 is shown as
                // 85.
                return String.format("Last 30 days: Missed %d of %d doses (Adh - %d%%)", last30DaysAdherence.getMissedDoses(), last30DaysAdherence.getTotalDoses(), (int) (last30DaysAdherence.getAverageCallAndManualAdherence() * 100));
            },
            (context, patients) -> {
                // The comparison is strict, so a patient at exactly 0.7 is not counted among those
                // above 70 percent.
                int countMoreThan70PercentAdherence = Util.countMatching(patients, p -> p.getLastDaysAdherenceData(30).getAverageCallAndManualAdherence() > 0.7);
                return "% " + context.getString(R.string._perc_30_above_70) + ": " + StringUtil.formatPercent((double) countMoreThan70PercentAdherence * 100 / (double) patients.size());
            }
        ),
        ADHERENCE_7(
            (context) -> context.getString(R.string._last_7_days_adh),
            (p1, p2) -> Double.compare(p1.getLastDaysAdherenceData(7).getAverageCallAndManualAdherence(), p2.getLastDaysAdherenceData(7).getAverageCallAndManualAdherence()),
            (context, p) -> {
                final AdherenceData last7DaysAdherence = p.getLastDaysAdherenceData(7);
                // Follows the same N/A rule and truncation as ADHERENCE_30, but over a 7-day
                // window.
                if (last7DaysAdherence.getTotalDoses() == 0) {
                    return "Last 7 days: Missed 0 of 0 doses (Adh - N/A)";
                }
                return String.format("Last 7 days: Missed %d of %d doses (Adh - %d%%)", last7DaysAdherence.getMissedDoses(), last7DaysAdherence.getTotalDoses(), (int) (last7DaysAdherence.getAverageCallAndManualAdherence() * 100));
            },
            (context, patients) -> {
                final int countMoreThan70PercentAdherence = Util.countMatching(patients, p -> p.getLastDaysAdherenceData(7).getAverageCallAndManualAdherence() > 0.7);
                return "% " + context.getString(R.string._perc_7_days_above_70) + ": " + StringUtil.formatPercent((double) countMoreThan70PercentAdherence * 100 / (double) patients.size());
            }
        ),
        ENROLLMENT_DATE(
            context -> context.getString(R.string.patient_basic_info_fragment_enrollment_date),
            (p1, p2) -> p2.getEnrollmentDate().compareTo(p1.getEnrollmentDate()),
            (context, patient) -> {
                return context.getString(R.string.patient_basic_info_fragment_enrollment_date) + String.format(": %s", dateFormat.format(patient.getEnrollmentDate()));
            },
            (context, patients) -> {
                final LocalDate today = new LocalDate();
                final LocalDate torDaysAgo = today.minusDays(30);

                // isAfter is strict, so an enrolment dated exactly 30 days before today is not
                // counted, while any date from 29 days ago up to today is.
                final int patient30Count = Util.countMatching(patients, p -> new LocalDate(p.getEnrollmentDate()).isAfter(torDaysAgo));
                return context.getString(R.string._last_30_days_x_enrolled, patient30Count);
            }
        ),
        END_DATE(
            context -> context.getString(R.string._close_date),
            (p1, p2) -> p2.getEndDate().compareTo(p1.getEndDate()),
            (context, patient) -> {
                return String.format(context.getString(R.string._close_date) + ": %s", dateFormat.format(patient.getEndDate()));
            },
            (context, patients) -> {
                final LocalDate today = new LocalDate();
                final LocalDate torDaysAgo = today.minusDays(30);

                // Counts closures dated strictly after the day 30 days back. Patients whose end
                // date is later than today also pass this test.
                final int patient30Count = Util.countMatching(patients, p -> new LocalDate(p.getEndDate()).isAfter(torDaysAgo));
                return context.getString(R.string._last_30_days_x_closed, patient30Count);
            }
        ),
        END_DATE_PASSED(
            (context) -> context.getString(R.string._end_date_passed),
            (p1, p2) -> Boolean.compare(p1.isEndDatePassed(), p2.isEndDatePassed()),
            (context, patient) -> {
                return String.format("End Date: %s", patient.isEndDatePassed() ? "Passed" : "Not passed");
            },
            (context, patients) -> {
                return String.format("%d patients with end date passed", Util.countMatching(patients, Patient::isEndDatePassed));
            }
        ),
        DAYS_PAST_END_DATE(
            (context) -> "Days Past End Date",
            (p1, p2) -> p1.getEndDate().compareTo(p2.getEndDate()),
            (context, patient) -> {
                // The day count is signed: an end date in the future gives a negative number, such
                // as -4 for four days ahead.
                final int days = Days.daysBetween(new LocalDate(patient.getEndDate()), new LocalDate()).getDays();
                return String.format("End date was %d days ago", days);
            },
            (context, patients) -> {
                return String.format("%d patients with end date passed", Util.countMatching(patients, Patient::isEndDatePassed));
            }
        ),
        REGISTRATION_DATE(
            (context) -> "Registration Date",
            (p1, p2) -> p2.getRegistrationDate().compareTo(p1.getRegistrationDate()),
            (context, patient) -> {
                return String.format("Registration Date: %s", dateFormat.format(patient.getRegistrationDate()));
            },
            (context, patients) -> {
                final LocalDate today = new LocalDate();
                final LocalDate thirtyDaysAgo = today.minusDays(30);

                // Uses the same strict 30-day window as the enrolment and end-date summaries.
                final int patient30Count = Util.countMatching(patients, p -> new LocalDate(p.getRegistrationDate()).isAfter(thirtyDaysAgo));
                return String.format("Last 30 days: %d patients registered", patient30Count);
            }
        );

        private Function<Context, String> displayName;
        private Comparator<Patient> comparator;
        private BiFunction<Context, Patient, String> fieldFunc;
        private BiFunction<Context, List<Patient>, String> summaryFunc;

        Field(
            final Function<Context, String> displayName,
            final Comparator<Patient> comparator,
            final BiFunction<Context, Patient, String> fieldFunc,
            final BiFunction<Context, List<Patient>, String> summaryFunc) {
            this.displayName = displayName;
            this.comparator = comparator;
            this.fieldFunc = fieldFunc;
            this.summaryFunc = summaryFunc;
        }

        public Comparator<Patient> getComparator() {
            return comparator;
        }

        public Function<Context, String> getDisplayName() {
            return displayName;
        }

        /**
         * Unlike the other accessors, this applies the function directly. The BiFunction's
         * Throwable is passed on to the caller, which in onBindViewHolder is rethrown unchecked.
         */
        String getDisplayValue(final Context context, final Patient patient) throws Throwable {
            return fieldFunc.apply(context, patient);
        }

        public BiFunction<Context, Patient, String> getFieldFunc() {
            return fieldFunc;
        }

        public BiFunction<Context, List<Patient>, String> getSummaryFunc() {
            return summaryFunc;
        }
    }

}
