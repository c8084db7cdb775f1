/*
 * Declares a single switch for starting or stopping playback.
 */
package net.wellavik.planner.features.gallery.video

interface PlayWhenReadyControl {
    fun setPlayWhenReady(playWhenReady: Boolean)
}
