/*
 * Lists hierarchy summaries in a RecyclerView, one row per entry showing a name and a subtext
 * line, and reports the id of a tapped row to a listener. Both the sort order and the subtext come
 * from one Field enum value. setSort stores the field and direction, replaces the list with a
 * sorted copy and asks for every row to be rebound. Each bind then formats its subtext with that
 * field's function. setSort must run before any row binds, because sortBy starts as null.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import io.reactivex.rxjava3.functions.Function;

import java.util.Comparator;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.HierarchyWithFieldStaffSummary;

public class HierarchyListAdapter extends RecyclerView.Adapter<HierarchyListAdapter.ViewHolder> {

  /**
   * Each sort assigns a new list built from the stream, so the caller's list keeps its original
   * order.
   */
  private List<HierarchyWithFieldStaffSummary> hierarchies;

  private Context context;

  ViewChildHierarchy hierarchyListener;

  private Field sortBy;

  /**
   * When true the field's comparator is used as it is; when false its result is negated.
   */
  boolean ascending = true;

  public HierarchyListAdapter(Context context,
      List<HierarchyWithFieldStaffSummary> hierarchies,
      ViewChildHierarchy hierarchyListener) {
    this.context = context;
    this.hierarchies = hierarchies;
    this.hierarchyListener = hierarchyListener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_hierarchy_list, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    HierarchyWithFieldStaffSummary hierarchy = hierarchies.get(position);
    holder.nameView.setText(hierarchy.getHierarchyName());
    // The listener is set again on every bind because holders are recycled, so the closure always
    // captures the row's current hierarchy.
    holder.itemView.setOnClickListener(view -> onHierarchyClicked(hierarchy, view));
    // apply on an RxJava Function declares Throwable. The catch lets this override, which cannot
    // declare checked exceptions, rethrow the throwable unchanged.
    try {
      holder.subtextView.setText(sortBy.subtextFunc.apply(hierarchy));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override public int getItemCount() {
    // A null list shows as zero rows.
    return hierarchies != null ? hierarchies.size() : 0;
  }

  /**
   * Only the hierarchy id is passed on; the clicked view is not used.
   */
  private void onHierarchyClicked(HierarchyWithFieldStaffSummary hierarchy, View container) {
    hierarchyListener.onHierarchySelected(hierarchy.getHierarchyId());
  }

  void setSort(Field field, boolean ascending) {
    sortBy = field;
    this.ascending = ascending;
    sortHierarchies();
    // Sorting neither adds nor removes entries, but any position may now hold a different entry,
    // so the whole range is rebound.
    notifyItemRangeChanged(0, getItemCount());
  }

  private void sortHierarchies() {
    hierarchies = Stream.of(hierarchies)
        .sorted(ascending ? sortBy.comparator
            : (t1, t2) -> compareDescending(t1, t2))
        .toList();
  }

  /**
   * Example: staff counts 3 and 5 give -2 ascending, which is negated to 2, so 5 is placed first.
   */
  private int compareDescending(HierarchyWithFieldStaffSummary t1,
      HierarchyWithFieldStaffSummary t2) {
    return -sortBy.comparator.compare(t1, t2);
  }

  // Rethrows any throwable unchecked, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Receives the id of the tapped row. The fragment takes the host activity as this listener.
   */
  public interface ViewChildHierarchy {
    void onHierarchySelected(int hierarchyId);
  }

  /**
   * Each constant bundles three parts: a label function taking the child display type, a per-row
   * subtext function and a comparator.
   */
  public enum Field {
    /**
     * Sorts by name, ignoring case. The subtext shows the staff count if the hierarchy can have
     * field staff, otherwise the child percentage if children can have staff, otherwise it is
     * empty.
     */
    DEFAULT(childType -> "Name",
        hierarchy -> {
          if (hierarchy.isCanHaveFieldStaff()) {
            return String.format("No. of Staff: %d", hierarchy.getNumberOfFieldStaff());
          } else if (hierarchy.isCanChildHaveFieldStaff()) {
            // %% prints a literal percent sign. Example: child type Ward and 40 give "% of Wards
            // with Staff: 40%".
            return String.format("%% of %ss with Staff: %d%%", hierarchy.getChildDisplayType(),
                hierarchy.getPercentOfChildrenWithFieldStaff());
          }
          return "";
        },
        (o1, o2) -> o1.getHierarchyName().compareToIgnoreCase(o2.getHierarchyName())),
    STAFF_COUNT(childType -> "No. of Staff",
        hierarchy -> {
          if (hierarchy.isCanHaveFieldStaff()) {
            return String.format("No. of Staff: %d", hierarchy.getNumberOfFieldStaff());
          }
          return "";
        },
        (o1, o2) -> o1.getNumberOfFieldStaff() - o2.getNumberOfFieldStaff()),
    /**
     * The label is built from the child display type, e.g. Ward gives "% of Wards with Staff".
     */
    PERCENT_CHILD_STAFF(childType -> "% of " + childType + "s with Staff",
        hierarchy -> {
          if (hierarchy.isCanChildHaveFieldStaff()) {
            return String.format("%% of %ss with Staff: %d%%", hierarchy.getChildDisplayType(),
                hierarchy.getPercentOfChildrenWithFieldStaff());
          }
          return "";
        },
        (o1, o2) -> o1.getPercentOfChildrenWithFieldStaff()
            - o2.getPercentOfChildrenWithFieldStaff());

    private Function<String, String> displayNameFunc;

    private Function<HierarchyWithFieldStaffSummary, String> subtextFunc;

    private Comparator<HierarchyWithFieldStaffSummary> comparator;

    Field(Function<String, String> displayNameFunc,
        Function<HierarchyWithFieldStaffSummary, String> subtextFunc,
        Comparator<HierarchyWithFieldStaffSummary> comparator) {
      this.displayNameFunc = displayNameFunc;
      this.subtextFunc = subtextFunc;
      this.comparator = comparator;
    }

    public Comparator<HierarchyWithFieldStaffSummary> getComparator() {
      return comparator;
    }

    public Function<String, String> getDisplayNameFunc() {
      return displayNameFunc;
    }

    public Function<HierarchyWithFieldStaffSummary, String> getSubtextFunc() {
      return subtextFunc;
    }
  }

  /**
   * Holds the two text views, found once per inflated row.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;

    TextView subtextView;

    ViewHolder(View itemView) {
      super(itemView);
      nameView = itemView.findViewById(R.id.text_name);
      subtextView = itemView.findViewById(R.id.text_hierarchy_subtext);
    }
  }
}
