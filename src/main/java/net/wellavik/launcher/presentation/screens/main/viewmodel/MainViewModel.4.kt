package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0
import androidx.lifecycle.viewModelScope
import com.bravatec.android.lib.android.extensions.getAppVersion
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller.DeepNavigationController
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthJsGatewayData
import net.wellavik.core.core_domain_chat.managers.ChatManager
import net.wellavik.core.core_domain_review.usecases.setappversion.SetAppVersionUseCase
import net.wellavik.core.core_domain_user.managers.Cookies
import net.wellavik.core.core_domain_user.managers.UserCookiesManager
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigation
import net.wellavik.launcher.data.entities.maintab.MainTab
import net.wellavik.launcher.data.entities.maintab.no_content.NoContentTab
import net.wellavik.launcher.environment.providers.EnvironmentProvider
import net.wellavik.launcher.presentation.core.WebPage
import net.wellavik.launcher.presentation.core.WebScreen
import net.wellavik.launcher.presentation.core.navigation.Navigator
import net.wellavik.launcher.presentation.screens.main.model.DestinationType
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersActivity
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFilterState
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.webview.WebViewCallback
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.JsInterfaceManager
import net.wellavik.launcher.presentation.vendors.filters.expanded.FiltersExpandedActivity
import net.wellavik.launcher.utils.LauncherHelper
import net.wellavik.launcher.utils.LauncherUtils
import net.wellavik.libraries.lib_events.interfaces.EventsTracker
import net.wellavik.libraries.lib_events.model.Event
import net.wellavik.libraries.lib_session.usecases.addnewsession.AddNewSessionUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableManager
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.InboxConversationFragment
import net.wellavik.planner.features.reviews.managers.ReviewsManager
import net.wellavik.planner.features.reviews.viewmodel.ReviewsViewModel
import net.wellavik.planner.lib.legacy.providers.ProvidersCallback
import net.wellavik.planner.ui.views.alert.AlertHost
import net.wellavik.planner.ui.views.fabs.models.FabItem
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.c
import org.koin.core.inject
import timber.log.Timber

/**
 * Main-screen view model that also serves as the callback target for web views, providers and the
 * more-menu, so most entry points arrive here from those components rather than from the screen.
 */
class MainViewModel(
    private val setAppVersionUseCase: SetAppVersionUseCase,
    private val userStateManager: UserStateManager,
    private val analytics: AnalyticsUtils,
    private val launcherHelper: LauncherHelper,
    val navigator: Navigator,
    private val deepNavigationController: PlannerDeepNavigation,
    val launcherUtils: LauncherUtils,
    private val reviewsViewModel: ReviewsViewModel,
    private val eventsTracker: EventsTracker,
    val addNewSessionUseCase: AddNewSessionUseCase,
    private val environmentProvider: EnvironmentProvider,
    private val chatManager: ChatManager,
    private val featureFlags: FeatureFlags,
    private val cookieManager: UserCookiesManager,
    private val reviewsManager: ReviewsManager,
) : ViewModel(), MainViewModelContract, RxDisposableManager, WebViewCallback,
    ProvidersCallback, c, Converter {

    private var noContentTab: NoContentTab? = null

    /**
     * Label text and visibility of the last floating-button change that went through; written only
     * after shouldUpdateFab accepts a change.
     */
    private var fabLastState: Pair<String, Boolean>? = null

    var chatVisible = false

    override val viewState: g0<ViewState> by inject()

    override val tabs: List<MainTab> by inject()

    private var isChatEnabled: Boolean = false

    /**
     * Every consent value emitted is forwarded. The returned Job lets the caller cancel early, and
     * viewModelScope cancels it when the view model is cleared.
     */
    fun observeJavascriptConsent(): Job = viewModelScope.launch {
        consentManager.getEndpoint().collect { consent ->
            mvvmViewModel.setJavaScriptConsent(consent)
        }
    }

    override fun getNoContentTab(): NoContentTab? = noContentTab

    fun observeAuthJsGateway() {
        // Subscription runs on a background scheduler; errors and completion are ignored, so a
        // failure ends the stream without notice.
        getAuthSubject().S(Schedulers.b()).V(1L, TimeUnit.SECONDS)
            .a(object : Observer<Triple<Boolean, AuthJsGatewayData, String>> {
                override fun onNext(triple: Triple<Boolean, AuthJsGatewayData, String>) {
                    mvvmViewModel.authJsGatewayEvent
                        .postValue(Event(Triple(triple.first, triple.second, triple.third)))
                }

                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {}
            })
    }

    override fun openTab(tabMenuId: String?, url: String?, tabIndex: Int) {
        // View work is posted to the UI thread, so this can be called from any thread.
        mainView.hostActivity.runOnUiThread {
            onWebViewReduced(tabIndex, tabMenuId, url)
        }
    }

    override fun setRefreshing(isEnabled: Boolean) {
        isChatEnabled = isEnabled
    }

    override fun hideSplash() {
        // With tabs enabled the dialog is dismissed here only for logged-out users; otherwise it
        // is always dismissed.
        if (featureFlags.isTabsEnabled) {
            if (!mainView.isLoggedIn) dismissDialog()
        } else {
            dismissDialog()
        }
    }

    override fun openVendorsSearch(broadSearch: String): VendorsFragment {
        val fragment = VendorsFragment.newBroadSearchInstance(
            broadSearch,
            context.getString(co.com.matrimonio.launcher.R.string.country_id),
            chatController,
        )
        deepNavigationController.addDeepScreen(fragment, tag = "vendorsFragment")
        return fragment
    }

    override fun findScreenIndex(fragment: WebPage?): Int {
        val fragmentsToCheck = deepNavigationController.arrayWithInitialTabsFragments
        fragment?.let {
            val size = fragmentsToCheck.size - 1
            // Returns 0 both for a null fragment and when no match is found, so 0 does not prove
            // the fragment is the first tab. Each entry checked must be a WebViewFragment or the
            // cast throws.
            repeat(size) {
                if ((fragmentsToCheck[it] as WebViewFragment) == fragment) return it
            }
        }
        return 0
    }

    fun handleAuthChangedForTab(
        tabScreen: WebScreen,
        index: Int,
        isLoggingOut: Boolean,
        isCurrentScreen: Boolean,
        isChatVisible: Boolean
    ) {
        // Branch order matters: logging out wins over everything, then any non-current tab
        // reloads, and the current tab reloads only when the chat is visible.
        when {
            isLoggingOut -> {
                Timber.a("WebFragment - onAuthChanged tab $index: User is logging out --> Return to home")
                clearWebHistory(tabScreen)
            }

            !isCurrentScreen -> {
                Timber.a("WebFragment - onAuthChanged tab $index: User is logging in & is not current screen --> Reload")
                setUserAgentFrom(tabScreen)
            }

            isChatVisible -> {
                Timber.a("WebFragment - onAuthChanged tab $index: User is logging in & current screen && chat is visible (Possibly register via Chatbot) --> Reload")
                setUserAgentFrom(tabScreen)
            }

            else -> {
                Timber.a("WebFragment - onAuthChanged tab $index: User is logging in & is current screen --> Don't do anything")
            }
        }
    }

    override fun logout() {
        hideFabTemporarily()
        chatController.setMainTab(750)
        chatController.openPendingChat()
    }

    // Shows or hides the floating button on the UI thread when its state has to change
    override fun setFloatingButtonVisible(
        isVisible: Boolean,
        delay: Long,
        jsInterfaceManager: JsInterfaceManager?
    ) {
        // The state is recorded before the animation is posted, so a repeat call arriving before
        // the UI thread runs is compared against the new state.
        if (shouldUpdateFab(jsInterfaceManager, isVisible)) {
            fabLastState = jsInterfaceManager?.labelText.orEmpty() to isVisible
            mainView.hostActivity.runOnUiThread {
                animateFab(jsInterfaceManager, isVisible, delay)
            }
        }
    }

    fun getCurrentUrl(): URL? {
        // Null when there is no web view, and also when URL() throws on a null or malformed
        // address.
        return try {
            bottomNavigation?.getWebView()?.let { view ->
                URL(view.url)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun saveCookiesAndGoHome(cookies: Cookies?) {
        // Cookies are saved before navigating so the home page loaded below already carries them;
        // null cookies leave stored ones untouched.
        if (cookies != null) {
            cookieManager.saveCookies(environmentProvider.baseUrl, environmentProvider.cookieDomain, cookies)
        }
        if (featureFlags.isNativeHomeEnabled) {
            // Switches to the first tab only when another tab is selected.
            if (currentTabIndex != 0) {
                val layout = mainView.tabLayout
                layout.G(layout.getTabAt(0))
            }
            val controller = deepNavigationController
            // Deep screens above tab 0 are removed before the home tab is shown.
            controller.removeAllDeepFragments(0)
            controller.showHomeTab()
        } else {
            mainView.loadUrl(environmentProvider.baseUrl + "/app_menu.php", 0)
        }
    }

    override fun onTrackingParams(first: String?, second: String?, third: String?) {
        mainView.hostActivity.runOnUiThread {
            applyTrackingParams(first, second, third)
        }
    }

    override fun openFilters() {
        // The V2 flag takes precedence; with neither flag on, no filters screen opens.
        if (featureFlags.isFiltersV2Enabled) {
            FiltersActivity.open(
                mainView.hostActivity,
                VendorsFilterState.groupId,
                VendorsFilterState.sectorId,
                VendorsFilterState.prefGeoIpId,
                true,
            )
        } else if (featureFlags.isExpandedFiltersEnabled) {
            FiltersExpandedActivity.open(
                mainView.hostActivity,
                hashMapOf(
                    "id_grupo" to VendorsFilterState.groupId,
                    "id_sector" to VendorsFilterState.sectorId,
                ),
                providersFlag,
                true,
                null,
            )
        }
    }

    fun appendForceNoChat(url: String): String {
        return when {
            url.contains("&forceNoChat=1") || url.contains("?forceNoChat=1") -> url

            url.contains("?") -> "$url&forceNoChat=1"

            !url.contains("?") -> "$url?forceNoChat=1"

            else -> url
        }
    }

    fun injectLoginScript(cookies: Cookies?, userId: String?) {
        val currentScreen = deepNavigationController.currentScreen as? WebScreen
        // apply runs even when there is no web view, so the null check inside is what guards the
        // call.
        currentScreen?.getWebView().apply {
            if (this != null && cookies != null) {
                val uc = cookies.uc.orEmpty()
                val accessToken = cookies.tkwwAccessToken.orEmpty()
                val refreshToken = cookies.tkwwRefreshToken.orEmpty()

                // With uc present only four arguments are sent; without it, an empty uc is
                // followed by the access and refresh tokens. A null userId, userType or
                // phpSessionId is rendered as the text null.
                val script = if (cookies.uc != null) {
                    "ensureAppLogin('${cookies.userId}', '${cookies.userType}', '${cookies.phpSessionId}', '$uc');"
                } else {
                    "ensureAppLogin('${cookies.userId}', '${cookies.userType}', '${cookies.phpSessionId}', '$uc', '$accessToken', '$refreshToken');"
                }

                // The callback receives the script's result as a string.
                evaluateJavascript(script) { userst ->
                    evaluateCookiesCallback(this, userId, this@MainViewModel, cookies, userst)
                }
            }
        }
    }

    override fun setSlidingPanelExpanded(bubbleVisible: Boolean) {
        this.chatVisible = bubbleVisible
    }

    override fun setMinimumScale(scale: Float) {
        // With tabs enabled the scale is applied only for logged-in users; otherwise it is always
        // applied.
        if (featureFlags.isTabsEnabled) {
            if (mainView.isLoggedIn) setFontScale(scale)
        } else {
            setFontScale(scale)
        }
    }

    override fun loadWebPage(
        userId: String?,
        userType: String?,
        phpSessionId: String?,
        event: Boolean,
        jsInterfaceManager: JsInterfaceManager?
    ) {
        jsInterfaceManager?.run {
            // userId carries the command name here; unknown values are ignored, and nothing
            // happens when jsInterfaceManager is null.
            when (userId) {
                "JAVASCRIPT" -> {
                    setTexts(userId, userType, phpSessionId)
                    if (event) {
                        mainView.hostActivity.runOnUiThread {
                            onRefreshTabs()
                        }
                    }
                }

                "HIDE_FLOATING_BUTTON" -> {
                    if (event) {
                        // Hiding and showing requested from the page both use a 500 ms delay.
                        setFloatingButtonVisible(false, 500L, this)
                    }
                }

                "JAVASCRIPT_NAVBAR" -> {
                    setAction(userId, userType, phpSessionId)
                    if (event) {
                        mainView.hostActivity.runOnUiThread {
                            onReloadTab()
                        }
                    }
                }

                "SHOW_FLOATING_BUTTON" -> {
                    if (event) {
                        setFloatingButtonVisible(true, 500L, this)
                    }
                }
            }
        }
    }

    override fun setupMainScreen() {
        initUserAgent()
        addMainTabs()

        // The floating button starts hidden with no delay, before the tabs are set up.
        setFloatingButtonVisible(false, 0L, getJsInterfaceManager())
        setupTabs()

        moreMenuController.bindCallbacks(
            bottomNavigation = { bottomNavigation },
            onNavigateToUrl = { url, trackingAction ->
                url?.let {
                    // With tabs disabled, menu URLs always open in tab 0.
                    val currentTabIndex = deepNavigationController.currentIndex.takeIf { featureFlags.isTabsEnabled }
                    handleNewUrl(it, currentTabIndex ?: 0, DestinationType.MORE_MENU)
                    // An empty tracking action is not sent.
                    trackingAction?.takeIf { v -> v.isNotEmpty() }?.let { tracking ->
                        analytics.trackInWebView(tracking)
                    }
                }
            },
            onOpenPendingChat = { pendingMessage, analyticsEvent ->
                chatController.setPendingOpen()
                analyticsEvent?.takeIf { v -> v.isNotEmpty() }?.let { title ->
                    chatEventManager.sendEvent(title)
                }
                chatController.openChatWithScript(pendingMessage)
            }
        )
        moreMenuController.collapsePanel()
        observeMoreMenu()
        refreshMenu()
        clearPermissionDateAppearance()
        reviewsViewModel.handleReviewsNewSession(context.getAppVersion())
        // Session count is incremented only when the happy-moment flag is on.
        reviewsManager.takeIf { featureFlags.isHappyMomentEnabled }?.incrementSessionCount()

        addNewSessionUseCase()
    }

    override fun canGoBack(): Boolean {
        // Back handling needs the chat feature, a logged-in user and a ready web view.
        return featureFlags.isChatFeatureEnabled && userState.isUserLogged && userState.isWebReady
    }

    fun showFab(carouselItem: FabItem) {
        mainView.addFabItem(carouselItem)
    }

    override fun showErrorMessage(title: String?, content: String?) {
        // content must be valid Base64; decoding happens outside the try, so only JSON errors are
        // caught.
        val data = Base64.decode(content, Base64.DEFAULT)
        val text = String(data, Charsets.UTF_8)
        try {
            val json = JSONObject(text)
            if (TextUtils.equals(json.optString("type"), "FACEBOOK")) {
                val messageText = if (json.has("text")) json.optString("text") else ""
                val url = if (json.has("url")) json.optString("url") else ""
                // A dialog appears only for type FACEBOOK with a non-empty url; the text defaults
                // to empty.
                if (!TextUtils.isEmpty(url)) {
                    mainView.showDialogMessage(messageText, url)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun setBubbleVisible(isBubbleVisible: Boolean) {
        // Only if user is logging out, we need to remove all deep screens
        if (isBubbleVisible) {
            (mainView as? AlertHost)?.clearAlert()
            Timber.a("onAuthChanged: User is logging out --> Remove all secondary deep fragments")
            val controller = deepNavigationController
            // Deep screens are removed before the loop, so only the remaining screens get the
            // auth-change handling.
            controller.removeAllDeepFragments()
            controller.showHomeTab()
        }
        // Web screens follow handleAuthChangedForTab; every other screen that implements the
        // callback is refreshed.
        deepNavigationController.allScreensDeepNavigation.forEachIndexed { index, screen ->
            when (screen) {
                is WebScreen -> {
                    handleAuthChangedForTab(
                        tabScreen = screen,
                        index = index,
                        isLoggingOut = isBubbleVisible,
                        isCurrentScreen = screen == currentScreen,
                        isChatVisible = mainView.isAnimationRunning,
                    )
                }

                else -> {
                    Timber.a("Native screen - onAuthChanged: Refresh")
                    (screen as? DeepNavigationController.Callback)?.onReturnFromScreen(true)
                }
            }
        }

        // The dialog is reloaded only while it is not showing.
        mainView.dialogHelper?.let { dialog ->
            if (!dialog.isShowing) {
                dialog.reload(isBubbleVisible)
            }
        }
    }

    fun openInboxConversation(position: Int) {
        InboxConversationFragment.newInstance(
            position,
            {
                // Pops the conversation before notifying, so onBackNavigated sees the previous
                // screen.
                deepNavigationController.goToPreviousFragment()
                onBackNavigated()
            },
            { onBackNavigated() },
            { screenPosition ->
                showBadge(screenPosition)
                onBackNavigated()
            },
            { url -> mainView.openWebScreen(url) },
            { isExpandingFooter ->
                mainView.apply {
                    val chatState = chatController.isChatVisible()
                    // Avatar and title stay visible only while the chat is visible and the footer
                    // is not expanding; the bubble label is always hidden.
                    avatarImage.visibleOrGone(!isExpandingFooter && chatState)
                    titleView.visibleOrGone(!isExpandingFooter && chatState)
                    bubbleLabel.gone()
                }
            },
        ).let { fragment ->
            deepNavigationController.addDeepScreen(fragment, tag = "inboxConversationFragment")
        }
    }

    override fun finishActivity() {
        mainView.finishActivity()
    }

    override fun setAppVersion(appVersion: String) {
        setAppVersionUseCase.execute(appVersion)
    }
}
