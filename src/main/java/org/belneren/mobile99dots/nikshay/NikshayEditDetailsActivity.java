/*
 * Lets the user enter or correct a patient's Nikshay ID, checks it against two accepted formats as
 * they type, and then looks it up on the server. The Next button runs the format check, shows a
 * progress dialog and calls lookUpNikshayId. onLookupResponse then does one of three things: it
 * shows an error on the field, opens the comparison screen with the returned data, or, when the
 * server could not reach Nikshay, offers to save the ID unverified through submitNikshayId. Both
 * requests store their dialog in the shared progressDialog field, and each result or error
 * callback dismisses whichever dialog was shown last.
 */
package org.belneren.mobile99dots.nikshay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.models.LookUpNikshayIdResponse;
import org.belneren.mobile99dots.models.NikshayIdValidationResponse;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;

public class NikshayEditDetailsActivity extends BaseActivity {

    @Inject
    DataManager dataManager;
    /**
     * Every use goes through getEditText() without a null check, so the layout must give this
     * TextInputLayout an EditText child.
     */
    @BindView(R.id.edtxt_nikshayid)
    TextInputLayout nikshayIDText;
    /**
     * Null until a lookup or submit starts; the callbacks dismiss it unchecked, so they rely on a
     * request having begun first.
     */
    MaterialDialog progressDialog;
    NikshayIdValidationResponse validationResponse;
    private int patientId;
    private String nikshayId;

    /**
     * The extra keys must match the strings read in onCreate; NikshayIdDetailsActivity reads the
     * same patient-id key. An empty NikshayId leaves the field blank.
     */
    public static Intent newIntent(Context context, int patientId, String NikshayId) {
        Intent intent = new Intent(context, NikshayEditDetailsActivity.class);
        intent.putExtra("NikshayDetailsComparisionActivity.EXTRA_PATIENT_ID", patientId);
        intent.putExtra("NikshayDetailsComparisionActivity.EXTRA_NIKSHAY_ID", NikshayId);
        return intent;
    }

    /**
     * Prefills the passed ID only when it is non-empty, then attaches a watcher so the format
     * error follows the text as it is edited.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nikshay_edit_details);
        ButterKnife.bind(this);
        getComponent().inject(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Enter Nikshay ID");
        }

        patientId = getIntent().getIntExtra("NikshayDetailsComparisionActivity.EXTRA_PATIENT_ID", -1);
        nikshayId = getIntent().getStringExtra("NikshayDetailsComparisionActivity.EXTRA_NIKSHAY_ID");
        if (!StringUtil.isEmptyString(nikshayId)) {
            nikshayIDText.getEditText().setText(nikshayId);
        }

        Util.addTextWatchers(this::revalidateInput, nikshayIDText.getEditText());
    }

    private void revalidateInput() throws Throwable {
        validateInputField();
    }

    /**
     * Shows the fixed format error when the text fails isValidNikshayId and clears it otherwise;
     * an empty field also shows the error, since it matches neither pattern.
     */
    private void validateInputField() {
        if (!isValidNikshayId(nikshayIDText.getEditText().getText().toString())) {
            nikshayIDText.setErrorEnabled(true);
            nikshayIDText.setError("Invalid Nikshay ID Format");
        } else {
            nikshayIDText.setError(null);
            nikshayIDText.setErrorEnabled(false);
        }
    }

    /**
     * True means the ID was stored but not yet checked against Nikshay, so the user moves on to
     * the details screen; false keeps them here to retry. The dialog is dismissed on both paths.
     */
    private void onSaveResult(Boolean aBoolean) throws Throwable {
        if (aBoolean) {
            progressDialog.dismiss();
            new EWToast(this).showMessage("Saved Nikshay ID, but validation pending!", Toast.LENGTH_LONG);
            startActivity(NikshayIdDetailsActivity.newIntent(this, patientId));
        } else {
            progressDialog.dismiss();
            new EWToast(this).showMessage("Something went wrong. Please try again!", Toast.LENGTH_LONG);
        }
    }

    private void onSaveError(Throwable throwable) throws Throwable {
        progressDialog.dismiss();
        new EWToast(this).showMessage("Something went wrong. Please try again!", Toast.LENGTH_LONG);
    }

    /**
     * Runs from the Yes button of the save-anyway dialog, whose two dialog parameters go unused.
     * The ID is sent in a one-entry map under "nikshayId", and the outcome goes to onSaveResult or
     * onSaveError.
     */
    private void submitNikshayId(String input, MaterialDialog materialDialog, DialogAction dialogAction) {
        progressDialog = new MaterialDialog.Builder(this)
                .title("Please Wait")
                .content("Submitting...")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();

        HashMap<String, String> map = new HashMap<>();
        map.put("nikshayId", input);
        dataManager.updateNikshayId(patientId, map)
                .subscribe(
                        (this::onSaveResult),
                        (this::onSaveError)
                );
    }

    private void onCancelDialog(MaterialDialog materialDialog, DialogAction dialogAction) {
        finish();
    }

    /**
     * The looked-up text is passed in so that save-anyway submits the same value. If the response
     * failed, the server's message appears on the field. If the Nikshay call failed, a
     * non-cancelable Yes/Cancel dialog opens, where Cancel finishes the screen. Otherwise the ID
     * is either reported as not found or handed to the comparison screen.
     */
    private void onLookupResponse(String input, LookUpNikshayIdResponse lookUpNikshayIdResponse) throws Throwable {
        progressDialog.dismiss();
        if (!lookUpNikshayIdResponse.isSuccess()) {
            nikshayIDText.setError(lookUpNikshayIdResponse.getMessage());
        }  else {
            if (!lookUpNikshayIdResponse.getData().successApiCall) {
                new MaterialDialog.Builder(this)
                        .content("Unable to validate Nikshay ID from Nikshay, do you still want to save Nikshay ID and validate later?")
                        .positiveText("Yes")
                        .onPositive((materialDialog, dialogAction) -> submitNikshayId(input, materialDialog, dialogAction))
                        .cancelable(false)
                        .negativeText("Cancel")
                        .onNegative((materialDialog, dialogAction) -> onCancelDialog(materialDialog, dialogAction))
                        .show();
            } else {
                // successApiCall is already true in this branch, so only the not-found flag
                // decides; returning keeps the user here to correct the ID.
                if (lookUpNikshayIdResponse.getData().successApiCall
                        && !lookUpNikshayIdResponse.getData().nikshayIdFoundInNikshayDb) {
                    nikshayIDText.setError("Cannot Find this Nikshay ID in Nikshay. Please check again!");
                    return;
                }

                validationResponse = lookUpNikshayIdResponse.getData();

                openComparisonActivity(lookUpNikshayIdResponse.getData());
            }
        }
    }

    private void onLookupError(Throwable throwable) throws Throwable {
        progressDialog.dismiss();
        nikshayIDText.setError("Something went wrong! Please Try Again!");
    }

    private void openComparisonActivity(NikshayIdValidationResponse nikshayIdValidationResponse) {
        startActivity(NikshayDetailsComparisionActivity.newIntent(this, patientId, nikshayIdValidationResponse));
    }

    /**
     * The lambda captures s so the reply is matched to the text that was sent.
     */
    public void lookUpNikshayId(String s) {
        dataManager.lookUpNikshayId(patientId, s)
                .subscribe(
                        (res -> onLookupResponse(s, res)),
                        (this::onLookupError)
                );
    }

    // Accepts both the long and the short Nikshay ID formats.
    public boolean isValidNikshayId(String nikshayID) {
        // Pattern.matches needs the whole string to match, so surrounding spaces fail. Letters may
        // be either case. The long form has three two-digit groups, as in "AB-CDE-12-34-56-789".
        // The short form has two, as in "AB-CDE-12-34-789". In both, the last group takes one or
        // more digits.
        return Pattern.matches("([a-zA-Z]{2})-([a-zA-Z]{3})-(\\d{2})-(\\d{2})-(\\d{2})-(\\d+)", nikshayID)
                || Pattern.matches("([a-zA-Z]{2})-([a-zA-Z]{3})-(\\d{2})-(\\d{2})-(\\d+)", nikshayID);

    }

    /**
     * Bound to the Next button. An invalid entry stops here with the format error. The dialog is
     * built before lookUpNikshayId because both lookup callbacks dismiss it.
     */
    @OnClick(R.id.btn_next)
    void getNikshayDetails() {
        String s = nikshayIDText.getEditText().getText().toString();

        if (!isValidNikshayId(s)) {
            nikshayIDText.setErrorEnabled(false);
            nikshayIDText.setError("Invalid Nikshay ID Format");
            return;
        }

        progressDialog = new MaterialDialog.Builder(this)
                .title("Please wait")
                .content("Searching...")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();

        lookUpNikshayId(s);
    }

    /**
     * The action bar's home arrow acts like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
