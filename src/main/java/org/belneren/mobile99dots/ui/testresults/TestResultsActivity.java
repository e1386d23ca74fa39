/*
 * Lists a patient's test results and is where adding or opening a result starts. onCreate reads
 * the patient id from the intent, builds a cached, retrying observable of the results and
 * subscribes to it; the emitted list creates the adapter and replaces the progress bar. The
 * floating button opens a single-choice dialog of test types, and the chosen type starts the add
 * screen with request code 0; the result it returns is put first in the list. Tapping a row starts
 * the view screen with request code 1, and a returned refresh flag rebuilds the observable and
 * reloads. Subscriptions are gathered in one container and disposed in onDestroy.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Util;
import org.parceler.Parcels;

public class TestResultsActivity extends BaseActivity implements TestResultsAdapter.ViewTestInterface {

    private static final String TAG = "TestResultsActivity";

    @BindView(R.id.recycler_view_tests)
    RecyclerView recyclerViewTests;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.fab_add_test)
    FloatingActionButton fabAddTest;

    @Inject
    UserManager userManager;

    @Inject
    DataManager dataManager;

    @Inject
    MatomoHelper matomoHelper;

    private TestResultsAdapter adapter;
    private int patientId;
    private Observable<List<AddEditTestResult>> testResultsObservable;
    private List<AddEditTestResult> testResults;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These strings are the same ones TestDetailsFragment switches on. The dialog lists them in
     * this order, and onTestTypeSelected uses the selected index to pick the string sent to the
     * add screen.
     */
    String[] testTypes = {"Microscopy ZN and Fluorescent", "CBNAAT", "Culture", "F Line LPA", "S Line LPA",
                            "DST", "Chest X Ray", "Other"};

    private void showTestTypeDialog() {
        // Nothing is pre-selected (-1), and autoDismiss(false) keeps the dialog open until one of
        // the callbacks calls dismiss. So pressing the positive button without a choice leaves the
        // dialog showing.
        new MaterialDialog.Builder(this).title("Select Test")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .items(testTypes).itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                return true;
            }
        }).positiveText("Add Test Result").onPositive((dialog, which) -> onTestTypeSelected(dialog, which))
                .negativeText("Cancel").onNegative((dialog, which) -> dismissDialog(dialog, which))
                .autoDismiss(false).show();
    }

    /**
     * retryWhen resubscribes each time the stream from showThrowableError emits for an error.
     * cache shares one request and replays its list to later subscribers. Because of that, a
     * reload has to build a new observable, as onActivityResult does for request code 1.
     */
    private Observable<List<AddEditTestResult>> createTestResultsObservable() {
        return dataManager.getTestResultsForPatient(patientId)
                .retryWhen(this::retryOnError)
                .cache();
    }

    /**
     * Users whose account is view-only get no add button.
     */
    private void updateFabVisibility() {
        if (userManager.getUser().isViewOnly()) {
            fabAddTest.setVisibility(View.GONE);
        } else {
            fabAddTest.setVisibility(View.VISIBLE);
        }
    }

    public static Intent createIntent(Context context, int patientId) {
        Intent intent = new Intent(context, TestResultsActivity.class);
        intent.putExtra("TestResultsActivity.PATIENT_ID", patientId);
        return intent;
    }

    private void onTestTypeSelected(MaterialDialog dialog, DialogAction which) {
        // With no item chosen, the dialog neither starts anything nor closes.
        if(dialog.getSelectedIndex() < 0) return;
        startActivityForResult(AddTestActivity.createAddIntent(this, patientId, testTypes[dialog.getSelectedIndex()]), 0);
        dialog.dismiss();
    }

    private static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    private ObservableSource retryOnError(Observable<Throwable> observable) throws Throwable {
        return observable.flatMap(this::showThrowableError);
    }

    private void onAddTestClicked(View view) {
        showTestTypeDialog();
    }

    /**
     * Keeps the emitted list, so results returned from the add screen can be inserted into it. A
     * new adapter with stable ids is created on every load, and the list then replaces the
     * progress bar.
     */
    private void onTestResultsLoaded(List<AddEditTestResult> testResults) throws Throwable {
        this.testResults = testResults;
        adapter = new TestResultsAdapter(this, testResults, this);
        adapter.setHasStableIds(true);
        recyclerViewTests.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTests.setAdapter(adapter);
        updateFabVisibility();
        showLoading(false);
    }

    private void loadTestResults() {
        showLoading(true);
        disposables.add(testResultsObservable.subscribe(this::onTestResultsLoaded, Util::reportError));
    }

    /**
     * Does nothing until the first load has created the adapter.
     */
    private void refreshAdapter(boolean refresh) {
        if (refresh && adapter != null) {
            adapter.refresh();
        }
    }

    private void showLoading(boolean show) {
        recyclerViewTests.setVisibility(show ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTestResultClicked(AddEditTestResult testResult) {
        Intent intent = ViewTestResultActivity.createIntent(this, patientId, testResult);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the add screen. Its new result goes to index 0 of the list from the
        // last load, so it shows first once the adapter refreshes.
        if (requestCode == 0) {
            Log.d(TAG, " Result code:" + resultCode);
            if (resultCode == RESULT_OK && data != null) {
                AddEditTestResult addTestResult = Parcels.unwrap(data.getParcelableExtra("AddTestActivity.EXTRA_TEST"));
                if (addTestResult != null) {
                    testResults.add(0, addTestResult);
                    refreshAdapter(true);
                }
            }
        }
        // Request code 1 is the view screen. The result code is ignored, and only a true
        // "Util.Refresh" extra triggers a fresh request, using a new observable because the cached
        // one would replay old data.
        if (requestCode == 1) {
            if (data != null) {
                if (data.getBooleanExtra("Util.Refresh", false)) {
                    testResultsObservable = createTestResultsObservable();
                    loadTestResults();
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_results);
        ButterKnife.bind(this);
        getComponent().inject(this);
        // Without the extra, the patient id is -1.
        patientId = getIntent().getIntExtra("TestResultsActivity.PATIENT_ID", -1);
        if (testResultsObservable == null) {
            testResultsObservable = createTestResultsObservable();
        }
        loadTestResults();
        updateFabVisibility();
        fabAddTest.setOnClickListener(this::onAddTestClicked);
        matomoHelper.trackViewTestList(patientId);
    }

    @Override
    protected void onDestroy() {
        // Disposing here ends the subscriptions, so no load callback reaches views that are being
        // destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
