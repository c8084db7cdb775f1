/*
 * Hosts a login web page inside a dialog and connects it to native Google and Facebook sign-in.
 * LoginPresenter hands itself to the view as the web view event listener and the dialog key
 * listener, and hands over lambdas that the view can call. Each sign-in lambda asks the auth
 * manager for a token on the main thread. It passes the token back to the page, either by loading
 * a backend URL or by calling the page's socialLoginDone script. Page lifecycle events update the
 * loading state, the app bar and the toolbar navigation icon. currentUrl is shared between the
 * error, start and finish callbacks to decide whether the web view resumes after a load.
 */
package net.wellavik.launcher.presentation.customviews.login

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.Toast
import co.com.matrimonio.launcher.R
import com.google.gson.Gson
import com.bravatec.android.lib.android.extensions.sendIntentUrl
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import net.wellavik.core.core_domain_user.providers.UrlListStore
import net.wellavik.core.framework.webview.WebViewEventListener
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookError
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleError
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.features.external.activities.ExternalActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import java.util.Timer
import java.util.TimerTask

internal class LoginPresenter(
    private val view: LoginView,
    private val endpointsConfig: EnvironmentUrls,
    private val urlsProvider: UrlListStore,
    private val webUtils: WebUtils,
    private val networkManager: NetworkManager,
    private val onUserHasLoggedListener: () -> Unit,
    private val onLogoutListener: (() -> Unit)?
) : LoginCallbacks, DialogInterface.OnKeyListener, WebViewEventListener, KoinComponent {

    /**
     * URL of the last load that failed. onPageError sets it, and onPageStarted and the online
     * branch of shouldOverride clear it. onPageFinished leaves the web view paused when the
     * finished URL equals it, so a page that failed and is being reloaded stays paused.
     */
    private var currentUrl: String? = null

    /**
     * A single background timer thread runs every delayed task that onPageFinished schedules.
     */
    private val timer = Timer()

    /**
     * Each mapper turns any thrown error into a Failure(ErrorResponse.Unexpected) emitted as a
     * normal value. Each subscriber below passes only an onSuccess lambda, so errors reach it
     * through this value and not as stream errors.
     */
    private object FacebookErrorMapper {
        operator fun invoke(throwable: Throwable): Single<Result<String, ErrorResponse>> =
            Single.just<Result<String, ErrorResponse>>(Failure(ErrorResponse.Unexpected(throwable)))
    }

    private object SocialLoginErrorMapper {
        operator fun invoke(throwable: Throwable): Single<Result<String, ErrorResponse>> =
            Single.just<Result<String, ErrorResponse>>(Failure(ErrorResponse.Unexpected(throwable)))
    }

    private object GoogleErrorMapper {
        operator fun invoke(throwable: Throwable): Single<Result<UserInfo, ErrorResponse>> =
            Single.just<Result<UserInfo, ErrorResponse>>(Failure(ErrorResponse.Unexpected(throwable)))
    }

    private object GoogleTokenErrorMapper {
        operator fun invoke(throwable: Throwable): Single<Result<UserInfo, ErrorResponse>> =
            Single.just<Result<UserInfo, ErrorResponse>>(Failure(ErrorResponse.Unexpected(throwable)))
    }

    /**
     * Koin resolves these lazily on first access, passing the view's activity as the injection
     * parameter.
     */
    private val facebookManager by inject<FacebookAuthManager> { parametersOf(view.activity) }
    private val googleManager by inject<GoogleAuthenticator> { parametersOf(view.activity) }

    /**
     * Reading this property builds a new lambda each time. Each call starts a separate Google
     * sign-in, and its Disposable is not kept.
     */
    override val onBackListener: (() -> Unit)?
        get() = {
            googleManager.signIn()
                .onErrorResumeNext { googleError: Throwable -> GoogleErrorMapper(googleError) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is Success -> {
                            // The access token is placed into the idToken query parameter without
                            // URL encoding.
                            view.loadUrl("${endpointsConfig.webBaseUrl}/auth/google/login/app?idToken=${result.value.accessToken}")
                        }
                        is Failure -> {
                            val error = result.error
                            // A SignInError shows no toast. Every other failure, including the
                            // mapped Unexpected error, shows the generic login error for a long
                            // duration.
                            if (error !is GoogleError.SignInError) {
                                Toast.makeText(
                                    view.activity,
                                    view.activity.getString(R.string.login_error),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
        }

    /**
     * Like onBackListener, this runs a Google sign-in, but it returns the result to the already
     * loaded page through JavaScript instead of navigating.
     */
    override val onTitleChangedListener: ((String) -> Unit)?
        get() = { url ->
            googleManager.signIn()
                .onErrorResumeNext { googleError: Throwable -> GoogleTokenErrorMapper(googleError) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is Success -> {
                            // The token is wrapped raw in single quotes. The url argument is
                            // serialized by Gson into an escaped, quoted JavaScript string
                            // literal. This path passes '1' and the Facebook path passes '2'.
                            view.runJavascript(
                                "socialLoginDone('${result.value.accessToken}', '1', ${url?.let { Gson().toJson(it) }})"
                            )
                        }
                        is Failure -> {
                            val error = result.error
                            if (error !is GoogleError.SignInError) {
                                Toast.makeText(
                                    view.activity,
                                    view.activity.getString(R.string.login_error),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
        }

    /**
     * Fetches a Facebook access token and hands it to the same socialLoginDone page function used
     * by the Google path.
     */
    override val onUrlChangedListener: ((String) -> Unit)?
        get() = { url ->
            facebookManager.fetchAccessToken()
                .onErrorResumeNext { facebookError: Throwable -> SocialLoginErrorMapper(facebookError) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is Success -> {
                            view.runJavascript("socialLoginDone('${result.value}', '2', ${url?.let { Gson().toJson(it) }})")
                        }
                        is Failure -> {
                            val error = result.error
                            // Only the Cancelled error is silent; any other failure shows a short
                            // Facebook error toast.
                            if (error != FacebookError.Cancelled) {
                                Toast.makeText(
                                    view.activity,
                                    view.activity.getString(R.string.toast_error_facebook_login),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
        }

    override val onCloseListener: (() -> Unit)?
        get() = onLogoutListener

    override val webViewConfig: WebViewEventListener
        get() = this

    override val onLoginStartedListener: (() -> Unit)?
        get() = onUserHasLoggedListener

    val onKeyListener: DialogInterface.OnKeyListener
        get() = this

    /**
     * Back is acted on only on key release, so one press triggers one action. It steps back
     * through web history and cancels the dialog once no history is left.
     */
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
            if (view.canGoBack()) {
                view.goBack()
            } else {
                view.cancel()
            }
        }
        // Returns true for every key and action, so the dialog never runs its own handling for any
        // key event.
        return true
    }

    /**
     * Navigation is resolved from the web view's current URL, not from the title.
     */
    override fun onTitleChanged(webView: WebView?, title: String?) {
        view.setToolbarTitle(title)
        if (webView != null) {
            resolveNavigation(webView.url)
        }
    }

    /**
     * Each new load shows the loading state and recomputes app bar visibility for the starting
     * URL. It also clears the failed-load marker, so a reload starts clean.
     */
    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        view.setLoading(true)
        updateAppMenu(url)
        currentUrl = null

    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        updateAppMenu(url)
        // The web view is paused on every finish. It is resumed below only when this load is not
        // the one that just failed.
        view.pauseWebView()

        // Hides the loading state and refreshes navigation once the page has settled
        timer.schedule(object : TimerTask() {
            // Timer tasks run on the timer thread, so view calls are posted to the UI thread after
            // the 500 ms delay.
            override fun run() {
                view.activity.runOnUiThread {
                    try {
                        view.setLoading(false)
                        if (webView != null) {
                            resolveNavigation(webView.url)
                        }
                    } catch (t: Throwable) {
                        // Any exception from the view is printed and swallowed instead of
                        // propagating on the UI thread.
                        t.printStackTrace()
                    }
                }
            }
        }, 500)
        if (url != currentUrl) {
            view.resumeWebView()
        }

    }

    /**
     * Marks the URL as failed before reloading, so the matching onPageFinished keeps the web view
     * paused.
     */
    override fun onPageError(webView: WebView?, url: String?) {
        currentUrl = url
        view.reloadPage()
    }

    /**
     * Fetches a Facebook token and loads the backend's Facebook endpoint with it. Errors go
     * through the same mapper pattern, and a toast is shown unless the user cancelled.
     */
    override val onWebViewReadyListener: (() -> Unit)?
        get() = {
            facebookManager.fetchAccessToken()
                .onErrorResumeNext { facebookError: Throwable -> FacebookErrorMapper(facebookError) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is Success -> {
                            view.loadUrl("${endpointsConfig.webBaseUrl}/app_facebook.php?access_token=${result.value}")
                        }
                        is Failure -> {
                            val error = result.error
                            if (error != FacebookError.Cancelled) {
                                Toast.makeText(
                                    view.activity,
                                    view.activity.getString(R.string.toast_error_facebook_login),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
        }

    override fun shouldOverride(webView: WebView?, url: String?): Boolean {
        // When offline, the URL is treated as a page error and the load is blocked by the final
        // return true.
        if (!networkManager.isInternetAvailable()) {
            onPageError(webView, url)
        } else {
            try {
                currentUrl = null
                val uri = webUtils.toUrl(url)

                // Returns false only for http or https URLs on the app's own domain, which lets
                // the web view load them. Foreign hosts open in ExternalActivity, and every other
                // scheme is blocked.
                return if (uri.protocol == "http" || uri.protocol == "https") {
                    if (!isOwnHost(uri.host)) {
                        openExternalActivity(webView, url)
                        return true
                    }
                    false
                } else {
                    return true
                }
            } catch (e: Throwable) {
                // If parsing throws, the raw URL is handed to the system through sendIntentUrl and
                // the web view does not load it.
                if (url != null) {
                    view.activity.sendIntentUrl(url)
                }
                return true
            }
        }
        return true
    }

    private fun isOwnHost(host: String?): Boolean {
        val domain = endpointsConfig.domain.removePrefix(".")
        return host != null && (domain.isEmpty() || host == domain || host.endsWith(".$domain"))
    }

    // A url is not allowed when it starts with a locked url shown in the top bar
    private fun isAllowedUrl(url: String?): Boolean = if (url.isNullOrEmpty()) {
        // A null or empty URL has nothing to match, so the app bar may be shown.
        true
    } else {
        // This is a prefix match against webBaseUrl plus the locked path. For a path "/shop", both
        // "/shop/cart" and "/shopping" match.
        !urlsProvider.getLockedUrls().any {
            url.startsWith(endpointsConfig.webBaseUrl + it.url) &&
                    it.visibilityMode in listOf("both", "top")
        }
    }

    private fun updateAppMenu(url: String?) {
        // The bar is hidden for locked URLs and for the app menu page. A null URL passes both
        // checks, so the bar is shown.
        if (isAllowedUrl(url) && !(url?.contains("/app_menu.php") == true)) {
            view.showAppBar()
        } else {
            view.hideAppBar()
        }
    }

    private fun openExternalActivity(webView: WebView?, url: String?) {
        val intent = Intent(view.activity, ExternalActivity::class.java)
        // The target URL is passed under the "ExternalActivity$Url" extra key.
        intent.putExtra("ExternalActivity\$Url", url)
        view.activity.startActivity(intent)
        // Stops the web view so that the foreign page does not also load inside the dialog.
        webView?.stopLoading()
    }

    private fun resolveNavigation(url: String?) {
        try {
            // Reaching the app menu page closes the dialog. Otherwise, the back icon reflects
            // whether the web view has history.
            if (url?.contains("/app_menu.php") == true) {
                view.cancel()
            } else if (view.canGoBack()) {
                view.showBackButton()
            } else {
                view.hideNavigationIcon()
            }
        } catch (t: Throwable) {
            // On any failure the navigation icon is hidden, so no back action is offered in an
            // unknown state.
            t.printStackTrace()
            view.hideNavigationIcon()
        }
    }
}
