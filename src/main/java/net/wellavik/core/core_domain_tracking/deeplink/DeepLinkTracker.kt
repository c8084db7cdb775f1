/*
 * Declares the contract for a deep-link tracker, covering URL storage and resolution, status
 * codes, retries and resetting, along with a two-value tracking state.
 */
package net.wellavik.core.core_domain_tracking.deeplink

interface DeepLinkTracker {
    fun getReferrer(): String
    fun saveDeepLink(url: String)
    fun updateUrl(url: String)
    fun resolveDeepLink(url: String): String
    fun setStatusCode(code: Int?)
    fun isValidCode(code: Int): Boolean
    fun runWithRetry(block: () -> Unit, retries: Int)
    fun reset()

    val url: String

    enum class TrackingState {
        IDLE,
        TRACKING
    }
}
