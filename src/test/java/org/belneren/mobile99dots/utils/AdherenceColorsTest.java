/*
 * Checks, under Robolectric with the app's own context, the drawables that Colors gives each
 * patient adherence code. One test turns each day-code character through AdherenceCode.fromChar
 * into its background ColorDrawable and compares the colour, and expects null for a null code. The
 * other test checks which codes come back mirrored as a LayerDrawable, and which codes share the
 * plain cross drawable.
 */
package org.belneren.mobile99dots.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import org.belneren.mobile99dots.models.Patient.AdherenceCode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The colour the adherence calendar gives each day's code (res/values/colors.xml adherence_*). */
@RunWith(RobolectricTestRunner.class)
public class AdherenceColorsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh Colors built
     * on the Robolectric application.
     */
    private final Colors colors = new Colors(RuntimeEnvironment.getApplication());

    /**
     * The cast means a code whose background is not a ColorDrawable fails with ClassCastException
     * rather than with an assertion message.
     */
    private int background(char code) {
        return ((ColorDrawable) colors.getAdherenceBackground(AdherenceCode.fromChar(code))).getColor();
    }

    @Test
    public void eachCodeHasItsColour() {
        // Several codes are expected to share one value: missed with told-by-patient missed,
        // manual with told-by-patient manual, and enrollment with ended. A change meant for one of
        // a pair is therefore caught if it moves the other.
        assertEquals(0xFF43A047, background('4'));   // received
        assertEquals(0xFFAED581, background('5'));   // received, unsure
        assertEquals(0xFF1E88E5, background('C'));   // received, unscheduled
        assertEquals(0xFFE53935, background('2'));   // missed
        assertEquals(0xFFE53935, background('E'));   // missed, told by patient
        assertEquals(0xFF6A98DD, background('9'));   // manual
        assertEquals(0xFF6A98DD, background('D'));   // manual, told by patient
        assertEquals(0xFFBDBDBD, background('6'));   // no info
        assertEquals(0xFFFFFFFF, background('7'));   // blank
        assertEquals(0xFF8E24AA, background('8'));   // enrollment
        assertEquals(0xFF8E24AA, background('1'));   // ended
        assertEquals(0xFF757575, background('0'));   // quiet
        // A null code gives no drawable at all, not a fallback colour.
        assertNull(colors.getAdherenceBackground(null));
    }

    @Test
    public void onlyGradientsAreMirroredAndOnlyMissedAndManualHaveOwnCross() {
        // Asking for a mirrored received drawable wraps it: the result is a LayerDrawable whose
        // layer 0 has the same class as the unmirrored drawable.
        Drawable received = colors.getAdherenceDrawable(AdherenceCode.RECEIVED, false);
        Drawable mirrored = colors.getAdherenceDrawable(AdherenceCode.RECEIVED, true);
        assertTrue(mirrored instanceof LayerDrawable);
        assertEquals(received.getClass(), ((LayerDrawable) mirrored).getDrawable(0).getClass());
        // Enrollment and quiet ignore the mirror flag and stay plain ColorDrawables with their
        // background colours.
        assertEquals(0xFF8E24AA, ((ColorDrawable) colors.getAdherenceDrawable(AdherenceCode.ENROLLMENT, true)).getColor());
        assertEquals(0xFF757575, ((ColorDrawable) colors.getAdherenceDrawable(AdherenceCode.QUIET, true)).getColor());

        // Crosses are compared by ConstantState, which is shared by drawables built from one
        // source. Received and patient-missed share the plain cross, while missed and manual each
        // get a different one.
        Drawable.ConstantState plain = colors.getCrossDrawable(AdherenceCode.RECEIVED).getConstantState();
        assertSame(plain, colors.getCrossDrawable(AdherenceCode.PATIENT_MISSED).getConstantState());
        assertNotSame(plain, colors.getCrossDrawable(AdherenceCode.MISSED).getConstantState());
        assertNotSame(plain, colors.getCrossDrawable(AdherenceCode.MANUAL).getConstantState());
    }
}
