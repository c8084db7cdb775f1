/*
 * Sets up one ExoPlayer for a PlayerView and drives it from a saved PlayerState. The constructor
 * builds the player, shows it in the view and wraps it in AudioFocusPlayer, so play, pause and
 * start go through audio focus. Callers must call createMediaSource before start. start prepares
 * that source, applies the saved play flag and seek point, and adds logging listeners. release
 * ends the player.
 */
package net.wellavik.planner.features.gallery.video

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import androidx.media.AudioAttributesCompat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.bravatec.android.lib.media.classes.VideoUtils
import timber.log.Timber

class VideoPlayerManager(
    private val context: Context,
    private val playerState: PlayerState,
    private val playerView: PlayerView,
    listener: Player.EventListener?
) {
    /**
     * Holds the AudioFocusPlayer wrapper, not the raw player, so setPlayWhenReady calls made here
     * pass through focus handling.
     */
    private val player: ExoPlayer
    /**
     * Set only by createMediaSource; calling start before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaSource: MediaSource

    init {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioAttributes = AudioAttributesCompat.Builder()
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .build()
        val trackSelector = DefaultTrackSelector()
        val simpleExoPlayer = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
        playerView.setPlayer(simpleExoPlayer)
        this.player = AudioFocusPlayer(audioAttributes, audioManager, simpleExoPlayer)
        // The caller's listener is registered once here, before any loggers that start adds.
        listener?.let(player::addListener)
        Timber.tag("VideoSliderFragment").d("SimpleExoPlayer created")
    }

    fun release() {
        // The wrapper does not override release, so this goes straight to the underlying player.
        player.release()
        Timber.tag("VideoSliderFragment").d("SimpleExoPlayer is released")
    }

    fun pause() {
        player.setPlayWhenReady(false)
    }

    /**
     * Playback stays stopped if the focus request is denied.
     */
    fun play() {
        player.setPlayWhenReady(true)
    }

    fun start() {
        player.prepare(mediaSource)
        // When whenReady is true this requests audio focus. If focus is denied, the player is
        // still prepared and seeked but does not play.
        player.setPlayWhenReady(playerState.whenReady)
        player.seekTo(playerState.window, playerState.position)
        // Each start call adds two new logger instances alongside any already attached.
        attachListeners(player)
        Timber.tag("VideoSliderFragment").d("SimpleExoPlayer is started")
    }

    /**
     * Builds one child source per Uri, in list order. For three Uris, windows 0, 1 and 2 map to
     * them, and playerState.window indexes into these.
     */
    fun createMediaSource(videoPaths: List<Uri>): MediaSource {
        val videoSources = mutableListOf<MediaSource>()
        for (videoPath in videoPaths) {
            videoSources.add(VideoUtils.buildMediaSource(videoPath, context))
        }
        mediaSource = ConcatenatingMediaSource(*videoSources.toTypedArray())
        return mediaSource
    }

    private fun attachListeners(player: ExoPlayer) {
        player.addListener(PlaybackStateLogger())
        player.addListener(PlayerStateLogger())
    }

    class PlayerStateLogger : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            Timber.tag("VideoSliderFragment").e(error, "playerError")
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Timber.tag("VideoSliderFragment").d("playerStateChanged: %s, %s", stateName(playbackState), playWhenReady)
        }

        /**
         * Unknown state codes are logged as "?".
         */
        private fun stateName(playbackState: Int) =
                when (playbackState) {
                    Player.STATE_IDLE -> "STATE_IDLE"
                    Player.STATE_BUFFERING -> "STATE_BUFFERING"
                    Player.STATE_READY -> "STATE_READY"
                    Player.STATE_ENDED -> "STATE_ENDED"
                    else -> "?"
                }
    }

    class PlaybackStateLogger : Player.EventListener {
        /**
         * Logs only READY and ENDED. READY is reported as started or paused according to
         * playWhenReady, and IDLE and BUFFERING are not logged.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                if (playWhenReady) {
                    Timber.tag("VideoSliderFragment").d("playback started")
                } else {
                    Timber.tag("VideoSliderFragment").d("playback paused")
                }
            } else if (playbackState == Player.STATE_ENDED) {
                Timber.tag("VideoSliderFragment").d("playback ended")
            }
        }
    }
}
