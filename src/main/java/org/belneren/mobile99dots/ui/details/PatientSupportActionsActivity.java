/*
 * Lists a patient's support actions as notes and lets the user add a new one. onCreate reads the
 * patient id and timezone from the intent, records a view event, and calls loadNotes to fetch the
 * actions. onNotesLoaded hides the progress bar, installs a fresh PatientNotesAdapter and switches
 * the empty view on or off. The add button opens AddSupportActionActivity for a result, and only a
 * result carrying a true "Util.Refresh" extra triggers another load. All subscriptions share one
 * CompositeDisposable, which onDestroy disposes.
 */
package org.belneren.mobile99dots.ui.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.Note;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.ui.supportactions.AddSupportActionActivity;
import org.belneren.mobile99dots.utils.Util;

public class PatientSupportActionsActivity extends BaseActivity{

    @Inject
    DataManager dataManager;
    @Inject
    UserManager userManager;
    @Inject
    MatomoHelper matomoHelper;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_empty)
    TextView emptyView;
    /**
     * Replaced by each load; the check in onNotesLoaded treats null the same as an empty list.
     */
    public List<Note> notes;
    /**
     * Tags the add-action request so onActivityResult can recognise its answer.
     */
    private int requestCode = 1234;
    private int patientId;
    private String timezone;
    private CompositeDisposable disposables = new CompositeDisposable();


    public static Intent createIntent(Context context, int patientId, String timezone) {
        Intent intent = new Intent(context, PatientSupportActionsActivity.class);
        // These keys must match the ones read in onCreate.
        intent.putExtra("org.99dots.mobile99dots.ui.details.PatientSupportActionsActivity.EXTRA_PATIENT_ID", patientId);
        intent.putExtra("org.99dots.mobile99dots.ui.details.PatientSupportActionsActivity.EXTRA_TIMEZONE", timezone);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_patient_support_actions);
        getComponent().inject(this);
        ButterKnife.bind(this);
        // Becomes -1 when the intent has no id.
        patientId = getIntent().getIntExtra("org.99dots.mobile99dots.ui.details.PatientSupportActionsActivity.EXTRA_PATIENT_ID", -1);
        timezone = getIntent().getStringExtra("org.99dots.mobile99dots.ui.details.PatientSupportActionsActivity.EXTRA_TIMEZONE");
        matomoHelper.trackViewSupportAction(patientId);
        loadNotes();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending fetch before teardown so onNotesLoaded never runs on a destroyed
        // screen.
        disposables.dispose();
        super.onDestroy();
    }

    private void onNotesLoaded(List<Note> notes) throws Throwable {
        progressBar.setVisibility(View.GONE);
        this.notes = notes;
        // Each load sets a new layout manager and adapter, so a refresh replaces the whole list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PatientNotesAdapter(this.notes, timezone, true));
        if (this.notes == null || this.notes.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void loadNotes() {
        progressBar.setVisibility(View.VISIBLE);
        // Loaded notes go to onNotesLoaded and errors go only to Util.reportError.
        disposables.add(dataManager.fetchSupportActions(patientId)
                .subscribe(this::onNotesLoaded, Util::reportError));
    }

    @OnClick(R.id.btn_add)
    protected void addSupportAction() {
        startActivityForResult(AddSupportActionActivity.createIntent(this, patientId), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass; a cancelled result or one without data leaves the list as it
        // is.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra("Util.Refresh", false)) {
                loadNotes();
            }
        }
    }
}
