/*
 * Builds the app's hosts and URLs by joining four subdomains to one fixed domain. It hands most
 * derived values to EnvironmentUrls.UrlProviderDefaults, passing itself in. Every property is a
 * getter recomputed on each read, so the defaults call back into this instance in layers, for
 * example bpApiSubdomain to bpApiHost to bpApiBaseUrl to userUrl. parseShortUrl is the only logic
 * kept here: it rewrites a short link's host to point at the configured web subdomain.
 */
package net.wellavik.launcher.environment.providers

import android.content.Context
import android.net.Uri
import net.wellavik.launcher.environment.AppService

/**
 * Subdomains are fixed at construction. context is held only to resolve the custom scheme string
 * resource on demand.
 */
internal class EnvironmentUrlProvider(
    val mobileSubdomain: String,
    override val webSubdomain: String,
    val apiSubdomain: String,
    val bpApiSubdomain: String,
    private val context: Context,
    private val customSchemeResId: Int
) : EnvironmentUrls {

    /**
     * The domain is the same for every environment and only the subdomain prefixes vary. For
     * example, apiSubdomain "api" gives apiHost "api.portal.example".
     */
    override val domain: String get() = "portal.example"

    val isNotWww: Boolean get() = EnvironmentUrls.UrlProviderDefaults.isNotWww(this)
    override val mobileHost: String get() = "$mobileSubdomain.$domain"
    override val webHost: String get() = "$webSubdomain.$domain"
    override val bpApiHost: String get() = "$bpApiSubdomain.$domain"
    override val apiHost: String get() = "$apiSubdomain.$domain"
    /**
     * Each read calls the defaults, which build a new map every time, so changes made to a
     * returned map are not seen by later reads.
     */
    override val serviceVersions: HashMap<AppService, String>
        get() = EnvironmentUrls.UrlProviderDefaults.getServiceVersions(this)
    override val mobileBaseUrl: String get() = EnvironmentUrls.UrlProviderDefaults.getMobileBaseUrl(this)
    override val webBaseUrl: String get() = EnvironmentUrls.UrlProviderDefaults.getWebBaseUrl(this)
    override val bpApiBaseUrl: String get() = EnvironmentUrls.UrlProviderDefaults.getBpApiBaseUrl(this)
    override val userUrl: String get() = EnvironmentUrls.UrlProviderDefaults.getUserUrl(this)
    override val loginUrl: String get() = EnvironmentUrls.UrlProviderDefaults.getLoginUrl(this)
    override val signupUrl: String get() = EnvironmentUrls.UrlProviderDefaults.getSignupUrl(this)
    override val appUsersUrl: String get() = EnvironmentUrls.UrlProviderDefaults.getAppUsersUrl(this)
    override val coreUrl: String get() = EnvironmentUrls.UrlProviderDefaults.getCoreUrl(this)
    override val toolsUrl: String get() = EnvironmentUrls.UrlProviderDefaults.getToolsUrl(this)
    /**
     * Looked up from resources on each read, so it follows the context's current resources.
     */
    override val customScheme: String get() = context.getString(customSchemeResId)
    override val onboardingVersion: String get() = EnvironmentUrls.UrlProviderDefaults.getOnboardingVersion(this)
    override val homeVersion: String get() = EnvironmentUrls.UrlProviderDefaults.getHomeVersion(this)
    override val inboxVersion: String get() = EnvironmentUrls.UrlProviderDefaults.getInboxVersion(this)
    override val checklistVersion: String get() = EnvironmentUrls.UrlProviderDefaults.getChecklistVersion(this)
    override val chatVersion: String get() = EnvironmentUrls.UrlProviderDefaults.getChatVersion(this)
    override val pusherVersion: String get() = EnvironmentUrls.UrlProviderDefaults.getPusherVersion(this)
    override val vendorsHscV2Version: String get() = EnvironmentUrls.UrlProviderDefaults.getVendorsHscV2Version(this)

    override fun isWebHost(host: String?) = EnvironmentUrls.UrlProviderDefaults.isWebHost(this, host)

    override fun getVendorsVersion(hscV2: Boolean) = EnvironmentUrls.UrlProviderDefaults.getVendorsVersion(this, hscV2)

    // A "www" host gets the web subdomain in its place; otherwise the web subdomain
    // is appended to the first host label unless the web subdomain is "www".
    override fun parseShortUrl(shortUrl: String): Uri {
        // Prefixing https lets the scheme-less short link parse with a host.
        val uri = Uri.parse("https://$shortUrl")
        // Matches any host that begins with those letters, not only a www label.
        var uriWithWww: Uri? = if (uri.host?.startsWith("www") == true) {
            Uri.parse(uri.toString().replaceFirst("www", webSubdomain))
        } else {
            null
        }
        if (uriWithWww == null) {
            // The first host label, e.g. "shop" from "shop.portal.example".
            val slug = uri.host?.substringBefore(".")
            uriWithWww = if (isNotWww) {
                Uri.parse(uri.toString().replace("$slug.", "$slug$webSubdomain."))
            } else {
                // The web subdomain is exactly www, so the link comes back unchanged apart from
                // the https prefix.
                Uri.parse(uri.toString())
            }
        }
        return uriWithWww
    }
}
