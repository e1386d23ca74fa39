/*
 * Opens the counselling materials screen under Robolectric and checks two paths. In the first,
 * selecting the second language tab and tapping play on a video starts a view intent carrying that
 * video's link. In the second, a download started from the list is unsubscribed when the screen is
 * destroyed. That test swaps in an RxDownloader whose download returns a PublishSubject, so
 * hasObservers shows whether the screen is still listening.
 */
package org.belneren.mobile99dots.ui.info;

import static org.belneren.mobile99dots.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.rxdownloader.RxDownloader;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.belneren.mobile99dots.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Counselling videos come in one tab per language; play opens the video's link. */
@RunWith(RobolectricTestRunner.class)
public class CounsellingMaterialsTest {

    @Test
    public void languageTabListsItsVideosAndPlayOpensTheVideo() {
        CounsellingMaterialsActivity activity = Robolectric.buildActivity(CounsellingMaterialsActivity.class,
                CounsellingMaterialsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Six language tabs are expected, with Hindi at index 1.
        assertEquals(6, activity.tabLayout.getTabCount());
        assertEquals("Hindi", String.valueOf(activity.tabLayout.getTabAt(1).getText()));

        activity.tabLayout.getTabAt(1).select();
        // Selecting a tab swaps the page through work posted to the main looper; idling it lets
        // the page's fragment and list be built before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView hindi = null;
        // Fragments of several tabs can be alive at once, so the Hindi page is found by its list
        // of exactly two videos rather than by position. If no page has two, hindi stays null and
        // the tap below throws a NullPointerException.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            RecyclerView videos = page.getView().findViewById(R.id.recycler_view);
            if (videos.getAdapter().getItemCount() == 2) {
                hindi = videos;
            }
        }
        // Child 1 is the second video of the Hindi tab, and tapping its play button starts the
        // activity read back below.
        tap(hindi.getChildAt(1).findViewById(R.id.playButton));

        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=OFSB1qXpgL4", video.getDataString());
    }

    @Test
    public void downloadStillRunningWhenTheScreenClosesNoLongerReachesIt() {
        ActivityController<CounsellingMaterialsActivity> screen = Robolectric.buildActivity(CounsellingMaterialsActivity.class,
                CounsellingMaterialsActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        // Robolectric's DownloadManager refuses the app's "/99dots" folder, so the download is held open here.
        PublishSubject<String> download = PublishSubject.create();
        // The field is replaced after setup but before the tap, so the download button's handler
        // calls this downloader's download instead of the real one.
        screen.get().rxDownloader = new RxDownloader(screen.get()) {
            @Override
            public Observable<String> download(String url, String fileName, String destinationPath, String mimeType,
                                               boolean showCompletedNotification) {
                // The same subject is returned for every call and never emits, so the download
                // stays open until the screen lets go of it.
                return download;
            }
        };
        // Fragment 0 is the first tab's page, which is on screen right after setup.
        RecyclerView videos = screen.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        tap(videos.getChildAt(0).findViewById(R.id.downloadButton));
        // An observer on the subject shows that the tap started a download and is waiting for its
        // result.
        assertTrue(download.hasObservers());

        // Taking the screen through pause, stop and destroy must drop that subscription, so a
        // result that arrives later cannot reach a destroyed activity.
        screen.pause().stop().destroy();
        assertFalse(download.hasObservers());
    }
}
