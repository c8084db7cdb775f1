/*
 * Shows a web page, given in the launching intent, inside a screen with a toolbar, back, forward
 * and refresh buttons, and a progress bar. onCreate inflates the layout and passes it to
 * setupViews. setupViews wires the toolbar and buttons, then calls configureWebView, which sets
 * the web settings and callbacks and loads the first URL. The callbacks keep the buttons, the
 * progress bar and the title in step with the page, hand non-network and Matterport links to other
 * apps, and close the screen when a URL contains the close pattern. The user agent, feature flags,
 * preferences and network services come from Koin injection.
 */
package net.wellavik.planner.features.external.activities

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.GeolocationPermissions
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.bravatec.android.lib.android.extensions.sendIntentUrl
import com.bravatec.android.lib.android.extensions.setLocale
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.extensions.loadUrl
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.WebPageBinding
import org.koin.android.ext.android.inject

internal class ExternalActivity : AppCompatActivity() {
    private val userProvider: UserSession by inject()
    private val webView: CommonWebUtils by inject()
    private val flags: FeatureFlags by inject()
    private val preferences: PreferencesProvider by inject()
    private val networkManager: NetworkManager by inject()
    /**
     * Assigned in onCreate only after setupViews returns; the page callbacks read it when web
     * events arrive.
     */
    private lateinit var viewBinding: WebPageBinding

    /**
     * The locale named in the app's string resources is set on the base context before the
     * superclass attaches it, so this activity's resources resolve in that language and country.
     */
    override fun attachBaseContext(newBase: Context) {
        val language = newBase.getString(R.string.locale_language)
        val country = newBase.getString(R.string.locale_country)
        newBase.setLocale(language, country)
        super.attachBaseContext(newBase)
    }

    /**
     * JavaScript, DOM storage, database and geolocation are switched on so the loaded site can run
     * scripts and ask for location. The user agent is set from the current connection type before
     * the first load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(target: WebView) = with(target) {
        settings.apply {
            setGeolocationEnabled(true)
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }
        webView.updateUserAgent(target, networkManager.getConnectionType())
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The back and forward states are refreshed after each finished load, so each
                // button is enabled only when the WebView has history in that direction.
                viewBinding.back.isEnabled = target.canGoBack()
                viewBinding.forward.isEnabled = target.canGoForward()
                // Any finished URL containing the close pattern resource ends the activity, which
                // lets a web page close this screen by navigating to such a URL.
                if (url.contains(getString(R.string.pattern_external_close))) finish()
            }

            // The user agent is refreshed on every navigation so that it reflects the connection
            // type at that moment. Returning true means the WebView does not load the link itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                webView.updateUserAgent(view, networkManager.getConnectionType())
                val uri = Uri.parse(url)
                // Non-network URLs and Matterport links are handed to another app
                return if (!URLUtil.isNetworkUrl(url) || uri?.host == "my.matterport.com") {
                    if (url != null) {
                        this@ExternalActivity.sendIntentUrl(url)
                        return true
                    }
                    // A null URL is left to the default handling.
                    super.shouldOverrideUrlLoading(view, null as String?)
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback,
            ) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
                // Each location request opens a dialog that shows the origin. OK grants access,
                // while Cancel or dismissing the dialog denies it, and the false retain flag means
                // the answer is not remembered.
                AlertDialog.Builder(this@ExternalActivity)
                    .setMessage(origin)
                    .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(origin, true, false) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> callback.invoke(origin, false, false) }
                    .setOnCancelListener { callback.invoke(origin, false, false) }
                    .show()
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress from 0 to 99 shows the bar and disables refresh. At 100, when the load
                // is done, the bar becomes invisible and refresh is enabled again.
                val visible = (newProgress >= 0 && newProgress < 100)
                viewBinding.loadingProgress.apply {
                    progress = newProgress
                    visibleOrInvisible(visible)
                }
                viewBinding.refresh.isEnabled = !visible
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Titles containing "#TITLE#" or "about:blank" are ignored, so the toolbar keeps
                // its previous title.
                if (!title.contains("#TITLE#") && title.contains("about:blank").not()) {
                    viewBinding.toolbar.title = title
                }
            }
        }
        // This is null when the activity is started without this extra. The value is passed to
        // loadUrl unchanged.
        val url =
            intent?.extras?.getString("ExternalActivity\$Url")
        // The callback receives the agent string from the load and stores it in the user session.
        loadUrl(url, networkManager, flags, webView, preferences) { webViewAgent ->
            userProvider.setUserAgent(webViewAgent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews(binding)
        viewBinding = binding
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.setNavigationOnClickListener { finish() }
        // Tapping the toolbar clears the back history and loads the WebView's current URL again
        // through the same loadUrl path and user-session callback.
        toolbar.setOnClickListener {
            viewBinding.webView.run {
                clearHistory()
                loadUrl(url, networkManager, flags, webView, preferences) { webViewAgent ->
                    userProvider.setUserAgent(webViewAgent)
                }
            }
        }
    }

    private fun setupViews(binding: WebPageBinding) {
        setupToolbar(binding.toolbar)
        configureWebView(binding.webView)
        // Back and forward move through the WebView's history, with their enabled state set in
        // onPageFinished. Refresh reloads the page and is enabled only once progress reaches 100.
        binding.apply {
            back.setSafeOnClickListener { binding.webView.goBack() }
            forward.setSafeOnClickListener { binding.webView.goForward() }
            refresh.setSafeOnClickListener { binding.webView.reload() }
        }
    }

    companion object
}
