/*
 * Defines get, replace and clear operations for two independent URL lists: visibility-and-lock
 * URLs and simple URLs.
 */
package net.wellavik.core.core_domain_user.providers

interface UrlListStore {
    fun getLockedUrls(): List<ProviderUrl.VisibilityLockUrl>
    fun setLockedUrls(urls: List<ProviderUrl.VisibilityLockUrl>)
    fun clearLockedUrls()

    fun getSimpleUrls(): List<ProviderUrl.SimpleUrl>
    fun setSimpleUrls(urls: List<ProviderUrl.SimpleUrl>)
    fun clearSimpleUrls()
}
