/*
 * Shows a single gallery video in a fragment. It relies on GalleryPlayerListener's default methods
 * to create, load, start, pause and release a VideoPlayerManager bound to the layout's player
 * view. The URL comes from newInstance or the saved-state bundle, and it must be restored before
 * bindView runs so that loadVideo receives it. Visibility drives playback: setUserVisibleHint and
 * resumePlayback start or resume, onPause pauses, and onDestroy releases. isPlaying records that
 * start has already run once, so later calls resume with play instead of starting again.
 */
package net.wellavik.planner.features.gallery.fragments

import android.app.AlertDialog
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.bravatec.android.lib.android.extensions.gone
import net.wellavik.planner.features.gallery.GalleryStrings
import net.wellavik.planner.features.gallery.databinding.GalleryVideoBinding
import net.wellavik.planner.features.gallery.managers.GalleryPlayerListener
import net.wellavik.planner.features.gallery.video.PlayWhenReadyControl
import net.wellavik.planner.features.gallery.video.PlayerState
import net.wellavik.planner.features.gallery.video.VideoPlayerManager

class GalleryVideoFragment : Fragment(), GalleryPlayerListener {
    private var binding: GalleryVideoBinding? = null
    private var videoUrl: String? = null
    /**
     * Written by resumePlayback, setUserVisibleHint and onPause; setUserVisibleHint uses it to
     * choose between playing and pausing.
     */
    var isUserVisible = false
    private val urlKey = "URL"

    /**
     * Lazy so the PlayerState is created on the first read of playerState, which happens when
     * initPlayer builds the manager.
     */
    private val playerStateHolder = lazy { PlayerState() }
    override val playerState: PlayerState
        get() = playerStateHolder.value

    override var videoPlayer: VideoPlayerManager? = null

    override var isPlaying: Boolean = false

    /**
     * The first call shows the controls view and starts the player; once isPlaying is true, later
     * calls only resume.
     */
    fun resumePlayback() {
        isUserVisible = true
        if (!isPlaying) showAndPlay(binding?.controls)
        else playVideo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = GalleryVideoBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a non-empty saved URL replaces the field.
        if (savedInstanceState != null && !savedInstanceState.getString(urlKey).isNullOrEmpty())
            videoUrl = savedInstanceState.getString(urlKey)
        binding?.let { bindView(it) }
    }

    private fun bindView(viewBinding: GalleryVideoBinding) {
        // While the player's controller is visible, the hosting activity is told not to play when
        // ready, if it implements PlayWhenReadyControl; hiding the controller turns that back on.
        viewBinding.playerView.setControllerVisibilityListener { visibility ->
            (activity as? PlayWhenReadyControl)?.setPlayWhenReady(visibility == View.GONE)
        }
        // The player must exist before loadVideo, which does nothing while videoPlayer is null.
        context?.let { initPlayer(it, viewBinding.playerView) }
        loadVideo(videoUrl)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null && !savedInstanceState.getString(urlKey).isNullOrEmpty())
            videoUrl = savedInstanceState.getString(urlKey)
        activity?.volumeControlStream = AudioManager.STREAM_MUSIC
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        hideLoading()
        error?.let { showErrorDialog() }
    }

    private fun showErrorDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(GalleryStrings.MESSAGE)
        builder.setNegativeButton(GalleryStrings.POSITIVE) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Hides the controls view that showAndPlay made visible; it runs once the player is ready or
     * has failed.
     */
    private fun hideLoading() {
        binding?.controls?.gone()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        // Acts only while the fragment is currently visible; otherwise the hint is just stored in
        // isUserVisible.
        if (isVisible) {
            if (this.isUserVisible && isPlaying) playVideo()
            else if (this.isUserVisible && !isPlaying) showAndPlay(binding?.controls)
            else if (!this.isUserVisible) {
                binding?.let {
                    it.playerView.hideController()
                    pauseVideo()
                }
            }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_READY) hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released here rather than in onPause, so a paused fragment keeps its
        // loaded media.
        releasePlayer()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        isUserVisible = false
        pauseVideo()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the URL so that onViewCreated can reload it after the fragment is recreated.
        outState.putString(urlKey, videoUrl)
    }

    companion object {
        /**
         * Sets the field directly, so the URL survives recreation only through
         * onSaveInstanceState.
         */
        fun newInstance(url: String): GalleryVideoFragment =
            GalleryVideoFragment().also { it.videoUrl = url }
    }
}
