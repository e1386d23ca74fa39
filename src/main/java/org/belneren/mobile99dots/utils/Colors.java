/*
 * Turns a patient's adherence code into drawables for a calendar cell: a gradient or flat fill,
 * optionally mirrored horizontally, with a cross overlay stacked on top by getAdherenceLayers.
 * Every getter loads its drawable through ContextCompat on each call, and each color getter builds
 * a new ColorDrawable. getAdherenceDrawable, getAdherenceBackground and getCrossDrawable each
 * return null for a null code. getAdherenceDrawable prefers gradients, while
 * getAdherenceBackground gives flat colors or exclamation icons for the same codes.
 */
package org.belneren.mobile99dots.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.Patient;

public class Colors {
    /**
     * All resource lookups go through this context, so this object keeps it alive for as long as
     * it is held.
     */
    private final Context context;

    public Colors(Context context) {
        this.context = context;
    }

    public Drawable getReceivedUnscheduledGradient() {
        return ContextCompat.getDrawable(context, R.drawable.received_unscheduled_gradient);
    }

    public Drawable getReceivedUnsureGradient() {
        return ContextCompat.getDrawable(context, R.drawable.received_unsure_gradient);
    }

    /**
     * Layer 0 fills the full bounds; layer 1 is inset from the bottom by the cross's own intrinsic
     * height, so with bounds 100 px high and a cross 20 px high the cross is drawn in the top 80
     * px. The cross must be non-null because its height is read.
     */
    public Drawable stackDrawables(Drawable adherenceDrawable, Drawable cross) {
        Drawable layers[] = new Drawable[2];
        layers[0] = adherenceDrawable;
        layers[1] = cross;
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInset(1, 0, 0, 0, cross.getIntrinsicHeight());
        return layerDrawable;
    }

    public ColorDrawable getEnrollmentColor() {
        return new ColorDrawable(ContextCompat.getColor(context, R.color.adherence_enrollment));
    }

    public ColorDrawable getInactiveColor() {
        return new ColorDrawable(ContextCompat.getColor(context, R.color.adherence_inactive));
    }

    public ColorDrawable getManualColor() {
        return new ColorDrawable(ContextCompat.getColor(context, R.color.adherence_manual));
    }

    public ColorDrawable getMissedColor() {
        return new ColorDrawable(ContextCompat.getColor(context, R.color.adherence_missed));
    }

    public ColorDrawable getNoInfoColor() {
        return new ColorDrawable(ContextCompat.getColor(context, R.color.adherence_no_info));
    }

    public ColorDrawable getReceivedColor() {
        return new ColorDrawable(ContextCompat.getColor(context, R.color.adherence_received));
    }

    public ColorDrawable getReceivedUnscheduledColor() {
        return new ColorDrawable(ContextCompat.getColor(context, R.color.adherence_received_unscheduled));
    }

    public ColorDrawable getReceivedUnsureColor() {
        return new ColorDrawable(ContextCompat.getColor(context, R.color.adherence_received_unsure));
    }

    /**
     * Only the gradient cases go through mirrorDrawable; the flat color and exclamation results
     * are returned unmirrored whatever the mirror flag says.
     */
    public Drawable getAdherenceDrawable(Patient.AdherenceCode adherenceCode, boolean mirror) {
        if (adherenceCode == null)
            return null;
        switch (adherenceCode) {
            // The MISSED and PATIENT_MISSED codes share one gradient, as MANUAL and PATIENT_MANUAL
            // do below.
            case MISSED:
            case PATIENT_MISSED:
                return mirrorDrawable(getMissedGradient(), mirror);
            case MANUAL:
            case PATIENT_MANUAL:
                return mirrorDrawable(getManualGradient(), mirror);
            case NO_INFO:
                return mirrorDrawable(getNoInfoGradient(), mirror);
            case RECEIVED:
                return mirrorDrawable(getReceivedGradient(), mirror);
            case RECEIVED_UNSURE:
                return mirrorDrawable(getReceivedUnsureGradient(), mirror);
            case ENDED:
            case ENROLLMENT:
                // Ended and enrollment days share the enrollment color and are not mirrored.
                return getEnrollmentColor();
            case BLANK:
                return mirrorDrawable(getBlankGradient(), mirror);
            case QUIET:
                return getInactiveColor();
            case UNVALIDATED:
                // UNVALIDATED shows the exclamation icon as is, without mirroring.
                return getCalExclamation();
            case TFN_REPEAT_RECEIVED:
                return mirrorDrawable(getExclamationReceivedGradient(), mirror);
            case TFN_REPEAT_RECEIVED_UNSURE:
                return mirrorDrawable(getExclamationReceivedUnsureGradient(), mirror);
            case RECEIVED_UNSCHEDULED:
                return mirrorDrawable(getReceivedUnscheduledGradient(), mirror);
            default:
                // Any code without its own case falls back to the flat no-info color.
                return getNoInfoColor();
        }
    }

    /**
     * Flat-color counterpart of getAdherenceDrawable with no mirroring; UNVALIDATED and
     * TFN_REPEAT_RECEIVED both map to the same exclamation icon here.
     */
    public Drawable getAdherenceBackground(Patient.AdherenceCode adherenceCode) {
        if (adherenceCode == null)
            return null;
        switch (adherenceCode) {
            case MISSED:
            case PATIENT_MISSED:
                return getMissedColor();
            case MANUAL:
            case PATIENT_MANUAL:
                return getManualColor();
            case NO_INFO:
                return getNoInfoColor();
            case RECEIVED:
                return getReceivedColor();
            case RECEIVED_UNSURE:
                return getReceivedUnsureColor();
            case ENDED:
            case ENROLLMENT:
                return getEnrollmentColor();
            case BLANK:
                return getBlankColor();
            case QUIET:
                return getInactiveColor();
            case UNVALIDATED:
                return getCalExclamation();
            case TFN_REPEAT_RECEIVED:
                return getCalExclamation();
            case TFN_REPEAT_RECEIVED_UNSURE:
                return getCalExclamationUnsure();
            case RECEIVED_UNSCHEDULED:
                return getReceivedUnscheduledColor();
            default:
                return getNoInfoColor();
        }
    }

    /**
     * Only MISSED and MANUAL get their own crosses; PATIENT_MISSED, PATIENT_MANUAL and every other
     * code get the plain cross, although the other two mappings group the patient variants with
     * them.
     */
    public Drawable getCrossDrawable(Patient.AdherenceCode adherenceCode) {
        if (adherenceCode == null)
            return null;
        switch (adherenceCode) {
            case MISSED:
                return getCalCrossMissed();
            case MANUAL:
                return getCalCrossManual();
            default:
                return getCalCross();
        }
    }

    /**
     * The wrapper is a one-layer LayerDrawable, whose bounds are passed to the wrapped drawable,
     * and its draw flips the canvas around half the wrapped drawable's width and height. With
     * bounds 0 to 100 wide the pivot is x 50, so content at x 10 appears at x 90.
     */
    private Drawable mirrorDrawable(Drawable drawable, boolean mirrored) {
        if (mirrored) {
            return new LayerDrawable(new Drawable[]{drawable}) {
                @Override
                public void draw(Canvas canvas) {
                    // Saving and restoring keeps the flip from applying to whatever is drawn on
                    // the canvas afterwards.
                    canvas.save();
                    canvas.scale(-1, 1, drawable.getBounds().width() /2, drawable.getBounds().height() /2);
                    super.draw(canvas);
                    canvas.restore();
                }
            };
        }
        return drawable;
    }

    public ColorDrawable getBlankColor() {
        return new ColorDrawable(ContextCompat.getColor(context, R.color.adherence_blank));
    }

    public Drawable getBlankGradient() {
        return ContextCompat.getDrawable(context, R.drawable.blank_gradient);
    }

    public Drawable getCalCross() {
        return ContextCompat.getDrawable(context, R.drawable.cal_cross);
    }

    public Drawable getCalCrossManual() {
        return ContextCompat.getDrawable(context, R.drawable.cal_cross_manual);
    }

    public Drawable getCalCrossMissed() {
        return ContextCompat.getDrawable(context, R.drawable.cal_cross_missed);
    }

    public Drawable getCalExclamation() {
        return ContextCompat.getDrawable(context, R.drawable.cal_exclamation);
    }

    public Drawable getExclamationReceivedGradient() {
        return ContextCompat.getDrawable(context, R.drawable.exclamation_received_gradient);
    }

    public Drawable getCalExclamationUnsure() {
        return ContextCompat.getDrawable(context, R.drawable.cal_exclamation_unsure);
    }

    public Drawable getExclamationReceivedUnsureGradient() {
        return ContextCompat.getDrawable(context, R.drawable.exclamation_received_unsure_gradient);
    }

    public Drawable getManualGradient() {
        return ContextCompat.getDrawable(context, R.drawable.manual_gradient);
    }

    /**
     * The background and the cross come from the same code, and the mirror flag affects only the
     * background.
     */
    public Drawable getAdherenceLayers(Patient.AdherenceCode adherenceCode, boolean mirror) {
        Drawable adherenceDrawable = getAdherenceDrawable(adherenceCode, mirror);
        Drawable cross = getCrossDrawable(adherenceCode);
        return stackDrawables(adherenceDrawable, cross);
    }

    public Drawable getMissedGradient() {
        return ContextCompat.getDrawable(context, R.drawable.missed_gradient);
    }

    public Drawable getNoInfoGradient() {
        return ContextCompat.getDrawable(context, R.drawable.no_info_gradient);
    }

    public Drawable getReceivedGradient() {
        return ContextCompat.getDrawable(context, R.drawable.received_gradient);
    }
}
