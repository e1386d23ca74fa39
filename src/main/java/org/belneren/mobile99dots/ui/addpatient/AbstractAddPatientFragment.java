package org.belneren.mobile99dots.ui.addpatient;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.belneren.mobile99dots.models.AddEditPatientInput;
import org.belneren.mobile99dots.models.custom.PartDetail;
import org.belneren.mobile99dots.ui.ValidatorFragment;
import org.belneren.mobile99dots.utils.Util;

/**
 * <p>Classes which use this class as base <b>must</b> be attached to an
 * {@link AbstractAddPatientActivity}.</p>
 */

public abstract class AbstractAddPatientFragment extends ValidatorFragment {

    protected PartDetail partDetail;
    protected HashMap<String, String> details = new HashMap<>();

    /**
     * Set in onAttach; the methods that use it require the fragment to be attached.
     */
    private AbstractAddPatientActivity activity;

    // region life cycle
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching to any other activity throws at once, because the lifecycle hooks and
        // isActivityUpdating read this activity.
        if (context instanceof AbstractAddPatientActivity) {
            activity = (AbstractAddPatientActivity) context;
        } else {
            throw new IllegalStateException(getClass().getSimpleName() + " must be attached to AddPatientActivity.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every step works on the same AddEditPatientInput object held by the activity.
        saveInput(activity.getPatientInput());
    }

    @Override
    public void onPause() {
        super.onPause();

        populateFields(activity.getPatientInput());
    }

    /**
     * Scrolls the {@link ScrollView} to a view once it gains focus or is clicked.
     * <p>For a {@link TextInputEditText}, its layout two levels up is scrolled to.</p>
     * @param scrollView
     * @param views
     * @see #scrollTo(ScrollView, View)
     */
    protected void scrollOnFocus(ScrollView scrollView, View... views) {
        for (View view : views) {
            // For a TextInputEditText the grandparent layout is scrolled to, so its hint and error
            // stay in view. The view must then have two ancestors.
            View parentInputLayout = view instanceof TextInputEditText
                    ? (View) view.getParent().getParent()
                    : view;

            // Losing focus (false) is filtered out, and clicks count as true. focusChanges also
            // emits on subscribe, so a field that is already focused scrolls at setup. The scroll
            // waits 100 ms after the event.
            RxView.focusChanges(view)
                .mergeWith(
                    RxView
                        .clicks(view)
                        .map(__ -> true)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .filter(showInputMethod -> showInputMethod)
                .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                    showKeyboard -> scrollTo(scrollView, parentInputLayout)
                );
        }
    }
    // endregion

    /**
     * @param input the patient input held by the activity
     */
    protected abstract void saveInput(AddEditPatientInput input);

    /**
     * @param input the patient input held by the activity
     */
    public abstract void populateFields(AddEditPatientInput input);

    /**
     * Scroll to the view
     * @param scrollView
     * @param targetView
     */
    private void scrollTo(ScrollView scrollView, View targetView) {
        // Only vertical scrolling; x stays 0.
        scrollView.smoothScrollTo(0, Util.getTopOffset(targetView, scrollView));
    }

    /**
     * Only valid while attached, since activity is set in onAttach.
     */
    protected boolean isActivityUpdating() {
        return activity.isUpdating();
    }
}
