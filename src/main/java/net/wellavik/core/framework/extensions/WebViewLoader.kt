/*
 * Extension functions load a URL into a WebView with extra request headers, and every path ends in
 * loadUrlWithHeaders. The two wrappers fix applyUserAgent to true and pass either no headers or a
 * referer. loadUrlWithHeaders may rewrite the user agent for the current connection type, reports
 * the agent through onUpdateUserAgent, then loads with headers built by NetworkHeaders.
 */
package net.wellavik.core.framework.extensions

import android.webkit.WebView
import com.bravatec.android.lib.android.extensions.getAppVersion
import com.bravatec.android.lib.android.extensions.getCustomerUserId
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.network.NetworkHeaders
import net.wellavik.core.framework.webview.CommonWebUtils

fun WebView.loadUrl(
    url: String?,
    networkManager: NetworkManager,
    flagSystemManager: FeatureFlags,
    commonWebUtils: CommonWebUtils,
    preferencesProvider: PreferencesProvider,
    onUpdateUserAgent: (String) -> Unit,
) {
    loadUrlWithHeaders(
        url,
        networkManager = networkManager,
        flagSystemManager = flagSystemManager,
        commonWebUtils = commonWebUtils,
        preferencesProvider = preferencesProvider,
        onUpdateUserAgent = onUpdateUserAgent,
    )
}

fun WebView.loadUrlWithHeaders(
    url: String?,
    applyUserAgent: Boolean = true,
    headers: Map<String, String> = mapOf(),
    networkManager: NetworkManager,
    flagSystemManager: FeatureFlags,
    commonWebUtils: CommonWebUtils,
    preferencesProvider: PreferencesProvider,
    onUpdateUserAgent: (String) -> Unit,
) {
    // A null or empty URL returns at once: the user agent is not changed, the callback does not
    // run and nothing loads.
    url?.let {
        if (it.isNotEmpty()) {
            if (applyUserAgent) {
                commonWebUtils.applyUserAgent(this, networkManager.connectionType)
            }
            // Runs after the rewrite so the callback sees the new value, and it runs even when
            // applyUserAgent is false.
            onUpdateUserAgent(settings.userAgentString)
            // Calls the WebView member loadUrl(String, Map), because members take precedence over
            // extension functions.
            loadUrl(
                it,
                NetworkHeaders.buildHeaders(
                    applyUserAgent,
                    headers,
                    networkManager,
                    preferencesProvider,
                    context.getAppVersion(),
                    context.getCustomerUserId(),
                    flagSystemManager,
                ),
            )
        }
    }
}

fun WebView.loadUrlWithReferer(
    url: String?,
    networkManager: NetworkManager,
    referer: String?,
    flagSystemManager: FeatureFlags,
    commonWebUtils: CommonWebUtils,
    preferencesProvider: PreferencesProvider,
    onUpdateUserAgent: (String) -> Unit,
) {
    val headers: MutableMap<String, String> = mutableMapOf()
    // Only a non-empty referer adds the lowercase "referer" key; otherwise the caller's header map
    // stays empty.
    referer?.takeIf { it.isNotEmpty() }?.let {
        headers["referer"] = it
    }
    loadUrlWithHeaders(
        url,
        applyUserAgent = true,
        headers,
        networkManager = networkManager,
        flagSystemManager = flagSystemManager,
        commonWebUtils = commonWebUtils,
        preferencesProvider = preferencesProvider,
        onUpdateUserAgent = onUpdateUserAgent,
    )
}
