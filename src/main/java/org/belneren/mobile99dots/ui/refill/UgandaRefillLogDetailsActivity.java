/*
 * Shows one patient's refill logs as a list of tables and lets the user add a new entry. onCreate
 * reads the patient id, binds views, injects the managers and fetches the logs behind a progress
 * dialog. handleLoadResponse then shows either the empty label or a new adapter over a copy of the
 * result. The add button opens AddUgandaRefillLogActivity for a result, and onActivityResult
 * appends the returned entry. It builds the adapter there if no list exists yet. The inner adapter
 * draws each log as label and value rows, parsed from the log's extra data JSON and chosen by
 * deployment.
 */
package org.belneren.mobile99dots.ui.refill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.SqlDateTypeAdapter;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.ApiResponse;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.models.UgandaRefillLogDetails;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;
import org.parceler.Parcels;

public class UgandaRefillLogDetailsActivity extends BaseActivity {

    private int patientId;
    /**
     * This one value is used both to start the add screen and to recognise its result in
     * onActivityResult.
     */
    private int requestCode = 101;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Inject
    DataManager dataManager;

    @Inject
    UserManager userManager;

    /**
     * Stays null until a load returns at least one log or the first entry is added.
     * onActivityResult checks that null to decide whether an adapter exists yet.
     */
    List<UgandaRefillLogDetails> refillLogs;
    RefillLogAdapter adapter;

    /**
     * onCreate reads the id back under the same key, and falls back to -1 when it is absent.
     */
    public static Intent createIntent(Context context, int id) {
        Intent intent = new Intent(context, UgandaRefillLogDetailsActivity.class);
        intent.putExtra("EXTRA_PATIENT_ID", id);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and results other than RESULT_OK, are handled only by
        // the superclass.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                UgandaRefillLogDetails details = Parcels.unwrap(data.getParcelableExtra("EXTRA_REFILL_DETAILS"));

                if (details != null) {
                    // The list is still null after an empty or failed load. So the first added
                    // entry must hide the empty label, show the list and attach a fresh adapter.
                    if (refillLogs == null) {
                        refillLogs = new ArrayList<>();
                        refillLogs.add(details);
                        findViewById(R.id.no_refill_notes_label).setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter = new RefillLogAdapter(refillLogs);
                        recyclerView.setAdapter(adapter);
                    } else {
                        refillLogs.add(details);
                        // Appending alone does not redraw the list. updateLogs copies the list and
                        // then forces a full redraw.
                        refreshAdapter();
                    }
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uganda_refill_log);
        // Views must be bound and the managers injected first, because the next lines use
        // recyclerView and loadRefillLogs uses dataManager.
        ButterKnife.bind(this);
        getComponent().inject(this);

        // A missing extra gives -1, which is passed unchanged to both the fetch and the add
        // screen.
        patientId = getIntent().getIntExtra("EXTRA_PATIENT_ID", -1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadRefillLogs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.add_prescription_button)
    protected void showAddNoteDialog() {
        // The new entry comes back through onActivityResult under this same requestCode.
        startActivityForResult(AddUgandaRefillLogActivity.newIntent(this, patientId), requestCode);
    }

    /**
     * Both branches dismiss the progress dialog first. An empty result only switches views and
     * leaves refillLogs and the adapter as they were.
     */
    private void handleLoadResponse(MaterialDialog dialog, ApiResponse response) throws Throwable {
        dialog.dismiss();
        if (response.success) {
            List<UgandaRefillLogDetails> result = (List<UgandaRefillLogDetails>) response.data;
            if (result.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                findViewById(R.id.no_refill_notes_label).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.no_refill_notes_label).setVisibility(View.GONE);
                // The adapter is given this copy, not the response's own list.
                refillLogs = new ArrayList<>(result);
                adapter = new RefillLogAdapter(refillLogs);
                recyclerView.setAdapter(adapter);
            }
        } else {
            new EWToast(this).showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
        }
    }

    /**
     * A failed load reports the error and shows a toast, and leaves the list state unchanged.
     */
    private void handleLoadError(MaterialDialog dialog, Throwable e) throws Throwable {
        dialog.dismiss();
        Util.reportError(e);
        new EWToast(this).showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_LONG);
    }

    /**
     * adapter is non-null here, because it is only called when refillLogs is non-null, and every
     * path that sets refillLogs also sets adapter.
     */
    private void refreshAdapter() {
        adapter.updateLogs(refillLogs);
    }

    private void loadRefillLogs() {
        // The dialog cannot be closed by touching outside it. Only the response or error handler
        // dismisses it.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content(R.string._please_wait)
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();

        // Each outcome is sent to its handler together with the dialog, so that the handler can
        // close it.
        dataManager.fetchUgandaRefillLogs(patientId)
                .subscribe(response -> handleLoadResponse(dialog, response),
                        error -> handleLoadError(dialog, error));
    }

    /**
     * Renders each refill log into the TableLayout of a recycled row. It rebuilds all the table's
     * rows on every bind.
     */
    public class RefillLogAdapter extends RecyclerView.Adapter<RefillLogAdapter.ViewHolder> {

        private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        /**
         * Day-month-year order with a 24-hour time. It is used for the log's added-on timestamp.
         */
        private final SimpleDateFormat dateTimeFormat =
                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        /**
         * At first this is the same list object the activity passed in. After updateLogs it is a
         * separate copy.
         */
        List<UgandaRefillLogDetails> logs;

        RefillLogAdapter(List<UgandaRefillLogDetails> logs) {
            this.logs = logs;
        }

        @Override
        public void onBindViewHolder(RefillLogAdapter.ViewHolder holder, int position) {
            populateTable(holder.table, logs.get(position));
        }

        @Override
        public RefillLogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.uganda_refill_list_view, parent, false);
            return new ViewHolder(view);
        }

        private View createRow(LayoutInflater inflater, String label, String value) {
            // The row is inflated without a parent. The caller adds it to the table.
            View row = inflater.inflate(R.layout.table_row_basic_info, null);
            TextView labelView = row.findViewById(R.id.header);
            labelView.setText(label);
            TextView valueView = row.findViewById(R.id.value);
            valueView.setText(value);
            return row;
        }

        /**
         * A new Gson is built for each bind. It registers an adapter for java.sql.Date so that any
         * such fields in the extra data are parsed by it.
         */
        Gson createGson() {
            return new GsonBuilder()
                    .registerTypeAdapter(Date.class, new SqlDateTypeAdapter())
                    .create();
        }

        private void populateTable(TableLayout table, UgandaRefillLogDetails log) {
            // Holders are reused for other positions, so the rows of the previously bound log must
            // be removed first.
            table.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(UgandaRefillLogDetailsActivity.this);

            Gson gson = createGson();
            UgandaRefillLogDetails.ExtraDataJson refillExtraData = gson.fromJson(log.getExtraData(),
                    UgandaRefillLogDetails.ExtraDataJson.class);


            // A dash is shown when the extra data has no refill date.
            String dateText = "-";
            if (refillExtraData.getRefillDate() != null) {
                dateText = refillExtraData.getRefillDate();
            }

            table.addView(createRow(layoutInflater, "Date Of Refill", dateText));
            // A separator line goes between rows. It is inflated against the table so that it gets
            // table layout parameters, but it is added explicitly.
            table.addView(getLayoutInflater().inflate(R.layout.horizontal_line, table, false));

            // TPTUGA deployments show doses given and the treatment week. Every other deployment
            // shows days given and excess pills.
            if (userManager.isDeploymentIn(DeploymentCode.TPTUGA)) {
                table.addView(createRow(layoutInflater, "Doses Of Medication\nGiven",
                        StringUtil.formatIntegerOrDash(refillExtraData.getDosesOfMedicationGiven())));
                table.addView(getLayoutInflater().inflate(R.layout.horizontal_line, table, false));
                table.addView(createRow(layoutInflater, "Week of treatment",
                        StringUtil.formatIntegerOrDash(refillExtraData.getWeekOfTreatment())));
            } else {
                table.addView(createRow(layoutInflater, "Days Of Medication\nGiven",
                        StringUtil.formatIntegerOrDash(refillExtraData.getDaysOfMedicationGiven())));
                table.addView(getLayoutInflater().inflate(R.layout.horizontal_line, table, false));
                table.addView(createRow(layoutInflater, "Excess Pills\nRemaining",
                        StringUtil.formatIntegerOrDash(refillExtraData.getExcessPillsRemaining())));
            }
            table.addView(getLayoutInflater().inflate(R.layout.horizontal_line, table, false));
            table.addView(createRow(layoutInflater, "Added By", StringUtil.dashIfEmptyText(log.getAddedBy())));
            table.addView(getLayoutInflater().inflate(R.layout.horizontal_line, table, false));
            // A null added-on value shows a dash. Otherwise the value is formatted with
            // dateTimeFormat.
            table.addView(
                    createRow(layoutInflater, "Added On",
                            log.getAddedOn() != null ? dateTimeFormat.format(log.getAddedOn()) : "-")
            );
            table.addView(getLayoutInflater().inflate(R.layout.horizontal_line, table, false));
            table.addView(createRow(layoutInflater, "Comments",
                    StringUtil.dashIfEmptyText(log.getRemarks())));
        }

        @Override
        public int getItemCount() {
            return logs.size();
        }

        /**
         * The list is copied, so later changes to the caller's list do not reach the adapter until
         * the next call. Every row is then rebound.
         */
        public void updateLogs(List<UgandaRefillLogDetails> newLogs) {
            logs = new ArrayList<>(newLogs);
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private View rootView;

            @BindView(R.id.container)
            TableLayout table;

            ViewHolder(View view) {
                super(view);
                rootView = view;
                // Fills the table field from the row's container id.
                ButterKnife.bind(this, view);
            }
        }
    }
}
