/*
 * Shows the stored Nikshay ID details for one patient and opens the edit screen on request. Each
 * time the screen starts, it clears the table, shows a progress dialog and requests the details.
 * showDetails then fills five label/value rows and records the current ID. onStop cancels the
 * request and closes the dialog, so coming back from the edit screen reloads fresh data.
 */
package org.belneren.mobile99dots.nikshay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import javax.inject.Inject;

import io.reactivex.rxjava3.disposables.Disposable;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.models.NikshayDetails;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.utils.StringUtil;

public class NikshayIdDetailsActivity extends BaseActivity {


    @Inject
    DataManager dataManager;

    @BindView(R.id.fab_icon)
    FloatingActionButton fab_icon;

    @BindView(R.id.table)
    TableLayout table;
    MaterialDialog progressDialog;
    private String nikshayId;
    private Disposable detailsDisposable;

    /**
     * Uses the table only for layout params and does not attach the row; the caller adds it, which
     * keeps rows in call order.
     */
    private View createInfoRow(String first, String second) {
        TableRow view = (TableRow) getLayoutInflater().inflate(
                R.layout.table_row_basic_info, table, false
        );

        TextView firstView = view.findViewById(R.id.textview_first_label);
        TextView secondView = view.findViewById(R.id.textview_second_label);

        firstView.setText(first);
        secondView.setText(second);

        return view;
    }

    /**
     * Clearing first stops rows piling up across repeated onStart calls; the subscription is kept
     * so onStop can dispose it.
     */
    private void loadDetails() {
        table.removeAllViews();
        progressDialog = new MaterialDialog.Builder(this)
                .title("Please wait")
                .content("Loading...")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();

        detailsDisposable = dataManager.getNikshayDetails(patientId)
                .subscribe(
                        this::showDetails,
                        this::onLoadError
                );
    }

    /**
     * Read in onCreate, -1 if the extra is absent, and used for both the details request and the
     * edit screen.
     */
    private int patientId;

    /**
     * Only the patient id travels in the intent; the ID itself is fetched from the server.
     */
    public static Intent newIntent(Context context, int patientId) {
        Intent intent = new Intent(context, NikshayIdDetailsActivity.class);
        intent.putExtra("NikshayDetailsComparisionActivity.EXTRA_PATIENT_ID", patientId);
        return intent;
    }

    /**
     * Empty values show as a dash and the validated flag as Yes/No. The edit button is made
     * visible here, once data has arrived.
     */
    private void showDetails(NikshayDetails nikshayDetails) throws Throwable {
        fab_icon.setVisibility(View.VISIBLE);

        // Kept so the edit screen can be prefilled with the ID currently stored; it stays null
        // until the details load.
        nikshayId = nikshayDetails.getNikshayId();

        table.addView(createInfoRow(
                "Nikshay ID ", StringUtil.dashIfEmptyText(nikshayId)));

        table.addView(createInfoRow(
                "Validated ", StringUtil.yesOrNo(nikshayDetails.isValidated())));

        table.addView(
                createInfoRow("Patient Details\n(Nikshay) ",
                        StringUtil.dashIfEmptyText(nikshayDetails.getValidatedPatientDetails())
                ));
        table.addView(createInfoRow("Validated By ", StringUtil.dashIfEmptyText(nikshayDetails.getValidatedBy())));
        table.addView(createInfoRow("Validated On ", StringUtil.dashIfEmptyText(nikshayDetails.getValidatedOn())));

        progressDialog.dismiss();
    }

    /**
     * The table stays empty; leaving and returning runs onStart again and retries.
     */
    private void onLoadError(Throwable throwable) throws Throwable {
        progressDialog.dismiss();
        new EWToast(this).showMessage("Something went wrong! Try Again!", Toast.LENGTH_LONG);
    }

    /**
     * Reached both from the floating button and from the menu's edit action.
     */
    @OnClick(R.id.fab_icon)
    protected void clickEditInfo() {
        startActivity(NikshayEditDetailsActivity.newIntent(this, patientId, nikshayId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nikshay_id_details);

        ButterKnife.bind(this);
        getComponent().inject(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Nikshay ID Details");
        }

        patientId = getIntent().getIntExtra("NikshayDetailsComparisionActivity.EXTRA_PATIENT_ID", -1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nikshay_id_details_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
            case R.id.action_edit:
                clickEditInfo();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Loading here rather than in onCreate makes edits saved on the edit screen appear on return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadDetails();
    }

    /**
     * Disposing keeps showDetails and onLoadError from running once the screen is hidden; the null
     * checks cover an onStop before any load.
     */
    @Override
    protected void onStop() {
        if (detailsDisposable != null) {
            detailsDisposable.dispose();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onStop();
    }
}
