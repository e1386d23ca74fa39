/*
 * Loads a patient's active device details from the data manager and shows either a details
 * fragment or an empty state, with an add or edit button depending on whether a device is
 * allocated. onCreate reads the patient id, binds the views, injects dependencies and starts the
 * load. onMermLoaded switches the views and records the details and the allocated flag. Tapping a
 * button opens the add/edit screen with those values, and a result carrying the refresh extra
 * reloads.
 */
package org.belneren.mobile99dots.ui.merm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Function;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.MermDetails;
import org.belneren.mobile99dots.models.ViewMermDetailsResult;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.TabAccessUtility;
import org.belneren.mobile99dots.utils.Util;

public class ViewActiveMermActivity extends BaseActivity
{
    @Inject        UserManager   userManager;
    @Inject        DataManager   dataManager;
    @Inject        PatientRepository patientRepository;
    @Inject        MatomoHelper      matomoHelper;

    @BindView(R.id.snack_bar_frame) View snackBarFrame;
    @BindView(R.id.fab_add_edit_merm) FloatingActionButton fabAddEditMerm;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.frame_merm_details) View frameMermDetails;
    @BindView(R.id.empty) View empty;
    @BindView(R.id.add_merm_icon) View addMermIcon;
    @BindView(R.id.add_merm_button) View addMermButton;

    /**
     * Set by the last successful load. It chooses both the fab icon and the request code sent to
     * the add/edit screen.
     */
    private boolean mermAllocated = false;
    private int patientId;
    private MermDetails mermDetails;
    Observable<ViewMermDetailsResult> mermObservable;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each error from the request goes through handleRetry before the stream can end. cache()
     * shares a single upstream subscription and replays its result to any later subscriber.
     */
    private Observable<ViewMermDetailsResult> createMermObservable()
    {
        return dataManager
                .getActiveMermDetails(patientId)
                .retryWhen(this::handleRetry)
                .cache();
    }

    public static Intent createIntent(Context context, int patientId)
    {
        Intent intent = new Intent(context, ViewActiveMermActivity.class);
        intent.putExtra("ViewActiveMermActivity.EXTRA_PATIENT_ID", patientId);
        return intent;
    }

    /**
     * Maps every error to the source returned by showThrowableError. Each item that source emits
     * makes retryWhen resubscribe; if it completes or errors instead, the load ends the same way.
     */
    private ObservableSource handleRetry(Observable<Throwable> observable)
    {
        return observable.flatMap((Function<Throwable, ObservableSource<?>>) this::showThrowableError);
    }

    private void onMermLoaded(ViewMermDetailsResult result)
    {
        // Runs first because it makes the frame and the empty view both visible. The branch below
        // then hides one of them, and updateActionVisibility may hide the fab again.
        setLoading(false);

        if (result.isSuccess())
        {
            if (result.isMermAllocated())
            {
                frameMermDetails.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                showMermDetails(mermDetails = result.getMermDetails());
                fabAddEditMerm.setImageResource(R.drawable.ic_edit_white_24dp);
                mermAllocated = true;
            }
            else
            {
                frameMermDetails.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                fabAddEditMerm.setImageResource(R.drawable.ic_add_white_24dp);
                mermAllocated = false;
            }

            updateActionVisibility();
        }
        else
        {
            new EWToast(this).showMessage(result.getMessage(), Toast.LENGTH_LONG);
            finish();
        }
    }

    private void loadMermDetails()
    {
        // Builds a new observable for each load, because the cached one would replay the earlier
        // result instead of requesting again.
        mermObservable = createMermObservable();

        setLoading(true);
        // Errors that end the stream go to Util.reportError. onMermLoaded, and with it
        // setLoading(false), runs only when a result is emitted.
        disposables.add(mermObservable.subscribe(this::onMermLoaded, Util::reportError));
    }

    private void showMermDetails(MermDetails mermDetails)
    {
        MermDetailsFragment detailsFragment = MermDetailsFragment.newInstance(mermDetails);
        // commitAllowingStateLoss lets the replace run even when the result arrives after the
        // activity has saved its state, where a plain commit would throw.
        detailsFragment.setRetainInstance(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_merm_details, detailsFragment).commitAllowingStateLoss();
    }

    private void setLoading(boolean loading)
    {
        fabAddEditMerm.setVisibility(loading ? View.GONE : View.VISIBLE);
        empty.setVisibility(loading ? View.GONE : View.VISIBLE);
        frameMermDetails.setVisibility(loading ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.fab_add_edit_merm, R.id.add_merm_icon, R.id.add_merm_button}) void addEditTestResult()
    {
        Intent intent = AddEditActiveMermActivity.createIntent(this, mermAllocated, patientId, mermDetails);
        // Request code 1 marks an edit of an allocated device and 0 marks an add; onActivityResult
        // accepts both.
        startActivityForResult(intent, (mermAllocated ? 1 : 0));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for an OK result whose data has the Util.Refresh extra set to true.
        // Cancelled or unflagged returns leave the current view as it is.
        if ((requestCode == 1 || requestCode == 0) && resultCode == RESULT_OK && data != null)
            if (data.getBooleanExtra("Util.Refresh", false))
                loadMermDetails();
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_active_merm);
        ButterKnife.bind(this);
        getComponent().inject(this);

        // Falls back to -1 when the intent lacks the extra, and that value is passed on unchecked
        // to tracking and to the load.
        patientId = getIntent().getIntExtra("ViewActiveMermActivity.EXTRA_PATIENT_ID", -1);

        matomoHelper.trackViewActiveMerm(patientId);
        loadMermDetails();
    }

    private void updateActionVisibility()
    {
        // Editing needs a user who is not view-only and MERM_TAB edit access for this patient.
        // Otherwise the fab and both add controls are hidden.
        boolean canEdit = !userManager.getUser().isViewOnly() &&
                TabAccessUtility.canEdit(patientRepository.getPatient(patientId),
                        TabAccessUtility.MERM_TAB);
        fabAddEditMerm.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        addMermIcon.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        addMermButton.setVisibility(canEdit ? View.VISIBLE : View.GONE);
    }

    @Override protected void onDestroy()
    {
        // Clearing disposes the pending load, so onMermLoaded cannot run against the views of a
        // destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
