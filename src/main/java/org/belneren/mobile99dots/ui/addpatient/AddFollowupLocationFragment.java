/*
 * Drives four cascading location spinners, for levels 2 to 5 of a hierarchy, so the user can pick
 * where a patient is followed up. Each level's spinner, adapter, progress bar and selection
 * callback are grouped in a HierarchyComponents. A spinner's callback reloads the level below it
 * with the children of the chosen item. onResume loads the stored or default hierarchy, and
 * onHierarchyLoaded restores its ancestors level by level. Each level then subscribes to its own
 * spinner once. Validity is pushed to validitySubject and shown as error text under the spinners.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.jakewharton.rxbinding4.widget.RxAdapterView;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditPatientInput;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.utils.Util;

public class AddFollowupLocationFragment extends AbstractAddPatientFragment {

    @Inject
    UserManager userManager;

    @Inject
    HierarchyRepository hierarchyRepository;

    @Inject
    DataManager dataManager;

    @BindView(R.id.stateSpinner)
    MaterialSpinner stateSpinner;

    @BindView(R.id.districtSpinner)
    MaterialSpinner districtSpinner;

    @BindView(R.id.tuSpinner)
    MaterialSpinner tuSpinner;

    @BindView(R.id.phiSpinner)
    MaterialSpinner phiSpinner;

    @BindView(R.id.stateProgress)
    ProgressBar stateProgress;

    @BindView(R.id.districtProgress)
    ProgressBar districtProgress;

    @BindView(R.id.tuProgress)
    ProgressBar tuProgress;

    @BindView(R.id.phiProgress)
    ProgressBar phiProgress;

    @BindView(R.id.tuLayout)
    View tuLayout;

    @BindView(R.id.phiLayout)
    View phiLayout;

    /**
     * Zero means no hierarchy has been chosen yet; onResume then replaces it with a default taken
     * from the user's own hierarchy.
     */
    private int selectedHierarchyId;

    private ArrayAdapter<Hierarchy> stateAdapter;
    private ArrayAdapter<Hierarchy> districtAdapter;
    private ArrayAdapter<Hierarchy> tuAdapter;
    private ArrayAdapter<Hierarchy> phiAdapter;

    private Hierarchy userHierarchy;
    private Hierarchy selectedHierarchy;

    private HierarchyComponents stateComponents;
    private HierarchyComponents districtComponents;
    private HierarchyComponents tuComponents;
    private HierarchyComponents phiComponents;

    private String stateLabel;
    private String districtLabel;
    private String tuLabel;
    private String phiLabel;

    /**
     * A BehaviorSubject replays the latest validity to whoever subscribes through validObservable,
     * even if they subscribe after the value was emitted.
     */
    private BehaviorSubject<Boolean> validitySubject = BehaviorSubject.create();

    /**
     * Set in onCreate; when true, a level-4 selection is required for the form to be valid,
     * otherwise level 3 is enough.
     */
    private boolean hasTuLevel;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_followup_location;
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);

        // The adapters already exist here because onCreate builds them before the view is created.
        stateSpinner.setAdapter(stateAdapter);
        districtSpinner.setAdapter(districtAdapter);
        tuSpinner.setAdapter(tuAdapter);
        phiSpinner.setAdapter(phiAdapter);

        // Each callback reloads the next level down, so the state component's callback fills
        // districts and the district component's callback fills the level-4 spinner; level 5 has
        // nothing below it and gets null.
        stateComponents = new HierarchyComponents(2, stateSpinner, stateAdapter, stateProgress,
                this::onDistrictSelected);
        districtComponents = new HierarchyComponents(3, districtSpinner, districtAdapter, districtProgress,
                this::onTuSelected);
        tuComponents = new HierarchyComponents(4, tuSpinner, tuAdapter, tuProgress,
                this::onPhiSelected);
        phiComponents = new HierarchyComponents(5, phiSpinner, phiAdapter, phiProgress,
                null);

        DeploymentCode deploymentCode = userManager.getUser().getDeploymentConfig().getDeploymentCode();

        stateLabel = Hierarchy.getDefaultDisplayTypeAtLevel(deploymentCode, 2);
        districtLabel = Hierarchy.getDefaultDisplayTypeAtLevel(deploymentCode, 3);
        tuLabel = Hierarchy.getDefaultDisplayTypeAtLevel(deploymentCode, 4);
        phiLabel = Hierarchy.getDefaultDisplayTypeAtLevel(deploymentCode, 5);

        // An empty display label for a level in this deployment hides that level's whole layout.
        if (tuLabel.isEmpty()) {
            tuLayout.setVisibility(View.GONE);
        }
        if (phiLabel.isEmpty()) {
            phiLayout.setVisibility(View.GONE);
        }

        stateSpinner.setFloatingLabelText(stateLabel);
        stateSpinner.setHint(stateLabel);
        districtSpinner.setFloatingLabelText(districtLabel);
        districtSpinner.setHint(districtLabel);
        tuSpinner.setFloatingLabelText(tuLabel);
        tuSpinner.setHint(tuLabel);
        phiSpinner.setFloatingLabelText(phiLabel);
        phiSpinner.setHint(phiLabel);
    }

    /**
     * returns the deepest selected hierarchy, or the user's level 1 hierarchy if nothing is selected.
     */
    public Hierarchy getSelectedHierarchy() {
        try {
            // Spinner position 0 is the hint, so adapter index is position minus one; with no
            // selection this becomes getItem(-1), which throws and falls back to the next level
            // up.
            return phiAdapter.getItem(phiSpinner.getSelectedItemPosition() - 1);
        } catch (IndexOutOfBoundsException e) {
            try {
                return tuAdapter.getItem(tuSpinner.getSelectedItemPosition() - 1);
            } catch (IndexOutOfBoundsException ex) {
                try {
                    return districtAdapter.getItem(districtSpinner.getSelectedItemPosition() - 1);
                } catch (IndexOutOfBoundsException exx) {
                    try {
                        return stateAdapter.getItem(stateSpinner.getSelectedItemPosition() - 1);
                    } catch (IndexOutOfBoundsException exxx) {
                        // Reached only when no spinner has a selection. This needs userHierarchy,
                        // which is set in onResume.
                        return hierarchyRepository.getHierarchy(userHierarchy.getLevelId(1));
                    }
                }
            }
        }
    }

    /**
     * Receives the district spinner's adapter index (position minus one), with -1 when no district
     * is chosen.
     */
    protected void onTuSelected(int selected) {
        updateValidity();

        // Skips reloading while this level is disabled or before its own subscription is set up,
        // so the restore pass in restoreSelection is not overwritten.
        if (!tuSpinner.isEnabled()) {
            return;
        }

        if (!tuComponents.isLoaded())
            return;

        // With no district chosen, the level-4 list is emptied and reset to the hint.
        if (selected < 0) {
            tuAdapter.clear();
            tuAdapter.notifyDataSetChanged();
            tuSpinner.setSelection(0);
        } else {
            Hierarchy phu = districtAdapter.getItem(selected);
            loadHierarchies(tuComponents, phu.getId(), null);
        }
    }

    protected void onDistrictSelected(int selected) {
        updateValidity();

        if (!districtSpinner.isEnabled()) {
            return;
        }

        if (!districtComponents.isLoaded())
            return;

        if (selected < 0) {
            districtAdapter.clear();
            districtAdapter.notifyDataSetChanged();
            districtSpinner.setSelection(0);
        } else {
            Hierarchy state = stateAdapter.getItem(selected);
            loadHierarchies(districtComponents, state.getId(), null);
        }
    }

    protected void onPhiSelected(int selected) {
        updateValidity();

        if (!phiSpinner.isEnabled()) {
            return;
        }

        if (!phiComponents.isLoaded()) {
            return;
        }

        if (selected < 0) {
            phiAdapter.clear();
            phiAdapter.notifyDataSetChanged();
            phiSpinner.setSelection(0);
        } else {
            Hierarchy phu = tuAdapter.getItem(selected);
            loadHierarchies(phiComponents, phu.getId(), null);
        }
    }

    @Override
    public Observable<Boolean> validObservable() {
        return validitySubject;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        getComponent().inject(this);

        // All four adapters start empty; restoreSelection and onHierarchiesLoaded fill them.
        stateAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        districtAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tuAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        tuAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        phiAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        phiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        hasTuLevel = userManager.isDeploymentIn(DeploymentCode.UKR, DeploymentCode.TZA, DeploymentCode.ETH);
    }

    @Override
    public void saveInput(AddEditPatientInput input) {
        if (input == null) {
            return;
        }

        // A zero id in the input is ignored, so an id already held by the fragment is not cleared.
        if (input.getSelectedHierarchyId() != 0) {
            this.selectedHierarchyId = input.getSelectedHierarchyId();
        }
    }

    @Override
    public void populateFields(AddEditPatientInput input) {
        if (input == null) {
            return;
        }

        // Writes the deepest chosen hierarchy into the input; the district code is set only when a
        // district is selected, otherwise the lookup throws and is skipped.
        Hierarchy hierarchy = getSelectedHierarchy();
        input.setSelectedHierarchyId(hierarchy.getId());
        try {
            input.setSelectedDistrictCode(districtAdapter.getItem(districtSpinner.getSelectedItemPosition() - 1).getCode());
        } catch (IndexOutOfBoundsException ignore){}


    }

    @Override
    public void onResume() {
        super.onResume();
        userHierarchy = userManager.getUser().getHierarchy();

        // For an ART user hierarchy the default is its parent, since ART entries are filtered out
        // of every spinner list.
        if (selectedHierarchyId == 0) {
            selectedHierarchyId = userHierarchy.isType(Hierarchy.Type.ART) ? userHierarchy.getParentId()
                    : userHierarchy.getId();
        }
        loadHierarchy(selectedHierarchyId);
    }

    private void loadHierarchy(int id) {
        dataManager.getHierarchy(id)
                .subscribe(this::onHierarchyLoaded, Util::reportError);
    }

    /**
     * Kept so subscribeComponent can tell whether the restored hierarchy is at level 1.
     */
    private void onHierarchyLoaded(Hierarchy hierarchy) {
        selectedHierarchy = hierarchy;

        Stream.of(new HierarchyComponents[]{stateComponents, districtComponents, tuComponents, phiComponents})
                .forEach(components -> restoreSelection(hierarchy, components));
    }

    private void restoreSelection(Hierarchy hierarchy, HierarchyComponents components) {
        final int level = components.getLevel();
        final MaterialSpinner spinner = components.getSpinner();
        final ArrayAdapter<Hierarchy> adapter = components.getAdapter();

        // A level can be edited when it lies below the user's own level, when the user's hierarchy
        // is ART, or when the activity is updating; e.g. a level-3 user gets state and district
        // locked and levels 4 and 5 editable.
        boolean enabled = userHierarchy.getLevel() < level || userHierarchy.isType(Hierarchy.Type.ART)
                || isActivityUpdating();
        spinner.setEnabled(enabled);
        spinner.setAlpha(enabled ? 1F : 0.5F);

        // A nonzero id means the loaded hierarchy has an ancestor at this spinner's level.
        if (hierarchy.getLevelId(level) != 0) {

            Hierarchy ancestor = hierarchyRepository.getHierarchy(hierarchy.getLevelId(level));
            // The ancestor is added to the adapter if it is missing so it can be shown as selected
            // before the full sibling list arrives.
            if (adapter.getPosition(ancestor) == -1) {
                adapter.add(ancestor);
                adapter.notifyDataSetChanged();
            }
            spinner.setSelection(adapter.getPosition(ancestor) + 1);

            if (enabled) {
                // Loads the ancestor's siblings (children of its parent) and keeps the ancestor
                // selected once the list replaces the adapter contents.
                loadHierarchies(components, ancestor.getParentId(), ancestor);
            } else {
                subscribeComponent(components);
            }
        } else {
            spinner.setSelection(0);
            // With nothing restored at this level, the list is filled from the parent level's id
            // if that exists and the spinner is editable.
            if (enabled && hierarchy.getLevelId(level - 1) != 0) {
                loadHierarchies(components, hierarchy.getLevelId(level - 1), null);
            } else {
                subscribeComponent(components);
            }
        }
    }

    private void loadHierarchies(final HierarchyComponents components, final int parentId,
                                 final Hierarchy finalSelected) {
        final MaterialSpinner spinner = components.getSpinner();
        final ArrayAdapter<Hierarchy> adapter = components.getAdapter();
        // The spinner is disabled while loading, and its previous enabled state is restored on
        // success or on error.
        components.getProgress().setVisibility(View.VISIBLE);

        boolean enabled = spinner.isEnabled();
        spinner.setEnabled(false);

        // The loaded parent is turned into its children, ART entries are dropped, and the rest are
        // sorted by name into one list.
        dataManager.getHierarchyWithChildren(parentId)
                .flatMap(hierarchyRepository -> hierarchiesAsObservable(parentId, hierarchyRepository))
                .filter(AddFollowupLocationFragment::isNotArt)
                .toSortedList(AddFollowupLocationFragment::compareByName)
                .subscribe(list -> this.onHierarchiesLoaded(finalSelected, spinner, adapter, components, enabled, list),
                        error -> onHierarchiesError(components, spinner, enabled, error));
    }

    private static ObservableSource<Hierarchy> hierarchiesAsObservable(int parentId, HierarchyRepository hierarchyRepository) throws Throwable {
        return Observable.fromIterable(hierarchyRepository.getChildren(parentId));
    }

    private static boolean isNotArt(final Hierarchy h) throws Throwable {
        return !h.isType(Hierarchy.Type.ART);
    }

    private static int compareByName(Hierarchy h1, Hierarchy h2) {
        return h1.getName().compareTo(h2.getName());
    }

    private synchronized void onHierarchiesLoaded(Hierarchy hierarchy, MaterialSpinner spinner, ArrayAdapter<Hierarchy> adapter, HierarchyComponents components, boolean enabled, List<Hierarchy> list) throws Throwable {
        // Without an explicit selection, the current item is read before the adapter is cleared so
        // the same item can be selected again in the new list.
        if (hierarchy == null && spinner.getSelectedItemPosition() > 0) {
            hierarchy = adapter.getItem(spinner.getSelectedItemPosition() - 1);
        }
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
        // getPosition returns -1 when the item is not in the new list, giving position 0, the
        // hint; an item at index 2 gives position 3.
        spinner.setSelection(adapter.getPosition(hierarchy) + 1);
        components.getProgress().setVisibility(View.INVISIBLE);
        spinner.setEnabled(enabled);

        // Marks this level loaded, and on the first load attaches its selection listener.
        subscribeComponent(components);
    }

    /**
     * On failure the adapter keeps its old contents; only the progress bar and the enabled state
     * are reset.
     */
    private static void onHierarchiesError(HierarchyComponents components, MaterialSpinner spinner, boolean enabled, Throwable error) throws Throwable {
        Log.d("AddFollowupLocationFrag", "Error in retrieving hierarchies at level " + components.getLevel());
        Util.reportError(error);
        components.getProgress().setVisibility(View.INVISIBLE);
        spinner.setEnabled(enabled);
    }

    private void subscribeComponent(HierarchyComponents components) {
        // Runs only once per level; the loaded flag also unlocks the selection callbacks and the
        // validity check.
        if (components.isLoaded()) {
            return;
        }

        components.setLoaded(true);

        // Once the state, district and level-4 components are all loaded, the initial validity
        // comes from the depth of the stored hierarchy; e.g. level 3 is valid without the level-4
        // requirement and invalid with it.
        if(stateComponents.isLoaded() && districtComponents.isLoaded() && tuComponents.isLoaded()) {
            Hierarchy selected = hierarchyRepository.getHierarchy(selectedHierarchyId);
            validitySubject.onNext(selected.getLevel() >= (hasTuLevel ? 4 : 3));
            // Errors are posted so they are set after the spinners' pending layout and selection
            // updates.
            stateSpinner.post(() -> showStateError(selected));
            districtSpinner.post(() -> showDistrictError(selected));
            if (hasTuLevel) {
                tuSpinner.post(() -> showTuError(selected));
            }
        }


        if (components.getCallback() != null) {
            PublishSubject<Integer> subject = PublishSubject.create();
            // Item selections become adapter indexes (position minus one), and repeated indexes
            // are dropped so a callback fires only on a real change.
            subject
                    .map(position -> selectedPosition(components, position))
                    .distinctUntilChanged()
                    .skip(selectedHierarchy != null && selectedHierarchy.getLevel() == 1 ? 0 : 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(components.getCallback(), Util::reportError);

            RxAdapterView.itemSelections(components.getSpinner())
                    .subscribe(subject);
        }
    }

    /**
     * The emitted value is ignored and the spinner is queried instead, turning the hint at
     * position 0 into -1.
     */
    private static Integer selectedPosition(HierarchyComponents components, Integer integer) throws Throwable {
        return components.getSpinner().getSelectedItemPosition() - 1;
    }

    private void showStateError(Hierarchy hierarchy) {
        // The null check covers a posted error that runs after unbind has cleared the view fields.
        if (stateSpinner != null) {
            stateSpinner.setError(hierarchy.getLevel() >= 2 ? null :
                    getString(R.string._you_must_select_a_x) + " " + stateLabel.toLowerCase() + ".");
        }
    }

    private void showDistrictError(Hierarchy hierarchy) {
        if (districtSpinner != null) {
            districtSpinner.setError(hierarchy.getLevel() >= 3 ? null :
                    getString(R.string._you_must_select_a_x) + " " + districtLabel.toLowerCase() + ".");
        }
    }

    private void showTuError(Hierarchy hierarchy) {
        if (tuSpinner != null) {
            tuSpinner.setError(hierarchy.getLevel() >= 4 ? null :
                    getString(R.string._you_must_select_a_x) + " " + tuLabel.toLowerCase() + ".");
        }
    }

    private void updateValidity() {
        // The form is valid when state and district are chosen and no level-4 requirement applies,
        // or when the level-4 requirement applies and a level-4 item is chosen.
        validitySubject.onNext(
                stateSpinner.getSelectedItemPosition() > 0 && districtSpinner.getSelectedItemPosition() > 0 && !hasTuLevel
                || hasTuLevel && tuSpinner.getSelectedItemPosition() > 0);
        stateSpinner.setError(stateSpinner.getSelectedItemPosition() > 0 ? null :
                getString(R.string._you_must_select_a_x) + " " +  stateLabel.toLowerCase() + ".");
        districtSpinner.setError(districtSpinner.getSelectedItemPosition() > 0 ? null :
                getString(R.string._you_must_select_a_x) + " " + districtLabel.toLowerCase() + ".");
        if (hasTuLevel) {
            tuSpinner.setError(tuSpinner.getSelectedItemPosition() > 0 ? null :
                    getString(R.string._you_must_select_a_x) + " " + tuLabel.toLowerCase() + ".");
        }
    }

    /**
     * Groups one level's views with its level number and its callback for the level below.
     */
    private static class HierarchyComponents {
        private int level;
        private MaterialSpinner spinner;
        private ArrayAdapter<Hierarchy> adapter;
        private ProgressBar progress;
        private Consumer<Integer> callback;
        /**
         * Set once by subscribeComponent and never reset, so each level subscribes to its spinner
         * only once per fragment instance.
         */
        private boolean loaded = false;

        HierarchyComponents(final int level, final MaterialSpinner spinner,
                            final ArrayAdapter<Hierarchy> adapter, final ProgressBar progress,
                            final Consumer<Integer> callback) {
            this.level = level;
            this.spinner = spinner;
            this.adapter = adapter;
            this.progress = progress;
            this.callback = callback;
        }

        public ArrayAdapter<Hierarchy> getAdapter() {
            return adapter;
        }

        public int getLevel() {
            return level;
        }

        public Consumer<Integer> getCallback() {
            return callback;
        }

        public ProgressBar getProgress() {
            return progress;
        }

        public MaterialSpinner getSpinner() {
            return spinner;
        }

        public boolean isLoaded() {
            return loaded;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

    }
}
