/*
 * Lets the user pick a testing facility through three chained spinners for hierarchy levels 2, 3
 * and 4 (state, district, TU) plus a free-text name, and publishes form validity through
 * validObservable. onResume works out a starting hierarchy id and loads it, and onHierarchyLoaded
 * then restores each level's selection in order and fetches its options through loadChildren. When
 * a level's list arrives, applyHierarchyList refills the adapter and bindComponents marks the
 * level and wires its spinner, so that choosing a parent reloads the child level.
 * getSelectedHierarchy returns the deepest chosen level, and onPause cancels pending loads held in
 * disposables.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.jakewharton.rxbinding4.widget.RxAdapterView;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.HierarchyRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.utils.Util;

public class AddTestFacilityFragment extends AbstractAddTestFragment {
    @BindView(R.id.state)
    MaterialSpinner stateSpinner;

    @BindView(R.id.district)
    MaterialSpinner districtSpinner;

    @BindView(R.id.tu)
    MaterialSpinner tuSpinner;

    @BindView(R.id.state_progress)
    ProgressBar stateProgress;

    @BindView(R.id.district_progress)
    ProgressBar districtProgress;

    @BindView(R.id.tu_progress)
    ProgressBar tuProgress;

    @BindView(R.id.text_facility_name)
    EditText textFacilityName;

    @Inject
    DataManager dataManager;

    @Inject
    UserManager userManager;

    @Inject
    HierarchyRepository hierarchyRepository;

    private ArrayAdapter<Hierarchy> stateAdapter;
    private ArrayAdapter<Hierarchy> districtAdapter;
    private ArrayAdapter<Hierarchy> tuAdapter;

    /**
     * One bundle per level pairs the spinner, adapter, progress bar and selection handler; they
     * are built in onViewCreated and are null before it.
     */
    private HierarchyComponents stateComponents;
    private HierarchyComponents districtComponents;
    private HierarchyComponents tuComponents;
    /**
     * A BehaviorSubject, so a subscriber to validObservable at once gets the latest validity
     * value.
     */
    private BehaviorSubject<Boolean> validSubject = BehaviorSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Zero means no facility is chosen yet: loadTestData only stores a non-zero id, and onResume
     * fills a zero with the user's own hierarchy.
     */
    private int facilityHierarchyId;

    private Hierarchy userHierarchy;

    /**
     * Set when the starting hierarchy loads; bindComponents reads its level to decide how many
     * spinner events to skip.
     */
    private Hierarchy selectedHierarchy;


    public static AddTestFacilityFragment newInstance() {
        return new AddTestFacilityFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_test_facility;
    }

    /**
     * Spinner position 0 is treated as "no choice", so adapter index = position - 1, and an empty
     * choice gives -1, which ArrayAdapter.getItem rejects with IndexOutOfBoundsException. The
     * tries run from TU to state, so the deepest chosen level wins: with TU at 0 and district at
     * 3, this returns districtAdapter item 2.
     */
    public Hierarchy getSelectedHierarchy() {
        try {
            return tuAdapter.getItem(tuSpinner.getSelectedItemPosition() - 1);
        } catch (IndexOutOfBoundsException e) {
            //No op, we don't need to get anything here.
        }
        try {
            return districtAdapter.getItem(districtSpinner.getSelectedItemPosition() - 1);
        } catch (IndexOutOfBoundsException e) {
            //No op, we don't need to get anything here.
        }

        try {
            return stateAdapter.getItem(stateSpinner.getSelectedItemPosition() - 1);
        } catch (IndexOutOfBoundsException e) {
            //No op, we don't need to get anything here.
        }
        // Nothing is chosen at any level, so this falls back to the user's level-1 hierarchy;
        // userHierarchy is only set in onResume.
        return hierarchyRepository.getHierarchy(userHierarchy.getLevelId(1));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapters come from onCreate, which runs before this, so they exist when the spinners
        // receive them.
        super.onViewCreated(view, savedInstanceState);

        stateSpinner.setAdapter(stateAdapter);
        districtSpinner.setAdapter(districtAdapter);
        tuSpinner.setAdapter(tuAdapter);

        // The level numbers are passed to Hierarchy.getLevelId in restoreSelection, so state,
        // district and TU must stay at 2, 3 and 4.
        stateComponents = new HierarchyComponents(
                2,
                stateSpinner,
                stateAdapter,
                stateProgress,
                this::onStateSelected
        );
        districtComponents = new HierarchyComponents(
                3,
                districtSpinner,
                districtAdapter,
                districtProgress,
                this::onDistrictSelected
        );
        tuComponents = new HierarchyComponents(
                4,
                tuSpinner,
                tuAdapter,
                tuProgress,
                this::onTuSelected
        );
    }

    /**
     * pos is an adapter index from selectedParentIndex, so -1 means the hint is showing and the TU
     * list is emptied. Example: district spinner position 2 gives pos 1, and districtAdapter item
     * 1's id becomes the parent for the TU list.
     */
    protected void onDistrictSelected(int pos) {
        //Do the basic validation first.
        validateForm();

        //Nothing to load while the TU spinner is disabled.
        if (!tuSpinner.isEnabled()) return;

        // The TU level must already have been marked by bindComponents before a district change
        // may reload it.
        if (!tuComponents.isBusy()) return;

        if (pos < 0) {
            tuAdapter.clear();
            tuAdapter.notifyDataSetChanged();
            tuSpinner.setSelection(0);
            return;
        }

        Hierarchy selected = districtAdapter.getItem(pos);

        loadChildren(tuComponents, selected.getId(), null);
    }

    /**
     * Same flow as onDistrictSelected one level up: a chosen state reloads the district list, and
     * the hint clears it.
     */
    protected void onStateSelected(int pos) {
        //Do the basic validation first.
        validateForm();

        //Nothing to load while the district spinner is disabled.
        if (!districtSpinner.isEnabled()) return;

        if (!districtComponents.isBusy()) return;

        if (pos < 0) {
            districtAdapter.clear();
            districtAdapter.notifyDataSetChanged();
            districtSpinner.setSelection(0);
            return;
        }

        Hierarchy selected = stateAdapter.getItem(pos);

        loadChildren(districtComponents, selected.getId(), null);
    }

    protected void onTuSelected(int pos) {
        validateForm();
    }

    /**
     * Runs after each list load, but the busy flag lets only the first call per level do any work,
     * so a spinner never gets a second subscription.
     */
    private void bindComponents(final HierarchyComponents components) {

        if (components.isBusy())
            return;

        components.setBusy(true);

        // This is true only for the last of the three levels to be marked, so the initial validity
        // emit, the name check and the text watchers are set up exactly once.
        if (stateComponents.isBusy() && districtComponents.isBusy() && tuComponents.isBusy()) {
            hierarchyRepository.getHierarchy(facilityHierarchyId);
            validSubject.onNext(!textFacilityName.getText().toString().isEmpty());

            // post defers the name check until the view's message queue runs, after the current
            // layout pass.
            textFacilityName.post(this::validateFacilityName);
            Util.addTextWatchers(this::revalidateForm, textFacilityName);
        }

        if (components.getListener() != null) {
            PublishSubject<Integer> listener = PublishSubject.create();

            // The emitted position is replaced by the spinner's current adapter index, and repeats
            // are dropped. skip(1) drops the value RxBinding emits for the selection already
            // present at subscription, so restoring a saved choice does not reload children; for a
            // level-1 hierarchy nothing is skipped.
            listener.map(i -> selectedParentIndex(components, i))
                    .distinctUntilChanged()
                    .skip(selectedHierarchy != null && selectedHierarchy.getLevel() == 1 ? 0 : 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(components.getListener(), Util::reportError);

            RxAdapterView.itemSelections(components.getSpinner()).subscribe(listener);
        }
    }

    /**
     * Ignores pos and reads the spinner's own position, minus one for the hint slot, so position 0
     * maps to -1.
     */
    private static Integer selectedParentIndex(HierarchyComponents hc, Integer pos) throws Throwable {
        return hc.getSpinner().getSelectedItemPosition() - 1;
    }

    @Override
    public Observable<Boolean> validObservable() {
        return validSubject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because the injected managers are used from onResume on.
        getComponent().inject(this);

        stateAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        districtAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tuAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        tuAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    protected void loadTestData(AddEditTestResult testResult) {
        if (testResult == null)
            return;

        // Null and zero both mean "not set" and leave the field as it is, so onResume can still
        // supply a default.
        final Integer facilityHierarchyId = testResult.getTestingFacilityHierarchyId();
        if (facilityHierarchyId != null && facilityHierarchyId != 0)
            this.facilityHierarchyId = facilityHierarchyId;

        textFacilityName.setText(testResult.getTestingFacilityName());
    }

    @Override
    public void saveTestData(AddEditTestResult testResult) {
        if (testResult == null)
            return;

        // Stores the deepest chosen level, falling back as described in getSelectedHierarchy.
        testResult.setTestingFacilityHierarchyId(getSelectedHierarchy().getId());

        testResult.setTestingFacilityName(textFacilityName.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on every resume, so the defaults and fallbacks follow the current user.
        userHierarchy = userManager.getUser().getHierarchy();

        if (facilityHierarchyId == 0) {
            // ART entries are filtered out of every list by isNotArt, so an ART user starts from
            // the parent of their hierarchy instead.
            facilityHierarchyId = userHierarchy.isType(Hierarchy.Type.ART) ?
                    userHierarchy.getParentId() : userHierarchy.getId();
        }

        loadHierarchy(facilityHierarchyId);
    }

    @Override
    public void onPause() {
        // clear, not dispose, keeps the container usable so the next onResume can add new loads.
        disposables.clear();
        super.onPause();
    }

    private void loadHierarchy(int hierarchyId) {
        disposables.add(dataManager.getHierarchy(hierarchyId)
                .subscribe(this::onHierarchyLoaded, Util::reportError));
    }

    private void onHierarchyLoaded(Hierarchy hierarchy) {
        this.selectedHierarchy = hierarchy;

        //Restore the selection at each level and load its options.
        Stream.of(stateComponents, districtComponents, tuComponents)
                .forEach(c -> restoreSelection(hierarchy, c));
    }

    /**
     * If the hierarchy has an id at this level, that entry is added to the adapter when missing,
     * selected at index + 1, and its siblings are loaded with it as the one to keep. Otherwise the
     * hint is shown and the level is filled with the children of the level above. Example: a
     * district-level hierarchy restores state and district, and fills TU with that district's
     * children.
     */
    private void restoreSelection(Hierarchy hierarchy, HierarchyComponents c) {

        int level = c.getLevel();
        AdapterView spinner = c.getSpinner();
        ArrayAdapter<Hierarchy> adapter = c.getAdapter();

        if (hierarchy.getLevelId(level) != 0) {
            Hierarchy superHh = hierarchyRepository.getHierarchy(hierarchy.getLevelId(level));

            if (adapter.getPosition(superHh) == -1) {
                adapter.add(superHh);
                adapter.notifyDataSetChanged();
            }
            spinner.setSelection(adapter.getPosition(superHh) + 1);

            loadChildren(c, superHh.getParentId(), superHh);
        } else {
            spinner.setSelection(0);

            if (hierarchy.getLevelId(level - 1) != 0) {
                loadChildren(c, hierarchy.getLevelId(level - 1), null);
            } else
                bindComponents(c);
        }
    }

    /**
     * The progress bar stays visible until applyHierarchyList or onLoadError hides it; the
     * subscription sits in disposables, so onPause cancels a pending load.
     */
    private void loadChildren(final HierarchyComponents components,
                              final int parentId,
                              final Hierarchy restore) {

        MaterialSpinner spinner = components.getSpinner();
        ArrayAdapter<Hierarchy> adapter = components.getAdapter();
        components.getProgress().setVisibility(View.VISIBLE);

        disposables.add(dataManager.getHierarchyWithChildren(parentId)
                .flatMap(repository -> childrenOf(parentId, repository))
                .filter(AddTestFacilityFragment::isNotArt)
                .toSortedList(AddTestFacilityFragment::compareByName)
                .subscribe(l -> applyHierarchyList(restore, spinner, adapter, components, l),
                        t -> onLoadError(components, t)));
    }

    private static ObservableSource<Hierarchy> childrenOf(int parentId, HierarchyRepository repository) throws Throwable {
        return Observable.fromIterable(repository.getChildren(parentId));
    }

    private static boolean isNotArt(Hierarchy h) throws Throwable {
        return !h.isType(Hierarchy.Type.ART);
    }

    /**
     * String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
     */
    private static int compareByName(Hierarchy h1, Hierarchy h2) {
        return h1.getName().compareTo(h2.getName());
    }

    private void applyHierarchyList(Hierarchy restore,
                                    MaterialSpinner spinner,
                                    ArrayAdapter<Hierarchy> adapter,
                                    HierarchyComponents components,
                                    List<Hierarchy> l) throws Throwable {
        synchronized (this) {
            // With no restore target, the current choice (spinner position minus one) is kept.
            // After the list is replaced, getPosition returns -1 for an entry that is no longer
            // present, so the +1 lands on the hint.
            Hierarchy prevSelected =
                    restore == null && spinner.getSelectedItemPosition() > 0 ?
                            adapter.getItem(spinner.getSelectedItemPosition() - 1) :
                            restore;

            adapter.clear();
            adapter.addAll(l);
            adapter.notifyDataSetChanged();
            spinner.setSelection(adapter.getPosition(prevSelected) + 1);

            components.getProgress().setVisibility(View.INVISIBLE);

            // Only the first successful load per level marks it; later loads skip the wiring.
            bindComponents(components);
        }
    }

    /**
     * Does not call bindComponents, so a level whose load fails stays unmarked and its selection
     * handler is not wired.
     */
    private static void onLoadError(HierarchyComponents components, Throwable t) throws Throwable {
        Log.d("AddFollowupLocationFrag", "Error in retrieving hierarchies at level " + components.getLevel());
        Util.reportError(t);
        components.getProgress().setVisibility(View.INVISIBLE);
    }

    private void revalidateForm() throws Throwable {
        AddTestFacilityFragment.this.validateForm();
    }

    private void clearSpinnerError(MaterialSpinner s) {
        AddTestFacilityFragment.this.clearError(s);
    }

    /**
     * The null check covers a posted call that runs after unbind has cleared the view fields.
     */
    private void validateFacilityName() {
        if (textFacilityName == null)
            return;

        final String errorMessage = textFacilityName.getText().toString().isEmpty() ? "You must enter Lab Id" : null;
        AddTestFacilityFragment.this.showError(textFacilityName, errorMessage);
    }

    /**
     * The spinners only have their errors cleared; validity depends on nothing but a non-empty
     * facility name.
     */
    private void validateForm() {
        Stream.of(stateSpinner, districtSpinner, tuSpinner).forEach(this::clearSpinnerError);

        validSubject.onNext(!textFacilityName.getText().toString().isEmpty());
        AddTestFacilityFragment.this.showError(textFacilityName,
                textFacilityName.getText().toString().isEmpty() ? "You must enter LabId" : null);
    }

    /**
     * busy starts false and is only set to true, by bindComponents, which marks the level as
     * wired.
     */
    private static class HierarchyComponents {
        private MaterialSpinner spinner;
        private ArrayAdapter<Hierarchy> adapter;
        private ProgressBar progress;
        private Consumer<Integer> listener;
        private boolean busy = false;
        private int level;

        HierarchyComponents(int level,
                            MaterialSpinner spinner,
                            ArrayAdapter<Hierarchy> adapter,
                            ProgressBar progress,
                            Consumer<Integer> listener) {
            this.level = level;
            this.spinner = spinner;
            this.adapter = adapter;
            this.progress = progress;
            this.listener = listener;
        }

        public boolean isBusy() {
            return busy;
        }

        public void setBusy(boolean busy) {
            this.busy = busy;
        }

        public MaterialSpinner getSpinner() {
            return spinner;
        }

        public ArrayAdapter<Hierarchy> getAdapter() {
            return adapter;
        }

        public ProgressBar getProgress() {
            return progress;
        }

        public Consumer<Integer> getListener() {
            return listener;
        }

        public int getLevel() {
            return level;
        }
    }
}
