/*
 * Shows test results in a sectioned RecyclerView, with one collapsible section for each stage in
 * TestResultConstants.TestResultStagesMap. The constructor and refresh() build resultsByStage,
 * which maps each stage key to the results whose stage string matches that stage's label, newest
 * first. Every bind and click reads from that map. A header shows the stage label, an expand or
 * collapse icon and a count, and a row shows the test type and its result. MainVH serves headers,
 * footers and rows and sends clicks on by row kind.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.annimon.stream.Stream;

import java.text.SimpleDateFormat;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.TestResultConstants;

public class TestResultsAdapter extends SectionedRecyclerViewAdapter<TestResultsAdapter.MainVH> {

  private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM");
  private Context context;
  /**
   * The caller's list is kept by reference, and refresh() regroups it, so changes to that list
   * appear only after refresh.
   */
  private List<AddEditTestResult> results;

  /**
   * Each stage key maps to that stage's results, with the newest first. A stage with no results
   * maps to an empty list, so a lookup by a map key never returns null.
   */
  private SparseArray<List<AddEditTestResult>> resultsByStage;
  ViewTestInterface listener;

  public TestResultsAdapter(Context context, List<AddEditTestResult> results, ViewTestInterface listener) {
    this.context = context;
    this.results = results;
    this.resultsByStage = groupByStage(results);
    this.listener = listener;
  }

  /**
   * The match ignores case, and getStage() must not return null, or the call throws.
   */
  private static boolean matchesStage(int key, AddEditTestResult testResult) {
    return testResult.getStage().equalsIgnoreCase(TestResultConstants.TestResultStagesMap.get(key));
  }

  /**
   * The arguments are swapped in Long.compare so that later dates sort first. For dates 100 and
   * 200, compare(200, 100) is positive, so the result from 200 comes first.
   */
  private static int compareByDateDesc(AddEditTestResult testResult, AddEditTestResult testResult2) {
    return Long.compare(testResult2.getDateReported().getTime(), testResult.getDateReported().getTime());
  }

  // Groups the results by stage key, newest first within each stage.
  private SparseArray<List<AddEditTestResult>> groupByStage(List<AddEditTestResult> results1) {
    SparseArray<List<AddEditTestResult>> res = new SparseArray<>();
    int size = TestResultConstants.TestResultStagesMap.size();
    for (int index = 0; index < size; index++) {
      // keyAt walks the keys in ascending order, so every stage gets an entry even when no result
      // matches it.
      int key = TestResultConstants.TestResultStagesMap.keyAt(index);
      res.put(key, Stream.of(results1)
          .filter(tr -> matchesStage(key, tr))
          .sorted(TestResultsAdapter::compareByDateDesc)
          .toList());
    }
    return res;
  }

  @Override
  public int getSectionCount() {
    // One section per stage, including stages that have no results.
    return TestResultConstants.TestResultStagesMap.size();
  }

  @Override
  public int getItemCount(int section) {
    // The section number is used as the stage key here and in onBindHeaderViewHolder, which assumes
    // the keys run from 0 to size minus 1.
    return resultsByStage.get(section).size();
  }

  @Override
  public void onBindFooterViewHolder(MainVH holder, int section) {
  }

  @Override
  public void onBindHeaderViewHolder(MainVH holder, int section, boolean expanded) {
    holder.titleView.setText(TestResultConstants.TestResultStagesMap.get(section));
    holder.expandIcon.setImageResource(expanded ? R.drawable.ic_collapse : R.drawable.ic_expand);
    // The count is the size of that stage's list. For example, three results give "3 tests".
    holder.countView.setText(getItemCount(section) + " tests");
  }

  @Override
  public void onBindViewHolder(MainVH holder, int section, int relativePosition, int absolutePosition) {
    AddEditTestResult testResult = resultsByStage.get(section).get(relativePosition);

    holder.typeView.setText(testResult.getType());
    testResult.getDateReported();
    // getValid is checked first, so an invalid result reads "Invalid" whatever getPositive
    // returns. A valid result reads "Result: Positive" or "Result: Negative".
    holder.resultView.setText("Result: " + ((testResult.getValid()) ? (testResult.getPositive() ? "Positive" : "Negative") : "Invalid"));
    holder.shortResultView.setText((testResult.getValid()) ? (testResult.getPositive() ? "P" : "N") : "I");
  }

  @Override
  public TestResultsAdapter.MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
    int layout;
    // View type -2 selects the header layout and -3 the footer layout. Every other type gets the
    // list-row layout.
    switch (viewType) {
      case -2:
        layout = R.layout.item_test_result_header;
        break;
      case -3:
        layout = R.layout.item_test_result_footer;
        break;
      default:
        layout = R.layout.item_test_result_list;
        break;
    }

    // attachToRoot is false because the RecyclerView attaches the view itself, and the parent
    // still supplies the layout params.
    View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    return new MainVH(view, this);
  }

  /**
   * Regroups the stored list and redraws every section. Call it after the list given to the
   * constructor changes.
   */
  public void refresh() {
    this.resultsByStage = groupByStage(this.results);
    this.notifyDataSetChanged();
  }

  /**
   * Receives the result behind a tapped row.
   */
  public interface ViewTestInterface {
    void onTestResultClicked(AddEditTestResult testResult);
  }

  /**
   * One holder type is used for headers, footers and rows. findViewById returns null for an id
   * that the inflated layout lacks, and each binder touches only the fields for its own row kind.
   */
  static class MainVH extends SectionedViewHolder implements View.OnClickListener {
    final TextView titleView;
    final ImageView expandIcon;
    final TextView countView;
    final TestResultsAdapter adapter;
    final TextView shortResultView;
    final TextView typeView;
    final TextView resultView;

    MainVH(View itemView, TestResultsAdapter adapter) {
      super(itemView);
      titleView = itemView.findViewById(R.id.title);
      expandIcon = itemView.findViewById(R.id.expand_icon);
      countView = itemView.findViewById(R.id.count);
      this.adapter = adapter;
      shortResultView = itemView.findViewById(R.id.test_result);
      typeView = itemView.findViewById(R.id.test_type);
      resultView = itemView.findViewById(R.id.txt_result);
      // The whole item is clickable, and onClick works out the row kind.
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      if (isFooter())
        return;

      if (isHeader()) {
        // A tap on a header expands or collapses its section.
        adapter.toggleSectionExpanded(getRelativePosition().section());
      } else {
        // section() selects the stage list and relativePos() the position in it, matching the
        // lookup order in onBindViewHolder.
        adapter.listener.onTestResultClicked(adapter.resultsByStage.get(getRelativePosition().section()).get(getRelativePosition().relativePos()));
      }
    }
  }


}
