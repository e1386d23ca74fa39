/*
 * Plays one video from a URL passed in the fragment arguments, using an ExoPlayer fed by a
 * progressive media source over HTTP. Lifecycle callbacks drive the player: onCreate restores the
 * saved item index and position and reads the URL, onStart builds and prepares a player, onResume
 * and onPause toggle playWhenReady, and onStop releases it after recording where playback stood. A
 * player listener attaches the player to the view when it becomes ready, shows the progress bar
 * while buffering and loops the video when it ends. With no URL the player view is hidden and a
 * message view is shown instead.
 */
package org.belneren.mobile99dots.ui.util

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import org.belneren.mobile99dots.R

/**
 * A simple [Fragment] subclass.
 * Use the [VideoPlayerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class VideoPlayerFragment : Fragment() {

    /**
     * Null or empty when the arguments carry no URL; both onViewCreated and onStart check this.
     */
    private var url: String? = null
    /**
     * Millisecond position to seek to when a player is built. It is updated on release and on
     * state save, so a player stopped at 42000 ms resumes there after the next onStart.
     */
    private var playbackPosition: Long = 0
    private var currentWindow: Int = 0
    private val currentWindowKey = "CURRENT_WINDOW"
    private val playbackPositionKey = "PLAYBACK_POSITION"

    /**
     * Readable from outside; the listener shows it while buffering and hides it once ready.
     */
    var progressBar: ProgressBar? = null
        private set
    private var playerView: PlayerView? = null
    private var messageView: TextView? = null

    private val dataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory()
    /**
     * READY is reached again after each buffering pause, so each time it reattaches the player to
     * the view, hides the progress bar and sets playWhenReady.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    playerView?.setPlayer(player)
                    progressBar?.visibility = View.GONE
                    startPlayer()
                }

                // Loops the clip by seeking to the start and playing again.
                Player.STATE_ENDED -> replay()
                Player.STATE_BUFFERING -> progressBar?.visibility = View.VISIBLE
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerView = view.findViewById(R.id.pv_video)
        messageView = view.findViewById(R.id.tv_message)
        progressBar = view.findViewById(R.id.pb_progress)

        // With no URL, onStart never builds a player, so the message replaces the empty player
        // view.
        if (url == null || url == "") {
            playerView?.visibility = View.GONE
            messageView?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved values exist only when the fragment is recreated; on a first creation both fields
        // stay 0, so playback starts at the beginning.
        if (savedInstanceState != null) {
            currentWindow = savedInstanceState.getInt(currentWindowKey)
            playbackPosition = savedInstanceState.getLong(playbackPositionKey)
        }
        readArguments()
    }

    override fun onStart() {
        super.onStart()
        if (!url.isNullOrEmpty()) {
            initializePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        // Frees the player whenever the fragment stops; the next onStart builds a fresh one at the
        // recorded position.
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    override fun onResume() {
        super.onResume()

        // Runs after onStart, so a player built there is told to start once ready; with no player
        // this does nothing.
        startPlayer()
    }


    override fun onDestroy() {
        super.onDestroy()
        // After onStop the player is already null, so this only acts if a player is still held.
        releasePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A live player gives the current spot; otherwise the values recorded by the last release
        // are saved.
        player?.let {
            currentWindow = it.currentMediaItemIndex
            playbackPosition = it.currentPosition
        }
        outState.putInt(currentWindowKey, currentWindow)
        outState.putLong(playbackPositionKey, playbackPosition)
        super.onSaveInstanceState(outState)
    }

    private fun readArguments() {
        arguments?.let {
            url = it.getString(EXTRA_URL)
        }
    }

    private fun createMediaSource(): MediaSource {
        // Only reached from onStart when the URL is non-empty.
        val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(url))
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }


    private var player: ExoPlayer? = null

    private fun initializePlayer() {
        // 1 - Create a new ExoPlayer instance
        player = ExoPlayer.Builder(requireContext()).build()

        // 2 - Create a media source from the supplied URL
        val mediaSource = createMediaSource()
        player?.setMediaSource(mediaSource)
        // Seeking before prepare makes loading begin at the restored item and position rather than
        // at zero.
        player?.seekTo(currentWindow, playbackPosition)
        // 3 - Prepare player with source.
        player?.prepare()

        // 4 register listener
        player?.addListener(playerListener)
    }

    private fun pausePlayer() {
        player?.playWhenReady = false
    }

    private fun startPlayer() {
        player?.playWhenReady = true
    }

    private fun releasePlayer() {
        // Records the position first so the next onStart resumes from it; the field is then
        // nulled, so later calls do nothing.
        player?.let {
            currentWindow = it.currentMediaItemIndex
            playbackPosition = it.currentPosition
        }
        player?.playWhenReady = false
        player?.release()
        player = null
    }

    private fun replay() {
        player?.seekTo(0)
        player?.playWhenReady = true
    }

    companion object {
        private const val EXTRA_URL = "EXTRA_URL"
        /**
         * The URL, possibly null, goes into the arguments bundle, which readArguments reads back
         * in onCreate and which survives fragment recreation.
         */
        fun newInstance(url: String?): VideoPlayerFragment {
            val fragment = VideoPlayerFragment()
            val args = Bundle()
            args.putString(EXTRA_URL, url)
            fragment.arguments = args
            return fragment
        }
    }
}
