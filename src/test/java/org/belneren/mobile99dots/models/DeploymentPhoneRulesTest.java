/*
 * accepts types a number into a real EditText and runs every QuickRule the parsed deployment
 * returns. The number counts as valid only if all of those rules pass. The test tries one good and
 * one bad number each for IND, PHL, MYA and ETH, then checks parsing and the maximum lengths.
 */
package org.belneren.mobile99dots.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.mobsandgeeks.saripaar.QuickRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each deployment checks patient phone numbers by its own rules; the saved code picks the deployment. */
@RunWith(RobolectricTestRunner.class)
public class DeploymentPhoneRulesTest {

    /**
     * With &=, a single failing rule rejects the number, and an empty rule list accepts anything.
     */
    private static boolean accepts(String code, String number) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(number);
        boolean valid = true;
        for (QuickRule<EditText> rule : DeploymentCode.getPhoneNumberRegexRules(DeploymentCode.parse(code))) {
            valid &= rule.isValid(field);
        }
        return valid;
    }

    @Test
    public void phoneNumbersFollowTheDeploymentRules() {
        // IND takes 10 digits; a leading 0 or only 9 digits is rejected.
        assertTrue(accepts("IND", "9876543210"));
        assertFalse(accepts("IND", "0876543210"));
        assertFalse(accepts("IND", "987654321"));
        // PHL takes 11 digits starting 09; starting 07 is rejected.
        assertTrue(accepts("PHL", "09171234567"));
        assertFalse(accepts("PHL", "07171234567"));
        // MYA takes 7 digits but not 6.
        assertTrue(accepts("MYA", "9123456"));
        assertFalse(accepts("MYA", "912345"));
        // ETH takes 9 digits without a leading 0.
        assertTrue(accepts("ETH", "911234567"));
        assertFalse(accepts("ETH", "0911234567"));
        // Parsing is case-sensitive, so lowercase falls to UNK.
        assertEquals(DeploymentCode.UNK, DeploymentCode.parse("ind"));
        assertEquals(10, DeploymentCode.getMaxPhoneNumberLength(DeploymentCode.parse("IND")));
        assertEquals(11, DeploymentCode.getMaxPhoneNumberLength(DeploymentCode.PHL));
        // The ETH maximum is 12, above the 9 digits accepted.
        assertEquals(12, DeploymentCode.getMaxPhoneNumberLength(DeploymentCode.ETH));
    }
}
