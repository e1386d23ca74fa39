/*
 * Runs a multi-page wizard that creates a new test result for a patient or edits an existing one,
 * then sends it to the server. The test result object is built in onCreate from the launch intent
 * and shared with every page, and each page writes its inputs into it before the pager moves. The
 * pages are chosen from the test type, and the back and next buttons become page offsets that all
 * pass through showPage. Going past the last page sends the save request, and a successful reply
 * returns the saved result to the caller and closes the screen.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.AddTestResultResponse;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.ValidatorFragment;
import org.belneren.mobile99dots.ui.addpatient.DottedProgressBar;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Util;
import org.parceler.Parcels;

public class AddTestActivity extends BaseActivity
{
    private static final String LOG_TAG = "AddTestActivity";
    private static final String EXTRA_PATIENT_ID = "AddTestActivity.EXTRA_PATIENT_ID";
    private static final String EXTRA_EDIT_MODE = "AddTestActivity.EXTRA_EDIT_MODE";
    private static final String EXTRA_TEST_TYPE = "AddTestActivity.EXTRA_TEST_TYPE";
    /**
     * Public so the caller can read the saved test result from the intent this screen returns on
     * success.
     */
    public static final String EXTRA_TEST = "AddTestActivity.EXTRA_TEST";
    private static final String EXTRA_TEST_RESULT = "AddTestActivity.EXTRA_TEST_RESULT";

    @Inject
    UserManager userManager;

    @Inject
    DataManager dataManager;

    @Inject
    MatomoHelper matomoHelper;

    /**
     * Holds the subscription that enables or disables the next button for the visible page. It is
     * null until a page with an existing fragment has been shown.
     */
    @Nullable
    private Disposable validityDisposable;

    @BindView(R.id.frame_layout) CoordinatorLayout snackbarFrame;
    @BindView(R.id.progress_container) ProgressBar progressBar;

    @BindView(R.id.content) View content;
    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.back) Button backButton;
    @BindView(R.id.next) Button nextButton;
    @BindView(R.id.dotted_progress_bar) DottedProgressBar dottedProgressBar;

    /**
     * Page factories rather than pages, so the pager adapter can build each fragment when it first
     * needs it. The list order is the page order, and its size is the page count.
     */
    List<Callable<AbstractAddTestFragment>> fragments;
    private AddTestFragmentPagerAdapter pagerAdapter;

    private boolean editMode = false;
    /**
     * Shared with all pages. Each page writes its fields into this object, and saveTest sends the
     * same object.
     */
    private AddEditTestResult testResult;



    /**
     * Shows a progress dialog that a touch outside cannot dismiss, then sends either an edit or an
     * add request for testResult. Both the success and error handlers dismiss the dialog, so it
     * stays up until the request ends.
     */
    private void saveTest() {


        String progressText = editMode?
                getString(R.string._updating) : getResources().getString(R.string._adding);
        Log.d(LOG_TAG, progressText + " Patient...");
        MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .title(getString(R.string._please_wait) + "...")
                .content(progressText + " test...")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();

        Observable<AddTestResultResponse> saveRequest;
        if(editMode) {
            saveRequest = dataManager.editTestResult(testResult);
        } else {
            saveRequest = dataManager.addTestResult(testResult);

        }

        disposable = saveRequest.subscribe(response ->
                handleSaveResponse(progressDialog, response),
                error -> handleSaveError(progressDialog, error));
    }


    /**
     * Every test type starts with the same three pages and then gets one result page for its type.
     * A type that matches no case gets no result page, so the wizard has only three pages.
     * Switching on a String throws NullPointerException when the type is null, so the type must be
     * set first.
     */
    private void setupFragments() {


        fragments = new ArrayList<>();
        fragments.addAll(Arrays.asList(
                ChooseStageFragment::newInstance,
                AddSpecimenInfoFragment::newInstance,
                AddTestFacilityFragment::newInstance
        ));

        switch (testResult.getType()) {
            case "CBNAAT":
                fragments.add(AddCbnaatResultFragment::newInstance);
                break;
            case "F Line LPA":
                fragments.add(AddFLineLpaResultFragment::newInstance);
                break;
            case "S Line LPA":
                fragments.add(AddSLineLpaResultFragment::newInstance);
                break;
            case "Culture":
                fragments.add(AddCultureResultFragment::newInstance);
                break;
           case "DST":
                fragments.add(AddDstResultFragment::newInstance);
                break;
            case "Microscopy ZN and Fluorescent":
                fragments.add(AddMicroscopyResultFragment::newInstance);
                break;
            case "Chest X Ray":
                fragments.add(AddChestXrayResultFragment::newInstance);
                break;
            case "Other":
                fragments.add(AddOtherTestFragment::newInstance);
        }
    }



    /**
     * Launches add mode. A missing patient id is later read as 0.
     */
    public static Intent createAddIntent(Context context, int patientId, String testType) {

        Intent intent = new Intent(context, AddTestActivity.class);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        intent.putExtra(EXTRA_TEST_TYPE, testType);
        return intent;
    }

    /**
     * Launches edit mode. onCreate reads the type and ids from the wrapped result and ignores the
     * patient and type extras.
     */
    public static Intent createEditIntent(Context context, AddEditTestResult testResult) {
        Intent intent = new Intent(context, AddTestActivity.class);
        intent.putExtra(EXTRA_EDIT_MODE, true);
        intent.putExtra(EXTRA_TEST_RESULT, Parcels.wrap(testResult));
        return intent;
    }

    /**
     * Back emits -1 and next emits +1. The leading 0 makes navigateBy run once at once, which
     * shows the current page and links its validity check to the next button. Because onResume
     * calls this, each resume builds a new adapter and subscription and shows the current page
     * again.
     */
    private void bindNavigation() {

        pagerAdapter = new AddTestFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);

        RxView.clicks(backButton).map(__ -> -1)
                .mergeWith(RxView.clicks(nextButton).map(__ -> 1))
                .startWithItem(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::navigateBy, Util::reportError);
    }


    /**
     * On success, returns the server's copy of the test in EXTRA_TEST, records the add or edit
     * with the ids from the local testResult, and closes the screen. On failure, the server's
     * error message is shown and the wizard stays open so the user can try again.
     */
    private void handleSaveResponse(MaterialDialog progressDialog, AddTestResultResponse response)
            throws Throwable {

        Log.d(LOG_TAG, "success = " + response.isSuccess());

        progressDialog.dismiss();

        if(response.isSuccess()) {

            Intent intent = new Intent();
            intent.putExtra(EXTRA_TEST, Parcels.wrap(response.getTestResult()));
            setResult(RESULT_OK, intent);

            new EWToast(this).showMessage((editMode?
                        getResources().getString(R.string._updated) :
                        getResources().getString(R.string._added)) + " "
                                + getResources().getString(R.string._successfully) + "!",
                    Toast.LENGTH_LONG);

            if (editMode) {

                matomoHelper.trackEditTestResult(testResult.getPatientId(), testResult.getId());

            } else {

                matomoHelper.trackAddTestResult(testResult.getPatientId());
            }

            finish();
        } else {

            Util.makeWhiteTextSnackbar(snackbarFrame, response.getErrorMessage(), 0).show();
        }
    }

    /**
     * For transport or processing errors, where no server reply arrived: reports the error,
     * dismisses the dialog and shows a generic message.
     */
    private void handleSaveError(MaterialDialog progressDialog, Throwable e) throws Throwable {

        Util.reportError(e);
        progressDialog.dismiss();
        Util.makeWhiteTextSnackbar(snackbarFrame,
                getString(R.string.something_went_wrong), 0).show();

    }

    /**
     * Calls the superclass handler directly, because this class's onBackPressed would move back a
     * page or show the discard dialog again instead of closing.
     */
    private void finishOnBack() {

        super.onBackPressed();
    }

    private void finishOnHome() {

        super.onBackPressed();
    }


    /**
     * With 4 pages, position 3 is the last, so next reads "Add" or "Update". Positions 0 to 2 read
     * "Next", and back is hidden only at 0.
     */
    private void updateButtons(int position) {

        backButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);


        String finishText = editMode? getResources().getString(R.string._update) : getResources().getString(R.string._add);

        nextButton.setText(position == pagerAdapter.getCount() - 1 ?
                finishText : getString(R.string.view_pager_next));
    }

    /**
     * Runs for every navigation step, including the initial 0 offset.
     */
    private void showPage(int position) {

        hideKeyboard();

        // Saves the page being left before the pager moves, so its input is in testResult when a
        // later page or saveTest reads it. A page that is not yet created or attached is skipped.
        AbstractAddTestFragment currentFrag = pagerAdapter.getCachedFragment(pager.getCurrentItem());
        if(currentFrag != null && currentFrag.isAdded()) {
            currentFrag.saveTestData(testResult);
        }

        // Limits the target to the range 0 to fragments.size(). The value fragments.size() is one
        // past the last page and means "submit".
        position = Math.max(0, Math.min(fragments.size(), position));

        // Moving past the last page submits the test and stays on the last page
        if(position == fragments.size()) {
            // For example, with 4 pages, next on page 3 asks for 4. That sends the save and the
            // wizard shows page 3 again.
            saveTest();
            position--;
        }
        dottedProgressBar.selectDot(position, true);

        if (validityDisposable != null) {
            // Drops the old page's validity stream so it can no longer toggle the next button once
            // another page is shown.
            validityDisposable.dispose();
        }

        pager.setCurrentItem(position);

        updateButtons(position);


        // The fragment may not be cached yet. In that case the next button keeps whatever enabled
        // state it had before.
        ValidatorFragment frag = pagerAdapter.getCachedFragment(position);

        if(frag != null) {

            Log.d(AddTestActivity.class.getSimpleName(), "getting valid observable");
            validityDisposable = frag.validObservable().subscribe(nextButton::setEnabled, Util::reportError);
        }

    }

    private void updateTitle() {
        String add = editMode? getString(R.string.edit) : getString(R.string._add);
        setTitle(add + " " + testResult.getType());
    }


    public AddEditTestResult getTestResult() {
        return testResult;
    }

    /**
     * Moves by an offset from the current page: -1 for back, +1 for next, 0 to show the current
     * page again.
     */
    private void navigateBy(int delta) throws Throwable {

        showPage(pager.getCurrentItem() + delta);
    }

    @Override
    public void onBackPressed() {
        // The system back button moves one page back. Only on the first page does it offer to
        // discard the test.
        if(pager.getCurrentItem() > 0) {
            showPage(pager.getCurrentItem() - 1);
        } else {
            showDiscardDialog(this::finishOnBack);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_test);

        // Injection runs before view binding and before any use of dataManager or matomoHelper.
        getComponent().inject(this);
        ButterKnife.bind(this);

        editMode = getIntent().getBooleanExtra(EXTRA_EDIT_MODE, false);

        if(editMode) {
            // In edit mode the result arrives wrapped with Parceler. If it cannot be unwrapped,
            // the screen closes and returns before setupFragments, which would otherwise
            // dereference a null testResult.
            testResult = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_TEST_RESULT));
            if(testResult == null) {
                new EWToast(this).showMessage("Sorry, something went wrong.", Toast.LENGTH_SHORT);
                finish();
                return;
            }
        } else {
            String testType = getIntent().getStringExtra(EXTRA_TEST_TYPE);
            int patientId = getIntent().getIntExtra(EXTRA_PATIENT_ID, 0);
            testResult = new AddEditTestResult();
            testResult.setPatientId(patientId);
            testResult.setType(testType);
        }

        setupFragments();

        // One dot per page. The count is fixed here, so it matches the page list built just above.
        dottedProgressBar.setDotCount(fragments.size());
        dottedProgressBar.selectDot(0, false);

        updateTitle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Toolbar home is confirmed through the same discard dialog as back on the first page.
            showDiscardDialog(this::finishOnHome);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {

        super.onResume();

        bindNavigation();
    }


}
