/*
 * Wraps two preference stores. The instance methods read and write boolean flags in the private
 * "Mobile99_PREF" file. The static helpers use the context's default shared preferences for the
 * review prompt date, review state, language, patient count text and a JSON deployment config. One
 * static date format is used both to save and to parse the prompt date, as day, month and year
 * with no time of day.
 */
package org.belneren.mobile99dots.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.DeploymentConfig;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;

@SuppressWarnings("PMD.TooManyMethods")
public class M99Preferences {

    /**
     * Shared by savePromptShownDate and shouldShowPrompt, so the stored string always has this
     * pattern.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
    private final SharedPreferences preferences;

    public M99Preferences(M99Application application) {
        preferences =
                application.getSharedPreferences("Mobile99_PREF", Context.MODE_PRIVATE);
    }

    public static boolean shouldShowPrompt(Context context) {
        // The prompt is shown when no date was ever saved, and also when the stored date fails to
        // parse.
        boolean showPopup = true;
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        String promptShownDate = preferences.getString("KEY_FOR_PROMPT_SHOWN_DATE", null);
        if (promptShownDate != null) {
            try {
                Long lastPromptShownTime =
                        dateFormat.parse(promptShownDate).getTime();
                // Today is formatted and parsed again to drop the time of day, so both values are
                // at midnight and can be compared.
                Long currentTImeInMillis =
                        dateFormat.parse(dateFormat.format(new Date())).getTime();
                long minutesFromLastPrompt = Util.daysBetween(currentTImeInMillis, lastPromptShownTime);
                // The prompt stays hidden while the value from Util.daysBetween is below 10.
                if (minutesFromLastPrompt < 10L) {
                    showPopup = false;
                }
            } catch (ParseException e) {
                Util.reportError(e);
            }
        }
        return showPopup;
    }

    public static String getRegisteredPatientsText(Context context) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to 190000 when no count has been stored.
        int patientCount = preferences.getInt("util_patient_count", 190000);

        // The string is read through BaseActivity's app context, not the context passed in.
        Context appContext = BaseActivity.getAppContext();
        return appContext.getString(R.string._over_x_patients_registered, patientCount);
    }

    public static DeploymentConfig getDeploymentConfig(Context context) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String deploymentConfigString = preferences.getString("DEPLOYMENT_CONFIG", null);
        // An absent or empty stored string gives null without calling Gson.
        if (!StringUtil.isEmptyString(deploymentConfigString)) {
            return gson.fromJson(deploymentConfigString, DeploymentConfig.class);
        }
        return null;
    }

    public static String getLanguagePreference(Context context, String defaultValue) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("LANGUAGE_PREFERENCE", defaultValue);
    }

    public static boolean isReviewDone(Context context) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("REVIEW_DONE", false);
    }

    public static boolean isRegistryEnabled(Context context) {
        // Stays true when reading the config fails
        boolean isEnabled = true;
        try {
            // The config is read and parsed twice. A missing config gives false, while an
            // exception keeps the default of true.
            isEnabled = getDeploymentConfig(context) != null && getDeploymentConfig(context).registryEnabled;
        } catch (Exception e) {
            Util.reportError(e);
        }
        return isEnabled;
    }

    public static void savePromptShownDate(Context context) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        // Saves only today's date, so several prompts on the same day store the same value.
        preferences.edit().putString("KEY_FOR_PROMPT_SHOWN_DATE", dateFormat.format(new Date())).apply();
    }

    public static void markReviewDone(Context context) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit()
                .putBoolean("REVIEW_DONE", true)
                .apply();
    }



    /**
     * Keys that were never set read as false.
     */
    public boolean getFlag(String key) {
        return preferences.getBoolean(key, false);
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public void setFlag(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setLoggedIn(boolean loggedIn) {
        setFlag("LOGGED_IN", loggedIn);
    }
}
