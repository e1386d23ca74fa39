/*
 * Binds staff entries to rows that show name, designation, phone and, optionally, how many
 * patients each one is linked to, and reports a tapped entry to the listener. getItemCount also
 * shows or hides the given empty view, so that view changes whenever RecyclerView asks for the
 * count. Entries keep their given order until sortBy is called, which replaces the list with a
 * sorted copy.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import java.util.Comparator;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.FieldStaffEntry;

public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.ViewHolder> {
    private Context context;
    private List<FieldStaffEntry> entries;
    private Field sortField;
    private View emptyView;
    private boolean ascending = true;
    private ViewStaffInterface listener;
    private boolean showLinkedCount;

    public interface ViewStaffInterface {
        void onEntrySelected(FieldStaffEntry entry);
    }

    public StaffAdapter(Context context, List<FieldStaffEntry> entries, View emptyView, ViewStaffInterface listener, boolean showLinkedCount) {
        this.context = context;
        this.entries = entries;
        this.emptyView = emptyView;
        this.listener = listener;
        this.showLinkedCount = showLinkedCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FieldStaffEntry entry = entries.get(position);
        holder.nameText.setText(entry.getName());
        holder.designationText.setText(entry.getDesignation());
        holder.phoneText.setText(entry.getPrimaryNumber());
        // When the count is not requested the whole row is hidden. Otherwise an entry linked to
        // only some patients shows, for example, "Some (4)", and any other entry shows "All".
        holder.container.setVisibility(showLinkedCount ? View.VISIBLE : View.GONE);
        if (showLinkedCount)
            holder.linkedPatientsText.setText(entry.isLinkSomePatients() ? "Some (" + entry.getNumberOfPatientsLinked() + ")" : "All");

        holder.itemView.setOnClickListener(v -> onEntryClicked(entry, v));

    }

    private void onEntryClicked(FieldStaffEntry entry, View v) {
        listener.onEntrySelected(entry);
    }

    @Override
    public int getItemCount() {

        // A null list is treated like an empty one: the empty view is shown and zero is reported,
        // so no row is ever bound. emptyView must not be null.
        if (entries != null && entries.size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
            return entries.size();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, designationText, phoneText, linkedPatientsText;
        View container;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.textview_name);
            designationText = itemView.findViewById(R.id.textview_designation);
            phoneText = itemView.findViewById(R.id.textview_phone);
            container = itemView.findViewById(R.id.container);
            linkedPatientsText = itemView.findViewById(R.id.textview_patients_mapped);
        }
    }

    public enum Field {
        /**
         * Each comparator compares a with b, so the stored comparator gives the ascending order.
         */
        STAFF_NAME("Name", (a, b) -> a.getName().compareToIgnoreCase(b.getName())),
        DESIGNATION("Designation", (a, b) -> a.getDesignation().compareToIgnoreCase(b.getDesignation())),
        NUMBER_OF_MAPPED_PATIENTS("Number of mapped patients", (a, b) -> { // Staff linked to all patients count as the largest number
            // For example, an entry linked to 4 patients against one linked to all gives 4 -
            // 99999, a negative number, so the limited entry comes first in ascending order.
            int numberA =  a.isLinkSomePatients() ? a.getNumberOfPatientsLinked() : 99999 ;
            int numberB = b.isLinkSomePatients() ? b.getNumberOfPatientsLinked() : 99999;
            return numberA - numberB;
        });

        private Comparator<FieldStaffEntry> comparator;
        private String displayName;

        Field(String displayName, Comparator<FieldStaffEntry> comparator) {
            this.displayName = displayName;
            this.comparator = comparator;
        }

        public Comparator<FieldStaffEntry> getComparator() {
            return comparator;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    /**
     * field must not be null, because sortField stays unset until this call and compareDescending
     * reads it.
     */
    void sortBy(Field field, boolean asc) {
        sortField = field;
        ascending = asc;
        sortEntries();
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Negates the stored comparator to give the descending order.
     */
    private int compareDescending(FieldStaffEntry a, FieldStaffEntry b) {
        return -sortField.getComparator().compare(a, b);
    }

    private void sortEntries() {
        // Here ascending uses the stored comparator directly and descending uses the negated one,
        // the reverse of the choice made in the patient adapter.
        entries = Stream.of(entries).sorted(ascending ? sortField.getComparator() : (a, b) -> compareDescending(a, b)).toList();
    }
}
