/*
 * Hosts the two-step wizard that adds a new prescription refill for a patient or edits an existing
 * one, then sends it to the server. The intent built by createAddIntent or createEditIntent sets
 * the mode, and onCreate builds or unwraps the AddEditRefill that every page shares through
 * getRefill. Back and next clicks become -1 and +1 steps applied by goToPage, which saves the
 * current page, clamps the target, submits when stepping past the last page and ties the next
 * button to the new page's validity. addRefill shows a blocking dialog while the request runs; the
 * handlers then finish with RESULT_OK or show a snackbar.
 */
package org.belneren.mobile99dots.ui.refills;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import kotlin.Unit;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditRefill;
import org.belneren.mobile99dots.models.AddRefillResponse;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.addpatient.DottedProgressBar;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Util;
import org.parceler.Parcels;

public class AddRefillActivity extends BaseActivity {

    /**
     * Intent extra keys: the edit key selects the mode, and the refill key carries the
     * Parceler-wrapped refill into this activity and back in the result of a successful edit.
     */
    private static final String EXTRA_EDIT_MODE = "AddRefillActivity.EXTRA_EDIT_MODE";
    private static final String EXTRA_PATIENT_ID = "AddRefillActivity.EXTRA_PATIENT_ID";
    private static final String EXTRA_REFILL = "AddRefillActivity.EXTRA_REFILL";

    private static final String TAG = "AddRefillActivity";

    @BindView(org.belneren.mobile99dots.R.id.snackbarFrame)
    CoordinatorLayout snackbarFrame;
    @BindView(org.belneren.mobile99dots.R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.content)
    View content;
    @BindView(org.belneren.mobile99dots.R.id.view_pager)
    ViewPager pager;
    @BindView(org.belneren.mobile99dots.R.id.back)
    Button backButton;
    @BindView(org.belneren.mobile99dots.R.id.next)
    Button nextButton;
    @BindView(org.belneren.mobile99dots.R.id.dotted_progress_bar)
    DottedProgressBar dottedProgressBar;

    @Inject
    UserManager userManager;
    @Inject
    DataManager dataManager;
    @Inject
    MatomoHelper matomoHelper;

    /**
     * Subscription to the shown page's validity; goToPage disposes it before linking the next
     * page, so only one page drives the next button.
     */
    private Disposable subscription;

    /**
     * Set once in onCreate from the intent; it picks between the edit and add API calls, labels
     * and tracking events.
     */
    private boolean editMode = false;

    // Fragment factories for configuring AddRefillPagerAdapter
    List<Callable<AbstractAddRefillFragment>> fragmentFactories = Arrays.asList(
            () -> createProductsFragment(),
            () -> createValidateFragment()
    );

    /**
     * Rebuilt on every resume by bindButtons.
     */
    private AddRefillPagerAdapter pagerAdapter;

    /**
     * The single refill shared by all pages: pages read it on resume and write it on pause or when
     * goToPage leaves them.
     */
    private AddEditRefill refill;

    /**
     * Only the patient id is sent; edit mode stays false, so onCreate builds a fresh refill for
     * that patient.
     */
    public static Intent createAddIntent(Context parent, int patientId) {
        Intent intent = new Intent(parent, AddRefillActivity.class);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        return intent;
    }

    public static Intent createEditIntent(Context parent, AddEditRefill refill) {
        Intent intent = new Intent(parent, AddRefillActivity.class);
        intent.putExtra(EXTRA_EDIT_MODE, true);
        intent.putExtra(EXTRA_REFILL, Parcels.wrap(refill));
        return intent;
    }

    public AddEditRefill getRefill() {
        return refill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_test);

        getComponent().inject(this);
        ButterKnife.bind(this);

        // Without the edit extra the activity runs in add mode; a patient id missing from the
        // intent defaults to 0.
        editMode = getIntent().getBooleanExtra(EXTRA_EDIT_MODE, false);
        if (editMode) {
            refill = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_REFILL));
            // A refill that fails to unwrap ends the activity with a generic error message.
            if (refill == null) {
                new EWToast(this).showMessage(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
                finish();
            }
        } else {
            int id = getIntent().getIntExtra(EXTRA_PATIENT_ID, 0);
            refill = new AddEditRefill();
            refill.setPatientId(id);
        }

        // One dot per factory, so the progress indicator matches the page count, with the first
        // dot selected.
        dottedProgressBar.setDotCount(fragmentFactories.size());
        dottedProgressBar.selectDot(0, false);

        updateTitle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow always goes through the discard dialog, even on later pages,
        // whereas the system back key steps back a page first.
        if (item.getItemId() == android.R.id.home) {
            showDiscardDialog(this::onHomeBackPressed);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // On a later page, back moves one page back, saving that page first through goToPage; only
        // on the first page does it offer to discard and leave.
        if (pager.getCurrentItem() > 0) {
            goToPage(pager.getCurrentItem() - 1);
        } else {
            showDiscardDialog(this::onBackPressedSuper);
        }
    }

    /**
     * These wrappers hand the default back behaviour to showDiscardDialog; a reference to
     * this::onBackPressed would instead re-enter the paging logic above.
     */
    private void onBackPressedSuper() {
        super.onBackPressed();
    }

    private void onHomeBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter and click streams are set up here rather than in onCreate, so they are
        // rebuilt each time the activity resumes.
        bindButtons();
    }

    private void addRefill() {
        String text = editMode ? getResources().getString(R.string._updating) : getResources().getString(R.string._adding);
        Log.d(TAG, text + " Patient...");

        // An indeterminate progress dialog that a touch outside cannot dismiss; both result
        // handlers dismiss it.
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(getString(R.string._please_wait) + "...")
                .content(text + " " + getString(R.string._prescriptions) + "...")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();
        // Edit mode sends the refill to editRefill and add mode to addRefill; both yield an
        // AddRefillResponse handled below.
        Observable<AddRefillResponse> observable = editMode ? dataManager.editRefill(refill) : dataManager.addRefill(refill);
        disposable = observable.subscribe(
                response -> handleAddResponse(materialDialog, response),
                throwable -> handleAddError(materialDialog, throwable)
        );
    }

    private void handleAddResponse(MaterialDialog materialDialog, AddRefillResponse response) throws Throwable {
        Log.d(TAG, "success = " + response.isSuccess());
        materialDialog.dismiss();
        // On success the result carries a refresh flag for the caller; a failed response keeps the
        // user on the page and shows the server's message.
        if (response.isSuccess()) {
            Intent intent = new Intent();
            intent.putExtra("Util.Refresh", true);
            String msg = editMode ? getString(R.string._updated) :
                    (getString(R.string._added) + " " +
                            getResources().getString(R.string._successfully) + "!");
            new EWToast(this).showMessage(msg, Toast.LENGTH_LONG);

            // In edit mode the caller gets back the refill returned by the server, not the local
            // copy.
            if (editMode) {
                intent.putExtra(EXTRA_REFILL, Parcels.wrap(response.getRefill()));
                matomoHelper.trackEditPrescription(refill.getPatientId(), refill.getId());
            } else {
                matomoHelper.trackAddPrescription(refill.getPatientId());
            }

            // The result has to be set before finish for the calling activity to receive it.
            setResult(RESULT_OK, intent);

            finish();
        } else {
            Util.makeWhiteTextSnackbar(snackbarFrame, response.getMessage(), 0).show();
        }
    }

    /**
     * Errors are reported and shown as a generic message while the wizard stays open, so pressing
     * next on the last page submits again.
     */
    private void handleAddError(MaterialDialog materialDialog, Throwable throwable) throws Throwable {
        Util.reportError(throwable);
        materialDialog.dismiss();
        Util.makeWhiteTextSnackbar(snackbarFrame, getString(R.string.something_went_wrong), 0).show();
    }


    private void updateButtons(int position) {
        // Back is hidden on the first page. Next shows the next label on every page but the last,
        // where it names the final action; with two pages, position 1 shows add or update.
        backButton.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
        String text = editMode ? getResources().getString(R.string._update) : getResources().getString(R.string._add);
        nextButton.setText(position != pagerAdapter.getCount() - 1 ? getString(R.string.view_pager_next) : text);
    }

    private void bindButtons() {
        pagerAdapter = new AddRefillPagerAdapter(getSupportFragmentManager(), fragmentFactories);
        pager.setAdapter(pagerAdapter);

        // Create observable for clicks. Back clicks are -1, and next clicks are +1.
        Observable<Integer> goToPageObservable = RxView.clicks(backButton)
                .map(AddRefillActivity::backOffset)
                .mergeWith(RxView.clicks(nextButton).map(AddRefillActivity::nextOffset))
                // Kick off with "current fragment" update.
                .startWithItem(0);

        // startWithItem(0) makes the first emission a zero step, so goToPage runs once at the
        // current page to set the dots, buttons and validity link before any click; steps are
        // handled on the main thread because goToPage touches views.
        goToPageObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::moveByStep, Util::reportError);

    }

    private static AbstractAddRefillFragment createValidateFragment() throws Exception {
        return ValidateRefillFragment.newInstance();
    }

    /**
     * Turns a relative step into an absolute page; next on the last page yields one past the end,
     * which goToPage treats as submit.
     */
    private void moveByStep(Integer step) throws Throwable {
        goToPage(pager.getCurrentItem() + step);
    }

    private static AbstractAddRefillFragment createProductsFragment() throws Exception {
        return AddProductsFragment.newInstance();
    }

    /**
     * Click events carry no data, so each is mapped to its fixed offset.
     */
    private static Integer backOffset(Unit _void) throws Throwable {
        return -1;
    }

    private static Integer nextOffset(Unit _void) throws Throwable {
        return 1;
    }

    private void goToPage(int page) {
        hideKeyboard();

        // Save from current page
        AbstractAddRefillFragment currentFragment = pagerAdapter.getFragmentAt(pager.getCurrentItem());
        // Only a visible fragment is saved, so a slot the adapter has not filled yet, or a page
        // whose view is not shown, does not overwrite the refill.
        if (currentFragment != null && currentFragment.isVisible()) {
            currentFragment.saveRefill(refill);
        }

        // Ensure page is within range
        page = Math.max(0, Math.min(fragmentFactories.size(), page));

        // Handle page beyond last one as the add/update event.
        if (page == fragmentFactories.size()) {
            // The page is clamped into 0..size, so size means one past the last page. With two
            // pages, next on page 1 asks for page 2, which submits the refill and falls back to
            // page 1, so the wizard stays where it is while the request runs.
            addRefill();
            page--;
        }
        dottedProgressBar.selectDot(page, true);

        // Disposing first stops the previous page's validity from driving the next button.
        if (subscription != null) {
            subscription.dispose();
        }
        pager.setCurrentItem(page);
        updateButtons(page);

        // Link subsequent page's validation to nextButton state.
        AbstractAddRefillFragment nextFragment = pagerAdapter.getFragmentAt(page);
        // If the target page has no instantiated fragment yet, the next button keeps its current
        // enabled state until a later goToPage links it.
        if (nextFragment != null) {
            Log.d(AddRefillActivity.class.getSimpleName(), "getting valid observable");
            subscription = nextFragment.validObservable().subscribe(
                    nextButton::setEnabled,
                    Util::reportError);
        }
    }

    private void updateTitle() {
        String title = (editMode ? getString(R.string.edit) : getString(R.string._add)) + " ";
        title += " ";
        title += getString(R.string._prescriptions);
        setTitle(title);
    }
}
