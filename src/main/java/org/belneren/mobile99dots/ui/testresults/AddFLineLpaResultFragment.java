/*
 * Form screen for entering or editing a line probe assay result. It holds a lab serial text field,
 * a sample choice, a TUB choice and three marker groups (rpob, katg, inha), each with present and
 * absent buttons and a block of sub-choice radio groups. onViewCreated attaches listeners to every
 * group; they show or hide the dependent panels, clear sub-choices when a marker is set to absent,
 * and call validate. validate pushes one boolean into validSubject, which the host reads through
 * validObservable, and toggles the error markers of each group. loadTestData parses stored JSON
 * with Gson back into the radio groups, and saveTestData reads the groups into an FLineLpaTest and
 * stores its JSON string on the result.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.FLineLpaTest;
import org.belneren.mobile99dots.utils.Util;

/**
 * Overrides the AbstractAddTestFragment hooks: layout id, validity stream, and loading and saving
 * of test data.
 */
public class AddFLineLpaResultFragment extends AbstractAddTestFragment {
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.textLabSerial)
    EditText textLabSerial;
    @BindView(R.id.radioGroupSample)
    RadioGroup radioGroupSample;
    @BindView(R.id.errorRadioSample)
    View errorRadioSample;
    @BindView(R.id.radioSampleDirect)
    RadioButton radioSampleDirect;
    @BindView(R.id.radioSampleIndirect)
    RadioButton radioSampleIndirect;
    @BindView(R.id.radioGroupTub)
    RadioGroup radioGroupTub;
    @BindView(R.id.errorRadioTub)
    View errorRadioTub;
    @BindView(R.id.radioBtnTubAbsent)
    RadioButton radioBtnTubAbsent;
    /**
     * Panel for the three marker groups; onTubCheckedChange shows it unless TUB's absent button is
     * checked, and this includes the state where TUB has no selection yet.
     */
    @BindView(R.id.layoutRpogKatgInha)
    LinearLayout layoutRpogKatgInha;

    @BindView(R.id.radioGroupRpob)
    RadioGroup radioGroupRpob;
    @BindView(R.id.errorRadioRpob)
    View errorRadioRpob;
    @BindView(R.id.radioRpobAbsent)
    RadioButton radioRpobAbsent;
    @BindView(R.id.radioRpobPresent)
    RadioButton radioRpobPresent;
    /**
     * Shown only while radioRpobPresent is checked; onRpobChecked hides it for any other checked
     * id.
     */
    @BindView(R.id.layoutRpobPresent)
    View layoutRpobPresent;
    @BindView(R.id.radioGroupRpobWt1)
    RadioGroup radioGroupRpobWt1;
    @BindView(R.id.errorRadioRpobWt1)
    View errorRadioRpobWt1;
    @BindView(R.id.radioGroupRpobWt2)
    RadioGroup radioGroupRpobWt2;
    @BindView(R.id.errorRadioRpobWt2)
    View errorRadioRpobWt2;
    @BindView(R.id.radioGroupRpobWt3)
    RadioGroup radioGroupRpobWt3;
    @BindView(R.id.errorRadioRpobWt3)
    View errorRadioRpobWt3;
    @BindView(R.id.radioGroupRpobWt4)
    RadioGroup radioGroupRpobWt4;
    @BindView(R.id.errorRadioRpobWt4)
    View errorRadioRpobWt4;
    @BindView(R.id.radioGroupRpobWt5)
    RadioGroup radioGroupRpobWt5;
    @BindView(R.id.errorRadioRpobWt5)
    View errorRadioRpobWt5;
    @BindView(R.id.radioGroupRpobWt6)
    RadioGroup radioGroupRpobWt6;
    @BindView(R.id.errorRadioRpobWt6)
    View errorRadioRpobWt6;
    @BindView(R.id.radioGroupRpobWt7)
    RadioGroup radioGroupRpobWt7;
    @BindView(R.id.errorRadioRpobWt7)
    View errorRadioRpobWt7;
    @BindView(R.id.radioGroupRpobWt8)
    RadioGroup radioGroupRpobWt8;
    @BindView(R.id.errorRadioRpobWt8)
    View errorRadioRpobWt8;
    @BindView(R.id.radioGroupRpobMut1)
    RadioGroup radioGroupRpobMut1;
    @BindView(R.id.errorRadioRpobMut1)
    View errorRadioRpobMut1;
    @BindView(R.id.radioGroupRpobMut2a)
    RadioGroup radioGroupRpobMut2a;
    @BindView(R.id.errorRadioRpobMut2a)
    View errorRadioRpobMut2a;
    @BindView(R.id.radioGroupRpobMut2b)
    RadioGroup radioGroupRpobMut2b;
    @BindView(R.id.errorRadioRpobMut2b)
    View errorRadioRpobMut2b;
    @BindView(R.id.radioGroupRpobMut3)
    RadioGroup radioGroupRpobMut3;
    @BindView(R.id.errorRadioRpobMut3)
    View errorRadioRpobMut3;

    @BindView(R.id.radioGroupKatg)
    RadioGroup radioGroupKatg;
    @BindView(R.id.errorRadioKatg)
    View errorRadioKatg;
    @BindView(R.id.radioKatgAbsent)
    RadioButton radioKatgAbsent;
    @BindView(R.id.radioKatgPresent)
    RadioButton radioKatgPresent;
    @BindView(R.id.layoutKatgPresent)
    View layoutKatgPresent;
    @BindView(R.id.radioGroupKatgWt1)
    RadioGroup radioGroupKatgWt1;
    @BindView(R.id.errorRadioKatgWt1)
    View errorRadioKatgWt1;
    @BindView(R.id.radioGroupKatgMut1)
    RadioGroup radioGroupKatgMut1;
    @BindView(R.id.errorRadioKatgMut1)
    View errorRadioKatgMut1;
    @BindView(R.id.radioGroupKatgMut2)
    RadioGroup radioGroupKatgMut2;
    @BindView(R.id.errorRadioKatgMut2)
    View errorRadioKatgMut2;

    @BindView(R.id.radioGroupInha)
    RadioGroup radioGroupInha;
    @BindView(R.id.errorRadioInha)
    View errorRadioInha;
    @BindView(R.id.radioInhaAbsent)
    RadioButton radioInhaAbsent;
    @BindView(R.id.radioInhaPresent)
    RadioButton radioInhaPresent;
    @BindView(R.id.layoutInhaPresent)
    View layoutInhaPresent;
    @BindView(R.id.radioGroupInhaWt1)
    RadioGroup radioGroupInhaWt1;
    @BindView(R.id.errorRadioInhaWt1)
    View errorRadioInhaWt1;
    @BindView(R.id.radioGroupInhaWt2)
    RadioGroup radioGroupInhaWt2;
    @BindView(R.id.errorRadioInhaWt2)
    View errorRadioInhaWt2;
    @BindView(R.id.radioGroupInhaMut1)
    RadioGroup radioGroupInhaMut1;
    @BindView(R.id.errorRadioInhaMut1)
    View errorRadioInhaMut1;
    @BindView(R.id.radioGroupInhaMut2)
    RadioGroup radioGroupInhaMut2;
    @BindView(R.id.errorRadioInhaMut2)
    View errorRadioInhaMut2;
    @BindView(R.id.radioGroupInhaMut3a)
    RadioGroup radioGroupInhaMut3a;
    @BindView(R.id.errorRadioInhaMut3a)
    View errorRadioInhaMut3a;
    @BindView(R.id.radioGroupInhaMut3b)
    RadioGroup radioGroupInhaMut3b;
    @BindView(R.id.errorRadioInhaMut3b)
    View errorRadioInhaMut3b;

    /**
     * Latest form validity. A BehaviorSubject replays its most recent value to each new
     * subscriber, so a host that subscribes after validate has run still gets the current state;
     * it holds no value until the validate call at the end of onViewCreated.
     */
    private BehaviorSubject<Boolean> validSubject = BehaviorSubject.create();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_flinelpa_result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollOnInteraction(scrollView, textLabSerial);

        // Every edit of the serial text revalidates, so clearing the field immediately flips the
        // result to false and shows its error.
        Util.addTextWatchers(this::onSerialTextChanged, textLabSerial);
        radioGroupSample.setOnCheckedChangeListener(this::onSampleChecked);
        radioGroupTub.setOnCheckedChangeListener(this::onTubChecked);
        setupTubListeners();
        setupRpobListeners();
        setupKatgListeners();
        setupInhaListeners();

        // Emits the first validity value and shows the error markers for the still-empty form
        // before the user interacts with it.
        validate();
    }

    private void setupTubListeners() {
        // A RadioGroup keeps a single checked-change listener, so this replaces the onTubChecked
        // listener set earlier in onViewCreated; TUB changes run onTubCheckedChange, which also
        // toggles layoutRpogKatgInha before revalidating.
        radioGroupTub.setOnCheckedChangeListener(this::onTubCheckedChange);
    }

    private void setupRpobListeners() {
        radioGroupRpob.setOnCheckedChangeListener(this::onRpobChecked);
        // Each of the twelve rpob sub-groups gets a listener that only revalidates, so any
        // sub-choice change refreshes validity and error markers.
        getRpobSubGroups().forEach(this::watchRpobSubGroup);
    }

    private void setupKatgListeners() {
        radioGroupKatg.setOnCheckedChangeListener(this::onKatgChecked);
        getKatgSubGroups().forEach(this::watchKatgSubGroup);
    }
    private void setupInhaListeners() {
        radioGroupInha.setOnCheckedChangeListener(this::onInhaChecked);
        getInhaSubGroups().forEach(this::watchInhaSubGroup);
    }

    private void onTubCheckedChange(RadioGroup radioGroup, int checkedId) {
        // Reads the group's current state rather than checkedId. Example: with TUB unselected the
        // id is -1, which differs from the absent button's id, so the marker panel stays visible.
        layoutRpogKatgInha.setVisibility(radioGroupTub.getCheckedRadioButtonId() != radioBtnTubAbsent.getId() ? View.VISIBLE : View.GONE);
        validate();
    }

    private void onRpobChecked(RadioGroup group, int checkedId) {
        // Only the present button reveals the sub-choice panel; any other checked id hides it.
        boolean isPresent = checkedId == radioRpobPresent.getId();
        layoutRpobPresent.setVisibility(isPresent ? View.VISIBLE : View.GONE);
        // Only the absent button also clears the twelve sub-groups, so choices made under present
        // are discarded and must be entered again if the user switches back to present.
        if (checkedId == radioRpobAbsent.getId()) {
            getRpobSubGroups().forEach(RadioGroup::clearCheck);
        }
        validate();
    }

    /**
     * The group and id are not used; a sub-choice change only needs the whole form rechecked.
     */
    private void onRpobSubChecked(RadioGroup group, int checkedId) {
        validate();
    }

    private void watchRpobSubGroup(RadioGroup group) {
        group.setOnCheckedChangeListener((radioGroup, id) -> onRpobSubChecked(radioGroup, id));
    }

    /**
     * Same pattern as onRpobChecked, applied to the katg panel and its three sub-groups.
     */
    private void onKatgChecked(RadioGroup group, int checkedId) {
        boolean isPresent = checkedId == radioKatgPresent.getId();
        layoutKatgPresent.setVisibility(isPresent ? View.VISIBLE : View.GONE);
        if (checkedId == radioKatgAbsent.getId()) {
            getKatgSubGroups().forEach(RadioGroup::clearCheck);
        }
        validate();
    }

    private void onKatgSubChecked(RadioGroup group, int checkedId) {
        validate();
    }

    private void watchKatgSubGroup(RadioGroup group) {
        group.setOnCheckedChangeListener((radioGroup, id) -> onKatgSubChecked(radioGroup, id));
    }

    /**
     * Same pattern as onRpobChecked, applied to the inha panel and its six sub-groups.
     */
    private void onInhaChecked(RadioGroup group, int checkedId) {
        boolean isPresent = checkedId == radioInhaPresent.getId();
        layoutInhaPresent.setVisibility(isPresent ? View.VISIBLE : View.GONE);
        if (checkedId == radioInhaAbsent.getId()) {
            getInhaSubGroups().forEach(RadioGroup::clearCheck);
        }
        validate();
    }

    private void onInhaSubChecked(RadioGroup group, int checkedId) {
        validate();
    }

    private void watchInhaSubGroup(RadioGroup group) {
        group.setOnCheckedChangeListener((radioGroup, id) -> onInhaSubChecked(radioGroup, id));
    }

    /**
     * RadioGroup reports -1 when no button is checked. The four predicates below test the same
     * condition and differ only in which stream validate passes to them.
     */
    private static boolean isRpobSubSelected(RadioGroup radioGroup) {
        return radioGroup.getCheckedRadioButtonId() != -1;
    }

    private static boolean isKatgSubSelected(RadioGroup rg) {
        return rg.getCheckedRadioButtonId() != -1;
    }

    private static boolean isInhaSubSelected(RadioGroup radioGroup) {
        return radioGroup.getCheckedRadioButtonId() != -1;
    }

    private static boolean isAnySelected(RadioGroup rg) {
        return rg.getCheckedRadioButtonId() != -1;
    }

    /**
     * The form is valid when a sample is chosen, the serial is non-empty, and either TUB's absent
     * button is checked or all three marker groups are answered, each marker being absent or
     * having every one of its sub-groups answered. Example: rpob present with all twelve
     * sub-groups set, katg absent, and inha present with five of its six set gives false until the
     * sixth inha choice is made.
     */
    private void validate() {
        validSubject.onNext(radioGroupSample.getCheckedRadioButtonId() != -1
                && !textLabSerial.getText().toString().isEmpty() &&
                (radioGroupTub.getCheckedRadioButtonId() == radioBtnTubAbsent.getId() ||
                        // validate rpob, katg and inha
                        ((getRpobKatgInhaGroups().allMatch(AddFLineLpaResultFragment::isAnySelected)) &&
                                (radioGroupRpob.getCheckedRadioButtonId() != -1 &&
                                        (radioGroupRpob.getCheckedRadioButtonId() == radioRpobAbsent.getId() ||
                                                // if rpob is not absent, validate all its sub groups
                                                getRpobSubGroups().allMatch(AddFLineLpaResultFragment::isRpobSubSelected)) &&
                                        radioGroupKatg.getCheckedRadioButtonId() != -1 &&
                                        (radioGroupKatg.getCheckedRadioButtonId() == radioKatgAbsent.getId() ||
                                                getKatgSubGroups().allMatch(AddFLineLpaResultFragment::isKatgSubSelected)) &&
                                        radioGroupInha.getCheckedRadioButtonId() != -1 &&
                                        (radioGroupInha.getCheckedRadioButtonId() == radioInhaAbsent.getId() ||
                                                getInhaSubGroups().allMatch(AddFLineLpaResultFragment::isInhaSubSelected)))
                        )
        ));

        // Each error marker follows only its own group's selection state. It shows whenever that
        // group is unchecked, whether or not TUB, the parent marker or panel visibility make the
        // group relevant.
        errorRadioSample.setVisibility(radioGroupSample.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        // The message is passed only while the serial is empty; null is passed otherwise.
        showError(textLabSerial, textLabSerial.getText().toString().isEmpty() ? "Please enter Sample Serial No" : null);
        errorRadioTub.setVisibility(radioGroupTub.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);

        // RPOB and its sub groups
        errorRadioRpob.setVisibility(radioGroupRpob.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioRpobWt1.setVisibility(radioGroupRpobWt1.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioRpobWt2.setVisibility(radioGroupRpobWt2.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioRpobWt3.setVisibility(radioGroupRpobWt3.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioRpobWt4.setVisibility(radioGroupRpobWt4.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioRpobWt5.setVisibility(radioGroupRpobWt5.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioRpobWt6.setVisibility(radioGroupRpobWt6.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioRpobWt7.setVisibility(radioGroupRpobWt7.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioRpobWt8.setVisibility(radioGroupRpobWt8.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioRpobMut1.setVisibility(radioGroupRpobMut1.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioRpobMut2a.setVisibility(radioGroupRpobMut2a.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioRpobMut2b.setVisibility(radioGroupRpobMut2b.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioRpobMut3.setVisibility(radioGroupRpobMut3.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);

        // KATG and its sub groups
        errorRadioKatg.setVisibility(radioGroupKatg.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioKatgWt1.setVisibility(radioGroupKatgWt1.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioKatgMut1.setVisibility(radioGroupKatgMut1.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioKatgMut2.setVisibility(radioGroupKatgMut2.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);

        // INHA and its sub groups
        errorRadioInha.setVisibility(radioGroupInha.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioInhaWt1.setVisibility(radioGroupInhaWt1.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioInhaWt2.setVisibility(radioGroupInhaWt2.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioInhaMut1.setVisibility(radioGroupInhaMut1.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioInhaMut2.setVisibility(radioGroupInhaMut2.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioInhaMut3a.setVisibility(radioGroupInhaMut3a.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
        errorRadioInhaMut3b.setVisibility(radioGroupInhaMut3b.getCheckedRadioButtonId() == -1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles sample changes; every change only needs the whole form rechecked.
     */
    private void onSampleChecked(RadioGroup group, int checkedId) {
        validate();
    }

    private void onTubChecked(RadioGroup group, int checkedId) {
        validate();
    }

    /**
     * Declared with throws Throwable so it matches the callback type that Util.addTextWatchers
     * takes in onViewCreated.
     */
    private void onSerialTextChanged() throws Throwable {
        validate();
    }

    /**
     * Builds a new stream on each call, because a Stream is consumed by a single terminal
     * operation such as forEach or allMatch. These twelve groups are the ones validate requires
     * when rpob is not absent, and the ones onRpobChecked clears.
     */
    Stream<RadioGroup> getRpobSubGroups() {
        return Stream.of(
                radioGroupRpobWt1, radioGroupRpobWt2, radioGroupRpobWt3, radioGroupRpobWt4,
                radioGroupRpobWt5, radioGroupRpobWt6, radioGroupRpobWt7, radioGroupRpobWt8,
                radioGroupRpobMut1, radioGroupRpobMut2a, radioGroupRpobMut2b, radioGroupRpobMut3
        );
    }

    /**
     * The three katg sub-groups that validate requires unless katg is absent.
     */
    Stream<RadioGroup> getKatgSubGroups() {
        return Stream.of(radioGroupKatgWt1, radioGroupKatgMut1, radioGroupKatgMut2);
    }

    /**
     * The six inha sub-groups that validate requires unless inha is absent.
     */
    Stream<RadioGroup> getInhaSubGroups() {
        return Stream.of(radioGroupInhaWt1, radioGroupInhaWt2, radioGroupInhaMut1, radioGroupInhaMut2, radioGroupInhaMut3a, radioGroupInhaMut3b);
    }

    /**
     * Order is irrelevant here; validate uses this stream only with allMatch, to require a
     * selection in all three marker groups.
     */
    Stream<RadioGroup> getRpobKatgInhaGroups() {
        return Stream.of(radioGroupRpob, radioGroupInha, radioGroupKatg);
    }

    public static AddFLineLpaResultFragment newInstance() {
        return new AddFLineLpaResultFragment();
    }

    /**
     * Returns the subject typed as Observable, so subscribers get the current value and then every
     * later validate result.
     */
    @Override
    public Observable<Boolean> validObservable() {
        return validSubject;
    }

    @Override
    protected void loadTestData(AddEditTestResult testData) {
        // With no stored result, or no stored JSON, the form stays as it is, as for a new entry.
        if (testData == null)
            return;

        if (testData.getTestData() == null)
            return;

        // Gson maps the stored JSON string onto FLineLpaTest; fields absent from the JSON keep
        // their defaults.
        FLineLpaTest data = new Gson().fromJson(testData.getTestData(), FLineLpaTest.class);

        Util.checkRadioButtonByText(radioGroupSample, data.getSample());
        Util.checkRadioButtonByText(radioGroupTub, data.getTUB());
        Util.checkRadioButtonByText(radioGroupRpob, data.getRpob());
        // Reads back the state the line above just set, so the marker must be restored before this
        // check. Sub-choices are restored only when the stored rpob text selected the present
        // button.
        if (radioRpobPresent.isChecked()) {
            Util.checkRadioButtonByText(radioGroupRpobWt1, data.getRpobWt1());
            Util.checkRadioButtonByText(radioGroupRpobWt2, data.getRpobWt2());
            Util.checkRadioButtonByText(radioGroupRpobWt3, data.getRpobWt3());
            Util.checkRadioButtonByText(radioGroupRpobWt4, data.getRpobWt4());
            Util.checkRadioButtonByText(radioGroupRpobWt5, data.getRpobWt5());
            Util.checkRadioButtonByText(radioGroupRpobWt6, data.getRpobWt6());
            Util.checkRadioButtonByText(radioGroupRpobWt7, data.getRpobWt7());
            Util.checkRadioButtonByText(radioGroupRpobWt8, data.getRpobWt8());
            Util.checkRadioButtonByText(radioGroupRpobMut1, data.getRpobMut1());
            Util.checkRadioButtonByText(radioGroupRpobMut2a, data.getRpobMut2a());
            Util.checkRadioButtonByText(radioGroupRpobMut2b, data.getRpobMut2b());
            Util.checkRadioButtonByText(radioGroupRpobMut3, data.getRpobMut3());
        }

        Util.checkRadioButtonByText(radioGroupKatg, data.getKatg());
        // Same rule for katg: its three sub-groups are restored only if the stored katg text
        // checked the present button.
        if (radioKatgPresent.isChecked()) {
            Util.checkRadioButtonByText(radioGroupKatgWt1, data.getKatgWt1());
            Util.checkRadioButtonByText(radioGroupKatgMut1, data.getKatgMut1());
            Util.checkRadioButtonByText(radioGroupKatgMut2, data.getKatgMut2());
        }

        Util.checkRadioButtonByText(radioGroupInha, data.getInha());
        // Same rule for inha and its six sub-groups.
        if (radioInhaPresent.isChecked()) {
            Util.checkRadioButtonByText(radioGroupInhaWt1, data.getInhaWt1());
            Util.checkRadioButtonByText(radioGroupInhaWt2, data.getInhaWt2());
            Util.checkRadioButtonByText(radioGroupInhaMut1, data.getInhaMut1());
            Util.checkRadioButtonByText(radioGroupInhaMut2, data.getInhaMut2());
            Util.checkRadioButtonByText(radioGroupInhaMut3a, data.getInhaMut3a());
            Util.checkRadioButtonByText(radioGroupInhaMut3b, data.getInhaMut3b());
        }

        // The serial is restored last, and validate then runs once with every group set, so
        // validity and error markers reflect the loaded record.
        textLabSerial.setText(data.getLab());
        validate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void saveTestData(AddEditTestResult testResult) {
        // A null result gives nothing to write into, so nothing is saved.
        if (testResult == null)
            return;

        // Sample, TUB and serial are copied in every case.
        FLineLpaTest fLine = new FLineLpaTest();
        fLine.setSample(Util.getCheckedRadioText(radioGroupSample));
        fLine.setTUB(Util.getCheckedRadioText(radioGroupTub));
        fLine.setLab(textLabSerial.getText().toString());

        // Marker texts are copied only when TUB's absent button is not checked; with TUB absent,
        // rpob, katg and inha stay unset on fLine.
        if (radioGroupTub.getCheckedRadioButtonId() != radioBtnTubAbsent.getId()) {
            fLine.setRpob(Util.getCheckedRadioText(radioGroupRpob));
            fLine.setKatg(Util.getCheckedRadioText(radioGroupKatg));
            fLine.setInha(Util.getCheckedRadioText(radioGroupInha));
        }

        // This block depends only on radioRpobPresent, not on the TUB check above; the katg and
        // inha blocks below follow the same rule.
        if (radioRpobPresent.isChecked()) {
            fLine.setRpobWt1(Util.getCheckedRadioText(radioGroupRpobWt1));
            fLine.setRpobWt2(Util.getCheckedRadioText(radioGroupRpobWt2));
            fLine.setRpobWt3(Util.getCheckedRadioText(radioGroupRpobWt3));
            fLine.setRpobWt4(Util.getCheckedRadioText(radioGroupRpobWt4));
            fLine.setRpobWt5(Util.getCheckedRadioText(radioGroupRpobWt5));
            fLine.setRpobWt6(Util.getCheckedRadioText(radioGroupRpobWt6));
            fLine.setRpobWt7(Util.getCheckedRadioText(radioGroupRpobWt7));
            fLine.setRpobWt8(Util.getCheckedRadioText(radioGroupRpobWt8));
            fLine.setRpobMut1(Util.getCheckedRadioText(radioGroupRpobMut1));
            fLine.setRpobMut2a(Util.getCheckedRadioText(radioGroupRpobMut2a));
            fLine.setRpobMut2b(Util.getCheckedRadioText(radioGroupRpobMut2b));
            fLine.setRpobMut3(Util.getCheckedRadioText(radioGroupRpobMut3));
        }

        // Copies the three katg sub-choices only while katg's present button is checked.
        if (radioKatgPresent.isChecked()) {
            fLine.setKatgWt1(Util.getCheckedRadioText(radioGroupKatgWt1));
            fLine.setKatgMut1(Util.getCheckedRadioText(radioGroupKatgMut1));
            fLine.setKatgMut2(Util.getCheckedRadioText(radioGroupKatgMut2));
        }

        // Copies the six inha sub-choices only while inha's present button is checked.
        if (radioInhaPresent.isChecked()) {
            fLine.setInhaWt1(Util.getCheckedRadioText(radioGroupInhaWt1));
            fLine.setInhaWt2(Util.getCheckedRadioText(radioGroupInhaWt2));
            fLine.setInhaMut1(Util.getCheckedRadioText(radioGroupInhaMut1));
            fLine.setInhaMut2(Util.getCheckedRadioText(radioGroupInhaMut2));
            fLine.setInhaMut3a(Util.getCheckedRadioText(radioGroupInhaMut3a));
            fLine.setInhaMut3b(Util.getCheckedRadioText(radioGroupInhaMut3b));
        }

        // Marks the result valid, then stores fLine's JSON string as the result's test data, the
        // field loadTestData parses on the next load.
        testResult.setValid(Boolean.TRUE);
        testResult.setTestData(fLine.toJSONString());
    }
}
