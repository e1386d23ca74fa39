package org.belneren.mobile99dots.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Base of the form spinners: it listens to its own touches and opens the option chooser on a
 * touch's release, and each subclass reacts to the values of the fields it depends on and
 * validates its selection.
 */
public abstract class SearchableSpinner extends AppCompatSpinner implements View.OnTouchListener {

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    /**
     * Called with every value change of the form this spinner belongs to.
     */
    public abstract void onDependencyChanged(ComponentValueChangeModel componentValueChangeModel);

    /**
     * True when the selection is acceptable; marks the field otherwise.
     */
    public abstract boolean validate();

    /**
     * Opens the chooser when a touch is released; every touch event is consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }
}
