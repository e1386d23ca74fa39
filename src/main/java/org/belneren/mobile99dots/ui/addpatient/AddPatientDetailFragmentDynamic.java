/*
 * Shows one page of the patient form, rendering a single named form part. onCreate injects
 * dependencies, reads the part name from the arguments and finds the matching part and detail in
 * the repository's form configuration. onViewCreated then has the LayoutManager render that part
 * into the linear layout with all the dependency tables, and starts listening for value changes.
 * Each change recomputes the part's validity and pushes it into a BehaviorSubject, which the
 * activity subscribes to in order to enable its next button. saveInput and populateFields are
 * empty, so field values stay in the LayoutManager.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.text.SimpleDateFormat;
import java.util.Map;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.FormConfigRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditPatientInput;
import org.belneren.mobile99dots.models.custom.FormModel;
import org.belneren.mobile99dots.models.custom.PartDetail;
import org.belneren.mobile99dots.ui.custom.ComponentValueChangeModel;
import org.belneren.mobile99dots.ui.custom.LayoutManager;

public class AddPatientDetailFragmentDynamic extends AbstractAddPatientFragment {

    private static String partNameArg;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    @Inject
    FormConfigRepository formConfigRepository;
    @Inject
    UserManager userManager5;
    @Inject
    LayoutManager layoutManager;
    protected PartDetail partDetail2;
    protected FormModel.Form.Part formPart;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    private String partName;
    /**
     * A BehaviorSubject replays the latest validity to each new subscriber, so the activity sees
     * the current state even when it subscribes after validate has run.
     */
    private BehaviorSubject<Boolean> validitySubject;
    private Disposable valueChangeDisposable;
    private final String requiredMessage = "This Field is Required";

    public AddPatientDetailFragmentDynamic() {
    }

    /**
     * The part name is the only argument, and onCreate uses it to find this part's configuration.
     */
    public static AddPatientDetailFragmentDynamic newInstance(String partName) {
        Bundle bundle = new Bundle();
        AddPatientDetailFragmentDynamic fragment = new AddPatientDetailFragmentDynamic();
        bundle.putString(partNameArg, partName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_basic_details_dynamic;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The form data is set before addLayout builds this part's fields. Every dependency table
        // comes from the repository for the current user.
        layoutManager.setFormData(formConfigRepository.getEditModeData(
                userManager5.getUser()));
        layoutManager.addLayout(partName, linearLayout, partDetail2, formPart,
                formConfigRepository.getVisibilitiesDependencies(userManager5.getUser()),
                formConfigRepository.getValueDependencies(userManager5.getUser()),
                formConfigRepository.getDateConstraintDependencies(userManager5.getUser()),
                formConfigRepository.getIsRequiredDependencies(userManager5.getUser()),
                formConfigRepository.getRemoteUpdateConfigs(userManager5.getUser()),
                formConfigRepository.getCompoundValueDependencies(userManager5.getUser()),
                formConfigRepository.getValuePropertyDependencies(userManager5.getUser()),
                formConfigRepository.getFilterDependencies(userManager5.getUser()), false

        );
        // Starts after addLayout so that the fields exist; onDestroyView stops it.
        observeValueChanges();
    }

    @Override
    public Observable<Boolean> validObservable() {
        return validitySubject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        // Created in onCreate, before onViewCreated, so validObservable returns a subject from
        // then on.
        validitySubject = BehaviorSubject.create();

        if (getArguments() != null) {
            partName = getArguments().getString(partNameArg);
        }

        // If no part name matches, partDetail2 and formPart stay null and are passed as null to
        // addLayout and isPartValid.
        Map<FormModel.Form.Part, PartDetail> partConfigs = formConfigRepository.getFormConfigs(userManager5.getUser());

        // Find the form part this page shows
        for (Map.Entry<FormModel.Form.Part, PartDetail> entry : partConfigs.entrySet()) {
            if (entry.getKey().name.equals(partName)) {
                partDetail2 = entry.getValue();
                formPart = entry.getKey();
                break;
            }
        }
    }

    /**
     * Left empty because values are held by the LayoutManager, which the activity reads when it
     * submits.
     */
    @Override
    protected void saveInput(AddEditPatientInput inputPatient) {
    }

    @Override
    public void populateFields(AddEditPatientInput patientInput) {
    }

    /**
     * Called by the activity right after it subscribes to validity, and again on every value
     * change.
     */
    public void validate() {
        validitySubject.onNext(layoutManager.isPartValid(partName, partDetail2));
    }

    /**
     * Every change the manager emits triggers validation of this part, with no filtering by part.
     */
    public void observeValueChanges() {
        valueChangeDisposable = layoutManager
                .getValueChangeSubject()
                .doOnNext(this::onValueChanged)
                .doOnError(AddPatientDetailFragmentDynamic::ignoreError)
                .subscribe();
    }

    private void onValueChanged(ComponentValueChangeModel changeModel) throws
            Throwable {
        validate();
    }

    private static void ignoreError(Throwable throwable) throws Throwable {
    }

    /**
     * Disposes the change listener and clears the rendered views, so a recreated view starts from
     * an empty layout.
     */
    @Override
    public void onDestroyView() {
        if (valueChangeDisposable != null) {
            valueChangeDisposable.dispose();
        }
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        super.onDestroyView();
    }


}
