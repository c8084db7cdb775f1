/*
 * Full-screen dialog that hosts the login web view and acts as the LoginView for a LoginPresenter,
 * which also supplies its LoginCallbacks. The init order matters: content is set, the presenter is
 * built, its key listener is installed, and only then are the toolbar and web view created from
 * the presenter's callbacks. The presenter drives the dialog through LoginView methods, most of
 * which forward to LoginWebView. backEnabled follows app bar visibility, and each change asks the
 * keyboard offset notifier, which exists only between onStart and onStop, to recompute.
 */
package net.wellavik.launcher.presentation.customviews.login

import android.app.Dialog
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import co.com.matrimonio.launcher.R
import net.wellavik.core.core_domain_user.providers.UrlListStore
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.extensions.loadUrl
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.launcher.databinding.DialogLoginBinding
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.utils.KeyboardOffsetNotifier
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.planner.android.utils.KeyboardHelper
import net.wellavik.planner.ui.views.loading.CorporateLoadingView

class LoginDialog(
    override val activity: AppCompatActivity,
    onUserHasLoggedListener: () -> Unit,
    onLogoutListener: (() -> Unit)?,
    checkSession: Boolean,
    private val endpointsConfig: EnvironmentUrls,
    private val networkManager: NetworkManager,
    private val userProvider: UserSession,
    urlsProvider: UrlListStore,
    private val flagSystemManager: FeatureFlags,
    private val commonWebUtils: CommonWebUtils,
    webUtils: WebUtils,
    private val preferencesProvider: PreferencesProvider,
    private val keyboardUtils: KeyboardHelper,
    private val onTrackNative: ((strData: String) -> Unit)?,
    private val onShowPostSignupLayer: ((strData: String) -> Unit)?
) : Dialog(activity, R.style.FullScreenDialogStyle), LoginView, KeyboardOffsetNotifier.OffsetListener {

    private lateinit var loginWebView: LoginWebView
    private var loadingView: View? = null
    /**
     * Inflated during construction with the dialog's own inflater, before init attaches it.
     */
    private val viewBinding = DialogLoginBinding.inflate(layoutInflater)

    /**
     * Assigned once in init. The cast in init relies on it being a LoginPresenter.
     */
    private val callbacks: LoginCallbacks

    private var backEnabled: Boolean = true

    /**
     * Null outside onStart/onStop, so offset updates made then, such as the one from init, do
     * nothing.
     */
    private var keyboardHelper: KeyboardOffsetNotifier? = null

    init {
        setContentView(viewBinding.root)
        setCancelable(true)
        callbacks = LoginPresenter(this, endpointsConfig, urlsProvider, webUtils, networkManager, onUserHasLoggedListener, onLogoutListener)
        // This must follow the presenter assignment on the previous line, or the cast would read
        // an unset value.
        setOnKeyListener((callbacks as LoginPresenter).onKeyListener)
        // Runs after the presenter exists because initWebView reads its callbacks.
        setup(checkSession)
        setBackEnabled(true)
    }

    private fun setupToolbarMenu() {
        with(viewBinding.toolbar) {
            // The close item notifies the presenter before cancelling. Other items return false so
            // they stay unconsumed.
            setSafeOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.close -> {
                        callbacks.onCloseListener?.invoke()
                        cancel()
                    }
                    else -> {
                        return@setSafeOnMenuItemClickListener false
                    }
                }
                return@setSafeOnMenuItemClickListener true
            }
        }
    }

    private fun setup(checkSession: Boolean) {
        setupToolbarMenu()
        initWebView(checkSession)
    }

    private fun initWebView(checkSession: Boolean) {
        // The user agent callback stores the web view's agent on the session user, turning null
        // into an empty string.
        loginWebView = LoginWebView(
            context, activity, callbacks.onLoginStartedListener, callbacks.webViewConfig,
            callbacks.onWebViewReadyListener, callbacks.onUrlChangedListener, callbacks.onBackListener,
            callbacks.onTitleChangedListener, checkSession, endpointsConfig, networkManager, flagSystemManager, commonWebUtils,
            preferencesProvider,
            { userAgent -> userProvider.user.userAgent = userAgent.orEmpty() },
            onTrackNative = onTrackNative, onShowPostSignupLayer = onShowPostSignupLayer)
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                                 RelativeLayout.LayoutParams.MATCH_PARENT)
        // The web view fills the container. Views added later, such as the loading view, draw
        // above it.
        viewBinding.container.addView(loginWebView, params)
    }

    private fun setBackEnabled(enable: Boolean) {
        backEnabled = enable
        // The offset notifier may depend on backEnabled, so it recomputes after every change.
        keyboardHelper?.updateKeyboardOffset()
    }

    override fun loadUrl(url: String) {
        // Loads through the framework loadUrl extension with the same dependencies used to build
        // the web view, again storing the reported user agent.
        loginWebView.loadUrl(url, networkManager, flagSystemManager, commonWebUtils, preferencesProvider) { userAgent ->
            userProvider.user.userAgent = userAgent
        }
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun showLoading() {
        // The loading view is created and added on first use only; later calls just make it
        // visible again.
        if (loadingView != null) {
            loadingView?.visibility = View.VISIBLE
        } else {
            loadingView = CorporateLoadingView(context)
            viewBinding.container.addView(loadingView)
        }
    }

    private fun hideLoading() {
        // It is hidden but stays in the container for reuse by showLoading.
        loadingView?.gone()
    }

    override fun setToolbarTitle(title: String?) {
        // Titles are ignored when they are empty, contain the unresolved "#TITLE#" placeholder,
        // contain the environment domain, or contain about:blank, and the previous title then
        // stays. For example, "Sign in" is shown, while a title holding the domain is dropped.
        if (!title.isNullOrEmpty() && !title.contains("#TITLE#") && !title.contains(endpointsConfig.domain) && !title.contains("about:blank")) {
            viewBinding.toolbar.title = title
        }
    }

    override fun hideAppBar() {
        // Hiding the app bar also disables back, and showAppBar reverses both.
        setBackEnabled(false)
        viewBinding.appBar.gone()
    }

    override fun showAppBar() {
        setBackEnabled(true)
        viewBinding.appBar.visible()
    }

    override fun hideNavigationIcon() {
        viewBinding.toolbar.navigationIcon = null
    }

    override fun runJavascript(param: String) {
        loginWebView.runJavascript(param)
    }

    override fun reloadPage() {
        // Shows the web view's connection error state.
        loginWebView.showConnectionError()
    }

    override fun pauseWebView() {
        // Asks the web view to verify the session.
        loginWebView.verifyComSession()
    }

    override fun resumeWebView() {
        // Clears the web view's connection error state.
        loginWebView.hideConnectionError()
    }

    override fun isBackEnabled(): Boolean = backEnabled

    override fun showBackButton() {
        with(viewBinding.toolbar) {
            setNavigationIcon(R.drawable.prism_ic_back)
            // The back arrow steps through web history rather than closing the dialog.
            setNavigationOnClickListener {
                loginWebView.goBack()
            }
        }
    }

    override fun setWebViewHeight(height: Int) {
        (loginWebView.layoutParams as RelativeLayout.LayoutParams).apply {
            this.height = height
            loginWebView.layoutParams = this
        }
    }

    override fun canGoBack(): Boolean = loginWebView.canGoBack()

    override fun goBack() {
        loginWebView.goBack()
    }

    override fun onStart() {
        super.onStart()
        // A new notifier is made on each start, with this dialog as its offset listener.
        keyboardHelper = KeyboardOffsetNotifier(this, keyboardUtils)
    }

    override fun onStop() {
        // It is released and cleared before super, so no offset callbacks arrive after stop.
        keyboardHelper?.let {
            it.release()
            keyboardHelper = null
        }
        super.onStop()
    }
}
