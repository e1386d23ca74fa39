/*
 * Builds a card that collects one drug product for a refill: a product type radio group, an
 * adult/pediatric radio group, a product-name spinner, a weight-band spinner, and unit and day
 * counts. Checking either radio group rebuilds both spinner lists from DrugMaster, re-decides
 * which fields are shown and re-runs validation. Text edits and spinner picks also re-run
 * validation, which sets inline errors and then notifies the TriggerValidationInterface listener.
 * The view's own id picks which of three product slots it serves, so readFromRefill and
 * writeToRefill copy to and from the matching numbered AddEditRefill properties. Both spinners
 * treat position 0 as the unselected hint, so a list index is always the spinner position minus
 * one.
 */
package org.belneren.mobile99dots.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditRefill;
import org.belneren.mobile99dots.models.Drug;
import org.belneren.mobile99dots.models.ValidationResult;
import org.belneren.mobile99dots.ui.refills.DrugMaster;
import org.belneren.mobile99dots.utils.Util;
import org.belneren.mobile99dots.utils.ValidationHelper;

public class RefillsProductView extends CardView {

    /**
     * Kept for building the spinner adapters after construction.
     */
    Context context;
    /**
     * Drugs for the checked product type, in the same order as the product-name adapter, or null
     * while no type is checked; indexed by spinner position minus one.
     */
    private List<Drug> drugs;
    /**
     * Bands for the checked age group, in adapter order, or null while neither adult nor pediatric
     * is checked; indexed by spinner position minus one.
     */
    private List<String> weightBands;
    private ArrayAdapter productNameAdapter;
    private ArrayAdapter weightBandAdapter;
    @BindView(R.id.productNo)
    TextView productNo;
    @BindView(R.id.remove)
    TextView remove;
    @BindView(R.id.radioGroupProductType)
    RadioGroup radioGroupProductType;
    @BindView(R.id.errorProductType)
    View errorProductType;
    @BindView(R.id.radioGroupAdultPed)
    RadioGroup radioGroupAdultPed;
    @BindView(R.id.errorAdultPed)
    View errorAdultPed;
    @BindView(R.id.spinnerProductName)
    MaterialSpinner spinnerProductName;
    @BindView(R.id.spinnerWeightBand)
    MaterialSpinner spinnerWeightBand;
    @BindView(R.id.editTextNumberOfUnits)
    TextInputEditText editTextNumberOfUnits;
    @BindView(R.id.etNumberOfDays)
    TextInputEditText etNumberOfDays;
    /**
     * Optional host callback, null until setTriggerValidationInterface is called; every use is
     * null-checked.
     */
    TriggerValidationInterface validationListener;

    /**
     * getId already returns the android:id from the layout XML here, which initView relies on to
     * label the card and to hide remove on the first product.
     */
    public RefillsProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void updateRemoveVisibility() {
        // The first product can never be removed; the second and third show the remove control.
        remove.setVisibility((getId() == R.id.viewProduct1) ? GONE : VISIBLE);
    }

    private void updateProductLabel() {
        // An id other than these three leaves the label as inflated.
        switch (getId()) {
            case R.id.viewProduct1:
                productNo.setText("Product 1");
                break;
            case R.id.viewProduct2:
                productNo.setText("Product 2");
                break;
            case R.id.viewProduct3:
                productNo.setText("Product 3");
                break;
        }
    }

    /**
     * The units field shows only once a product is picked, and its hint then names that drug's
     * unit: picking position 2 reads drugs.get(1), and a unit of tablets gives the hint Number of
     * tablets*.
     */
    private void updateUnitsFieldHint() {
        ((View) editTextNumberOfUnits.getParent().getParent())
                .setVisibility((spinnerProductName.getSelectedItemPosition() > 0) ? VISIBLE : GONE);
        // The drugs check covers a type being unchecked while a stale adapter still reports a
        // selection.
        if (spinnerProductName.getSelectedItemPosition() > 0 && drugs != null) {
            Drug drug = drugs.get(spinnerProductName.getSelectedItemPosition() - 1);

            ((TextInputLayout) editTextNumberOfUnits.getParent().getParent()).setHint("Number of " + drug.getUnit() + "*");
        }
    }

    private void updateDaysVisibility() {
        // RadioGroup reports -1 when no button is checked, so days appear only once both groups
        // have a choice.
        int checkedProductTypeId = radioGroupProductType.getCheckedRadioButtonId();
        ((TextInputLayout) etNumberOfDays.getParent().getParent())
                .setVisibility((checkedProductTypeId > -1 && radioGroupAdultPed.getCheckedRadioButtonId() > -1) ? VISIBLE : GONE);
    }

    /**
     * Re-filters DrugMaster.drugs by the checked product type and installs a new adapter, which
     * resets any earlier product pick; the spinner is shown only when both radio groups are
     * checked.
     */
    private void updateProductNameSpinner() {
        spinnerProductName.setHint("Product Name *");
        spinnerProductName.setFloatingLabelText("Product Name *");

        int checkedProductTypeId = radioGroupProductType.getCheckedRadioButtonId();

        spinnerProductName.setVisibility((checkedProductTypeId > -1 && radioGroupAdultPed.getCheckedRadioButtonId() > -1) ?
                VISIBLE : GONE);

        if (checkedProductTypeId == R.id.radioRNTCP) {
            drugs = Stream.of(DrugMaster.drugs)
                    .filter(RefillsProductView::isRntcpDrug)
                    .toList();
        } else if (checkedProductTypeId == R.id.radioPrivate) {
            drugs = Stream.of(DrugMaster.drugs)
                    .filter(RefillsProductView::isPrivateDrug)
                    .toList();
        } else {
            // With no type checked the previous adapter stays installed, but drugs is null so the
            // index lookups in this class are skipped.
            drugs = null;
        }

        if (drugs != null) {
            productNameAdapter =
                    new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                            drugs);
            productNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerProductName.setAdapter(productNameAdapter);
        }

        // The listener is reinstalled on every call; each pick, including a change to nothing
        // selected, updates the units hint and revalidates.
        spinnerProductName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateUnitsFieldHint();
                refreshValidation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                refreshValidation();
                updateUnitsFieldHint();
            }
        });

    }

    /**
     * The band list depends only on adult or pediatric, yet the spinner is visible only when an
     * age group is checked and the type is RNTCP; for Private the list is still built but stays
     * hidden.
     */
    private void updateWeightBandSpinner() {
        spinnerWeightBand.setHint("Weight Band *");
        spinnerWeightBand.setFloatingLabelText("Weight Band *");

        int checkedAdultPedId = radioGroupAdultPed.getCheckedRadioButtonId();

        spinnerWeightBand.setVisibility((checkedAdultPedId > -1 && radioGroupProductType.getCheckedRadioButtonId() ==
                R.id.radioRNTCP) ? VISIBLE : GONE);

        if (checkedAdultPedId == R.id.radioAdult) {
            weightBands = DrugMaster.adultWeightDoses;
        } else if (checkedAdultPedId == R.id.radioPediatric) {
            weightBands = DrugMaster.pediatricWeightDoses;
        } else {
            weightBands = null;
        }

        if (weightBands != null) {
            weightBandAdapter =
                    new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                            weightBands);
            weightBandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerWeightBand.setAdapter(weightBandAdapter);
        }

        spinnerWeightBand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                refreshValidation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                refreshValidation();
            }
        });
    }

    private void initView(final Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_product, this);
        ButterKnife.bind(rootView);

        // Starts both spinners with no error text before any selection exists.
        spinnerProductName.setError(null);
        spinnerWeightBand.setError(null);

        radioGroupProductType.setOnCheckedChangeListener((radioGroup, i) -> {
            onProductTypeChanged(radioGroup, i);
        });

        radioGroupAdultPed.setOnCheckedChangeListener((radioGroup, i) -> {
            onAdultPedChanged(radioGroup, i);
        });

        // Each edit in either count field revalidates the whole card.
        Util.addTextWatchers(this::refreshValidation, editTextNumberOfUnits, etNumberOfDays);

        updateRemoveVisibility();
        updateProductLabel();
        // With nothing checked yet, this first run makes both radio-group error views visible.
        refreshValidation();
    }

    /**
     * Exact, case-sensitive match on the drug's product type; Private uses the same rule.
     */
    private static boolean isRntcpDrug(Drug drug) {
        return "RNTCP".equals(drug.getProductType());
    }

    private static boolean isPrivateDrug(Drug drug) {
        return "Private".equals(drug.getProductType());
    }

    /**
     * Order matters: the spinners rebuild drugs and weightBands and set visibility first, so the
     * validation that follows reads the new lists.
     */
    private void onProductTypeChanged(RadioGroup radioGroup, int checkedId) {
        updateProductNameSpinner();
        updateWeightBandSpinner();
        updateDaysVisibility();
        refreshValidation();
    }

    /**
     * Same steps as a product type change, since both groups decide the spinner lists and which
     * fields show.
     */
    private void onAdultPedChanged(RadioGroup radioGroup, int checkedId) {
        updateProductNameSpinner();
        updateWeightBandSpinner();
        updateDaysVisibility();
        refreshValidation();
    }

    /**
     * Case-insensitive; a null productName never matches, because equalsIgnoreCase returns false
     * for null.
     */
    private static boolean matchesProductName(String productName, Drug drug) {
        return drug.getProductName().equalsIgnoreCase(productName);
    }

    /**
     * Position 0 is the hint, so anything above it counts as a chosen product.
     */
    private void validateProductName() {
        spinnerProductName.setError(spinnerProductName.getSelectedItemPosition() > 0 ? null :
                "Product Name is Required");
    }

    /**
     * A band is required for any checked type other than Private, including when no type is
     * checked.
     */
    private void validateWeightBand() {
        spinnerWeightBand.setError((radioGroupProductType.getCheckedRadioButtonId() != R.id.radioPrivate &&
                spinnerWeightBand.getSelectedItemPosition() <= 0) ? "WeightBand is Required" : null);
    }

    /**
     * Checking a radio button fires its group listener synchronously, which rebuilds drugs,
     * weightBands and both adapters before the spinners are selected below. A value with no
     * matching radio text, drug or band is skipped and that field stays unset.
     */
    private void restoreFields(String productType, String adultOrPediatric, String productName, String weightBand, int
            nDays, int nUnits) {
        CompoundButton productTypeBtn = Util.findRadioButtonByText(radioGroupProductType, productType);
        if (null != productTypeBtn) {
            productTypeBtn.setChecked(true);
        }
        CompoundButton adultPedBtn = Util.findRadioButtonByText(radioGroupAdultPed, adultOrPediatric);
        if (null != adultPedBtn) {
            adultPedBtn.setChecked(true);
        }

        // Select the spinners only *after* checking the radio buttons, as the checked values
        // determine the lists shown in the spinners.
        if (null != drugs && null != productNameAdapter) {
            Drug productDrug =
                    Stream.of(drugs)
                            .filter(d -> matchesProductName(productName, d))
                            .findFirst().orElse(null);
            if (null != productDrug) {
                // The adapter position is the list index, so one is added to step past the hint: a
                // drug at index 0 selects position 1.
                spinnerProductName.setSelection(productNameAdapter.getPosition(productDrug) + 1);
            }
        }
        // Without the contains check a missing band would give getPosition -1, which plus one
        // selects position 0, the hint.
        if (null != weightBands && null != weightBandAdapter && weightBands.contains(weightBand)) {
            spinnerWeightBand.setSelection(weightBandAdapter.getPosition(weightBand) + 1);
        }
        // A count of zero or less leaves the field empty instead of showing 0.
        if (nUnits > 0) {
            editTextNumberOfUnits.setText(String.valueOf(nUnits));
        }
        if (nDays > 0) {
            etNumberOfDays.setText(String.valueOf(nDays));
        }
    }

    /**
     * Copies this card's inputs into the refill slot chosen by the view id, using spinner position
     * minus one for list values. When a count doesn't parse, such as empty text, the
     * NumberFormatException is caught and the refill keeps the number it already held.
     */
    public void writeToRefill(AddEditRefill refill) {
        switch (getId()) {
            // The first slot is written regardless of visibility, since this card cannot be
            // removed.
            case R.id.viewProduct1:
                refill.setProductType1(Util.getCheckedRadioText(radioGroupProductType));
                refill.setAdultOrPediatric1(Util.getCheckedRadioText(radioGroupAdultPed));
                if (spinnerProductName.getSelectedItemPosition() > 0 && drugs != null) {
                    refill.setProductName1(drugs.get(spinnerProductName.getSelectedItemPosition() - 1)
                            .getProductName());
                }

                if (spinnerWeightBand.getSelectedItemPosition() > 0 && weightBands != null) {
                    refill.setWeightBand1(weightBands.get(spinnerWeightBand.getSelectedItemPosition() - 1));
                } else {
                    // The band is stored as null when none is chosen, which is the normal case for
                    // a Private product.
                    refill.setWeightBand1(null);
                }
                try {
                    refill.setNumberOfUnits1(Integer.parseInt(editTextNumberOfUnits.getText().toString()));
                } catch (NumberFormatException e) {
                    // do nothing
                }

                try {
                    refill.setNumberOfDays1(Integer.parseInt(etNumberOfDays.getText().toString()));
                } catch (NumberFormatException e) {
                    // do nothing
                }

                break;
            case R.id.viewProduct2:
                // A removed or otherwise not visible card clears every slot 2 field to null or 0.
                if (getVisibility() == VISIBLE) {
                    refill.setProductType2(Util.getCheckedRadioText(radioGroupProductType));
                    refill.setAdultOrPediatric2(Util.getCheckedRadioText(radioGroupAdultPed));
                    if (spinnerProductName.getSelectedItemPosition() > 0 && drugs != null) {
                        refill.setProductName2(drugs.get(spinnerProductName.getSelectedItemPosition() - 1)
                                .getProductName());
                    }

                    if (spinnerWeightBand.getSelectedItemPosition() > 0 && weightBands != null) {
                        refill.setWeightBand2(weightBands.get(spinnerWeightBand.getSelectedItemPosition() - 1));
                    } else {
                        refill.setWeightBand2(null);
                    }
                    try {
                        refill.setNumberOfUnits2(Integer.parseInt(editTextNumberOfUnits.getText().toString()));
                    } catch (NumberFormatException e) {
                        // do nothing
                    }

                    try {
                        refill.setNumberOfDays2(Integer.parseInt(etNumberOfDays.getText().toString()));
                    } catch (NumberFormatException e) {
                        // do nothing
                    }
                } else {
                    refill.setProductType2(null);
                    refill.setAdultOrPediatric2(null);
                    refill.setProductName2(null);
                    refill.setWeightBand2(null);
                    refill.setNumberOfDays2(0);
                    refill.setNumberOfUnits2(0);
                }

                break;
            case R.id.viewProduct3:
                // Same handling as slot 2: a visible card writes its inputs, any other clears slot
                // 3.
                if (getVisibility() == VISIBLE) {

                    refill.setProductType3(Util.getCheckedRadioText(radioGroupProductType));

                    refill.setAdultOrPediatric3(Util.getCheckedRadioText(radioGroupAdultPed));
                    if (spinnerProductName.getSelectedItemPosition() > 0 && drugs != null) {
                        refill.setProductName3(drugs.get(spinnerProductName.getSelectedItemPosition() - 1)
                                .getProductName());
                    }

                    if (spinnerWeightBand.getSelectedItemPosition() > 0 && weightBands != null) {
                        refill.setWeightBand3(weightBands.get(spinnerWeightBand.getSelectedItemPosition() - 1));
                    } else {
                        refill.setWeightBand3(null);
                    }

                    try {
                        refill.setNumberOfUnits3(Integer.parseInt(editTextNumberOfUnits.getText().toString()));
                    } catch (NumberFormatException e) {
                        // do nothing
                    }

                    try {
                        refill.setNumberOfDays3(Integer.parseInt(etNumberOfDays.getText().toString()));
                    } catch (NumberFormatException e) {
                        // do nothing
                    }
                } else {
                    refill.setProductType3(null);
                    refill.setAdultOrPediatric3(null);
                    refill.setProductName3(null);
                    refill.setWeightBand3(null);
                    refill.setNumberOfDays3(0);
                    refill.setNumberOfUnits3(0);
                }
                break;
        }
    }

    /**
     * Recomputes every inline error: radio error views show while their group has nothing checked,
     * spinners are checked only while visible, and both counts are checked as required numbers by
     * ValidationHelper. The listener is called last, after all errors are set.
     */
    public void refreshValidation() {

        errorProductType.setVisibility(radioGroupProductType.getCheckedRadioButtonId() > -1 ? View.GONE :
                View.VISIBLE);
        errorAdultPed.setVisibility(radioGroupAdultPed.getCheckedRadioButtonId() > -1 ? View.GONE : View.VISIBLE);
        if (spinnerProductName.getVisibility() == VISIBLE) {
            // Posted, so the spinner checks run on a later pass of the UI message queue rather
            // than inside the current listener call.
            spinnerProductName.post(this::validateProductName);
        }
        if (spinnerWeightBand.getVisibility() == VISIBLE) {
            spinnerWeightBand.post(this::validateWeightBand);
        }

        ValidationResult unitsResult = ValidationHelper.validateNumber(editTextNumberOfUnits, true, "This");
        ((TextInputLayout) editTextNumberOfUnits.getParent().getParent())
                .setError(unitsResult.isValid() ? null : unitsResult.getError());

        ValidationResult daysResult = ValidationHelper.validateNumber(etNumberOfDays, true, "This");
        ((TextInputLayout) etNumberOfDays.getParent().getParent())
                .setError(daysResult.isValid() ? null : daysResult.getError());

        if (validationListener != null) {
            validationListener.onValidationChanged();
        }
    }

    /**
     * Applies the same rules as refreshValidation without touching the UI: both groups checked, a
     * product picked, a weight band unless Private, and both counts valid. Unlike
     * refreshValidation it reads the spinners whether or not they are visible.
     */
    public boolean isInputValid() {
        return radioGroupProductType.getCheckedRadioButtonId() > -1 &&
                radioGroupAdultPed.getCheckedRadioButtonId() > -1 &&
                spinnerProductName.getSelectedItemPosition() > 0 &&
                (radioGroupProductType.getCheckedRadioButtonId() == R.id.radioPrivate ||
                        (spinnerWeightBand.getSelectedItemPosition() > 0)) &&
                ValidationHelper.validateNumber(editTextNumberOfUnits, true, "This").isValid() &&
                ValidationHelper.validateNumber(etNumberOfDays, true, "This").isValid();
    }

    /**
     * Invoked through the debounced click listener set up by the view binding.
     */
    @OnClick(R.id.remove)
    void remove() {
        // GONE makes writeToRefill clear this card's slot.
        setVisibility(View.GONE);
        if (validationListener != null) {
            validationListener.onProductRemoved();
        }
    }

    public void setTriggerValidationInterface(TriggerValidationInterface listener) {
        validationListener = listener;
    }

    /**
     * Restores the slot matching this card's id, then revalidates so the errors reflect the
     * restored values.
     */
    public void readFromRefill(AddEditRefill refill) {
        switch (getId()) {
            case R.id.viewProduct1:
                restoreFields(refill.getProductType1(), refill.getAdultOrPediatric1(), refill.getProductName1(),
                        refill.getWeightBand1(), refill.getNumberOfDays1(), refill.getNumberOfUnits1());
                break;
            case R.id.viewProduct2:
                restoreFields(refill.getProductType2(), refill.getAdultOrPediatric2(), refill.getProductName2(),
                        refill.getWeightBand2(), refill.getNumberOfDays2(), refill.getNumberOfUnits2());
                break;
            case R.id.viewProduct3:
                restoreFields(refill.getProductType3(), refill.getAdultOrPediatric3(), refill.getProductName3(),
                        refill.getWeightBand3(), refill.getNumberOfDays3(), refill.getNumberOfUnits3());
                break;
        }
        refreshValidation();
    }

    /**
     * Callbacks from a product card to its host: onValidationChanged after each refreshValidation,
     * onProductRemoved after the card hides itself.
     */
    public interface TriggerValidationInterface {
        void onValidationChanged();

        void onProductRemoved();
    }
}
