/*
 * Keeps two URL lists in memory, one of visibility-and-lock URLs and one of simple URLs. Each set
 * call replaces the whole list with a copy of the given items, and each clear call empties it.
 */
package net.wellavik.core.core_domain_user.providers

class InMemoryUrlListStore : UrlListStore {
    private val lockedUrls = mutableListOf<ProviderUrl.VisibilityLockUrl>()
    private val simpleUrls = mutableListOf<ProviderUrl.SimpleUrl>()

    /**
     * The getters hand out the backing mutable list itself, not a snapshot. A caller's reference
     * therefore changes with later set or clear calls.
     */
    override fun getLockedUrls(): List<ProviderUrl.VisibilityLockUrl> = lockedUrls

    override fun setLockedUrls(urls: List<ProviderUrl.VisibilityLockUrl>) {
        lockedUrls.clear()
        lockedUrls.addAll(urls)
    }

    override fun clearLockedUrls() {
        lockedUrls.clear()
    }
    override fun clearSimpleUrls() {
        simpleUrls.clear()
    }
    override fun getSimpleUrls(): List<ProviderUrl.SimpleUrl> = simpleUrls

    override fun setSimpleUrls(urls: List<ProviderUrl.SimpleUrl>) {
        simpleUrls.clear()
        simpleUrls.addAll(urls)
    }

}
