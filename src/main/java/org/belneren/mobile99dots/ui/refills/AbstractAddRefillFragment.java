/*
 * Base for the pages of the refill wizard: on attach it checks that the host is AddRefillActivity
 * and keeps a reference to it. Then on each resume it fills its views from the host's shared
 * AddEditRefill, and on each pause it writes them back, so every page reads and edits the same
 * object.
 */
package org.belneren.mobile99dots.ui.refills;

import android.content.Context;

import org.belneren.mobile99dots.models.AddEditRefill;
import org.belneren.mobile99dots.ui.ValidatorFragment;

/**
 * Base class for fragments used in {@link AddRefillActivity}
 */
public abstract class AbstractAddRefillFragment extends ValidatorFragment {

    private AddRefillActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AddRefillActivity) {
            activity = (AddRefillActivity) context;
        } else {
            // Failing here keeps later getRefill calls in onPause and onResume from running
            // against a missing host.
            throw new IllegalStateException(getClass().getSimpleName() + " must be attached to AddRefillActivity.");
        }
    }

    /** Loads data from AddEditRefill */
    protected abstract void loadRefill(AddEditRefill refill);

    /** Saves data into AddEditRefill */
    public abstract void saveRefill(AddEditRefill refill);

    @Override
    public void onPause() {
        super.onPause();
        saveRefill(activity.getRefill());
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRefill(activity.getRefill());
    }
}
