package net.wellavik.launcher.utils

import android.net.Uri
import net.wellavik.launcher.environment.providers.EnvironmentUrls

/**
 * The app-wide helper bound as EventBus: a link is the app's own when it is one the manifest routes to the app
 * (the launcher activity): the custom scheme or the web host.
 */
class AppLogger(private val urls: EnvironmentUrls) : EventBus {
    override fun isDeepLink(url: String): Boolean = url.startsWith(urls.customScheme + "://") || Uri.parse(url).host == urls.webHost
}
