/*
 * Holds the form for a drug-susceptibility test result. It has fifteen radio groups, a
 * culture-type group followed by one group per drug, each paired with its own error view.
 * getRadioGroups supplies the groups in a fixed order. onViewCreated uses that order to attach a
 * shared listener that calls refreshValidity, which publishes through validitySubject whether
 * every group has a choice and shows the error view of each unanswered group. loadTestData fills
 * the groups from JSON parsed with Gson into a DstTest. saveTestData builds a new DstTest from the
 * checked buttons and stores its JSON.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.DstTest;
import org.belneren.mobile99dots.utils.Util;

public class AddDstResultFragment extends AbstractAddTestFragment {

    /**
     * The latest value is replayed to any new subscriber of validObservable. Each value is true
     * only while all fifteen groups have a checked button.
     */
    private BehaviorSubject<Boolean> validitySubject = BehaviorSubject.create();

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.radio_group_culture)
    RadioGroup radioGroupCulture;
    @BindView(R.id.error_radio_culture)
    View errorRadioCulture;

    @BindView(R.id.radio_group_h)
    RadioGroup radioGroupH;
    @BindView(R.id.error_radio_h)
    View errorRadioH;

    @BindView(R.id.radio_group_r)
    RadioGroup radioGroupR;
    @BindView(R.id.error_radio_r)
    View errorRadioR;

    @BindView(R.id.radio_group_e)
    RadioGroup radioGroupE;
    @BindView(R.id.error_radio_e)
    View errorRadioE;

    @BindView(R.id.radio_group_z)
    RadioGroup radioGroupZ;
    @BindView(R.id.error_radio_z)
    View errorRadioZ;

    @BindView(R.id.radio_group_km)
    RadioGroup radioGroupKm;
    @BindView(R.id.error_radio_km)
    View errorRadioKm;

    @BindView(R.id.radio_group_cm)
    RadioGroup radioGroupCm;
    @BindView(R.id.error_radio_cm)
    View errorRadioCm;

    @BindView(R.id.radio_group_lfx)
    RadioGroup radioGroupLfx;
    @BindView(R.id.error_radio_lfx)
    View errorRadioLfx;

    @BindView(R.id.radio_group_mfx5)
    RadioGroup radioGroupMfx5;
    @BindView(R.id.error_radio_mfx5)
    View errorRadioMfx5;

    @BindView(R.id.radio_group_mfx2)
    RadioGroup radioGroupMfx2;
    @BindView(R.id.error_radio_mfx2)
    View errorRadioMfx2;

    @BindView(R.id.radio_group_lzd)
    RadioGroup radioGroupLzd;
    @BindView(R.id.error_radio_lzd)
    View errorRadioLzd;

    @BindView(R.id.radio_group_eto)
    RadioGroup radioGroupEto;
    @BindView(R.id.error_radio_eto)
    View errorRadioEto;

    @BindView(R.id.radio_group_pas)
    RadioGroup radioGroupPas;
    @BindView(R.id.error_radio_pas)
    View errorRadioPas;

    @BindView(R.id.radio_group_cfz)
    RadioGroup radioGroupCfz;
    @BindView(R.id.error_radio_cfz)
    View errorRadioCfz;

    @BindView(R.id.radio_group_bdq)
    RadioGroup radioGroupBdq;
    @BindView(R.id.error_radio_bdq)
    View errorRadioBdq;

    /**
     * A fresh Stream is built on every call, so the listener setup and each validity check consume
     * their own copy. A new group must be added here, and also to the error lines in
     * refreshValidity and to both load and save, to be watched and validated.
     */
    public Stream<RadioGroup> getRadioGroups() {
        return Stream.of(new RadioGroup[]{
            radioGroupCulture,
            radioGroupH,
            radioGroupR,
            radioGroupE,
            radioGroupZ,
            radioGroupKm,
            radioGroupCm,
            radioGroupLfx,
            radioGroupMfx5,
            radioGroupMfx2,
            radioGroupLzd,
            radioGroupEto,
            radioGroupPas,
            radioGroupCfz,
            radioGroupBdq
        });
    }

    /**
     * allMatch yields false as soon as a single group has no checked button. A blank form with
     * fifteen empty groups therefore emits false.
     */
    private void refreshValidity() {
        validitySubject.onNext(getRadioGroups().allMatch(
                AddDstResultFragment::isGroupChecked));

        // Each error view is visible exactly while its group reports -1, the inverse of
        // isGroupChecked's test against -1.
        errorRadioCulture.setVisibility(radioGroupCulture.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
        errorRadioH.setVisibility(radioGroupH.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
        errorRadioR.setVisibility(radioGroupR.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
        errorRadioE.setVisibility(radioGroupE.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
        errorRadioZ.setVisibility(radioGroupZ.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);

        errorRadioKm.setVisibility(radioGroupKm.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
        errorRadioCm.setVisibility(radioGroupCm.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
        errorRadioLfx.setVisibility(radioGroupLfx.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
        errorRadioMfx5.setVisibility(radioGroupMfx5.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
        errorRadioMfx2.setVisibility(radioGroupMfx2.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
        errorRadioLzd.setVisibility(radioGroupLzd.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
        errorRadioEto.setVisibility(radioGroupEto.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
        errorRadioPas.setVisibility(radioGroupPas.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
        errorRadioCfz.setVisibility(radioGroupCfz.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
        errorRadioBdq.setVisibility(radioGroupBdq.getCheckedRadioButtonId() < 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * One listener serves every group. It ignores which group and id changed and re-evaluates all
     * fifteen.
     */
    private void onRadioChecked(RadioGroup group, int checkedId) {
        refreshValidity();
    }

    private void attachCheckListener(RadioGroup group) {
        group.setOnCheckedChangeListener(this::onRadioChecked);
    }

    /**
     * RadioGroup reports -1 when nothing is checked, so any real view id counts as answered.
     */
    private static boolean isGroupChecked(RadioGroup group) {
        return group.getCheckedRadioButtonId() > -1;
    }

    public static AddDstResultFragment newInstance() {
        return new AddDstResultFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_dst_result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached before the first refresh. The subject therefore has a value from
        // the start, and every unanswered group shows its error on a blank form.
        getRadioGroups().forEach(this::attachCheckListener);
        refreshValidity();
    }

    @Override
    public Observable<Boolean> validObservable() {
        return validitySubject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadTestData(AddEditTestResult inputTest) {
        // A null result or null JSON leaves the form unchanged.
        if (inputTest == null) return;
        if (inputTest.getTestData() == null) return;

        // Gson fills DstTest from the JSON, and any key missing from it leaves that field at its
        // default.
        final DstTest testData = new Gson().fromJson(inputTest.getTestData(), DstTest.class);

        // Each stored value is passed with its own group to Util.checkRadioButtonByText, in the
        // same group order that saveTestData uses.
        Util.checkRadioButtonByText(radioGroupCulture, testData.getCultureType());

        Util.checkRadioButtonByText(radioGroupH, testData.getH());
        Util.checkRadioButtonByText(radioGroupR, testData.getR());
        Util.checkRadioButtonByText(radioGroupE, testData.getE());
        Util.checkRadioButtonByText(radioGroupZ, testData.getZ());

        Util.checkRadioButtonByText(radioGroupKm, testData.getKm());
        Util.checkRadioButtonByText(radioGroupCm, testData.getCm());
        Util.checkRadioButtonByText(radioGroupLfx, testData.getLfx());
        Util.checkRadioButtonByText(radioGroupMfx5, testData.getMfx5());
        Util.checkRadioButtonByText(radioGroupMfx2, testData.getMfx2());
        Util.checkRadioButtonByText(radioGroupLzd, testData.getLzd());
        Util.checkRadioButtonByText(radioGroupEto, testData.getEto());
        Util.checkRadioButtonByText(radioGroupPas, testData.getPas());
        Util.checkRadioButtonByText(radioGroupCfz, testData.getCfz());
        Util.checkRadioButtonByText(radioGroupBdq, testData.getBdq());

        // This final refresh makes the subject and the error views reflect the loaded values
        // whether or not any listener fired during loading.
        refreshValidity();
    }

    @Override
    public void saveTestData(AddEditTestResult outputTest) {
        if (outputTest == null) return;

        // Each save starts from a new DstTest, so only the current view state is written.
        final DstTest testData = new DstTest();

        // Util.getCheckedRadioText can return null for a group with nothing checked, as the
        // culture fragment's null check shows. A partly filled form is therefore saved with null
        // fields.
        testData.setCultureType(Util.getCheckedRadioText(radioGroupCulture));

        testData.setH(Util.getCheckedRadioText(radioGroupH));
        testData.setR(Util.getCheckedRadioText(radioGroupR));
        testData.setE(Util.getCheckedRadioText(radioGroupE));
        testData.setZ(Util.getCheckedRadioText(radioGroupZ));

        testData.setKm(Util.getCheckedRadioText(radioGroupKm));
        testData.setCm(Util.getCheckedRadioText(radioGroupCm));
        testData.setLfx(Util.getCheckedRadioText(radioGroupLfx));
        testData.setMfx5(Util.getCheckedRadioText(radioGroupMfx5));
        testData.setMfx2(Util.getCheckedRadioText(radioGroupMfx2));
        testData.setLzd(Util.getCheckedRadioText(radioGroupLzd));
        testData.setEto(Util.getCheckedRadioText(radioGroupEto));
        testData.setPas(Util.getCheckedRadioText(radioGroupPas));
        testData.setCfz(Util.getCheckedRadioText(radioGroupCfz));
        testData.setBdq(Util.getCheckedRadioText(radioGroupBdq));

        // Every save sets the flag to true. Whether each group is answered is reported only
        // through validObservable.
        boolean valid = true;

        outputTest.setTestData(testData.toJSONString());
        outputTest.setValid(valid);
    }
}
