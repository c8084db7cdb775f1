// Stand-in for the in-app survey SDK's static entry `p` (com.talsano.surveys, served by no registry): no survey
// server and no UI. It keeps the events triggered and whether surveys may show, and shows nothing.
package com.talsano.surveys

import android.content.Context

object p {
    /** Names of the events triggered, in order. */
    val triggeredEvents = mutableListOf<String>()

    /** The last visibility set through [b]; surveys may show only while it is true. */
    var surveysVisible = true
        private set

    /** Triggers the survey event [event]; with no survey server no survey targets it. */
    @JvmStatic
    fun c(event: String) {
        triggeredEvents += event
    }

    /** Sets whether surveys may show in [context]. */
    @JvmStatic
    fun b(context: Context, visible: Boolean) {
        surveysVisible = visible
    }
}
