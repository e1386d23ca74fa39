/*
 * Feeds a RecyclerView with one row per child hierarchy under a parent, each with a title, a
 * subtitle and, in direct-link mode, a location pin. The constructor drops the parent's own entry
 * when it has zero patients, and in the filterCount case also sorts the list by the DEFAULT
 * comparator. sortBy can later re-sort by any Field. Each Field bundles a header label, a row
 * subtitle, a comparator, and a summary label and value for the whole list. Row clicks go to
 * HierarchyAdapterInterface, except the parent's own entry in direct-link mode, which is grey and
 * not clickable.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.util.Comparator;
import java.util.List;

import lombok.SneakyThrows;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.HierarchyWithSummary;
import org.belneren.mobile99dots.utils.StringUtil;

class HierarchyListAdapter extends RecyclerView.Adapter<HierarchyListAdapter.ViewHolder> {

  /**
   * Binding and ids read only this filtered copy; sortBy replaces it with a newly sorted list.
   */
  private List<HierarchyWithSummary> items;
  HierarchyAdapterInterface clickListener;
  private Context context;
  private Field sortField;
  private boolean ascending;
  private Hierarchy parentHierarchy;
  private boolean showDirectLinks;
  /**
   * Id of the row marked as located. 0 means none, since onBindViewHolder matches only positive
   * ids.
   */
  private int selectedId = 0;

  HierarchyListAdapter(Context context, Hierarchy parentHierarchy,
                       List<HierarchyWithSummary> items, HierarchyAdapterInterface clickListener,
                       boolean showDirectLinks, boolean filterCount) {
    this.context = context;
    this.parentHierarchy = parentHierarchy;
    this.sortField = Field.DEFAULT;
    this.ascending = true;
    this.showDirectLinks = showDirectLinks;
    this.clickListener = clickListener;
    if (filterCount) {
      this.items = Stream.of(items)
        .filterNot(item -> hasNoPatientsForParent(parentHierarchy, item))
        .sorted(sortField.getComparator())
        .toList();
    } else {
      this.items = Stream.of(items)
        .filterNot(item -> hasNoPatientsForParentFilter(parentHierarchy, item))
        .toList();
    }
    // Stable ids come from hierarchy ids in getItemId, so each row's hierarchy id must be unique.
    setHasStableIds(true);
  }

  // True for the parent's own "mapped directly" entry when it has no patients.
  private static boolean hasNoPatientsForParent(Hierarchy parentHierarchy,
                                                HierarchyWithSummary item) {
    return item.getHierarchy().getId() == parentHierarchy.getId() && item.getPatientCount() == 0;
  }

  private static boolean hasNoPatientsForParentFilter(Hierarchy parentHierarchy,
                                                HierarchyWithSummary item) {
    // Drops an item only when both tests hold; for example, parent id 12 with 0 patients is
    // dropped, while id 12 with 3 patients is kept.
    return item.getHierarchy().getId() == parentHierarchy.getId() && item.getPatientCount() == 0;
  }

  public Field getSortField() {
    return sortField;
  }

  public interface HierarchyAdapterInterface {
    void onHierarchyClicked(Hierarchy hierarchy);
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;
    TextView subtitleView;
    ImageView iconView;
    Drawable defaultBackground;

    ViewHolder(View view) {
      super(view);
      defaultBackground = view.getBackground();
      titleView = view.findViewById(R.id.text_title);
      subtitleView = view.findViewById(R.id.text_subtitle);
      iconView = view.findViewById(R.id.image_icon);
    }
  }

  @Override
  @SneakyThrows
  public void onBindViewHolder(ViewHolder holder, int position) {
    HierarchyWithSummary item = items.get(position);

    // The entry whose id equals the parent's stands for the patients linked directly to the
    // parent, so it is titled with the parent's type instead of a name.
    if (item.getHierarchy().getId() == parentHierarchy.getId()) {
      holder.titleView.setText("Mapped directly to " + parentHierarchy.getType());
    } else {
      holder.titleView.setText(item.getHierarchy().getName());
    }

    // Listener, clickability and background are reset on every bind because views are recycled.
    // Without this, a row reused after the grey parent entry would stay grey and unclickable.
    if (!showDirectLinks || item.getHierarchy().getId() != parentHierarchy.getId()) {
      holder.itemView.setOnClickListener(v -> this.onItemClicked(item, v));
      holder.itemView.setBackground(holder.defaultBackground);
    } else {
      holder.itemView.setOnClickListener(null);
      holder.itemView.setClickable(false);
      holder.itemView.setBackground(
          new ColorDrawable(context.getResources().getColor(R.color.gray_light)));
    }

    // The subtitle comes from the current sort field, so its text changes after sortBy.
    holder.subtitleView.setText(sortField.getSubtextFunc().apply(context, item));

    // In direct-link mode subtitles are hidden and level-5 rows show a pin: green when the
    // hierarchy has a geolocation, red when it has none.
    if (showDirectLinks) {
      holder.subtitleView.setVisibility(View.GONE);
      if (item.getHierarchy().level == 5) {
        holder.iconView.setVisibility(View.VISIBLE);
        // The selected row gets an empty GeoLocation, which turns its pin green. This writes to
        // the shared model object, so the change lasts beyond this bind.
        if (selectedId > 0 && item.getHierarchy().getId() == selectedId) {
          item.getHierarchy().setGeoLocation(new Hierarchy.GeoLocation());
        }
        if (item.getHierarchy().getGeoLocation() != null) {
          holder.iconView.setImageResource(R.drawable.ic_place_green);
        } else {
          holder.iconView.setImageResource(R.drawable.ic_place_red);
        }
      } else {
        holder.iconView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_hierarchy_list, parent, false);
    return new ViewHolder(itemView);
  }

  public void sortBy(Field displayField, boolean ascending) {
    this.sortField = displayField;
    this.ascending = ascending;

    // Descending order negates the field's comparator. For example, with PATIENT_COUNT and counts
    // 5 and 2, ascending gives 5-2=3 so 2 comes first, and descending gives -3 so 5 comes first.
    items = Stream.of(items)
        .sorted(ascending
            ? sortField.getComparator()
            : this::compareDescending)
        .toList();
    // Only a range change is signalled because the count stays the same; with stable ids, rows are
    // rebound in place.
    notifyItemRangeChanged(0, getItemCount());
  }

  public void setSelectedId(int id) {
    this.selectedId = id;
    notifyDataSetChanged();
  }

  private int compareDescending(HierarchyWithSummary o1, HierarchyWithSummary o2) {
    return -sortField.getComparator().compare(o1, o2);
  }

  private void onItemClicked(HierarchyWithSummary item, View view) {
    clickListener.onHierarchyClicked(item.getHierarchy());
  }

  @Override
  public long getItemId(int position) {
    return items.get(position).getHierarchy().getId();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  enum Field {
    /**
     * Orders by level first, then by name within a level, so a level-3 row precedes every level-4
     * row whatever the names.
     */
    DEFAULT(context -> "Name",
        (context, hierarchyWithSummary) ->
            context.getString(R.string._number_of_patients_x,
            hierarchyWithSummary.getPatientCount()),
        (o1, o2) -> o1.getHierarchy().getLevel() == o2.getHierarchy().getLevel()
            ? o1.getHierarchy().getName().compareTo(o2.getHierarchy().getName())
            : o1.getHierarchy().getLevel() - o2.getHierarchy().getLevel(),
        (context) -> "Total No. of Patients",
        (hierarchies ->
            Integer.toString(Stream.of(hierarchies)
              .mapToInt(HierarchyWithSummary::getPatientCount)
              .sum()))
    ),
    PATIENT_COUNT(
        context -> context.getString(R.string.no_of_patients),
        (context, hierarchyWithSummary) ->
            context.getString(R.string._number_of_patients_x,
                hierarchyWithSummary.getPatientCount()),
        (o1, o2) -> o1.getPatientCount() - o2.getPatientCount(),
        (context) -> "Total No. of Patients",
        (hierarchies ->
            Integer.toString(Stream.of(hierarchies)
              .mapToInt(HierarchyWithSummary::getPatientCount)
              .sum()))
    ),
    /**
     * Rows show each hierarchy's own percentage, but the summary recomputes it from summed counts.
     * For example, 1 of 4 and 9 of 10 called gives 10*100.0/14, about 71.43, not the 57.5 average
     * of 25 and 90.
     */
    PERCENT_CALLED(
        context -> "% " + context.getString(R.string._called_today),
        (context, hierarchyWithSummary) ->
            String.format("%% %s: %s",
                context.getString(R.string._called_today),
                StringUtil.formatPercent(hierarchyWithSummary.getCalledTodayPct())
        ),
        (o1, o2) -> Double.compare(o1.getCalledTodayPct(), o2.getCalledTodayPct()),
        (context) -> "% " + context.getString(R.string._called_today),
        (hierarchies ->
            StringUtil.formatPercent(
              Stream.of(hierarchies).mapToInt(HierarchyWithSummary::getCalledTodayCount).sum() * 100.0 /
              Stream.of(hierarchies).mapToInt(HierarchyWithSummary::getPatientCount).sum()))
    ),
    /**
     * The summary value is built the same way as PERCENT_CALLED, from summed high-priority counts
     * over summed patient counts.
     */
    PERCENT_HIGH_PRIORITY(
        context -> "%" + context.getString(R.string._perc_high_attention),
        (context, hierarchyWithSummary) ->
            String.format("%% %s: %s",
                context.getString(R.string._perc_high_attention),
                StringUtil.formatPercent(hierarchyWithSummary.getHighPriorityPct())
        ),
        (o1, o2) -> Double.compare(o1.getHighPriorityPct(), o2.getHighPriorityPct()),
        (context) -> "% " + context.getString(R.string._perc_high_attention),
        (hierarchies ->
            StringUtil.formatPercent(
              Stream.of(hierarchies).mapToInt(HierarchyWithSummary::getHighPriorityCount).sum() * 100.0 /
              Stream.of(hierarchies).mapToInt(HierarchyWithSummary::getPatientCount).sum()))
    );

    /**
     * displayName and summaryDisplayName take a Context so labels can come from string resources.
     * The other three work on one row, a pair of rows, or the whole list.
     */
    private Function<Context, String> displayName;
    private BiFunction<Context, HierarchyWithSummary, String> subtextFunc;
    private Comparator<HierarchyWithSummary> comparator;
    private Function<Context, String> summaryDisplayName;
    private Function<List<HierarchyWithSummary>, String> summaryFunc;

    Field(Function<Context, String> displayName,
          BiFunction<Context, HierarchyWithSummary, String> subtextFunc,
          Comparator<HierarchyWithSummary> comparator,
          Function<Context, String> summaryDisplayName,
          Function<List<HierarchyWithSummary>, String> summaryFunc) {
      this.displayName = displayName;
      this.subtextFunc = subtextFunc;
      this.comparator = comparator;
      this.summaryDisplayName = summaryDisplayName;
      this.summaryFunc = summaryFunc;
    }

    public Comparator<HierarchyWithSummary> getComparator() {
      return comparator;
    }

    public Function<Context, String> getDisplayName() {
      return displayName;
    }

    public BiFunction<Context, HierarchyWithSummary, String> getSubtextFunc() {
      return subtextFunc;
    }

    public Function<Context, String> getSummaryDisplayName() {
      return summaryDisplayName;
    }

    public Function<List<HierarchyWithSummary>, String> getSummaryFunc() {
      return summaryFunc;
    }
  }
}
