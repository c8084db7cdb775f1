/*
 * Builds the user agent from WebView's default string plus a "##"-delimited segment of app
 * version, OS release, customer user id, geo preference id and connection type. updateUserAgent
 * applies it to a view and reports the result; if building fails the view keeps its current user
 * agent.
 */
package net.wellavik.core.framework.webview

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView
import com.bravatec.android.lib.android.extensions.appVersion
import com.bravatec.android.lib.android.extensions.customerUserId
import com.bravatec.android.lib.preferences.providers.PreferencesProvider

class CommonWebUtilsImpl(
    private val preferencesProvider: PreferencesProvider,
    val onUpdateUserAgent: (String?) -> Unit,
    val geoPreferencesIdKey: String,
) : CommonWebUtils {
    override fun updateUserAgent(
        webView: WebView,
        connectionType: String,
    ) {
        // The string is read back from settings after applying, so the callback gets exactly what
        // the view will send.
        applyUserAgent(webView, connectionType)
        webView.settings
            .userAgentString
            ?.let { onUpdateUserAgent(it) }
    }

    override fun applyUserAgent(
        webView: WebView,
        connectionType: String,
    ) {
        // A view without a context is left unchanged.
        webView.context?.let { context ->
            buildUserAgentSafe(context, webView, connectionType)
                .also { webView.settings.userAgentString = it }
        }
    }

    override fun buildUserAgent(
        context: Context,
        prefix: String,
        connectionType: String,
    ): String {
        val versionName = context.appVersion
        val releaseVersion = Build.VERSION.RELEASE
        val customerUserId = context.customerUserId
        val geoPreferencesId = preferencesProvider.getString(key = geoPreferencesIdKey, defaultValue = "")

        // Everything from the first "##" onwards is dropped before the new segment is added. For
        // example, prefix "UA##old##" with version 2.3, release 14, user u1, geo g1 and wifi gives
        // "UA##Android|2.3|14|u1||g1|wifi##", with an empty field between the user id and geo id.
        val hashIndex = prefix.indexOf("##")
        val hashTagPrefix =
            if (hashIndex > -1) {
                prefix.substring(0, hashIndex)
            } else {
                prefix
            }

        return hashTagPrefix +
            "##Android|" +
            versionName + "|" +
            releaseVersion + "|" +
            customerUserId + "||" +
            geoPreferencesId + "|" +
            connectionType + "##"
    }

    /**
     * Any Throwable while getting the default user agent or building the string falls back to the
     * view's current value, so applying it leaves the view unchanged.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun buildUserAgentSafe(
        context: Context,
        view: WebView,
        connectionType: String,
    ): String =
        try {
            WebSettings
                .getDefaultUserAgent(context)
                .let { buildUserAgent(context, it, connectionType) }
        } catch (e: Throwable) {
            e.printStackTrace()
            view.settings.userAgentString
        }
}
