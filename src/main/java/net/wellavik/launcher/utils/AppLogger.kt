package net.wellavik.launcher.utils

import android.content.Context
import net.wellavik.planner.android.managers.media.customScheme

/** The app-wide helper bound as EventBus: a link is the app's own when it has the app's custom scheme. */
class AppLogger(private val context: Context) : EventBus {
    override fun isDeepLink(url: String): Boolean = url.startsWith(context.customScheme + "://")
}
