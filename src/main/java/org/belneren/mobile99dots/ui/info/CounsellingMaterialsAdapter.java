/*
 * Binds a list of counselling videos to RecyclerView rows, each with a title and play, download
 * and delete buttons. Every button click is forwarded to the VideoInterface given at construction.
 * The adapter also queries that interface during binding to decide which buttons show and whether
 * the download button looks busy. The host therefore owns both the video actions and the download
 * state, and a row only changes its buttons when it is bound again.
 */
package org.belneren.mobile99dots.ui.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconButton;

import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.info.CounsellingMaterialsActivity.Video;

// Adapter class for list of videos of counselling materials.
public class CounsellingMaterialsAdapter extends
        RecyclerView.Adapter<CounsellingMaterialsAdapter.ViewHolder> {

  private Context context;
  private List<Video> videos;
  private VideoInterface videoInterface;

  /**
   * Callbacks the host implements. The three boolean queries are read on every bind, so their
   * answers decide what a row shows each time it is rebound.
   */
  public interface VideoInterface {
    void deleteVideo(Video video);

    void downloadVideo(Video video);

    void playVideo(String youtubeUrl);

    boolean isDownloadAllowed();

    boolean isDownloaded(Video video);

    boolean isDownloading(Video video);
  }

  /**
   * Holds the row's views, looked up once per inflated layout, so rebinding a recycled row does
   * not search the view tree again.
   */
  class ViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;
    IconButton playButton;
    IconButton deleteButton;
    IconButton downloadButton;

    ViewHolder(View view) {
      super(view);
      titleView = view.findViewById(R.id.title);
      playButton = view.findViewById(R.id.playButton);
      deleteButton = view.findViewById(R.id.deleteButton);
      downloadButton = view.findViewById(R.id.downloadButton);
    }
  }

  public CounsellingMaterialsAdapter(Context context, List<Video> videos,
      VideoInterface videoInterface) {
    this.context = context;
    this.videos = videos;
    this.videoInterface = videoInterface;
  }

  // Interface methods for playing, downloading and deleting videos.
  private void playVideo(Video video, View view) {
    videoInterface.playVideo(video.getYoutubeUrl());
  }

  /**
   * Disables the button and shows the busy label at once, before the host reports isDownloading,
   * so a second tap on the same row does nothing. The next bind replaces this with whatever
   * isDownloading returns.
   */
  private void startDownload(ViewHolder holder, Video video, View view) {
    holder.downloadButton.setEnabled(false);
    holder.downloadButton.setText("Downloading..");
    videoInterface.downloadVideo(video);
  }

  private void deleteVideo(Video video, View view) {
    videoInterface.deleteVideo(video);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_video,
        parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    final Video video = videos.get(position);

    // Set title and listeners for video UI.
    holder.titleView.setText(video.getTitle());
    // Listeners are replaced on every bind, so a recycled holder never keeps callbacks for the
    // video it showed before.
    holder.playButton.setOnClickListener(view -> playVideo(video, view));
    holder.downloadButton.setOnClickListener(view -> startDownload(holder, video, view));
    holder.deleteButton.setOnClickListener(view -> deleteVideo(video, view));

    // Get download status to show UI accordingly.
    if (videoInterface.isDownloadAllowed()) {
      boolean isDownloaded = videoInterface.isDownloaded(video);
      holder.downloadButton.setVisibility(isDownloaded ? View.GONE : View.VISIBLE);
      holder.deleteButton.setVisibility(isDownloaded ? View.VISIBLE : View.GONE);
      // Enabled state and label are set in both branches because holders are recycled. Without the
      // else branch, a row that once showed "Downloading.." would keep it for another video.
      if (videoInterface.isDownloading(video)) {
        holder.downloadButton.setEnabled(false);
        holder.downloadButton.setText("Downloading..");
      } else {
        holder.downloadButton.setEnabled(true);
        holder.downloadButton.setText("{md-file-download} Download");
      }
    } else {
      holder.downloadButton.setVisibility(View.GONE);
      holder.deleteButton.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    // Returns 0 for a null list as well as an empty one, so the adapter can exist before videos
    // are supplied.
    return (videos != null && videos.size() > 0) ? videos.size() : 0;
  }
}
