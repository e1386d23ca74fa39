/*
 * The test runs the country screen and then the project screen against a FakeBackend serving the
 * deployment list, then reads back the deployment saved in preferences. It builds the project
 * screen from the intent the country screen started, so the chosen country travels only in that
 * intent.
 */
package org.belneren.mobile99dots.ui.countryselector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.models.DeploymentConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new user picks the country, then the project, and the choice is saved for the next start. */
@RunWith(RobolectricTestRunner.class)
public class DeploymentChoiceTest {

    /**
     * There are three configs but two countries, and India has two projects. Only HIVIND sets
     * RegistryEnabled, and every base URL is the same local address.
     */
    private static final String CONFIGS = "{\"Success\":true,\"Data\":["
            + "{\"CountryName\":\"Uganda\",\"ProjectName\":\"Uganda TB\",\"DeploymentCode\":\"UGA\",\"BaseUrl\":\"http://127.0.0.1:9/\"},"
            + "{\"CountryName\":\"India\",\"ProjectName\":\"India TB\",\"DeploymentCode\":\"IND\",\"BaseUrl\":\"http://127.0.0.1:9/\"},"
            + "{\"CountryName\":\"India\",\"ProjectName\":\"India HIV\",\"DeploymentCode\":\"HIVIND\",\"BaseUrl\":\"http://127.0.0.1:9/\",\"RegistryEnabled\":true}]}";

    /**
     * Waits until the list's adapter is set and holds the expected number of items.
     */
    private static void waitForList(ListView list, int count) throws InterruptedException {
        FakeBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        assertEquals(count, list.getAdapter().getCount());
    }

    @Test
    public void pickingCountryThenProjectSavesThatDeployment() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/api/DeploymentConfigs", CONFIGS)) {
            // The app starts on deployment "UNK", pointed at the fake backend, so the config
            // request reaches it before any project is chosen.
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "UNK", false);

            CountrySelectorActivity countries = Robolectric.buildActivity(CountrySelectorActivity.class,
                    CountrySelectorActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            ListView countryList = countries.findViewById(R.id.lv_selector_items);
            // The three configs give two country rows; India comes second, after Uganda, just as
            // in the reply.
            waitForList(countryList, 2);
            assertEquals("India", countryList.getAdapter().getItem(1));

            // Clicking position 1 picks India, and the country screen starts the project screen.
            countryList.performItemClick(null, 1, 1);
            Intent next = shadowOf(countries).getNextStartedActivity();
            ProjectSelectorActivity projects = Robolectric.buildActivity(ProjectSelectorActivity.class, next).setup().get();
            ListView projectList = projects.findViewById(R.id.lv_selector_items);
            // Only India's two projects are listed, with India HIV second.
            waitForList(projectList, 2);
            assertEquals("India HIV", projectList.getAdapter().getItem(1));

            projectList.performItemClick(null, 1, 1);
            // The click saves the chosen config, including its RegistryEnabled flag.
            DeploymentConfig saved = M99Preferences.getDeploymentConfig(projects);
            assertEquals("HIVIND", saved.getDeploymentCode());
            assertEquals(true, saved.isRegistryEnabled());
        }
    }
}
