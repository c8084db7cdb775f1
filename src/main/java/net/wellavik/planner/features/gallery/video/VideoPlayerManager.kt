package net.wellavik.planner.features.gallery.video

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import androidx.media.AudioAttributesCompat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.j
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
    private val player: ExoPlayer
    private lateinit var mediaSource: MediaSource

    /**
     * The view is given the inner player. The manager keeps the wrapper, so pause, play and start
     * go through audio focus.
     */
    init {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioAttributes = AudioAttributesCompat.Builder()
                .b(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .c(AudioAttributesCompat.USAGE_MEDIA)
                .build()
        val trackSelector = DefaultTrackSelector()
        val simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector)
        playerView.setPlayer(simpleExoPlayer)
        this.player = AudioFocusPlayer(audioAttributes, audioManager, simpleExoPlayer)
        // Registered on the wrapper, which forwards it to the inner player.
        listener?.let(player::E)
        Timber.tag("VideoSliderFragment").a("SimpleExoPlayer created")
    }

    fun release() {
        player.a()
        Timber.tag("VideoSliderFragment").a("SimpleExoPlayer is released")
    }

    fun pause() {
        player.k(false)
    }

    fun play() {
        player.k(true)
    }

    /**
     * createMediaSource must run first, or the lateinit mediaSource throws. Each call also
     * registers another pair of loggers.
     */
    fun start() {
        player.prepare(mediaSource)
        // With whenReady true, this goes through the wrapper's audio focus request.
        player.k(playerState.whenReady)
        player.seekTo(playerState.window, playerState.position)
        attachListeners(player)
        Timber.tag("VideoSliderFragment").a("SimpleExoPlayer is started")
    }

    /**
     * One source per Uri, in list order. Calling this again replaces the source that start() will
     * prepare.
     */
    fun createMediaSource(videoPaths: List<Uri>): MediaSource {
        val videoSources = mutableListOf<MediaSource>()
        for (videoPath in videoPaths) {
            videoSources.add(VideoUtils.buildMediaSource(videoPath, context))
        }
        mediaSource = j(*videoSources.toTypedArray())
        return mediaSource
    }

    private fun attachListeners(player: ExoPlayer) {
        player.E(PlaybackStateLogger())
        player.E(PlayerStateLogger())
    }

    class PlayerStateLogger : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            Timber.tag("VideoSliderFragment").f(error, "playerError")
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Timber.tag("VideoSliderFragment").a("playerStateChanged: %s, %s", stateName(playbackState), playWhenReady)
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
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                if (playWhenReady) {
                    Timber.tag("VideoSliderFragment").a("playback started")
                } else {
                    Timber.tag("VideoSliderFragment").a("playback paused")
                }
            } else if (playbackState == Player.STATE_ENDED) {
                Timber.tag("VideoSliderFragment").a("playback ended")
            }
        }
    }
}
