/*
 * Holds the patients for one staff member, keeps them sorted by a chosen field and binds each
 * patient to a row. Each row shows the name, a value line that depends on the field, a selected
 * state and a checkbox for the mapped flag. Sorting builds a new list that replaces the old one.
 * Mapping toggles change the patient objects themselves and then notify the listener. In read-only
 * mode the details button still opens the patient, but tapping the row changes nothing.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import io.reactivex.rxjava3.functions.Function;

import java.util.Comparator;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.PatientForStaff;
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;

public class PatientListForStaffAdapter extends RecyclerView.Adapter<PatientListForStaffAdapter.ViewHolder> {
    private final Context context;
    private List<PatientForStaff> patients;
    private Field sortField;
    boolean ascending = true;
    boolean editable;
    PatientMappingInterface mappingListener;

    /**
     * Uses patient ID as the default sort field.
     */
    PatientListForStaffAdapter(Context context, List<PatientForStaff> patients, boolean editable, PatientMappingInterface mappingListener) {
        this(context, patients, editable, mappingListener, Field.PATIENT_ID);
    }

    PatientListForStaffAdapter(Context context, List<PatientForStaff> patients, boolean editable, PatientMappingInterface mappingListener, Field sortBy) {
        this.context = context;
        this.patients = patients;
        this.editable = editable;
        this.mappingListener = mappingListener;
        this.sortField = sortBy;
        // The list passed in is replaced by a sorted copy before the first bind. With true,
        // patient IDs run upward: ids 7 and 3 come out as 3, 7.
        sortBy(sortField, true);
        // Item ids come from the patient id, so each id is expected to be unique within the list.
        setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patient_list_for_staff, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getDisplayValue is declared to throw Throwable because the Function it calls may throw.
        // The catch passes any error on unchanged.
        try {
            PatientForStaff patientForStaff = patients.get(position);
            holder.nameText.setText(patientForStaff.getName());
            holder.valueText.setText(sortField.getDisplayValue(patientForStaff));
            holder.itemView.setSelected(patientForStaff.isMapped());
            holder.checkBox.setVisibility(editable ? View.VISIBLE : View.GONE);
            holder.checkBox.setChecked(patientForStaff.isMapped());

            holder.itemView.setOnClickListener(v -> onMappedToggled(patientForStaff, holder, v));

            holder.detailsButton.setOnClickListener(v -> openPatientDetails(patientForStaff, v));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows a checked throwable from the field formatter without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Flips the flag on the shared patient object and updates the row's views directly instead of
     * rebinding. It then tells the listener so the counter can be refreshed. Does nothing when
     * read-only.
     */
    private void onMappedToggled(PatientForStaff patientForStaff, ViewHolder holder, View v) {
        if (editable) {
            patientForStaff.setMapped(!patientForStaff.isMapped());
            holder.itemView.setSelected(patientForStaff.isMapped());
            holder.checkBox.setChecked(patientForStaff.isMapped());
            mappingListener.onMappingChanged();
        }
    }

    @Override
    public int getItemCount() {
        return patients.size();
    }

    @Override
    public long getItemId(int position) {
        return patients.get(position).getId();
    }

    private void openPatientDetails(PatientForStaff patientForStaff, View v) {
        context.startActivity(PatientDetailsActivity.createIntent(context, patientForStaff.getId()));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, valueText;
        CheckBox checkBox;
        Button detailsButton;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.textview_patient_name);
            valueText = itemView.findViewById(R.id.textview_value);
            checkBox = itemView.findViewById(R.id.checkbox);
            detailsButton = itemView.findViewById(R.id.button_details);
        }
    }

    /**
     * For PATIENT_ID, NAME and TYPE_OF_PATIENT the comparator compares b against a, so on its own
     * it orders from high to low. The formatter supplies the row's second text line.
     */
    public enum Field {
        PATIENT_ID("Patient ID", (a, b) -> b.getId() - a.getId(), p -> String.format("Patient ID: %d", p.getId())),
        NAME("Name", (a, b) -> b.getName().compareToIgnoreCase(a.getName()), p -> String.format("Patient ID: %d", p.getId())),
        TYPE_OF_PATIENT("Type of Patient", (a, b) -> b.getTypeOfPatient().compareToIgnoreCase(a.getTypeOfPatient()), p -> String.format("Type Of Patient: %s", p.getTypeOfPatient())),
        MAPPED("Mapped", (a, b) -> (a.isMapped() ? 1 : 0) - (b.isMapped() ? 1 : 0), p -> String.format("Patient ID: %d", p.getId()));

        private Comparator<PatientForStaff> comparator;
        private String displayName;
        private Function<PatientForStaff, String> fieldFunc;

        Field(String displayName, Comparator<PatientForStaff> comparator, Function<PatientForStaff, String> fieldFunc) {
            this.displayName = displayName;
            this.comparator = comparator;
            this.fieldFunc = fieldFunc;
        }

        public Comparator<PatientForStaff> getComparator() {
            return comparator;
        }

        public String getDisplayName() {
            return displayName;
        }

        String getDisplayValue(PatientForStaff p) throws Throwable {
            return fieldFunc.apply(p);
        }

        public Function<PatientForStaff, String> getFieldFunc() {
            return fieldFunc;
        }
    }

    /**
     * Records the field before sorting because compareDescending reads sortField. It then
     * refreshes every row so the value line matches the new field.
     */
    void sortBy(Field field, boolean asc) {
        sortField = field;
        ascending = asc;
        sortPatients();
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Negates the stored comparator. For ids 3 and 7 the PATIENT_ID comparator gives 7 - 3 = 4;
     * this returns -4, which puts 3 first.
     */
    private int compareDescending(PatientForStaff a, PatientForStaff b) {
        return -sortField.getComparator().compare(a, b);
    }

    private void sortPatients() {
        // When ascending is true the negated comparator is used, which turns the stored
        // high-to-low order into low-to-high. Stream.toList builds a new list, so the caller's
        // list keeps its own order.
        patients = Stream.of(patients).sorted(ascending ? (a, b) -> compareDescending(a, b) : sortField.getComparator()).toList();
    }

    public interface PatientMappingInterface {
        void onMappingChanged();
    }

    /**
     * Returns the current sorted list, whose patients carry any toggled mapped flags.
     */
    public List<PatientForStaff> getPatients() {
        return patients;
    }
}
