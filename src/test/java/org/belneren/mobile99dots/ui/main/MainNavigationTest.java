/*
 * Checks the main screen's drawer and home cards under Robolectric. Tests that need a user log in
 * through LegacyLogin, register the sidebar permissions answer, build MainActivity and wait until
 * the home cards exist; the other tests build MainActivity with no user. Started activities are
 * read from the shadow's queue, which is emptied before each action, so only the intent caused by
 * that action is seen. The logout test runs a failing logout and then a successful one against the
 * same backend, and counts both requests.
 */
package org.belneren.mobile99dots.ui.main;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.ViewGroup;

import com.joanzapata.iconify.fonts.MaterialIcons;

import java.util.ArrayList;
import java.util.List;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.NewLoginActivity;
import org.belneren.mobile99dots.ui.faq.FaqActivity;
import org.belneren.mobile99dots.ui.info.CounsellingMaterialsActivity;
import org.belneren.mobile99dots.ui.info.TrainingMaterialsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen: drawer items that need no user open their screens; with a user logged in through
 * the legacy login, the sidebar permissions show and hide drawer items, each home card (its
 * Material icon drawn) opens its screen, and log out ends the session at the backend before the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {

    /**
     * Empties the queue of started intents, fires the drawer item and idles the main looper so
     * posted work runs. It returns the class name of the activity started, or null when none was
     * started.
     */
    private static String opened(MainActivity main, int itemId) {
        ShadowActivity shadow = shadowOf(main);
        // The loop has no body: each call to getNextStartedActivity removes one intent, so looping
        // until null empties the queue and an older intent cannot be taken for this item's.
        while (shadow.getNextStartedActivity() != null) { }
        main.navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadow.getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The main screen of a user of India (public sector) whose login and sidebar permissions both
     * name {@code names}; the permissions add an unknown name, which changes nothing.
     */
    private static MainActivity openWithUser(FakeBackend backend, String... names) throws Exception {
        // The list always starts with the unknown name, so each given name is added with a leading
        // comma. For names a and b, the Data array becomes [{no_such_item},{a},{b}].
        String permissions = "{\"Name\":\"no_such_item\"}";
        for (String name : names) permissions += ",{\"Name\":\"" + name + "\"}";
        // The login's SidebarItems holds the same names as a JSON string array; for _task_lists
        // and patient_management it reads ["_task_lists","patient_management"].
        LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", "\"TypeOfPatientsAdded\":\"IndiaTbPublic\","
                + "\"SidebarItems\":[\"" + String.join("\",\"", names) + "\"]"));
        backend.answer("/api/Configuration/SidebarPermissions", "{\"Success\":true,\"Data\":[" + permissions + "]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The wait ends once the content container exists and holds at least one card, which the
        // tests treat as the screen having loaded the user.
        FakeBackend.idleUntil(() -> main.findViewById(R.id.content) != null
                && ((ViewGroup) main.findViewById(R.id.content)).getChildCount() > 0);
        return main;
    }

    @Test
    public void sidebarPermissionsShowDrawerItemsAndHomeCardsOpenTheirScreens() throws Exception {
        try (FakeBackend backend = new FakeBackend()) {
            MainActivity main = openWithUser(backend, "_task_lists", "patient_management");
            Menu menu = main.navigationView.getMenu();
            List<String> shown = new ArrayList<>();
            // Only these seven drawer items are checked. With _task_lists and patient_management
            // granted, the assertion expects exactly Task Lists and Off Treatment to be visible
            // among them, in that order.
            for (int id : new int[]{R.id.tasklist, R.id.off_treatment_patients, R.id.add_patient, R.id.staff_details,
                    R.id.change_password, R.id.vot, R.id.evrimed_metrics}) {
                if (menu.findItem(id).isVisible()) shown.add(String.valueOf(menu.findItem(id).getTitle()));
            }
            assertEquals("[Task Lists, Off Treatment]", shown.toString());

            ViewGroup cards = main.findViewById(R.id.content);
            // the first card, Search, draws its glyph, not "{md-search}"
            assertEquals(String.valueOf(MaterialIcons.md_search.character()), FakeBackend.text(cards.getChildAt(0), R.id.icon));
            List<String> opened = new ArrayList<>();
            // The loop stops one card short, so the last card, Log Out, is never tapped and is
            // only checked by its title below.
            for (int i = 0; i < cards.getChildCount() - 1; i++) {
                // The queue is emptied before each tap, so the intent read after the tap belongs
                // to this card.
                while (shadowOf(main).getNextStartedActivity() != null) { }
                tap(cards.getChildAt(i));
                shadowOf(Looper.getMainLooper()).idle();
                opened.add(FakeBackend.text(cards.getChildAt(i), R.id.title) + " > "
                        + shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
            }
            assertEquals("[Search Patient > .ui.search.SearchActivity, Current Patients > .ui.patientlist.PatientListActivity, "
                    + "Past Patients > .ui.patientlist.PatientListActivity, Task Lists > .ui.tasklist.TaskListListActivity, "
                    + "Training Material > .ui.info.TrainingMaterialsActivity, Counselling Materials > .ui.info.CounsellingMaterialsActivity, "
                    + "Roles and Responsibilities > .ui.roles.RolesActivity]", opened.toString());
            assertEquals("Log Out", FakeBackend.text(cards.getChildAt(cards.getChildCount() - 1), R.id.title));
        }
    }

    @Test
    public void logOutFromDrawerEndsTheSessionAtTheBackendThenOpensLogin() throws Exception {
        // The first logout answer reports failure, so the first attempt should show the logout
        // error and leave the screen open.
        try (FakeBackend backend = new FakeBackend().answer("/api/Account/Logout", "{\"Success\":false}")) {
            MainActivity main = openWithUser(backend, "_task_lists");
            // The start's login refresh stops at the credentials wall (README) and says so.
            FakeBackend.idleUntil(() -> ShadowToast.showedToast(main.getString(R.string.something_went_wrong)));
            // Clearing the toasts makes getLatestToast null again, so the wait below ends only on
            // the toast that the logout itself shows.
            ShadowToast.reset();
            while (shadowOf(main).getNextStartedActivity() != null) { }
            main.navigationView.getMenu().performIdentifierAction(R.id.logout, 0);
            FakeBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);
            // The logout error is read from the toast view's toast_text field.
            assertEquals(main.getString(R.string.logout_error), FakeBackend.text(ShadowToast.getLatestToast().getView(), R.id.toast_text));
            assertFalse(main.isFinishing());

            // Replacing the answer makes the second logout succeed.
            backend.answer("/api/Account/Logout", "{\"Success\":true}");
            main.navigationView.getMenu().performIdentifierAction(R.id.logout, 0);
            FakeBackend.idleUntil(main::isFinishing);
            assertEquals(NewLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // After a successful logout no OAuth token remains for the user.
            assertNull(main.userManager.getOauthToken());
            List<String> logouts = new ArrayList<>();
            // Both attempts must reach the backend as POST requests, the failed one included.
            for (FakeBackend.Request r : backend.requests) if (r.path.contains("Logout")) logouts.add(r.method + " " + r.path);
            assertEquals("[POST /api/Account/Logout, POST /api/Account/Logout]", logouts.toString());
        }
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
        // The queue is emptied so that the intent read next is the help link.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        main.navigationView.getMenu().performIdentifierAction(R.id.action_drawer_ask_help, 0);
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        // With no deployment config saved, the help link falls back to the
        // default_ask_for_help_url string resource.
        assertEquals(main.getString(R.string.default_ask_for_help_url), help.getDataString());

        // commit() writes synchronously, so the next tap reads this config, and its askForHelpUrl
        // replaces the default.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("DEPLOYMENT_CONFIG",
                "{\"askForHelpUrl\":\"https://help.example.org/ind\",\"deploymentCode\":\"IND\"}").commit();
        main.navigationView.getMenu().performIdentifierAction(R.id.action_drawer_ask_help, 0);
        assertEquals("https://help.example.org/ind", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
