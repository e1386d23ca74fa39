/*
 * Shows a patient's Nikshay details beside the NNDots details and lets the user confirm saving the
 * Nikshay ID. newIntent packs the patient id and a Parcels-wrapped NikshayIdValidationResponse;
 * onCreate unwraps it into validationResponse and builds the comparison table. Pressing confirm
 * opens a blocking progress dialog and subscribes to dataManager.confirmNikshayId. onSaveResult
 * and onSaveError both dismiss that shared dialog and show a toast. onCreate must run before
 * confirm, because confirm reads validationResponse and patientId, which are set there.
 */
package org.belneren.mobile99dots.nikshay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.models.NikshayIdValidationResponse;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.utils.StringUtil;
import org.parceler.Parcels;

public class NikshayDetailsComparisionActivity extends BaseActivity {


    public static final String EXTRA_PATIENT_ID =
            "NikshayDetailsComparisionActivity.EXTRA_PATIENT_ID";

    public static final String EXTRA_NIKSHAY_DATA =
            "NikshayDetailsComparisionActivity.EXTRA_NIKSHAY_DATA";
    public static final String EXTRA_NIKSHAY_ID =
            "NikshayDetailsComparisionActivity.EXTRA_NIKSHAY_ID";

    @BindView(R.id.table)
    TableLayout table;

    @BindView(R.id.footer)
    LinearLayout footer;

    @BindView(R.id.show_note)
    TextView showNote;

    /**
     * Set from the intent in onCreate, and -1 when the extra is absent.
     */
    private int patientId;

    @Inject
    DataManager dataManager;
    /**
     * Created in confirmNikshayId and dismissed by whichever callback runs, so the callbacks
     * depend on confirm having run first.
     */
    MaterialDialog progressDialog;
    NikshayIdValidationResponse validationResponse;
    /**
     * Inflates one row against table for its layout params but does not attach it, so the caller
     * adds it. Odd indexes get a light_blue background: rows 1, 3 and 5 are shaded, and 0, 2 and 4
     * are not.
     */
    private View createRow(int index, String info, String nikshay, String dots) {
        TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.nikshay_row_details, table, false);
        if( index%2 !=0) {
            row.setBackgroundColor(getResources().getColor(R.color.light_blue));
        }
        TextView txtInfo = (TextView) row.findViewById(R.id.nikshay_row_info);
        TextView txtNikshay = (TextView) row.findViewById(R.id.nikshay_row_nikshay);
        TextView txtDots = (TextView) row.findViewById(R.id.nikshay_row_dots);

        // Index 0 is the header row; its cells are wrapped in b tags and parsed with Html.fromHtml
        // to show bold, while other rows get plain text.
        if (index == 0) {
            txtInfo.setText(Html.fromHtml("<b>" + info + "<b>"));
            txtNikshay.setText(Html.fromHtml("<b>" + nikshay + "<b>"));
            txtDots.setText(Html.fromHtml("<b>" + dots + "<b>"));
        } else {
            txtInfo.setText(info);
            txtNikshay.setText(nikshay);
            txtDots.setText(dots);
        }
        return row;
    }

    /**
     * Parcels.wrap turns the response into a Parcelable so it fits in the Intent, and onCreate
     * reverses this with Parcels.unwrap.
     */
    public static Intent newIntent(Context context, int patientId, NikshayIdValidationResponse nikshayPatientDetails) {
        Intent i = new Intent (context, NikshayDetailsComparisionActivity.class);
        i.putExtra(NikshayDetailsComparisionActivity.EXTRA_PATIENT_ID,patientId);
        i.putExtra(NikshayDetailsComparisionActivity.EXTRA_NIKSHAY_ID,patientId);
        i.putExtra(NikshayDetailsComparisionActivity.EXTRA_NIKSHAY_DATA,Parcels.wrap(nikshayPatientDetails));
        return i;
    }

    /**
     * Both branches dismiss the dialog first. On true, NikshayIdDetailsActivity opens for the same
     * patient without finishing this screen, so Back returns here; on false, only a retry message
     * is shown.
     */
    private void onSaveResult(Boolean result) throws Throwable {
        if( result) {
            progressDialog.dismiss();
            new EWToast(this).showMessage("Validated and Saved Nikshay ID!", Toast.LENGTH_LONG);
            startActivity(NikshayIdDetailsActivity.newIntent(this, patientId));
        } else {
            progressDialog.dismiss();
            new EWToast(this).showMessage("Something went wrong. Please try again!", Toast.LENGTH_LONG);
        }
    }

    /**
     * Any error from the save ends here with the same retry message that a false result gets.
     */
    private void onSaveError(Throwable throwable) throws Throwable {
        progressDialog.dismiss();
        new EWToast(this).showMessage("Something went wrong. Please try again!", Toast.LENGTH_LONG);

    }

    @OnClick(R.id.cancel)
    public void cancelAction() {
        finish();
    }

    @OnClick(R.id.confirm)
    void confirmNikshayId() {
         // Indeterminate and not cancelable, so the user cannot dismiss it; only a callback does.
         progressDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title("Please Wait")
                .content("Submitting...")
                .progress(true, 0).cancelable(false).show();
        // Only the Nikshay-side details are sent, together with patientId. The Disposable goes
        // into the inherited disposable field, and because the callbacks update the UI, the stream
        // must deliver them on the main thread.
        disposable = dataManager.confirmNikshayId(patientId, validationResponse.nikshayPatientDetails).subscribe(
                this::onSaveResult, this::onSaveError);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nikshay_details_comparision);
        ButterKnife.bind(this);
        getComponent().inject(this);

        ActionBar actionBar = getSupportActionBar();
        if( actionBar != null) {
            actionBar.setTitle("Validate Nikshay ID");
        }
        patientId = getIntent().getIntExtra(EXTRA_PATIENT_ID,-1);
        // This extra is required: the lines below dereference validationResponse and both of its
        // detail objects without checks.
        validationResponse = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_NIKSHAY_DATA));

        showNote.setText("If you click on confirm then Nikshay ID: " + validationResponse.getNikshayId() + " will be saved for this patient. " +
                "Cancel to go back!");

        // Indexes 0 to 5 drive createRow's header styling and shading, and a horizontal_line
        // divider follows each row. Ages are turned into text by string concatenation before they
        // are passed on.
        table.addView(createRow(0, "Info", "Nikshay", "99DOTS"));
        table.addView(getLayoutInflater().inflate(R.layout.horizontal_line, table, false));
        table.addView(createRow(1, "Name ", StringUtil.dashIfEmptyText(validationResponse.getNikshayPatientDetails().getPatientName()), StringUtil.dashIfEmptyText(validationResponse.getNNDotsPatientDetails().getPatientName())));
        table.addView(getLayoutInflater().inflate(R.layout.horizontal_line, table, false));
        table.addView(createRow(2, "Age ", StringUtil.dashIfEmptyText(""+validationResponse.getNikshayPatientDetails().getAge()), StringUtil.dashIfEmptyText(""+validationResponse.getNNDotsPatientDetails().getAge())));
        table.addView(getLayoutInflater().inflate(R.layout.horizontal_line, table, false));
        table.addView(createRow(3, "Gender ", StringUtil.dashIfEmptyText(validationResponse.getNikshayPatientDetails().getGender()), StringUtil.dashIfEmptyText(validationResponse.getNNDotsPatientDetails().getGender())));
        table.addView(getLayoutInflater().inflate(R.layout.horizontal_line, table, false));
        table.addView(createRow(4, "Contact No. ", StringUtil.dashIfEmptyText(validationResponse.getNikshayPatientDetails().getContactNo()), StringUtil.dashIfEmptyText(validationResponse.getNNDotsPatientDetails().getContactNo())));
        table.addView(getLayoutInflater().inflate(R.layout.horizontal_line, table, false));
        table.addView(createRow(5, "Address ", StringUtil.dashIfEmptyText(validationResponse.getNikshayPatientDetails().getAddress()), StringUtil.dashIfEmptyText(validationResponse.getNNDotsPatientDetails().getAddress())));
        table.addView(getLayoutInflater().inflate(R.layout.horizontal_line, table, false));




    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up button behaves like Back, and the event counts as handled; every other item goes
        // to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
