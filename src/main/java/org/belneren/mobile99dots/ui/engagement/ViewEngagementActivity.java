/*
 * Shows a patient's engagement settings as table rows and, for users allowed to edit, offers a
 * button that opens the edit screen. onCreate reads the patient id, records a view through
 * matomoHelper and calls loadEngagement, which builds a cached request, shows the progress bar and
 * renders the result. editEngagement starts the edit screen with request code 1. When that screen
 * returns RESULT_OK with the Util.Refresh flag, onActivityResult loads the data again. The live
 * subscription is held in engagementDisposable and disposed before each reload and in onDestroy.
 */
package org.belneren.mobile99dots.ui.engagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.EngagementConfig;
import org.belneren.mobile99dots.models.EngagementConfigResult;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.info.LanguageHelper;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.TabAccessUtility;
import org.belneren.mobile99dots.utils.Util;

public class ViewEngagementActivity extends BaseActivity {

    /**
     * Key shared by createIntent and onCreate; a missing extra yields -1.
     */
    private static final String EXTRA_PATIENT_ID = "ViewEngagementActivity.EXTRA_PATIENT_ID";

    @BindView(R.id.snackBarFrame)
    View snackBarFrame;

    @BindView(R.id.fabEditEngagement)
    FloatingActionButton fabEditEngagement;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.viewInfoContent)
    View viewInfoContent;

    @BindView(R.id.table)
    TableLayout table;

    @Inject
    DataManager dataManager;

    @Inject
    UserManager userManager;

    @Inject
    PatientRepository patientRepository;

    private int patientId;
    /**
     * Null until a load succeeds with a config, and editEngagement does nothing while it is null.
     */
    private EngagementConfig engagementConfig;
    /**
     * Rebuilt on every load, so a reload sends a new request instead of replaying the cached
     * result.
     */
    Observable<EngagementConfigResult> engagementObservable;
    private Disposable engagementDisposable;

    @Inject
    MatomoHelper matomoHelper;

    /**
     * retryWhen resubscribes to the request each time the observable returned by
     * showThrowableError emits for an error. cache then shares the single outcome with every
     * subscriber.
     */
    private Observable<EngagementConfigResult> buildEngagementObservable() {
        return dataManager.getEngagementConfig(patientId)
                .retryWhen(errors -> errors.flatMap(error -> showThrowableError(error)))
                .cache();
    }

    /**
     * Editing is offered only when the user is not view-only and the patient's record grants the
     * engagement tab.
     */
    private void updateEditButtonVisibility() {
        boolean active = !userManager.getUser().isViewOnly() &&
                TabAccessUtility.hasModuleAccess(patientRepository.getPatient(patientId), TabAccessUtility.ENGAGEMENT_TAB);
        fabEditEngagement.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    private void loadEngagement() {
        engagementObservable = buildEngagementObservable();
        showLoading(true);
        // Disposing the previous subscription stops an earlier load from rendering after this one.
        if (engagementDisposable != null) engagementDisposable.dispose();
        engagementDisposable = engagementObservable
                .subscribe(result -> {
                    // showLoading(false) makes the edit button visible, and
                    // updateEditButtonVisibility runs after it so its decision is the one that
                    // remains.
                    showLoading(false);
                    if (result.getEngagementConfig() != null) {
                        engagementConfig = result.getEngagementConfig();
                        showEngagementConfig(result.getEngagementConfig());
                        updateEditButtonVisibility();
                    }
                    else
                        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }, Util::reportError);

    }

    public static Intent createIntent(Context context, int patientId) {
        Intent intent = new Intent(context, ViewEngagementActivity.class);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        return intent;
    }

    @OnClick(R.id.fabEditEngagement)
    void editEngagement() {
        EngagementConfig config = this.engagementConfig;
        if (config != null) {
            Intent intent = EditEngagementActivity.createIntent(this, patientId, config);
            // Request code 1 is the one that onActivityResult checks.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All four checks must pass; cancelling the edit screen, or finishing it without the flag,
        // leaves the current table as it is.
        if (requestCode == 1
                && resultCode == RESULT_OK
                && data != null
                && data.getBooleanExtra("Util.Refresh", false)) {
            loadEngagement();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_engagement);
        // Binding and injection come first because the lines below use the bound views and the
        // injected helpers.
        ButterKnife.bind(this);
        getComponent().inject(this);
        patientId = getIntent().getIntExtra(EXTRA_PATIENT_ID, -1);
        matomoHelper.trackEngagementViewed(patientId);
        loadEngagement();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a pending load or retry from touching views after the activity is
        // destroyed.
        if (engagementDisposable != null) engagementDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showEngagementConfig(EngagementConfig config) {
        // Old rows are removed first, so a reload replaces the table instead of appending to it.
        table.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getLayoutInflater();

        View ivrActiveRow = createInfoRow(inflater, "IVR Active", config.isIvrActive() ? "Active" : "Inactive");

        table.addView(ivrActiveRow);
        // Language and time rows appear only for an active IVR; the language goes through
        // LanguageHelper for display, while the time of day is shown as stored, such as MORNING.
        if (config.isIvrActive()) {
            View ivrLanguageRow = createInfoRow(inflater, "Language", LanguageHelper.getLanguageDisplayName(config.getIvrLanguage()));
            View ivrTimeRow = createInfoRow(inflater, "Time of Day", config.getIvrTimeOfDay());
            table.addView(ivrLanguageRow);
            table.addView(ivrTimeRow);
        }
    }

    private View createInfoRow(LayoutInflater inflater, String heading, String value) {
        // Inflated with no parent; the caller adds the row to the table.
        View view = inflater.inflate(R.layout.table_row_basic_info, null);
        TextView key = view.findViewById(R.id.textKey);
        key.setText(heading);
        TextView valueView = view.findViewById(R.id.textValue);
        valueView.setText(value);
        return view;
    }

    /**
     * Loading hides the content and the edit button and shows only the progress bar, and false
     * does the reverse.
     */
    private void showLoading(boolean loading) {
        fabEditEngagement.setVisibility(loading ? View.GONE : View.VISIBLE);
        viewInfoContent.setVisibility(loading ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
