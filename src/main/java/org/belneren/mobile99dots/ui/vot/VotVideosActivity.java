/*
 * Loads VOT videos, plays one inline and records a review status for it. loadVideos first fetches
 * a video server token, keeps it in serverToken, and then requests the videos with the current
 * type and the optional patient id. onVideosLoaded replaces the shared videos list and refreshes
 * the adapter and the count labels. A row tap goes to playVideo, which sets selectedVideo and
 * streams the file with the token. The two mark handlers send that video's status and, on success,
 * clear the player and reload, while showFilter changes the type and reloads.
 */
package org.belneren.mobile99dots.ui.vot;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.DeploymentConfig;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.VotResponse;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.parceler.Parcels;

/**
 * The VOT videos of one patient, or of all patients when none is given, filtered by type
 * ("unreviewed", "reviewed", or "" for all). A tapped video plays above the list and can be marked
 * as confirmed or not confirmed.
 */
public class VotVideosActivity extends BaseActivity {

    public static final String EXTRA_PATIENT = "VotVideosActivity.EXTRA_PATIENT";
    public static final String EXTRA_TYPE = "VotVideosActivity.EXTRA_TYPE";
    public static final String EXTRA_UNIQUE_ID_TYPE = "VotVideosActivity.EXTRA_UNIQUE_ID_TYPE";

    /**
     * Status values that the two mark handlers send to updateVideoStatus.
     */
    private static final String STATUS_CONFIRMED = "confirmed";
    private static final String STATUS_NOT_CONFIRMED = "not_confirmed";

    // Bound by VotVideosActivity_ViewBinding, as are the three button handlers below.
    RecyclerView recyclerViewVideoList;
    ProgressBar progressBar;
    SwipeRefreshLayout pullToRefresh;
    TextView tvReviewedCount;
    TextView tvRemainingCount;
    TextView tvTotalCount;
    FrameLayout videoFrameLayout;
    LinearLayout unreviewedCountLayout;
    LinearLayout reviewedCountLayout;

    @Inject
    DataManager dataManager;

    @Inject
    MatomoHelper matomoHelper;

    @Inject
    UserManager userManager;

    /**
     * Null when no patient is given, which widens loading to all patients and makes status updates
     * use the video's end user as the entity id.
     */
    private Patient patient;
    private String type;
    private String uniqueIdType;
    /**
     * Set by each load before the video request runs, and appended to the playback URL.
     */
    private String serverToken;
    private final List<VotResponse> videos = new ArrayList<>();
    /**
     * The video last tapped. updateSelectedVideo needs it and clears it after a successful status
     * update.
     */
    private VotResponse selectedVideo;
    private VideoAdapter adapter;

    public static Intent newIntent(Context context, String type, String uniqueIdType) {
        Intent intent = new Intent(context, VotVideosActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_UNIQUE_ID_TYPE, uniqueIdType);
        return intent;
    }

    public static Intent newIntentWithPatient(Context context, Patient patient, String type, String uniqueIdType) {
        Intent intent = newIntent(context, type, uniqueIdType);
        intent.putExtra(EXTRA_PATIENT, Parcels.wrap(patient));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vot_videos);
        // ButterKnife.bind must run before the views are used below, because the bound fields stay
        // null until then.
        ButterKnife.bind(this);
        getComponent().inject(this);

        patient = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_PATIENT));
        type = getIntent().getStringExtra(EXTRA_TYPE);
        uniqueIdType = getIntent().getStringExtra(EXTRA_UNIQUE_ID_TYPE);
        // The title is the patient's name, or the generic VOT title for the all-patients list.
        setTitle(patient != null ? patient.getName() : getString(R.string.home_fragment_vot));

        adapter = new VideoAdapter();
        recyclerViewVideoList.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewVideoList.setAdapter(adapter);
        // A pull runs the same load as the first one, including a fresh token.
        pullToRefresh.setOnRefreshListener(this::loadVideos);
        videoFrameLayout.setVisibility(View.GONE);

        loadVideos();
    }

    private void loadVideos() {
        progressBar.setVisibility(View.VISIBLE);
        VotResponse.VotBody body = new VotResponse.VotBody();
        // Without a patient no id filter is set; with one, the id is sent as a string.
        body.setPatientIds(patient != null ? String.valueOf(patient.getId()) : null);
        body.setType(type);
        body.setUniqueIdType(uniqueIdType);
        // The token request runs first, and the video request starts only when it emits, so
        // serverToken is set before the new list arrives.
        disposable = dataManager.getVideoServerToken(this)
                .doOnNext(token -> serverToken = token)
                .flatMap(token -> dataManager.getVotVideos(body, type, null, null, this))
                .subscribe(this::onVideosLoaded, this::onLoadError);
    }

    private void onVideosLoaded(List<VotResponse> loaded) {
        progressBar.setVisibility(View.GONE);
        // Both spinners are cleared because the load may have come from onCreate or from a pull to
        // refresh.
        pullToRefresh.setRefreshing(false);
        videos.clear();
        if (loaded != null) {
            videos.addAll(loaded);
        }
        adapter.notifyDataSetChanged();
        updateCounts();
    }

    private void onLoadError(Throwable throwable) {
        progressBar.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
        // A reload starts each time the observable from showThrowableError emits.
        showThrowableError(throwable).subscribe(o -> loadVideos());
    }

    /**
     * Reviewed means isWatched. For example, 5 videos with 2 watched show total 5, reviewed 2 and
     * remaining 3.
     */
    private void updateCounts() {
        int reviewed = 0;
        for (VotResponse video : videos) {
            if (video.isWatched()) {
                reviewed++;
            }
        }
        tvTotalCount.setText(String.valueOf(videos.size()));
        tvReviewedCount.setText(String.valueOf(reviewed));
        tvRemainingCount.setText(String.valueOf(videos.size() - reviewed));
        // For type unreviewed the reviewed count is hidden, and for reviewed the remaining count
        // is hidden. Any other type, null or empty, shows both.
        reviewedCountLayout.setVisibility("unreviewed".equals(type) ? View.GONE : View.VISIBLE);
        unreviewedCountLayout.setVisibility("reviewed".equals(type) ? View.GONE : View.VISIBLE);
    }

    private void playVideo(VotResponse video) {
        selectedVideo = video;
        videoFrameLayout.setVisibility(View.VISIBLE);
        // The old player is removed before the checks. A video that cannot play therefore leaves
        // an empty visible frame but still counts as selected for the mark buttons.
        videoFrameLayout.removeAllViews();
        DeploymentConfig config = M99Preferences.getDeploymentConfig(this);
        if (video.getAms() == null || config == null || config.getVideoServerUrl() == null) {
            return;
        }
        VideoView videoView = new VideoView(this);
        videoFrameLayout.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // The URL is the configured server URL followed by the video's read path, with the token
        // added as the jwt query parameter.
        videoView.setVideoURI(Uri.parse(config.getVideoServerUrl() + video.getAms().getReadPath())
                .buildUpon().appendQueryParameter("jwt", serverToken).build());
        videoView.start();
    }

    void markAsConfirmed() {
        updateSelectedVideo(STATUS_CONFIRMED);
    }

    void markAsNotConfirmed() {
        updateSelectedVideo(STATUS_NOT_CONFIRMED);
    }

    /**
     * Without a selected video only a prompt toast is shown and no request is sent.
     */
    private void updateSelectedVideo(String status) {
        if (selectedVideo == null) {
            Toast.makeText(this, R.string.vot_select_video, Toast.LENGTH_SHORT).show();
            return;
        }
        // On a patient's screen the patient id is the entity; on the all-patients screen the
        // video's end user is.
        int entityId = patient != null ? patient.getId() : selectedVideo.getEndUser();
        disposable = dataManager.updateVideoStatus(selectedVideo.getId(), status, entityId, this)
                .subscribe(response -> {
                    // The video is marked watched locally before the reload replaces the list with
                    // server data.
                    selectedVideo.setWatched(true);
                    selectedVideo = null;
                    videoFrameLayout.removeAllViews();
                    videoFrameLayout.setVisibility(View.GONE);
                    loadVideos();
                }, throwable -> Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show());
    }

    void showFilter() {
        // The indexes match the two dialog items. Index 1 is preselected only for reviewed, so an
        // empty or null type opens with unreviewed checked, and a pick from the dialog can only
        // set one of these two types.
        String[] types = {"unreviewed", "reviewed"};
        new MaterialDialog.Builder(this)
                .title(R.string.select_type)
                .items(getString(R.string.unreviewed_videos), getString(R.string.reviewed_videos))
                .itemsCallbackSingleChoice("reviewed".equals(type) ? 1 : 0, (dialog, itemView, which, text) -> {
                    type = types[which];
                    loadVideos();
                    return true;
                })
                .positiveText(R.string._confirm)
                .show();
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {

        @NonNull
        @Override
        public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vot_video, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
            VotResponse video = videos.get(position);
            // Rows whose getAms() is null show the video id instead of a name.
            holder.name.setText(video.getAms() != null ? video.getAms().getName() : String.valueOf(video.getId()));
            holder.status.setText(video.isWatched() ? R.string.reviewed_videos : R.string.unreviewed_videos);
            // The listener captures this row's VotResponse, the same object that is kept in
            // videos.
            holder.itemView.setOnClickListener(v -> playVideo(video));
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        class VideoHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView status;

            VideoHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_vot_video_name);
                status = itemView.findViewById(R.id.tv_vot_video_status);
            }
        }
    }
}
