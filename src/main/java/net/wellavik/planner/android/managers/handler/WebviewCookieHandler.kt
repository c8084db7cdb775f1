/*
 * Connects OkHttp's cookie jar to the WebView's CookieManager, so HTTP requests and the WebView
 * share cookies. For each request, loadForRequest reads the cookie string that CookieManager holds
 * for the URL. It splits that string on semicolons and parses each piece against the URL, dropping
 * any piece that fails to parse. For each response, saveFromResponse writes cookies back only when
 * the host is the configured domain or one of its subdomains. It skips any cookie named in the
 * deny list and stores the rest under the web base URL instead of the response URL.
 */
package net.wellavik.planner.android.managers.handler

import android.webkit.CookieManager
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import timber.log.Timber

class WebviewCookieHandler(
    private val endpointsConfig: EnvironmentUrls,
    private val cookiesNotAllowed: List<String>
) : CookieJar {

    private val logTag = "WebviewCookieHandler"
    private val cookieManager: CookieManager = CookieManager.getInstance()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookiesString = cookieManager.getCookie(url.toString())
        // A null or empty cookie string gives an empty list, so the request carries no cookies.
        if (!cookiesString.isNullOrEmpty()) {
            val cookieSplitted = cookiesString.split(";")
            val cookies = cookieSplitted.mapNotNull { cookie -> Cookie.parse(url, cookie) }
            Timber.tag(logTag).d("loadForRequest: $url, return $cookies")
            return cookies
        }

        Timber.tag(logTag).d("loadForRequest: $url, return empty list")
        return emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        if (isInDomain(url)) {
            Timber.tag(logTag).d("SaveFromResponse: $url, cookies: $cookies")

            val webviewUrl = endpointsConfig.webBaseUrl
            // Each cookie is checked and stored on its own, so one rejected cookie does not stop
            // the others from being saved.
            cookies.forEach { cookie ->
                if (isCookieAllowed(cookie, url))
                    cookieManager.setCookie(webviewUrl, cookie.toString())
            }
        } else {
            Timber.tag(logTag).d("SaveFromResponse: $url is not from domain ${endpointsConfig.domain}")
        }
    }

    private fun isCookieAllowed(cookie: Cookie, url: HttpUrl): Boolean {
        cookiesNotAllowed.forEach {
            // This is a substring test on the serialized cookie, so a listed name "id" also
            // rejects "sid=abc". The first match in the list decides.
            if (cookie.toString().contains("$it=")) {
                Timber.tag(logTag).d("SaveFromResponse: Don't apply $it ($cookie to $url)")
                return false
            }
        }
        Timber.tag(logTag).d("SaveFromResponse: Setting $cookie to $url")
        return true
    }

    /**
     * Host match: the url host must be the domain itself or a subdomain of it.
     */
    private fun isInDomain(url: HttpUrl) = endpointsConfig.domain.trimStart('.').let { domain ->
        url.host.equals(domain, ignoreCase = true) || url.host.endsWith(".$domain", ignoreCase = true)
    }
}
