package net.wellavik.core.core_domain_tracking.deeplink

/**
 * The deep link tracker under the name the app module binds it with.
 */
typealias DeepLinkTrackerContract = DeepLinkTracker
