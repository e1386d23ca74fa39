/*
 * Hosts a two-page medical-details form: a site/case/weight page followed by a comorbidity page,
 * each built on demand from fragmentFactories. Back and Next clicks become -1/+1 steps in one Rx
 * stream that feeds goToPage. goToPage saves the page being left, clamps the target index, moves
 * the pager, dot indicator and button labels together, and ties the Next button's enabled state to
 * the new page's validity stream. Stepping past the last page opens a work-in-progress dialog
 * whose OK finishes the activity. Backing out of the first page, or pressing Home, goes through
 * showDiscardDialog.
 */
package org.belneren.mobile99dots.ui.medicaldetails;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.MedicalDetails;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.ValidatorFragment;
import org.belneren.mobile99dots.ui.addpatient.DottedProgressBar;
import org.belneren.mobile99dots.utils.Util;

public class AddMedicalDetailsActivity extends BaseActivity {

    @BindView(R.id.snackbarFrame)
    CoordinatorLayout snackbarFrame;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.content)
    View content;

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.backButton)
    Button backButton;

    @BindView(R.id.nextButton)
    Button nextButton;

    @BindView(R.id.dottedProgressBar)
    DottedProgressBar dottedProgressBar;

    private AddMedicalDetailsPagerAdapter pagerAdapter;

    private Disposable validDisposable;
    private MedicalDetails medicalDetails;
    private boolean editMode = false;

    /**
     * List order fixes page order. Its size sets the dot count, the pager's page count and the
     * upper bound of the clamp in goToPage.
     */
    List<Callable<AbstractAddMedicalDetailsFragment>> fragmentFactories = Arrays.asList(
            AddMedicalDetailsActivity::createSiteCaseWeightFragment,
            AddMedicalDetailsActivity::createComorbidityFragment
    );

    @Override
    protected void onResume() {
        super.onResume();
    }

    public MedicalDetails getMedicalDetails() {
        return medicalDetails;
    }

    /**
     * Maps a Back click to a step of -1. The Unit payload carries nothing.
     */
    private static Integer backDelta(Unit unit) throws Throwable {
        return -1;
    }

    private static Integer nextDelta(Unit unit) throws Throwable {
        return 1;
    }

    private static AbstractAddMedicalDetailsFragment createSiteCaseWeightFragment()
            throws Exception {
        return AddSiteCaseWeightFragment.newInstance();
    }

    private static AbstractAddMedicalDetailsFragment createComorbidityFragment()
            throws Exception {
        return AddComorbidityDetailsFragment.newInstance();
    }

    private void initPager() {
        pagerAdapter = new AddMedicalDetailsPagerAdapter(getSupportFragmentManager(), fragmentFactories);
        pager.setAdapter(pagerAdapter);

        // Back and Next are merged so both go through the same save-and-clamp path in goToPage.
        // startWithItem(0) emits one zero step on subscription, so goToPage runs once at startup
        // for the current page to set the buttons and validity link before any click.
        RxView.clicks(backButton).map(AddMedicalDetailsActivity::backDelta)
                .mergeWith(RxView.clicks(nextButton).map(AddMedicalDetailsActivity::nextDelta))
                .startWithItem(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPageStepSelected, Util::reportError);
    }

    /**
     * Relative step from the pager's current page. Example: Next on page 0 gives 0 + 1 = 1, and
     * Back on page 0 gives -1, which goToPage clamps to 0.
     */
    private void onPageStepSelected(Integer delta) throws Throwable {
        goToPage(pager.getCurrentItem() + delta);
    }

    @Override
    public void onBackPressed() {
        // System Back steps one page back, like the Back button. Only on the first page does it
        // hand leaving over to the discard dialog.
        if (pager.getCurrentItem() > 0) {
            goToPage(pager.getCurrentItem() - 1);
        } else {
            showDiscardDialog(this::exitViaSuperBack);
        }
    }

    /**
     * Calls the superclass handler directly, so leaving does not re-enter the page logic in
     * onBackPressed above.
     */
    private void exitViaSuperBack() {
        super.onBackPressed();
    }

    private void exitFromHomeViaSuperBack() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medical_details);
        ButterKnife.bind(this);
        // One dot per factory, with dot 0 selected before the pager is set up.
        dottedProgressBar.setDotCount(fragmentFactories.size());
        dottedProgressBar.selectDot(0, false);
        initPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                showDiscardDialog(this::exitFromHomeViaSuperBack);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void onWipDialogDismissed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        finish();
    }

    private void updateNavigation(int newIndex) {
        // Back is hidden on the first page. On the last page Next shows the add label, or the
        // update label when editMode is true; otherwise it shows the next label. With 2 pages,
        // index 1 is the last page.
        backButton.setVisibility(newIndex == 0 ? View.GONE : View.VISIBLE);
        String addButtonText
                = getString(editMode ? R.string._update : R.string._add);
        nextButton.setText(newIndex == pagerAdapter.getCount() - 1
                ? addButtonText
                : getString(R.string.view_pager_next));
    }

    private void showWorkInProgress() {
        buildWorkInProgressDialog();
    }

    private void goToPage(int page) {
        hideKeyboard();
        AbstractAddMedicalDetailsFragment prev
                = pagerAdapter.getFragmentAt(pager.getCurrentItem());
        // The page being left saves into medicalDetails only if the adapter has recorded it and it
        // is showing. Pages not yet instantiated come back null and are skipped.
        if (prev != null && prev.isVisible()) {
            prev.saveDetails(medicalDetails);
        }

        // Clamps to 0..size, where one past the last page means finishing. With 2 pages, -1
        // becomes 0. A value of 2 stays 2, opens the work-in-progress dialog, then drops to 1 so
        // the pager stays on the last page.
        int newIndex = Math.max(0, Math.min(fragmentFactories.size(), page));
        if (newIndex == fragmentFactories.size()) {
            showWorkInProgress();
            newIndex--;
        }
        dottedProgressBar.selectDot(newIndex, true);

        // Drops the previous page's validity subscription so only the new page controls the Next
        // button.
        if (validDisposable != null) {
            validDisposable.dispose();
        }

        pager.setCurrentItem(newIndex);
        updateNavigation(newIndex);

        ValidatorFragment current
                = pagerAdapter.getFragmentAt(newIndex);
        // If the adapter has not yet recorded a fragment at newIndex, no subscription is made and
        // Next keeps its current enabled state.
        if (current != null) {
            validDisposable = current.validObservable()
                    .subscribe(nextButton::setEnabled, Util::reportError);
        }
    }

    /**
     * Its only button, OK, runs onWipDialogDismissed, which closes the dialog and finishes the
     * activity.
     */
    private void buildWorkInProgressDialog() {
        new MaterialDialog.Builder(this)
                .title("Work in Progress")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .content("This is just to give a flavour of what is coming up." +
                        " Medical Details wil not be saved as of now.")
                .positiveText("OK")
                .onPositive(this::onWipDialogDismissed)
                .show();
    }
}
