/*
 * Base class for test-result entry fragments hosted by AddTestActivity. On resume each fragment
 * fills its form from the host's shared test result. On pause it writes the form back, so that
 * shared object carries the data across pauses and between fragments. It also offers a helper that
 * scrolls a ScrollView to an input when the input gains focus or is clicked.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.ui.ValidatorFragment;
import org.belneren.mobile99dots.utils.Util;

public abstract class AbstractAddTestFragment extends ValidatorFragment {
  private AddTestActivity host;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fails fast on any other host, because onPause and onResume read the test result through
    // host.
    if (!(context instanceof AddTestActivity)) {
      throw new IllegalStateException(getClass().getSimpleName() + " must be attached to AddTestActivity.");
    }
    host = (AddTestActivity) context;
  }

  protected void scrollOnInteraction(final ScrollView scrollView, final View... inputs) {
    for (View input : inputs) {
      // For a TextInputEditText the scroll target is its grandparent view rather than the field
      // itself; any other view is its own target.
      final View child = input instanceof TextInputEditText ? (View) input.getParent().getParent() : input;
      // A focus gain or a click emits true, while a focus loss emits false and is dropped. The
      // scroll then runs 100 ms later, on the main thread.
      Observable.merge(
          RxView.focusChanges(input),
          RxView.clicks(input).map(v -> true)
      )
          .observeOn(AndroidSchedulers.mainThread())
          .filter(value -> value == true)
          .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
          .subscribe(value -> {
            scrollView.smoothScrollTo(0, Util.getTopOffset(child, scrollView));
          });
    }
  }

  protected abstract void loadTestData(AddEditTestResult result);

  public abstract void saveTestData(AddEditTestResult result);

  @Override
  public void onPause() {
    super.onPause();
    // Subclasses receive whatever the host returns. Both concrete fragments here return early when
    // they are given null.
    saveTestData(host.getTestResult());
  }

  @Override
  public void onResume() {
    super.onResume();
    loadTestData(host.getTestResult());
  }
}
