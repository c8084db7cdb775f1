/*
 * Wraps a SimpleExoPlayer so that starting playback first asks the system for audio focus and
 * pausing hands focus back. startWithFocus requests focus, using an AudioFocusRequest on API 26
 * and later or the legacy stream-type call before that. On success it feeds a synthetic gain event
 * into the focus listener, and that listener does the actual start. Later focus changes pause,
 * duck or resume the wrapped player, and pausedByFocus records whether playback should come back.
 */
package net.wellavik.planner.features.gallery.video

import android.annotation.TargetApi
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.media.AudioAttributesCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import timber.log.Timber

/**
 * Only setPlayWhenReady is overridden. Every other ExoPlayer call goes straight to player through delegation.
 */
class AudioFocusPlayer(
    private val audioAttributes: AudioAttributesCompat,
    private val audioManager: AudioManager,
    private val player: SimpleExoPlayer
) : ExoPlayer by player {

    /**
     * True while playback is held by a transient loss, or just before a granted request starts it.
     * A gain event resumes only in that case or when the player is already set to play.
     */
    var pausedByFocus = false
    val normalVolume = 1.0f
    val duckedVolume = 0.2f
    /**
     * Calls inside the listener go to player, not this, so they never re-enter the focus handling
     * in setPlayWhenReady.
     */
    val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Resume
                if (pausedByFocus || player.playWhenReady) {
                    player.setPlayWhenReady(true)
                    player.volume = normalVolume
                }
                pausedByFocus = false
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                // Stop playback
                releaseAudioFocus()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Pause playback
                pausedByFocus = player.playWhenReady
                player.setPlayWhenReady(false)
            }

            // Example: while playing, volume drops from 1.0 to 0.2 until the next gain restores
            // it; a paused player is left alone.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Lower the volume
                if (player.playWhenReady) {
                    player.volume = duckedVolume
                }
            }
        }
    }

    // Play requests go through audio focus; pause requests give the focus back
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (playWhenReady) {
            startWithFocus()
        } else {
            releaseAudioFocus()
        }
    }

    fun requestAudioFocus(): Int = audioManager.requestAudioFocus(focusRequest)

    fun abandonFocusRequest(): Int = audioManager.abandonAudioFocusRequest(focusRequest)

    /**
     * Pauses before giving focus up, so a full focus loss both stops playback and abandons the
     * request.
     */
    fun releaseAudioFocus() {
        player.setPlayWhenReady(false)
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            abandonFocusRequest()
        } else {
            audioManager.abandonAudioFocus(focusChangeListener)
        }
    }

    fun startWithFocus() {
        val res = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestAudioFocus()
        } else {
            audioManager.requestAudioFocus(
                focusChangeListener,
                audioAttributes.legacyStreamType,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
        // Setting the flag before the synthetic gain makes the gain branch start the player. On
        // denial the player is left as it was and only a log line is written.
        if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            pausedByFocus = true
            focusChangeListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        } else {
            Timber.tag("VideoSliderFragment").d("Playback not started: Audio focus request denied")
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun buildFocusRequest(): AudioFocusRequest =
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .apply {
                setOnAudioFocusChangeListener(focusChangeListener)
                (audioAttributes.unwrap() as? AudioAttributes)?.let(this::setAudioAttributes)
            }.build()

    /**
     * Built once, so the abandon call passes the same request object that was requested. Because
     * it is lazy, it is built only when an API 26+ branch first reads it.
     */
    private val focusRequest by lazy { buildFocusRequest() }
}
