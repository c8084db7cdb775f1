/*
 * Holds deep-link tracking state: the link URL, a referrer saved by saveDeepLink, an expected
 * request id and an IDLE or TRACKING state. runWithRetry runs its callback only when a referrer is
 * set, the status code equals the stored id and the state is IDLE, then leaves the state at
 * TRACKING so a repeat call does nothing until the state returns to IDLE. reset clears all four
 * fields.
 */
package net.wellavik.launcher.tracking.deeplink

import net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTracker.TrackingState

class DeepLinkTracker : net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTracker {

    private var deepLinkUrl: String? = null
    private var trafficCode: String? = null
    private var requestId: Int? = null
    private var state: TrackingState = TrackingState.IDLE

    /**
     * A null URL reads as an empty string.
     */
    override val url: String get() = deepLinkUrl.orEmpty()

    fun setUrl(value: String?) {
        deepLinkUrl = value
    }

    override fun updateUrl(url: String) = setUrl(url)

    override fun runWithRetry(requestReduced: () -> Unit, statusCode: Int) {
        if (isTrackable(statusCode)) {
            // The state changes before the callback runs, so it stays TRACKING even if the
            // callback throws.
            setState(TrackingState.TRACKING)
            requestReduced.invoke()
        }
    }

    /**
     * Unlike isTrackable, this ignores the state: with id 7 and referrer "x", code 7 gives true
     * even while TRACKING.
     */
    override fun isValidCode(statusCode: Int): Boolean = requestId != null
            && getReferrer().isNullOrEmpty().not()
            && statusCode == requestId

    override fun reset() {
        setUrl(null)
        trafficCode = null
        setStatusCode(null)
        setState(TrackingState.IDLE)
    }

    override fun setStatusCode(statusCode: Int?) {
        requestId = statusCode
    }

    override fun getReferrer(): String = trafficCode.orEmpty()

    /**
     * "it's" becomes it\'s inside the quotes.
     */
    override fun resolveDeepLink(reduced: String): String =
        "appTrackPTrafico('${reduced.escapeJs()}', '${getReferrer().escapeJs()}');"

    /**
     * The value lands in trafficCode, which getReferrer returns, not in the URL field.
     */
    override fun saveDeepLink(url: String) {
        trafficCode = url
    }

    fun getState(): TrackingState = state

    fun getRequestId(): Int? = requestId

    fun isTrackable(statusCode: Int): Boolean =
        getReferrer().isNullOrEmpty().not() && requestId == statusCode && state == TrackingState.IDLE

    fun setState(value: TrackingState) {
        state = value
    }

    // Keeps values inside the single-quoted JavaScript string literal
    private fun String?.escapeJs(): String? = this
        ?.replace("\\", "\\\\")
        ?.replace("'", "\\'")
        ?.replace("\n", "\\n")
        ?.replace("\r", "\\r")

}
