/*
 * Shows a URL passed in the intent in an in-app browser with back, forward and refresh buttons, a
 * progress bar and a toolbar whose title follows the page. The locale is set before the context
 * attaches, then onCreate wires the toolbar and the web view, and the first load goes through
 * loadWebPage with the injected providers. The web view clients keep the buttons and progress in
 * sync, hand non-web links to openUrl, and close the screen when a page URL contains a configured
 * close pattern.
 */
package net.wellavik.planner.ui.activities.external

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
import net.wellavik.framework.network.WebViewLoader
import net.wellavik.launcher.commons.data.utils.PreferenceUtils
import net.wellavik.launcher.commons.domain.managers.RemoteConfigManager
import net.wellavik.launcher.commons.legacycode.data.utils.UserProvider
import net.wellavik.launcher.commons.utils.CommonWebUtils
import net.wellavik.libraries.android.extensions.onClick
import net.wellavik.libraries.android.extensions.openUrl
import net.wellavik.libraries.android.extensions.setLocale
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.ActivityExternalBinding
import org.koin.android.ext.android.inject

class ExternalActivity : AppCompatActivity(), WebViewLoader {

    private val userProvider: UserProvider by inject()
    private val remoteConfigManager: RemoteConfigManager by inject()
    private val commonWebUtils: CommonWebUtils by inject()
    private val preferenceUtils: PreferenceUtils by inject()

    private lateinit var viewBinding: ActivityExternalBinding

    override fun attachBaseContext(base: Context) {
        // Locale language and country come from string resources and are set on the base context
        // before super.attachBaseContext receives it.
        base.setLocale(base.getString(R.string.locale_language), base.getString(R.string.locale_country))
        super.attachBaseContext(base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityExternalBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupViews(viewBinding)
    }

    private fun setupViews(binding: ActivityExternalBinding) {
        binding.toolbar.apply {
            setupToolbar()
        }

        binding.webView.apply {
            setupWebView()
        }

        binding.back.onClick {
            binding.webView.goBack()
        }

        binding.forward.onClick {
            binding.webView.goForward()
        }

        binding.refresh.onClick {
            binding.webView.reload()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun WebView.setupWebView() = with(settings) {
        setGeolocationEnabled(true)
        javaScriptEnabled = true
        domStorageEnabled = true
        databaseEnabled = true

        // Called again on each navigation in shouldOverrideUrlLoading, with the connection type
        // read at that moment.
        commonWebUtils.configureWebView(this@setupWebView, getConnectionType())

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                viewBinding.back.isEnabled = canGoBack()
                viewBinding.forward.isEnabled = canGoForward()
                // Any finished page whose URL contains the close pattern ends the activity, which
                // lets the site close the browser.
                if (url.contains(getString(R.string.pattern_external_close))) finish()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                this@ExternalActivity.commonWebUtils.configureWebView(view, getConnectionType())
                val uri = Uri.parse(url)

                // http and https URLs stay in the web view because super returns false, except for
                // one host that is always handed off. Other schemes, such as tel: or mailto:, go
                // to openUrl and return true so the web view does not load them. A null URL falls
                // back to super.
                return if (URLUtil.isNetworkUrl(url) && uri?.host != "my.matterport.com") {
                    super.shouldOverrideUrlLoading(view, url)
                } else {
                    if (url != null) {
                        this@ExternalActivity.openUrl(url)
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
        }

        webChromeClient = object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
                // Asks the user for each origin: OK grants access, while Cancel or dismissing the
                // dialog denies it. The last argument false means the choice is not retained, so
                // the prompt appears again next time.
                AlertDialog.Builder(this@ExternalActivity)
                    .setMessage(origin)
                    .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(origin, true, false) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> callback.invoke(origin, false, false) }
                    .setOnCancelListener { callback.invoke(origin, false, false) }
                    .show()
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // 100 means loading is done, so the bar hides and refresh is enabled; any value
                // from 0 to 99 shows the bar and disables refresh.
                val progressIsLoading = newProgress in 0..99
                with(viewBinding) {
                    progress.progress = newProgress
                    progress.setVisible(progressIsLoading)
                    refresh.isEnabled = !progressIsLoading
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Placeholder titles are skipped, so the toolbar keeps the last real title.
                if (!title.contains("#TITLE#") && !title.contains("about:blank")) {
                    viewBinding.toolbar.title = title
                }
            }
        }

        // The extra is read under the URL key; a missing extra passes null to loadWebPage.
        val urlCall = intent?.extras?.getString(URL)
        loadWebPage(
            this@setupWebView,
            urlCall,
            userProvider,
            remoteConfigManager,
            commonWebUtils,
            preferenceUtils
        )
    }

    private fun MaterialToolbar.setupToolbar() {
        setNavigationIcon(R.drawable.ic_close)
        setNavigationOnClickListener {
            finish()
        }
        // Tapping the toolbar body, unlike its close icon, clears the history and reloads the
        // current URL through loadWebPage, so back has no earlier page to return to.
        setOnClickListener {
            val webView = viewBinding.webView
            webView.clearHistory()
            loadWebPage(
                webView,
                webView.url,
                userProvider,
                remoteConfigManager,
                commonWebUtils,
                preferenceUtils
            )
        }
    }

    companion object {
        /**
         * The \$ escape makes the key literally ExternalActivity$Url; senders must use this
         * constant.
         */
        const val URL = "ExternalActivity\$Url"
    }
}
