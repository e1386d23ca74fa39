/*
 * Bottom-sheet dialog fragment that inflates the bottom_sheet layout. When arguments are present,
 * it places a BasicsDetailsFragment for the given patient id and id list into its bottom_frame
 * container.
 */
package org.belneren.mobile99dots.ui.bottomSheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.patientlist.BasicsDetailsFragment;

public class BottomSheetActivity extends BottomSheetDialogFragment {

    ArrayList<Integer> idList = new ArrayList<>();
    String patientId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        // Without arguments the sheet shows only the bare layout, and both fields keep their
        // defaults. PATIENT_ID is read as a String and parsed to an int, so the caller must store
        // it as a numeric string; for example, "42" becomes 42.
        if(getArguments()!=null) {
            patientId = getArguments().getString("PATIENT_ID");
            idList = getArguments().getIntegerArrayList("ID_LIST");
            // The child fragment manager ties the details fragment to this sheet. replace drops
            // any fragment already in bottom_frame, for example when onCreateView runs again.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.bottom_frame, BasicsDetailsFragment.newInstance(Integer.valueOf(patientId), idList))
                    .commit();
        }
        return view;
    }

}
