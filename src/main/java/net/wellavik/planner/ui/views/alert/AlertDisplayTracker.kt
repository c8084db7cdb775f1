/*
 * Contract for recording alert interactions per type and deciding whether that type may appear.
 */
package net.wellavik.planner.ui.views.alert

interface AlertDisplayTracker {
    fun recordAppearanceDelay(type: String, delay: Long?)
    fun recordClick(type: String)
    fun recordCloseClick(type: String)
    fun canShow(type: String): Boolean
}
