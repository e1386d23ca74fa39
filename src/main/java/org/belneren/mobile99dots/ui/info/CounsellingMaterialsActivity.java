/*
 * Hosts a tabbed pager with one CounsellingMaterialFragment per entry of languages and serves as
 * the video callback for their adapters. The callbacks can play by URL, download into the public
 * "/99dots" folder through rxDownloader, check whether a local copy exists, and open that copy.
 * File operations check storage permission and request it with code 1 when it is missing. A
 * permission result and each download outcome call setupPager, so pages rebuild and query the
 * download state again. pendingDownloads tracks downloads in flight, and their subscriptions sit
 * in disposables until onDestroy.
 */
package org.belneren.mobile99dots.ui.info;

import android.widget.Toast;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esafirm.rxdownloader.RxDownloader;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.ManagePermissions;
import org.belneren.mobile99dots.utils.Util;

public class CounsellingMaterialsActivity extends BaseActivity implements CounsellingMaterialsAdapter.VideoInterface {

    @Inject
    MatomoHelper matomoHelper;

    @BindView(R.id.counselling_materials_pager)
    ViewPager pager;

    @BindView(R.id.tab_layout)
    TabLayout  tabLayout;

    @Inject
    RxDownloader rxDownloader;

    /**
     * A new instance replaces this one on every setupPager call.
     */
    private FragmentPagerAdapter pagerAdapter;

    /**
     * Null until onCreate assigns it, which is why isDownloading checks for null. Entries are
     * matched by identity, because Video does not override equals.
     */
    private List<Video> pendingDownloads;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Snapshot taken in onCreate and overwritten by onRequestPermissionsResult; it does not follow
     * later changes made in system settings.
     */
    private boolean permissionGranted;

    /**
     * Returns null when the folder does not exist, and callers treat that the same as a missing
     * file. For example, fileName "Testimonial_English.mp4" resolves to that name inside the
     * public "/99dots" folder that rxDownloader also writes to.
     */
    private File getVideoFile(Video video){
        String path = "/99dots";
        File directory = Environment.getExternalStoragePublicDirectory(path);
        if(directory.exists()) {
            File videoFile = new File(directory.getAbsolutePath() + "/" + video.fileName);
            return videoFile;
        }
        else
            return null;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CounsellingMaterialsActivity.class);
    }

    /**
     * The order sets both tab order and the index that setCurrentItem uses after a download
     * finishes; for example, HINDI is index 1.
     */
    private static final LanguageHelper.Language[] languages = {
                            LanguageHelper.Language.ENGLISH,
                            LanguageHelper.Language.HINDI,
                            LanguageHelper.Language.GUJARATI,
                            LanguageHelper.Language.MALAYALAM,
                            LanguageHelper.Language.MARATHI,
                            LanguageHelper.Language.TELUGU,
    };

    /**
     * Holds one video's fixed data. fileName names the local file for both download and lookup,
     * url is the download source, and youtubeUrl is a second address.
     */
    public static class Video {
        private final LanguageHelper.Language language;
        private final String title;

        private final String url;
        private final String youtubeUrl;
        private final String fileName;


        public Video(LanguageHelper.Language language, String title, String fileName, String url, String youtubeUrl) {
            this.language = language;
            this.title = title;
            this.fileName = fileName;
            this.url = url;
            this.youtubeUrl = youtubeUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getYoutubeUrl() {
            return youtubeUrl;
        }

    }

    /**
     * These shared static instances are what getVideosFor returns, so the same Video object
     * reaches pendingDownloads and the later identity checks.
     */
    private static final Video englishTestimonial = new Video(
            LanguageHelper.Language.ENGLISH, "Testimonial","Testimonial_English.mp4",
            "https://drive.google.com/a/tbcare.example/uc?authuser=0&id=1vV9evVLQYbAn59AmWvf-FC6x6n79igDm&export=download",
            "https://www.youtube.com/watch?v=TUVQUciLYvA"
    );

    private static final Video hindiAbout99D = new Video(
            LanguageHelper.Language.HINDI,"99\u0921\u0949\u091f\u094d\u0938 \u0915\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902","About99D_Hindi.mp4",
            "https://drive.google.com/a/tbcare.example/uc?authuser=0&id=1lHSfJUPplWaL9J8_WQm9_8krJWhXffgW&export=download",
            "https://www.youtube.com/watch?v=IqPNNvIpAB0"
    );
    private static final Video hindiTestimonial = new Video(
            LanguageHelper.Language.HINDI,"\u091f\u0947\u0938\u094d\u091f\u0940\u092e\u094b\u0928\u093f\u092f\u0932","Testimonial_Hindi.mp4",
            "https://drive.google.com/a/tbcare.example/uc?authuser=0&id=1wYnyLsUhb-tOAdwezofKhVcK66VgPV5J&export=download",
            "https://www.youtube.com/watch?v=OFSB1qXpgL4"
    );

    private static final Video gujaratiAbout99D = new Video(
            LanguageHelper.Language.GUJARATI,"99\u0aa1\u0acb\u0a9f\u0acd\u0ab8 \u0ab5\u0abf\u0ab6\u0ac7 \u0aae\u0abe\u0ab9\u0abf\u0aa4\u0ac0","About99D_Gujarati.mp4",
            "https://drive.google.com/a/tbcare.example/uc?authuser=0&id=1MHij5KFCM20WspkSPEA2zv-i3slUmIJW&export=download",
            "https://www.youtube.com/watch?v=wVA9uC4tECI"
    );

    private static final Video malayalamAbout99D = new Video(
            LanguageHelper.Language.MALAYALAM,"99\u0d21\u0d4b\u0d1f\u0d4d\u0d38\u0d4d  \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e","About99D_Malayalam.mp4",
            "https://drive.google.com/a/tbcare.example/uc?authuser=0&id=1PuCn_sdIGHc35zHdayhjQv2sViSVqhPc&export=download",
            "https://www.youtube.com/watch?v=ZY9WYLyUU4M"
    );

    private static final Video marathiAbout99D = new Video(
            LanguageHelper.Language.MARATHI,"99\u0921\u0949\u091f\u094d\u0938 \u092c\u0926\u094d\u0926\u0932 \u092e\u093e\u0939\u093f\u0924\u0940","About99D_Marathi.mp4",
            "https://drive.google.com/a/tbcare.example/uc?authuser=0&id=1SgfnVOy-ldCsdDmTWIaDY2E44-2zX4X7&export=download",
            "https://www.youtube.com/watch?v=LV_jcuqiIHM"
    );
    private static final Video teluguTestimonial = new Video(
            LanguageHelper.Language.TELUGU,"\u0c1f\u0c46\u0c38\u0c4d\u0c1f\u0c3f\u0c2e\u0c4b\u0c28\u0c3f\u0c2f\u0c3e\u0c32\u0c4d","Testimonial_Telugu.mp4",
            "https://drive.google.com/a/tbcare.example/uc?authuser=0&id=1pqOeO5AM4NOQBCHV8EhbxotZ4UAPdRD7&export=download",
            "https://www.youtube.com/watch?v=be2TpjHhVqw"
    );

    /**
     * Removes the video from pendingDownloads, passes the download result to matomoHelper,
     * rebuilds the pager so rows refresh, then returns to the video's language tab.
     */
    private void onDownloadSuccess(CounsellingMaterialsActivity.Video video, String result) throws Exception {
        new EWToast(this).showMessage(" Downloaded "+video.fileName, Toast.LENGTH_LONG);
        pendingDownloads.remove(video);
        matomoHelper.trackWatchCounsellingMaterial(result);
        setupPager();
        pager.setCurrentItem(Arrays.asList(languages).indexOf(video.language));
    }

    /**
     * Follows the same cleanup and refresh as success but records nothing with matomoHelper.
     */
    private void onDownloadError(CounsellingMaterialsActivity.Video video, Throwable throwable) throws Exception {
        pendingDownloads.remove(video);
        new EWToast(this).showMessage(" Oops could not download "+video.fileName, Toast.LENGTH_LONG);
        setupPager();
        pager.setCurrentItem(Arrays.asList(languages).indexOf(video.language));
    }

    /**
     * Each call builds new fragments through a fresh adapter, so every page asks this activity
     * again for its videos and their download state.
     */
    public void setupPager() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return languages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return languages[position].getDisplayName();
            }

            @Override
            public Fragment getItem(int position) {
                return CounsellingMaterialFragment.newInstance(languages[position]);
            }
        };
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Each call returns a new mutable list: two videos for HINDI, one for each other listed
     * language, and null for any language not handled here.
     */
    public List<Video> getVideosFor(LanguageHelper.Language language) {
        switch (language) {
            case ENGLISH:
                return new ArrayList<>(Arrays.asList(englishTestimonial));
            case HINDI:
                return new ArrayList<>(Arrays.asList(hindiAbout99D,hindiTestimonial));
            case GUJARATI:
                return new ArrayList<>(Arrays.asList(gujaratiAbout99D));
            case MALAYALAM:
                return new ArrayList<>(Arrays.asList(malayalamAbout99D));
            case MARATHI:
                return new ArrayList<>(Arrays.asList(marathiAbout99D));
            case TELUGU:
                return new ArrayList<>(Arrays.asList(teluguTestimonial));
            default:
                return null;
        }
    }

    /**
     * Has a side effect: when permission is missing it starts a request with code 1 and returns
     * false. The answer arrives later in onRequestPermissionsResult, so any caller may trigger a
     * permission prompt.
     */
    public boolean hasStoragePermission(){
        if(!ManagePermissions.INSTANCE.hasStoragePermission(this)){
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
        else
            return true;
    }

    @Override
    public void playVideo(String url) {
        matomoHelper.trackWatchCounsellingMaterial(url);
        Intent intent = Util.viewUrlIntent(url);
        startActivity(intent);
    }

    /**
     * The video is added to pendingDownloads before subscribing, so isDownloading reports it at
     * once. The call passes the URL, the local file name, the "/99dots" folder and the MIME type,
     * and its subscription is added to disposables.
     */
    @Override
    public void downloadVideo(CounsellingMaterialsActivity.Video video) {
        if (hasStoragePermission()) {
            pendingDownloads.add(video);
            new EWToast(this).showMessage(" Downloading "+video.fileName, Toast.LENGTH_LONG);
            disposables.add(rxDownloader.download(video.getUrl(),
                    video.fileName,
                    "/99dots",
                    "video/mp4",
                    true)
                    .subscribe(result -> onDownloadSuccess(video, result),
                                throwable -> onDownloadError(video, throwable)));
        }
        else {
            new EWToast(this).showMessage("Oops you haven't given the permission to read/write media files. Try again!", Toast.LENGTH_LONG);
            setupPager();
        }
    }

    /**
     * Short-circuits: when the stored flag is false, no fresh check or new permission request is
     * made.
     */
    @Override
    public boolean isDownloadAllowed() {
        return permissionGranted && hasStoragePermission();
    }

    /**
     * When permission is held and the local file exists, opens it in an external viewer through a
     * FileProvider URI with temporary read access. Otherwise it shows a message and rebuilds the
     * pager.
     */
    @Override
    public void deleteVideo(CounsellingMaterialsActivity.Video video) {
        if(hasStoragePermission()) {
            File file = getVideoFile(video);
            if (file != null && file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // FileProvider.getUriForFile throws IllegalArgumentException if no provider has
                // this authority or the file lies outside its configured paths.
                intent.setDataAndType(FileProvider.getUriForFile(this, "org.belneren.mobile99dots.fileprovider", file), "video/mp4");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                new EWToast(this).showMessage("Oops File Not Found", Toast.LENGTH_LONG);
                setupPager();
            }
        }
        else {
            new EWToast(this).showMessage("Oops you haven't given the permission to read/write media files. Try again!", Toast.LENGTH_LONG);
            setupPager();
        }
    }

    /**
     * Returns true only when permission is held and the file exists in the "/99dots" folder.
     * Without permission it also shows a message and rebuilds the pager before returning false.
     */
    @Override
    public boolean isDownloaded(CounsellingMaterialsActivity.Video video) {
        if(hasStoragePermission()) {
            File file = getVideoFile(video);
            return file != null && file.exists();
        }
        else {
            new EWToast(this).showMessage("Oops you haven't given the permission to read/write media files. Try again!", Toast.LENGTH_LONG);
            setupPager();
        }
        return false;
    }

    @Override
    public boolean isDownloading(CounsellingMaterialsActivity.Video video) {
        return pendingDownloads != null && pendingDownloads.contains(video);
    }

    /**
     * Order matters here. The layout is set before ButterKnife.bind so the views exist, and
     * injection runs before anything uses matomoHelper or rxDownloader. setupPager must come after
     * bind because it uses pager and tabLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counselling_materials);
        getComponent().inject(this);

        permissionGranted = hasStoragePermission();
        ButterKnife.bind(this);
        setupPager();
        pendingDownloads = new ArrayList<>();
        setTitle(R.string.home_fragment_counselling_materials);
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes in-flight downloads so their callbacks do not touch this activity
        // after it is destroyed.
        disposables.clear();
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Code 1 is the request code used in hasStoragePermission. Both outcomes rebuild the pager so
     * every row reflects the new permission state.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                    setupPager();
                }
                else {
                    permissionGranted = false;
                    setupPager();
                }
                return;
            }
        }
    }
}
