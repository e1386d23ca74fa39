/*
 * Lists a patient's refills and reloads them after a child screen reports success. onCreate reads
 * the patient id, sets up the RecyclerView whose adapter reads the shared refills list, shows the
 * add button only to users who may edit the prescriptions tab, and then calls loadRefills.
 * loadRefills fetches from DataManager and routes each error through showThrowableError for a
 * possible retry. onRefillsLoaded replaces the list contents and refreshes the adapter, and
 * onActivityResult calls loadRefills again on any RESULT_OK.
 */
package org.belneren.mobile99dots.ui.refills;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditRefill;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.TabAccessUtility;

/**
 * A patient's prescription refills. A row opens ViewRefillActivity; the add button opens
 * AddRefillActivity. Either one returning RESULT_OK reloads the list.
 */
public class RefillsActivity extends BaseActivity {

    public static final String EXTRA_PATIENT_ID = "RefillsActivity.EXTRA_PATIENT_ID";

    @Inject
    UserManager userManager;

    @Inject
    DataManager dataManager;

    @Inject
    MatomoHelper matomoHelper;

    @Inject
    PatientRepository patientRepository;

    private int patientId;
    private ProgressBar progressBar;
    private TextView emptyView;
    /**
     * Owned by the activity and read by RefillAdapter on every bind. onRefillsLoaded clears and
     * refills it in place instead of replacing the reference.
     */
    private final List<AddEditRefill> refills = new ArrayList<>();
    private RefillAdapter adapter;

    public static Intent createIntent(Context context, int patientId) {
        Intent intent = new Intent(context, RefillsActivity.class);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refills);
        getComponent().inject(this);
        setTitle(R.string.refills_title);

        // The id is -1 when the extra is missing, although createIntent always sets it.
        patientId = getIntent().getIntExtra(EXTRA_PATIENT_ID, -1);

        progressBar = findViewById(R.id.pb_refills);
        emptyView = findViewById(R.id.tv_refills_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_refills);
        adapter = new RefillAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The button shows only when the user is not view-only and TabAccessUtility allows editing
        // the prescriptions tab for this patient; failing either check hides it.
        FloatingActionButton addButton = findViewById(R.id.fab_add_refill);
        // Same rule as the edit button of ViewRefillActivity.
        if (!userManager.getUser().isViewOnly() && TabAccessUtility.canEdit(patientRepository.getPatient(patientId),
                TabAccessUtility.PRESCRIPTIONS_TAB)) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
        // Request code 101 is for adding, but onActivityResult looks only at RESULT_OK, not at the
        // code.
        addButton.setOnClickListener(v -> startActivityForResult(AddRefillActivity.createAddIntent(this, patientId), 101));

        loadRefills();
        // Tracked once per onCreate, not on reloads.
        matomoHelper.trackViewPrescriptionList(patientId);
    }

    private void loadRefills() {
        progressBar.setVisibility(View.VISIBLE);
        // retryWhen hands each failure to resolveRetry. The request is subscribed again each time
        // the returned observable emits and ends if that observable completes or errors. Errors
        // that still reach subscribe are only printed.
        disposable = dataManager.getRefillsForPatient(patientId)
                .retryWhen(this::resolveRetry)
                .subscribe(this::onRefillsLoaded, Throwable::printStackTrace);
    }

    private ObservableSource resolveRetry(Observable<Throwable> observable) throws Throwable {
        // flatMap maps each Throwable to the observable from showThrowableError, so the emissions
        // of that observable drive the retry.
        return observable.flatMap(this::showThrowableError);
    }

    /**
     * The progress bar is hidden only here, so it stays visible while retries run.
     */
    private void onRefillsLoaded(List<AddEditRefill> loaded) {
        progressBar.setVisibility(View.GONE);
        refills.clear();
        // A null result is shown as an empty list, with the empty view visible.
        if (loaded != null) {
            refills.addAll(loaded);
        }
        emptyView.setVisibility(refills.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code triggers the reload.
        if (resultCode == RESULT_OK) {
            loadRefills();
        }
    }

    private class RefillAdapter extends RecyclerView.Adapter<RefillAdapter.RefillHolder> {

        @NonNull
        @Override
        public RefillHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RefillHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refill, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RefillHolder holder, int position) {
            AddEditRefill refill = refills.get(position);
            holder.products.setText(refill.getAggregatedProductName());
            holder.status.setText(refill.getStatus());
            // The listener captures this row's refill object, and request code 102 marks the view
            // request.
            holder.itemView.setOnClickListener(v -> startActivityForResult(
                    ViewRefillActivity.createIntent(RefillsActivity.this, patientId, refill), 102));
        }

        @Override
        public int getItemCount() {
            return refills.size();
        }

        class RefillHolder extends RecyclerView.ViewHolder {
            final TextView products;
            final TextView status;

            RefillHolder(View itemView) {
                super(itemView);
                products = itemView.findViewById(R.id.tv_refill_products);
                status = itemView.findViewById(R.id.tv_refill_status);
            }
        }
    }
}
