/*
 * Looks up a patient by the text typed into the search field. A button press shows a progress
 * dialog and asks dataManager to search by that id. A success opens the patient's details;
 * otherwise a not-found dialog appears. On an error, it reports the error and closes the progress
 * dialog.
 */
package org.belneren.mobile99dots.ui.search;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.SearchPatientResponse;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.details.PatientDetailsActivity;
import org.belneren.mobile99dots.utils.Util;

public class SearchCaseActivity extends BaseActivity {

  @Inject
  UserManager userManager;
  @Inject
  DataManager dataManager;

  @BindView(R.id.edit_text_search)
  EditText editTextSearch;

  /**
   * A new dialog is made for each search and dismissed in both the success and error callbacks.
   */
  MaterialDialog progressDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_case);
    getComponent().inject(this);
    ButterKnife.bind(this);

    setTitle(getResources().getString(R.string._search) + " " + getString(R.string._patient));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.btn_search)
  void searchPatient() {
    // Only a fully empty field is ignored; whitespace-only text is still sent.
    if (editTextSearch.getText().length() == 0) {
      return;
    }
    progressDialog = new MaterialDialog.Builder(this)
        .title(getString(R.string._please_wait))
        .content(getString(R.string._searching) + "...")
        .progress(true, 0)
        .canceledOnTouchOutside(false)
        .show();

    // The subscription is kept in the disposable field inherited from BaseActivity.
    disposable = dataManager.searchPatientById(editTextSearch.getText().toString())
        .subscribe(response -> SearchCaseActivity.this.onSearchResponse(response),
            e -> SearchCaseActivity.this.onSearchError(e));
  }

  /**
   * The progress dialog is closed first, whatever the outcome.
   */
  private void onSearchResponse(SearchPatientResponse response) throws Throwable {
    progressDialog.dismiss();
    // A successful response carries the patient id used to open PatientDetailsActivity.
    if (response.isSuccess()) {
      startActivity(PatientDetailsActivity.createIntent(this, response.getPatientId()));
    } else {
      new MaterialDialog.Builder(this)
          .title(getString(R.string.activity_search_case_not_found_title))
          .content(getString(R.string.activity_search_case_not_found_message))
          .positiveText(R.string._OK)
          .onPositive((dialog, which) -> SearchCaseActivity.dismissDialog(dialog, which)).show();
    }
  }

  /**
   * The error is reported before the dialog is closed, and the user sees no message.
   */
  private void onSearchError(Throwable e) throws Throwable {
    Util.reportError(e);
    progressDialog.dismiss();
  }

  private static void dismissDialog(MaterialDialog dialog, DialogAction which) {
    dialog.dismiss();
  }
}
