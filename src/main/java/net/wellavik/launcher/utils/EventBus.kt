package net.wellavik.launcher.utils

/** Tells the app's own links (its custom scheme and web host) apart from other links. */
interface EventBus {
    fun isDeepLink(url: String): Boolean
}
