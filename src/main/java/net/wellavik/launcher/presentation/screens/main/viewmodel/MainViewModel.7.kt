package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import co.com.matrimonio.launcher.R
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.bravatec.android.lib.android.extensions.sendIntentUri
import com.bravatec.android.lib.android.extensions.toPx
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.data.entities.maintab.BasicTab
import net.wellavik.launcher.data.entities.maintab.HomeTab
import net.wellavik.launcher.data.entities.maintab.SimpleTab
import net.wellavik.launcher.domain.managers.OpenUrlChecker
import net.wellavik.launcher.presentation.core.WebScreen2
import net.wellavik.launcher.presentation.screens.main.chat.ChatView
import net.wellavik.launcher.presentation.screens.main.model.DestinationType
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsSearchState
import net.wellavik.launcher.presentation.screens.webview.WebZoomControl
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager
import net.wellavik.launcher.utils.EventBus
import net.wellavik.launcher.utils.FileDownloader
import net.wellavik.launcher.utils.OpenFileResult
import net.wellavik.launcher.utils.UrlMatcher
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libraries.lib_session.usecases.addnewsession.AddNewSessionUseCase
import net.wellavik.libs.lib_oauth.managers.google.GoogleError
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.libs.lib_pusher.PusherManager
import net.wellavik.libs.lib_pusher.model.PusherMessageEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.android.utils.VersionUtils
import net.wellavik.planner.features.reviews.managers.HappyMomentTracker
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import org.koin.core.KoinComponent

class MainViewModel(
    private val userState: UserStateManager,
    private val chat: ChatView,
    private val domainManager: OpenUrlChecker,
    private val baseViewModel: FileDownloader,
    private val deepNavigationController: PlannerDeepNavigationController,
    private val deepLinkChecker: EventBus,
    private val urlMatcher: UrlMatcher,
    private val pusherClient: PusherManager,
    private val addNewSessionUseCase: AddNewSessionUseCase,
    private val userProvider: UserSession,
    private val chatManager: ChatWidgetManager,
    private val chatEventManager: ChatUiCallbacks,
    private val featureFlags: FeatureFlags,
    private val externalLinkHandler: WebUtils,
    private val webViewManager: CommonWebUtils,
    private val preferencesProvider: PreferencesProvider,
    private val reviewsManager: HappyMomentTracker,
    private val compositeDisposable: RxDisposableImpl
) : ViewModel(), MainScreenContract, RxDisposable,
    WebZoomControl, LegacyFeatureProvider, KoinComponent, Converter {

    private var navigationVisible: Boolean = false

    private var panelOffset: Float = 0f

    private var currentOffset: Float = 0f

    private var barsHidden: Boolean = false

    private var currentTabIndex: Int = 0

    private var selectedTabIndex: Int = 0

    private lateinit var disposableConnectionChanges: Disposable

    private var fabLastState: Pair<String, Boolean>? = null

    override lateinit var activityContext: Context

    override fun googleLogin() {
        getGoogleAuthManager().signIn()
            .m { it as Result<UserInfo, ErrorResponse> }
            .l(AndroidSchedulers.mainThread())
            .p {
                when (it) {
                    is Success -> {
                        (getCurrentScreen() as? WebScreen2)?.getWebViewModel()
                            ?.loadUrl("${domainManager.getBaseUrl()}$CALLBACK_PATH${it.value.accessToken}")
                    }
                    is Failure -> {
                        // A GoogleError.SignInError ends with no message. Every other failure
                        // shows the login_error toast.
                        if (it.error !is GoogleError.SignInError) {
                            Toast.makeText(
                                getMainView().getActivity(),
                                getMainView().getActivity().getString(R.string.login_error),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
    }

    override fun googleLoginWithCallback(callbackName: String?) {
        getGoogleAuthManager().signIn()
            .m { it as Result<UserInfo, ErrorResponse> }
            .l(AndroidSchedulers.mainThread())
            .p {
                when (it) {
                    is Success -> {
                        (getCurrentScreen() as? WebScreen2)?.getWebViewModel()?.run {
                            // The callback name goes through Gson so it reaches JavaScript as a
                            // quoted, escaped string literal. A null name is written as the bare
                            // word null.
                            runJavascript("socialLoginDone('${it.value.accessToken}', '1', ${callbackName?.let { name -> Gson().toJson(name) }})")
                        }
                    }
                    is Failure -> {
                        // A GoogleError.SignInError ends with no message. Every other failure
                        // shows the login_error toast.
                        if (it.error !is GoogleError.SignInError) {
                            Toast.makeText(
                                getMainView().getActivity(),
                                getMainView().getActivity().getString(R.string.login_error),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
    }

    override fun getZoomMode(): Int {
        return getUnreadCount()
    }

    override fun showConfirmation(type: String, callback: String?, message: String?) {
        reviewsManager
            .takeIf { featureFlags.isReviewsEnabled() }
            ?.requestReview {
                callback?.let { name ->
                    (getCurrentScreen() as? WebScreen2)?.getWebViewModel()?.runJavascript("$name()")
                }
            }
    }

    override fun hideMenuPanel() {
        // Precondition: resumeChat must have subscribed first. This field is lateinit and is only
        // set in the onSubscribe callback there.
        disposableConnectionChanges.f()
    }

    fun buildProvidersHubFragment(): ProvidersHubFragment {
        return ProvidersHubFragment.newInstance(getChatController()) { providersHubFragment ->
            val onCancel =
                DialogInterface.OnCancelListener {
                    // The reload after a cancelled login is posted 500 ms later on the main
                    // thread, not run inside the cancel callback.
                    Handler(Looper.getMainLooper()).postDelayed({
                        providersHubFragment.reload()
                    }, 500L)
                }
            getLoginDialog().show(
                {
                    // Cookies and login state are synced before the reload, so the hub reloads
                    // with the new session.
                    syncCookiesAndLoginState()
                    providersHubFragment.reload()
                },
                null,
                onCancel,
                false
            )
        }
    }

    private fun navigateToTab(url: String, parsedUrl: URL, tabPos: Int, destinationType: DestinationType) {
        // In legacy mode, MORE_MENU first selects the tab, and INTENT skips main-tab URLs. Outside
        // legacy mode, every main-tab URL is skipped. The last argument is true only for
        // PLANNING_TOOLS.
        val legacy = featureFlags.isLegacyNavigationEnabled()
        if (legacy) {
            when (destinationType) {
                DestinationType.MORE_MENU -> {
                    getMainView().getTabLayout().G(getMainView().getTabLayout().y(tabPos))
                    openUrlInTab(url, tabPos, false)
                }
                DestinationType.INTENT -> {
                    if (!isMainTabUrl(parsedUrl)) openUrlInTab(url, tabPos, false)
                }
                else ->
                    openUrlInTab(url, tabPos, destinationType == DestinationType.PLANNING_TOOLS)
            }
        } else if (!isMainTabUrl(parsedUrl)) {
            openUrlInTab(url, tabPos, destinationType == DestinationType.PLANNING_TOOLS)
        }
    }

    private fun handleNewIntentUrl(url: String) {
        val params = Bundle()
        params.putString("url", url)
        FirebaseAnalytics.getInstance(getContext()).logEvent("handleOnNewIntentUrl", params)

        timber.log.a.g("LauncherUsersAndroid").j("onNewIntent UrlHideBar: %s", url)

        barsHidden = true
        getMoreMenuController().close()
        // Deep links open in the app. URLs that are not internal are resolved and then either
        // handled as a deep link or sent out as text/html. Internal URLs that are not deep links
        // get no action here.
        if (deepLinkChecker.isDeepLink(url)) {
            openUrl(url)
        } else if (!WebUtils.isInternalUrl(url)) {
            externalLinkHandler.resolveUrl(getMainView().getActivity(), url, {
                if (it != null) { handleDeepLink(it) }
            }, { uri ->
                getMainView().getActivity().sendIntentUri(uri, "text/html")
            })
        }
    }

    override fun initMaps(context: Context) {
        if (!VersionUtils.hasScopedStorage()
            && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 3 identifies this request when the result comes back. On scoped storage
            // no permission is asked and the grant path runs at once.
            ActivityCompat.requestPermissions(getMainView().getActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 3)
        } else {
            getMainView().onStoragePermissionGranted()
        }
    }

    override fun getScheduler(): io.reactivex.s {
        return compositeDisposable.getScheduler()
    }

    private fun initUserAgent() {
        // The token may be null when none was stored, and it is passed on as is.
        val token = preferencesProvider.getString(key = "sharedPreferencesToken", defaultValue = null)
        userProvider.setDeviceId(Settings.Secure.getString(getMainView().getActivity().contentResolver, Settings.Secure.ANDROID_ID))
        userProvider.setToken(token)

        // A throwaway WebView is created only to read the default user agent, and is destroyed at
        // once.
        val webView = WebView(getMainView().getActivity())
        webView.settings.userAgentString?.let { userProvider.setUserAgent(it) }
        webView.destroy()

        // The device id, token and user agent are set before the sync so it sees them.
        syncCookiesAndLoginState()
    }

    private fun onDownloadError(error: Throwable) {
        if (!VersionUtils.hasScopedStorage() && error is FileDownloader.StoragePermissionException) {
            // Request code 5 identifies this request. Any other download error, or any error on
            // scoped storage, shows the default error toast.
            ActivityCompat.requestPermissions(getMainView().getActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 5)
        } else {
            Toast.makeText(
                getMainView().getActivity(),
                getContext().getString(R.string.onboarding_error_default),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun setZoomMode(scrollY: Int) {
        if (getMainView().isMainVisible() || !featureFlags.isLegacyNavigationEnabled()) {
            val pageScale = getPageScale()
            val newScrollY = scrollY.toFloat()
            // The offset moves by the change in scroll since the last call, not by the absolute
            // scroll. Example: offset 20, last scroll 100, new scroll 130 gives 20 + 30 = 50, and
            // 130 becomes the new last scroll.
            setPageScale(pageScale + (newScrollY - getFontScale()))
            setFontScale(newScrollY)
            // The offset stays between zero and the toolbar height
            val maxScale = 56f.toPx()
            if (getPageScale() > maxScale) {
                setPageScale(maxScale)
            }
            if (getPageScale() < 0f) {
                setPageScale(0f)
            }
            onPageScaleChanged(getPageScale())
        }
    }

    override fun initTracking(context: Context) {
        // Camera is always required. Write storage is required only before scoped storage, because
        // it is never requested once scoped storage applies.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            && (VersionUtils.hasScopedStorage() || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            getMainView().onCameraPermissionGranted()
        } else {
            // When this branch runs, at least one of the checks below fails, so the list is never
            // empty.
            val permissionsRequested = mutableListOf<String>()

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsRequested.add(Manifest.permission.CAMERA)
            }

            if (!VersionUtils.hasScopedStorage()
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsRequested.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            // Only the missing permissions are requested, under request code 1.
            ActivityCompat.requestPermissions(getMainView().getActivity(), permissionsRequested.toTypedArray(), 1)
        }
    }

    override fun subscribeSingleChannel(channel: String?) {
        pusherClient
            .subscribeChannel(channel)
            .S(Schedulers.b())
            .r { event ->
                if (event is PusherMessageEvent) {
                    chatManager.onMessageReceived(event.data)
                }
            }
            .E(AndroidSchedulers.mainThread())
            .T(PusherEventObserver())
            .addTo(composite)
    }

    private fun updateTabBadge(unread: Int) {
        // The badge shows the first tab's count minus unread, and the count falls back to 0 when
        // the tab has none. Example: 5 on the tab and 2 unread gives 3.
        val unReadFirstMessages = getMainView().getTabLayout().y(0)?.e()?.l() ?: 0
        setTabBadge(unReadFirstMessages - unread)
    }

    private fun onFileResult(file: File, result: FileDownloader.DownloadResult) {
        // The file opens only for an OpenFileResult while navigation is not ready. The chat badge
        // is shown before the file opens.
        if (result is OpenFileResult && !isNavigationReady()) {
            setChatBadgeVisible(true)
            result.open(getMainView().getActivity(), file)
        }
    }

    private fun showContactLoading() {
        // The spinner cannot be dismissed by the user, so it must be closed in code.
        getProgressDialog().run {
            setMessage(context.getString(R.string.alert_button_contact_loading))
            isIndeterminate = true
            setCancelable(false)
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            show()
        }
    }

    override fun getChatController(): ChatView {
        return chat
    }

    override fun getFontScale(): Float {
        return currentOffset
    }

    override fun resumeChat() {
        // Exceptions while setting up the subscription are dropped. Chat then gets no connectivity
        // updates.
        try {
            ReactiveNetwork.observeNetworkConnectivity(getContext())
                .S(Schedulers.b())
                .E(AndroidSchedulers.mainThread())
                .a(object : io.reactivex.r<Connectivity> {
                    override fun e(connectivity: Connectivity) {
                        // Any state other than CONNECTED counts as a lost connection. Pusher is
                        // reconnected only on CONNECTED.
                        val isConnected = connectivity.state() == NetworkInfo.State.CONNECTED
                        chatEventManager.getConnectionLostEvent().value = ConsumableEvent(!isConnected)
                        if (isConnected) pusherClient.reconnect()
                    }

                    override fun b() { }

                    // This keeps the subscription handle so hideMenuPanel can act on it later.
                    override fun c(d: Disposable) { disposableConnectionChanges = d }

                    override fun onError(e: Throwable) { }
                })
        } catch (e: Exception) {
        }
    }

    override fun setSelectedTabIndex(index: Int) {
        selectedTabIndex = index
    }

    private fun hideFabTemporarily() {
        setFabEnabled(false)
        getMainView().getFabMenu().isClickable = false
        // The Timer fires on a background thread, so re-enabling is posted to the UI thread. The
        // FAB stays disabled and unclickable for 750 ms.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                getMainView().getActivity().runOnUiThread {
                    setFabEnabled(true)
                    getMainView().getFabMenu().isClickable = true
                }
            }
        }, 750L)
    }

    private fun onTabSelected2(tabPosition: Int) {
        // Tabs are ignored while the activity is finishing. Tab types other than the three below
        // are also ignored.
        if (!getMainView().getActivity().isFinishing) {
            when (val currentTab = getTabs()[tabPosition]) {
                is HomeTab -> openHomeTab(currentTab, tabPosition)
                is BasicTab -> openBasicTab(currentTab)
                is SimpleTab -> openSimpleTab(currentTab)
            }
        }
    }

    private fun setToolbarVisible(visible: Boolean) {
        getMainView().setToolbarVisible(visible)
    }

    override fun showToast(action: String) {
        linksLayerShowedUseCase.execute(action)
            .s(Schedulers.b())
            .o()
            .addTo(composite)
    }

    override fun setStatusBarColor(col: Int) {
        getMvvmViewModel().getStatusBarColor().value = col
    }

    override fun getPageScale(): Float {
        return panelOffset
    }

    override fun setNavigationVisible(visible: Boolean) {
        // When auth is false, the stored wedding date is reset to 0 and the background photo is
        // cleared as well.
        preferencesProvider.putBoolean("UserInfo", "user_auth", visible)
        if (!visible) {
            preferencesProvider.putLong("UserInfo", "user_wedding_date", 0L)
            preferencesProvider.putString("UserInfo", "user_background_photo", "")
        }
    }

    private fun shouldUpdateFab(toolbarManager: ToolbarManager?, isNavigationReady: Boolean): Boolean {
        val currentIcon = toolbarManager?.getFabIcon()
        // The FAB update is skipped only when the icon is non-null and both the icon and the ready
        // flag equal the last state. With no last state, or a null icon, the FAB always updates.
        return fabLastState
            ?.let {
                when {
                    currentIcon != null && currentIcon == it.first && isNavigationReady == it.second -> {
                        timber.log.a.g("LauncherUsersAndroid").a("Don't update FAB --> Last visibility for FAB $currentIcon is the same (Show: $isNavigationReady).")
                        false
                    }
                    else                                                                              -> {
                        timber.log.a.g("LauncherUsersAndroid").a("Update FAB --> fabLastState: ${it.first}, ${it.second}, icon: $currentIcon, show: $isNavigationReady")
                        true
                    }
                }
            }
            ?: run {
                timber.log.a.g("LauncherUsersAndroid").a("Update FAB --> fabLastState is null. icon: $currentIcon and show: $isNavigationReady")
                true
            }
    }

    fun isNavigationVisible(): Boolean {
        return navigationVisible
    }

    override fun onWebViewReady() {}

    override fun setFragmentVisible(page: Int, delayed: Boolean) {
        val screen = getHomeScreen()
        deepNavigationController.addDeepScreen(screen, page, HOME_SCREEN_FRAGMENT, delayed)
    }

    fun getProvidersFlag(): String? =
        VendorsSearchState.run { if (filterEnabled != null) { if (filterEnabled == true) "1" else "0" } else null }

    override fun onBackPressed() {
        // The order matters. An open more menu is closed first. Then a web view that disables
        // native back blocks everything. Then deep navigation goes back if it can. Only after that
        // does the activity get the back press.
        if (getMoreMenuController().isOpen()) {
            getMoreMenuController().close()
        } else {
            // This is locked only when a web view model exists and reports native back disabled.
            // With no web screen, back is not locked.
            val backLocked = getWebScreen()?.getWebViewModel()?.let { !it.isNativeBackEnabled() } == true
            if (backLocked) {
                timber.log.a.a("Native back locked")
            } else {
                val legacy = featureFlags.isLegacyNavigationEnabled()
                // The home-index check applies only in legacy mode. Otherwise it is false.
                val isHomeIndex = takeIf { legacy }
                    ?.let { it.deepNavigationController.currentIndex == it.getBadgeCount() }
                    ?: false
                if (deepNavigationController.canGoBack(legacy, isHomeIndex)) {
                    deepNavigationController.goToPreviousFragment()
                } else {
                    getMainView().onNativeBackPressed()
                }
            }
        }
    }

    public override fun onCleared() {
        composite.g()
        super.onCleared()
    }

    override fun onGUIDReceived(guid: String?) {
        // The GUID is stored on the user before it is shown.
        userProvider.getUser().setGuid(guid)
        showMessage(guid)
    }

    public override fun onNewIntent(intent: Intent?) {
        var url: String? = null
        if (intent != null) {
            val extras = intent.extras
            // A URL extra takes precedence over VIEW data. A VIEW intent with empty data yields no
            // URL, and nothing is handled.
            if (extras != null && extras.containsKey("URL")) {
                url = normalizeUrl(extras.getString("URL"))
                storeReferrer(url, extras)
            } else if ("android.intent.action.VIEW" == intent.action && intent.data != null) {
                if (!intent.dataString.isNullOrEmpty()) {
                    url = normalizeUrl(intent.dataString)
                    storeReferrer(url, extras)
                }
            }
        }
        url?.let { handleNewIntentUrl(it) }
    }

    companion object {
        private const val CALLBACK_PATH = "/auth/google/login/app?idToken="

        private const val HOME_SCREEN_FRAGMENT = "homeScreenFragment"
    }
}
