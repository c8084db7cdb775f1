/*
 * Mutable resume point: window index, millisecond position and play flag.
 */
package net.wellavik.planner.features.gallery.video

data class PlayerState(
    var window: Int = 0,
    var position: Long = 0,
    var whenReady: Boolean = true
)
