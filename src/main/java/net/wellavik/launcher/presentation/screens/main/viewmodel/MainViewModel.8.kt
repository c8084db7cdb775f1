package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.interfaces.NativeScreen
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import io.reactivex.s
import java.net.MalformedURLException
import java.util.Timer
import java.util.TimerTask
import net.wellavik.core.core_domain_auth.data.datasources.legacy.LegacyAuthServiceFactory
import net.wellavik.core.core_domain_auth.managers.FirebaseTokenManager
import net.wellavik.core.core_domain_chat.managers.ChatMessageSender
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTracker
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.framework.extensions.loadUrlWithReferer
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.domain.managers.OpenUrlChecker
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.core.ViewModelScreen
import net.wellavik.launcher.presentation.core.WebScreen2
import net.wellavik.launcher.presentation.core.navigation.DeepLinkHandler
import net.wellavik.launcher.presentation.screens.main.moremenu.MoreMenuView
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.webview.WebZoomControl
import net.wellavik.launcher.utils.FileDownloader
import net.wellavik.launcher.utils.IdleTimer
import net.wellavik.launcher.utils.WebImageUploadHandler
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.libraries.lib_realtime.client.RealtimeClient
import net.wellavik.libraries.lib_session.usecases.addnewsession.AddNewSessionUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.features.reviews.managers.HappyMomentTracker
import net.wellavik.planner.features.reviews.viewmodel.ReviewsActions
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.ChecklistFragment
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class MainViewModel(
    private val moreMenuView: MoreMenuView,
    private val userState: UserStateManager,
    private val domainManager: OpenUrlChecker,
    private val baseViewModel: FileDownloader,
    private val navigator: DeepLinkHandler,
    private val deepNavigationController: PlannerDeepNavigationController,
    private val deepLinkTracker: DeepLinkTracker,
    private val appStateHelper: WebImageUploadHandler,
    private val realtimeClient: RealtimeClient,
    private val reviewsViewModel: ReviewsActions,
    private val addNewSessionUseCase: AddNewSessionUseCase,
    private val environmentProvider: EnvironmentUrls,
    private val chatManager: ChatWidgetManager,
    private val chatEventManager: ChatUiCallbacks,
    private val featureFlags: FeatureFlags,
    private val idleTimer: IdleTimer,
    private val firebaseTokenManager: FirebaseTokenManager,
    private val legacyAuthServiceFactory: LegacyAuthServiceFactory,
    private val cookieManager: CookiesManager,
    private val externalLinkHandler: WebUtils,
    private val webViewManager: CommonWebUtils,
    private val preferencesProvider: PreferencesProvider,
    private val networkManager: NetworkManager,
    private val reviewsManager: HappyMomentTracker,
    private val compositeDisposable: RxDisposableImpl,
) : ViewModel(),
    MainScreenContract,
    RxDisposable,
    WebZoomControl,
    LegacyFeatureProvider,
    KoinComponent,
    Converter {
    private var isLoading: Boolean = false

    private var panelOffset: Float = 0f

    private var barsHidden = false

    private var wasPaused = false

    private var currentTab: Int = 0

    var chatVisible: Boolean = false

    val chatMessageSender: ChatMessageSender by inject()

    /**
     * Cookies are flushed before the idle timer starts, so they are written to storage even if the
     * app is not resumed. The timer measures time spent paused; onResume reads it to decide
     * whether a new session began.
     */
    override fun onPause() {
        isLoading = true
        setNavigationEnabled(false)
        updateWebViewsState(false)
        wasPaused = true
        cookieManager.flush()
        idleTimer.start()
        baseViewModel.pause()
    }

    fun setNavigationEnabled(value: Boolean) {
        mainView
            .tabLayout
            .setEnabled(value)
    }

    /**
     * barsHidden is set to true, which makes clearTabHistory a no-op after a restore. The intent
     * is also cleared, so the recreated screen does not replay it.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        barsHidden = true
        startActivityFromIntent(null)
        currentTab = savedInstanceState.getInt(SAVED_CURRENT_TAB_INDEX, 0)
        // The value was saved from badgeCount2, and the next line's value from unreadCount. Save
        // and restore must keep this pairing.
        setTabIndexOverride(savedInstanceState.getInt(SAVED_LAST_TAB_WITH_CONTENT_INDEX, 0))
        setTabBadge(savedInstanceState.getInt(SAVED_CURRENT_DEEP_SCREEN_INDEX, 0))
        // An image URI already held by the upload handler is kept. The bundle value is used only
        // when the handler has none.
        appStateHelper.imageUri =
            appStateHelper.imageUri
                ?: savedInstanceState.getParcelable<Uri>(SAVED_FILE_URI_INSTANCE)
        appStateHelper.photoPath = savedInstanceState.getString(SAVED_UPLOADER_TYPE)
        appStateHelper.photoName =
            savedInstanceState.getString(SAVED_UPLOADER_BEFORE_CALLBACK)
        appStateHelper.photoUrl =
            savedInstanceState.getString(SAVED_UPLOADER_ERROR_CALLBACK)

        mainView.tabLayout.selectTab(mainView.tabLayout.getTabAt(badgeCount2))

        // Without the native menu, the last saved URL is reloaded. If none was saved, the default
        // is the web base URL plus "/app_menu.php". The tab index is the controller's current
        // index only with dynamic tabs, and 0 otherwise.
        if (!featureFlags.isNativeMenuEnabled()) {
            val url =
                savedInstanceState.getString(
                    SAVED_URL_INSTANCE,
                    environmentProvider.getWebBaseUrl() + APP_MENU_RESOURCE,
                )
            val validUrl = appendForceNoChat(url)
            val index = deepNavigationController.getCurrentIndex().takeIf { featureFlags.isDynamicTabsEnabled() } ?: 0
            loadTabUrl(validUrl, index)
        } else {
            refreshMenu()
        }
    }

    override fun onResume() {
        // isLoading stays true for 2000 ms after each resume. The flag is cleared on the Timer's
        // own thread, not the main thread.
        Timer().schedule(
            object : TimerTask() {
                override fun run() {
                    isLoading = false
                }
            },
            2000L,
        )

        setNavigationEnabled(true)
        updateWebViewsState(true)

        // A pending intent is replayed once through onNewIntent. It is then cleared so that a
        // later resume does not handle it again.
        intent?.let {
            onNewIntent(it)
            startActivityFromIntent(null)
        }

        // An idle timer that expired while paused counts as a new session: the app session count
        // goes up, the happy-moment count goes up only when its flag is on, and a session is
        // added. The timer is reset on every resume, so each pause is measured from zero.
        idleTimer.apply {
            if (isExpired()) {
                reviewsViewModel.increaseNumAppSessions()
                reviewsManager.takeIf { featureFlags.isHappyMomentEnabled() }?.incrementSessionCount()
                addNewSessionUseCase()
            }
            reset()
        }

        baseViewModel.resume()
    }

    /**
     * Every key written here must match the one read in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(SAVED_CURRENT_TAB_INDEX, currentTab)
        outState.putInt(SAVED_LAST_TAB_WITH_CONTENT_INDEX, badgeCount2)
        outState.putInt(SAVED_CURRENT_DEEP_SCREEN_INDEX, unreadCount)
        outState.putParcelable(SAVED_FILE_URI_INSTANCE, appStateHelper.imageUri)
        outState.putString(SAVED_UPLOADER_TYPE, appStateHelper.photoPath)
        outState.putString(SAVED_UPLOADER_BEFORE_CALLBACK, appStateHelper.photoName)
        outState.putString(SAVED_UPLOADER_ERROR_CALLBACK, appStateHelper.photoUrl)
        // A URL is saved only when the bottom navigation screen has a WebView. If toUrl rejects
        // that URL, the view model's currentUrl is saved instead, but only while the current
        // screen is a web screen with a view model. Otherwise no URL is stored, and restore falls
        // back to the app menu URL.
        bottomNavigation?.takeIf { it.webView != null }?.let { webScreen ->
            try {
                externalLinkHandler.toUrl(webScreen.webView?.url)
                outState.putSerializable(SAVED_URL_INSTANCE, webScreen.webView?.url)
            } catch (ex: MalformedURLException) {
                if (isWebScreen(currentScreen) && (currentScreen as? ViewModelScreen)?.webViewModel != null) {
                    outState.putSerializable(SAVED_URL_INSTANCE, webScreen.webViewModel?.currentUrl)
                }
            }
        }
    }

    /**
     * A null or empty photo URL skips the image load. The chat opens either way.
     */
    override fun openConcierge(
        name: String?,
        photoUrl: String?,
    ) {
        if (!photoUrl.isNullOrEmpty()) {
            chatController.loadImage(photoUrl)
        }
        chatController.openChatWithScript(name)
    }

    /**
     * History is cleared only after a pause, while bars are shown and no chat dialog is open, and
     * never on the initial tab. It is cleared only for a tab holding exactly one screen, and only
     * when that web screen sits on its home path. Deeper stacks are left alone.
     */
    override fun clearTabHistory() {
        if (!barsHidden && wasPaused && !chatController.isDialogShowing) {
            val tabIndex = currentTabIndex
            val initialTabIndex = initialTab
            if (initialTabIndex == null || tabIndex != initialTabIndex) {
                deepNavigationController
                    .getFragmentListOfTabIndex(tabIndex)
                    ?.let { currentTabFragments ->
                        if (currentTabFragments.size == 1) {
                            when (val screen: DeepScreen = currentTabFragments[0]) {
                                is WebScreen2 -> {
                                    if (screen.webView != null && screen.webViewModel != null) {
                                        // The comparison uses only the path, so a home URL with
                                        // different query parameters still counts as home.
                                        if (isSamePath(screen.webViewModel?.homeUrl, screen.webView?.url)) {
                                            screen.webViewModel?.clearHistory()
                                        }
                                    }
                                }

                                is NativeScreen -> Unit
                                else -> Unit
                            }
                        } else {
                            currentTabFragments.size
                        }
                    }
            }
        }
    }

    fun isWebScreen(deepScreen: DeepScreen): Boolean = deepScreen is ViewModelScreen

    /**
     * index must be valid in the initial-tabs array, otherwise the lookup throws. A null or
     * "about:blank" URL takes the initial-load branch. The home URL on tab 0 or the community tab
     * is reloaded with the current URL as referer. Any other URL goes through refreshScreen.
     */
    fun refreshTab(index: Int) {
        val deepScreen = deepNavigationController.getArrayWithInitialTabsFragments()[index]
        when (val webScreen = deepScreen) {
            is WebScreen2 -> {
                if (webScreen.webView != null) {
                    val url = getUrlWithoutChatParam(webScreen)
                    if (url != null && url != "about:blank") {
                        when {
                            isWebScreen(currentScreen) &&
                                (currentScreen as? ViewModelScreen)?.webViewModel != null &&
                                webScreen.webViewModel?.homeUrl != null &&
                                url == webScreen.webViewModel?.homeUrl -> {
                                val communityTabIndex = findCommunityTabIndex()

                                if (index == 0 || index == communityTabIndex) {
                                    Timber.tag(LAUNCHER_USERS_ANDROID).a("2 - UpdateRefresh - Second loading for Community or first Tab")
                                    webScreen.webView?.let { webView ->
                                        val referer = webScreen.webView?.url ?: ""
                                        webView.loadUrlWithReferer(
                                            url,
                                            networkManager,
                                            referer,
                                            featureFlags,
                                            webViewManager,
                                            preferencesProvider,
                                        ) {
                                            userProvider.getUser().userAgent = it
                                        }
                                    }
                                } else {
                                    Timber
                                        .tag(LAUNCHER_USERS_ANDROID)
                                        .a("3 - UpdateRefresh - Second loading for Vendors and Inspiration")
                                    chatController.refreshScreen(webScreen)
                                }
                            }

                            else -> {
                                Timber.tag(LAUNCHER_USERS_ANDROID).a("4 - UpdateRefresh - Else")
                                chatController.refreshScreen(webScreen)
                            }
                        }
                    } else if (currentScreen is ViewModelScreen && (currentScreen as? ViewModelScreen)?.webViewModel != null) {
                        // While a deep link is pending for this tab, the nav bar is left as it is
                        // so the deep link's page is not disturbed.
                        if (!deepLinkTracker.isValidCode(index)) {
                            webScreen.webViewModel?.hideNavBar()
                        } else {
                            Timber.tag(LAUNCHER_USERS_ANDROID).a("Not loading initial URL because deep link is loading")
                        }
                        Timber.tag(LAUNCHER_USERS_ANDROID).a("1 - UpdateRefresh - Initial load for all sections")
                    }
                }
            }
        }
    }

    /**
     * Domain cookies are set before logout. After that the notification is cleared and the home
     * screen is shown.
     */
    override fun close() {
        cookieManager.setDomainCookies(environmentProvider.getWebBaseUrl(), environmentProvider.getDomain())
        getUserState().logout()
        showNotification(false, "", 0)
        resetToHome()
    }

    /**
     * Both arguments are Base64 (DEFAULT flags) of UTF-8 text. Input that is not valid Base64
     * makes decode throw IllegalArgumentException. A null script is passed on as null.
     */
    override fun showPage(
        errorCallbackBase64: String?,
        script: String?,
    ) {
        var newJsonString = Base64.decode(errorCallbackBase64, Base64.DEFAULT).toString(Charsets.UTF_8)
        var newScript = script?.let { Base64.decode(it, Base64.DEFAULT).toString(Charsets.UTF_8) }
        mainView.activity.runOnUiThread { forwardJsCallback(newJsonString, newScript) }
    }

    /**
     * The header moves by the offset on every call. The web zoom follows the offset only while the
     * page is scrolled to the top.
     */
    fun applyPanelOffset(value: Float) {
        mainView.headerView.translationY = value
        mainView.updateHeaderOffset(value)
        mainView.updateFooterOffset(value)
        if (isWebScreenReady()) {
            (currentScreen as? ViewModelScreen)?.webViewModel?.let { webView ->
                if (webView.isScrolledToTop) {
                    webView.setZoom(value)
                }
            }
        }
    }

    fun isWebScreenReady(): Boolean = isWebScreen(currentScreen) && (currentScreen as? ViewModelScreen)?.webViewModel != null

    /**
     * The screen at index 2 is never reloaded this way. Other web screens reload their current
     * URL, using that same URL as referer.
     */
    override fun reloadData() {
        if (isWebScreen(currentScreen) && findScreenIndex(currentScreen as ViewModelScreen) != 2 && currentScreen is WebScreen2) {
            (currentScreen as? WebScreen2)?.let { webScreen ->
                webScreen.webView?.run {
                    this.loadUrlWithReferer(
                        webScreen.webView?.url,
                        networkManager,
                        webScreen.webView?.url ?: "",
                        featureFlags,
                        webViewManager,
                        preferencesProvider,
                    ) { userAgent ->
                        userProvider.getUser().userAgent = userAgent
                    }
                }
            }
        }
    }

    /**
     * A null filter becomes "". The country id always comes from resources. The fragment is
     * registered at the given position before it is returned.
     */
    override fun createVendorFragment(
        selectedFilter: String?,
        subCategoryId: String?,
        regionId: String?,
        countryId: String?,
        position: Int,
    ): VendorsFragment {
        val createdFragment =
            VendorsFragment.newInstance(
                selectedFilter ?: "",
                subCategoryId,
                regionId,
                countryId,
                context.getString(R.string.country_id),
                chatController,
            )
        deepNavigationController.addDeepScreen(createdFragment, position, "vendorsFragment")

        return createdFragment
    }

    override fun processJsonString(jsonString: String) {
        // Parsing runs on a new thread for each call. Callbacks that touch views, such as
        // showPage, hideLoading and showInfo, post to the UI thread themselves.
        Thread { scheduleJsonEvents(jsonString, this) }.start()
    }

    fun hasWebViewModel(deepScreen: DeepScreen): Boolean = isWebScreen(deepScreen) && (deepScreen as? ViewModelScreen)?.webViewModel != null

    fun isCurrentTabSelected(): Boolean = initialTab?.let { initialTab == mainView.tabLayout.selectedTabPosition } ?: false

    fun isSamePath(
        url1: String?,
        url2: String?,
    ): Boolean {
        if (url1.isNullOrEmpty() || url2.isNullOrEmpty()) {
            return false
        }

        val firstUri = Uri.parse(url1)
        val secondUri = Uri.parse(url2)

        if (firstUri == null || secondUri == null) {
            return false
        }

        return if (firstUri.encodedPath.isNullOrEmpty() || secondUri.encodedPath.isNullOrEmpty()) {
            false
        } else {
            firstUri.encodedPath == secondUri.encodedPath
        }
    }

    fun isChatVisible() = chatVisible

    override fun getUserState(): UserStateManager = userState

    override fun hideLoading() {
        mainView.activity.runOnUiThread { refreshWebView() }
    }

    override fun getMainScheduler(): s? = compositeDisposable.getMainScheduler()

    /**
     * A null message is ignored.
     */
    override fun showLoginError(message: String?) {
        message?.let {
            if (featureFlags.isDynamicTabsEnabled()) {
                mainView.showMessage(it, zoomMode)
            } else {
                mainView.showMessage(it, navigator.findTabIndex(message, tabs))
            }
        }
    }

    override fun getMoreMenuController(): MoreMenuView = moreMenuView

    /**
     * The third argument is true when dynamic tabs are off or getBadgeCount() returns null. Each
     * item update sets pusher visibility, the boolean flag and the FAB state, in that order.
     */
    override fun createChecklistFragment(): Fragment {
        val fragment =
            ChecklistFragment.create(
                this,
                { message -> dispatchStringEvent(message) },
                this.takeIf { featureFlags.isDynamicTabsEnabled() }?.getBadgeCount() == null,
            ) { item ->
                setPusherVisible(item.visible)
                dispatchBooleanFlag(item.enabled)
                applyFabState(item)
            }
        deepNavigationController.addDeepScreen(fragment, tag = FRAGMENT_INFO_CHECKLIST)
        return fragment
    }

    /**
     * Each value is matched case-insensitively and normalised to lower case, so "TOP" and "None"
     * become "top" and "none". If either value is unknown or null, the bars are not changed at
     * all.
     */
    override fun showInfo(
        appBarStatus: String?,
        bottomBarStatus: String?,
    ) {
        val newAppBarStatus =
            when {
                "top".equals(appBarStatus, ignoreCase = true) -> "top"
                "bottom".equals(appBarStatus, ignoreCase = true) -> "bottom"
                "both".equals(appBarStatus, ignoreCase = true) -> "both"
                "none".equals(appBarStatus, ignoreCase = true) -> "none"
                else -> null
            }

        val newBottomBarStatus =
            when {
                "top".equals(bottomBarStatus, ignoreCase = true) -> "top"
                "bottom".equals(bottomBarStatus, ignoreCase = true) -> "bottom"
                "both".equals(bottomBarStatus, ignoreCase = true) -> "both"
                "none".equals(bottomBarStatus, ignoreCase = true) -> "none"
                else -> null
            }

        if (newAppBarStatus != null && newBottomBarStatus != null) {
            mainView.activity.runOnUiThread { updateWebViewBarsMode(newAppBarStatus, newBottomBarStatus) }
        }
    }

    /**
     * A null message is ignored, and the completion callback does nothing.
     */
    fun sendChatMessage(message: String?) {
        message?.let {
            chatMessageSender.sendMessage(
                message,
                chatEventManager,
                chatController,
            ) { }
        }
    }

    /**
     * The token is sent only when Play services are available and a non-empty token is stored.
     */
    fun registerDeviceToken() {
        if (firebaseTokenManager.isPlayServicesAvailable()) {
            val token = preferencesProvider.getString(key = SHARED_PREFERENCES_TOKEN)

            if (token != null && token.isNotEmpty()) {
                Timber.tag(TAG_DEVICE_TOKEN).a("Calling handleToken from MainActivity")
                firebaseTokenManager.handleToken(token, legacyAuthServiceFactory.service)
            }
        }
    }

    /**
     * With dynamic tabs, -1 is returned when no community tab exists; that value never equals a
     * valid tab index. Without dynamic tabs, the fixed index 3 is used.
     */
    fun findCommunityTabIndex(): Int =
        if (featureFlags.isDynamicTabsEnabled()) {
            tabs.indexOfFirst { tab -> tab.tabId == R.string.page_title_community }
        } else {
            TAB_COMMUNITY_INDEX
        }

    private companion object {
        const val SAVED_CURRENT_TAB_INDEX = "SavedCurrentTabIndex"
        const val SAVED_LAST_TAB_WITH_CONTENT_INDEX = "SavedLastTabWithContentIndex"
        const val SAVED_CURRENT_DEEP_SCREEN_INDEX = "SavedCurrentDeepScreenIndex"
        const val SAVED_FILE_URI_INSTANCE = "SavedFileUriInstance"
        const val SAVED_UPLOADER_TYPE = "SavedUploaderTypeInstance"
        const val SAVED_UPLOADER_BEFORE_CALLBACK = "SavedUploaderBeforeCallbackInstance"
        const val SAVED_UPLOADER_ERROR_CALLBACK = "SavedUploaderErrorCallbackInstance"
        const val SAVED_URL_INSTANCE = "SavedUrlInstance"
        const val APP_MENU_RESOURCE = "/app_menu.php"
        const val TAB_COMMUNITY_INDEX = 3
        private const val TAG_DEVICE_TOKEN = "DEVICE_TOKEN"
        private const val SHARED_PREFERENCES_TOKEN = "sharedPreferencesToken"
        private const val LAUNCHER_USERS_ANDROID = "LauncherUsersAndroid"
        private const val FRAGMENT_INFO_CHECKLIST = "checklistFragment"
    }
}
