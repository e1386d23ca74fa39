/*
 * Shows one test result passed in through the launching Intent, and lets users who are not
 * view-only edit or delete it. onCreate binds views, injects dependencies and unwraps the result,
 * then shows it in a TestDetailsFragment and records a view event. Delete asks for confirmation,
 * shows a progress dialog and calls DataManager.deleteTestResult. On success the activity finishes
 * with RESULT_OK and a refresh flag. Edit opens AddTestActivity with request code 0. An edited
 * result that comes back replaces testResult, redraws the fragment and sets the same refresh
 * result.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.DeleteTestResultResponse;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Util;
import org.parceler.Parcels;

public class ViewTestResultActivity extends BaseActivity {

  /**
   * The extra keys are private, so createIntent is the way to build an Intent this activity can
   * read.
   */
  private static final String EXTRA_PATIENT_ID = "ViewTestResultActivity.EXTRA_PATIENT_ID";
  private static final String EXTRA_TEST_RESULT = "ViewTestResultActivity.EXTRA_TEST_RESULT";

  @Inject
  DataManager dataManager;

  @Inject
  UserManager userManager;

  @Inject
  MatomoHelper matomoHelper;

  @BindView(R.id.snack_bar_frame)
  View snackBarFrame;

  @BindView(R.id.fab_edit_test)
  FloatingActionButton fabEditTest;

  /**
   * Holds -1 when the launching Intent has no patient id.
   */
  private int patientId;

  private AddEditTestResult testResult;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_view_test);
    ButterKnife.bind(this);
    // Injection must come before updateEditVisibility and the tracking call below, because both
    // use injected fields.
    getComponent().inject(this);

    Intent myIntent = getIntent();

    patientId = myIntent.getIntExtra(EXTRA_PATIENT_ID, -1);

    testResult = (AddEditTestResult) Parcels.unwrap(myIntent.getParcelableExtra(EXTRA_TEST_RESULT));

    // Without a result there is nothing to show, so the activity closes at once.
    if (testResult == null) {
      finish();
      return;
    }

    updateEditVisibility();
    showTestDetails();

    matomoHelper.trackViewTest(testResult.getPatientId(), testResult.getId());
  }

  private void updateEditVisibility() {
    // View-only users get no edit button, and onCreateOptionsMenu leaves out the delete menu for
    // them in the same way.
    if (userManager.getUser().isViewOnly())
      fabEditTest.setVisibility(View.GONE);
    else
      fabEditTest.setVisibility(View.VISIBLE);
  }

  /**
   * The result is wrapped with Parceler so it can travel as a Parcelable extra, and onCreate
   * unwraps it under the same key.
   */
  public static Intent createIntent(Context context, int patientId, AddEditTestResult testResult) {
    Intent intent = new Intent(context, ViewTestResultActivity.class);
    intent.putExtra(EXTRA_PATIENT_ID, patientId);
    intent.putExtra(EXTRA_TEST_RESULT, Parcels.wrap(testResult));
    return intent;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (!userManager.getUser().isViewOnly()) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.test_result_actions, menu);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_delete:
        showDeleteConfirmation();
        return true;
      // The toolbar's up arrow acts as back.
      case android.R.id.home:
        super.onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void showDeleteConfirmation() {
    // A result whose id is zero or below is never deleted, so no dialog opens for it.
    if (testResult == null || testResult.getId() <= 0)
      return;
    new MaterialDialog.Builder(this)
        .title("Are you sure?")
        .titleColor(Color.RED)
        .content("The test result will be deleted permanently. You cannot undo this operation later on!")
        .positiveText("Delete")
        .onPositive(this::onDeleteConfirmed)
        .negativeText("Cancel")
        .onNegative(ViewTestResultActivity::onDeleteCancelled)
        .show();
  }

  /**
   * Closes the confirmation dialog before deleteTestResult opens the progress dialog.
   */
  private void onDeleteConfirmed(MaterialDialog dialog, DialogAction which) {
    dialog.dismiss();
    deleteTestResult();
  }

  private static void onDeleteCancelled(MaterialDialog dialog, DialogAction which) {
    dialog.dismiss();
  }

  /**
   * Runs on the success path of the delete request. A response with isSuccess false keeps the
   * activity open and shows a snackbar.
   */
  private void onDeleteSuccess(MaterialDialog dialog, DeleteTestResultResponse deleteTestResultResponse) throws Throwable {
    dialog.dismiss();
    if (deleteTestResultResponse.isSuccess()) {
      new EWToast(this).showMessage("Test Result Deleted Successfully", Toast.LENGTH_LONG);
      Intent result = new Intent();
      // The calling screen receives RESULT_OK with Util.Refresh set to true, which signals that
      // its data changed.
      result.putExtra("Util.Refresh", true);
      setResult(Activity.RESULT_OK, result);
      matomoHelper.trackDeleteTestResult(testResult.getPatientId(), testResult.getId());
      finish();
    } else {
      Util.makeWhiteTextSnackbar(snackBarFrame, "Something went Wrong!", Snackbar.LENGTH_LONG).show();
    }
  }

  /**
   * Reports the error, closes the progress dialog and keeps the user on this screen.
   */
  private void onDeleteError(MaterialDialog dialog, Throwable e) throws Throwable {
    Util.reportError(e);
    dialog.dismiss();
    Util.makeWhiteTextSnackbar(snackBarFrame, "Something went Wrong!", Snackbar.LENGTH_LONG).show();
  }

  private void deleteTestResult() {
    // Shows an endless progress dialog that an outside touch cannot close. Only onDeleteSuccess or
    // onDeleteError dismisses it.
    MaterialDialog dialog = new MaterialDialog.Builder(this)
        .title("Please wait...")
        .content("Deleting Test Result")
        .progress(true, 0)
        .canceledOnTouchOutside(false)
        .show();

    // The subscription is stored in the disposable field inherited from BaseActivity.
    disposable = dataManager.deleteTestResult(testResult.getId())
        .subscribe(res -> onDeleteSuccess(dialog, res),
            e -> onDeleteError(dialog, e));
  }

  private void showTestDetails() {
    FragmentManager fragmentManager = getSupportFragmentManager();

    TestDetailsFragment fragment = TestDetailsFragment.newInstance(patientId, testResult);
    // replace keeps one details fragment in the container, so showTestDetails can run again after
    // an edit.
    fragment.setRetainInstance(true);
    fragmentManager.beginTransaction()
        .replace(R.id.container_test_details, fragment)
        .commit();
  }

  @OnClick(R.id.fab_edit_test)
  void editTestResult() {
    if(testResult == null || testResult.getId() <= 0)
      return;

    // Request code 0 is the one that onActivityResult checks.
    Intent intent = AddTestActivity.createEditIntent(this, testResult);
    startActivityForResult(intent, 0);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (requestCode == 0 && resultCode == RESULT_OK && intent != null) {
      // AddTestActivity returns the edited result under this key. If it is absent, the screen
      // stays unchanged.
      AddEditTestResult testResult = (AddEditTestResult) Parcels.unwrap(intent.getParcelableExtra("AddTestActivity.EXTRA_TEST"));
      if (testResult != null) {
        this.testResult = testResult;
        showTestDetails();
        // The refresh flag is passed on so the opening screen learns of the edit, even if the user
        // later leaves with back.
        Intent result = new Intent();
        result.putExtra("Util.Refresh", true);
        setResult(RESULT_OK, result);
      }
    }
  }
}
