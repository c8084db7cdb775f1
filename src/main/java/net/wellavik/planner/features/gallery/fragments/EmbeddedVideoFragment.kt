/*
 * Shows an embedded video in a WebView. It reads a bundled HTML template, replaces a placeholder
 * in it with the video id given to newInstance, and loads the result as inline data. Lifecycle and
 * visibility callbacks pause and resume the WebView. Every link the page tries to open is sent
 * outside the WebView, either as an intent for non-network URLs or through an injected external
 * activity intent.
 */
package net.wellavik.planner.features.gallery.fragments

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.android.extensions.readAsset
import com.bravatec.android.lib.android.extensions.sendIntentUrl
import com.bravatec.android.lib.android.network.NetworkManager
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.planner.features.gallery.databinding.GalleryWebViewBinding
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class EmbeddedVideoFragment : Fragment() {

    private var binding: GalleryWebViewBinding? = null
    /**
     * Set only by newInstance as a plain field; it is not stored in the fragment's arguments
     * bundle.
     */
    private var videoId: String? = null

    private val networkManager: NetworkManager by inject()
    private val webViewTracker: CommonWebUtils by inject()
    /**
     * The intent and its extra key come from Koin by qualifier. This fragment writes the URL extra
     * into the same injected intent object on each launch.
     */
    private val externalIntent: Intent by inject(named("externalActivityIntent"))
    private val externalUrlKey: String by inject(named("externalActivityIntentExtraUrl"))

    companion object EmbeddedVideoCompanion {

        fun newInstance(url: String?) = EmbeddedVideoFragment().also { it.videoId = url }
    }

    /**
     * Always returns true, so the WebView never loads a clicked URL itself. A non-network URL such
     * as a custom scheme goes to sendIntentUrl, and an http or https URL goes to the external
     * activity.
     */
    private fun handleLink(url: String): Boolean {
        if (!URLUtil.isNetworkUrl(url)) {
            context?.sendIntentUrl(url)
            return true
        }
        startExternalActivity(url)
        return true
    }

    private fun startExternalActivity(link: String?) {
        // Does nothing when the fragment has no context, for example once it is detached.
        context?.let {
            externalIntent.putExtra(externalUrlKey, link)
            it.startActivity(externalIntent)
        }
    }


    /**
     * Class inheritance
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GalleryWebViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        binding?.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.webView?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bindWebView(it) }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Acts only while the fragment is visible, so a hint that arrives before the view is shown
        // leaves the WebView untouched.
        binding?.webView?.takeIf { isVisible }?.let {
            if (isVisibleToUser) {
                it.onResume()
            } else it.onPause()
        }
    }


    /**
     * Utils
     */
    private fun bindWebView(binding: GalleryWebViewBinding) {
        with(binding.webView) { configureWebView(this) }
    }

    private fun configureWebView(webView: WebView) {
        with(webView.settings) {
            // Geolocation is turned on here, but EmbeddedVideoChromeClient denies every prompt.
            setGeolocationEnabled(true)
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled   = true
        }

        // Both overloads refresh the user agent from the current connection type before passing
        // the URL to handleLink. On API 24 and later the WebView calls the request-based overload.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                webViewTracker.updateUserAgent(view, networkManager.connectionType)
                return handleLink(url) || super.shouldOverrideUrlLoading(view, url)
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                webViewTracker.updateUserAgent(view, networkManager.connectionType)
                val url = request.url.toString()
                return handleLink(url) || super.shouldOverrideUrlLoading(view, request)
            }
        }
        webView.webChromeClient = EmbeddedVideoChromeClient()
        webView.context?.readAsset("raw/html/embedded_video.html")?.let { html ->
            // The placeholder is only replaced when a video id is set
            val data = videoId?.let { html.replace("EmbeddedVideo\$Iframe", it) } ?: html
            // The template is searched for the literal text EmbeddedVideo$Iframe, because the
            // backslash stops Kotlin from reading the dollar sign as a string template.
            webView.loadData(data, "text/html", "UTF-8")
        }
    }

    /**
     * Answers each geolocation request with allow false and retain false, so the page never gets a
     * location and the denial is not remembered.
     */
    class EmbeddedVideoChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
            callback.invoke(origin, false, false)
        }
    }
}
