/*
 * Drives one tab's embedded WebView. It hands out a WebViewClient and a WebChromeClient whose
 * callbacks route page starts, page finishes, load errors and link clicks back into this class.
 * From there the class updates the app bars through barsManager, the toolbar, the title, cookies,
 * analytics and back navigation across deep-navigation fragments. Page state is kept in shared
 * flags (loading, navigatingBack, redirectPending, barsLocked, barsOverridden, currentUrl). Page
 * start resets them, while page finish and a delayed timer task consume them. onViewCreated must
 * run before any bar-related call because it assigns the lateinit barsManager, and updateWebScreen
 * must run before scroll and zoom handling does anything, since it sets presenterScreen.
 */
package net.wellavik.launcher.presentation.screens.webview.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebHistoryItem
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.com.matrimonio.launcher.R

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.bravatec.android.lib.android.extensions.getStatusBarHeight
import com.bravatec.android.lib.android.extensions.loadFontFromAssets
import com.bravatec.android.lib.android.extensions.openInCustomTabs
import com.bravatec.android.lib.android.extensions.sendIntentUri
import com.bravatec.android.lib.android.extensions.sendIntentUrl
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.http_client.client.HttpCallSummary
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.extensions.showEventToast
import com.bravatec.android.lib.tracking.log.AnalyticsEvent
import com.bravatec.android.lib.tracking.log.AnalyticsLogger
import com.bravatec.android.lib.tracking.model.TrackingLibrary
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter

import java.net.MalformedURLException
import java.net.URL
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

import net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTracker
import net.wellavik.core.core_domain_user.managers.Cookies
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.core_domain_user.providers.ProviderUrl
import net.wellavik.core.core_domain_user.providers.UrlListStore
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.extensions.loadUrl
import net.wellavik.core.framework.extensions.loadUrlWithReferer
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.extensions.containsMailboxShowMessage
import net.wellavik.launcher.helpers.AppBarVisibilityHelper
import net.wellavik.launcher.presentation.core.ViewModelScreen
import net.wellavik.launcher.presentation.core.WebFragment
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.providers.FragmentsView
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import net.wellavik.launcher.presentation.screens.webview.WebScreenView
import net.wellavik.launcher.presentation.screens.webview.WebZoomControl
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager
import net.wellavik.launcher.presentation.screens.webview.navbaritemmanager.NavBarItemHandler
import net.wellavik.launcher.utils.ClientInfoHelper
import net.wellavik.launcher.utils.UriQueryReader
import net.wellavik.launcher.utils.UrlMatcher
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.libraries.constants.SectionNames
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.features.external.activities.ExternalActivity
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieHolder
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import net.wellavik.planner.ui.views.webview.NestedScrollWebView
import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber

/** ViewModel for the WebView screen. */
class WebViewViewModelImpl(
    private val appContext: Context,
    val view: WebScreenView,
    val urlHome: String,
    private var initialMode: Int,
    private var heightOffset: Int,
    private var tabPosition: Int,
    val navBarHeight: Int,
    val toolbarHeight: Float,
    val hasBackNav: Boolean,
    val isRoot: Boolean,
    val providersScreen: FragmentsView?,
    val javascriptInterfaceManager: ToolbarManager,
    private val analyticsUtils: AnalyticsUtils,
    private val geolocationManager: LocationPermissionHelper,
    private val webViewHeightHelper: ClientInfoHelper,
    private val plannerDeepNavigationController: PlannerDeepNavigationController,
    private val deepLinkTracker: DeepLinkTracker,
    private val consentManager: ConsentManager,
    private val sharedEvents: EventsStore,
    private val endpointsConfig: EnvironmentUrls,
    private val userProvider: UserSession,
    private val flagSystemManager: FeatureFlags,
    private val onboardingCookies: CookieHolder,
    private val urlsProvider: UrlListStore,
    private val cookiesManager: CookiesManager,
    private val webUtils: WebUtils,
    private val commonWebUtils: CommonWebUtils,
    private val ureqUtils: UrlMatcher,
    private val urlUtils: UriQueryReader,
    private val preferencesProvider: PreferencesProvider,
    private val networkManager: NetworkManager,
    private val onCallTrackingLibraryList: List<TrackingLibrary>,
    private val analyticsLogger: AnalyticsLogger,
    private val navBarActionItemManager: NavBarItemHandler)
    : ViewModel(), WebViewContract, RxDisposable by RxDisposableImpl(), AppBarVisibilityHelper.BarsInterface,
    RetryListener {

  // Holds the failing URL stored by showError and is cleared to null by manageOnPageStarted. While
  // it is non-null, onReceivedTitle skips title updates and onScreenHidden can reload it.
  override var currentUrl: String? = null
  // Error flag: showError sets it to true and isHistoryEmpty reports it. onFinishedLoading sets it
  // back to false only when this WebView is the active tab.
  private var loading = false
  // goBack sets this to true just before calling webView.goBack(), and isPageLoading reports it.
  // It is cleared in the delayed task that follows a finished app-domain page.
  private var navigatingBack = false
  override var screenItem: MainScreenView? = null
  // Assigned only in onViewCreated. Calling setRefreshing, setZoom, goBack or any other bar method
  // before that throws UninitializedPropertyAccessException.
  lateinit var barsManager: AppBarVisibilityHelper
  override val networkHelper: AppBarVisibilityHelper get() = barsManager
  override val homeUrl: String? get() = urlHome
  override val jsInterfaceManager: ToolbarManager get() = javascriptInterfaceManager
  private var homeLoaded = false
  // Stays null until updateWebScreen finds a host activity whose view model implements
  // WebZoomControl. While it is null, the scroll, zoom and translation methods do nothing.
  private var presenterScreen: WebZoomControl? = null
  // Set to 0 when a page starts and to 1 when it finishes.
  var loadState: Int = 0
  // Recomputed by updateTabMatch on every page start and exposed through isScrolledToTop.
  private var matchesTab = false
  // Set by handleScrollAfterBack, so only the first scroll after a back navigation takes that
  // path. goBack and the delayed page-finish task clear it.
  private var redirectPending = false
  // setRefreshing sets this flag and injectScript sets barsOverridden below. Both are reset on
  // page start. While either is true, manageOnPageFinished skips handleNavigation, so a bar state
  // set explicitly is not overwritten by the URL-based one.
  private var barsLocked = false
  private var currentPageUrl: String? = null
  private var barsOverridden = false

  // Resolved from the view on first use. Several methods cast it to ViewModelScreen to ask about
  // back history.
  private val presenter: WebFragment by lazy { view.getWebFragment() }
  // One lazily created timer serves both the 500 ms page-finish task and HideLoadingTask.
  // onCleared cancels it.
  private val timer: Timer by lazy { Timer() }

  // hasActiveRequest returns the negation of this flag. resetPageReady sets it back to true on
  // every page start.
  var pageReady: Boolean = true

  // Every call returns a new client object. Its callbacks delegate to this view model, so they
  // share its state.
  override fun getWebViewClient(): WebViewClient = object : WebViewClient() {
    override fun onPageFinished(webView: WebView?, url: String?) {
      super.onPageFinished(webView, url)
      // Page-finish handling runs only for a non-null URL. The analytics event below is logged in
      // every case, with a null url value when the URL is missing.
      if (url != null) {
        this@WebViewViewModelImpl.manageOnPageFinished(url)
      }
      val eventO = Bundle()
      eventO.putString("url", url)
      // Records the deep-navigation controller's current index, which can differ from this tab's
      // own position.
      eventO.putString("currentTab", plannerDeepNavigationController.currentIndex.toString())
      FirebaseAnalytics.getInstance(appContext).logEvent("manageOnPageFinished", eventO)
    }

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
      super.onPageStarted(webView, url, favicon)
      if (url != null) {
        // The ready flag is restored before the start handling runs, so hasActiveRequest reads
        // false from the first callback of a new load.
        resetPageReady()
        this@WebViewViewModelImpl.manageOnPageStarted(url)
      }
    }

    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
      super.onReceivedError(webView, errorCode, description, failingUrl)
      // Only these four error codes, and only when a main screen is attached and the view is
      // active, produce the app's error toolbar. Any other error gets the default handling alone.
      if ((errorCode == -6 || errorCode == -2 || errorCode == -8 || errorCode == -5) &&
        screenItem != null && this@WebViewViewModelImpl.view.isActive()) {
        // The error is first published as a serialized HttpCallSummary on the shared events, and
        // then the error toolbar is configured with the formatted message.
        postNetworkEvent(errorCode, description ?: "", failingUrl ?: "")
        val errorO = DonutWorryTrackingFormatter().formatWebViewErrorMessage(
          false, "WebViewPresenter", failingUrl, errorCode, description)
        this@WebViewViewModelImpl.showError(failingUrl ?: "", errorO)
      }
    }

    override fun shouldInterceptRequest(webView: WebView?, request: WebResourceRequest?): WebResourceResponse? {
      request?.let { req ->
        req.url?.let { uri ->
          val urlS = uri.toString()
          // Any request whose URL contains "/assets/fonts/" is answered from the app's bundled
          // assets. A null request or a null URL returns null, which lets the WebView fetch the
          // resource itself.
          return if (urlS.contains("/assets/fonts/")) {
            uri.loadFontFromAssets(appContext)
          } else {
            super.shouldInterceptRequest(webView, req)
          }
        }
      }
      return null
    }

    // Returns true whenever the app has taken over the navigation, so the WebView does not load
    // it. It returns false only when webView or url is null.
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
      if (webView != null && url != null) {
        Timber.tag("LauncherUsersAndroid").d("shouldOverrideUrlLoading: " + url)
        // The user agent is refreshed with the current connection type before every override
        // decision.
        commonWebUtils.updateUserAgent(webView, networkManager.connectionType)
        val load: Boolean
        // If the main screen's view model claims the transition (it compares the WebView's current
        // URL with the new one), the load is consumed. With deep navigation enabled, on a tab with
        // back navigation but no usable history, it also pops back to the previous fragment.
        if (isActionHandled(webView.url, url)) {
          if (flagSystemManager.isDeepNavigationEnabled() && hasBackNav && !canGoBack()) {
            plannerDeepNavigationController.goToPreviousFragment(getPosition())
          }
          load = true
        } else {
          // Every other URL goes through handleUrlOverride, which currently always returns true.
          load = handleUrlOverride(webView, url)
        }
        return load
      }
      return false
    }
  }

  override fun getWebChromeClient(): WebChromeClient {
    // These two locals are shared only by the callbacks of the client created in this call. Each
    // call to getWebChromeClient starts with a fresh, empty pair.
    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    return object : WebChromeClient() {
      override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        // Permission is granted only to http or https origins on the configured domain or one of
        // its subdomains. The false argument means the grant is not retained.
        callback?.invoke(origin, isAppDomainOrigin(origin), false)
      }

      /**
       * Undoes onShowCustomView: it removes the overlay from the decor view, notifies the page
       * through its callback, restores system-window fitting and shows the system bars again.
       */
      override fun onHideCustomView() {
        val decorView = activity()?.window?.decorView
        (decorView as? FrameLayout)?.removeView(customView)
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        activity()?.let { activity ->
          WindowCompat.setDecorFitsSystemWindows(activity.window, true)
          customView?.let {
            val controller = WindowInsetsControllerCompat(activity.window, it)
            controller.show(WindowInsetsCompat.Type.systemBars())
          }
        }
        customView = null
      }

      override fun onProgressChanged(webView: WebView?, progress: Int) {
        super.onProgressChanged(webView, progress)
        // The load progress value is passed straight to setToolbarHeight.
        view.setToolbarHeight(progress)
      }

      override fun onReceivedTitle(webView: WebView?, title: String?) {
        super.onReceivedTitle(webView, title)
        // While an error URL is held in currentUrl, titles the page reports are ignored.
        if (currentUrl == null) {
          updateTitle(title)
        }
      }

      override fun onShowCustomView(shownView: View?, callback: CustomViewCallback?) {
        // A show request that arrives while a view is already shown hides the current one instead
        // of showing the new one. The new view and its callback are not kept.
        if (customView != null) {
          onHideCustomView()
          return
        }
        customView = shownView
        customViewCallback = callback
        val decorView = activity()?.window?.decorView as? FrameLayout
        // The page's view is laid over the whole decor view as a full-screen overlay.
        decorView?.addView(customView, FrameLayout.LayoutParams(-1, -1))

        activity()?.let { activity ->
          WindowCompat.setDecorFitsSystemWindows(activity.window, false)
          with(WindowInsetsControllerCompat(activity.window, customView as View)) {
            hide(WindowInsetsCompat.Type.systemBars())
            setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
          }
        }
      }
    }
  }

  override fun setDraggable(enabled: Boolean) {
    view.webView?.isNestedScrollingEnabled = enabled
  }
  // Reports the back-navigation flag rather than load progress.
  override fun isPageLoading(): Boolean = navigatingBack
  override fun setPageTitle(title: String?) {
    // A non-null title is resolved by the deep-link tracker into a script, which is run. The
    // tracker is then reset so the same link is not resolved again.
    title?.let { s ->
      view.webView?.runJavascript(deepLinkTracker.resolveDeepLink(s))
      deepLinkTracker.reset()
    }
  }
  override fun setRefreshing(refreshing: Boolean) {
    // Locks the bars so the next page finish does not re-derive their state from the URL. The lock
    // lasts until the next page start.
    barsLocked = true
    barsManager.setExpanded(refreshing)
  }
  override fun onScreenHidden() {
    // While showError's error flag is set and a failing URL is held, hiding the screen reloads
    // that URL through setUserAgent.
    if (isHistoryEmpty() && currentUrl != null) {
      setUserAgent(currentUrl)
    }
  }
  // Chooses between the loading and error views. A root tab shows loading when the WebView has
  // back history and error when it has none. A tab without back navigation shows error on the home
  // page or with no history. Every other case shows loading, and any exception shows error. With a
  // null WebView on a root tab, neither root check matches and the later checks decide.
  override fun destroyWebView() {
    try {
      if (isRoot && (view.webView?.canGoBack() == true)) {
        view.showLoading()
        return
      }
      if (isRoot && (view.webView?.canGoBack() == false)) {
        view.showError()
        return
      }
      if (!hasBackNav) {
        if (isAttached()) {
          view.showError()
          return
        }
        if (view.webView?.canGoBack() != true) {
          view.showError()
          return
        }
      }
      view.showLoading()
    } catch (e: Throwable) {
      e.printStackTrace()
      view.showError()
    }
  }
  // Opens ExternalActivity with the URL as an extra, then stops the WebView so it does not also
  // navigate there. Nothing happens if no activity is available.
  fun openExternalActivity(webView: WebView, url: String) {
    activity()?.let { ac ->
      Intent(ac, ExternalActivity::class.java).apply {
        putExtra("ExternalActivity\$Url", url)
      }.let { ea ->
        ac.startActivity(ea)
        webView.stopLoading()
      }
    }
  }
  // Prefers the fragment's activity and falls back to the main screen's host activity. Returns
  // null when neither exists.
  private fun activity(): Activity? {
    return presenter.getFragmentActivity()
      ?: screenItem?.hostActivity
  }
  override fun isScrolledToTop(): Boolean = matchesTab
  override fun hideProgress() {
    activity()?.runOnUiThread {
      barsManager.refreshState()
    }
  }
  // Back is allowed only when the WebView has history and the previous entry is not about:blank,
  // so a blank placeholder is never returned to. Any exception counts as false.
  override fun canGoBack(): Boolean = try {
    val history = view.webView?.copyBackForwardList()
    val prevItem = history?.getItemAtIndex((history.currentIndex - 1))
    val canGoBack = view.webView?.canGoBack() == true && prevItem?.url != "about:blank"
    // Side effect: when back is not possible and the home URL is the simple login page, an
    // access-granted event is posted.
    if (!canGoBack && isSimpleLoginPage()) {
      sharedEvents.isAccessGranted().value = ConsumableEvent(true)
    }
    canGoBack
  } catch (ex: Exception) { false }
  override fun resumeWebView() {
    // Runs only when this tab is the zoom control's current mode and the view is active. It reacts
    // to the scroll only if the main screen is currently showing a WebFragment.
    if (presenterScreen?.zoomMode == getPosition() && view.isActive()) {
      val webView = view.webView ?: return
      val scrollY = webView.scrollY
      val currentScreen = screenItem?.viewModel?.currentScreen
      if (currentScreen is WebFragment) {
        handleScroll(scrollY)
      }
    }
  }
  // Clears the WebView history, then copies the cookies the WebView holds for the URL into the
  // current user model.
  fun clearHistoryAndSyncCookies(url: String) {
    view.webView?.clearHistory()
    val cookies: String = CookieManager.getInstance().getCookie(url)
    cookiesManager.fillUserFromCookies(cookies, userProvider.user)
  }
  fun syncCookiesIfNeeded(url: String) {
    // Runs only for URLs that urlUtils classifies as change-password pages.
    if (urlUtils.isChangePass(url)) {
      clearHistoryAndSyncCookies(url)
    }
  }

  override fun setZoom(zoom: Float) {
    barsManager.applyScrollOffset(zoom)
  }
  // Loads the given URL, sending the current page as the referer, after refreshing the more menu.
  // The callback stores the user agent used for the load in the user session. A null URL is
  // ignored.
  override fun setUserAgent(url: String?) {
    url?.let { finalUrl ->
      screenItem?.viewModel?.getMoreMenuController()?.refresh()
      view.webView?.let { webView ->
        val currentPage = view.webView?.url
        webView.loadUrlWithReferer(finalUrl, networkManager, currentPage, flagSystemManager, commonWebUtils,
          preferencesProvider) { userAgent ->
          userProvider.setUserAgent(userAgent)
        }
      }
    }
  }

  override fun setBottomMargin(margin: Int) {
    // The margin value is interpolated as-is into a call to a page function.
    view.webView?.runJavascript("update_vendor_fixedbar($margin);")
  }

  // When an onboarding cookie exists, its six fields are written as web cookies for the configured
  // base URL and domain. The page itself is not reloaded here.
  override fun reloadPage() {
    val onboardingCookie = onboardingCookies.cookie
    if (onboardingCookie != null) {
      val userCookies = Cookies(
        onboardingCookie.phpSessionId,
        onboardingCookie.uc,
        onboardingCookie.tkwwAccessToken,
        onboardingCookie.tkwwRefreshToken,
        onboardingCookie.userId,
        onboardingCookie.userType
      )
      val webDomain = endpointsConfig.webBaseUrl
      val domain = endpointsConfig.domain
      cookiesManager.setUserCookies(webDomain, domain, userCookies)
    }
  }
  // Parses the JSON into the nav bar item handler, then picks an action. The order is: the web
  // action if the current item is a JavaScript action, else the share content for a share action,
  // else the open-modal action. A missing icon or action adds nothing, and the badge defaults to
  // 0.
  override fun evaluateJs(data: String) {
    navBarActionItemManager.run {
      updateFromJson(data)
      val navIcon = getIcon() ?: return
      val action = if (getCurrentItem()?.isJavascriptAction() == true) getWebAction() else {
        if (getCurrentItem()?.isShareAction() == true) getShareContent() else getOpenModalAction()
      }
      if (action != null) {
        presenter.addNavBarItem(navIcon, action, getCurrentItem()?.buttonBadgeNumber ?: 0)
      }
    }
  }
  override fun executeJsAction(jsAction: String) = evaluateScript(jsAction)
  fun evaluateScript(script: String?) {
    view.webView?.runJavascript(script.orEmpty())
  }
  private fun postNetworkEvent(statusCode: Int, responseMessage: String, url: String) {
    // Only the URL, status code and message carry data. The other flags are false and the
    // remaining strings are empty.
    val httpCall = HttpCallSummary(false, false, false, false, "", url, emptyList(), statusCode, "",
      responseMessage)
    // postValue is used, so this can be called from the WebView callback thread.
    sharedEvents.getTimeZoneId().postValue(ConsumableEvent(Gson().toJson(httpCall)))
  }
  // Returns true only when the back press was consumed in the branch that can go back. Opening the
  // more-menu branch or popping a fragment at the start of history both return false.
  override fun goBack(): Boolean {
    if (isMoreMenuOpen()) {
      screenItem?.viewModel?.getMoreMenuController()?.showLoading()
    } else {
      var previousItem: WebHistoryItem? = null
      // At the start of the history, on a tab with back navigation, control goes back to the
      // previous deep-navigation fragment and the bars are reset.
      if (isAtHistoryStart() && hasBackNav) {
        plannerDeepNavigationController.goToPreviousFragment()
        barsManager.onNavigateWithUrl(null)
      } else if (canGoBack() && (!isAttached() || hasBackNav)) {
        // A logged-in user whose previous page is a login or signup page is sent to the previous
        // fragment instead of back into that page.
        if (userProvider.user.isLogged && isLoginPageInHistory()) {
          plannerDeepNavigationController.goToPreviousFragment()
          barsManager.onNavigateWithUrl(null)
        } else {
          val history = view.webView?.copyBackForwardList()
          // A single-entry history is replaced by reloading home through clearHistory rather than
          // going back.
          if (history != null && history.size == 1) {
            clearHistory()
          } else {
            previousItem = history?.getItemAtIndex(history.currentIndex - 1)
            clearParams()
            screenItem?.viewModel?.getMoreMenuController()?.refresh()
            // These flags are set before goBack so that the next scroll and the next page finish
            // treat the load as a back navigation.
            navigatingBack = true
            redirectPending = false
            if (previousItem != null) {
              val previousTitle = previousItem.title
              updateTitle(previousTitle)
            }
            view.webView?.goBack()
          }
        }
        return true
      }
    }
    return false
  }
  fun resetViewState() {
    view.hideLoading()
    view.hideToolbar()
  }
  override fun isAttached(): Boolean = try {
    val homeHttpUrl = urlHome.toHttpUrl()
    val currentHttpUrl = view.webView?.url?.let { it.toHttpUrl() }
    currentHttpUrl != null && (homeHttpUrl.host == currentHttpUrl.host) && (homeHttpUrl.encodedPath == currentHttpUrl.encodedPath)
  } catch (ex: Throwable) {
    ex.printStackTrace()
    false
  }
  fun updateTitle(title: String?) {
    title?.let {
      // Blank check uses the same whitespace rule as String.trim() in Java
      if (it.trim { c -> c <= ' ' }.isNotEmpty() && !it.contains("#TITLE#") && !it.contains(endpointsConfig.domain)
        && !it.contains("about:blank")) {
        val previousUrl = view.webView?.url
        // The title is passed through resolveTitle, which can replace it when the current URL is
        // under the paper URL.
        view.setTitle(resolveTitle(previousUrl, it))
      }
    }
    // Runs on every call, including a null or rejected title, so each title update also re-decides
    // between the loading and error views.
    destroyWebView()
  }
  // Three paths are handled specially: the app menu tracks "home", and the contact path tracks a
  // lead only when evnOrArt is false. The other special path tracks nothing. Every remaining path
  // tracks a pageview whose section name is looked up by the main view model's zoomMode.
  fun trackPageView(path: String, evnOrArt: Boolean) {
    if (path != "/app_menu.php" && path != "/emp-ContactarRun.php" && path != "/com-AltaRunStep2.php") {
      screenItem?.viewModel?.let {
        val index = it.zoomMode
        val sectionName = SectionNames.getSectionNames(flagSystemManager.isSectionOneEnabled(),
          flagSystemManager.isSectionTwoEnabled(), flagSystemManager.isSectionThreeEnabled())[index]
        analyticsUtils.track("pageview", mapOf("section" to sectionName))
      }
    } else if (path == "/app_menu.php") {
      analyticsUtils.track("home")
    } else if (path == "/emp-ContactarRun.php" && !evnOrArt) {
      analyticsUtils.track("lead directo")
    }
  }
  override fun setNavigationHeight(height: Int) {
    val params = view.webView?.layoutParams as CoordinatorLayout.LayoutParams
    // The height is used in pixels. The params object is assigned back so the WebView applies the
    // change.
    params.height = height
    view.webView?.layoutParams = params
  }
  override fun clearParams() {
    // Clears the nav bar item state and the toolbar's JavaScript state. It runs on every page
    // start and before each in-page back navigation.
    navBarActionItemManager.clearParams()
    javascriptInterfaceManager.clearState()
  }
  override fun clearCache() {
    providersScreen?.resetScreen()
  }
  override fun onRetry() {
    setUserAgent(view.webView?.url)
  }
  // Reports the error flag set by showError.
  override fun isHistoryEmpty(): Boolean = loading
  override fun getProviders(): List<ProviderUrl.VisibilityLockUrl> = urlsProvider.getLockedUrls()
  fun getMatchUrls(): List<ProviderUrl.SimpleUrl> = urlsProvider.getSimpleUrls()
  // True only when a zoom control is present and it reports the URL as allowed.
  override fun isUrlExcluded(url: String?): Boolean = url != null && presenterScreen?.isUrlAllowed(url) == true
  override fun getPosition(): Int = tabPosition
  override fun getScrollRange(): Int = view.webView?.scrollRange ?: 0
  override fun getOrientation(): Int = appContext.resources.configuration.orientation
  override fun hideNavBar() {
    // Acts only for the active tab with no page loaded or with about:blank.
    if (screenItem == null || !isActiveTab(screenItem, view.webView)) {
      return
    }
    if (view.webView?.url != null && view.webView?.url != "about:blank") {
      return
    }
    val loggedIn: Boolean = screenItem?.viewModel?.isUserLoggedIn() == true
    if (!loggedIn) {
      screenItem?.viewModel?.setSwipeEnabled(true)
      val url = urlHome
      if (url.isNotEmpty() && url.contains("?")) {
        Timber.d("Executing initial URL with parameter to avoid opening chat: %s", url + "&forceNoChat=1")
        setUserAgent(url + "&forceNoChat=1")
      } else {
        Timber.d("Executing initial URL with parameter to avoid opening chat: %s", url + "?forceNoChat=1")
        setUserAgent(url + "?forceNoChat=1")
      }
    } else {
      setUserAgent(urlHome)
    }
  }

  // Accepts only http or https whose host equals the configured domain or ends with "." plus that
  // domain. With the domain example.com, example.com and m.example.com match, but xexample.com
  // does not. An empty domain or a parse failure gives false.
  private fun isAppDomainOrigin(origin: String?): Boolean = try {
    val uri = Uri.parse(origin ?: "")
    val host = uri.host
    val domain = endpointsConfig.domain
    (uri.scheme == "http" || uri.scheme == "https") && host != null && domain.isNotEmpty() &&
      (host == domain || host.endsWith(".$domain"))
  } catch (ignored: Throwable) { false }
  private fun isExternalScheme(url: String): Boolean = url.startsWith("external-wellavik://")
  // The custom scheme is rewritten to http, and the result is handed to handleTelUrl, which sends
  // it out as an intent.
  fun openExternalLink(url: String) = handleTelUrl(url.replace("external-wellavik://", "http://"))
  // Tears the WebView down completely: it clears views, history and cache, loads about:blank,
  // pauses and destroys it. The WebView cannot be used after this call.
  override fun pauseWebView() {
    view.webView?.apply {
      removeAllViews()
      clearHistory()
      clearCache(true)
      loadUrl("about:blank", networkManager, flagSystemManager, commonWebUtils, preferencesProvider) { userAgent ->
        userProvider.setUserAgent(userAgent)
      }
      onPause()
      removeAllViews()
      destroyDrawingCache()
      destroy()
    }
  }

  override fun injectScript(visibility: String, lock: String) {
    // Marks the bar state as set by the page, so the next page finish does not replace it.
    barsOverridden = true
    barsManager.setBarState(visibility, lock)
  }
  private fun isSimpleLoginPage(): Boolean = try {
    "/com-SimpleLogin.php" == URL(urlHome).path
  } catch (ignored: Throwable) { false }
  // Checks the entry just before the current one. A path containing the login or signup page
  // counts, and any failure counts as false.
  private fun isLoginPageInHistory(): Boolean = try {
    val history = view.webView?.copyBackForwardList()
    val prevItem = history?.getItemAtIndex(history.currentIndex - 1)
    prevItem?.url?.let { webUtils.toUrl(it) }?.run {
      path.isNotEmpty() && (path.contains("/users-login.php") ||
              path.contains("/users-signup.php"))
    } ?: false
  } catch (ignored: Throwable) { false }
  override fun updateBarsForCurrentUrl() {
    val url = view.webView?.url ?: return
    // An auth or mailbox URL with no back history fixes the bars to "bottom" and "both". Any other
    // URL lets the bars follow the URL.
    if (!(presenter as ViewModelScreen).canGoBack() && (ureqUtils.isAuthRequestUrl(url) ||
        url.containsMailboxShowMessage())) {
      barsManager.setBarState("bottom", "both")
    } else {
      barsManager.onUrlChanged(url)
    }
  }

  override fun onViewCreated(inflater: LayoutInflater, container: ViewGroup?, mainScreen: MainScreenView?) {
    // Must run before any bar method, because it builds barsManager. The status bar height falls
    // back to 0 when no activity is available.
    screenItem = mainScreen

    val helper = AppBarVisibilityHelper(
      this@WebViewViewModelImpl,
      view.appBarLayout,
      toolbarHeight,
      navBarHeight,
      getPosition(),
      activity()?.getStatusBarHeight() ?: 0,
      webViewHeightHelper,
      flagSystemManager.getStatusBarMode()
    )
    barsManager = helper
    // Cookies are cleared here and again after each page finish.
    clearLeMobileCookies()
    resetViewState()
  }
  override fun onScreenShown() = barsManager.ensureExpanded()
  override fun setMainScreen(mainScreen: MainScreenView) {
    screenItem = mainScreen
  }
  override fun setSwipeRefreshEnabled(enabled: Boolean) {
    screenItem?.viewModel?.setSwipeEnabled(enabled)
  }
  override fun hideLoading() = view.hideLoading()
  override fun loadUrl(url: String) {
    // Loads through the shared extension. Its callback stores the user agent the load used.
    view.webView?.loadUrl(url, networkManager, flagSystemManager, commonWebUtils, preferencesProvider) { userAgent ->
      userProvider.setUserAgent(userAgent)
    }
  }
  override fun hasActiveRequest(): Boolean = !pageReady
  override fun openExternalUrl(url: String?) {
    url?.let { openExternalLink(it) }
  }
  fun isFirstTab(): Boolean = plannerDeepNavigationController.currentIndex == 0

  override fun onCleared() {
    // Cancelling the timer keeps pending page-finish and hide-loading tasks from touching the view
    // after the view model is cleared.
    timer.cancel()
    clearDisposables()
    super.onCleared()
  }
  // Page-finish sequence: it marks the page loaded, asks the page for a JS variable, clears
  // cookies, reads the geo cookie on a background thread, sends a GUID if needed, and updates the
  // bars when allowed. For app-domain URLs it then syncs login state and schedules more work.
  private fun manageOnPageFinished(url: String) {
    Timber.tag("LauncherUsersAndroid").d("onPageFinished: " + url)
    loadState = 1
    // Asks the page, through its proxy, for a JS variable by way of the tracker's retry helper,
    // keyed by this tab's position.
    deepLinkTracker.runWithRetry({
      view.webView?.runJavascript("androidAppUsersProxy.getJSVariable('reduced', reduced);")
    }, getPosition())
    clearLeMobileCookies()
    Thread {
      loadGeoIp()
    }.start()
    sendGuid()

    // URL-based bar handling runs only for the tab the zoom control is on, while the view is
    // active and the bars are not locked by refresh or set by the page.
    if (presenterScreen?.zoomMode == getPosition() && view.isActive() && !barsLocked && !barsOverridden) {
      handleNavigation(url)
    }

    try {
      // A malformed URL throws here, so none of the app-domain work below runs, and only the
      // history check at the end executes.
      val pageUrl = webUtils.toUrl(url)
      if (isAppDomainOrigin(url)) {
        // Finishing on the home page drops the WebView history and clears homeLoaded.
        if (isAttached()) {
          view.webView?.clearHistory()
          homeLoaded = false
        }
        handleCookieLogin(url)
        // The follow-up runs 500 ms later on the UI thread. It disables refresh, scrolls to the
        // top, re-decides loading or error, requests location, tracks the page view, clears the
        // back-navigation flags and handles the login result. An exception inside it is only
        // logged.
        timer.schedule(object : TimerTask() {
          override fun run() {
            activity()?.runOnUiThread {
              try {
                view.setRefreshEnabled(false)
                view.scrollToTop()
                destroyWebView()
                geolocationManager.requestLocationIfNeeded(presenter as ViewModelScreen)
                onUrlFinished(pageUrl, isPageLoading())
                navigatingBack = false
                redirectPending = false
                handleLoginResult(pageUrl)
              } catch (ex: Exception) {
                Timber.e(ex)
              }
            }
          }
        }, 500L)
      }
    } catch (mex: MalformedURLException) {
      Timber.tag("LauncherUsersAndroid").e(mex, "MalformedURLException in onPageFinished")
    }
    // The view's history is cleared unless the finished URL equals the error URL held in
    // currentUrl. That field is null after every page start, so the clear normally happens.
    if (url != currentUrl) { view.clearHistory() }
  }
  fun clearLeMobileCookies() {
    try {
      // Clears session cookies on LeMobile devices
      if (Build.MANUFACTURER == "LeMobile") {
        // Cookies are read and removed for the configured domain with a leading dot, so they apply
        // to its subdomains too.
        val domain = ".${endpointsConfig.domain}"
        val currentCookies: String = CookieManager.getInstance().getCookie(domain)
        if (currentCookies.isNotEmpty() && currentCookies.contains("pt=")) {
          // Setting an empty value with an expiry in the past removes the cookie. Each of the two
          // cookies is removed only if the current cookie string contains its name.
          CookieManager.getInstance().setCookie(domain, "pt=; expires=Thu, 01 Jan 1970 00:00:00 GMT; domain=$domain")
        }
        if (currentCookies.isNotEmpty() && currentCookies.contains("BFP_PEN=")) {
          CookieManager.getInstance().setCookie(domain, "BFP_PEN=; expires=Thu, 01 Jan 1970 00:00:00 GMT; domain=$domain")
        }
      }
    } catch (ignored: Exception) {}
  }

  // Page-start sequence: it resets the load state, records the URL and unlocks the bars. It then
  // injects consent script, recomputes the tab match, updates the bars for the active tab, resets
  // the title, clears parameters, requests location and refreshes the toolbar. Last, it drops the
  // error URL.
  private fun manageOnPageStarted(url: String) {
    Timber.tag("LauncherUsersAndroid").d("onPageStarted: " + url)
    screenItem?.viewModel?.showSurveyOrReview(url)
    loadState = 0
    currentPageUrl = url
    barsLocked = false
    barsOverridden = false
    if (flagSystemManager.isOneTrustEnabled()) {
      // Runs in viewModelScope, so the job is cancelled when the view model is cleared. first()
      // suspends until the consent manager emits a script, so the injection can land after the
      // page has loaded.
      viewModelScope.launch {
        val javascript = consentManager.javascriptUpdates.first()
        Log.d("OneTrustPlanner", "Setting Consent Javascript in onPageStarted: $javascript, $url")
        evaluateScript(javascript)
      }
    }
    updateTabMatch()
    if (presenterScreen?.zoomMode == getPosition() && view.isActive()) {
      // Resets the recorded scroll position, so the incremental offset in handleScrollOffset
      // starts from zero on the new page.
      presenterScreen?.pageScale = 0F
      if (flagSystemManager.isDeepNavigationEnabled() &&
        getPosition() == plannerDeepNavigationController.currentIndex) {
        screenItem?.hideBubbleLabel()
      }
      handleNavigation(url)
    }
    // The resource value 750 is passed through unchanged.
    screenItem?.setTitleRes(750)
    clearParams()
    requestLocation(url)
    // Called on every page start. It also schedules the 1000 ms task that turns off refresh.
    onFinishedLoading()
    currentUrl = null
  }
  override fun stopLoading() {
    javascriptInterfaceManager.updateToolbar(appContext, navBarActionItemManager.getCurrentItem() == null)
  }
  override fun resetScroll() {
    view.webView?.scrollTo(0, 0)
  }
  // Updates the toolbar and floating button, reloads the view state and enables refresh, then
  // schedules the refresh shutdown. When the error flag is set and this is the active tab, it
  // hides other tabs' screens and clears the flag. Any exception skips the remaining steps
  // silently.
  fun onFinishedLoading() {
    try {
      javascriptInterfaceManager.updateToolbar(appContext, navBarActionItemManager.getCurrentItem() == null)
      screenItem?.viewModel?.updateFloatingButtonVisibility()
      view.reloadPage()
      view.setRefreshEnabled(true)
      scheduleTimer()
      if (isHistoryEmpty() && isActiveTab(screenItem, view.webView)) {
        screenItem?.viewModel?.hideOtherTabScreens()
        loading = false
      }
    } catch (ignored: Exception) {}
  }
  // Must be called to enable zoom and scroll handling. It sets presenterScreen to null unless the
  // activity is a MainScreenView whose view model implements WebZoomControl.
  fun updateWebScreen() {
    val activity = activity()
    val mainViewModel = (activity as? MainScreenView)?.viewModel
    presenterScreen = mainViewModel as? WebZoomControl
  }
  override fun isActiveTab(mainScreen: MainScreenView?, webView: NestedScrollWebView?): Boolean =
    mainScreen?.viewModel?.bottomNavigation?.let { it.webView == webView } ?: false
  override fun setPosition(position: Int) = barsManager.setVerticalOffset(position)
  // Writes the translation into the zoom control as both fontScale and minimum scale. Nothing
  // happens without a zoom control.
  override fun setBarTranslation(translation: Float) {
    presenterScreen?.apply {
      fontScale = translation
      setMinimumScale(translation)
    }
  }
  private fun onUrlFinished(url: URL, pageLoading: Boolean) {
    // Page views are tracked only for the active tab. The second argument carries the
    // back-navigation flag.
    if (isActiveTab(screenItem, view.webView)) {
      trackPageView(url.path, pageLoading)
    }
  }
  // Called on a background thread from manageOnPageFinished. It reads the geo cookie for the
  // configured domain and stores it through the location helper.
  fun loadGeoIp() {
    val geoIp = cookiesManager.getCookieValue(endpointsConfig.domain, "PREF_GEO_IP_ID")
    geolocationManager.saveGeoPreferencesId(geoIp)
  }
  // True when the more menu controller reports a logged-in user. False when there is no screen,
  // view model or controller.
  fun isMoreMenuOpen(): Boolean = screenItem?.viewModel?.getMoreMenuController()?.isUserLoggedIn() == true
  fun requestLocation(url: String) {
    if (isActiveTab(screenItem, view.webView)) {
      // Location is handled only for the active tab with an available activity. The request value
      // 102 and the main view model's zoomMode are passed through unchanged.
      val activity = activity() ?: return
      screenItem?.let { screenItem: MainScreenView ->
        geolocationManager.handleUrlNavigation(activity, url, 102, screenItem.viewModel!!.zoomMode)
      }
    }
  }
  private fun isActionHandled(currentUrl: String?, newUrl: String?): Boolean {
    try {
      // Parsing failures, for example a null current URL, are printed and treated as not handled,
      // so the URL then goes through handleUrlOverride.
      return screenItem?.viewModel?.shouldOverrideUrl(webUtils.toUrl(currentUrl), webUtils.toUrl(newUrl))
        ?: false
    } catch (e: Throwable) { e.printStackTrace() }
    return false
  }
  // Does not call WebView.clearHistory. It clears navigation parameters, marks home as loaded,
  // refreshes the title (which also re-decides loading or error through updateTitle) and loads the
  // home URL.
  override fun clearHistory() {
    clearParams()
    homeLoaded = true
    updateTitle(view.webView?.title)
    setUserAgent(urlHome)
  }
  // When no GUID is stored and the user is not logged in, the page is asked to create one and
  // return it through the proxy. Nothing happens while the main screen has no user state.
  fun sendGuid() {
    screenItem?.viewModel?.getUserState()?.let { userState ->
      val isLoggedIn = userState.isLogged()
      val guid = userProvider.user.guid
      if ((guid == null || guid.isEmpty()) && !isLoggedIn) {
        view.webView?.runJavascript("androidAppUsersProxy.onGUIDReceived" +
                "(GuidManager.init());")
      }
    }
  }
  // Pushes the login state into the page through its proxy. Logged in by both cookies and user
  // makes the page verify its own session and syncs cookies on change-password pages. Logged in by
  // cookies only reports 'true'. Not logged in by cookies reports 'false'.
  fun handleCookieLogin(url: String) {
    val loginStatus = cookiesManager.getAuthStatus(url)
    val isLoggedFromCookies = loginStatus.isLoggedFromCookies
    val isLoggedFromUser = loginStatus.isLoggedFromUser
    Timber.tag("LauncherUsersAndroid").d("isLoggedFromCookies: " + isLoggedFromCookies + ", isLoggedFromUser: " + isLoggedFromUser)
    if (isLoggedFromCookies) {
      if (isLoggedFromUser) {
        view.webView?.loadUrl("javascript:androidAppUsersProxy.isLogged(verificaComSession());", networkManager,
          flagSystemManager, commonWebUtils, preferencesProvider) { userAgent ->
          userProvider.setUserAgent(userAgent)
        }
        syncCookiesIfNeeded(url)
      } else {
        view.webView?.loadUrl("javascript:androidAppUsersProxy.isLogged('true');", networkManager,
          flagSystemManager, commonWebUtils, preferencesProvider) { userAgent ->
          userProvider.setUserAgent(userAgent)
        }
      }
    } else {
      view.webView?.loadUrl("javascript:androidAppUsersProxy.isLogged('false');", networkManager,
        flagSystemManager, commonWebUtils, preferencesProvider) { userAgent ->
        userProvider.setUserAgent(userAgent)
      }
    }
  }
  // Each call schedules another task, so several 1000 ms refresh shutdowns can be pending at once.
  // Nothing is scheduled without an activity.
  fun scheduleTimer() {
    activity()?.apply {
      timer.schedule(HideLoadingTask(this), 1000L)
    }
  }
  private fun handleLoginResult(url: URL) {
    // After the login result page, either the previous fragment is shown when back-after-login is
    // enabled, or the home URL is reloaded.
    if (url.path.startsWith("/app-loginresult.php")) {
      if (flagSystemManager.isBackAfterLoginEnabled()) {
        plannerDeepNavigationController.goToPreviousFragment(getPosition())
      } else {
        setUserAgent(urlHome)
      }
    }
  }
  private fun resetPageReady() {
    if (!pageReady) {
      pageReady = true
    }
  }
  // Returns the title unchanged unless the current URL starts with the parsed paper URL, in which
  // case the paper dialog label is used instead. A null URL keeps the title.
  fun resolveTitle(currentUrl: String?, title: String): String {
    if (currentUrl == null) return title
    val paperUrl = appContext.getString(R.string.url_paper)
    val newUrl: String = endpointsConfig.parseShortUrl(paperUrl).toString()
    return if (currentUrl.startsWith(newUrl)) appContext.getString(R.string.tools_dialog_item_paper) else title
  }
  // Always returns true, so the WebView itself never loads an overridden URL. Offline, it shows an
  // error formatted with code -111. App-domain http or https URLs load in this WebView with a
  // referer, except the engagedsupport subdomain, which opens ExternalActivity.
  private fun handleUrlOverride(webView: WebView, url: String): Boolean {
    if (networkManager.isInternetAvailable()) {
      view.clearHistory()
      try {
        val uri = webUtils.toUrl(url)
        if ("http" == uri.protocol || "https" == uri.protocol) {
          if (isAppDomainOrigin(url) && !uri.host.endsWith("engagedsupport." + endpointsConfig.domain)) {
            view.webView?.let { nestedWebView ->
              val currentPage = webView.url
              nestedWebView.loadUrlWithReferer(url, networkManager, currentPage, flagSystemManager,
                commonWebUtils, preferencesProvider) { userAgent ->
                userProvider.setUserAgent(userAgent)
              }
            }
            return true
          }
          // One specific third-party host is sent out as an intent, but only when a main screen
          // exists. Any other non-app-domain http or https URL opens in custom tabs.
          if (uri.host.contains("app.appsflyer.com") && screenItem != null) {
            screenItem?.hostActivity?.sendIntentUrl(url)
          } else if (isAppDomainOrigin(url)) {
            if (uri.host.endsWith("engagedsupport." + endpointsConfig.domain)) {
              openExternalActivity(webView, url)
            }
          } else {
            Uri.parse(url)?.let { u: Uri ->
              activity()?.let {
                u.openInCustomTabs(it)
              }
            }
          }
        }
      } catch (ignored: MalformedURLException) {
        if (isExternalScheme(url)) {
          openExternalLink(url)
        } else {
          handleTelUrl(url)
        }
      }
    } else {
      val errorO = DonutWorryTrackingFormatter().formatWebViewErrorMessage(
        false, "WebViewPresenter", url, -111, null)
      showError(url, errorO)
    }
    return true
  }
  // For a tel: URI, each tracking library gets a call event whose phone is the text after the
  // four-character prefix, so "tel:123" gives "123". The native logger is fed as well when its
  // flag is on. The URI is then sent as an intent whatever its scheme.
  fun handleTelUrl(url: String) {
    val uri = Uri.parse(url)
    if ("tel" == uri.scheme) {
      for (i in onCallTrackingLibraryList.indices) {
        val tracking = onCallTrackingLibraryList[i]
        val phone = url.substring(4)
        tracking.track("llamada mobile", mapOf("phone" to phone))
      }
      if (flagSystemManager.isNativeTrackingEnabled()) {
        analyticsLogger.add(AnalyticsEvent.Native("llamada mobile"))
        appContext.showEventToast("llamada mobile")
      }
    }
    screenItem?.let { s: MainScreenView ->
      s.hostActivity?.sendIntentUri(uri)
    }
  }
  // The bars are fixed to "bottom" and "both" only for an auth or mailbox URL on the first tab,
  // with no back history and no back navigation. Every other case lets the bars follow the URL.
  private fun handleNavigation(url: String) {
    val isAuthUrl: Boolean = ureqUtils.isAuthRequestUrl(url)
    val isMailboxUrl: Boolean = url.containsMailboxShowMessage()
    val canGoBack: Boolean = (presenter as ViewModelScreen).canGoBack()
    if ((isAuthUrl || isMailboxUrl) && !canGoBack && this.isFirstTab() && !hasBackNav) {
      barsManager.setBarState("bottom", "both")
    } else {
      barsManager.onNavigateWithUrl(url)
    }
  }
  private fun showError(url: String, error: String) {
    // Sets the error flag and stores the failing URL, then configures the toolbar with the current
    // bar visibility and the formatted message.
    loading = true
    currentUrl = url
    view.configureToolbar(true, !barsManager.isBottomCollapsed(), !barsManager.isTopCollapsed(), error)
  }
  // True whenever the WebView has no back history, and also when the WebView is null.
  fun isAtHistoryStart(): Boolean = !(view.webView?.canGoBack() ?: false)
  fun updateTabMatch() {
    matchesTab = false
    val urls = getMatchUrls()
    val pageUrl = currentPageUrl ?: return
    if (urls.any { pageUrl.startsWith(endpointsConfig.webBaseUrl + it.url) }) {
      matchesTab = true
    }
  }
  // The first scroll after a back navigation, while the back flag is set and no redirect is
  // pending, restores the offset. Later scrolls adjust it step by step.
  fun handleScroll(scrollY: Int) {
    if (isPageLoading() && !redirectPending) {
      handleScrollAfterBack(scrollY)
    } else {
      handleScrollOffset(scrollY)
    }
  }
  // Works only while the bar visibility is "top" or "none". Near the end of the page the bars get
  // the full offset, and otherwise they get 0. For example, scrollRange 3000, height 1000 and
  // maxOffset 150 give a threshold of 1850, so scrollY 1900 yields 150.
  fun handleScrollAfterBack(scrollY: Int) {
    redirectPending = true
    if (barsManager.getVisibility() == "top" || barsManager.getVisibility() == "none") {
      val maxOffset = barsManager.getMaxOffset()
      val height = view.webView?.height ?: 0
      val scrollRange = view.webView?.scrollRange ?: 0
      if (scrollY >= scrollRange - height - maxOffset.toInt()) {
        presenterScreen?.pageScale = scrollY.toFloat()
        presenterScreen?.fontScale = maxOffset
        presenterScreen?.let { setBarTranslation(it.fontScale) }
      } else {
        presenterScreen?.pageScale = scrollY.toFloat()
        presenterScreen?.fontScale = 0F
        presenterScreen?.let { setBarTranslation(it.fontScale) }
      }
    }
  }
  // Adds the scroll delta since the last recorded position to the offset and clamps the result to
  // between 0 and maxOffset. For example, an offset of 40, a last position of 100 and a scrollY of
  // 180 give 120, which becomes 100 when maxOffset is 100.
  fun handleScrollOffset(scrollY: Int) {
    if (barsManager.getVisibility() == "top" || barsManager.getVisibility() == "none") {
      presenterScreen?.let { control ->
        val fontScale = control.fontScale
        val scroll = scrollY.toFloat()
        control.fontScale = fontScale + (scroll - control.pageScale)
        control.pageScale = scroll
        val maxOffset = barsManager.getMaxOffset()
        if (control.fontScale > maxOffset) {
          control.fontScale = maxOffset
        }
        if (control.fontScale < 0F) {
          control.fontScale = 0F
        }
        setBarTranslation(control.fontScale)
      }
    }
  }
  // Runs on the timer thread and posts to the UI thread to turn off refresh. It keeps the activity
  // reference until it runs or the timer is cancelled.
  inner class HideLoadingTask(private val activity: Activity) : TimerTask() {
    override fun run() {
      activity.runOnUiThread {
        view.setRefreshEnabled(false)
      }
    }
  }

}
