/*
 * Default playback steps shared by gallery video screens, all delegating to the VideoPlayerManager
 * that initPlayer creates; each step does nothing while videoPlayer is null.
 */
package net.wellavik.planner.features.gallery.managers

import android.content.Context
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.bravatec.android.lib.android.extensions.visible
import net.wellavik.planner.features.gallery.video.PlayerState
import net.wellavik.planner.features.gallery.video.VideoPlayerManager

interface GalleryPlayerListener : Player.EventListener {
    var videoPlayer: VideoPlayerManager?
    val playerState: PlayerState
    var isPlaying: Boolean

    /**
     * Null or empty URLs are ignored; otherwise a one-item source list is built from the parsed
     * URI.
     */
    fun loadVideo(videoUrl: String?) {
        if (!videoUrl.isNullOrEmpty())
            videoPlayer?.createMediaSource(listOf(Uri.parse(videoUrl)))
    }

    fun initPlayer(context: Context, playerView: PlayerView) {
        videoPlayer = VideoPlayerManager(context, playerState, playerView, this)
    }

    fun pauseVideo() {
        videoPlayer?.pause()
    }

    fun playVideo() {
        videoPlayer?.play()
    }

    /**
     * Shows the given view, records that playback has started, then starts the player; a null view
     * only skips the show step.
     */
    fun showAndPlay(view: View?) {
        view?.visible()
        isPlaying = true
        videoPlayer?.start()
    }

    fun releasePlayer() {
        videoPlayer?.release()
    }
}
