/*
 * Shows a paged, sortable list of patients for one hierarchy node and treatment stage, with a
 * summary bottom sheet. onCreate reads the hierarchy, the filters and the Options from the Intent
 * built by createIntent. It picks the sort defaults once, builds the sortable field list, then
 * fetches adherence events, sets up the adapter and loads page 1. loadPatients copies the page and
 * sort into patientFilters and calls one of two DataManager endpoints; the result handlers append
 * to a shared patients list, and a scroll listener asks for the next page when the end is reached.
 * The injected PublishSubjects push adds, edits and deletes into the adapter, and every Rx
 * subscription is held in one CompositeDisposable that onDestroy clears.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.widget.Toast;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Stream;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import icepick.State;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Singular;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.ApiResponse;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.MonthlyTreatmentOutcomesResponse;
import org.belneren.mobile99dots.models.PaginationData;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.Patient.Stage;
import org.belneren.mobile99dots.models.PatientFilters;
import org.belneren.mobile99dots.models.PositiveAdherenceEvents;
import org.belneren.mobile99dots.models.UnifiedPatientPagePatient;
import org.belneren.mobile99dots.models.UnifiedPatientPageResponse;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.addpatient.AddPatientActivity;
import org.belneren.mobile99dots.ui.bottomSheet.BottomSheetActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field;
import org.belneren.mobile99dots.utils.MapperUtils;
import org.belneren.mobile99dots.utils.Util;
import org.parceler.Parcel;
import org.parceler.Parcels;

import static java.util.Arrays.asList;
import static org.belneren.mobile99dots.models.DeploymentCode.UGA;
import static org.belneren.mobile99dots.models.Hierarchy.Type.UGA_FACILITY;
import static org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field.ADHERENCE_TECH;
import static org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field.END_DATE;
import static org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field.ENROLLMENT_DATE;
import static org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field.LAST_DOSAGE;
import static org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field.NAME;
import static org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field.PATIENT_ID;
import static org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field.PATIENT_TYPE;
import static org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field.REGISTRATION_DATE;
import static org.belneren.mobile99dots.ui.patientlist.PatientListAdapter.Field.TREATMENT_OUTCOME;
import static org.belneren.mobile99dots.utils.StringUtil.capitalize;
import static org.belneren.mobile99dots.utils.StringUtil.isEmptyString;

public class PatientListActivity extends BaseActivity implements PatientListAdapter.CallPatientInterface {

  /**
   * Key for the wrapped Options; createIntent writes it and onCreate reads it back.
   */
  private static final String EXTRA_OPTIONS = "EXTRA_OPTIONS";

  /**
   * Every Rx subscription goes here so that onDestroy can stop them all at once and no callback
   * reaches views afterwards.
   */
  private final CompositeDisposable subscriptions = new CompositeDisposable();

  private PatientListAdapter adapter;

  @BindView(R.id.btn_add_patient)
  Button addPatientButton;

  @BindView(R.id.fab_add_patient)
  FloatingActionButton addPatientFab;

  @BindView(R.id.add_patient_icon)
  TextView addPatientIcon;

  /**
   * True means increasing order; loadPatients sends the opposite as sortByDescending.
   */
  @State
  boolean ascending;

  private PatientFilters patientFilters;
  private List<Field> fieldList;

  @BindView(R.id.bottom_sheet)
  SummaryBottomSheet bottomSheet;

  @BindView(R.id.patient_list_empty_view)
  View emptyView;

  @Inject DataManager dataManager;
  @Inject UserManager userManager;
  @Inject HierarchyRepository hierarchyRepository;
  @Inject MatomoHelper matomoHelper;

  @BindView(R.id.progressbar_patient)
  ProgressBar progressBar;

  @Inject
  @Named("addPatientSubject")
  PublishSubject<Patient> addPatientSubject;

  @Inject
  @Named("editPatientSubject")
  PublishSubject<Patient> editPatientSubject;

  @Inject
  @Named("deletePatientSubject")
  PublishSubject<Integer> deletePatientSubject;

  @BindView(R.id.patient_list)
  RecyclerView recyclerView;

  /**
   * Refreshed from layoutManager on each onScrolled call to test whether the end of the list is
   * showing.
   */
  private int firstVisiblePosition, visibleItemCount, totalItemCount;
  LinearLayoutManager layoutManager;

  /**
   * scrolling is set when a touch scroll starts and cleared as soon as the end is reached, so one
   * drag asks for at most one more page.
   */
  private boolean
      miniCalendarVisible = true,
      scrolling = false;
  PositiveAdherenceEvents adherenceEvents;

  /**
   * Holds every page loaded so far; the adapter is given this same list.
   */
  private List<Patient> patients;
  /**
   * Pages count from 1; resetList puts it back to 1.
   */
  private int currentPage = 1;
  /**
   * Server-reported total, compared with patients.size() to decide whether another page exists.
   */
  private int totalPatients = 0;
  private boolean addPatientsAllowed;

  /**
   * Saved with the instance state so the default sort is chosen only the first time.
   */
  @State
  boolean initialized = false;
  private Options options;
  private Stage stage;
  /**
   * Kept so that repeated setupSummary calls share one cached request instead of refetching.
   */
  private Observable<MonthlyTreatmentOutcomesResponse> cachedOutcomes;

  Hierarchy hierarchy;
  Patient selectedPatient;

  Menu optionsMenu;

  // Fields are the parts of the patient data that we can choose to display
  @State
  Field sortField;

  /**
   * Builds an Intent where only the title name is set, so every other option keeps its builder
   * default.
   */
  public static Intent createIntanceForName(Context context, PatientFilters patientFilter, Hierarchy hierarchy, String name) {
    return PatientListActivity.createIntent(context, patientFilter, hierarchy, Options.builder().name(name).build());
  }

  /**
   * The filter writes its own extras; the hierarchy key must match the one onCreate reads.
   */
  public static Intent createIntent(Context context, PatientFilters patientFilter, Hierarchy hierarchy, Options options) {
    Intent i = patientFilter.addIntentExtras(new Intent(context, PatientListActivity.class));
    i.putExtra("HierarchyListActivity.Hierarchy", Parcels.wrap(hierarchy));
    i.putExtra(EXTRA_OPTIONS, Parcels.wrap(options));
    return i;
  }

  private void setupSummary() {
    if (options.showSummary) {
      bottomSheet.setShowBlankSummary(options.showBlankSummary);
      bottomSheet.setStage(stage);
      String name = options.name;
      // Long names are cut for the collapsed title: a 20-character name becomes its first 12
      // characters plus an ellipsis, while names of up to 15 characters are kept whole.
      if (name.length() > 15) name = name.substring(0, 12) + "…";
      bottomSheet.setCollapsedTitle(getString(R.string.summary_bottom_touch_for, name));
      bottomSheet.setExpandedTitle(capitalize(options.name) + " " + getString(R.string.summary_bottom_summary));

      // Off treatment, the sheet stays hidden until the monthly outcomes arrive and
      // showMonthlyOutcomes makes it visible.
      if (patientFilters.getStage() == Stage.OFF_TREATMENT) {
        bottomSheet.setVisibility(View.GONE);
        if (cachedOutcomes == null) {
          // cache() replays the single result to later subscribers without another request;
          // retryWhen sends failures through retryOnError.
          cachedOutcomes = dataManager.getMonthlyTreatmentOutcomes(hierarchy.getId(), patientFilters)
              .retryWhen(this::retryOnError)
              .cache();
        }
        subscriptions.add(cachedOutcomes.subscribe(this::showMonthlyOutcomes, Util::reportError));
      }
    } else {
      // Without a summary the list's bottom padding is dropped and the sheet is hidden.
      recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), 0);
      bottomSheet.setVisibility(View.GONE);
    }
  }

  private void showMonthlyOutcomes(MonthlyTreatmentOutcomesResponse r) {
    bottomSheet.setMonthlyOutcomes(r.getMonthlyOutcomes());
    bottomSheet.setVisibility(View.VISIBLE);
  }

  /**
   * Each error is mapped through showThrowableError; retryWhen subscribes again each time that
   * inner stream emits, so what it emits decides whether a retry happens.
   */
  private ObservableSource<?> retryOnError(Observable<? extends Throwable> obs) {
    return obs.flatMap(this::showThrowableError);
  }

  /**
   * Needs sortField, hierarchy and patientFilters set; the filter object is changed in place
   * before each request.
   */
  private void loadPatients() {
    setLoading(true);
    patientFilters.setCurrentPage(currentPage);
    patientFilters.setSortByDescending(!ascending);
    patientFilters.setOrderBy(sortField.toString());


    // Registry users get fetchEpisodeList with a page size of 50; the two endpoints answer in
    // different shapes, so each has its own handlers.
    if (userManager.isRegistryEnabled()) {
      subscriptions.add(dataManager.fetchEpisodeList(hierarchy.getId(), 50, patientFilters)
          .subscribe(this::onPatientPageLoaded, this::onPatientPageError));
    } else {
      subscriptions.add(dataManager.fetchPatientsList(hierarchy.getId(), patientFilters)
          .subscribe(this::onPaginatedPatientsLoaded, this::onPaginatedPatientsError));
    }
  }


  private void addPagingScrollListener() {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only a user touch scroll arms paging.
        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
          scrolling = true;
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        totalItemCount = layoutManager.getItemCount();
        visibleItemCount = layoutManager.getChildCount();

        // For example, the first visible item is 40, 10 items are visible and 50 are loaded: 40 +
        // 10 >= 50, so the end has been reached.
        if (scrolling && (firstVisiblePosition + visibleItemCount >= totalItemCount)) {
          scrolling = false;
          // With 50 loaded out of a total of 120, currentPage goes to 2 and the next page is
          // appended.
          if (patients.size() < totalPatients) {
            currentPage += 1;
            loadPatients();
          }
        }
      }
    });
  }

  private void fetchAdherenceEvents() {
    subscriptions.add(dataManager.getPositiveAdherenceEvents(hierarchy.getId())
        .subscribe(this::onAdherenceEventsLoaded, Util::reportError));
  }

  /**
   * Does nothing until adherence events have loaded; the subtitle shows the events' own total, not
   * the list size.
   */
  private void updateSummary() {
    if (adherenceEvents != null) {
      bottomSheet.setCollapsedSubtitle(getString(R.string._number_of_patients_x, adherenceEvents.getTotal()));
      bottomSheet.setAdherenceEvents(adherenceEvents, adapter.getPatients());
    }
  }

  /**
   * Relies on optionsMenu having been stored by onPrepareOptionsMenu.
   */
  private void updateMiniCalendarMenuTitle() {
    if(miniCalendarVisible)
      optionsMenu.findItem(R.id.hide_minicalendar).setTitle("Hide Mini Calendar");
    else
      optionsMenu.findItem(R.id.hide_minicalendar).setTitle("Show Mini Calendar");
  }

  /**
   * The adapter is given the shared patients list; the subjects are subscribed only after it
   * exists, because their handlers call into it.
   */
  private void setupRecyclerView() {
    adapter = new PatientListAdapter(this, patients, sortField, stage,
        options.showCallButton, options.removePriorityColor, this, options.lastDosageTwoDays, options.lastDosageThreePlusDays, options.lastDosageOneDay);
    adapter.setSortField(sortField, ascending);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    subscribeToSubjects();
  }

  /**
   * A new sort clears the list back to page 1 and asks the server again, because the order is
   * applied on the server through patientFilters.
   */
  private void applySort(Field field, boolean ascending) throws Throwable {
    sortField = field;
    this.ascending = ascending;
    if (adapter != null) adapter.setSortField(sortField, ascending);
    matomoHelper.trackSortPatients(field, ascending, BaseActivity.getAppContext());
    bottomSheet.setCollapsedSubtitle(adapter.getSummaryText());
    resetList();
    loadPatients();
  }

  /**
   * Added patients are shown only if they belong to this screen's stage; edits and deletes are
   * passed on unfiltered and handled by the adapter by patient.
   */
  private void subscribeToSubjects() {
    Consumer<Throwable> onError = Util::reportError;
    subscriptions.add(addPatientSubject.filter(this::matchesStage).subscribe(this::onAddPatient, onError));
    subscriptions.add(editPatientSubject.subscribe(this::onEditPatient, onError));
    subscriptions.add(deletePatientSubject.subscribe(this::onDeletePatient, onError));
  }

  private boolean matchesStage(Patient patient) {
    return patient.getStage() == stage;
  }

  private void toggleMiniCalendar() {
    miniCalendarVisible = !miniCalendarVisible;
    updateMiniCalendarMenuTitle();
    adapter.notifyDataSetChanged();
  }

  /**
   * Also calls invalidateOptionsMenu, so onPrepareOptionsMenu runs again and shows or hides menu
   * items.
   */
  private void setLoading(boolean loading) {
    progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    // Off treatment, sheet visibility is left to showMonthlyOutcomes rather than to the loading
    // state.
    if (Boolean.TRUE.equals(patientFilters.getStage() != Stage.OFF_TREATMENT) && options.showSummary) {
      bottomSheet.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
    if (!options.showSummary) bottomSheet.setVisibility(View.GONE);
    if (addPatientsAllowed) {
      if (loading) addPatientFab.hide();
      else addPatientFab.show();
    }

    invalidateOptionsMenu();
  }

  /**
   * The current field starts out selected; the positive button sorts increasing and the negative
   * one decreasing, and both apply the sort.
   */
  private void showSortDialog() {
    new MaterialDialog.Builder(this)
        .title(R.string._select_sort)
        .items(Stream.of(fieldList).map(this::fieldDisplayName).toList())
        .itemsCallbackSingleChoice(fieldList.indexOf(sortField), PatientListActivity::onSortItemSelected)
        .positiveText(R.string._increasing)
        .onPositive(this::onAscendingSortChosen)
        .negativeText(R.string._decreasing)
        .onNegative(this::onDescendingSortChosen)
        .show();
  }

  /**
   * Returning true keeps the tapped item checked, so getSelectedIndex can read it when a button is
   * pressed.
   */
  private static boolean onSortItemSelected(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
    // leave the item selected
    return true;
  }

  /**
   * A display name that throws appears as a null label instead of stopping the dialog.
   */
  private String fieldDisplayName(Field field) {
    try {
      return field.getDisplayName().apply(this);
    } catch (Throwable t) {
      return null;
    }
  }

  private void onAscendingSortChosen(MaterialDialog materialDialog, DialogAction dialogAction) {
    try {
      // With no item selected the index is -1, so the current field is kept and only the direction
      // changes.
      int index = materialDialog.getSelectedIndex();
      applySort(index >= 0 ? fieldList.get(index) : sortField, true);
    } catch (Throwable t) {
      Util.reportError(t);
    }
  }

  private void onDescendingSortChosen(MaterialDialog materialDialog, DialogAction dialogAction) {
    try {
      int index = materialDialog.getSelectedIndex();
      applySort(index >= 0 ? fieldList.get(index) : sortField, false);
    } catch (Throwable t) {
      Util.reportError(t);
    }
  }

  /**
   * Each unified patient is mapped using the data manager's time zone and appended; a failed
   * response only shows its message if it has one.
   */
  private void onPatientPageLoaded(ApiResponse patientPage) {
    if (patientPage.success) {
      for (UnifiedPatientPagePatient unifiedPatient : ((UnifiedPatientPageResponse) patientPage.data).getPatients()) {
        Patient patient = MapperUtils.toPatientFromUnifiedPage(unifiedPatient, dataManager.getTimeZone());
        patients.add(patient);
      }
      adapter.setPatients(patients);

      // The total arrives as a boxed number and is turned into an int.
      totalPatients = (((UnifiedPatientPageResponse) patientPage.data).getTotalPatients()).intValue();
      updateOffTreatmentCount();
    } else if (!isEmptyString(patientPage.getMessage()))
      new EWToast(this).showMessage(patientPage.getMessage(), Toast.LENGTH_LONG);
    setLoading(false);
  }

  private void onPatientPageError(Throwable throwable) {
    new EWToast(this).showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
    setLoading(false);
    Util.reportError(throwable);
  }

  /**
   * This path also takes currentPage from the server's pagination, overwriting the value that was
   * requested.
   */
  private void onPaginatedPatientsLoaded(ApiResponse apiResponse) {
    if (apiResponse.isSuccess()) {
      patients.addAll((List<Patient>) ((PaginationData) apiResponse.data).getDataList());
      adapter.setPatients(patients);

      totalPatients = ((PaginationData) apiResponse.getData()).getPagination().getTotalCount();
      currentPage = ((PaginationData) apiResponse.getData()).getPagination().getCurrentPage();
      updateOffTreatmentCount();
    } else if (!isEmptyString(apiResponse.getMessage()))
      new EWToast(this).showMessage(apiResponse.getMessage(), Toast.LENGTH_LONG);

    setLoading(false);
  }

  private void onPaginatedPatientsError(Throwable throwable) {
    new EWToast(this).showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
    setLoading(false);
    Util.reportError(throwable);
  }

  /**
   * Off treatment, the subtitle shows the server's patient total, because adherence events are not
   * used for that stage.
   */
  private void updateOffTreatmentCount() {
    if (stage == Stage.OFF_TREATMENT) {
      bottomSheet.setCollapsedSubtitle(getString(R.string._number_of_patients_x, totalPatients));
    }
  }

  /**
   * setupSummary waits for this response, so the sheet is configured only after the adherence
   * request succeeds.
   */
  private void onAdherenceEventsLoaded(ApiResponse apiResponse) {
    setupSummary();
    adherenceEvents = (PositiveAdherenceEvents) apiResponse.data;
    if (stage == Stage.ON_TREATMENT) {
      updateSummary();
    }
  }

  private void onAddPatient(Patient patient) {
    this.adapter.addPatient(patient);
  }

  private void onEditPatient(Patient patient) {
    this.adapter.updatePatient(patient);
  }

  private void onDeletePatient(Integer patientId) {
    this.adapter.removePatientById(patientId);
  }

  @Override
  public void callPatient(Patient patient) {
    // Kept so that the permission callback can place the call once the phone permission is
    // granted.
    selectedPatient = patient;
    Util.showPhoneCallDialog(this, patient, matomoHelper, userManager.getUser().getDeploymentConfig());
  }

  /**
   * Opens the details bottom sheet with the patient id as a string and the id list under fixed
   * argument keys.
   */
  public void showBasicDetails(int patientId, ArrayList<Integer> PatientListId) {
    BottomSheetActivity dialogFragment = new BottomSheetActivity();
    Bundle bundle = new Bundle();
    bundle.putString("PATIENT_ID", String.valueOf(patientId));
    bundle.putIntegerArrayList("ID_LIST", PatientListId);
    dialogFragment.setArguments(bundle);
    dialogFragment.show(getSupportFragmentManager(), "basicDetails");

  }


  /**
   * Goes back to page 1 with an empty list and recomputes the summary against it.
   */
  private void resetList() {
    currentPage = 1;
    patients.clear();
    adapter.notifyDataSetChanged();
    updateSummary();
  }

  /**
   * Priority applies only on treatment, outside UGA and for users without HIV access; for example,
   * on treatment in UGA the result is PATIENT_ID.
   */
  private Field defaultSortFieldFor(Stage stage) {
    if (stage == Stage.ON_TREATMENT && !userManager.isDeploymentIn(UGA) && !userManager.getUser().isAccessTypeHIV()) {
      return Field.PRIORITY;
    } else if (stage == Stage.OFF_TREATMENT) {
      return Field.TREATMENT_OUTCOME;
    }
    return Field.PATIENT_ID;
  }

  /**
   * These are the fields offered in the sort dialog; a stage not listed here gets only ID and
   * name.
   */
  private List<Field> fieldsForStage(Stage stage) {
    if (stage == Stage.ON_TREATMENT) {
      return asList(
          PATIENT_ID, NAME, PATIENT_TYPE, LAST_DOSAGE, ADHERENCE_TECH, ENROLLMENT_DATE, Field.END_DATE_PASSED
      );
    } else if (stage == Stage.OFF_TREATMENT) {
      return asList(
          PATIENT_ID, NAME, PATIENT_TYPE, TREATMENT_OUTCOME, END_DATE, ADHERENCE_TECH
      );
    } else if (stage == Stage.PRESUMPTIVE) {
      return asList(
          PATIENT_ID, NAME, PATIENT_TYPE, REGISTRATION_DATE
      );
    }

    return asList(
        PATIENT_ID, NAME
    );
  }

  @OnClick({R.id.fab_add_patient, R.id.add_patient_icon, R.id.btn_add_patient})
  protected void goAddPatient() {
    startActivity(AddPatientActivity.createIntent(this));
  }

  @Override
  public void onBackPressed() {
    // Back first collapses an expanded sheet; only a second press leaves the screen.
    if (bottomSheet.isExpanded())
      bottomSheet.collapse();
    else
      super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_patient_list);
    // Injection comes before any use of userManager or dataManager below.
    getComponent().inject(this);
    ButterKnife.bind(this);
    hierarchy = Parcels.unwrap(getIntent().getParcelableExtra("HierarchyListActivity.Hierarchy"));
    patientFilters = PatientFilters.fromIntent(getIntent());
    options = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_OPTIONS));
    // A missing stage means on treatment here, but patientFilters still holds null and is compared
    // as it is in setupSummary and setLoading.
    stage = patientFilters.getStage() == null ? Stage.ON_TREATMENT : patientFilters.getStage();
    // Skipped once initialized is already true, so a restored sort choice is not overwritten.
    if (!initialized) {
      initialized = true;
      if (options.defaultSortField != null) {
        sortField = userManager.getUser().isAccessTypeHIV() ? Field.ADHERENCE_7 : options.defaultSortField;
      } else {
        sortField = userManager.getUser().isAccessTypeHIV() ? Field.ADHERENCE_7 : defaultSortFieldFor(stage);
      }
      ascending = userManager.getUser().isAccessTypeHIV() ? false : options.defaultSortOrder;
    }
    this.fieldList = fieldsForStage(stage);
    // Copied because Arrays.asList gives a fixed-size list, and addAll on it would throw
    // UnsupportedOperationException.
    this.fieldList = new ArrayList<>(fieldList);
    this.fieldList.addAll(options.extraFields);
    // Removal runs after addition, so a field that is both extra and disabled ends up hidden.
    this.fieldList.removeAll(options.disabledFields);

    if (this.fieldList.indexOf(Field.PATIENT_TYPE) != -1 &&
        (userManager.isDeploymentIn(DeploymentCode.getAllTbrCountries()) || userManager.getUser().isAccessTypeHIV())) {
      this.fieldList.remove(Field.PATIENT_TYPE);
    }

    if (this.fieldList.indexOf(Field.END_DATE_PASSED) != -1 && userManager.getUser().isAccessTypeHIV()) {
      this.fieldList.remove(Field.END_DATE_PASSED);
    }

    // Changes the unwrapped Options before setupRecyclerView passes removePriorityColor to the
    // adapter.
    if (userManager.isDeploymentIn(UGA) || userManager.getUser().isAccessTypeHIV())
      options.removePriorityColor = true;

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null)
      actionBar.setTitle(options.name);
    // Adding patients is blocked off treatment, for users without add permission, when the options
    // hide it, and for HIV access; in UGA it also needs facility level.
    addPatientsAllowed = stage != Stage.OFF_TREATMENT
        && userManager.getUser().canAddPatients()
        && !options.hideAddPatients && !userManager.getUser().isAccessTypeHIV();
    if (userManager.isDeploymentIn(UGA))
      addPatientsAllowed &= userManager.isDeploymentAtLevel(UGA, UGA_FACILITY);

    addPatientIcon.setVisibility(addPatientsAllowed ? View.VISIBLE : View.GONE);
    addPatientButton.setVisibility(addPatientsAllowed ? View.VISIBLE : View.GONE);
    if (addPatientsAllowed)
      addPatientFab.show();
    else
      addPatientFab.hide();

    // The layout manager must exist before the scroll listener reads it.
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    addPagingScrollListener();
    patients = new ArrayList<>();

    // The adherence fetch is asynchronous; setupRecyclerView must run before loadPatients because
    // the load handlers call adapter.setPatients.
    fetchAdherenceEvents();
    setupRecyclerView();
    loadPatients();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.patient_list_actions, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      // Home acts like back, so an expanded sheet is collapsed first.
      case android.R.id.home: {
        onBackPressed();
      }
      return true;
      case R.id.sort:
        showSortDialog();
        return true;
      case R.id.hide_minicalendar:
        toggleMiniCalendar();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }


  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {

    // Menu items show only while the list is visible; the calendar filter is always hidden.
    boolean show = recyclerView.getVisibility() == View.VISIBLE;

    for (int i = 0; i < menu.size(); i++) {
      if (menu.getItem(i).getItemId() == R.id.calendar_filter) {
        menu.getItem(i).setVisible(false);
      } else {
        menu.getItem(i).setVisible(show);
      }
    }
    // Stored for updateMiniCalendarMenuTitle, which needs the menu outside this callback.
    optionsMenu = menu;
    return super.onPrepareOptionsMenu(menu);
  }

  /**
   * Also refreshes the menu title as a side effect of being asked.
   */
  public boolean isMiniCalendarVisible() {
    updateMiniCalendarMenuTitle();
    return miniCalendarVisible;
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Redraws rows when returning to this screen so changed data shows.
    if (adapter != null)
      adapter.notifyDataSetChanged();
  }

  @Override
  protected void onDestroy() {
    // Clearing before super stops pending callbacks from touching views that are being destroyed.
    subscriptions.clear();
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the phone-permission request is handled, and it uses the patient kept by callPatient.
    if (requestCode == Util.phonePermissionRequestCode) {
      Util.handlePhonePermissionResult(this, matomoHelper, permissions, grantResults, selectedPatient, userManager.getUser().getDeploymentConfig());
    }
  }

  @Parcel
  @Builder
  @AllArgsConstructor
  public static class Options {
    @Builder.Default String name = "Patients";
    @Builder.Default boolean showSummary = true;
    Field defaultSortField;
    @Builder.Default boolean defaultSortOrder = false, hideAddPatients = false;
    @Singular Set<Field> extraFields;
    @Singular Set<Field> disabledFields;
    @Builder.Default boolean showCallButton = false, allowToggleSwitch = true, showBlankSummary = false, removePriorityColor = false,
    lastDosageTwoDays = false, lastDosageThreePlusDays = false, lastDosageOneDay = false;
  }
}
