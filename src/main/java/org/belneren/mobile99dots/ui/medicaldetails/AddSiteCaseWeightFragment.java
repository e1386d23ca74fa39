/*
 * Shows the first medical-details page, with site, case-definition, weight and height inputs. Once
 * the view exists, it wires the Pulmonary and EP buttons to show or hide the EP site field and
 * registers the three text fields with setupScrollOnFocus. It then groups the six extra-pulmonary
 * site buttons into one MultiRadioGroup.
 */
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

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.radio_pulmonary)
    RadioButton radioPulmonary;

    @BindView(R.id.radio_ep)
    RadioButton radioEp;

    @BindView(R.id.radio_lymphnode)
    RadioButton radioLymphnode;

    @BindView(R.id.radio_spine)
    RadioButton radioSpine;

    @BindView(R.id.radio_brain)
    RadioButton radioBrain;

    @BindView(R.id.radio_abdominal)
    RadioButton radioAbdominal;

    @BindView(R.id.radio_pleural_effusion)
    RadioButton radioPleuralEffusion;

    @BindView(R.id.radio_other)
    RadioButton radioOther;

    /**
     * Not bound from the layout. It stays null until onViewCreated builds it from the six site
     * buttons.
     */
    MultiRadioGroup extraPulmonarySites;

    @BindView(R.id.text_ep_site)
    EditText textEpSite;

    @BindView(R.id.view_ep_site)
    View viewEpSite;

    @BindView(R.id.radio_group_case_definition)
    RadioGroup radioGroupCaseDefinition;

    @BindView(R.id.radio_clinic_diagnosed)
    RadioButton radioClinicDiagnosed;

    @BindView(R.id.radio_mb_confirmed)
    RadioButton radioMbConfirmed;

    @BindView(R.id.text_weight)
    EditText textWeight;

    @BindView(R.id.text_height)
    EditText textHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void attachEpSiteToggles() {
        // Only these two buttons get the listener. Clicks on the six extra-pulmonary buttons do
        // not change the EP site field's visibility.
        Stream.of(radioPulmonary, radioEp)
            .forEach(this::attachEpSiteListener);
    }

    private void updateEpSiteVisibility(View v) {
        // Reads whether Pulmonary is checked after the click and ignores which view was clicked,
        // so one handler serves both buttons. If Pulmonary is checked, the EP site field is
        // hidden; otherwise it is shown.
        viewEpSite.setVisibility(radioPulmonary.isChecked() ? View.GONE : View.VISIBLE);
    }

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
        // Built here because at field-initialisation time the button fields are still null. A new
        // group is made each time the view is created.
        extraPulmonarySites = new MultiRadioGroup(
                radioLymphnode, radioSpine, radioBrain,
                radioAbdominal, radioPleuralEffusion, radioOther
        );
    }

    public static AddSiteCaseWeightFragment newInstance() {
        return new AddSiteCaseWeightFragment();
    }

}
