/*
 * Lets a user enter a test result as four sections (Gyra, Gyrb, Rrs, Eis), each made of a
 * present/absent radio group plus several sub-group radio groups that matter only when present is
 * chosen. onViewCreated attaches one presence listener and several sub-group listeners per
 * section, and every listener ends in updateValidity. updateValidity recomputes whether the form
 * is complete, pushes that flag into a BehaviorSubject exposed by validObservable, and toggles one
 * error view per radio group. loadTestData parses stored JSON with Gson and checks buttons by
 * their text, while saveTestData reads the checked texts into a new SLineLpaTest and stores its
 * JSON. In both directions a section's sub-groups are read or written only while that section's
 * present button is checked.
 */
package org.belneren.mobile99dots.ui.testresults;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.SLineLpaTest;
import org.belneren.mobile99dots.utils.Util;

public class AddSLineLpaResultFragment extends AbstractAddTestFragment {
    @BindView(R.id.radioEisAbsent)
    RadioButton radioEisAbsent;

    @BindView(R.id.radioGroupEis)
    RadioGroup radioGroupEis;

    @BindView(R.id.radioGroupEisWt1)
    RadioGroup radioGroupEisWt1;

    @BindView(R.id.radioGroupEisWt2)
    RadioGroup radioGroupEisWt2;

    @BindView(R.id.radioGroupEisWt3)
    RadioGroup radioGroupEisWt3;

    @BindView(R.id.radioGroupEisMut1)
    RadioGroup radioGroupEisMut1;

    @BindView(R.id.radioEisPresent)
    RadioButton radioEisPresent;

    /**
     * Holds the Eis sub-groups. onEisPresenceChanged shows it only while the present button is
     * checked and hides it when absent is checked or nothing is selected.
     */
    @BindView(R.id.layoutEisPresent)
    View layoutEisPresent;

    /**
     * Each error view pairs with one radio group. updateValidity sets it VISIBLE while that group
     * has no checked button and GONE otherwise.
     */
    @BindView(R.id.errorRadioEis)
    View errorRadioEis;
    @BindView(R.id.errorRadioEisWt1)
    View errorRadioEisWt1;
    @BindView(R.id.errorRadioEisWt2)
    View errorRadioEisWt2;
    @BindView(R.id.errorRadioEisWt3)
    View errorRadioEisWt3;
    @BindView(R.id.errorRadioEisMut1)
    View errorRadioEisMut1;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Holds the latest completeness flag and replays it to each new subscriber of validObservable,
     * so a late subscriber still gets the current state. It gets its first value from the
     * updateValidity call in onViewCreated.
     */
    private BehaviorSubject<Boolean> validitySubject = BehaviorSubject.create();


    @BindView(R.id.layoutGyraPresent)
    View layoutGyraPresent;

    @BindView(R.id.errorRadioGyra)
    View errorRadioGyra;

    @BindView(R.id.radioGroupGyra)
    RadioGroup radioGroupGyra;

    @BindView(R.id.radioGyraAbsent)
    RadioButton radioGyraAbsent;

    @BindView(R.id.radioGyraPresent)
    RadioButton radioGyraPresent;

    @BindView(R.id.radioGroupGyraWt1)
    RadioGroup radioGroupGyraWt1;

    @BindView(R.id.errorRadioGyraWt1)
    View errorRadioGyraWt1;

    @BindView(R.id.radioGroupGyraWt2)
    RadioGroup radioGroupGyraWt2;

    @BindView(R.id.errorRadioGyraWt2)
    View errorRadioGyraWt2;

    @BindView(R.id.radioGroupGyraWt3)
    RadioGroup radioGroupGyraWt3;

    @BindView(R.id.errorRadioGyraWt3)
    View errorRadioGyraWt3;

    @BindView(R.id.radioGroupGyraMut1)
    RadioGroup radioGroupGyraMut1;

    @BindView(R.id.errorRadioGyraMut1)
    View errorRadioGyraMut1;

    @BindView(R.id.radioGroupGyraMut2)
    RadioGroup radioGroupGyraMut2;

    @BindView(R.id.errorRadioGyraMut2)
    View errorRadioGyraMut2;

    @BindView(R.id.radioGroupGyraMut3a)
    RadioGroup radioGroupGyraMut3a;

    @BindView(R.id.errorRadioGyraMut3a)
    View errorRadioGyraMut3a;

    @BindView(R.id.radioGroupGyraMut3b)
    RadioGroup radioGroupGyraMut3b;

    @BindView(R.id.errorRadioGyraMut3b)
    View errorRadioGyraMut3b;

    @BindView(R.id.radioGroupGyraMut3c)
    RadioGroup radioGroupGyraMut3c;

    @BindView(R.id.errorRadioGyraMut3c)
    View errorRadioGyraMut3c;

    @BindView(R.id.radioGroupGyraMut3d)
    RadioGroup radioGroupGyraMut3d;

    @BindView(R.id.errorRadioGyraMut3d)
    View errorRadioGyraMut3d;

    @BindView(R.id.layoutGyrbPresent)
    View layoutGyrbPresent;

    @BindView(R.id.errorRadioGyrb)
    View errorRadioGyrb;

    @BindView(R.id.errorRadioGyrbMut1)
    View errorRadioGyrbMut1;

    @BindView(R.id.errorRadioGyrbMut2)
    View errorRadioGyrbMut2;

    @BindView(R.id.errorRadioGyrbWt1)
    View errorRadioGyrbWt1;

    @BindView(R.id.radioGroupGyrb)
    RadioGroup radioGroupGyrb;

    @BindView(R.id.radioGyrbAbsent)
    RadioButton radioGyrbAbsent;

    @BindView(R.id.radioGyrbPresent)
    RadioButton radioGyrbPresent;

    @BindView(R.id.radioGroupGyrbWt1)
    RadioGroup radioGroupGyrbWt1;

    @BindView(R.id.radioGroupGyrbMut1)
    RadioGroup radioGroupGyrbMut1;

    @BindView(R.id.radioGroupGyrbMut2)
    RadioGroup radioGroupGyrbMut2;


    @BindView(R.id.layoutRrsPresent)
    View layoutRrsPresent;

    @BindView(R.id.errorRadioRrs)
    View errorRadioRrs;

    @BindView(R.id.errorRadioRrsWt1)
    View errorRadioRrsWt1;

    @BindView(R.id.errorRadioRrsWt2)
    View errorRadioRrsWt2;

    @BindView(R.id.errorRadioRrsMut1)
    View errorRadioRrsMut1;

    @BindView(R.id.errorRadioRrsMut2)
    View errorRadioRrsMut2;


    @BindView(R.id.radioGroupRrs)
    RadioGroup radioGroupRrs;

    @BindView(R.id.radioRrsAbsent)
    RadioButton radioRrsAbsent;

    @BindView(R.id.radioRrsPresent)
    RadioButton radioRrsPresent;

    @BindView(R.id.radioGroupRrsWt1)
    RadioGroup radioGroupRrsWt1;

    @BindView(R.id.radioGroupRrsWt2)
    RadioGroup radioGroupRrsWt2;

    @BindView(R.id.radioGroupRrsMut1)
    RadioGroup radioGroupRrsMut1;

    @BindView(R.id.radioGroupRrsMut2)
    RadioGroup radioGroupRrsMut2;

    /**
     * The presence group controls visibility and clearing, while each of the four Eis sub-groups
     * only triggers revalidation. Setting a listener replaces any listener the group already had.
     */
    private void bindEisListeners() {
        radioGroupEis.setOnCheckedChangeListener(this::onEisPresenceChanged);
        eisSubGroups().forEach(this::attachEisWtListener);
    }

    private void bindGyraListeners() {
        radioGroupGyra.setOnCheckedChangeListener(this::onGyraPresenceChanged);
        gyraSubGroups().forEach(this::attachGyraWtListener);
    }

    private void bindGyrbListeners() {
        radioGroupGyrb.setOnCheckedChangeListener(this::onGyrbPresenceChanged);
        gyrbSubGroups().forEach(this::attachGyrbWtListener);
    }

    private void bindRrsListeners() {
        radioGroupRrs.setOnCheckedChangeListener(this::onRrsPresenceChanged);
        rrsSubGroups().forEach(this::attachRrsWtListener);
    }

    /**
     * The checked id is ignored. Any change, including a clear to -1, alters completeness, so
     * validity is simply recomputed.
     */
    private void onEisWtChanged(RadioGroup radioGroup, @IdRes int i1) {
        updateValidity();
    }

    private void attachEisWtListener(RadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(this::onEisWtChanged);
    }

    /**
     * id is the newly checked button, or -1 after clearCheck. Choosing absent clears every
     * sub-group, so choosing present again starts from empty answers. clearCheck on a group that
     * had a selection notifies that group's listener, so updateValidity can run several times
     * here. The final call still runs when nothing was cleared.
     */
    private void onEisPresenceChanged(RadioGroup radioGroup, @IdRes int id) {
        layoutEisPresent.setVisibility(id == radioEisPresent.getId() ? VISIBLE : GONE);
        if (id == radioEisAbsent.getId()) {
            eisSubGroups().forEach(RadioGroup::clearCheck);
        }
        updateValidity();
    }

    /**
     * Same pattern as onEisPresenceChanged, applied to the nine Gyra sub-groups.
     */
    private void onGyraPresenceChanged(RadioGroup radioGroup, @IdRes int id) {
        layoutGyraPresent.setVisibility(id == radioGyraPresent.getId() ? VISIBLE : GONE);
        if (id == radioGyraAbsent.getId()) {
            gyraSubGroups().forEach(RadioGroup::clearCheck);
        }
        updateValidity();
    }

    private void onGyraWtChanged(RadioGroup radioGroup, @IdRes int i1) {
        updateValidity();
    }
    private void attachGyraWtListener(RadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(this::onGyraWtChanged);
    }


    /**
     * Same pattern as onEisPresenceChanged, applied to the three Gyrb sub-groups.
     */
    private void onGyrbPresenceChanged(RadioGroup radioGroup, @IdRes int id) {
        layoutGyrbPresent.setVisibility(id == radioGyrbPresent.getId() ? VISIBLE : GONE);
        if (id == radioGyrbAbsent.getId()) {
            gyrbSubGroups().forEach(RadioGroup::clearCheck);
        }
        updateValidity();
    }

    private void onGyrbWtChanged(RadioGroup radioGroup, @IdRes int i1) {
        updateValidity();
    }

    private void attachGyrbWtListener(RadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(this::onGyrbWtChanged);
    }

    /**
     * Same pattern as onEisPresenceChanged, applied to the four Rrs sub-groups.
     */
    private void onRrsPresenceChanged(RadioGroup radioGroup, @IdRes int id) {
        layoutRrsPresent.setVisibility(id == radioRrsPresent.getId() ? VISIBLE : GONE);
        if (id == radioRrsAbsent.getId()) {
            rrsSubGroups().forEach(RadioGroup::clearCheck);
        }
        updateValidity();
    }

    private void onRrsWtChanged(RadioGroup radioGroup, @IdRes int i1) {
        updateValidity();
    }
    private void attachRrsWtListener(RadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(this::onRrsWtChanged);
    }

    /**
     * A group counts as answered once any of its buttons is checked; -1 is RadioGroup's id for no
     * selection. The four is*SubGroupAnswered helpers are identical, and each is used by one
     * section's allMatch.
     */
    private static boolean isGyraSubGroupAnswered(RadioGroup group) {
        return group.getCheckedRadioButtonId() != -1;
    }
    private static boolean isGyrbSubGroupAnswered(RadioGroup group) {
        return group.getCheckedRadioButtonId() != -1;
    }

    private static boolean isRrsSubGroupAnswered(RadioGroup group) {
        return group.getCheckedRadioButtonId() != -1;
    }


    private static boolean isEisSubGroupAnswered(RadioGroup group) {
        return group.getCheckedRadioButtonId() != -1;
    }

    /**
     * Takes no arguments. Any stored result reaches the fragment through loadTestData.
     */
    public static AddSLineLpaResultFragment newInstance() {
        return new AddSLineLpaResultFragment();
    }

    /**
     * The form is valid only when all four sections pass. A section passes when its presence group
     * has a selection and that selection is absent, or every one of its sub-groups is answered.
     * For example, with Gyra present and eight of its nine sub-groups checked, allMatch is false,
     * so false is emitted even if the other three sections are complete. With Gyrb set to absent,
     * its sub-groups are never inspected. The && chain short-circuits at the first section that
     * fails.
     */
    private void updateValidity() {
        validitySubject.onNext(
                (radioGroupGyra.getCheckedRadioButtonId() != -1
                        && (radioGroupGyra.getCheckedRadioButtonId() == radioGyraAbsent.getId()
                        || gyraSubGroups().allMatch(AddSLineLpaResultFragment::isGyraSubGroupAnswered)
                ))
                        &&

                        (radioGroupGyrb.getCheckedRadioButtonId() != -1
                                && (radioGroupGyrb.getCheckedRadioButtonId() == radioGyrbAbsent.getId()
                                || gyrbSubGroups().allMatch(AddSLineLpaResultFragment::isGyrbSubGroupAnswered)
                        ))
                        &&    (radioGroupRrs.getCheckedRadioButtonId() != -1
                        && (radioGroupRrs.getCheckedRadioButtonId() == radioRrsAbsent.getId()
                        || rrsSubGroups().allMatch(AddSLineLpaResultFragment::isRrsSubGroupAnswered)
                ))
                        &&   (radioGroupEis.getCheckedRadioButtonId() != -1
                        && (radioGroupEis.getCheckedRadioButtonId() == radioEisAbsent.getId()
                        || eisSubGroups().allMatch(AddSLineLpaResultFragment::isEisSubGroupAnswered)
                ))
        );

        // Each error flag depends only on its own group's selection, not on the presence answer.
        // After absent clears a section's sub-groups, their error views are therefore set VISIBLE
        // as well.
        errorRadioGyra.setVisibility(radioGroupGyra.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);

        errorRadioGyraWt1.setVisibility(radioGroupGyraWt1.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioGyraWt2.setVisibility(radioGroupGyraWt2.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioGyraWt3.setVisibility(radioGroupGyraWt3.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);

        errorRadioGyraMut1.setVisibility(radioGroupGyraMut1.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioGyraMut2.setVisibility(radioGroupGyraMut2.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioGyraMut3a.setVisibility(radioGroupGyraMut3a.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioGyraMut3b.setVisibility(radioGroupGyraMut3b.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioGyraMut3c.setVisibility(radioGroupGyraMut3c.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioGyraMut3d.setVisibility(radioGroupGyraMut3d.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);


        // Gyrb has three sub-groups, each paired with its own error view.
        errorRadioGyrb.setVisibility(radioGroupGyrb.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioGyrbWt1.setVisibility(radioGroupGyrbWt1.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioGyrbMut1.setVisibility(radioGroupGyrbMut1.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioGyrbMut2.setVisibility(radioGroupGyrbMut2.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);


        // Rrs has two Wt and two Mut sub-groups.
        errorRadioRrs.setVisibility(radioGroupRrs.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioRrsWt1.setVisibility(radioGroupRrsWt1.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioRrsWt2.setVisibility(radioGroupRrsWt2.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioRrsMut1.setVisibility(radioGroupRrsMut1.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioRrsMut2.setVisibility(radioGroupRrsMut2.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);


        // Eis has three Wt sub-groups and one Mut sub-group.
        errorRadioEis.setVisibility(radioGroupEis.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioEisWt1.setVisibility(radioGroupEisWt1.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioEisWt2.setVisibility(radioGroupEisWt2.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioEisWt3.setVisibility(radioGroupEisWt3.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);
        errorRadioEisMut1.setVisibility(radioGroupEisMut1.getCheckedRadioButtonId() == -1 ? VISIBLE : GONE);

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_slinelpa_result;
    }

    /**
     * Listeners are attached only after super has run. The closing updateValidity call seeds the
     * subject and the error views. On an empty form every group is unchecked, so false is emitted
     * and every error view becomes visible.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindGyraListeners();
        bindGyrbListeners();
        bindRrsListeners();
        bindEisListeners();
        updateValidity();
    }

    /**
     * Returns a new Stream on each call because a stream can be consumed only once. Callers use it
     * for forEach (attaching listeners, clearing) and for allMatch (validity).
     */
    Stream<RadioGroup> eisSubGroups() {
        return Stream.of(
                radioGroupEisWt1,
                radioGroupEisWt2,
                radioGroupEisWt3,
                radioGroupEisMut1
        );
    }

    /**
     * allMatch walks this list in order and stops at the first unanswered group.
     */
    Stream<RadioGroup> gyraSubGroups() {
        return Stream.of(
                radioGroupGyraWt1,
                radioGroupGyraWt2,
                radioGroupGyraWt3,
                radioGroupGyraMut1,
                radioGroupGyraMut2,
                radioGroupGyraMut3a,
                radioGroupGyraMut3b,
                radioGroupGyraMut3c,
                radioGroupGyraMut3d

        );
    }

    Stream<RadioGroup> gyrbSubGroups() {
        return Stream.of(
                radioGroupGyrbWt1,
                radioGroupGyrbMut1,
                radioGroupGyrbMut2
        );
    }

    Stream<RadioGroup> rrsSubGroups() {
        return Stream.of(
                radioGroupRrsWt1,
                radioGroupRrsWt2,
                radioGroupRrsMut1,
                radioGroupRrsMut2
        );
    }




    /**
     * Hands out the subject itself as an Observable, so subscribers get every value emitted by
     * updateValidity.
     */
    @Override
    public Observable<Boolean> validObservable() {
        return validitySubject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null result or null test data leaves the form untouched. In that case no extra validity
     * value is emitted beyond the ones already sent.
     */
    @Override
    protected void loadTestData(AddEditTestResult result) {
        if (result == null) {
            return;
        }
        if (result.getTestData() == null) {
            return;
        }

        // Malformed JSON makes Gson throw here, before any button is changed.
        final SLineLpaTest dstTest = (new Gson()).fromJson(result.getTestData(), SLineLpaTest.class);



        // The presence group must be restored first. The present check on the next line succeeds
        // only if the stored text selected the present button. Otherwise the stored sub-group
        // values are skipped, which matches how saveTestData writes them only for present
        // sections. Checking the presence button also fires its listener, which shows the
        // section's layout.
        Util.checkRadioButtonByText(radioGroupGyra, dstTest.getGyra());

        if (radioGyraPresent.isChecked()) {
            Util.checkRadioButtonByText(radioGroupGyraWt1, dstTest.getGyraWt1());
            Util.checkRadioButtonByText(radioGroupGyraWt2, dstTest.getGyraWt2());
            Util.checkRadioButtonByText(radioGroupGyraWt3, dstTest.getGyraWt3());
            Util.checkRadioButtonByText(radioGroupGyraMut1, dstTest.getGyraMut1());
            Util.checkRadioButtonByText(radioGroupGyraMut2, dstTest.getGyraMut2());
            Util.checkRadioButtonByText(radioGroupGyraMut3a, dstTest.getGyraMut3a());
            Util.checkRadioButtonByText(radioGroupGyraMut3b, dstTest.getGyraMut3b());
            Util.checkRadioButtonByText(radioGroupGyraMut3c, dstTest.getGyraMut3c());
            Util.checkRadioButtonByText(radioGroupGyraMut3d, dstTest.getGyraMut3d());
        }

        // Gyrb is restored the same way: presence first, then its three sub-groups.
        Util.checkRadioButtonByText(radioGroupGyrb, dstTest.getGyrb());

        if (radioGyrbPresent.isChecked()) {
            Util.checkRadioButtonByText(radioGroupGyrbWt1, dstTest.getGyrbWt1());
            Util.checkRadioButtonByText(radioGroupGyrbMut1, dstTest.getGyrbMut1());
            Util.checkRadioButtonByText(radioGroupGyrbMut2, dstTest.getGyrbMut2());
        }

        // Rrs is restored the same way: presence first, then its four sub-groups.
        Util.checkRadioButtonByText(radioGroupRrs, dstTest.getRrs());

        if (radioRrsPresent.isChecked()) {
            Util.checkRadioButtonByText(radioGroupRrsWt1, dstTest.getRrsWt1());
            Util.checkRadioButtonByText(radioGroupRrsWt2, dstTest.getRrsWt2());
            Util.checkRadioButtonByText(radioGroupRrsMut1, dstTest.getRrsMut1());
            Util.checkRadioButtonByText(radioGroupRrsMut2, dstTest.getRrsMut2());
        }

        // Eis is restored last, in the same presence-then-sub-groups order.
        Util.checkRadioButtonByText(radioGroupEis, dstTest.getEis());
        if (radioEisPresent.isChecked()) {
            Util.checkRadioButtonByText(radioGroupEisWt1, dstTest.getEisWt1());
            Util.checkRadioButtonByText(radioGroupEisWt2, dstTest.getEisWt2());
            Util.checkRadioButtonByText(radioGroupEisWt3, dstTest.getEisWt3());
            Util.checkRadioButtonByText(radioGroupEisMut1, dstTest.getEisMut1());
        }
        // Listeners have already fired for every button that changed. This call still emits a
        // value and refreshes the error views when no stored text matched any button.
        updateValidity();

    }

    @Override
    public void saveTestData(AddEditTestResult result) {
        // A null result is skipped, and nothing is written.
        if (result == null) {
            return;
        }

        // Starts from a new object, so the sub-group fields of any section not marked present are
        // never set and keep SLineLpaTest's defaults.
        SLineLpaTest dstTest = new SLineLpaTest();

        // A presence group with no selection still passes through Util.getCheckedRadioText, and
        // whatever it returns for that case is stored as-is.
        dstTest.setGyra(Util.getCheckedRadioText(radioGroupGyra));
        if (radioGyraPresent.isChecked()) {
            dstTest.setGyraWt1(Util.getCheckedRadioText(radioGroupGyraWt1));
            dstTest.setGyraWt2(Util.getCheckedRadioText(radioGroupGyraWt2));
            dstTest.setGyraWt3(Util.getCheckedRadioText(radioGroupGyraWt3));
            dstTest.setGyraMut1(Util.getCheckedRadioText(radioGroupGyraMut1));
            dstTest.setGyraMut2(Util.getCheckedRadioText(radioGroupGyraMut2));
            dstTest.setGyraMut3a(Util.getCheckedRadioText(radioGroupGyraMut3a));
            dstTest.setGyraMut3b(Util.getCheckedRadioText(radioGroupGyraMut3b));
            dstTest.setGyraMut3c(Util.getCheckedRadioText(radioGroupGyraMut3c));
            dstTest.setGyraMut3d(Util.getCheckedRadioText(radioGroupGyraMut3d));
        }
        dstTest.setGyrb(Util.getCheckedRadioText(radioGroupGyrb));
        if (radioGyrbPresent.isChecked()) {
            dstTest.setGyrbWt1(Util.getCheckedRadioText(radioGroupGyrbWt1));
            dstTest.setGyrbMut1(Util.getCheckedRadioText(radioGroupGyrbMut1));
            dstTest.setGyrbMut2(Util.getCheckedRadioText(radioGroupGyrbMut2));
        }
        dstTest.setRrs(Util.getCheckedRadioText(radioGroupRrs));
        if (radioRrsPresent.isChecked()) {
            dstTest.setRrsWt1(Util.getCheckedRadioText(radioGroupRrsWt1));
            dstTest.setRrsWt2(Util.getCheckedRadioText(radioGroupRrsWt2));
            dstTest.setRrsMut1(Util.getCheckedRadioText(radioGroupRrsMut1));
            dstTest.setRrsMut2(Util.getCheckedRadioText(radioGroupRrsMut2));
        }
        dstTest.setEis(Util.getCheckedRadioText(radioGroupEis));
        if (radioEisPresent.isChecked()) {
            dstTest.setEisWt1(Util.getCheckedRadioText(radioGroupEisWt1));
            dstTest.setEisWt2(Util.getCheckedRadioText(radioGroupEisWt2));
            dstTest.setEisWt3(Util.getCheckedRadioText(radioGroupEisWt3));
            dstTest.setEisMut1(Util.getCheckedRadioText(radioGroupEisMut1));
        }
        result.setValid(true);

        // Written with toJSONString but read back with Gson in loadTestData, so both must agree on
        // the field names of SLineLpaTest.
        result.setTestData(dstTest.toJSONString());
    }

}
