package net.wellavik.testsupport

import net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTracker

/** Test helper: the app's DeepLinkTracker definition (launcher AppModule) is not started yet; page-view tracking reads one. */
object NoDeepLink : DeepLinkTracker {
    override val url = ""
    override fun getReferrer() = ""
    override fun saveDeepLink(url: String) = Unit
    override fun updateUrl(url: String) = Unit
    override fun resolveDeepLink(url: String) = ""
    override fun setStatusCode(code: Int?) = Unit
    override fun isValidCode(code: Int) = false
    override fun runWithRetry(block: () -> Unit, retries: Int) = block()
    override fun reset() = Unit
}
