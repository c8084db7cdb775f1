/*
 * Declares the environment's hosts, base URLs, endpoint URLs and per-service API versions, plus
 * UrlProviderDefaults with the standard derivations an implementer can delegate to. Each default
 * takes the implementer as a parameter and builds on its other properties, so hosts feed base
 * URLs, which feed endpoint URLs. Service versions come from one fixed map keyed by AppService,
 * and each version getter reads one key from it.
 */
package net.wellavik.launcher.environment.providers

import android.net.Uri
import net.wellavik.launcher.environment.AppService

interface EnvironmentUrls {
    val domain: String
    val mobileHost: String
    val webHost: String
    val bpApiHost: String
    val apiHost: String
    val serviceVersions: HashMap<AppService, String>
    val mobileBaseUrl: String
    val webBaseUrl: String
    val bpApiBaseUrl: String
    val userUrl: String
    val loginUrl: String
    val signupUrl: String
    val appUsersUrl: String
    val coreUrl: String
    val toolsUrl: String
    val onboardingVersion: String
    val homeVersion: String
    val inboxVersion: String
    val checklistVersion: String
    val chatVersion: String
    val pusherVersion: String
    val vendorsHscV2Version: String
    val webSubdomain: String
    val customScheme: String
    fun isWebHost(host: String?): Boolean
    fun getVendorsVersion(hscV2: Boolean): String
    fun parseShortUrl(shortUrl: String): Uri

    object UrlProviderDefaults {
        /**
         * Picks the HSC v2 entry when hscV2 is true, else the plain vendors entry, which is "v9"
         * or "v8" with the default map. A missing key yields an empty string.
         */
        fun getVendorsVersion(urls: EnvironmentUrls, hscV2: Boolean) =
            if (hscV2) urls.serviceVersions[AppService.NATIVE_VENDORS_HSC_V2].orEmpty()
            else urls.serviceVersions[AppService.NATIVE_VENDORS].orEmpty()

        /**
         * The dot before the domain is required. With domain "portal.example", "m.portal.example"
         * and the bare domain match, while "xportal.example" and null do not.
         */
        fun isWebHost(urls: EnvironmentUrls, host: String?): Boolean =
            host != null && (host == urls.domain || host.endsWith(".${urls.domain}"))
        fun getMobileBaseUrl(urls: EnvironmentUrls) = "https://${urls.mobileHost}"
        fun getWebBaseUrl(urls: EnvironmentUrls) = "https://${urls.webHost}"
        fun getBpApiBaseUrl(urls: EnvironmentUrls) = "https://${urls.bpApiHost}"
        fun getUserUrl(urls: EnvironmentUrls) = urls.bpApiBaseUrl + "/user"
        fun getToolsUrl(urls: EnvironmentUrls) = urls.bpApiBaseUrl + "/tools"
        fun getCoreUrl(urls: EnvironmentUrls) = urls.bpApiBaseUrl + "/core"
        /**
         * Unlike the three endpoints above, this one is built on apiHost rather than the bp API
         * host.
         */
        fun getAppUsersUrl(urls: EnvironmentUrls) = "https://${urls.apiHost}/app_users"
        fun getOnboardingVersion(urls: EnvironmentUrls) =
            urls.serviceVersions[AppService.NATIVE_ONBOARDING].orEmpty()
        fun getHomeVersion(urls: EnvironmentUrls) = urls.serviceVersions[AppService.NATIVE_HOME].orEmpty()
        fun getChatVersion(urls: EnvironmentUrls) = urls.serviceVersions[AppService.NATIVE_CHAT].orEmpty()
        fun getInboxVersion(urls: EnvironmentUrls) = urls.serviceVersions[AppService.NATIVE_INBOX].orEmpty()
        fun getChecklistVersion(urls: EnvironmentUrls) = urls.serviceVersions[AppService.NATIVE_CHECKLIST].orEmpty()
        fun getPusherVersion(urls: EnvironmentUrls) = urls.serviceVersions[AppService.PUSHER].orEmpty()
        fun getVendorsHscV2Version(urls: EnvironmentUrls) =
            urls.serviceVersions[AppService.NATIVE_VENDORS_HSC_V2].orEmpty()

        /**
         * Ignores urls and returns a new map on each call, so every implementer that delegates
         * here gets the same versions.
         */
        fun getServiceVersions(urls: EnvironmentUrls) = hashMapOf(
            AppService.CORE to "2.5",
            AppService.PUSHER to "2.5",
            AppService.NATIVE_ONBOARDING to "2.5",
            AppService.NATIVE_VENDORS to "v8",
            AppService.NATIVE_VENDORS_HSC_V2 to "v9",
            AppService.NATIVE_CHAT to "v3",
            AppService.NATIVE_HOME to "v8",
            AppService.NATIVE_CHECKLIST to "v1",
            AppService.NATIVE_INBOX to "v1"
        )

        fun getLoginUrl(urls: EnvironmentUrls) = "${urls.webBaseUrl}/users-login.php?r=${urls.webBaseUrl}/app-loginresult.php"
        fun getSignupUrl(urls: EnvironmentUrls) = "${urls.webBaseUrl}/users-signup.php?r=${urls.webBaseUrl}/app-loginresult.php"

        /**
         * True for any web subdomain other than exactly "www". parseShortUrl uses it to decide
         * whether to splice the subdomain into a link.
         */
        fun isNotWww(urls: EnvironmentUrls): Boolean = "www" != urls.webSubdomain
    }
}
