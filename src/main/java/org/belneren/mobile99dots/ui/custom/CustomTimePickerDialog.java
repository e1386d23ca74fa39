package org.belneren.mobile99dots.ui.custom;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * A spinner-style time picker whose minutes step by a fixed interval, e.g. 00 and 30 for an
 * interval of 30. The listener gets the real minute (index times interval).
 */
public class CustomTimePickerDialog extends TimePickerDialog {

    private final OnTimeSetListener timeSetListener;
    private final int minuteInterval;
    private TimePicker timePicker;
    /**
     * Null until the dialog is on screen, and stays null with a clock-style picker, which then
     * keeps its single minutes.
     */
    private NumberPicker minuteSpinner;
    /** Set once a clock-style picker has been moved from the index to the real minute. */
    private boolean clockMinuteScaled;

    /**
     * The theme must give the spinner picker (e.g. 3, the Holo light dialog theme) for the
     * interval to apply. The given minute is rounded down to the interval.
     */
    public CustomTimePickerDialog(Context context, int theme, OnTimeSetListener listener,
                                  int hourOfDay, int minute, boolean is24HourView, int minuteInterval) {
        // The picker starts on the minute's index; onAttachedToWindow turns indexes into labels,
        // or back into the rounded minute for a clock-style picker.
        super(context, theme, null, hourOfDay, minute / minuteInterval, is24HourView);
        this.timeSetListener = listener;
        this.minuteInterval = minuteInterval;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Resources system = Resources.getSystem();
        timePicker = findViewById(system.getIdentifier("timePicker", "id", "android"));
        if (timePicker == null) {
            return;
        }
        minuteSpinner = timePicker.findViewById(system.getIdentifier("minute", "id", "android"));
        if (minuteSpinner == null) {
            if (!clockMinuteScaled) {
                clockMinuteScaled = true;
                timePicker.setCurrentMinute(timePicker.getCurrentMinute() * minuteInterval);
            }
            return;
        }
        String[] labels = new String[60 / minuteInterval];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.format(Locale.US, "%02d", i * minuteInterval);
        }
        minuteSpinner.setMinValue(0);
        minuteSpinner.setMaxValue(labels.length - 1);
        minuteSpinner.setDisplayedValues(labels);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            if (timeSetListener != null && timePicker != null) {
                int minute = timePicker.getCurrentMinute();
                timeSetListener.onTimeSet(timePicker, timePicker.getCurrentHour(),
                        minuteSpinner != null ? minute * minuteInterval : minute);
            }
        } else {
            super.onClick(dialog, which);
        }
    }
}
