/*
 * Checks that the roles walkthrough opens over the main screen on a first start and stays closed
 * after "don't show again". startedByMainScreen builds a fresh MainActivity each time it is
 * called, so two calls stand for two app starts. It collects the intents that activity started
 * into the caller's list and returns their short class names. The test builds RolesActivity from
 * the first collected intent. It checks the page count and the first page text, ticks the checkbox
 * and confirms, then expects the second start to open nothing.
 */
package org.belneren.mobile99dots.ui.roles;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.LegacyLogin;
import org.belneren.mobile99dots.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The roles walkthrough of a district user opens over the main screen on its first start, one page per
 * role; "don't show again" keeps it closed on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class RolesWalkthroughTest {

    /** The screens a new main screen starts once its sidebar permissions came. */
    private static List<String> startedByMainScreen(List<Intent> intents) throws Exception {
        // A new activity on each call, so state that survives between calls must live outside
        // MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits until the content view exists, after the answered SidebarPermissions request has
        // been handled.
        FakeBackend.idleUntil(() -> main.findViewById(R.id.content) != null);
        List<String> started = new ArrayList<>();
        // Drains every recorded start in order; getNextStartedActivity returns null once none are
        // left.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) continue; // the notification permission request
            intents.add(next);
            // Short class names are relative to the application package, which gives strings like
            // ".ui.roles.RolesActivity".
            started.add(next.getComponent().getShortClassName());
        }
        return started;
    }

    @Test
    public void walkthroughOpensOnFirstStartAndDontShowAgainKeepsItClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend().answer("/api/Configuration/SidebarPermissions", "{\"Success\":true,\"Data\":[]}")) {
            LegacyLogin.logIn(backend, "IND", LegacyLogin.user("IND", "\"TypeOfPatientsAdded\":\"IndiaTbPublic\""));
            List<Intent> intents = new ArrayList<>();
            // On the first start, RolesActivity is the only screen with a component that is
            // opened.
            assertEquals("[.ui.roles.RolesActivity]", startedByMainScreen(intents).toString());

            RolesActivity roles = Robolectric.buildActivity(RolesActivity.class, intents.get(0)).setup().get();
            // This district user gets three walkthrough pages; the first page's caption is the
            // district stock role text.
            assertEquals(3, roles.pager.getAdapter().getCount());
            assertEquals(app.getString(R.string.role_district_stock),
                    ((TextView) roles.findViewById(R.id.text_below_image)).getText().toString());
            tap(roles.checkBoxDontShow);
            tap(roles.buttonOk);
            // Confirming with the checkbox ticked finishes the walkthrough.
            assertTrue(roles.isFinishing());

            // The second start adds nothing to intents, so the choice outlived the finished
            // activity.
            assertEquals("[]", startedByMainScreen(intents).toString());
        }
    }
}
