/*
 * Shows the child hierarchies under one parent as tabbed pages, with a summary bottom sheet whose
 * content depends on the filter's stage. onCreate reads the parent id, the filters and the
 * user-management flag from the intent, builds a cached hierarchy stream, and then loadData
 * subscribes to it. That stream records the current hierarchy before fetching its children, so
 * currentHierarchy is set before showHierarchyPages and updateBottomSheet read it. Errors are
 * passed to showThrowableError, and each item that call emits makes retryWhen resubscribe. Every
 * subscription goes into one CompositeDisposable, which is disposed in onDestroy.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.google.android.material.tabs.TabLayout;

import icepick.State;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.ApiResponse;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.HierarchyWithSummary;
import org.belneren.mobile99dots.models.MonthlyTreatmentOutcomesResponse;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.PatientFilters;
import org.belneren.mobile99dots.models.PositiveAdherenceEvents;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.utils.PatientListUtil;
import org.belneren.mobile99dots.utils.Util;

public class HierarchyListActivity extends BaseActivity
    implements HierarchyListAdapter.HierarchyAdapterInterface {

  @Inject DataManager dataManager;
  @Inject UserManager userManager;

  @BindView(R.id.progress_loading) ProgressBar progressBar;
  @BindView(R.id.tab_layout) TabLayout tabLayout;
  @BindView(R.id.pager_hierarchies) ViewPager pagerHierarchies;
  @BindView(R.id.bottom_sheet) SummaryBottomSheet bottomSheet;
  @BindView(R.id.empty) View empty;

  /**
   * Saved and restored by HierarchyListActivity$$Icepick under the keys displayField and
   * ascending.
   */
  @State HierarchyListAdapter.Field displayField = HierarchyListAdapter.Field.DEFAULT;
  @State boolean ascending = true;

  /**
   * Intent extra key for the parent id. It carries the class-name prefix so it stays apart from
   * the extras that PatientFilters writes.
   */
  private static final String PARENT_ID = "HierarchyListActivity.PARENT_ID";
  private PatientFilters patientFilters;
  private Hierarchy currentHierarchy;
  /**
   * Held so that cache() replays the loaded list to later subscribers instead of repeating the
   * request.
   */
  private Observable<List<HierarchyWithSummary>> hierarchiesObservable;
  private Observable<MonthlyTreatmentOutcomesResponse> outcomesObservable;
  private int parentId;
  private HierarchiesPagerAdapter pagerAdapter;
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Read from the IS_USER_MANAGEMENT extra, which newIntent never sets, so it stays false unless a
   * caller adds that extra; it is passed on to HierarchiesPagerAdapter.
   */
  boolean isUserManagement;


  /**
   * patientFilters must be non-null. Its extras are written first, then the parent id is added to
   * the same intent.
   */
  public static Intent newIntent(Context context, int parentId, PatientFilters patientFilters) {
    Intent intent = patientFilters.addIntentExtras(new Intent(context, HierarchyListActivity.class));
    intent.putExtra(PARENT_ID, parentId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hierarchy_list);
    getComponent().inject(this);
    ButterKnife.bind(this);

    patientFilters = PatientFilters.fromIntent(getIntent());
    // A missing extra gives parent id 0, which is then passed straight to getHierarchy.
    parentId = getIntent().getIntExtra(PARENT_ID, 0);
    isUserManagement = getIntent().getBooleanExtra("IS_USER_MANAGEMENT", false);
    bottomSheet.setStage(patientFilters.getStage());

    if (hierarchiesObservable == null) {
      hierarchiesObservable = loadHierarchies();
    }
    loadData();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.hierarchy_list_actions, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      case R.id.action_summary:
        bottomSheet.expand();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Every menu item is shown only while the pager is visible, which means after loading ends.
    // setLoading calls invalidateOptionsMenu so this check runs again on each switch.
    boolean isVisible = pagerHierarchies.getVisibility() == View.VISIBLE;
    for (int i = 0; i < menu.size(); i++) {
      menu.getItem(i).setVisible(isVisible);
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    // Disposing here stops pending network callbacks from reaching views after the activity is
    // destroyed.
    disposables.dispose();
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    // Back first collapses an expanded summary sheet; only a press while it is collapsed leaves
    // the activity.
    if (bottomSheet.isExpanded()) {
      bottomSheet.collapse();
    } else {
      super.onBackPressed();
    }
  }

  private void loadData() {
    setLoading(true);

    disposables.add(hierarchiesObservable
        .subscribe(
          this::showHierarchyPages,
          Util::reportError));

    // Off-treatment lists show monthly outcomes instead. The sheet is hidden until the outcomes
    // arrive, and setLoading leaves its visibility alone for this stage.
    if (patientFilters.getStage() == Patient.Stage.OFF_TREATMENT) {
      bottomSheet.setVisibility(View.GONE);
      // Built once and cached, so a later subscription replays the same response.
      if (outcomesObservable == null) {
        outcomesObservable = dataManager.getMonthlyTreatmentOutcomes(parentId, patientFilters)
            .retryWhen(this::retryOutcomesOnError)
            .cache();
      }

      disposables.add(outcomesObservable
          .subscribe(
              this::showOutcomeSummary,
              Util::reportError));
    }
  }

  /**
   * Each error from the outcomes request goes through showThrowableError. Whenever that source
   * emits, retryWhen resubscribes to the request; if it completes or errors, the outer stream does
   * the same.
   */
  private ObservableSource<?> retryOutcomesOnError(Observable<Throwable> observable) throws Throwable {
    return observable
        .flatMap(this::showThrowableError);
  }

  private void showOutcomeSummary(MonthlyTreatmentOutcomesResponse response) throws Throwable {
    bottomSheet.setMonthlyOutcomes(response.getMonthlyOutcomes());
    bottomSheet.setVisibility(View.VISIBLE);
  }

  /**
   * Runs for each emission of the hierarchy stream, after doOnNext has already set
   * currentHierarchy. The action bar title changes only when there is at least one child.
   */
  private void showHierarchyPages(List<HierarchyWithSummary> hierarchies) throws Throwable {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null && currentHierarchy != null && hierarchies.size() > 0) {
      actionBar.setTitle(currentHierarchy.getName());
    }

    pagerAdapter = new HierarchiesPagerAdapter(getSupportFragmentManager(),
        hierarchies,
        currentHierarchy,
        patientFilters,
        isUserManagement
    );
    pagerHierarchies.setAdapter(pagerAdapter);
    pagerAdapter.notifyDataSetChanged();

    // Tabs appear only with two or more pages. With exactly one page the tabs are hidden, and with
    // none the empty view is shown as well.
    if (pagerAdapter.getCount() > 1) {
      tabLayout.setupWithViewPager(pagerHierarchies);
    } else {
      tabLayout.setVisibility(View.GONE);
      if (pagerAdapter.getCount() == 0) {
        empty.setVisibility(View.VISIBLE);
      }
    }

    updateBottomSheet(hierarchies);
    setLoading(false);
  }

  private void updateBottomSheet(List<HierarchyWithSummary> hierarchies) {
    // The on-treatment stage needs a second request, for adherence events, before the sheet can be
    // filled. Other stages fill it from the hierarchy list alone.
    if (patientFilters.getStage() == Patient.Stage.ON_TREATMENT) {
      disposables.add(dataManager.getPositiveAdherenceEvents(parentId)
          .subscribe(
              positiveAdherenceEvents ->
                  showOnTreatmentSummary(hierarchies, positiveAdherenceEvents),
              Util::reportError));
    } else {
      bottomSheet.setCollapsedTitle(getString(R.string.summary_bottom_touch_for,
          currentHierarchy.getName()));
      bottomSheet.setExpandedTitle(currentHierarchy.getName() + " " +
          getString(R.string.summary_bottom_summary));

      // Sums every child's patient count; for example, counts 3, 0 and 7 pass 10 to the
      // _number_of_patients_x string.
      int total = Stream.of(hierarchies)
          .mapToInt(HierarchyWithSummary::getPatientCount)
          .sum();
      bottomSheet.setCollapsedSubtitle(getString(R.string._number_of_patients_x, total));
    }
  }

  private void showOnTreatmentSummary(List<HierarchyWithSummary> hierarchies,
                                      ApiResponse<PositiveAdherenceEvents> positiveAdherenceEvents)
    throws Throwable {
    bottomSheet.setExpandedTitle(currentHierarchy.getName() + " " +
        getString(R.string.summary_bottom_summary));
    // Unlike the other branch, the patient number here is the server's adherence total, not a sum
    // over the list.
    bottomSheet.setCollapsedSubtitle(
        getString(R.string._number_of_patients_x,
            positiveAdherenceEvents.getData().getTotal()));
    bottomSheet.setPositiveAdherenceEvents(positiveAdherenceEvents.getData(), hierarchies);
    bottomSheet.setVisibility(View.VISIBLE);
    // setPadding takes pixels, so the 80 is not scaled by screen density.
    pagerHierarchies.setPadding(0, 0, 0, 80);
  }

  /**
   * doOnNext stores the hierarchy from getHierarchy as currentHierarchy before flatMap asks for
   * its children. The whole chain is retried on error and cached, so later subscribers get the
   * stored list.
   */
  private Observable<List<HierarchyWithSummary>> loadHierarchies() {
    return dataManager.getHierarchy(parentId)
        .doOnNext(this::setCurrentHierarchy)
        .flatMap(this::loadPatientsForHierarchy)
        .retryWhen(this::retryLoadOnError)
        .cache();
  }

  private ObservableSource<?> retryLoadOnError(Observable<Throwable> observableError) throws Throwable {
    return observableError
        .flatMap(this::showThrowableError);
  }

  private Observable<List<HierarchyWithSummary>> loadPatientsForHierarchy(Hierarchy hierarchy)
    throws Throwable {

    // Children are requested with the current filters, and the hierarchy's own
    // showDirectlyLinkedPatients flag is passed through unchanged.
    return dataManager.fetchChildHierarchies(hierarchy.getId(),
          patientFilters,
            hierarchy.showDirectlyLinkedPatients());
  }

  private void setCurrentHierarchy(Hierarchy hierarchy) throws Throwable {
    currentHierarchy = hierarchy;
  }

  /**
   * Spinner and pager are always in opposite states. The sheet follows the pager except in
   * OFF_TREATMENT, where loadData and showOutcomeSummary control it.
   */
  private void setLoading(boolean visible) {
    progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    pagerHierarchies.setVisibility(visible ? View.GONE : View.VISIBLE);
    if (patientFilters.getStage() != Patient.Stage.OFF_TREATMENT) {
      bottomSheet.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
    invalidateOptionsMenu();
  }

  @Override
  public void onHierarchyClicked(Hierarchy hierarchy) {
    // A click on the parent's own entry (same id as currentHierarchy) opens the patients tied
    // directly to it: by initiation id when the filters use initiation, otherwise by direct
    // residence id. Any other entry goes to PatientListUtil together with the user's
    // selective-mapping flag.
    if (hierarchy.getId() == currentHierarchy.getId()) {
      PatientFilters filters = patientFilters.getUseInitiation()
          ? new PatientFilters.Builder(patientFilters)
          .initiationId(currentHierarchy.getId())
          .build()
          : new PatientFilters.Builder(patientFilters)
              .directResidenceId(currentHierarchy.getId())
          .build();

      startActivity(PatientListActivity.createIntanceForName(this, filters,
          currentHierarchy, currentHierarchy.getName()));
    } else {
      startActivity(PatientListUtil
          .buildListIntent(this, hierarchy, patientFilters, userManager.getUser().isSelectivePatientMapping()
          ));
    }
  }
}
