package net.wellavik.launcher.utils

/** Tells the app's own links (its custom scheme) apart from web links. */
interface EventBus {
    fun isDeepLink(url: String): Boolean
}
