/*
 * Checks the two phone-number rules on EditText fields built under Robolectric: DigitsLengthRule's
 * digits-only length range, and NoLeadingZeroRule's ban on a leading zero.
 */
package org.belneren.mobile99dots.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the phone number fields of the patient forms are checked with. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberRulesTest {

    private static EditText field(String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        return editText;
    }

    @Test
    public void digitsLengthRuleAcceptsOnlyDigitsInRangeOrEmpty() {
        // Both bounds are inclusive: 7 and 10 digits pass, and 6 and 11 fail. A letter fails even
        // at a length of 10. An empty field passes, so making the field required is left to
        // another check.
        DigitsLengthRule rule = new DigitsLengthRule(7, 10, "Enter 7-10 digits.");
        assertTrue(rule.isValid(field("")));
        assertTrue(rule.isValid(field("1234567")));
        assertTrue(rule.isValid(field("1234567890")));
        assertFalse(rule.isValid(field("123456")));
        assertFalse(rule.isValid(field("12345678901")));
        assertFalse(rule.isValid(field("12345a7890")));
    }

    @Test
    public void noLeadingZeroRuleRejectsLeadingZeroAfterTrim() {
        NoLeadingZeroRule rule = new NoLeadingZeroRule();
        assertTrue(rule.isValid(field("")));
        assertTrue(rule.isValid(field("9876543210")));
        // The leading space is trimmed before the test, so " 0876543210" is still rejected.
        assertFalse(rule.isValid(field(" 0876543210")));
    }
}
