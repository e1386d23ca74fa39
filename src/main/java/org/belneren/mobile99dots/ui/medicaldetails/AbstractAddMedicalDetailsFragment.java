/*
 * Base for the pages that edit one MedicalDetails object owned by the host
 * AddMedicalDetailsActivity. Each page fills its views from that object in onResume and writes
 * them back in onPause, so values carry across as the user moves between pages. It also provides a
 * helper that scrolls a ScrollView to a field when the field gains focus or is clicked.
 */
package org.belneren.mobile99dots.ui.medicaldetails;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.belneren.mobile99dots.models.MedicalDetails;
import org.belneren.mobile99dots.ui.ValidatorFragment;
import org.belneren.mobile99dots.utils.Util;

/**
 * Base class for all medical details fragment
 */
public abstract class AbstractAddMedicalDetailsFragment extends ValidatorFragment {

  /**
   * Set in onAttach; onPause and onResume read the details through it, so the fragment must be
   * attached to that activity first.
   */
  private AddMedicalDetailsActivity activity;

  protected abstract void populateFields(MedicalDetails medicalDetails);

  public abstract void saveDetails(MedicalDetails medicalDetails);

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Any other host is rejected at attach time, rather than failing later when the details are
    // read.
    if (context instanceof AddMedicalDetailsActivity) {
      activity = (AddMedicalDetailsActivity) context;
    } else {
      throw new IllegalStateException(
          this.getClass().getSimpleName() + " must be attached to addMedicalDetailsActivity.");
    }
  }

  protected void setupScrollOnFocus(ScrollView scrollView, View... viewsToSetup) {
    for (View v : viewsToSetup) {
      // a text input is scrolled to by its enclosing layout
      final View viewToScroll = (v instanceof TextInputEditText) ? (View) v.getParent().getParent() : v;

      // Focus gains and clicks both trigger the scroll, while focus losses are filtered out. The
      // scroll runs 100 ms after each trigger on the main thread, using the offset of viewToScroll
      // inside scrollView.
      RxView.focusChanges(v)
                .mergeWith(RxView.clicks(v).map(e -> true))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(hasFocus -> hasFocus)
                .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(hasFocus -> {
                  scrollView.smoothScrollTo(0, Util.getTopOffset(viewToScroll,scrollView));
                });
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Saving on every pause keeps the activity's copy current before another page resumes and
    // reads it.
    MedicalDetails medicalDetails = activity.getMedicalDetails();
    saveDetails(medicalDetails);
  }

  @Override
  public void onResume() {
    super.onResume();
    MedicalDetails medicalDetails = activity.getMedicalDetails();
    populateFields(medicalDetails);
  }
}
