/*
 * Robolectric tests of TaskListListActivity against a FakeBackend set up as either deployment,
 * checking the cards it adds to its content layout. openAndWait() builds the screen, waits for the
 * expected number of cards and fails if there are more; text() reads one field of one card. The
 * legacy endpoint's JSON uses "title" and "desc" and is requested with a language query. The
 * registry's JSON uses "name" and "description", and its name is looked up as a string resource
 * key.
 */
package org.belneren.mobile99dots.ui.tasklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user's task lists are fetched and shown as cards, from either backend (the registry's JSON has lower-case keys). */
@RunWith(RobolectricTestRunner.class)
public class TaskListsTest {

    /**
     * Waits for at least the expected number of cards, then checks for exactly that many, so an
     * extra card fails the test and too few keeps it waiting.
     */
    private static LinearLayout openAndWait(int cards) throws InterruptedException {
        TaskListListActivity screen = Robolectric.buildActivity(TaskListListActivity.class,
                TaskListListActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        LinearLayout content = screen.findViewById(R.id.content);
        FakeBackend.idleUntil(() -> content.getChildCount() >= cards);
        assertEquals(cards, content.getChildCount());
        return content;
    }

    private static String text(LinearLayout content, int card, int id) {
        return String.valueOf(((TextView) content.getChildAt(card).findViewById(id)).getText());
    }

    @Test
    public void taskListsAreShownAsCards() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/Api/Patients/TaskListsDetails",
                "{\"TasklistDetails\":[{\"id\":1,\"title\":\"Missed doses\",\"desc\":\"3 patients\",\"AppIcon\":\"M\"},"
                        + "{\"id\":2,\"title\":\"Refill due\",\"desc\":\"1 patient\",\"AppIcon\":\"R\"}]}")) {
            // Unlike the registry test, this one passes false and sets no REGISTRY_ENABLED
            // preference, so the legacy endpoint answered above is the one requested.
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "IND", false);

            LinearLayout content = openAndWait(2);
            assertEquals("Missed doses", text(content, 0, R.id.title));
            assertEquals("1 patient", text(content, 1, R.id.description));
            assertEquals("R", text(content, 1, R.id.app_icon));
            // The first request's path is the endpoint followed by a language query parameter.
            assertTrue(backend.requests.get(0).path, backend.requests.get(0).path.startsWith("/Api/Patients/TaskListsDetails?language="));
        }
    }

    @Test
    public void registryTaskListTitlesAreResolvedFromStringKeys() throws Exception {
        try (FakeBackend backend = new FakeBackend().answer("/v1/user/tasklist/details",
                "{\"success\":true,\"data\":[{\"id\":7,\"name\":\"something_went_wrong\",\"description\":\"no key like this\","
                        + "\"filters\":[]}]}")) {
            backend.saveAsDeployment(RuntimeEnvironment.getApplication(), "HIVIND", true);
            // commit() writes synchronously, so the flag is stored before the screen is built and
            // reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("Mobile99_PREF", Context.MODE_PRIVATE)
                    .edit().putBoolean("REGISTRY_ENABLED", true).commit();

            LinearLayout content = openAndWait(1);
            // The name "something_went_wrong" is shown as that string resource's text, while the
            // description "no key like this" is shown as sent.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong), text(content, 0, R.id.title));
            assertEquals("no key like this", text(content, 0, R.id.description));
        }
    }
}
