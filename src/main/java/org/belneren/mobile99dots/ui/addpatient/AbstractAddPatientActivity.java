/*
 * Hosts a multi-step add or edit patient form, where each step is an AbstractAddPatientFragment
 * kept in the fragments list. The backButton, nextButton and dottedProgressBar reflect the current
 * step, and pagerAdapter gives the page count. Every step shares the single patientInput object.
 * That object survives recreation by being wrapped with Parceler into the saved state bundle under
 * STATE_PATIENT_INPUT and unwrapped again on restore. Subclasses must set fragments and
 * pagerAdapter before updateProgress or updateButtons rely on them.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditPatientInput;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.parceler.Parcels;

/**
 * Class to handle Add Patient workflow.
 * <p>Each step of the process is managed within the {@link #fragments} list.</p>
 */
public abstract class AbstractAddPatientActivity extends BaseActivity {

    /**
     * Bundle key for the wrapped patientInput; saving and restoring must use this same key.
     */
    private static final String STATE_PATIENT_INPUT = "AbstractAddPatientActivity.STATE_PATIENT_INPUT";

    /**
     * Read by updateButtons to pick the last-page label, and exposed through isUpdating.
     */
    public boolean updating = false;

    public AddEditPatientInput patientInput;

    @BindView(R.id.snackbarFrame) public CoordinatorLayout snackbarFrame;
    @BindView(R.id.progressBar) public ProgressBar progressBar;
    @BindView(R.id.content) public View content;
    @BindView(R.id.pager) public ViewPager pager;
    @BindView(R.id.backButton) public Button backButton;
    @BindView(R.id.nextButton) public Button nextButton;
    @BindView(R.id.dottedProgressBar) public DottedProgressBar dottedProgressBar;

    @Inject public UserManager userManager;
    @Inject public DataManager dataManager;
    @Inject public MatomoHelper matomoHelper;

    // set this to point to the fragment list, it contains all the steps.
    public List<AbstractAddPatientFragment> fragments;

    public AddPatientFragmentPagerAdapter pagerAdapter;
    public Disposable disposable2;

    public void updateProgress() {
        // Resets the dots to one per step with the first one selected; does nothing while
        // fragments is still null.
        if (fragments != null) {
            this.dottedProgressBar.setDotCount(fragments.size());
            this.dottedProgressBar.selectDot(0, false);
        }
    }

    public AddEditPatientInput getPatientInput() {
        return patientInput;
    }

    public boolean isUpdating() {
        return updating;
    }

    /**
     * action is the current page index, and pagerAdapter must be set. For a 4-page adapter, 0
     * hides backButton and labels nextButton with the next text. 3 shows backButton and labels
     * nextButton with the update or add text, depending on updating.
     */
    public void updateButtons(int action) {
        backButton.setVisibility(action != 0 ? View.VISIBLE : View.GONE);

        String updateText = getString(updating ? R.string._update : R.string._add);

        nextButton.setText(
                action == pagerAdapter.getCount() - 1 ? updateText : getString(R.string.view_pager_next)
        );
    }

    // region edit lifecycle & injection
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button asks before leaving through the discard dialog, and returns true so the
        // item is consumed here.
        if (id == android.R.id.home) {
            showDiscardDialog(this::navigateBack);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        Parcelable parcelable = savedInstanceState.getParcelable(STATE_PATIENT_INPUT);

        // Without a saved value the current patientInput is kept.
        if(parcelable != null) {
            patientInput = Parcels.unwrap(parcelable);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(STATE_PATIENT_INPUT, Parcels.wrap(patientInput));
    }
    // endregion

    private void navigateBack() {
        // Calls BaseActivity's onBackPressed directly, so an onBackPressed override in a subclass
        // is not run again after the dialog.
        super.onBackPressed();
    }
}
