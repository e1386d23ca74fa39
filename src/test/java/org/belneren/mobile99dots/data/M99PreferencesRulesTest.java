/*
 * M99Preferences is checked against the app's default shared preferences. The prompt date is
 * stored as ddMMyyyy text under KEY_FOR_PROMPT_SHOWN_DATE, so promptShownDaysAgo writes past dates
 * straight into it. The registry flag is read from the saved DEPLOYMENT_CONFIG JSON.
 */
package org.belneren.mobile99dots.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The review prompt waits 10 days after it was last shown; a broken deployment record counts as registry. */
@RunWith(RobolectricTestRunner.class)
public class M99PreferencesRulesTest {

    /**
     * Both tests share these preferences, so each step below depends on what the step before it
     * wrote.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Calendar.add rolls across month and year ends, so 367 days back lands in an earlier year.
     */
    private void promptShownDaysAgo(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, -days);
        preferences.edit().putString("KEY_FOR_PROMPT_SHOWN_DATE",
                new SimpleDateFormat("ddMMyyyy").format(date.getTime())).commit();
    }

    @Test
    public void reviewPromptShownAgainOnlyAfterTenDays() {
        // Fresh preferences hold no shown date, so the prompt is due.
        assertTrue(M99Preferences.shouldShowPrompt(app));
        M99Preferences.savePromptShownDate(app);
        assertFalse(M99Preferences.shouldShowPrompt(app));
        // 9 days is still inside the wait, and 11 is past it.
        promptShownDaysAgo(9);
        assertFalse(M99Preferences.shouldShowPrompt(app));
        promptShownDaysAgo(11);
        assertTrue(M99Preferences.shouldShowPrompt(app));
        // A date from an earlier year must still count as long past.
        promptShownDaysAgo(367);
        assertTrue(M99Preferences.shouldShowPrompt(app));
    }

    @Test
    public void registryFlagFollowsSavedDeployment() {
        // With no deployment saved the flag is false.
        assertFalse(M99Preferences.isRegistryEnabled(app));
        preferences.edit().putString("DEPLOYMENT_CONFIG", "{\"registryEnabled\":true}").commit();
        assertTrue(M99Preferences.isRegistryEnabled(app));
        preferences.edit().putString("DEPLOYMENT_CONFIG", "{\"registryEnabled\":false}").commit();
        assertFalse(M99Preferences.isRegistryEnabled(app));
        // Text that cannot be parsed as JSON gives true, not false.
        preferences.edit().putString("DEPLOYMENT_CONFIG", "{not json").commit();
        assertTrue(M99Preferences.isRegistryEnabled(app));
    }
}
