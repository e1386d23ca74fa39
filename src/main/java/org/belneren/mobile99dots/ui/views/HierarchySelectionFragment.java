/*
 * Builds one spinner per configured hierarchy level inside rootLayout, starts them from a
 * preselected hierarchy, and reports through validitySubject whether the mandatory levels are
 * filled. onViewCreated reads the arguments, adds a spinner per level, then fetches the selected
 * hierarchy. onSelectedHierarchyLoaded sets each spinner and asks the data manager for that
 * level's choices. onHierarchiesLoaded fills the adapter and wires the spinner's selection events
 * to onLevelSelected, which reloads the next level down. All steps share levelComponents, keyed by
 * level number. Each spinner position is one more than its adapter index, because position 0 means
 * nothing is chosen.
 */
package org.belneren.mobile99dots.ui.views;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.jakewharton.rxbinding4.widget.RxAdapterView;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.HierarchyFilters;
import org.belneren.mobile99dots.models.HierarchySelectorOptions;
import org.belneren.mobile99dots.ui.ValidatorFragment;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

public class HierarchySelectionFragment extends ValidatorFragment {
  @Inject DataManager dataManager;
  @Inject HierarchyRepository hierarchyRepository;
  @Inject UserManager userManager;
  @BindView(R.id.rootLayout) LinearLayout rootLayout;
  /**
   * Levels to show. readArguments replaces them with the label map's keys when a label map is
   * given, and onViewCreated sorts them before any spinner is built.
   */
  private Hierarchy.Type[] levels;
  /**
   * Keyed by Hierarchy.Type.getLevel(). SparseArray keeps keys in ascending order, so keyAt(i + 1)
   * is the next higher level number. onLevelSelected and updateValidity rely on that order.
   */
  SparseArray<HierarchyComponents> levelComponents;
  HierarchySelectorOptions options;
  /**
   * Every shown level needs an entry, because callers call equals on the looked-up value. An empty
   * string means the level type's own name is used as the label.
   */
  Map<Hierarchy.Type, String> levelLabels = new HashMap<>();
  private boolean spinnerDisabled;
  private boolean viewOnly;
  private Hierarchy selectedHierarchy;

  private BehaviorSubject<Boolean> validitySubject = BehaviorSubject.create();

  private final CompositeDisposable hierarchyDisposables = new CompositeDisposable();

  /**
   * Example: if the mandatory level is 3, levels numbered 1 to 3 qualify and level 4 does not.
   */
  private boolean isAtOrBelowMandatoryLevel(final Hierarchy.Type level) {
    return level.getLevel() <= this.options.getMandatoryLevel().getLevel();
  }
  /**
   * Clears the error once the selected hierarchy's level number reaches this spinner's level;
   * otherwise shows "<label> is required". Example: a selected hierarchy at level 2 and a spinner
   * at level 3 give the error.
   */
  private void showRequiredError(
      MaterialSpinner spinner,
      Hierarchy selectedHierarchy,
      HierarchyComponents hierarchyComponents,
      Hierarchy.Type level) {
    if (spinner == null) {
      return;
    }
    int selectedLevel = selectedHierarchy.getLevel();
    spinner.setError((selectedLevel >= hierarchyComponents.getLevelType().getLevel())
        ? null : (!this.levelLabels.get(level).equals("") ? this.levelLabels.get(level) :hierarchyComponents.getLevelType().getType()) + " is required");
  }

  /**
   * Views are appended to rootLayout in call order, so the sorted levels appear top to bottom. The
   * spinner's label is the custom label, or the type name when the label is empty.
   */
  private void addLevelSpinner(Hierarchy.Type level) {
    HierarchySelectorView levelView = new HierarchySelectorView(getContext());
    rootLayout.addView(levelView);

    ArrayAdapter<Hierarchy> hierarchiesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
    hierarchiesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    levelView.getSpinner().setAdapter(hierarchiesAdapter);
    levelView.getSpinner().setFloatingLabelText(!this.levelLabels.get(level).equals("") ? this.levelLabels.get(level) : level.getType());
    levelView.getSpinner().setHint(!this.levelLabels.get(level).equals("") ? this.levelLabels.get(level) : level.getType());

    if (viewOnly) {
      levelView.getSpinner().setFloatingLabelText(!this.levelLabels.get(level).equals("") ? this.levelLabels.get(level) + " - cannot be edited" : level.getType() + " - cannot be edited");
      levelView.getSpinner().setHint(!this.levelLabels.get(level).equals("") ? this.levelLabels.get(level) + " - cannot be edited" : level.getType() + " - cannot be edited");
      levelView.getSpinner().setEnabled(false);
    }

    // onLevelSelected becomes the listener, but setupSpinnerListeners attaches it only after the
    // level's first load. A repeated level number overwrites the earlier entry.
    levelComponents.put(level.getLevel(), new HierarchyComponents(level, levelView, hierarchiesAdapter, this::onLevelSelected));
  }

  /**
   * Parses the hierarchy's extra data as JSON and adds the hierarchy only when the configured test
   * type matches and at least one listed flag is true. isNull is true for missing keys, so an
   * absent flag counts as false. "Chest X Ray" and "Other" accept everything, and any other test
   * type adds nothing. Unparseable extra data drops the item.
   */
  private void addFilteredHierarchy(ArrayAdapter<Hierarchy> hierarchyAdapter, Hierarchy hierarchy) {
    try {
      JSONObject extraDataJsonObject = new JSONObject(hierarchy.getExtraData());
      if (options.getTestTypeForLab().equals("CBNAAT") && ((!extraDataJsonObject.isNull("Cbnaat") && extraDataJsonObject.getBoolean("Cbnaat")) || (!extraDataJsonObject.isNull("Irl") && extraDataJsonObject.getBoolean("Irl")) || (!extraDataJsonObject.isNull("CdstLabIncludingLpa") && extraDataJsonObject.getBoolean("CdstLabIncludingLpa")))) {
        hierarchyAdapter.add(hierarchy);
      } else if (options.getTestTypeForLab().equals("Microscopy ZN and Fluorescent") && ((!extraDataJsonObject.isNull("Dmc") && extraDataJsonObject.getBoolean("Dmc")) || (!extraDataJsonObject.isNull("Irl") && extraDataJsonObject.getBoolean("Irl")) || (!extraDataJsonObject.isNull("CdstLabIncludingLpa") && extraDataJsonObject.getBoolean("CdstLabIncludingLpa")))) {
        hierarchyAdapter.add(hierarchy);
      } else if (options.getTestTypeForLab().equals("Culture") && ((!extraDataJsonObject.isNull("Irl") && extraDataJsonObject.getBoolean("Irl")) || (!extraDataJsonObject.isNull("CdstLabIncludingLpa") && extraDataJsonObject.getBoolean("CdstLabIncludingLpa")))) {
        hierarchyAdapter.add(hierarchy);
      } else if (options.getTestTypeForLab().equals("F Line LPA") && ((!extraDataJsonObject.isNull("Irl") && extraDataJsonObject.getBoolean("Irl")) || (!extraDataJsonObject.isNull("CdstLabIncludingLpa") && extraDataJsonObject.getBoolean("CdstLabIncludingLpa")))) {
        hierarchyAdapter.add(hierarchy);
      } else if (options.getTestTypeForLab().equals("S Line LPA") && ((!extraDataJsonObject.isNull("Irl") && extraDataJsonObject.getBoolean("Irl")) || (!extraDataJsonObject.isNull("CdstLabIncludingLpa") && extraDataJsonObject.getBoolean("CdstLabIncludingLpa")))) {
        hierarchyAdapter.add(hierarchy);
      } else if (options.getTestTypeForLab().equals("DST") && ((!extraDataJsonObject.isNull("Irl") && extraDataJsonObject.getBoolean("Irl")) || (!extraDataJsonObject.isNull("CdstLabIncludingLpa") && extraDataJsonObject.getBoolean("CdstLabIncludingLpa")))) {
        hierarchyAdapter.add(hierarchy);
      } else if (options.getTestTypeForLab().equals("Chest X Ray")) {
        hierarchyAdapter.add(hierarchy);
      } else if (options.getTestTypeForLab().equals("Other")) {
        hierarchyAdapter.add(hierarchy);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Refills one level's adapter with fetched results, keeps or restores the selection, hides the
   * progress bar, and then enables selection handling for that level.
   */
  private synchronized void onHierarchiesLoaded(Hierarchy selectedHierarchy, MaterialSpinner spinner, ArrayAdapter<Hierarchy> adapter, HierarchyComponents components, List<Hierarchy> result) {
      // keep the current selection if none was given
      if (selectedHierarchy == null && spinner.getSelectedItemPosition() > 0) {
          // This is read before clear() empties the adapter, since the item is looked up by index.
          selectedHierarchy = adapter.getItem(spinner.getSelectedItemPosition() - 1);
      }
      adapter.clear();

      // Only one filter applies, checked in this order: the extra-data filter for the PHI spinner
      // when a test type is set and level 5 is not LAB, then only TU-type items for the TU
      // spinner, then names with codes at the HUB level number, and otherwise every result.
      if (components.getLevelType().getType().equals(Hierarchy.Type.PHI.getType()) && !this.options.getLevel5HierarchyType().equals(Hierarchy.Type.LAB.getType()) && !StringUtil.isEmptyString(this.options.getTestTypeForLab())) {
          Stream.of(result).forEach(hierarchy -> addFilteredHierarchy(adapter, hierarchy));
      } else if (components.getLevelType().getType().equals(Hierarchy.Type.TU.getType())) {
          Stream.of(result).filter(HierarchySelectionFragment::isTuHierarchy).forEach(hierarchy -> {
              adapter.add(hierarchy);
          });
      } else if (components.getLevelType().getLevel() == Hierarchy.Type.HUB.getLevel()) {
          Stream.of(result).forEach(hierarchy -> {
              addHierarchyWithCode(adapter, hierarchy);
          });
      } else {
          adapter.addAll(result);
      }

      adapter.notifyDataSetChanged();
      // If the earlier selection is not among the new items, or was null, getPosition returns -1
      // and the spinner falls back to position 0.
      spinner.setSelection(adapter.getPosition(selectedHierarchy) + 1);
      components.getSelectorView().getProgressBar().setVisibility(View.INVISIBLE);

    setupSpinnerListeners(components);
  }

  private static boolean isTuHierarchy(Hierarchy hierarchy) {
      return hierarchy.getType().equals(Hierarchy.Type.TU.getType());
  }

  /**
   * Changes the Hierarchy object itself. Example: name "North" with code "N1" becomes "North
   * (N1)".
   */
  private static void addHierarchyWithCode(ArrayAdapter<Hierarchy> adapter, Hierarchy hierarchy) {
      hierarchy.setName(hierarchy.getName() + " (" + hierarchy.getCode() + ")");
      adapter.add(hierarchy);
  }

  /**
   * setupSpinnerListeners is not called here, so a failed level stays unloaded and its selections
   * are not listened to.
   */
  private static void onHierarchiesError(HierarchyComponents hierarchyComponents, MaterialSpinner spinner, Throwable err) {
    Log.d("AddFollowupLocationFrag", "Error in retrieving hierarchies at level " + hierarchyComponents.getLevelType().getLevel());
    Util.reportError(err);
    hierarchyComponents.getSelectorView().getProgressBar().setVisibility(View.INVISIBLE);
  }

  /**
   * Same message rule as showRequiredError, but driven by whether the spinner has a choice at all.
   */
  private void updateSpinnerError(HierarchyComponents hierarchyComponents, boolean valid) {
    MaterialSpinner spinner = hierarchyComponents.getSelectorView().getSpinner();
    spinner.setError(valid
      ? null : (!this.levelLabels.get(hierarchyComponents.getLevelType()).equals("") ? this.levelLabels.get(hierarchyComponents.getLevelType()) : hierarchyComponents.getLevelType().getType()) + " is required");
  }

  /**
   * Shows the progress bar and fetches descendants of parentLocationId at the given level. The
   * subscription goes into hierarchyDisposables so onDestroyView can cancel it.
   */
  private void loadChildHierarchies(final HierarchyComponents hierarchyComponents,
                                    final int parentLocationId,
                                    int level,
                                    Hierarchy selectedHierarchy) {
    MaterialSpinner spinner = hierarchyComponents.getSelectorView().getSpinner();
    ArrayAdapter<Hierarchy> adapter = hierarchyComponents.getAdapter();

      hierarchyComponents.getSelectorView().getProgressBar().setVisibility(View.VISIBLE);

      // A type filter is sent only for the PHI spinner when a level-5 type is configured. Every
      // other level sends an empty type.
      HierarchyFilters filters = new HierarchyFilters.Builder()
        .setChildLevel(level)
        .setType(hierarchyComponents.getLevelType().getType().equals(Hierarchy.Type.PHI.getType()) && !StringUtil.isEmptyString(this.options.getLevel5HierarchyType()) ? this.options.getLevel5HierarchyType() : "")
        .build();

      hierarchyDisposables.add(dataManager
        .fetchHierarchyDescendants(parentLocationId, filters)
        .subscribe(result -> onHierarchiesLoaded(selectedHierarchy, spinner, adapter, hierarchyComponents, result),
          err -> onHierarchiesError(hierarchyComponents, spinner, err)));
  }

  /**
   * Expects the levels array and the options parcel in the arguments. A label map is optional.
   */
  private void readArguments() {
    Bundle bundle = getArguments();
      levels = (Hierarchy.Type[]) bundle.getSerializable("KEY_HIERARCHY_LEVELS");
      options = Parcels.unwrap(getArguments().getParcelable("KEY_HIERARCHY_OPTIONS"));
      // when labels are given, their keys decide which levels are shown
      if (bundle.getSerializable("KEY_LEVELS_LABELS_MAP") != null) {
          levelLabels = (HashMap<Hierarchy.Type, String>) bundle.getSerializable("KEY_LEVELS_LABELS_MAP");
          Set<Hierarchy.Type> mapKeys = levelLabels.keySet();
          // The keys come out in HashMap order, which is why onViewCreated sorts levels
          // afterwards.
          levels = mapKeys.toArray(new Hierarchy.Type[mapKeys.size()]);
      } else {
          for (Hierarchy.Type level : levels) {
              levelLabels.put(level, "");
          }
      }
      spinnerDisabled = options.isDisableSpinner();
      viewOnly = options.isHierarchyViewOnly();
  }

  private void loadSelectedHierarchy(int hierarchyId) {
      hierarchyDisposables.add(dataManager.getHierarchy(hierarchyId)
              .subscribe(this::onSelectedHierarchyLoaded, Util::reportError));
  }

  /**
   * Walks the levels in ascending level number. A level with an id in the selected hierarchy shows
   * that item and loads its siblings, which are the children of its parent. A level without one is
   * cleared, and it loads the children of the level above if that level has an id. Otherwise it
   * only gets listeners and stays empty until a parent is chosen.
   */
  private void onSelectedHierarchyLoaded(Hierarchy selectedHierarchy) {
      this.selectedHierarchy = selectedHierarchy;
      Hierarchy userHierarchy = userManager.getUser().getHierarchy();

      for (int i = 0; i < levelComponents.size(); ++i) {
          HierarchyComponents hierarchyComponents = levelComponents.get(levelComponents.keyAt(i));

          int level = hierarchyComponents.getLevelType().getLevel();
          ArrayAdapter<Hierarchy> adapter = hierarchyComponents.getAdapter();
          MaterialSpinner spinner = hierarchyComponents.getSelectorView().getSpinner();

          if (selectedHierarchy.getLevelId(level) != 0) {
              Hierarchy hierarchy = hierarchyRepository.getHierarchy(selectedHierarchy.getLevelId(level));

              if (adapter.getPosition(hierarchy) == -1) {
                  // The selected item is added at once so it can be selected before its siblings
                  // arrive. onHierarchiesLoaded later replaces the list and reselects it.
                  adapter.add(hierarchy);
                  adapter.notifyDataSetChanged();
              }

              // Locks a level only when spinners may be disabled and the user's own hierarchy
              // fixes that level. View-only spinners were already locked in addLevelSpinner.
              if (!this.viewOnly && userHierarchy.getLevelId(level) != 0 && spinnerDisabled) {
                  spinner.setHint(!this.levelLabels.get(hierarchyComponents.getLevelType()).equals("") ? this.levelLabels.get(hierarchyComponents.getLevelType()) + " -cannot be edited" : hierarchyComponents.getLevelType().getType() + " - cannot be edited");
                  spinner.setFloatingLabelText(!this.levelLabels.get(hierarchyComponents.getLevelType()).equals("") ? this.levelLabels.get(hierarchyComponents.getLevelType()) + " -cannot be edited" : hierarchyComponents.getLevelType().getType() + " - cannot be edited");
                  spinner.setEnabled(false);
              }

              spinner.setSelection(adapter.getPosition(hierarchy) + 1);
              loadChildHierarchies(hierarchyComponents, hierarchy.getParentId(), level, hierarchy);
          } else {
              spinner.setSelection(0);

              // Treats level - 1 as the parent level, so this assumes the level numbers have no
              // gaps.
              if (selectedHierarchy.getLevelId(level - 1) != 0) {
                  loadChildHierarchies(hierarchyComponents, selectedHierarchy.getLevelId(level - 1), level, null);
              } else {
                  setupSpinnerListeners(hierarchyComponents);
              }
          }
      }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_hierarchy_selector;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to happen before onViewCreated, which uses dataManager and the repositories.
    getComponent().inject(this);
  }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        readArguments();

        // Enum sorting follows declaration order, which sets the order of views in rootLayout.
        // levelComponents orders itself by level number, independent of this sort.
        Arrays.sort(levels);
        levelComponents = new SparseArray<>();
        Stream.of(levels).forEach(this::addLevelSpinner);

        loadSelectedHierarchy(options.getSelectedHierarchyId());
    }

  /**
   * Checks levels in ascending order up to the mandatory level. The form is valid only if each
   * checked spinner has a position above 0. Error text updates are posted to each spinner's
   * message queue instead of being set directly. View-only forms always report valid.
   */
  private void updateValidity() {
      if (!viewOnly) {
          boolean valid = true;
          for (int i = 0; i < levelComponents.size(); ++i) {
              HierarchyComponents hierarchyComponents = levelComponents.get(levelComponents.keyAt(i));
              if (hierarchyComponents.getLevelType().getLevel() > this.options.getMandatoryLevel().getLevel()) {
                  break;
              }
              boolean levelValid = hierarchyComponents.getSelectorView().getSpinner().getSelectedItemPosition() > 0;
              valid &= levelValid;
              hierarchyComponents.getSelectorView().getSpinner().post(() -> this.updateSpinnerError(hierarchyComponents, levelValid));
          }

          validitySubject.onNext(valid);
      } else {
          validitySubject.onNext(true);
      }
  }

  /**
   * level is a level number, and selectedPosition is an adapter index, so -1 means the hint row is
   * shown.
   */
  protected void onLevelSelected(final int level, final int selectedPosition) {
    updateValidity();
    HierarchyComponents hierarchyComponents = levelComponents.get(level);

    // find the level that follows the selected one
    int childLevel = level;
    // Example: with keys 1, 2 and 4, level 2 gives child 4, and level 4 gives 0, meaning no child
    // level. This assumes no level is numbered 0.
    for (int i = 0; i < levelComponents.size(); ++i) {
      if (levelComponents.keyAt(i) == level) {
        childLevel = i + 1 < levelComponents.size() ? levelComponents.keyAt(i + 1) : 0;
        break;
      }
    }

    if (childLevel == 0) {
      return;
    }

    HierarchyComponents childComponents = levelComponents.get(childLevel);

    // With no parent chosen, the child level is emptied and reset instead of fetched.
    if (selectedPosition < 0) {
      childComponents.adapter.clear();
      childComponents.adapter.notifyDataSetChanged();
      childComponents.getSelectorView().getSpinner().setSelection(0);
      return;
    }

    Hierarchy selectedHierarchy = hierarchyComponents.getAdapter().getItem(selectedPosition);
    final int selectedLocationId = selectedHierarchy.getId();

    loadChildHierarchies(childComponents, selectedLocationId, childLevel, null);
  }

  /**
   * The loaded flag makes this run once per level. When the last level finishes loading, it
   * publishes the initial validity and schedules required errors. It then routes the spinner's
   * item selections through a subject, turns them into adapter indices, and passes only changed
   * values to the listener.
   */
  private void setupSpinnerListeners(final HierarchyComponents hierarchyComponents) {
      if (hierarchyComponents.isLoaded()) {
          return;
      }

      hierarchyComponents.setLoaded(true);

      if (Stream.of(this.levels).allMatch(this::isLevelLoaded)) {
          // Looks up the selected id in the repository. If the lookup fails, the getLevel call
          // below throws.
          Hierarchy selectedHierarchy = hierarchyRepository.getHierarchy(options.getSelectedHierarchyId());
          // A view-only form is always valid. Otherwise the form counts as valid exactly when the
          // selected hierarchy's level number is at least the mandatory level's number.
          validitySubject.onNext(viewOnly || selectedHierarchy.getLevel() >= this.options.getMandatoryLevel().getLevel());
          Stream.of(levels)
                  .filter(this::isAtOrBelowMandatoryLevel)
                  .forEach(level -> scheduleLevelError(selectedHierarchy, level));
      }

      if (hierarchyComponents.getListener() == null) {
          return;
      }

      PublishSubject<Integer> selectedHierarchySubject = PublishSubject.create();
      Observable<Integer> selectedHierarchyObservable = selectedHierarchySubject
              .map(selectedPosition ->
                              hierarchyComponents.getSelectorView().getSpinner().getSelectedItemPosition() - 1)
              .distinctUntilChanged();

        // the first selection event is skipped unless the selected hierarchy is at the top level
        Hierarchy userHierarchy = selectedHierarchy;
        // RxAdapterView.itemSelections emits the current selection when subscribed. Skipping that
        // first value keeps the programmatic preselection from triggering a reload of child
        // levels.
        selectedHierarchyObservable
                .skip(userHierarchy == null || userHierarchy.getLevel() != 1 ? 1 : 0)
                .subscribe(selectedPosition ->
                                hierarchyComponents.getListener().accept(hierarchyComponents.getLevelType().getLevel(), selectedPosition),
                        Util::reportError);

      RxAdapterView.itemSelections(hierarchyComponents.getSelectorView().getSpinner())
        .subscribe(selectedHierarchySubject);
  }

  /**
   * The 100 ms delay lets pending selection changes settle before the error is drawn. View-only
   * spinners never get an error.
   */
  private void scheduleLevelError(Hierarchy selectedHierarchy, Hierarchy.Type level) {
    final HierarchyComponents hierarchyComponents = levelComponents.get(level.getLevel());
    final MaterialSpinner spinner = hierarchyComponents.getSelectorView().getSpinner();
    if (spinner != null && !viewOnly) {
      spinner.postDelayed(() -> {
        showRequiredError(spinner,
          selectedHierarchy,
          hierarchyComponents,
            level);
      }, 100);
    }
  }

  private boolean isLevelLoaded(Hierarchy.Type level) {
    return levelComponents.get(level.getLevel()).isLoaded();
  }

  @Override
  public void onDestroyView() {
    // Disposes the pending fetches so their callbacks cannot touch views after they are destroyed.
    hierarchyDisposables.clear();
    super.onDestroyView();
  }

  /**
   * Holds one level's spinner view, adapter, selection listener and type. The loaded flag records
   * that listeners have been attached and that the level counts as loaded.
   */
  private static class HierarchyComponents {
    private HierarchySelectorView view;
    private ArrayAdapter<Hierarchy> adapter;
    private BiConsumer<Integer, Integer> listener;
    private Hierarchy.Type levelType;
    private boolean loaded = false;

    HierarchyComponents(Hierarchy.Type levelType,
                        HierarchySelectorView view,
                        ArrayAdapter<Hierarchy> adapter,
                        BiConsumer<Integer, Integer> listener) {
      this.levelType = levelType;
      this.view = view;
      this.adapter = adapter;
      this.listener = listener;
    }

    public ArrayAdapter<Hierarchy> getAdapter() {
      return adapter;
    }

    public HierarchySelectorView getSelectorView() {
      return view;
    }

    public BiConsumer<Integer, Integer> getListener() { return listener; }

    public Hierarchy.Type getLevelType() {
      return levelType;
    }

    public boolean isLoaded() { return loaded; }

    public void setLoaded(boolean loaded) { this.loaded = loaded; }
  }
}
