package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import java.net.URL
import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthJsGatewayData
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.core.core_domain_linkslayer.usecases.LinksLayerUseCase
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.data.entities.maintab.BasicTab
import net.wellavik.launcher.data.entities.maintab.MainTabWithContent
import net.wellavik.launcher.data.entities.maintab.SimpleTab
import net.wellavik.launcher.data.entities.maintab.UriHomeTab
import net.wellavik.launcher.data.entities.maintab.no_content.ContentState
import net.wellavik.launcher.domain.managers.OpenUrlChecker
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.core.Screen
import net.wellavik.launcher.presentation.core.WebScreen2
import net.wellavik.launcher.presentation.core.navigation.DeepLinkHandler
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.main.logindialog.LoginDialogController
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment
import net.wellavik.launcher.presentation.screens.webview.WebZoomControl
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager
import net.wellavik.launcher.utils.FileDownloader
import net.wellavik.launcher.utils.LauncherNotifier
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.launcher.views.adapters.MenuAdapter
import net.wellavik.libraries.lib_session.usecases.addnewsession.AddNewSessionUseCase
import net.wellavik.planner.features.reviews.managers.HappyMomentTracker
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import net.wellavik.planner.multi.auth.activities.auth.model.AuthOrigin
import net.wellavik.planner.multi.auth.activities.auth.model.AuthResult
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.GuestListFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListNavigator

class MainViewModel(
    private val userState: UserStateManager,
    private val loginDialog: LoginDialogController,
    private val analyticsUtils: AnalyticsUtils,
    private val domainManager: OpenUrlChecker,
    private val baseViewModel: FileDownloader,
    private val navigator: DeepLinkHandler,
    private val deepNavigationController: PlannerDeepNavigationController,
    private val addNewSessionUseCase: AddNewSessionUseCase,
    private val environmentProvider: EnvironmentUrls,
    private val userProvider: UserSession,
    private val chatManager: ChatWidgetManager,
    private val featureFlags: FeatureFlags,
    private val externalLinkHandler: WebUtils,
    private val webViewManager: CommonWebUtils,
    private val networkManager: NetworkManager,
    private val reviewsManager: HappyMomentTracker,
    private val rxDisposable: RxDisposableImpl,
) : ViewModel(),
    MainScreenContract,
    RxDisposable by rxDisposable,
    WebZoomControl,
    LegacyFeatureProvider,
    org.koin.core.c,
    Converter {

    private val _authSubject = lazy { io.reactivex.subjects.b.f<Triple<Boolean, AuthJsGatewayData, String>>() }
    /**
     * Built on first use from the host activity, so attachMainView must have run before the first
     * getProgressDialog call; reading the lateinit mainView earlier throws.
     */
    private val _progressDialog = lazy { ProgressDialog(mainView.getHostActivity()) }
    private val _deferredHelper = lazy { LinksLayerUseCase() }

    private val initialTab = lazy { 0 }

    val linksUseCase: LinksLayerUseCase
        get() {
            return this._deferredHelper.value
        }

    /**
     * Set only through attachMainView; every method that touches the view assumes that call
     * already happened.
     */
    lateinit var mainView: MainScreenView
        private set
    var intent: Intent? = null
        private set
    private var consentShown = false
    override var selectedTabIndex2 = 0
    var panelOffset = 0f
    private var loadingActive = false
    private var barsHidden = false
    private var currentTab = 0
    private var downloadType: String? = null

    fun onTabSelected(index: Int) {
        currentTab = index
        chatController.setMainTab(750)
        // With deep navigation every selection goes through. Without it, a pending LoadingState
        // from handleContentTab swallows exactly one selection and is then cleared, so the
        // following selection proceeds.
        if (featureFlags.isDeepNavigationEnabled()) {
            this.onTabSelected2(index)
        } else if (this.noContent != ContentState.LoadingState) {
            this.onTabSelected2(index)
        } else {
            this.noContent = null
        }

        if (index == 0) {
            mainView.clearBackStack()

        } else {
            mainView.getTopContainer().visibility = View.GONE
        }

        val bundle = Bundle()
        // getCurrentIndex is read before the controller switches, so the event pairs the tab being
        // left with the one requested.
        bundle.putString("currentTab", deepNavigationController.getCurrentIndex().toString())
        bundle.putString("nextTab", index.toString())
        FirebaseAnalytics.getInstance(context).logEvent("manageOnTabSelected", bundle)
    }

    fun onSameTabReselected(i2: Int) {
        val a2 = this.tabs[i2]
        if (a2 is MainTabWithContent) {
            a2.trackingEvent?.invoke()?.let {
                this.analyticsUtils.trackInWebView(it)
            }
            if (this.featureFlags.isDeepNavigationEnabled()) {
                val a4: DeepLinkHandler = this.navigator
                val n2: MainScreenView = this.mainView
                val x1: WebUtils = this.externalLinkHandler
                a4.handleUrl2(
                    n2,
                    i2,
                    this,
                    x1.toUrl(a2.link.toString()),
                    this.externalLinkHandler.toUrl(a2.link.toString()),
                    this.environmentProvider.getDomain(),
                    this.userState.isUserSessionStarted,
                    this.tabs,
                )
            } else {
                if (a2 is UriHomeTab) {
                    val h2: WebScreen2? =
                        this.bottomNavigation
                    if (h2 != null) {
                        if (h2.getScrollView() != null) {
                            h2.getScrollView()?.scrollTo(0, 0)
                        }
                        h2.resetScroll()
                    }
                }
                this.mvvmViewModel.getEnabled().value = true
                this.deepNavigationController.goToRootFragment()
            }
        } else if (a2 is BasicTab) {
            this.handleContentTab(a2)
        } else if (a2 is SimpleTab) {
            this.chatController.onPanelStateChanged()
            this.moreMenuController.hideLoading()
        }
        val bundle = Bundle()
        bundle.putString(
            "tab",
            i2.toString()
        )
        FirebaseAnalytics.getInstance(this.context).logEvent(
            "manageOnSameTabSelected",
            bundle
        )
        // Runs 100 ms later on the main looper, after the rest of this method, and keeps the
        // reselected tab from when it was captured.
        Handler(Looper.getMainLooper()).postDelayed(
            { this.reselectMoreMenuTab(a2, this) },
            100L
        )
    }

    override fun showFragment(i2: Int) {
        if (this.featureFlags.isDeepNavigationEnabled()) {
            val a2: PlannerDeepNavigationController =
                this.deepNavigationController
            // The home fragment is opened only on index 0 when the inbox home is not already in
            // the list; the conversation is opened either way.
            if (!a2.isInboxHomeScreenInTheList(a2.getCurrentIndex()) && a2.getCurrentIndex() == 0) {
                openHomeFragment()
            }
        }
        openInboxConversation(i2)
    }

    override fun showUserProfile(authOutput: AuthResult) {
        // Login state is updated before choosing between the web callback path and the cookie sync
        // path.
        userState.updateLoginState("true", false)
        if (authOutput.isRegister()) {
            val n2: MainScreenView = mainView
            val s3 = authOutput.getUserName()
            // A register result without a user name shows an empty title.
            val der = s3 ?: ""
            n2.showTitle(der)
        }
        // The web flow needs both a Web origin and a non-empty callback; otherwise the cookies are
        // synced and the user is sent home.
        val isLoggedInWebFlow = authOutput.getOrigin() is AuthOrigin.Web && !authOutput.getCallback()
            .isNullOrEmpty()
        if (isLoggedInWebFlow) {
            injectLoginScript(authOutput.getCookies(), authOutput.getCallback() ?: "")
        } else {
            syncCookiesAndNavigateHome(authOutput.getCookies())
        }
    }

    fun getLoginDialog() = this.loginDialog

    fun getAuthSubject() = this._authSubject.value

    fun getInitialTab() = this.initialTab.value

    fun getProgressDialog() = this._progressDialog.value

    fun switchTab(d2: MainTabWithContent, i2: Int) {
        this.setTabIndexOverride(i2)

        // The tab at i2 must be a MainTabWithContent; any other type throws a ClassCastException
        // here.
        val b2 = this.tabs[i2] as MainTabWithContent

        // Tracking uses the passed tab d2, while the selected index comes from the tab stored at
        // i2.
        d2.trackingEvent?.invoke()?.let {
            analyticsUtils.trackInWebView(it)
        }
        val transformResourceIdIntoImageLogoByTab =
            if (featureFlags.isDeepNavigationEnabled()) {
                b2.getIconRes()
            } else {
                null
            }
        // With deep navigation the icon resource is used when present; otherwise, or when it is
        // null, the home resource is used.
        this.selectedTabIndex2 = transformResourceIdIntoImageLogoByTab ?: b2.getHomeRes()
        // The web view of the screen being left is destroyed before the tab changes.
        if (isContentScreen(this.currentScreen)) {
            val currentScreen = currentScreen
            if ((currentScreen as? Screen)?.getWebViewContract() != null) {
                (currentScreen as? Screen)?.getWebViewContract()?.destroyWebView()
            }
        }

        val arrayWithInitialTabsFragments = deepNavigationController.getArrayWithInitialTabsFragments()
        mainView.getSlidingPanel().panelState = SlidingUpPanelLayout.PanelState.COLLAPSED

        // The target screen is marked inactive and its page-finished hook runs before changeTab
        // makes it current.
        if (isContentScreen(arrayWithInitialTabsFragments[selectedTabIndex2])) {
            (arrayWithInitialTabsFragments[selectedTabIndex2] as Screen)
                .apply {
                    setActive(false)
                    getWebViewContract()?.onPageFinished2()
                }
        }
        deepNavigationController.changeTab(selectedTabIndex2, isChatEnabled())
        // Index 1 gets a ProvidersHubFragment web view reset, only when the screen at that slot is
        // one.
        if (i2 == 1) {
            val screen: DeepScreen = arrayWithInitialTabsFragments.get(1)
            if (screen as? ProvidersHubFragment != null) {
                (screen as? ProvidersHubFragment)?.resetWebView(false)
            }
        }

        refreshCurrentScreen()
        expandPanel()
        // Leaving a no-content state rebuilds the user menu if it is missing and clears the state
        // and the bars flag before the tab panel is updated.
        if (noContent != null) {
            if (moreMenuController.menuHelper.userMenu == null) {
                refreshMenu()
                if (!barsHidden) moreMenuController.setDraggable(true)
            }
            noContent = null
            barsHidden = false
            updateTabPanel(selectedTabIndex2)
        } else {
            updateTabPanel(this.selectedTabIndex2)
        }
        if (isContentScreen(
                currentScreen
            )
        ) {
            (currentScreen as? Screen)?.getWebViewContract()?.let {
                // A new screen with no history is hidden and the panel is made non-draggable.
                if (it.isHistoryEmpty()) {
                    it.onScreenHidden()
                    moreMenuController.setDraggable(false)
                }
            }
        }
    }

    /**
     * Order matters: switch to the home tab, pop to its root, and only then clear history, so it
     * is the root screen's history that is cleared.
     */
    fun resetToHome() {
        deepNavigationController.showHomeTab()
        deepNavigationController.goToRootFragment()
        (deepNavigationController.getCurrentScreen() as? Screen)?.getWebViewContract()?.clearHistory()
    }

    fun refreshCurrentScreen() {
        (currentScreen as? Screen)?.getWebViewContract()?.stopLoading()
    }

    fun refreshMainTab(simpleTab: SimpleTab) {
        chatController.onPanelStateChanged()
        expandPanel()

        // Expand only when the panel is collapsed and the menu has entries to show
        val newState = if (mainView.getSlidingPanel().panelState == SlidingUpPanelLayout.PanelState.COLLAPSED &&
                mainView.getExpandableList().expandableListAdapter != null &&
                mainView.getExpandableList().expandableListAdapter.groupCount != 0
            ) {
            SlidingUpPanelLayout.PanelState.EXPANDED
        } else {
            SlidingUpPanelLayout.PanelState.COLLAPSED
        }

        mainView.getSlidingPanel().panelState = newState
        // The state is read back after being set; a collapsed panel drops its bottom padding.
        if (mainView.getSlidingPanel().panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainView.getBottomSheetContainer().setPadding(0, 0, 0, 0)
        }
        val expandableListView = mainView.getExpandableList()
        if (expandableListView.expandableListAdapter != null) {
            (expandableListView.expandableListAdapter as MenuAdapter).removePusherItems(currentUrl)
            (expandableListView.expandableListAdapter as MenuAdapter).notifyDataSetChanged()
        }
        // EmptyState makes a later switchTab take its no-content branch.
        noContent = ContentState.EmptyState
            // The menu is refreshed only when no user menu exists; dragging is re-enabled only
            // while the bars are not hidden.
            if (moreMenuController.menuHelper.userMenu == null) {
                refreshMenu()
                if (!barsHidden) moreMenuController.setDraggable(true)
            }
        simpleTab.trackingEvent?.invoke()?.let {
            analyticsUtils.trackInWebView(it)
        }
    }

    fun handleContentTab(tab: BasicTab) {
        // LoadingState makes the next onTabSelected without deep navigation a no-op for tab
        // switching.
        noContent = ContentState.LoadingState
        // Without deep navigation the tab layout is put back on the previous tab, since this tab
        // shows an empty state instead of content.
        if (!featureFlags.isDeepNavigationEnabled()) mainView.getTabLayout().selectTab(mainView.getTabLayout().getTabAt(previousTabIndex))
        tab.trackingEvent?.invoke()?.let {
            analyticsUtils.trackInWebView(it)
        }
        mainView.showEmptyState()
    }

    fun isNavigationReady(): Boolean = consentShown

    override fun attachMainView(view: MainScreenView) {
        this.mainView = view
    }

    override fun startActivityFromIntent(intent: Intent?) {
        this.intent = intent
    }

    override fun setPageScale(f2: Float) {
        this.panelOffset = f2
    }

    override fun downloadImage(url: String?, type: String) {
        // Type and listener are stored before the download starts; success passes both to
        // onImageDownloaded, and failure goes to onImageDownloadError.
        this.downloadListener = LauncherNotifier(context)
        this.downloadType = type
        this.baseViewModel.downloadFile(url).s(io.reactivex.schedulers.a.b()).l(
            io.reactivex.android.schedulers.a.a()
        ).q(
            { file -> this.onImageDownloaded(file, type, downloadListener) },
            { e -> this.onImageDownloadError(e) },
        ).apply { io.reactivex.rxkotlin.a.a(this, this@MainViewModel.composite) }
    }

    override fun shareWithInstagram() {
        this.baseViewModel.downloadShareFile().s(io.reactivex.schedulers.a.b()).l(
            io.reactivex.android.schedulers.a.a()
        ).q(
            { file -> this.onMainTabFileReady(file, downloadListener) },
            { e -> this.onMainTabError(e) },
        ).apply { io.reactivex.rxkotlin.a.a(this, this@MainViewModel.composite) }
    }

    override fun setBadgeCount(integer: Int?) {
        val s2: String
        // null gives "<base>/tools/Vendors"; 12 gives "<base>/tools/VendorsCateg?id_categ=12".
        if (integer != null) {
            s2 = "/VendorsCateg?id_categ=${integer}"
        } else {
            s2 = "/Vendors"
        }
        val s3 = "${this.environmentProvider.provideWebBaseUrl()}/tools$s2"
        val uri: URL = this.externalLinkHandler.toUrl(s3)
        // The page opens in a tab only when shouldOverrideUrl does not claim the URL.
        if (!this.shouldOverrideUrl(null, uri)) {
            // Without deep navigation the target is always tab 1; with it, getBadgeCount is used,
            // falling back to currentTab.
            val tabIndex = if (!this.featureFlags.isDeepNavigationEnabled()) {
                1
            } else {
                this.getBadgeCount() ?: this.currentTab
            }
            this.openWebFragment(s3, tabIndex)
        }
    }

    override fun openWebView(
        type: String?,
        endPoint: String?,
        actionType: String?,
        isFromViewModel: Boolean,
        config: ToolbarManager?
    ) {
        // Nothing happens without a config or for types other than LINKING and LINKING_NAVBAR; the
        // refresh callbacks run on the UI thread only for calls from the view model.
        if (config != null) {
            if (type == "LINKING") {
                config.setTexts(type, endPoint, actionType)
                if (isFromViewModel) {
                    mainView.getHostActivity().runOnUiThread { onRefreshTabsCallback() }
                }
            } else if (type == "LINKING_NAVBAR") {
                config.setAction(type, endPoint, actionType)
                if (isFromViewModel) {
                    mainView.getHostActivity().runOnUiThread { onReloadTabCallback() }
                }
            }
        }
    }

    override fun setSwipeEnabled(b: Boolean) {
        loadingActive = b
    }

    override fun getHomeFragment(): Fragment? {
        val id = this.userProvider.provideUser().userId
        val a2: (String) -> Unit = { s2: String ->
            this.dispatchStringEvent(s2)
        }
        val mainViewModel: MainViewModel? = if (featureFlags.isDeepNavigationEnabled()) this else null
        // Stays true unless deep navigation is on and getBadgeCount is non-null and equal to
        // getZoomMode.
        var changingBetweenGuests = true
        if (mainViewModel != null) {
            val integer = mainViewModel.getBadgeCount()
            val h01 = mainViewModel.getZoomMode()
            if (integer != null && integer == h01) {
                changingBetweenGuests = false
            }
        }
        val create = GuestListFragment.create(id, GuestListNavigator.Default, this, a2, changingBetweenGuests)
        // Each call creates a new fragment and registers it under the same tag.
        this.deepNavigationController.addDeepScreen(create, tag = "guestListFragment")
        return create
    }

}
