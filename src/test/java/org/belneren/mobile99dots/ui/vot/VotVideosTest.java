/*
 * Checks the video review flow for two kinds of deployment against a fake backend. The first test
 * goes from the options screen to the videos screen, reads the list and its counts, rejects a
 * confirm with no video chosen, plays the chosen video from a server URL stored in the deployment
 * config, and confirms it with a PUT carrying the ids in its query. The second builds the videos
 * screen directly for a registry deployment, where each response is wrapped in a success and data
 * envelope and the mark is sent as JSON fields in the body.
 */
package org.belneren.mobile99dots.ui.vot;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.belneren.mobile99dots.FakeBackend;
import org.belneren.mobile99dots.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer's "VOT" opens the options with the app name "NNDOTS"; "unreviewed" lists the videos to
 * review with their counts, a tapped video plays from the video server with the server token, and it is
 * marked confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class VotVideosTest {

    /**
     * Two videos from different uploaders, 7 and 8; only the first is unwatched, which gives a
     * remaining count of 1 out of 2.
     */
    private static final String VIDEOS = "[{\"id\":55,\"end_user\":7,\"watched\":false,\"ams\":{\"name\":\"Morning dose\",\"read_path\":\"/v/55.mp4\"}},"
            + "{\"id\":56,\"end_user\":8,\"watched\":true,\"ams\":{\"name\":\"Evening dose\",\"read_path\":\"/v/56.mp4\"}}]";

    @Before
    public void enableButterKnifeClicks() throws Exception {
        FakeBackend.enableButterKnifeClicks();
    }

    @Test
    public void unreviewedVideosAreListedAndOneIsConfirmed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()
                .answer("/Vot/GetServerToken", "video-jwt")
                .answer("/Vot/GetVideos", VIDEOS)
                .answer("/Vot/PutVideoStatus", "{\"Success\":true}")) {
            backend.saveAsDeployment(app, "IND", false);
            // Drops the last character of the fake's base URL; the expected play URI below is this
            // value followed by the video's read path.
            String videoServer = backend.url().substring(0, backend.url().length() - 1);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
            // Adds a videoServerUrl key by rewriting the opening brace of the stored deployment
            // config JSON; commit writes it synchronously, so the screens read the new value.
            prefs.edit().putString("DEPLOYMENT_CONFIG", prefs.getString("DEPLOYMENT_CONFIG", "")
                    .replace("{", "{\"videoServerUrl\":\"" + videoServer + "\",")).commit();
            FakeBackend.storeToken(app, "token-1");

            VotOptionsActivity options = Robolectric.buildActivity(VotOptionsActivity.class,
                    VotOptionsActivity.newIntent(app, "NNDOTS")).setup().get();
            tap(options.findViewById(R.id.btn_vot_unreviewed));
            // The options screen only starts the videos screen; that screen is built by hand from
            // the captured intent.
            Intent next = shadowOf(options).getNextStartedActivity();
            assertEquals(VotVideosActivity.class.getName(), next.getComponent().getClassName());

            VotVideosActivity screen = Robolectric.buildActivity(VotVideosActivity.class, next).setup().get();
            RecyclerView list = screen.findViewById(R.id.recyclerViewVideoList);
            FakeBackend.idleUntil(() -> list.getChildCount() == 2);
            FakeBackend.Request asked = backend.awaitRequest("/Vot/GetVideos");
            // The filter is passed in the query string and the app name in the JSON body.
            assertEquals("POST /Vot/GetVideos?videoType=unreviewed", asked.method + " " + asked.path);
            assertTrue(asked.body, asked.body.contains("\"unique_id_type\":\"NNDOTS\""));
            assertEquals("Morning dose", ((TextView) list.getChildAt(0).findViewById(R.id.tv_vot_video_name)).getText().toString());
            assertEquals("2", ((TextView) screen.findViewById(R.id.tvTotalCount)).getText().toString());
            assertEquals("1", ((TextView) screen.findViewById(R.id.tvRemainingCount)).getText().toString());
            // With the unreviewed filter, only the unreviewed count panel is shown.
            assertEquals(View.GONE, screen.findViewById(R.id.reviewedCountLayout).getVisibility());

            // Confirming before any video is chosen shows a toast and sends no request.
            tap(screen.findViewById(R.id.confirmButton));
            assertEquals(app.getString(R.string.vot_select_video), ShadowToast.getTextOfLatestToast());
            assertTrue(backend.requests.stream().noneMatch(r -> r.path.startsWith("/Vot/PutVideoStatus")));

            shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
            tap(list.getChildAt(0));
            FrameLayout player = screen.findViewById(R.id.videoFrameLayout);
            assertEquals(View.VISIBLE, player.getVisibility());
            // The player gets the server URL, the read path and the server token as the jwt query
            // value.
            assertEquals(videoServer + "/v/55.mp4?jwt=video-jwt", shadowOf((VideoView) player.getChildAt(0)).getVideoURIString());
            tap(screen.findViewById(R.id.confirmButton));
            FakeBackend.Request sent = backend.awaitRequest("/Vot/PutVideoStatus");
            assertNotNull(sent);
            // entityId=7 is the end_user of video 55, the one tapped.
            assertEquals("PUT /Vot/PutVideoStatus?videoId=55&videoReviewStatus=confirmed&entityId=7", sent.method + " " + sent.path);
            // After the mark succeeds the player is hidden again; the wait covers the asynchronous
            // response.
            FakeBackend.idleUntil(() -> screen.findViewById(R.id.videoFrameLayout).getVisibility() == View.GONE);
            assertEquals(View.GONE, screen.findViewById(R.id.videoFrameLayout).getVisibility());
        }
    }

    /** A registry deployment takes the token, the videos and the review mark from the registry's VOT end points. */
    @Test
    public void registryDeploymentUsesTheRegistryVotEndPoints() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FakeBackend backend = new FakeBackend()
                .answer("/v1/vot/token", "{\"success\":true,\"data\":\"video-jwt\"}")
                .answer("/v1/vot/videos", "{\"success\":true,\"data\":" + VIDEOS + "}")
                .answer("/v1/vot/video-status", "{\"success\":true}")) {
            // The true flag makes this a registry deployment, whose calls go to the /v1/vot paths
            // answered above.
            backend.saveAsDeployment(app, "HIVIND", true);
            FakeBackend.storeToken(app, "token-1");

            VotVideosActivity screen = Robolectric.buildActivity(VotVideosActivity.class,
                    VotVideosActivity.newIntent(app, "unreviewed", "NNDOTS")).setup().get();
            RecyclerView list = screen.findViewById(R.id.recyclerViewVideoList);
            FakeBackend.idleUntil(() -> list.getChildCount() == 2);
            FakeBackend.Request asked = backend.awaitRequest("/v1/vot/videos");
            assertEquals("POST", asked.method);
            assertTrue(asked.body, asked.body.contains("\"unique_id_type\":\"NNDOTS\""));
            // The counts come from the unwrapped list, so the one unwatched video again leaves 1
            // remaining.
            assertEquals("1", ((TextView) screen.findViewById(R.id.tvRemainingCount)).getText().toString());

            tap(list.getChildAt(0));
            tap(screen.findViewById(R.id.confirmButton));
            FakeBackend.Request sent = backend.awaitRequest("/v1/vot/video-status");
            assertNotNull(sent);
            assertEquals("PUT", sent.method);
            // Here the ids and the status are strings in the JSON body rather than query values.
            assertTrue(sent.body, sent.body.contains("\"entityId\":\"7\""));
            assertTrue(sent.body, sent.body.contains("\"videoId\":\"55\""));
            assertTrue(sent.body, sent.body.contains("\"videoReviewStatus\":\"confirmed\""));
        }
    }
}
