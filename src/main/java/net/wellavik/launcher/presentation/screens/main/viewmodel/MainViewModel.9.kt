package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.content.Context
import android.content.pm.ApplicationInfo
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.v0
import com.google.android.material.tabs.TabLayout
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.design_system.extension.newGPTab
import com.bravatec.android.lib.design_system.extension.setGPIcon
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import io.reactivex.observers.a
import net.wellavik.core.core_domain_chat.entities.ChatSettings
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.data.entities.maintab.BasicTab
import net.wellavik.launcher.data.entities.maintab.TabConfig
import net.wellavik.launcher.data.entities.maintab.TypedHomeTab
import net.wellavik.launcher.data.entities.maintab.UriHomeTab
import net.wellavik.launcher.domain.managers.OpenUrlChecker
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.core.BaseFragment
import net.wellavik.launcher.presentation.core.ViewModelScreen
import net.wellavik.launcher.presentation.core.WebScreen2
import net.wellavik.launcher.presentation.customviews.tools.planning.views.ToolsFragment
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.webview.AuthNavigationHandler
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.utils.FileDownloader
import net.wellavik.launcher.utils.SuspendUrlResolver
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libraries.lib_session.usecases.addnewsession.AddNewSessionUseCase
import net.wellavik.libs.lib_pusher.PusherManager
import net.wellavik.libs.lib_pusher.exception.PusherException
import net.wellavik.libs.lib_pusher.model.ConciergePayload
import net.wellavik.libs.lib_pusher.model.PusherPayload
import net.wellavik.libs.lib_pusher.model.PusherSubscriptionEventLead
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.core_surveys.managers.SurveyManager
import net.wellavik.planner.features.reviews.viewmodel.ReviewsActions
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.TaskDetailFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.GuestListFragment
import net.wellavik.planner.ui.views.snackbar.SnackBarView
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationScreen
import org.koin.core.c

private const val TAB_PRIORITY_NUMBER = 0

private const val PAUSE_ON_ERROR_MILLIS = 2000L

class MainViewModel(
    private val authNavigator: UserStateManager,
    private val openUrlChecker: OpenUrlChecker,
    private val fileDownloader: FileDownloader,
    private val deepNavigationController: PlannerDeepNavigationController,
    private val urlResolver: SuspendUrlResolver,
    private val reviewsManager: ReviewsActions,
    private val pusherManager: PusherManager,
    private val eventsStore: EventsStore,
    private val addNewSessionUseCase: AddNewSessionUseCase,
    private val surveyManager: SurveyManager,
    private val userSession: UserSession,
    private val chatWidgetManager: ChatWidgetManager,
    private val chatUiCallbacks: ChatUiCallbacks,
    private val featureFlags: FeatureFlags,
    private val preferencesProvider: PreferencesProvider,
    private val compositeDisposable: RxDisposableImpl,
) : v0(),
    MainScreenContract,
    RxDisposable by compositeDisposable,
    AuthNavigationHandler,
    LegacyFeatureProvider,
    c,
    Converter {
    var context: Context? = null

    override lateinit var downloadResultListener: FileDownloader.DownloadResultListener

    private var firstScreenExpansionProgress: Float = 0f

    var isChatEnabled: Boolean = false

    fun clearPermissionDateAppearance() {
        if (!preferencesProvider.contains(key = "permissionActivityDateAppearance")) {
            preferencesProvider.putLong(key = "permissionActivityDateAppearance", value = -1L)
        }
    }

    override fun openAuthenticatedLink(authLink: String, unauthLink: String) {
        if (featureFlags.useTabsPriority()) {
            openAuthenticatedLinkWithTabsPriority(authLink, unauthLink)
        } else {
            openAuthenticatedLinkWithoutTabsPriority(authLink, unauthLink)
        }
    }

    private fun addMainTabs() {
        mainScreenView.hostActivity.applicationInfo.flags =
            mainScreenView.hostActivity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        // WebView debugging only for debuggable builds
        if (mainScreenView.hostActivity.applicationInfo.flags != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        val screenHeight = mainScreenView.hostActivity.getResources().getDisplayMetrics().heightPixels
        val screenDensity = mainScreenView.hostActivity.getResources().getDisplayMetrics().density
        deepNavigationController.reset(co.com.matrimonio.launcher.R.id.containerLayout)
        for (i in tabs.indices) {
            val tab: TabConfig = tabs[i]
            val fragment: DeepScreen?
            val tabReference: Any?
            if (tab is UriHomeTab) {
                val priorityReference: Any? = if (featureFlags.useTabsPriority()) i else null
                val tabIndexRef =
                    priorityReference ?: (tab as UriHomeTab).position
                fragment =
                    WebViewFragment.newInstance(
                        (tab as UriHomeTab).homeUri.toString(),
                        tab.title,
                        tab.drawableRes,
                        screenHeight,
                        screenDensity,
                        tabIndexRef as Int,
                    )
                tabReference = tabIndexRef
            } else if (tab is TypedHomeTab) {
                if (tab.type === TypedHomeTab.TabType.VENDORS) {
                    fragment = buildProvidersHubFragment()
                } else if (tab.type === TypedHomeTab.TabType.HOME) {
                    fragment = resolveHomeScreen()
                } else {
                    fragment = null
                }
                tabReference = tab.position
            } else if (tab is BasicTab && featureFlags.useTabsPriority()) {
                tabReference = null
                fragment = ToolsFragment()
            } else {
                fragment = null
                tabReference = null
            }
            if (featureFlags.useTabsPriority()) {
                deepNavigationController.addMainTab(i, fragment)
            } else if (tabReference != null) {
                deepNavigationController.addMainTab(
                    tabReference as Int,
                    fragment,
                )
            }
        }
    }

    override val mvvmViewModel: LauncherViewModel
        get() = mainScreenView.launcherViewModel

    override fun setSwipeRefresh(enabled: Boolean) {
        mainScreenView.hostActivity.runOnUiThread { swipeRefreshLayout.setEnabled(enabled) }
    }

    override fun refreshTabs() {
        if (hasJsInterfaces(currentScreen)) {
            if ((currentScreen as? ViewModelScreen)?.webViewModel != null) {
                val toolbarColorConfig = (currentScreen as? ViewModelScreen)?.webViewModel?.jsInterfaceManager
                val config = toolbarColorConfig?.titleText
                val subtitle = toolbarColorConfig?.subtitleText
                if (config != null && subtitle != null) {
                    handleNavbarAction(config, subtitle)
                }
            }
        }
    }

    override fun showGreeting(sessionId: String?) {
        val survey = surveyManager.shouldShowSurvey()
        val handler = if (survey) surveyManager else null
        if (handler != null) {
            handler.showSurvey()
            reviewsManager.preventShowingInThisSession()
        } else if (reviewsManager.hasToOpenReviewLayer()) {
            mainScreenView.bindUser(userSession.getUser())
        }
    }

    override val searchFragment: Fragment
        get() {
            val fragment =
                GuestListFragment.newInstance(
                    userSession.getUser().getUserId(),
                    null,
                    this,
                    { value -> dispatchStringEvent(value) },
                    !featureFlags.useTabsPriority() || globalBadgeCount != guestListTabIndex,
                )
            deepNavigationController.addDeepScreen(fragment, tag = "guestListFragment")
            return fragment
        }

    override fun getFragmentAt(callIndex: Int): Fragment {
        val fragment =
            TaskDetailFragment.newInstance(callIndex) { value ->
                dispatchStringEvent(
                    value,
                )
            }
        deepNavigationController.addDeepScreen(fragment, tag = "taskDetailFragment")
        return fragment
    }

    private fun getUrlWithoutChatParam(fragment: WebScreen2): String? {
        var jsConfig: String? = null
        if (fragment.webView?.getUrl() != null) {
            jsConfig = fragment.webView?.getUrl()?.replace("?forceNoChat=1", "")?.replace("&forceNoChat=1", "")
        }
        return jsConfig
    }

    fun setupTabs() {
        for (tab in tabs) {
            val newTab = mainScreenView.tabLayout.newGPTab()
            newTab.setGPIcon(tab.drawableRes)
            newTab.s(tab.title)
            mainScreenView.tabLayout.e(newTab)
        }
        mainScreenView.tabLayout.d(
            object : TabLayout.d {
                override fun a(
                    tab: TabLayout.g,
                ) {
                    if (featureFlags.useTabsPriority()) {
                        if (isTabSelectedProgrammatically()) {
                            timber.log.a.g("LauncherUsersAndroid").a(
                                "onTabSelected: ${tab.h()} (programatically)",
                            )
                            setSlidingPanelExpanded(false)
                        } else {
                            timber.log.a.g("LauncherUsersAndroid").a("onTabSelected: ${tab.h()}")
                            onMainTabSelected(tab.h())
                        }
                        setRefreshing(true)
                    } else {
                        onMainTabSelected(tab.h())
                    }
                }

                override fun b(
                    tab: TabLayout.g,
                ) {
                }

                override fun c(
                    tab: TabLayout.g,
                ) {
                    onMainTabReselected(tab.h())
                    setRefreshing(true)
                }
            },
        )
        deepNavigationController.showHomeTab()
    }

    override val bottomNavigation: WebScreen2?
        get() = currentScreen as? WebScreen2

    private fun handleNavbarAction(
        action: String,
        value: String,
    ) {
        when (action) {
            "UPLOAD",
            "UPLOAD_NAVBAR",
            -> {
                // Uploads are not handled here
            }

            "JAVASCRIPT",
            "JAVASCRIPT_NAVBAR",
            -> {
                val view = bottomNavigation
                view?.webView?.runJavascript(value)
            }

            "LINKING",
            "LINKING_NAVBAR",
            -> {
                if (currentScreenHasJsInterfaces()) {
                    (currentScreen as? ViewModelScreen)?.webViewModel?.handleLink(value)
                }
            }
        }
    }

    inner class PusherEventObserver : a<PusherPayload>() {
        override fun b() {}

        override fun onError(e: Throwable) {
            if (e is PusherException) {
                if (selectedTabIndex <= 3) {
                    timber.log.a.g("PUSHER_USERS").a(
                        "SUBSCRIBING -> There was an error. Retrying subscription %d", selectedTabIndex,
                    )
                    selectedTabIndex = selectedTabIndex + 1
                    Thread {
                        try {
                            Thread.sleep(PAUSE_ON_ERROR_MILLIS)
                            showMessage(e.message)
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }.start()
                } else {
                    timber.log.a.g("PUSHER_USERS").a(
                        "SUBSCRIBING -> Unrecoverable error. Reached maximum retries!",
                    )
                }
            }
        }

        override fun e(pusherSubscriptionEvent: PusherPayload) {
            if (pusherSubscriptionEvent is PusherSubscriptionEventLead) {
                handleLeadEvent(pusherSubscriptionEvent)
            } else if (pusherSubscriptionEvent is ConciergePayload) {
                handleChatEvent(pusherSubscriptionEvent)
            }
        }

        private fun handleLeadEvent(payload: PusherPayload?) {
            val event = payload as PusherSubscriptionEventLead
            dispatchJsBridge3(
                event.getBody().getCounter(),
                event.getBody().getIdLead(),
            )
            dispatchJsBridge4(
                event.getBody().getCounter(),
                event.getBody().getIdLead(),
            )
            dispatchJsBridge2(
                event.getBody().getCounter(),
                event.getBody().getIdLead(),
            )
            if (tabsUseCase.isPlannerTabPresent()) {
                dispatchJsBridge1(
                    event.getBody().getCounter(),
                    event.getBody().getIdLead(),
                )
            }

            val title = event.getBody().getText()
            val url = event.getBody().getUrl()
            val notificationMessage = event.getBody().getCallback()
            if (isLeadEvent(event)) {
                notifyWithFallback(title, url, notificationMessage)
            } else {
                notifyAndRecord(title, url, notificationMessage)
            }

            moreMenuController.selectTab(event.getBody().getCounter())
            if (isLeadEvent(event)) {
                eventsStore
                    .isPrivacyAccepted()
                    .setValue(ConsumableEvent(true))
            }
        }

        private fun handleChatEvent(payload: PusherPayload?) {
            val config = (payload as? ConciergePayload)?.getConcierge() as? ChatSettings.ChatButtonConfig ?: return
            if (currentScreen !is BaseFragment) return
            val htmlStrippedMessage = stripHtmlTags(config.getLabel().orEmpty())
            val chatView = chatController
            if (chatWidgetManager.isClosed() || chatWidgetManager.isHidden()) {
                chatView.setPendingOpen()
                val minimizedValue = chatWidgetManager.getMinimizedValue()
                config.getAction()
                chatView.openChat(
                    minimizedValue,
                    null,
                    config.getPriority() ?: TAB_PRIORITY_NUMBER,
                    config.getUrl(),
                )
            }
            val priority = config.getPriority() ?: TAB_PRIORITY_NUMBER
            chatView.onChatMessage(
                htmlStrippedMessage,
                priority.toInt(),
                config.getUrl()?.toInt() ?: 0,
            )
            chatView.setLastMessageId(config.getUrl()?.toInt() ?: 0)
        }

        private fun isLeadEvent(event: PusherSubscriptionEventLead?): Boolean {
            val eventType: String? = event?.getBody()?.getEventType()
            return eventType == "leadRead" || eventType == "newLead"
        }

        private fun notifyWithFallback(
            message: String?,
            url: String?,
            notificationMessage: String?,
        ) {
            if (url == null || !isChatVisibleForUrl(url)) {
                showSnackbar(message, url)
            }
            sendToWebViews(notificationMessage)
        }

        private fun notifyAndRecord(
            message: String?,
            url: String?,
            notificationMessage: String?,
        ) {
            showSnackbar(message, url)
            sendToWebViews(notificationMessage)
        }

        private fun isChatVisibleForUrl(url: String): Boolean {
            val curFragment = currentScreen
            return when {
                curFragment is WebScreen2 -> {
                    val f = bottomNavigation
                    f?.webView?.let { view ->
                        val currentPage = view.getUrl()
                        utilsRouter.isAuthSolicUrl(currentPage) &&
                            utilsRouter.isSameAuthSolicUrl(currentPage, url)
                    } ?: false
                }

                curFragment is NavigationScreen -> {
                    utilsRouter.isAuthSolicUrl(url)
                }

                else -> false
            }
        }

        private fun sendToWebViews(message: String?) {
            if (!message.isNullOrEmpty()) {
                deepNavigationController.getWebScreens().forEach {
                    if (it is WebScreen2) {
                        val webView = (it as WebViewFragment).webView
                        webView?.runJavascript(
                            message,
                        )
                    }
                }
            }
        }

        private fun showSnackbar(
            message: String?,
            trackId: String?,
        ) {
            if (!message.isNullOrEmpty() && !trackId.isNullOrEmpty() && !isFabVisible) {
                mainScreenView.showSnackBar(message, trackId, SnackBarView.SnackBarType.DEFAULT)
            }
        }

        private fun stripHtmlTags(text: String): String {
            val noHtml = text.replace("(<([^>]+)>)".toRegex(), "")
            return if (noHtml.length > 105) {
                noHtml.substring(
                    0,
                    105,
                ) + "..."
            } else {
                noHtml
            }
        }
    }
}
