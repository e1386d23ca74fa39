package org.belneren.mobile99dots.ui.medicaldetails;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import com.annimon.stream.Stream;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.MedicalDetails;
import org.belneren.mobile99dots.utils.MultiRadioGroup;

public class AddSiteCaseWeightFragment extends AbstractAddMedicalDetailsFragment {

    @BindView
    ScrollView scrollView;

    @BindView
    RadioButton radioPulmonary;

    @BindView
    RadioButton radioEp;

    @BindView
    RadioButton radioLymphnode;

    @BindView
    RadioButton radioSpine;

    @BindView
    RadioButton radioBrain;

    @BindView
    RadioButton radioAbdominal;

    @BindView
    RadioButton radioPleuralEffusion;

    @BindView
    RadioButton radioOther;

    /**
     * This field is not bound by annotation. It is built in onViewCreated and stays null before
     * then.
     */
    MultiRadioGroup extraPulmonarySites;

    @BindView
    EditText textEpSite;

    @BindView
    View viewEpSite;

    @BindView
    RadioGroup radioGroupCaseDefinition;

    @BindView
    RadioButton radioClinicDiagnosed;

    @BindView
    RadioButton radioMbConfirmed;

    @BindView
    EditText textWeight;

    @BindView
    EditText textHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void attachEpSiteToggles() {
        Stream.of(radioPulmonary, radioEp)
            .forEach(this::attachEpSiteListener);
    }

    /**
     * The extra-pulmonary site input is shown whenever the pulmonary option is not checked. The
     * clicked view itself is ignored.
     */
    private void updateEpSiteVisibility(View v) {
        viewEpSite.setVisibility(radioPulmonary.isChecked() ? View.GONE : View.VISIBLE);
    }

    /**
     * A click listener, not a checked-change listener, drives this. Calling setChecked in code
     * does not update the site input's visibility.
     */
    private void attachEpSiteListener(RadioButton radio) {
        radio.setOnClickListener(this::updateEpSiteVisibility);
    }

    @Override
    public void saveDetails(MedicalDetails medicalDetails) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_site_case_weight;
    }

    @Override
    protected void populateFields(MedicalDetails medicalDetails) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachEpSiteToggles();
        setupScrollOnFocus(scrollView, textEpSite, textWeight, textHeight);
        // The group is created only after super.onViewCreated, and covers just the six
        // extra-pulmonary site buttons. The pulmonary and EP buttons are not in it.
        extraPulmonarySites = new MultiRadioGroup(
                radioLymphnode, radioSpine, radioBrain,
                radioAbdominal, radioPleuralEffusion, radioOther
        );
    }

    public static AddSiteCaseWeightFragment newInstance() {
        return new AddSiteCaseWeightFragment();
    }

}
