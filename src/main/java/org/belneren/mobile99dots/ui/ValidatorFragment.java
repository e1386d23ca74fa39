package org.belneren.mobile99dots.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxAdapterView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.DeploymentCode;
import org.belneren.mobile99dots.utils.Util;

/**
 * Validates the fields returned by {@link #getTextViews()} and {@link #getSpinners()}
 * and shows or clears their errors.
 * <p>Subclasses can override {@link #setupRules()} to add {@link QuickRule}s.
 * Observers can subscribe to {@link #validObservable()} to learn whether the form is valid.</p>
 */

public abstract class ValidatorFragment extends BaseFragment implements Validator.ValidationListener, Validator.ViewValidatedAction {

    /**
     * Assigned by the injector from onCreate, so it is null until then; applyPhoneNumberRules
     * depends on it being set.
     */
    @Inject
    UserManager userManager;

    protected Validator validator;
    /**
     * A BehaviorSubject replays its latest value, so a late subscriber to validObservable still
     * learns the current validity.
     */
    protected BehaviorSubject<Boolean> validState = BehaviorSubject.create();

    private Disposable validationSubscription;

    /**
     * Seeds the validity so that a form with no fields reports valid to subscribers without any
     * validation running.
     */
    public ValidatorFragment() {
        // No TextView or Spinner? Always valid!
        setValid(getTextViews().length == 0 && getSpinners().length == 0);
    }

    // region life cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, because setupRules can reach userManager through
        // addPhoneNumberRules.
        getComponent().inject(this);
    }

    /**
     * Sub classes must call `super` to have this method
     * set up  the {@link #validator}
     *
     * @see #setupRules()
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // this fragment implements all interfaces from validator
        validator = new Validator(this);
        validator.setValidationListener(this);
        validator.setViewValidatedAction(this);

        // Runs after the validator exists, because overrides put their rules into it.
        setupRules();

        // Starting from empty means a fragment with no fields never emits a trigger, and its
        // validity stays as the constructor set it.
        Observable<View> validationTriggers = Observable.empty();

        for (TextView textView : getTextViews()) {
            validationTriggers = validationTriggers.mergeWith(
                    textChanges(textView)
            );
        }

        for (Spinner spinner : getSpinners()) {
            validationTriggers = validationTriggers.mergeWith(
                    spinnerChanges(spinner)
            );
        }

        // This debounce comes on top of the 200 ms per-field debounce in textChanges, so typing is
        // validated at least about 400 ms after the last keystroke. Debounce emits on RxJava's
        // computation scheduler, so results are moved back to the main thread before views are
        // touched.
        validationSubscription = validationTriggers
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::validateTill, Util::reportError);

        // Runs last, so subclasses can rely on the validator and its rules being in place.
        onFieldsReady();
    }

    /**
     * Called at the end of {@link #onViewCreated(View, Bundle)}, once the validation triggers are set up.
     */
    protected void onFieldsReady() {}

    @Override
    public void onDestroyView() {
        if (validationSubscription != null) {
            validationSubscription.dispose();
            validationSubscription = null;
        }
        super.onDestroyView();
    }
    // endregion

    // region validator.ViewValidatedAction

    /**
     * Gets executed when the view passed all validation checks.
     *
     * @param view
     */
    @Override
    public void onAllRulesPassed(View view) {
        clearError(view);
    }
    // endregion

    // region validator.ValidationListener

    /**
     * Validation was successful.
     * If other task should be executed once validation was successful, override this method.
     */
    @Override
    public void onValidationSucceeded() {
        setValid(true);
    }

    /**
     * Validation failed for some field: marks the form invalid and shows the error on each failed view.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        setValid(false);

        // Each error is shown on its own view. Views that passed are cleared separately through
        // onAllRulesPassed.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());

            showError(view, message);
        }
    }
    // endregion

    /**
     * Override this method to add all the {@link QuickRule}(s) required into {@link #validator}.
     * <p>Or you can use {@link #addPhoneNumberRules(EditText...)}</p>
     */
    protected void setupRules() {}

    // region validator.helpers

    /**
     * Make it easy to put the same List of rules on all Phone number {@link EditText}s.
     *
     * @param views
     */
    protected void addPhoneNumberRules(EditText... views) {
        // Every view passed here gets the same deployment rules.
        Stream.of(views).forEach(this::applyPhoneNumberRules);
    }

    /**
     * Puts the phone number rules of the user's deployment on a single {@link EditText}.
     *
     * @param view
     */
    private void applyPhoneNumberRules(EditText view) {
        // The rules depend on the logged-in user's deployment code, so a user must be available
        // when rules are set up.
        for (QuickRule<EditText> rule : DeploymentCode
                .getPhoneNumberRegexRules(userManager.getUser().getDeploymentConfig().getDeploymentCode())) {
            validator.put(view, rule);
        }
    }

    /**
     * Trigger the specified view to perform data validation
     */
    protected void validateTill(View view) {
        Log.d("ValidatorFragment", getClass().getCanonicalName() + " validating...");
        // Only the views up to and including this one are checked, so fields further down the form
        // do not show errors yet.
        this.validator.validateTill(view);
    }

    /**
     * Shows error on the form (i.e. widget is highligted)
     *
     * @param view
     * @param message
     */
    protected void showError(View view, String message) {
        // A TextInputEditText sits two levels below its TextInputLayout. The view must have a
        // parent and a grandparent, or this throws. An error on the layout takes priority over the
        // widget's own error.
        ViewParent parent = view.getParent().getParent();

        if (parent instanceof TextInputLayout) {
            TextInputLayout textInputLayout = (TextInputLayout) parent;
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(message);
        } else if (view instanceof EditText) {
            ((EditText) view).setError(message);
        } else if (view instanceof MaterialSpinner) {
            ((MaterialSpinner) view).setError(message);
        }
    }

    /**
     * Remove concerns about how to clear errors on a {@link View}/{@link ViewParent}
     * @param view
     */
    protected void clearError(View view) {
        // A null view is ignored here, while showError has no such check.
        if (view == null) {
            return;
        }

        ViewParent parent = view.getParent().getParent();

        if (parent instanceof TextInputLayout) {
            TextInputLayout textInputLayout = (TextInputLayout) parent;
            // Disabling the error also removes the space the layout reserved for the error text.
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        } else if (view instanceof EditText) {
            ((EditText) view).setError(null);
        } else if (view instanceof MaterialSpinner) {
            ((MaterialSpinner) view).setError(null);
        }
    }

    /**
     * Clears all errors on {@link #getTextViews()} and {@link #getSpinners()}.
     */
    protected void clearAllErrors() {
        for (TextView textView : getTextViews()) {
            clearError(textView);
        }

        for (Spinner spinner : getSpinners()) {
            clearError(spinner);
        }
    }

    /**
     * Sets the widget to Visible/Gone etc.
     * <p>If the widget sits in a {@link TextInputLayout}, the
     * layout's visibility is set instead.</p>
     *
     * @param widget
     * @param visibility
     */
    protected void setViewVisibility(View widget, int visibility) {
        // Hiding the TextInputLayout also hides its hint and error, not just the text field.
        ViewParent parent = widget.getParent().getParent();

        if (parent instanceof TextInputLayout) {
            ((TextInputLayout) parent).setVisibility(visibility);
        } else {
            widget.setVisibility(visibility);
        }
    }

    /**
     * Sets form validity
     */
    protected final void setValid(boolean valid) {
        // Every validation run emits, even when the value has not changed, so subscribers can see
        // repeated values.
        this.validState.onNext(valid);
    }

    public Observable<Boolean> validObservable() {
        return validState;
    }
    // endregion

    // region RxJava stream creators

    /**
     * Map the {@link TextView} to an interface to sanitize further methods
     * @return
     */
    protected Observable<View> textChanges(TextView textView) {
        // Each event is mapped to the TextView itself, so the merged stream tells validateTill
        // which field changed.
        return RxTextView.afterTextChangeEvents(textView)
                .skip(1) // first value is emitted on hook up only
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(event -> {
                    return (View) textView;
                });
    }

    /**
     * A spinner is also validated when it loses focus. focusChanges emits the current focus on
     * subscribe, which skip(1) drops, and the filter keeps only the loss of focus.
     */
    protected Observable<View> spinnerChanges(Spinner spinner) {
        return RxAdapterView
                .itemSelections(spinner)
                .skip(2)
                .map(value -> {
                    return (View) spinner;
                })
                .mergeWith(
                        RxView.focusChanges(spinner)
                                .skip(1)
                                .filter(value -> !value)
                                .map(value -> spinner)
                );
    }

    /**
     * Subclasses override this method to return the text fields that should be validated.
     *
     * @return all the {@link TextView}s which should be validated
     */
    protected TextView[] getTextViews() {
        // The empty default makes the constructor mark the form valid.
        return new TextView[0]; // set this in the subclass...
    }

    /**
     * Subclasses override this method to return the spinners that should be validated.
     *
     * @return all the {@link Spinner}s which should be validated
     */
    protected Spinner[] getSpinners() {
        return new Spinner[0]; // set this in the subclass...
    }

    // endregion
}
