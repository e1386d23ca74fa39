package org.belneren.mobile99dots.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.joanzapata.iconify.fonts.MaterialIcons;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.faq.FaqActivity;
import org.belneren.mobile99dots.ui.info.CounsellingMaterialsActivity;
import org.belneren.mobile99dots.ui.info.TrainingMaterialsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drawer items of the main screen open their screens (those that need no logged-in user), and the
 * home cards of a logged-in user draw their Material icons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {

    private static String opened(MainActivity main, int itemId) {
        ShadowActivity shadow = shadowOf(main);
        while (shadow.getNextStartedActivity() != null) { }
        main.navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadow.getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void drawerItemsOpenFaqTrainingAndCounselling() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        assertEquals(FaqActivity.class.getName(), opened(main, R.id.action_drawer_faq));
        assertEquals(TrainingMaterialsActivity.class.getName(), opened(main, R.id.training_materials));
        assertEquals(CounsellingMaterialsActivity.class.getName(), opened(main, R.id.counselling_material));
    }

    @Test
    public void askForHelpOpensTheDeploymentsHelpPageElseTheDefault() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) { }
        main.navigationView.getMenu().performIdentifierAction(R.id.action_drawer_ask_help, 0);
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(main.getString(R.string.default_ask_for_help_url), help.getDataString());

        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("DEPLOYMENT_CONFIG",
                "{\"askForHelpUrl\":\"https://help.example.org/ind\",\"deploymentCode\":\"IND\"}").commit();
        main.navigationView.getMenu().performIdentifierAction(R.id.action_drawer_ask_help, 0);
        assertEquals("https://help.example.org/ind", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeCardsDrawTheirMaterialIcons() throws Exception {
        try (FakeBackend backend = new FakeBackend()) {
            LegacyLogin.logIn(backend, "UGA", LegacyLogin.user("UGA", "\"TypeOfPatientsAdded\":\"Rntcp\""));
            backend.answer("/api/Configuration/SidebarPermissions", "{\"Success\":true,\"Data\":[]}");
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            FakeBackend.idleUntil(() -> main.findViewById(R.id.title) != null);

            TextView searchIcon = main.findViewById(R.id.icon); // the first card, Search: its glyph, not "{md-search}"
            assertEquals(String.valueOf(MaterialIcons.md_search.character()), searchIcon.getText().toString());
        }
    }
}
