/*
 * Fills a fixed layout with one refill's details. newInstance puts the patient id and the
 * Parceler-wrapped refill into the arguments. onViewCreated unwraps the refill and writes each
 * field into its TextView, building the product text from up to three lines formatted by
 * productLine.
 */
package org.belneren.mobile99dots.ui.refills;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditRefill;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.belneren.mobile99dots.utils.StringUtil;
import org.parceler.Parcels;

/**
 * Read-only view of one refill: its products, status, chemist, validation date, amount and
 * remarks.
 */
public class RefillDetailsFragment extends BaseFragment {

    private static final String ARG_PATIENT_ID = "RefillDetailsFragment.ARG_PATIENT_ID";
    private static final String ARG_REFILL = "RefillDetailsFragment.ARG_REFILL";

    public static RefillDetailsFragment newInstance(int patientId, AddEditRefill refill) {
        RefillDetailsFragment fragment = new RefillDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PATIENT_ID, patientId);
        // The refill is wrapped by Parceler, and onViewCreated reads it back with Parcels.unwrap
        // under the same key.
        args.putParcelable(ARG_REFILL, Parcels.wrap(refill));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_refill_details;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment has no arguments, so the fragment is meant to be
        // built through newInstance.
        AddEditRefill refill = Parcels.unwrap(requireArguments().getParcelable(ARG_REFILL));
        // With no refill the views keep whatever the layout gives them.
        if (refill == null) {
            return;
        }
        // The first product line is always written. The second and third lines follow, one per
        // line, only when hasProduct2 or hasProduct3 is true. Each check stands on its own, so a
        // third line can appear without a second.
        StringBuilder products = new StringBuilder(productLine(refill.getProductName1(), refill.getProductType1(),
                refill.getAdultOrPediatric1(), refill.getWeightBand1(), refill.getNumberOfUnits1(), refill.getNumberOfDays1()));
        if (refill.hasProduct2()) {
            products.append('\n').append(productLine(refill.getProductName2(), refill.getProductType2(),
                    refill.getAdultOrPediatric2(), refill.getWeightBand2(), refill.getNumberOfUnits2(), refill.getNumberOfDays2()));
        }
        if (refill.hasProduct3()) {
            products.append('\n').append(productLine(refill.getProductName3(), refill.getProductType3(),
                    refill.getAdultOrPediatric3(), refill.getWeightBand3(), refill.getNumberOfUnits3(), refill.getNumberOfDays3()));
        }
        ((TextView) view.findViewById(R.id.tv_refill_detail_products)).setText(products.toString());
        ((TextView) view.findViewById(R.id.tv_refill_detail_status)).setText(refill.getStatus());
        ((TextView) view.findViewById(R.id.tv_refill_detail_chemist)).setText(
                StringUtil.isEmptyString(refill.getChemistId()) ? "-" : refill.getChemistId());
        ((TextView) view.findViewById(R.id.tv_refill_detail_validation_date)).setText(
                refill.getValidationDate() != null ? refill.getValidationDate().toString() : "-");
        ((TextView) view.findViewById(R.id.tv_refill_detail_amount)).setText(String.valueOf(refill.getAmount()));
        ((TextView) view.findViewById(R.id.tv_refill_detail_remarks)).setText(
                StringUtil.isEmptyString(refill.getRemarks()) ? "-" : refill.getRemarks());
    }

    /**
     * Formats through the refill_product_line string resource, whose placeholders receive name,
     * type, adult-or-pediatric, weight band, units and days, in that order.
     */
    private String productLine(String name, String type, String adultOrPediatric, String weightBand, int units, int days) {
        return getString(R.string.refill_product_line, name, type, adultOrPediatric, weightBand, units, days);
    }
}
