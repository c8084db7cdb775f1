package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.animation.BounceInterpolator
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.areNotificationsEnabled
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.getAppVersion
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.sendIntentUri
import com.bravatec.android.lib.android.extensions.sendIntentUrl
import com.bravatec.android.lib.android.extensions.shareContent
import com.bravatec.android.lib.android.extensions.toPx
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.design_system.extension.loadUrl
import com.bravatec.android.lib.design_system.extension.newGPTab
import com.bravatec.android.lib.design_system.extension.setBadge
import com.bravatec.android.lib.design_system.extension.setGPIcon
import com.bravatec.android.lib.http_client.client.HttpCallSummary
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.interfaces.NativeScreen
import com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller.DeepNavigationController
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.concurrent.schedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadger
import net.wellavik.core.core_domain_auth.data.datasources.legacy.LegacyAuthServiceFactory
import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthJsGatewayData
import net.wellavik.core.core_domain_auth.managers.FirebaseTokenManager
import net.wellavik.core.core_domain_chat.entities.ChatSettings
import net.wellavik.core.core_domain_chat.managers.ChatMessageSender
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.core.core_domain_linkslayer.usecases.LinksLayerUseCase
import net.wellavik.core.core_domain_review.usecases.setappversion.SetAppVersionUseCase
import net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTracker
import net.wellavik.core.core_domain_tracking.domain.entities.OriginZone
import net.wellavik.core.core_domain_user.managers.Cookies
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.extensions.loadUrl
import net.wellavik.core.framework.extensions.loadUrlWithReferer
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationHost
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationScreen
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.data.network.models.vendors.ProvidersCity
import net.wellavik.launcher.data.entities.maintab.BasicTab
import net.wellavik.launcher.data.entities.maintab.HomeTab
import net.wellavik.launcher.data.entities.maintab.TabConfig
import net.wellavik.launcher.data.entities.maintab.SimpleTab
import net.wellavik.launcher.data.entities.maintab.TypedHomeTab
import net.wellavik.launcher.data.entities.maintab.UriHomeTab
import net.wellavik.launcher.data.entities.maintab.no_content.ContentState
import net.wellavik.launcher.domain.managers.OpenUrlChecker
import net.wellavik.launcher.domain.usecases.TabsUseCase
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.models.MoreMenu
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.community.creatediscussion.DiscussionTypeSheet
import net.wellavik.launcher.presentation.community.creatediscussion.model.DiscussionTypeSelector
import net.wellavik.launcher.presentation.core.BaseFragment
import net.wellavik.launcher.presentation.core.ViewModelScreen
import net.wellavik.launcher.presentation.core.WebFragment
import net.wellavik.launcher.presentation.core.navigation.DeepLinkHandler
import net.wellavik.launcher.presentation.customviews.tools.planning.views.ToolsFragment
import net.wellavik.launcher.presentation.homescreen.HomeScreenFragment
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.main.chat.ChatView
import net.wellavik.launcher.presentation.screens.main.logindialog.LoginDialogController
import net.wellavik.launcher.presentation.screens.main.model.DestinationType
import net.wellavik.launcher.presentation.screens.main.moremenu.MoreMenuView
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.providers.FragmentsView
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.favorites.FavouritesFragment
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersActivity
import net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorSearchState
import net.wellavik.launcher.presentation.screens.webview.BottomBarInterface
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.presentation.screens.webview.WebZoomControl
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewContract
import net.wellavik.launcher.presentation.vendors.filters.expanded.FiltersExpandedActivity
import net.wellavik.launcher.utils.ContactsImporter
import net.wellavik.launcher.utils.DefaultDownloadListener
import net.wellavik.launcher.utils.EventBus
import net.wellavik.launcher.utils.FileDownloader
import net.wellavik.launcher.utils.InstagramShareHelper
import net.wellavik.launcher.utils.IdleTimer
import net.wellavik.launcher.utils.LauncherNotifier
import net.wellavik.launcher.utils.OpenFileResult
import net.wellavik.launcher.utils.SuspendUrlResolver
import net.wellavik.launcher.utils.UrlMatcher
import net.wellavik.launcher.utils.WebImageUploadHandler
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.launcher.utils.getUsersChannelId
import net.wellavik.launcher.utils.getUsersChannelName
import net.wellavik.launcher.utils.randomNotificationId
import net.wellavik.launcher.views.adapters.MoreMenuAdapter
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libraries.lib_realtime.client.RealtimeClient
import net.wellavik.libraries.lib_session.usecases.addnewsession.AddNewSessionUseCase
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookError
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleError
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.libs.lib_pusher.PusherManager
import net.wellavik.libs.lib_pusher.exception.PusherException
import net.wellavik.libs.lib_pusher.model.ConciergePayload
import net.wellavik.libs.lib_pusher.model.BodyPayload
import net.wellavik.libs.lib_pusher.model.JsonPayload
import net.wellavik.libs.lib_pusher.model.PusherPayload
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.android.utils.VersionUtils
import net.wellavik.planner.core_surveys.managers.SurveyManager
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.InboxConversationFragment
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.InboxHomeFragment
import net.wellavik.planner.features.reviews.managers.HappyMomentTracker
import net.wellavik.planner.features.reviews.viewmodel.ReviewsActions
import net.wellavik.planner.features.reviews.viewmodel.ReviewsViewModel
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.multi.auth.activities.auth.model.AuthOrigin
import net.wellavik.planner.multi.auth.activities.auth.model.AuthResult
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.ChecklistFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.ManageTaskFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.TaskDetailFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.GuestListFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListNavigator
import net.wellavik.planner.multi.home.presentation.fragments.HomeFragment
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieHolder
import net.wellavik.planner.ui.views.alert.AlertHost
import net.wellavik.planner.ui.views.fabs.models.FabItem
import net.wellavik.planner.ui.views.snackbar.SnackBarView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * MainViewModel es el ViewModel encargado de gestionar la lógica de negocio y el estado de la MainScreen.
 * Implementa varias interfaces para delegar responsabilidades y centralizar la coordinación de la navegación, notificaciones, eventos, interacción con WebView y gestión de usuario.
 *
 * Sigue el patrón MVVM y utiliza Koin para la inyección de dependencias.
 */
private const val TAB_PRIORITY_NUMBER = 0
/**
 * The pusher observer's error handler sleeps this long, in milliseconds, on its own thread before
 * showing the error text, so a failed subscription surfaces its message about two seconds after
 * the failure.
 */
private const val PAUSE_ON_ERROR_MILLIS = 2000L

/**
 * Holds the main screen's state for one host. mainView and context are vars so attachMainView (and
 * attachView) can point the model at a new view, and mvvmViewModel is read through whichever view
 * is attached. RxDisposable is delegated to rxDisposable, which also supplies getMainScheduler;
 * compositeDisposable reads the delegated disposables, and onCleared and clear call
 * clearDisposables.
 */
class MainViewModel internal constructor(
    private val setAppVersionUseCase: SetAppVersionUseCase,
    private val consentManager: ConsentManager,
    private var context: Context,
    internal var mainView: MainScreenView,
    private val moreMenuManager: MoreMenuView,
    private val userStateManager: UserStateManager,
    private val chatPresenter: ChatView,
    private val loginDialogController: LoginDialogController,
    internal val analyticsUtils: AnalyticsUtils,
    private val locationPermissionHelper: LocationPermissionHelper,
    private val openUrlChecker: OpenUrlChecker,
    private val fileDownloader: FileDownloader,
    private val contactsImporter: ContactsImporter,
    private val deepLinkHandler: DeepLinkHandler,
    private val plannerDeepNavigation: PlannerDeepNavigationController,
    private val deepLinkTracker: DeepLinkTracker,
    private val bus: EventBus,
    internal val suspendUrlResolver: SuspendUrlResolver,
    private val webImageUploadHandler: WebImageUploadHandler,
    private val realtimeClient: RealtimeClient,
    private val reviewsActions: ReviewsActions,
    private val pusherManager: PusherManager,
    private val eventsStore: EventsStore,
    private val addNewSessionUseCase: AddNewSessionUseCase,
    private val surveyManager: SurveyManager,
    private val tabsUseCase: TabsUseCase,
    private val mainUrl: String,
    private val urls: EnvironmentUrls,
    internal val userSession: UserSession,
    private val chatWidgetManager: ChatWidgetManager,
    private val chatUiCallbacks: ChatUiCallbacks,
    private val featureFlags: FeatureFlags,
    private val idleTimer: IdleTimer,
    private val cookieHolder: CookieHolder,
    private val firebaseTokenManager: FirebaseTokenManager,
    private val legacyAuthServiceFactory: LegacyAuthServiceFactory,
    private val cookiesManager: CookiesManager,
    private val webUtils: WebUtils,
    private val commonWebUtils: CommonWebUtils,
    private val urlMatcher: UrlMatcher,
    private val preferencesProvider: PreferencesProvider,
    private val networkManager: NetworkManager,
    private val happyMomentTracker: HappyMomentTracker,
    private val rxDisposable: RxDisposableImpl = RxDisposableImpl(),
) : ViewModel(),
    MainScreenContract,
    BottomBarInterface,
    RxDisposable by rxDisposable,
    WebZoomControl,
    LegacyFeatureProvider,
    KoinComponent,
    Converter {

    // Set true in onPause and back to false by a Timer thread two seconds after onResume, so it
    // stays true through the pause and the first two seconds after returning.
    private var isLoading = false

    // Backing value of fontScale. updateZoomMode keeps the last scroll position here to measure
    // the next delta, while dismissDialog and resetScrollOffset overwrite it (with 56dp in pixels
    // and with 0), which changes the base that the next scroll delta is measured from.
    override var currentOffset = 0F

    // Backing value of pageScale: the accumulated offset of the top bar and floating views,
    // clamped by updateZoomMode and pushed to the views through applyPanelOffset.
    override var panelOffset = 0F
    // Written by setSwipeEnabled and read back by isLoadingActive; nothing else in this class
    // changes it.
    override var loadingActive = false
    // Empty-state marker for the tab bar. handleContentTab sets LoadingState, refreshMainTab and
    // showNoContent set other states, and switchTab clears it. Without deep navigation,
    // onTabSelected treats LoadingState as a one-shot flag: the next selection does not show its
    // tab and clears the marker instead.
    override var noContent: ContentState? = null
    // Set when an intent URL arrives or state is restored, and cleared by switchTab when it leaves
    // an empty state. While true, clearTabHistory does nothing and switchTab and refreshMainTab do
    // not make the menu draggable again.
    var barsHidden = false

    var fabAnimating = false
    // Type of the last requested download. onDownloadCompleted picks the countdown message only
    // when it equals "countdown", and downloadPendingFile reuses it (empty when null) for the
    // retried download.
    private var downloadType: String? = null
    // Listener of the latest download: downloadImage sets a LauncherNotifier and
    // downloadAndShareFile a DefaultDownloadListener. onDownloadCompleted posts its notification
    // only for a LauncherNotifier and shareFile shares to Instagram only for an
    // InstagramShareHelper, so the last download call decides how later results are handled.
    var downloadListener: FileDownloader.DownloadListener? = null

    // Intent handed in through setIntent. onResume replays it once through onNewIntent and then
    // clears it, and onRestoreInstanceState drops it.
    private var intent: Intent? = null
    // Bar position of the last selection made through onTabSelected. It is saved and restored with
    // the instance state, and when the planner (BasicTab) is tapped it becomes previousTabIndex so
    // the bar can return there.
    private var currentTab = 0

    var badgeCount = 0
    // Bar position reselected when the more-menu tab is reselected and after state restore;
    // onSaveInstanceState stores it under SAVED_LAST_TAB_WITH_CONTENT_INDEX.
    private var lastTabIndex = 0

    private var connectionChangesDisposable: io.reactivex.disposables.Disposable? = null
    // Written by updateConsentShown and returned by isNavigationReady; onFileResult opens a
    // downloaded file only while it is still false.
    var consentShown = false
    private var pendingAuthResult: Pair<String, Boolean>? = null
    // Written by setSlidingPanelExpanded (also set false by the programmatic-selection branch of
    // the tab listener) and read back by isChatVisible.
    var chatVisible = false

    private val viewStateLazy = lazy { ViewState.Waiting() }
    // Created on the first getAuthSubject call. onAuthJsGatewayResult pushes each gateway result
    // into it, and the subscription made in observeAuthJsGateway forwards them to
    // mvvmViewModel.authEvent.
    private val authSubjectLazy = lazy { PublishSubject.create<Triple<Boolean, AuthJsGatewayData?, String>>() }

    // Runs as part of property initialization, after the fields declared above it, so
    // authSubjectLazy is already assigned when observeAuthJsGateway reads it. Both observers start
    // at construction; mvvmViewModel, which reads mainView, is only touched later when a value
    // arrives.
    init {
        observeJavascriptConsent()
        observeAuthJsGateway()
    }

    private val chatManagerLazy: Lazy<ChatView> = inject()
    private val deferredHelper: Lazy<SuspendUrlResolver> = inject()
    // Koin resolves the Facebook and Google managers on first read, passing the host activity of
    // the view attached at that moment; a view attached later does not change a manager that
    // already exists.
    private val facebookAuthLazy: Lazy<FacebookAuthManager> =
        inject { parametersOf(getMainView().hostActivity) }
    private val googleAuthLazy: Lazy<GoogleAuthenticator> =
        inject { parametersOf(getMainView().hostActivity) }

    // Built once by tabsUseCase on first access. setupTabs adds one bar tab per entry in order and
    // addMainTabs registers one root per entry, so bar positions and list indexes are used
    // interchangeably throughout this class.
    @get:JvmName("getTabsLazy")
    private val tabs by lazy {
        tabsUseCase.buildTabs()
    }

    // Position of the first tab of each kind, or null when there is none
    private val initialTabIndex by lazy { getTabs().indexOfFirst { it is SimpleTab }.takeIf { it != -1 } }
    // For tabs ordered [HomeTab, HomeTab, BasicTab, SimpleTab] this gives 2 and initialTabIndex
    // gives 3; getBasicTabIndex returns this value.
    private val selectedArrayIndex by lazy { getTabs().indexOfFirst { it is BasicTab }.takeIf { it != -1 } }
    @get:JvmName("getProgressDialogLazy")
    private val progressDialog by lazy { ProgressDialog(getContext()) }

    // Returned by getSelectedTab and written by setSelectedTabIndex; PusherEventObserver.onError
    // also increments it and stops its handling once it is above 3.
    private var selectedTabIndex = 1

    // Hands this model to the user state manager and the chat controller while construction is
    // still running, so fields declared further down, such as switchedTabIndex, fabLastState and
    // the lateinit members, are not yet assigned if either of them calls back at once.
    init {
        getUserState().setViewModel(this)
        getChatController().setMainViewModel(this)
    }

    // Written by setRefreshing, which the tab listener calls with true after reselections and,
    // with tab priorities, after selections. switchTab passes it to changeTab, and the inbox home
    // shows the pusher views only while it is true.
    override var isChatEnabled = true

    // Animates the floating button for the manager's label. The pusher image's bottom margin is
    // set first, to the larger margin only when the button becomes visible and no chat dialog
    // shows; then the view tagged with the label scales and fades between 0 and 1 together with a
    // bounce over duration ms.
    override fun animateFab(fab: ToolbarManager?, visible: Boolean, duration: Long) {
        val layoutParams = getMainView().getPusherImageView().layoutParams
        val params = layoutParams as? RelativeLayout.LayoutParams

        params?.let {
            it.bottomMargin = getMainView().hostActivity.resources.getDimension(
                if (visible && !getChatController().isDialogShowing())
                    R.dimen.margin_pusher_bottom_both
                else
                    R.dimen.margin_pusher_bottom
            ).toInt()
            getMainView().getPusherImageView().layoutParams = it
        }
        // The label text doubles as the view tag; with a null manager, a null label or no view
        // carrying that tag nothing animates, although the margin above has already been applied.
        fab?.labelText?.let { getMainView().findViewByTag(it) }?.let { fabView ->
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(fabView, "scaleX", if (visible) 1f else 0f),
                ObjectAnimator.ofFloat(fabView, "scaleY", if (visible) 1f else 0f),
                ObjectAnimator.ofFloat(fabView, "alpha", if (visible) 1f else 0f)
            )
            animatorSet.addListener(AnimatorVisibilityListener(fabView, visible))
            animatorSet.interpolator = BounceInterpolator()
            animatorSet.setDuration(duration).start()

            // On web screens the label is also looked up as a mipmap name in the app package and
            // used as the button icon; getIdentifier returns 0 when no resource has that name.
            if (isWebScreen(currentScreen)) {
                fab?.labelText?.let { text ->
                    (fabView as? FloatingActionButton)?.setImageResource(
                        getMainView().hostActivity.resources.getIdentifier(
                            text, "mipmap", getContext().packageName
                        )
                    )
                }
            }
        }
    }

    // Passes the value on to the web view model of the tab's current screen when the mode is "reduced"
    private fun applyReducedMode(tabIndex: Int, mode: String?, value: String?) {
        val initialTabs = plannerDeepNavigation.getArrayWithInitialTabsFragments()
        // Indexes outside the initial tab list are ignored. Any mode other than "reduced" does
        // nothing; with it, value "12.5" sets zoom 12.5, and a null or non-numeric value sets 0.
        if (tabIndex >= 0 && tabIndex < initialTabs.size) {
            val currentScreenOfTab = plannerDeepNavigation.getCurrentScreenOfTab(tabIndex)
            if (isWebScreen(currentScreenOfTab)) {
                if ((currentScreenOfTab as? ViewModelScreen)?.webViewModel != null &&
                    TextUtils.equals(mode, "reduced")
                ) {
                    (currentScreenOfTab as ViewModelScreen).webViewModel?.setZoom(value?.toFloatOrNull() ?: 0f)
                }
            }
        }
    }

    private fun updateCurrentWebViewState(enabled: Boolean) {
        // Only a current view-model screen whose web view model exists gets the swipe-refresh
        // flag; any other screen is left unchanged.
        if (isWebScreen(currentScreen)) {
            if ((currentScreen as? ViewModelScreen)?.webViewModel != null) {
                (currentScreen as? ViewModelScreen)?.webViewModel?.setSwipeRefreshEnabled(enabled)
            }
        }
    }

    // Reselecting the more menu tab moves back to the last tab with content
    private fun onTabReselected(mainTab: TabConfig) {
        // Runs 100 ms after onSameTabReselected for every tab type, but only a SimpleTab acts:
        // selecting the bar tab at lastTabIndex goes through the tab listener like a user tap.
        if (mainTab is SimpleTab) {
            Timber.tag("LauncherUsersAndroid")
                .d("Reselecting MoreMenu tab. Moving to lastTabWithContent tab: " + lastTabIndex)
            getMainView().getTabBar().selectTab(getMainView().getTabBar().getTabAt(lastTabIndex))
        }
    }




    // Both getters resolve their Koin lazies on first read, so the first social login call creates
    // the manager.
    val facebookAuthManager: FacebookAuthManager
        get() = facebookAuthLazy.value
    val googleAuthManager: GoogleAuthenticator
        get() = googleAuthLazy.value

    val jsInterfaceManager: ToolbarManager?
        get() {
            try {
                // Returns null unless the current screen is a WebFragment and a user id is
                // available; any exception while reading it is swallowed and also gives null.
                if (currentScreen is WebFragment && userSession.user.userId.isNotEmpty())
                    (currentScreen as? WebFragment)?.webViewModel?.let {
                        return it.jsInterfaceManager
                    }

            } catch (t: Throwable) {
                t.printStackTrace()
            }
            return null
        }

    // Runs from the JavaScript callback of injectLoginScript, after ensureAppLogin has been
    // evaluated: the cookies are stored for webHost and domain, the floating buttons are unlocked
    // with a consumable event and the menu listeners are bound again.
    private fun onCookiesReceived(cookies: Cookies) {
        cookiesManager.setUserCookies(
            urls.webHost,
            urls.domain,
            cookies
        )

        mvvmViewModel.floatingButtonsLocked.postValue(ConsumableEvent(false))
        refreshMenu()
    }

    private fun onContactsImportError(errorCallback: String, result: String?) {
        // errorCallback is passed on as the access token and result as the contact type; a null
        // one falls back to the value the importer stored, so (null, null) repeats the last import
        // request.
        startContactsImport(errorCallback, result)
    }

    /**
     * Only acts when web views are allowed on the current screen and that screen is a WebFragment
     * with a view model; otherwise the script is dropped.
     */
    private fun updateWebViewBarsMode(visibilityResult: String, lockResult: String) {
        // showInfo reaches this on the UI thread only after both values were normalized to top,
        // bottom, both or none.
        if (isWebScreen(currentScreen)) {
            if ((currentScreen as? WebFragment)?.webViewModel != null) {
                (currentScreen as? WebFragment)?.webViewModel?.injectScript(
                    visibilityResult,
                    lockResult
                )
            }
        }
    }

    private fun resetWebViewBarsMode() {
        // Only a current WebFragment with a view model is reloaded; other screens keep their page.
        if (isWebScreen(currentScreen)) {
            if ((currentScreen as? WebFragment)?.webViewModel != null) {
                (currentScreen as? WebFragment)?.webViewModel?.reloadPage()
            }
        }
    }

    /**
     * Steps back through the web view's history first and pops the tab's fragment only when there
     * is no history left. Screens that are not WebFragment are left untouched.
     */
    private fun goBackInTab(tab: Int) {
        val screen = plannerDeepNavigation.getCurrentScreenOfTab(tab) as? WebFragment
        // A WebFragment whose view model is still null is left untouched as well.
        if (screen != null) {
            val webScreen = screen.webViewModel
            if (webScreen != null) {
                if (webScreen.canGoBack()) {
                    webScreen.goBack()
                } else {
                    plannerDeepNavigation.goToPreviousFragment(tab)
                }
            }
        }
    }

    private fun showLocalNotification(url: String?, title: String?, message: String?) {
        // Tapping the notification reopens MainActivity with url in the "URL" extra, the same key
        // onNewIntent and handleIntent read and normalize. The request code and the notification
        // id are drawn separately by randomNotificationId.
        val intent = Intent(getContext(), MainActivity::class.java)
        // FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(536870912)
        intent.putExtra("URL", url)
        // FLAG_ONE_SHOT | FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(getContext(), randomNotificationId(), intent, 1140850688)
        // TYPE_NOTIFICATION
        val soundUri = RingtoneManager.getDefaultUri(2)
        val builder = NotificationCompat.Builder(getContext(), getUsersChannelId())
            .setSmallIcon(R.drawable.ic_stat_heart)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setColor(getContext().color(R.color.color_primary))
            .setAutoCancel(true)
            .setSound(soundUri)
            .setPriority(1)
            .setDefaults(2)
            .setContentIntent(pendingIntent)
        val notificationManager = NotificationManagerCompat.from(getContext())
        // The users channel is created only when the lookup returns null; later calls reuse the
        // existing channel with whatever settings it already has.
        if (notificationManager.getNotificationChannel(getUsersChannelId()) == null) {
            val channel = NotificationChannelCompat.Builder(getUsersChannelId(), 4)
                .setName(getUsersChannelName())
            notificationManager.createNotificationChannel(channel.build())
        }
        notificationManager.notify(randomNotificationId(), builder.build())
    }

    // Sends the given event once per second, "iterations" times
    private fun scheduleRepeatedEvents(jsonString: String) {
        try {
            // A missing event, key, value or iterations field throws JSONException, which is only
            // logged, so nothing is sent.
            val json = JSONObject(jsonString)
            val event = json.getString("event")
            val key = json.getString("key")
            val value = json.getString("value")
            val iterations = json.getInt("iterations")
            // An empty event name, or zero or negative iterations, sends nothing.
            if (event.compareTo("") != 0 && iterations > 0) {
                for (i in 0 until iterations) {
                    // Each iteration schedules on its own Timer, so iterations 3 sends at 0, 1000
                    // and 2000 ms from now; processJsonString runs this whole method on a new
                    // thread.
                    Timer().schedule(1000L * i) {
                        eventsStore.newEvent(event, key, value)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun updateMessagesBadge(user: MoreMenu.User?) {
        // A null user falls back to the session's own state, so it always passes the check and
        // shows badge 0. A user snapshot whose login state differs from the session's is ignored,
        // so a logged-out menu user arriving after login changes nothing.
        val logged = user?.isLogged ?: userSession.user.isLogged
        if (userSession.user.isLogged == logged) {
            showBadge(user?.messagesCount ?: 0)
        }
    }

    private fun showPopup(key: String?, encodedTitle: String?, encodedMessage: String?) {
        // Title and message arrive Base64-encoded and an empty one becomes null; nothing shows
        // once the host activity is finishing.
        if (!getMainView().hostActivity.isFinishing) {
            Timber.d("Popup %s", key)
            getMainView().showDialogMessage(encodedTitle?.let { decodeBase64(it) }, encodedMessage?.let { decodeBase64(it) })
        }
    }

    private fun decodeBase64(value: String): String? {
        // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException, which
        // is not caught here.
        return if (value.isEmpty()) {
            null
        } else {
            String(Base64.decode(value, Base64.DEFAULT), Charsets.UTF_8)
        }
    }

    override fun subscribeToPusherChannel(channel: String?) {
        // Subscribed on io and delivered on the main thread; the subscription is added to
        // compositeDisposable, and every payload goes through a new PusherEventObserver.
        pusherManager
            .createSubscriptionObservable(null, channel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(PusherEventObserver())
            .addTo(compositeDisposable)
    }

    override fun onHttpCallFinished(httpCallSummary: HttpCallSummary) {
        // Both conditions are required: a 403 whose body lacks that text, or that text with
        // another code, changes nothing.
        if (httpCallSummary.responseCode == 403 &&
            httpCallSummary.responseBody.contains("Session cookie invalid")
        ) {
            logout()
        }
    }

    override fun resetScrollOffset() {
        // Zeroes the stored scroll base and moves the top container, floating buttons and bottom
        // snackbar back to translation 0, which also sets the web zoom to 0 when the page is at
        // its top.
        updateCurrentOffset(0.0f)
        applyPanelOffset(0.0f)
    }

    override fun updateConsentShown(shown: Boolean) {
        consentShown = shown
    }

    override fun showCreateDiscussionDialog(json: String?) {
        // Gson maps the JSON onto a DiscussionTypeSelector destructured into title and types; for
        // a null json fromJson returns null and the destructuring throws. Picking an item loads
        // its URL in the current web screen on the main looper, tracks its event when present and
        // cancels the sheet.
        val (title, types) = Gson().fromJson(json, DiscussionTypeSelector::class.java)
        val discussionDialog = DiscussionTypeSheet(
            getContext(),
            title,
            { dialog, url, trackingEvent ->
                Handler(getContext().mainLooper).post {
                    getCurrentWebViewScreen()?.webViewModel?.loadUrl(url)
                }
                if (trackingEvent != null) {
                    analyticsUtils.track(trackingEvent)
                }
                dialog.cancel()
            },
            { dialog ->
                if (!dialog.isItemPicked) {
                    setFloatingButtonVisible(true, 500L, jsInterfaceManager)
                }
            }
        )
        discussionDialog.setItems(types)
        discussionDialog.show()
    }

    override fun updateNoContent(noContent: ContentState?) {
        this.noContent = noContent
    }

    override fun onHomeTabReselected() {
        (plannerDeepNavigation.getCurrentScreen() as? HomeFragment)?.view?.scrollTo(0, 0)
    }

    override fun onAuthJsGatewayResult(success: Boolean, json: String?, origin: String) {
        // JSON that fails to parse is swallowed and sent as null data, so a result is always
        // emitted. observeAuthJsGateway debounces these by one second, so of two results arriving
        // 400 ms apart only the last reaches authEvent.
        var data: AuthJsGatewayData? = null
        if (json != null) {
            try {
                data = json.convertFromJsonRaw(AuthJsGatewayData::class)
            } catch (ignored: Throwable) {
            }
        }
        getAuthSubject().onNext(Triple(success, data, origin))
    }

    fun restoreAuthCookies() {
        // Cookies kept by cookieHolder are copied into the cookie manager first; the login state
        // is then taken from the manager for the domain, so cookies stored earlier still count
        // when the holder is empty.
        val cookie = cookieHolder.cookie
        if (cookie != null) {
            val cookies = Cookies(
                cookie.phpSessionId,
                cookie.uc,
                cookie.tkwwAccessToken,
                cookie.tkwwRefreshToken,
                cookie.userId,
                cookie.userType
            )
            cookiesManager.setUserCookies(
                urls.webHost,
                urls.domain,
                cookies
            )
        }
        if (cookiesManager.isLogged(urls.domain)) {
            getUserState().isLogged("true", false, true)
        } else {
            getUserState().isLogged("false", false, true)
        }
    }

    override fun updateCurrentOffset(offset: Float) {
        currentOffset = offset
    }

    override fun isLoadingActive(): Boolean {
        return loadingActive
    }

    override fun updateBarsHidden(hidden: Boolean) {
        barsHidden = hidden
    }

    fun getSelectedTab(): Int {
        return selectedTabIndex
    }

    override fun showGuestImporterDialog(page: String?) {
        // Nothing shows once the activity is finishing, and the dialog is built on the UI thread.
        // The add button opens /tools/GuestsEdit in the current web view, adding "?page=" only for
        // a non-empty page (page "2" gives /tools/GuestsEdit?page=2), and saves the user agent the
        // load reports; the import button starts a contacts import with the importer's stored
        // token and type.
        if (!getMainView().hostActivity.isFinishing) {
            getMainView().hostActivity.runOnUiThread {
                val builder = AlertDialog.Builder(getContext())
                builder.setNegativeButton(R.string.alert_button_contact_add) { _, _ ->
                    getCurrentWebViewScreen()?.webView?.loadUrl(
                        urls.webHost + "/tools/GuestsEdit" +
                            (if (page.isNullOrEmpty()) "" else "?page=$page"),
                        networkManager,
                        featureFlags,
                        commonWebUtils,
                        preferencesProvider
                    ) { userSession.user.userAgent = it }
                }
                builder.setPositiveButton(R.string.alert_button_contact_import) { _, _ ->
                    startContactsImport(null, null)
                }
                builder.setMessage(R.string.alert_message_importer)
                builder.setTitle(R.string.alert_title_importer)
                builder.show()
            }
        }
    }


    // Dialog returned by getProgressDialog, created on first use against the host activity of the
    // view attached at that time. showContactLoading turns it into a non-cancelable spinner, and
    // postContactsToWebView and handleImportError dismiss it.
    private val _progressDialog = lazy { ProgressDialog(mainView.hostActivity) }
    private val _deferredHelper: Lazy<LinksLayerUseCase> = inject()

    // Always 0 and returned by getInitialTab, so clearTabHistory leaves bar position 0 alone and
    // isCurrentTabSelected compares the bar's selection with 0.
    private val initialTab = lazy { 0 }

    val linksUseCase: LinksLayerUseCase
        get() {
            return this._deferredHelper.value
        }

    /**
     * Set only by switchTab, to the navigation index it switches to; changeTab and the more menu's
     * highlight are given it.
     */
    override var switchedTabIndex = 0

    // Called for user selections by the tab listener. It stores the position, drops
    // tabIndexOverride so currentTabIndex follows the controller again, and shows the tab; without
    // deep navigation a pending LoadingState, left by handleContentTab when it puts the bar back,
    // absorbs this one selection and is cleared instead.
    fun onTabSelected(index: Int) {
        // The tab the planner tab is tapped from: handleContentTab puts the bar back on it.
        if (tabs[index] is BasicTab) previousTabIndex = currentTab
        currentTab = index
        tabIndexOverride = null
        chatPresenter.disablePusherClick(750)
        if (featureFlags.isDeepNavigationEnabled()) {
            this.showTab(index)
        } else if (this.noContent != ContentState.LoadingState) {
            this.showTab(index)
        } else {
            this.noContent = null
        }

        // Tab 0 clears the main view's back stack; every other tab hides the top container.
        if (index == 0) {
            mainView.clearBackStack()

        } else {
            mainView.topContainer?.visibility = View.GONE
        }

        val bundle = Bundle()
        // Logs the controller's current index next to the selected position under
        // "manageOnTabSelected".
        bundle.putString("currentTab", plannerDeepNavigation.currentIndex.toString())
        bundle.putString("nextTab", index.toString())
        FirebaseAnalytics.getInstance(context).logEvent("manageOnTabSelected", bundle)
    }

    fun onSameTabReselected(index: Int) {
        // Dispatches by tab type. A HomeTab tracks its event and, with deep navigation, sends its
        // home URI through the deep link handler as both current and next URL; without it a URI
        // tab's web view scrolls to top, the scroll offset resets and the tab pops to its root. A
        // BasicTab shows the empty state, and a SimpleTab refreshes the chat panel and hides the
        // menu's loading.
        val tab = this.tabs[index]
        if (tab is HomeTab) {
            tab.trackingEvent?.invoke()?.let {
                this.analyticsUtils.trackInWebView(it)
            }
            if (this.featureFlags.isDeepNavigationEnabled()) {
                this.deepLinkHandler.handleUrl(
                    this.mainView,
                    index,
                    this,
                    this.webUtils.toUrl(tab.homeUri.toString()),
                    this.webUtils.toUrl(tab.homeUri.toString()),
                    this.urls.domain,
                    this.userStateManager.isLogged(),
                    this.tabs,
                )
            } else {
                if (tab is UriHomeTab) {
                    val webScreen: WebFragment? =
                        this.bottomNavigation
                    if (webScreen != null) {
                        if (webScreen.webView != null) {
                            webScreen.webView?.scrollTo(0, 0)
                        }
                        resetScrollOffset()
                    }
                }
                this.mvvmViewModel.enabled.value = true
                this.plannerDeepNavigation.goToRootFragment()
            }
        } else if (tab is BasicTab) {
            this.handleContentTab(tab)
        } else if (tab is SimpleTab) {
            this.chatPresenter.onPanelStateChanged()
            this.moreMenuManager.hideLoading()
        }
        // Every reselection is logged with its position under "manageOnSameTabSelected", and
        // onTabReselected runs 100 ms later on the main looper whatever the tab type.
        val bundle = Bundle()
        bundle.putString(
            "tab",
            index.toString()
        )
        FirebaseAnalytics.getInstance(this.context).logEvent(
            "manageOnSameTabSelected",
            bundle
        )
        Handler(Looper.getMainLooper()).postDelayed(
            { this.onTabReselected(tab) },
            100L
        )
    }

    fun showFragment(position: Int) {
        // With deep navigation, on tab 0 with no inbox home in its list, a home screen is pushed
        // first so the conversation opens on top of it.
        if (this.featureFlags.isDeepNavigationEnabled()) {
            if (!plannerDeepNavigation.isInboxHomeScreenInTheList(plannerDeepNavigation.currentIndex) && plannerDeepNavigation.currentIndex == 0) {
                plannerDeepNavigation.addDeepScreen(createHomeScreen(), tag = HOME_SCREEN_FRAGMENT)
            }
        }
        openInboxConversation(position)
    }

    override fun handleLoginResult(authOutput: AuthResult) {
        // Marks the user logged in and shows the name of a new registration as title. A login from
        // the web with a non-empty callback injects the login script into the current web page;
        // every other login stores the cookies and returns to home.
        userStateManager.isLogged("true", false)
        if (authOutput.isRegister) {
            mainView.showTitle(authOutput.userName ?: "")
        }
        val isLoggedInWebFlow = authOutput.origin is AuthOrigin.Web && !authOutput.callback
            .isNullOrEmpty()
        if (isLoggedInWebFlow) {
            injectLoginScript(authOutput.cookies, authOutput.callback ?: "")
        } else {
            saveCookiesAndGoHome(authOutput.cookies)
        }
    }

    fun getLoginDialog() = this.loginDialogController

    fun getAuthSubject() = this.authSubjectLazy.value

    fun getInitialTab() = this.initialTab.value

    fun getProgressDialog() = this._progressDialog.value

    fun switchTab(tab: BasicTab, index: Int) {
        // Pins currentTabIndex to index until the next onTabSelected, so calls made meanwhile use
        // the target tab rather than the controller's.
        this.tabIndexOverride = index

        // The tab at index must be a BasicTab; any other type throws a ClassCastException
        // here.
        val tabAtIndex = this.tabs[index] as BasicTab

        // Tracking uses the passed tab, while the selected index comes from the tab stored at
        // index.
        tab.trackingEvent?.invoke()?.let {
            analyticsUtils.trackInWebView(it)
        }
        // With deep navigation on, index 2 gives switchedTabIndex 2; with it off, a tab at index
        // that is not a HomeTab gives 0.
        val transformResourceIdIntoImageLogoByTab =
            if (featureFlags.isDeepNavigationEnabled()) {
                index
            } else {
                null
            }
        // With deep navigation the tab's position is used; otherwise the home resource is used.
        this.switchedTabIndex = transformResourceIdIntoImageLogoByTab ?: ((tabAtIndex as? HomeTab)?.homeRes ?: 0)
        // Runs while currentScreen is still the outgoing screen, so it is that screen's web view
        // that is destroyed before the tab changes.
        if (isWebScreen(this.currentScreen)) {
            val currentScreen = currentScreen
            if ((currentScreen as? ViewModelScreen)?.webViewModel != null) {
                (currentScreen as? ViewModelScreen)?.webViewModel?.destroyWebView()
            }
        }

        val arrayWithInitialTabsFragments = plannerDeepNavigation.getArrayWithInitialTabsFragments()
        mainView.getSlidingUpPanelLayout().panelState = SlidingUpPanelLayout.PanelState.COLLAPSED

        // The target screen is marked inactive and its bars are set for its current URL before
        // changeTab makes it current.
        if (isWebScreen(arrayWithInitialTabsFragments[switchedTabIndex])) {
            (arrayWithInitialTabsFragments[switchedTabIndex] as ViewModelScreen)
                .apply {
                    setTabVisible(false)
                    webViewModel?.updateBarsForCurrentUrl()
                }
        }
        plannerDeepNavigation.changeTab(switchedTabIndex, isChatEnabled)
        // Only index 1 resets the providers hub web view, with false, and only when the initial
        // fragment at that position is a ProvidersHubFragment.
        if (index == 1) {
            val screen: DeepScreen = arrayWithInitialTabsFragments.get(1)
            if (screen as? ProvidersHubFragment != null) {
                (screen as? ProvidersHubFragment)?.resetWebView(false)
            }
        }

        // After the change, the new screen's loading is stopped and the floating button is
        // re-evaluated 500 ms later. Leaving an empty state reloads the menu when no user menu is
        // loaded and clears noContent and barsHidden; the highlight follows switchedTabIndex in
        // both branches.
        refreshCurrentScreen()
        updateFloatingButtonVisibility()
        if (noContent != null) {
            if (moreMenuManager.getMenuHelper()?.userMenu == null) {
                refreshMenu()
                if (!barsHidden) moreMenuManager.setDraggable(true)
            }
            noContent = null
            barsHidden = false
            moreMenuManager.setHighlightedIndex(switchedTabIndex)
        } else {
            moreMenuManager.setHighlightedIndex(this.switchedTabIndex)
        }
        if (isWebScreen(
                currentScreen
            )
        ) {
            (currentScreen as? ViewModelScreen)?.webViewModel?.let {
                // A destination web screen with no history is told it is hidden and the menu drag
                // is locked.
                if (it.isHistoryEmpty()) {
                    it.onScreenHidden()
                    moreMenuManager.setDraggable(false)
                }
            }
        }
    }

    fun resetToHome() {
        // Shows the home tab, pops it to its root and clears that root's web history; close runs
        // it after logging out.
        plannerDeepNavigation.showHomeTab()
        plannerDeepNavigation.goToRootFragment()
        (plannerDeepNavigation.getCurrentScreen() as? ViewModelScreen)?.webViewModel?.clearHistory()
    }

    fun refreshCurrentScreen() {
        (currentScreen as? ViewModelScreen)?.webViewModel?.stopLoading()
    }

    fun refreshMainTab(simpleTab: SimpleTab) {
        // Handles the more-menu tab. It refreshes the chat panel and floating button, then flips
        // the sliding panel (expanded when it was collapsed and the list has groups, collapsed
        // otherwise) and drops the bottom sheet padding when collapsed. It ends by marking
        // noContent EmptyState, loading the menu when no user menu exists and tracking the tab's
        // event.
        chatPresenter.onPanelStateChanged()
        updateFloatingButtonVisibility()

        // Expand only when the panel is collapsed and the menu has entries to show
        val newState = if (mainView.getSlidingUpPanelLayout().panelState == SlidingUpPanelLayout.PanelState.COLLAPSED &&
                mainView.expandableList.expandableListAdapter != null &&
                mainView.expandableList.expandableListAdapter.groupCount != 0
            ) {
            SlidingUpPanelLayout.PanelState.EXPANDED
        } else {
            SlidingUpPanelLayout.PanelState.COLLAPSED
        }

        mainView.getSlidingUpPanelLayout().panelState = newState
        if (mainView.getSlidingUpPanelLayout().panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainView.bottomSheetContainer?.setPadding(0, 0, 0, 0)
        }
        val expandableListView = mainView.expandableList
        if (expandableListView.expandableListAdapter != null) {
            (expandableListView.expandableListAdapter as? MoreMenuAdapter)?.notifyDataSetChanged()
        }
        noContent = ContentState.EmptyState
            if (moreMenuManager.getMenuHelper()?.userMenu == null) {
                refreshMenu()
                if (!barsHidden) moreMenuManager.setDraggable(true)
            }
        simpleTab.trackingEvent?.invoke()?.let {
            analyticsUtils.trackInWebView(it)
        }
    }

    fun handleContentTab(tab: BasicTab) {
        // LoadingState is set before the bar is put back on previousTabIndex (0 when null), so the
        // onTabSelected call that this selection triggers is absorbed instead of showing that tab
        // again; with deep navigation the bar is not moved.
        noContent = ContentState.LoadingState
        if (!featureFlags.isDeepNavigationEnabled()) mainView.getTabBar().selectTab(mainView.getTabBar().getTabAt(previousTabIndex ?: 0))
        tab.trackingEvent?.invoke()?.let {
            analyticsUtils.trackInWebView(it)
        }
        mainView.showEmptyState()
    }

    // Returns consentShown, so navigation counts as ready once the consent screen has been shown.
    fun isNavigationReady(): Boolean = consentShown

    override fun attachMainView(view: MainScreenView) {
        this.mainView = view
    }

    override fun setIntent(intent: Intent?) {
        this.intent = intent
    }

    override var pageScale: Float
        get() = panelOffset
        set(value) {
            this.panelOffset = value
        }

    override fun downloadImage(url: String?, type: String) {
        // Remembers the type and a LauncherNotifier so onDownloadCompleted can post the saved-file
        // notification. The download runs on io and reports on the main thread; failures go to
        // onDownloadError, which asks for storage permission before Android Q.
        this.downloadListener = LauncherNotifier(context)
        this.downloadType = type
        this.fileDownloader.downloadFile(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { file -> this.onDownloadCompleted(file, type, downloadListener) },
            { e -> this.onDownloadError(e) },
        ).apply { this.addTo(this@MainViewModel.compositeDisposable) }
    }

    override fun shareWithInstagram() {
        // Uses the downloadListener left by the last download: only an InstagramShareHelper shares
        // the file, and any other listener, or none, opens it through onFileResult.
        this.fileDownloader.downloadShareFile().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { file -> this.shareFile(file, downloadListener) },
            { e -> this.handleDownloadError(e) },
        ).apply { this.addTo(this@MainViewModel.compositeDisposable) }
    }

    fun setBadgeCount(integer: Int?) {
        // Opens the vendors page under webBaseUrl: a category id gives
        // /tools/VendorsCateg?id_categ=<id>, so 7 gives .../tools/VendorsCateg?id_categ=7, and
        // null gives /tools/Vendors. The deep link handler is asked first, and the page opens in a
        // tab only when it declines.
        val path: String
        if (integer != null) {
            path = "/VendorsCateg?id_categ=${integer}"
        } else {
            path = "/Vendors"
        }
        val url = "${this.urls.webBaseUrl}/tools$path"
        val uri: URL = this.webUtils.toUrl(url)
        if (!this.shouldOverrideUrl(null, uri)) {
            // Without deep navigation the target is always tab 1; with it, getBasicTabIndex is used,
            // falling back to currentTab.
            val tabIndex = if (!this.featureFlags.isDeepNavigationEnabled()) {
                1
            } else {
                this.getBasicTabIndex() ?: this.currentTab
            }
            this.openUrlInTab(url, tabIndex, false)
        }
    }

    override fun openWebView(
        type: String?,
        endPoint: String?,
        actionType: String?,
        isFromViewModel: Boolean,
        config: ToolbarManager?
    ) {
        // Only acts with a config. LINKING stores the texts and LINKING_NAVBAR stores an action on
        // it; when the call came from the view model, the first also refreshes the tabs and the
        // second reloads the current tab, both on the UI thread. Other types are ignored.
        if (config != null) {
            if (type == "LINKING") {
                config.setTexts(type, endPoint, actionType)
                if (isFromViewModel) {
                    mainView.hostActivity.runOnUiThread { refreshTabs() }
                }
            } else if (type == "LINKING_NAVBAR") {
                config.setAction(type, endPoint, actionType)
                if (isFromViewModel) {
                    mainView.hostActivity.runOnUiThread { reloadCurrentScreen() }
                }
            }
        }
    }

    override fun setSwipeEnabled(b: Boolean) {
        loadingActive = b
    }

    fun getHomeFragment(): Fragment {
        // Builds the guest list screen, pushes it as a deep screen and returns it; its string
        // events become the toolbar title.
        val id = this.userSession.user.userId
        val onStringEvent: (String?) -> Unit = { event: String? ->
            this.dispatchStringEvent(event)
        }
        val mainViewModel: MainViewModel? = if (featureFlags.isDeepNavigationEnabled()) this else null
        // Stays true unless deep navigation is on and getBasicTabIndex is non-null and equal to
        // getZoomMode.
        var changingBetweenGuests = true
        // zoomMode reads getCurrentDeepTabIndex, so the check is whether the user is on the
        // planner tab; with the planner at 2 and current index 2 the flag becomes false.
        if (mainViewModel != null) {
            val basicTabIndex = mainViewModel.getBasicTabIndex()
            val currentZoomMode = mainViewModel.zoomMode
            if (basicTabIndex != null && basicTabIndex == currentZoomMode) {
                changingBetweenGuests = false
            }
        }
        val create = GuestListFragment.create(id, GuestListNavigator.Default, this, onStringEvent, changingBetweenGuests)
        this.plannerDeepNavigation.addDeepScreen(create, tag = "guestListFragment")
        return create
    }



    private var noContentTab: SimpleTab? = null

    // Label and visibility of the last floating button update passed on to animateFab.
    // shouldUpdateFab compares with it to drop repeats, and the pusher observer's showSnackbar
    // shows nothing while its visibility is true.
    private var fabLastState: Pair<String, Boolean>? = null


    override val viewState: MutableLiveData<ViewState> = MutableLiveData()



    fun observeJavascriptConsent(): Job = viewModelScope.launch {
        // Runs in viewModelScope, so collection stops when the ViewModel is cleared; each consent
        // value is passed to the shared LauncherViewModel.
        consentManager.javascriptUpdates.collect { consent ->
            mvvmViewModel.setJavaScriptConsent(consent)
        }
    }

    override fun getNoContentTab(): SimpleTab? = noContentTab

    fun observeAuthJsGateway() {
        // debounce emits a value only after a second without a newer one, so results at 0 and 400
        // ms yield only the second, at about 1400 ms. It emits on the computation scheduler, so
        // postValue rather than setValue is needed here; errors and completion are ignored.
        getAuthSubject().subscribeOn(Schedulers.io()).debounce(1L, TimeUnit.SECONDS)
            .subscribe(object : Observer<Triple<Boolean, AuthJsGatewayData?, String>> {
                override fun onNext(triple: Triple<Boolean, AuthJsGatewayData?, String>) {
                    mvvmViewModel.authEvent
                        .postValue(ConsumableEvent(Triple(triple.first, triple.second, AuthOrigin.create(triple.third))))
                }

                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {}
            })
    }

    override fun openTab(tabMenuId: String?, url: String?, tabIndex: Int) {
        // tabMenuId is used as the mode and url as the zoom value, so ("reduced", "1.5", 0) sets
        // zoom 1.5 on tab 0's web screen, on the UI thread.
        mainView.hostActivity.runOnUiThread {
            applyReducedMode(tabIndex, tabMenuId, url)
        }
    }

    override fun setRefreshing(isEnabled: Boolean) {
        // Stored as isChatEnabled, which switchTab passes to changeTab and the inbox home's
        // loading callback reads.
        isChatEnabled = isEnabled
    }

    override fun hideSplash() {
        // With tabs enabled only a logged-out view resets the offsets; without tabs it always
        // does. dismissDialog sets both offsets to 56dp in pixels.
        if (featureFlags.isTabsEnabled()) {
            if (!mainView.isLoggedIn) dismissDialog()
        } else {
            dismissDialog()
        }
    }

    override fun openVendorsSearch(broadSearch: String): VendorsFragment {
        // Builds a broad-search vendors screen with the country id resource and the chat
        // presenter, pushes it on the current tab and returns it.
        val fragment = VendorsFragment.newBroadSearchInstance(
            broadSearch,
            context.getString(co.com.matrimonio.launcher.R.string.country_id),
            chatPresenter,
        )
        plannerDeepNavigation.addDeepScreen(fragment, tag = "vendorsFragment")
        return fragment
    }

    override fun findScreenIndex(fragment: WebFragment?): Int {
        val fragmentsToCheck = plannerDeepNavigation.getArrayWithInitialTabsFragments()
        fragment?.let {
            val size = fragmentsToCheck.size
            // Returns 0 both for a null fragment and when no match is found, so 0 does not prove
            // the fragment is the first tab. Entries that are not a WebViewFragment never match.
            repeat(size) {
                if ((fragmentsToCheck[it] as? WebViewFragment) == fragment) return it
            }
        }
        return 0
    }

    fun handleAuthChangedForTab(
        tabScreen: WebFragment,
        index: Int,
        isLoggingOut: Boolean,
        isCurrentScreen: Boolean,
        isChatVisible: Boolean
    ) {
        // Branch order matters: a logout always clears the tab's web history, a tab that is not on
        // screen reloads its page, and the current tab reloads only while the chat animation runs
        // (the value onAuthChanged passes); otherwise the visible page is kept.
        when {
            isLoggingOut -> {
                Timber.d("WebFragment - onAuthChanged tab $index: User is logging out --> Return to home")
                clearWebHistory(tabScreen)
            }

            !isCurrentScreen -> {
                Timber.d("WebFragment - onAuthChanged tab $index: User is logging in & is not current screen --> Reload")
                setUserAgentFrom(tabScreen)
            }

            isChatVisible -> {
                Timber.d("WebFragment - onAuthChanged tab $index: User is logging in & current screen && chat is visible (Possibly register via Chatbot) --> Reload")
                setUserAgentFrom(tabScreen)
            }

            else -> {
                Timber.d("WebFragment - onAuthChanged tab $index: User is logging in & is current screen --> Don't do anything")
            }
        }
    }

    override fun logout() {
        // Disables the pusher button for 750 ms, passes 750 to disablePusherClick and opens any
        // pending chat; cookies and user state are handled by close.
        hideFabTemporarily()
        chatPresenter.disablePusherClick(750)
        chatPresenter.openPendingChat()
    }

    // Shows or hides the floating button on the UI thread when its state has to change
    override fun setFloatingButtonVisible(
        isVisible: Boolean,
        delay: Long,
        jsInterfaceManager: ToolbarManager?
    ) {
        if (shouldUpdateFab(jsInterfaceManager, isVisible)) {
            // The new state is recorded before the animation is posted, so an identical request
            // arriving before it runs is already skipped.
            fabLastState = jsInterfaceManager?.labelText.orEmpty() to isVisible
            mainView.hostActivity.runOnUiThread {
                animateFab(jsInterfaceManager, isVisible, delay)
            }
        }
    }

    fun getCurrentUrl(): URL? {
        // A web view URL that is null or not a valid URL gives null instead of throwing, and so
        // does a current screen that is not a WebFragment.
        return try {
            bottomNavigation?.webView?.let { view ->
                URL(view.url)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun saveCookiesAndGoHome(cookies: Cookies?) {
        // Null cookies skip the store. With the native home the bar moves to tab 0 when needed,
        // tab 0's deep screens are removed and home shows; otherwise /app_menu.php loads in tab 0
        // through the main view.
        if (cookies != null) {
            cookiesManager.setUserCookies(urls.webHost, urls.domain, cookies)
        }
        if (featureFlags.isNativeHomeEnabled) {
            if (currentTabIndex != 0) {
                val layout = mainView.getTabBar()
                layout.selectTab(layout.getTabAt(0))
            }
            val controller = plannerDeepNavigation
            controller.removeAllDeepFragments(0)
            controller.showHomeTab()
        } else {
            mainView.openUrlInTab(urls.webBaseUrl + "/app_menu.php", 0)
        }
    }

    override fun onTrackingParams(first: String?, second: String?, third: String?) {
        mainView.hostActivity.runOnUiThread {
            // The first value becomes empty when null; the triple is set on the UI thread.
            mvvmViewModel.tripleText.value = Triple(first.orEmpty(), second, third)
        }
    }

    override fun openFilters() {
        // Filters v2 opens FiltersActivity with the shared VendorSearchState ids; otherwise the
        // expanded filters get id_grupo and id_sector plus the broad-search flag. With neither
        // flag on nothing opens.
        if (featureFlags.isFiltersV2Enabled) {
            FiltersActivity.open(
                mainView.hostActivity,
                VendorSearchState.groupId,
                VendorSearchState.sectorId,
                VendorSearchState.prefGeoIpId,
                true,
            )
        } else if (featureFlags.isExpandedFiltersEnabled()) {
            FiltersExpandedActivity.start(
                mainView.hostActivity,
                hashMapOf(
                    "id_grupo" to VendorSearchState.getGroupId(),
                    "id_sector" to VendorSearchState.getSectorId(),
                ),
                getProvidersFlag(),
                true,
                null,
            )
        }
    }

    fun appendForceNoChat(url: String): String {
        // Adds forceNoChat=1 once: /a gives /a?forceNoChat=1, /a?x=1 gives /a?x=1&forceNoChat=1,
        // and a URL already carrying it is returned as is. getUrlWithoutChatParam strips it again.
        return when {
            url.contains("&forceNoChat=1") || url.contains("?forceNoChat=1") -> url

            url.contains("?") -> "$url&forceNoChat=1"

            !url.contains("?") -> "$url?forceNoChat=1"

            else -> url
        }
    }

    fun injectLoginScript(cookies: Cookies?, userId: String?) {
        // Runs ensureAppLogin in the current web page with the cookie values quoted as JavaScript
        // strings: four arguments when uc is set, six when it is not (an empty uc plus the access
        // and refresh tokens, empty when null). Nothing runs without a web view or cookies, and
        // the cookies are stored only from the script's result callback.
        val currentScreen = plannerDeepNavigation.getCurrentScreen() as? WebFragment
        currentScreen?.webView.apply {
            if (this != null && cookies != null) {
                val uc = cookies.uc.orEmpty()
                val accessToken = cookies.tkwwAccessToken.orEmpty()
                val refreshToken = cookies.tkwwRefreshToken.orEmpty()

                val script = if (cookies.uc != null) {
                    "ensureAppLogin('${cookies.userId}', '${cookies.userType}', '${cookies.phpSessionId}', '$uc');"
                } else {
                    "ensureAppLogin('${cookies.userId}', '${cookies.userType}', '${cookies.phpSessionId}', '$uc', '$accessToken', '$refreshToken');"
                }

                evaluateJavascript(script) { userst ->
                    onCookiesReceived(cookies)
                }
            }
        }
    }

    override fun setSlidingPanelExpanded(bubbleVisible: Boolean) {
        // Stored as chatVisible and read back by isChatVisible.
        this.chatVisible = bubbleVisible
    }

    override fun setMinimumScale(scale: Float) {
        // Writes the scale into fontScale, which is currentOffset, the base of the next scroll
        // delta; with tabs enabled only a logged-in view takes it.
        if (featureFlags.isTabsEnabled()) {
            if (mainView.isLoggedIn) fontScale = scale
        } else {
            fontScale = scale
        }
    }

    override fun loadWebPage(
        userId: String?,
        userType: String?,
        phpSessionId: String?,
        event: Boolean,
        jsInterfaceManager: ToolbarManager?
    ) {
        // The userId argument carries a command. JAVASCRIPT stores texts and JAVASCRIPT_NAVBAR an
        // action on the manager, and with event true they refresh the tabs or reload the current
        // tab on the UI thread. The floating button commands show or hide it with a 500 ms
        // animation only when event is true; other values and a null manager do nothing.
        jsInterfaceManager?.run {
            when (userId) {
                "JAVASCRIPT" -> {
                    setTexts(userId, userType, phpSessionId)
                    if (event) {
                        mainView.hostActivity.runOnUiThread {
                            refreshTabs()
                        }
                    }
                }

                "HIDE_FLOATING_BUTTON" -> {
                    if (event) {
                        setFloatingButtonVisible(false, 500L, this)
                    }
                }

                "JAVASCRIPT_NAVBAR" -> {
                    setAction(userId, userType, phpSessionId)
                    if (event) {
                        mainView.hostActivity.runOnUiThread {
                            reloadCurrentScreen()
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
        // The user agent and stored cookies are in place before addMainTabs creates the tabs' web
        // screens, and setupTabs ends by showing the home tab, so the root screens are registered
        // before it runs.
        initUserAgent()
        addMainTabs()

        // Hides the floating button with no animation and records the first fabLastState.
        setFloatingButtonVisible(false, 0L, jsInterfaceManager)
        setupTabs()

        // Menu web links open in the controller's current tab when tabs are enabled, else in tab
        // 0, and a non-empty tracking value is sent to the web tracker. Intent links mark a
        // pending open, track a non-empty event and open the chat with the pending message.
        moreMenuManager.bindCallbacks(
            webScreenProvider = { bottomNavigation },
            onWebLink = { url, trackingAction ->
                url.let {
                    val currentTabIndex = plannerDeepNavigation.currentIndex.takeIf { featureFlags.isTabsEnabled() }
                    handleNewUrl(it, currentTabIndex ?: 0, DestinationType.MORE_MENU)
                    trackingAction.takeIf { v -> v.isNotEmpty() }?.let { tracking ->
                        analyticsUtils.trackInWebView(tracking)
                    }
                }
            },
            onIntentLink = { pendingMessage, analyticsEvent ->
                chatPresenter.setPendingOpen()
                analyticsEvent.takeIf { v -> v.isNotEmpty() }?.let { title ->
                    analyticsUtils.trackInWebView(title)
                }
                chatPresenter.openChatWithScript(pendingMessage)
            }
        )
        moreMenuManager.collapsePanel()
        moreMenuManager.setupPanel()
        refreshMenu()
        // Initializes the permission-date preference only when it is missing, then starts a
        // reviews session for this app version; the happy-moment count grows only with that flag
        // on, since takeIf gives null otherwise.
        clearPermissionDateAppearance()
        reviewsActions.handleReviewsNewSession(context.getAppVersion())
        happyMomentTracker.takeIf { featureFlags.isHappyMomentEnabled() }?.incrementSessionCount()

        addNewSessionUseCase()
    }

    override fun isChatAvailable(): Boolean {
        // The chat needs the chat feature, a logged-in user and a ready web view.
        return featureFlags.isChatFeatureEnabled && userStateManager.isLogged() && userStateManager.isWebReady()
    }

    fun showFab(carouselItem: FabItem) {
        mainView.addFabItem(carouselItem)
    }

    override fun handleAppShare(title: String?, content: String?) {
        // Content is Base64 JSON; only type FACEBOOK with a non-empty url shows a dialog with the
        // text and url. Decoding happens before the try, so malformed Base64 throws
        // IllegalArgumentException out of this method, while invalid JSON is only logged.
        val data = Base64.decode(content, Base64.DEFAULT)
        val text = String(data, Charsets.UTF_8)
        try {
            val json = JSONObject(text)
            if (TextUtils.equals(json.optString("type"), "FACEBOOK")) {
                val messageText = if (json.has("text")) json.optString("text") else ""
                val url = if (json.has("url")) json.optString("url") else ""
                if (!TextUtils.isEmpty(url)) {
                    mainView.showDialogMessage(messageText, url)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onAuthChanged(isLoggingOut: Boolean) {
        // Only if user is logging out, we need to remove all deep screens
        if (isLoggingOut) {
            (mainView as? AlertHost)?.clearAlert()
            Timber.d("onAuthChanged: User is logging out --> Remove all secondary deep fragments")
            val controller = plannerDeepNavigation
            controller.removeAllDeepFragments()
            controller.showHomeTab()
        }
        // Runs for login and logout alike, after the logout cleanup, so on logout it sees only the
        // root screens. Web screens go through handleAuthChangedForTab, native screens that
        // implement the controller callback are told they returned with true, and a dialog helper
        // that is not showing reloads.
        plannerDeepNavigation.getAllScreensDeepNavigation().forEachIndexed { index, screen ->
            when (screen) {
                is WebFragment -> {
                    handleAuthChangedForTab(
                        tabScreen = screen,
                        index = index,
                        isLoggingOut = isLoggingOut,
                        isCurrentScreen = screen == currentScreen,
                        isChatVisible = mainView.isAnimationRunning,
                    )
                }

                else -> {
                    Timber.d("Native screen - onAuthChanged: Refresh")
                    (screen as? DeepNavigationController.Callback)?.onReturnFromScreen(true)
                }
            }
        }

        mainView.dialogHelper?.let { dialog ->
            if (!dialog.isShowing) {
                dialog.reload(isLoggingOut)
            }
        }
    }

    fun openInboxConversation(position: Int) {
        // Pushes a conversation screen. Its callbacks pop it and refresh badges, refresh badges,
        // pass a value to showBadge and refresh, open URLs through the main view, and on footer
        // expansion hide the avatar and title (shown only when not expanding and chat is visible)
        // while always hiding the bubble label.
        InboxConversationFragment.newInstance(
            position,
            {
                plannerDeepNavigation.goToPreviousFragment(true)
                getMainView().refreshBadges()
            },
            { getMainView().refreshBadges() },
            { screenPosition ->
                showBadge(screenPosition)
                getMainView().refreshBadges()
            },
            { url -> mainView.openWebUrl(url) },
            { isExpandingFooter ->
                mainView.apply {
                    val chatState = chatPresenter.isChatVisible()
                    avatarImage?.visibleOrGone(!isExpandingFooter && chatState)
                    titleView?.visibleOrGone(!isExpandingFooter && chatState)
                    bubbleLabel?.gone()
                }
            },
        ).let { fragment ->
            plannerDeepNavigation.addDeepScreen(fragment, tag = "inboxConversationFragment")
        }
    }

    override fun finishActivity() {
        mainView.hostActivity.finish()
    }

    override fun setAppVersion(appVersion: String) {
        setAppVersionUseCase.execute(appVersion)
    }


    // region Init Data
    var lastTouchX = 0f
    var lastTouchY = 0f
    var isTouchHandled = false

    lateinit var webViewManager2: LocationPermissionHelper

    lateinit var featureUseCase: TabsUseCase

    lateinit var initialTabLazy: Lazy<Int>
    // getTabIndex reads it, so it must be assigned before that call; an unset lateinit throws
    // UninitializedPropertyAccessException.
    lateinit var tabIndexLazy: Lazy<Int?>
    // endregion

    override fun getTabIndex(): Int? {
        return tabIndexLazy.value
    }

    override fun isFeatureEnabled(): Boolean {
        // Ready when the user state reports the web as ready, which refreshMenu sets from
        // isLegacyWebsiteUser.
        return getUserState().isWebReady()
    }

    // region Public Methods

    /**
     * Abrir la herramienta de planificación desde la raíz (resetea la pila de navegación).
     * @param planningToolUrlLogged URL si el usuario está logueado.
     * @param planningToolUrl URL por defecto.
     */
    fun openPlanningToolFromRoot(planningToolUrlLogged: String, planningToolUrl: String) {
        // Deep screens of getTabIndex (0 when null) are removed before the URL is chosen. If toUrl
        // or the deep-link check throws, the URL still goes to handleNewUrl, so a failure there
        // does not drop the navigation.
        plannerDeepNavigation.removeAllDeepFragments(getTabIndex() ?: 0)
        val url = if (getUserState().isLogged()) planningToolUrlLogged else planningToolUrl
        try {
            if (!shouldOverrideUrl(null, webUtils.toUrl(url))) {
                handleNewUrl(
                    url,
                    plannerDeepNavigation.currentIndex,
                    DestinationType.PLANNING_TOOLS
                )
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            handleNewUrl(
                url,
                plannerDeepNavigation.currentIndex,
                DestinationType.PLANNING_TOOLS
            )
        }
    }

    override fun hideBubble() {
        // Hides the bubble label only when the current screen is a view-model screen with a web
        // view model.
        if (isWebScreen(currentScreen)) {
            val screen = currentScreen as? ViewModelScreen
            if (screen != null) {
                val viewModel = screen.webViewModel
                if (viewModel != null) {
                    getMainView().hideBubbleLabel()
                }
            }
        }
    }

    fun createWebViewFragmentInNativePart(
        url: String,
        tabNum: Int,
        scroll: Boolean,
        offLineInitial: Boolean,
        replace: Boolean,
    ) {
        // Empty URLs do nothing. Tab 0 gets the home icon and other tabs the search icon; screen
        // height and density go to the new screen, any alert on the host is hidden, and replace is
        // passed to addDeepScreen.
        if (!url.isNullOrEmpty()) {
            val height = getMainView().hostActivity.resources.displayMetrics.heightPixels
            val density = getMainView().hostActivity.resources.displayMetrics.density
            val wrapperImageId = if (tabNum != 0) {
                R.drawable.prism_ic_tab_search
            } else {
                R.drawable.prism_ic_tab_home
            }
            val deepScreen = WebViewFragment.newInstance(
                url,
                0,
                wrapperImageId,
                height,
                density,
                tabNum,
                scroll,
                offLineInitial,
                this
            )
            val navigationHost = getMainView() as? AlertHost
            navigationHost?.hideAlert()

            plannerDeepNavigation.addDeepScreen(
                deepScreen,
                tabNum,
                "webViewFragmentCreatedInNativePart",
                replace
            )
        }
    }

    override fun appFacebookLogin() {
        // On success loads /app_facebook.php in the current web page with the token as
        // access_token; a cancel is silent and other failures show a short toast.
        facebookAuthManager.fetchAccessToken()
            .flatMap { Single.just(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result: Result<String, out ErrorResponse> ->
                when (result) {
                    is Success<*> -> {
                        (currentScreen as? ViewModelScreen)?.webViewModel
                            ?.loadUrl(
                                urls.webBaseUrl
                                        + "/app_facebook.php?access_token=" + result.value
                            )
                    }
                    is Failure<*> -> {
                        if (result.error != FacebookError.Cancelled) {
                            Toast.makeText(
                                getMainView().hostActivity,
                                getMainView().hostActivity
                                    .getString(R.string.toast_error_facebook_login),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }
    }

    /**
     * Indica si la URL corresponde a alguna de las pestañas principales.
     */
    fun isMainTabUrl(url: URL): Boolean {
        // routeTabUrl both tests and navigates, and any stops at the first match, so true means
        // the URL has already been opened in the first matching tab and false means nothing moved.
        val fragments = plannerDeepNavigation.getArrayWithInitialTabsFragments()
        return getTabs().any { tab ->
            routeTabUrl(
                tab,
                fragments,
                url
            )
        }
    }
    // endregion

    /**
     * Maneja una nueva URL, decidiendo si debe navegarse dentro de la app o abrirse fuera de ella.
     * Las URLs de Google Play y las mal formadas se envían como intent.
     *
     * @param urlString La URL a manejar.
     * @param tabSelected Índice de la pestaña en la que debe cargarse la URL.
     * @param urlSource El origen de la navegación.
     */
    override fun handleNewUrl(
        urlString: String,
        tabSelected: Int,
        urlSource: DestinationType
    ) {
        // A string that toUrl cannot parse reaches only the outer catch, where it is logged and
        // dropped.
        try {
            val url: URL = webUtils.toUrl(urlString)
            val host = url.host
            try {
                when {
                    // Throwing MalformedURLException routes Google Play hosts into the inner
                    // catch, which hands the URL to the system as an intent; hosts of the own web
                    // go to navigateToTab, and any other host opens through the main view.
                    host.contains("play.google.com") ->
                        throw MalformedURLException()

                    urls.isWebHost(host) ->
                        navigateToTab(
                            urlString,
                            url,
                            tabSelected,
                            urlSource
                        )

                    else -> {
                        getMainView().openWebUrl(urlString)
                    }
                }
            } catch (e: MalformedURLException) {
                getMainView().hostActivity.sendIntentUrl(urlString)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Indica si la pantalla actual es la raíz de la primera pestaña y la ruta de la URL
     * coincide con el patrón de la home.
     *
     * @param url La URL a comprobar.
     * @return False también si la URL no es válida.
     */
    override fun isUrlAllowed(url: String): Boolean {
        val allow: Boolean
        val findTabs = plannerDeepNavigation.getArrayWithInitialTabsFragments()
        val regex = Pattern.compile(
            getContext().getString(R.string.pattern_home_tab_home)
        )
        allow = try {
            val cleanUrl = URL(url)
            currentScreen == findTabs[0] && regex.matcher(cleanUrl.path).matches()
        } catch (e: Exception) {
            false
        }
        return allow
    }

    /**
     * Lanza en el hilo de la UI la acción sobre la pestaña indicada.
     *
     * @param tab Índice de la pestaña.
     */
    override fun selectTab(tab: Int) {
        // The action is a back step inside that tab (see goBackInTab), not a tab switch.
        getMainView().hostActivity.runOnUiThread {
            goBackInTab(tab)
        }
    }

    /**
     * Actualiza la información del usuario en la pantalla principal desde el hilo de la UI.
     *
     * @param user Información actualizada del usuario.
     */
    override fun updateUserInfo(user: MoreMenu.User?) {
        getMainView().hostActivity.runOnUiThread {
            updateMessagesBadge(user)
        }
    }

    /**
     * Refresca el menú principal y configura los listeners para el usuario y el inicio de sesión.
     * Actualiza la UI según el estado del usuario (logueado o no).
     */
    override fun refreshMenu() {
        // The user callback shows the avatar and badge, stores the message count in the shared
        // model and sets web readiness from isLegacyWebsiteUser (false for a null user); the
        // second callback selects the bar tab at position 4.
        getMoreMenuController().setUserListeners({ user: MoreMenu.User? ->
            showNotification(
                user?.isLogged ?: false,
                user?.avatarUrl,
                user?.messagesCount ?: 0
            )
            mvvmViewModel.badgeCount.value = user?.messagesCount
            getUserState().setWebReady(user?.isLegacyWebsiteUser == true)
        }) {
            getMainView().getTabBar().selectTab(getMainView().getTabBar().getTabAt(4))
        }
    }

    /**
     * Abre la herramienta de planificación desde el menú en la primera pestaña.
     *
     * @param planningToolUrlLogged URL si el usuario está logueado.
     * @param planningToolUrl URL por defecto.
     */
    fun openPlanningTool(planningToolUrlLogged: String, planningToolUrl: String) {
        val url = if (getUserState().isLogged()) planningToolUrlLogged else planningToolUrl
        try {
            if (!shouldOverrideUrl(null, webUtils.toUrl(url))) {
                handleNewUrl(
                    url,
                    0,
                    DestinationType.PLANNING_TOOLS
                )
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            handleNewUrl(
                url,
                0,
                DestinationType.PLANNING_TOOLS
            )
        }
    }

    // region Badges

    /**
     * Muestra un badge numérico en la primera pestaña.
     *
     * @param count Número a mostrar en el badge.
     */
    override fun showBadge(count: Int) {
        val tab = getMainView().getTabBar().getTabAt(0)
        tab?.setBadge(count)
    }

    /**
     * Actualiza el avatar y el badge de la primera pestaña según el estado del usuario.
     *
     * @param isLogged Si el usuario está logueado.
     * @param avatarUrl URL del avatar del usuario.
     * @param messagesCount Número de mensajes.
     */
    override fun showNotification(isLogged: Boolean, avatarUrl: String?, messagesCount: Int) {
        // The avatar shows only for a logged-in user with a non-empty avatar URL. Logged-in users
        // get the message count on tab 0 only when a planner tab exists; logged-out users always
        // get badge 0 and no avatar.
        getMainView().avatarImage?.visibleOrGone(isLogged && !TextUtils.isEmpty(avatarUrl))
        val tab = getMainView().getTabBar().getTabAt(0)
        if (isLogged) {
            tab?.loadUrl(avatarUrl)
            if (tabsUseCase.isPlannerTabPresent()) {
                showBadge(messagesCount)
            }
        } else {
            tab?.loadUrl(null)
            showBadge(0)
        }
    }

    /**
     * Actualiza el contador indicado si la notificación es del usuario actual.
     */
    fun onCounterReceived(count: Int, userId: String?) {
        // isDifferentUser is false for an empty or null sender id, so such an event always updates
        // the current user's counters.
        if (!isDifferentUser(userSession.user.userId, userId)) {
            setTabBadge(count)
        }
    }

    /**
     * Muestra el badge de la primera pestaña si la notificación es del usuario actual.
     */
    fun onBadgeCountReceived(count: Int, userId: String?) {
        if (!isDifferentUser(userSession.user.userId, userId)) {
            showBadge(count)
        }
    }

    /**
     * Actualiza el badge del icono de la app si la notificación es del usuario actual.
     */
    fun onAppBadgeCountReceived(count: Int, userId: String?) {
        if (!isDifferentUser(userSession.user.userId, userId)) {
            if (count > 0) {
                ShortcutBadger.applyCount(getContext(), count)
            } else {
                ShortcutBadger.removeCount(getContext())
            }
        }
    }

    /**
     * Actualiza el número de mensajes del menú si la notificación es del usuario actual.
     */
    fun onMessagesCountReceived(count: Int, userId: String?) {
        if (!isDifferentUser(userSession.user.userId, userId)) {
            val menuHelper = getMoreMenuController().getMenuHelper()
            menuHelper?.userMenu?.messagesCount = count
            menuHelper?.bindUser()
        }
    }

    /**
     * Muestra un banner de notificación si las notificaciones están habilitadas.
     *
     * @param title Título de la notificación.
     * @param message Mensaje de la notificación.
     * @param id Identificador de la notificación (opcional).
     */
    override fun notifyEvent(title: String?, message: String?, id: String?) {
        // The id is passed as the notification's URL, so tapping the notification opens it;
        // nothing is posted while notifications are disabled.
        if (getContext().areNotificationsEnabled()) {
            getMainView().hostActivity.runOnUiThread {
                showLocalNotification(id, title, message)
            }
        }
    }

    // endregion

    /**
     * Normaliza una URL reemplazando el host móvil y el esquema propio por los de la web.
     *
     * @param url URL a normalizar.
     * @return URL normalizada o null.
     */
    fun normalizeUrl(url: String?): String? {
        if (url != null) {
            val urlUri = Uri.parse(url)
            val host = urlUri.host
            if (TextUtils.isEmpty(host)) {
                return null
            }
        }

        return url?.replace(urls.mobileHost, urls.webHost)
            ?.replace(urls.customScheme + "://", "https://")
    }

    // region Web Zoom

    /**
     * Tras 500 ms muestra el botón flotante si la pantalla actual lo tiene y el panel deslizante
     * no está expandido.
     */
    override fun updateFloatingButtonVisibility() {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                var show = false
                try {
                    val currentScreen = currentScreen
                    if (currentScreen is ViewModelScreen) {
                        val viewModel = currentScreen.webViewModel
                        if (viewModel != null) {
                            if (viewModel.jsInterfaceManager.labelText != null &&
                                getMainView().slidingPanel?.panelState != SlidingUpPanelLayout.PanelState.EXPANDED
                            ) {
                                show = true
                            }
                        }
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                // Runs on the Timer thread; setFloatingButtonVisible posts the animation to the UI
                // thread itself. An exception while reading the screen leaves show false and hides
                // the button.
                setFloatingButtonVisible(show, 500L, jsInterfaceManager)
            }
        }, 500L)
    }

    override fun importContacts() {
        startContactsImport()
    }

    // endregion

    // region Misc

    /**
     * Procesa la URL en segundo plano.
     *
     * @param url URL a procesar.
     */
    fun loadUrlAsync(url: String?) {
        // Runs on Dispatchers.IO in its own CoroutineScope rather than viewModelScope; a null URL
        // is passed as empty.
        CoroutineScope(Dispatchers.IO).launch {
            HandleExternalUrlJob(url.orEmpty(), this@MainViewModel).run()
        }
    }

    /**
     * Si el WebView de la pantalla ya tiene URL, la carga de nuevo y guarda el User-Agent resultante
     * en el usuario.
     *
     * @param webView Pantalla con el WebView.
     */
    fun setUserAgentFrom(webView: WebFragment) {
        webView.webView?.apply {
            if (this.url != null) {
                loadUrl(
                    this.url,
                    networkManager,
                    featureFlags,
                    commonWebUtils,
                    preferencesProvider
                ) { userAgent ->
                    userSession.user.userAgent = userAgent
                }
            }
        }
    }

    /**
     * Registra en el tracker de deep links el referrer del intent, si lo hay.
     *
     * @param deepLink URL del deep link.
     * @param extras Extras del intent.
     */
    fun trackReferrer(deepLink: String?, extras: Bundle?) {
        if (extras != null) {
            // A referrer extra that is not a Uri fails the cast with ClassCastException, which is
            // logged, and nothing is tracked.
            try {
                val referrer = extras.get("android.intent.extra.REFERRER") as Uri?
                if (referrer != null) {
                    deepLinkTracker.saveDeepLink(deepLink.orEmpty())
                    deepLinkTracker.updateUrl(referrer.toString())
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Añade el hub de proveedores a la pestaña indicada.
     */
    override fun openProvidersHub(tab: Int, replace: Boolean) {
        val providersHub = buildProvidersHubFragment()
        plannerDeepNavigation.addDeepScreen(providersHub, tab, "providersHubFragment", replace)
    }

    /**
     * Pide el permiso de escritura si la descarga falló por falta de él; si no, muestra un error.
     */
    fun onDownloadError(error: Throwable?) {
        if (!VersionUtils.isAtLeastQ() && error is FileDownloader.PermissionDeniedException) {
            // 5: código de petición del permiso de escritura
            ActivityCompat.requestPermissions(
                getMainView().hostActivity,
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                5
            )
        } else {
            Toast.makeText(
                getMainView().hostActivity,
                getContext().getString(R.string.onboarding_error_default),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Publica los eventos recibidos desde la web.
     */
    fun sendJsEvents(array: JSONArray) {
        // The whole array is published as its JSON text under event "jsEvents" and key "events".
        eventsStore.newEvent("jsEvents", "events", array.toString())
    }

    /**
     * Informa de la descarga completada y, si procede, muestra una notificación con el fichero.
     */
    fun onDownloadCompleted(file: File?, type: String?, listener: FileDownloader.DownloadListener?) {
        // The toast always shows. The saved-file notification is posted only for a
        // LauncherNotifier listener while notifications are enabled, with "countdown" choosing its
        // own message and every other type the generic one.
        Toast.makeText(getMainView().hostActivity, R.string.download_completed, Toast.LENGTH_SHORT).show()
        if (listener is LauncherNotifier) {
            val messageId = if (TextUtils.equals(type, "countdown")) {
                R.string.download_saved_countdown
            } else {
                R.string.download_saved_generic
            }
            val context = getContext()
            if (context.areNotificationsEnabled()) {
                listener.showNotification("", context.getString(messageId), file, null)
            }
        }
    }

    /**
     * Muestra el diálogo de gestión de tareas sobre la pantalla raíz de la pestaña actual.
     */
    override fun showManageTaskDialog() {
        // The dialog is shown through the fragment manager of the current tab's root screen; a
        // root that is not a NavigationHost shows nothing.
        val controller = plannerDeepNavigation
        val navigationHost =
            controller.getRootScreenOfTab(controller.getCurrentTabIndex()) as? NavigationHost
        if (navigationHost != null) {
            val dialog = ManageTaskFragment.newInstance(null)
            dialog.show(
                navigationHost.hostFragmentManager,
                ManageTaskFragment::class.java.simpleName
            )
        }
    }

    /**
     * Lanza la Activity de filtros para mostrar la lista de proveedores.
     * Usa el sistema correspondiente según el feature flag.
     */
    fun openFilters(query: Map<String, Any>, sectorName: String?, city: Provider.City?) {
        // The query ids are cast to String, so a non-string id_grupo or id_sector throws
        // ClassCastException. The expanded filters receive the whole query plus a ProvidersCity
        // copied field by field from city, all null when city is null.
        if (featureFlags.isFiltersEnabled()) {
            FiltersActivity.open(
                getMainView().hostActivity,
                query["id_grupo"] as String?,
                query["id_sector"] as String?,
                sectorName,
                false
            )
        } else if (featureFlags.isExpandedFiltersEnabled()) {
            FiltersExpandedActivity.start(
                getMainView().hostActivity,
                query,
                getProvidersFlag(),
                false,
                ProvidersCity(
                    home = city?.home,
                    townId = city?.townId,
                    townName = city?.townName,
                    regionId = city?.regionId,
                    regionName = city?.regionName,
                    geozoneId = city?.geozoneId,
                    geozoneName = city?.geozoneName,
                    geoPreferencesId = city?.geoPreferencesId,
                    resultType = city?.resultType,
                    nearToMe = city?.nearToMe,
                    removeFilters = city?.removeFilters,
                    clickable = city?.clickable
                )
            )
        }
    }

    /**
     * Abre una URL recibida por intent: el listado de direcciones, el login si la URL lo pide
     * y el usuario no está logueado, o la navegación normal.
     */
    fun openUrlFromIntent(urlString: String) {
        try {
            if (deepLinkHandler.isFlagEnabled()) {
                val pattern = getContext()
                    .getString(R.string.deep_link_pattern_address_collector_list)
                // The address collector list is matched in plain or URL-encoded form and goes only
                // through the deep link handler, whatever it returns.
                if (urlString.contains(pattern) || urlString.contains("tools%2Faddress-collector%2Flist")) {
                    shouldOverrideUrl(
                        null,
                        webUtils.toUrl(urls.webBaseUrl + "/tools/address-collector/list")
                    )
                    return
                }
            }
            // An authsolic URL from a logged-out user opens the login screen; after login the
            // state is set, progress hidden and the same URL handled again on the UI thread.
            if (deepLinkHandler.isNavigationReady() && urlString.contains("authsolic") && !getUserState().isLogged()) {
                getMainView().showAuthScreen({
                    getUserState().isLogged("true", true)
                    val mainView = getMainView()
                    mainView.setProgressVisible(false)
                    mainView.hostActivity.runOnUiThread {
                        mainView.handleUrl(urlString)
                    }
                }, showLogin = true, originZone = OriginZone.MENU)
            } else {
                val currentIndex = plannerDeepNavigation.currentIndex
                    .takeIf { featureFlags.isOpenInCurrentTabEnabled() }
                handleNewUrl(urlString, currentIndex ?: 0, DestinationType.INTENT)
            }
        } catch (e: Exception) {
            // Any exception falls back to normal routing, in the current tab with that flag on and
            // in tab 0 otherwise.
            val currentIndex = plannerDeepNavigation.currentIndex
                .takeIf { featureFlags.isOpenInCurrentTabEnabled() }
            handleNewUrl(urlString, currentIndex ?: 0, DestinationType.INTENT)
        }
    }

    /**
     * Reintenta la carga si la pantalla actual es un WebView.
     */
    fun retryConnection() {
        val currentScreen = currentScreen
        // Only a WebViewFragment retries; other screens ignore the call.
        if (currentScreen is WebViewFragment) {
            (currentScreen as ViewModelScreen).webViewModel?.onRetry()
        }
    }

    // endregion


    override val compositeDisposable: CompositeDisposable get() = disposables



    override fun dismissDialog() {
        // 56dp converted to pixels
        val height = getMainView().hostActivity.resources.displayMetrics.density * 56.0f
        // Sets both currentOffset and panelOffset to that height, so density 3 gives 168 pixels.
        updateCurrentOffset(height)
        pageScale = height
    }

    override fun showToast(message: String?, path: String?) {
        // An empty or null message shows nothing. For the "multilead" path the message also needs the
        // planner deep link flag; any other path always shows it.
        if (!TextUtils.isEmpty(message)) {
            if (TextUtils.equals(path, "multilead")) {
                if (featureFlags.isPlannerDeepLinkEnabled()) {
                    getMainView().showMessageWithCode(message.orEmpty(), 1)
                }
            } else {
                getMainView().showMessageWithCode(message.orEmpty(), 1)
            }
        }
    }

    fun resetFragments() {
        // Pops the current fragment, passing true to the controller.
        plannerDeepNavigation.goToPreviousFragment(true)
    }

    override fun completeLastDownload() {
        // This relies on downloadType and downloadListener set by downloadAndShareFile. Calling it first
        // throws UninitializedPropertyAccessException.
        fileDownloader.getDownloadedFile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                onDownloadCompleted(file, downloadType, downloadListener)
            }, { e ->
                handleDownloadError(e)
            }).addTo(disposables)
    }

    override fun downloadAndShareFile(url: String?, type: String) {
        // The DefaultDownloadListener makes shareFile open the result rather than share it through
        // Instagram.
        downloadListener = DefaultDownloadListener()
        downloadType = type

        fileDownloader.downloadFile(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                shareFile(file, downloadListener)
            }, { e ->
                handleDownloadError(e)
            }).addTo(disposables)
    }

    fun updateWebViewsState(isBottomNavVisible: Boolean) {
        val currentFragments = plannerDeepNavigation.getArrayWithInitialTabsFragments()
        // Only WebFragment fragments with a WebView are touched. They resume while the bottom nav is
        // visible and pause otherwise.
        for (fragment in currentFragments) {
            if (fragment is WebFragment) {
                if (fragment.webView != null) {
                    if (isBottomNavVisible) {
                        fragment.webView?.onResume()
                    } else {
                        fragment.webView?.onPause()
                    }
                }
            }
        }
    }

    override fun shouldOverrideUrl(url: URL?, nextURL: URL): Boolean {
        // The deep link handler decides; true means it took the URL and the caller must not load
        // it itself. zoomMode supplies the current deep tab index.
        return deepLinkHandler.handleUrl(
            getMainView(),
            zoomMode,
            this,
            url,
            nextURL,
            urls.domain,
            getUserState().isLogged(),
            getTabs()
        )
    }

    override fun openSocialLink(textToShare: String, type: String, dialogTitle: String, extra: String?) {
        getMainView().hostActivity.shareContent(dialogTitle, type, textToShare, extra)
    }

    override fun showUserName(name: String) {
        getMainView().showTitle(name)
    }

    override fun setBottomBarVisible(visible: Boolean) {
        // Hiding the bottom bar starts a contacts import with the stored token and type. Showing
        // it posts an empty contact list and, when a token is stored, runs injectAccessToken with
        // it in the current page.
        if (!visible) {
            importContacts(contactsImporter.getAccessToken(), contactsImporter.getContactType())
        } else {
            postEvents(null)
            if (!TextUtils.isEmpty(contactsImporter.getAccessToken())) {
                bottomNavigation?.webViewModel?.evaluateJs("injectAccessToken('${contactsImporter.getAccessToken()}')")
            }
        }
    }

    fun setMainLoading(isLoading: Boolean) {
        getMainView().setProgressVisible(isLoading)
    }

    private fun importContacts(accessToken: String, contactType: String) {
        // The request is stored first. Without READ_CONTACTS it asks with request code 0 and
        // stops, and onPermissionResult restarts from the stored request when granted; with it the
        // contacts are read on the computation scheduler behind the spinner.
        contactsImporter.setImportData(accessToken, contactType)
        if (ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showContactLoading()
            contactsImporter.getContacts()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ contacts ->
                    postContactsToWebView(contacts, contactType)
                }, { th ->
                    handleImportError(th)
                }).addTo(disposables)
        } else {
            ActivityCompat.requestPermissions(
                getMainView().hostActivity, arrayOf(Manifest.permission.READ_CONTACTS), 0
            )
        }
    }

    private fun routeTabUrl(
        tab: TabConfig,
        screens: List<DeepScreen>,
        url: URL
    ): Boolean {
        // Returns false when the tab does not match; on a match the bar moves to the tab if needed
        // and true is returned. The navigation index is the HomeTab's iconRes with new navigation
        // or its homeRes (0 for other tabs), also stored as status code when a referrer exists.
        // Bar position 0 opens the URL at that index, 1 clears deep screens and routes a deep link
        // or loads the root web screen, and other positions load only while the current screen is
        // a web screen.
        val incomingUri = Uri.parse(url.toString())
        if (tab.matchesUri(incomingUri)) {
            val currentIndex = if (tab is HomeTab) {
                val index = tab.iconRes.takeIf { featureFlags.isNewNavigationEnabled() }
                    ?: tab.homeRes
                if (!TextUtils.isEmpty(deepLinkTracker.getReferrer())) {
                    deepLinkTracker.setStatusCode(index)
                }
                index
            } else {
                0
            }

            val selectedTabIndex = getTabs().indexOf(tab)
            if (currentTabIndex != selectedTabIndex) {
                getMainView().getTabBar().selectTab(getMainView().getTabBar().getTabAt(selectedTabIndex))
            }
            if (selectedTabIndex == 0) {
                plannerDeepNavigation.currentIndex = currentIndex
                openUrlInTab(url.toString(), currentIndex, false)
                getMainView().refreshBadges()
            } else if (selectedTabIndex == 1) {
                plannerDeepNavigation.currentIndex = currentIndex
                plannerDeepNavigation.removeAllDeepFragmentsForCurrentTab()
                if (featureFlags.isPlannerDeepLinkEnabled()) {
                    deepLinkHandler.handleDeepLink(url, currentIndex, this, zoomMode)
                } else if (isWebScreen(screens[currentIndex])) {
                    (screens[currentIndex] as ViewModelScreen).webViewModel?.loadUrl(url.toString())
                }
                getMainView().refreshBadges()
            } else {
                val currentFragment = currentScreen
                val webScreen = if (currentFragment is WebFragment) currentFragment else null
                // URLs for other tabs load only when the current screen is a WebFragment with a view
                // model.
                if (webScreen != null && webScreen.webViewModel != null) {
                    (screens[currentIndex] as? ViewModelScreen)?.webViewModel?.loadUrl(url.toString())
                    getMainView().refreshBadges()
                }
            }
            return true
        } else return false
    }

    override fun facebookLoginWithCallback(payload: String?) {
        // The payload is encoded by Gson into a quoted JavaScript string, so socialLoginDone gets
        // the token, '2' and that string, or the literal null for a null payload; a cancel is
        // silent and other failures toast.
        facebookAuthManager.fetchAccessToken()
            .flatMap { loginResult -> Single.just(loginResult) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Success<*> -> {
                        (currentScreen as? ViewModelScreen)?.webViewModel?.apply {
                            evaluateJs("socialLoginDone('${result.value}', '2', ${payload?.let { payload -> Gson().toJson(payload) }})")
                        }
                    }
                    is Failure<*> -> {
                        if (result.error != FacebookError.Cancelled) {
                            Toast.makeText(
                                getMainView().hostActivity,
                                getMainView().hostActivity.getString(R.string.toast_error_facebook_login),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
    }

    override fun hideOtherTabScreens() {
        val mainFragments = plannerDeepNavigation.getArrayWithInitialTabsFragments()
        for (fragment in mainFragments) {
            // Every initial tab fragment except the current one is told it is hidden, but only
            // when that fragment is a view-model screen.
            if (fragment != currentScreen && isWebScreen(fragment)) {
                (fragment as ViewModelScreen).webViewModel?.onScreenHidden()
            }
        }
    }

    fun showInboxHome(initialDeepLinkStatusCode: Int?) {
        // Reuses an inbox home that is already the current screen. A new one hides the pusher
        // image and badge while loading or while chat is disabled, always hides the pusher bubble,
        // and sends titles and counts to the toolbar and the tab 0 badge.
        val inboxFragment = plannerDeepNavigation.getCurrentScreen() as? InboxHomeFragment

        if (inboxFragment != null) {
            // Fragment already exists, go to instance
            plannerDeepNavigation.showCurrentFragment()
        } else {
            // Create a new instance
            val homeFragment = InboxHomeFragment.create(
                null,
                initialDeepLinkStatusCode,
                { isLoading ->
                    val mainView = getMainView()
                    val isChatEnabled = isChatEnabled
                    mainView.getPusherImageView().visibleOrGone(!isLoading && isChatEnabled)
                    mainView.getBadgePusher().visibleOrGone(!isLoading && isChatEnabled)
                    mainView.getBubblePusher().gone()
                },
                { title -> getMainView().showTitle(title) },
                { count -> showBadge(count) }
            )

            plannerDeepNavigation.addDeepScreen(homeFragment, tag = homeFragment::class.simpleName)
        }
    }

    // With the multi-home flag on, takeUnless gives null and HomeFragment is built; otherwise
    // HomeScreenFragment.
    fun createHomeScreen(): DeepScreen =
        HomeScreenFragment.newInstance(getChatController()).takeUnless { featureFlags.isMultiHomeEnabled() }
            ?: HomeFragment.newInstance(getChatController())



    private fun clearWebHistory(fragment: WebFragment) {
        // Only a web view that has loaded a URL is cleared, and its view model's params go with
        // the history.
        fragment.webView
            ?.takeIf { it.url != null }
            ?.run {
                // Delete webView history
                clearHistory()
                fragment.webViewModel?.clearParams()
            }
    }

    private fun openUrlInTab(url: String, tabIndex: Int, clearHistory: Boolean) {
        // With new navigation the target is the current screen; otherwise, or when there is no
        // current screen, the bar moves to tab 0 and the target is tab 0's root. A native target
        // gets a new web screen pushed, on tabIndex with clearHistory as replace under new
        // navigation and on tab 0 otherwise; a web target loads the URL in place.
        val currentScreen = takeIf { featureFlags.isNewNavigationEnabled() }
            ?.plannerDeepNavigation?.getCurrentScreen()
            ?: run {
                if (currentTabIndex != 0) {
                    getMainView().getTabBar().selectTab(getMainView().getTabBar().getTabAt(0))
                }
                plannerDeepNavigation.getArrayWithInitialTabsFragments()[0]
            }
        try {
            // The deepLinkHandler sees a null current URL. When it handles the URL, the only action here
            // is closing an open more menu.
            if (!shouldOverrideUrl(null, webUtils.toUrl(url))) {
                if (currentScreen is NativeScreen) {
                    if (featureFlags.isNewNavigationEnabled()) {
                        createWebViewFragmentInNativePart(url, tabIndex, false, false, clearHistory)
                    } else {
                        createWebViewFragmentInNativePart(url, 0, false, false, false)
                    }
                } else if (isWebScreen(currentScreen)) {
                    (currentScreen as ViewModelScreen).webViewModel?.loadUrl(url)
                }
            } else if (getMoreMenuController().isPanelExpanded()) {
                getMoreMenuController().collapsePanel()
            }
        } catch (e: MalformedURLException) {
            // Malformed URLs are only logged.
            Timber.e(e)
        }
    }

    private fun handleImportError(e: Throwable) {
        // The spinner is dismissed for every error. An empty import posts an empty list and the
        // "empty" toast; other ImportExceptions also post an empty list with the generic toast;
        // any other throwable shows nothing.
        getProgressDialog().dismiss()
        if (e is ContactsImporter.ImportEmptyException) {
            postEvents(JSONArray())
            Toast.makeText(getContext(), getContext().getString(R.string.toast_error_import_empty), Toast.LENGTH_SHORT)
                .show()
        } else if (e is ContactsImporter.ImportException) {
            postEvents(null)
            Toast.makeText(getContext(), getContext().getString(R.string.toast_error_importer), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun postContactsToWebView(contacts: JSONArray, contactImportOrigin: String) {
        // The contacts also go to the events store before the POST.
        getProgressDialog().dismiss()
        postEvents(contacts)
        val fragment = plannerDeepNavigation.getCurrentScreen() as? WebFragment
        fragment?.run {
            val importUrl = contactsImporter.getImportUrl(contactImportOrigin, "/tools/GuestsImport")
            // The body is form-encoded with a single "contacts" field holding the JSON array text,
            // and is sent to the import URL as a POST from the current web screen. Nothing is
            // posted when the current screen is not a WebFragment or has no WebView.
            val data = "contacts=${URLEncoder.encode(contacts.toString())}".toByteArray(Charsets.UTF_8)
            webView?.postUrl(importUrl, data)
        }
    }


    private var navigationVisible: Boolean = false






    private lateinit var disposableConnectionChanges: Disposable


    override lateinit var activityContext: Context

    override fun googleLogin() {
        // On success the access token is appended after CALLBACK_PATH's idToken= and loaded in the
        // current web page; a SignInError failure is silent and other failures toast.
        googleAuthManager.signIn()
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                when (it) {
                    is Success<*> -> {
                        (currentScreen as? WebFragment)?.webViewModel
                            ?.loadUrl("${urls.webBaseUrl}$CALLBACK_PATH${(it.value as UserInfo).accessToken}")
                    }
                    is Failure<*> -> {
                        if (it.error !is GoogleError.SignInError) {
                            Toast.makeText(
                                getMainView().hostActivity,
                                getMainView().hostActivity.getString(R.string.login_error),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
    }

    override fun googleLoginWithCallback(callbackName: String?) {
        // The callback name is Gson-encoded into a quoted JavaScript string (the literal null when
        // absent), so socialLoginDone receives the token, '1' and that name.
        googleAuthManager.signIn()
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                when (it) {
                    is Success<*> -> {
                        (currentScreen as? WebFragment)?.webViewModel?.run {
                            evaluateJs("socialLoginDone('${(it.value as UserInfo).accessToken}', '1', ${callbackName?.let { name -> Gson().toJson(name) }})")
                        }
                    }
                    is Failure<*> -> {
                        if (it.error !is GoogleError.SignInError) {
                            Toast.makeText(
                                getMainView().hostActivity,
                                getMainView().hostActivity.getString(R.string.login_error),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
    }

    // Reading gives the current deep tab index while writing feeds a scroll position to
    // updateZoomMode, so a value written is not what is read back.
    override var zoomMode: Int
        get() = getCurrentDeepTabIndex()
        set(scrollY) = updateZoomMode(scrollY)

    override fun showConfirmation(type: String, callback: String?, message: String?) {
        // Only with reviews enabled; the happy moment's callback calls the named JavaScript
        // function with no arguments, so "done" runs done() in the current web page.
        happyMomentTracker
            .takeIf { featureFlags.isReviewsEnabled() }
            ?.showHappyMoment {
                callback?.let { name ->
                    (currentScreen as? WebFragment)?.webViewModel?.evaluateJs("$name()")
                }
            }
    }

    override fun stopObservingConnectivity() {
        // Precondition: observeConnectivity must have subscribed first. This field is lateinit and is only
        // set in the onSubscribe callback there.
        disposableConnectionChanges.dispose()
    }

    fun buildProvidersHubFragment(): ProvidersHubFragment {
        // A login request from the hub shows the login dialog: success restores the cookies and
        // resets the hub's web view, and a cancel resets it 500 ms later on the main looper.
        return ProvidersHubFragment.create(getChatController()) { providersHubFragment ->
            val onCancel =
                DialogInterface.OnCancelListener {
                    Handler(Looper.getMainLooper()).postDelayed({
                        providersHubFragment.resetWebView(true)
                    }, 500L)
                }
            getLoginDialog().show(
                {
                    restoreAuthCookies()
                    providersHubFragment.resetWebView(true)
                },
                null,
                onCancel,
                false
            )
        }
    }

    private fun navigateToTab(url: String, parsedUrl: URL, tabPos: Int, destinationType: DestinationType) {
        // With legacy navigation, menu links select the bar tab before opening, intent URLs open
        // only when no main tab claims them, and other sources open directly, clearing history
        // only for planning tools. Without it every source first goes through isMainTabUrl, which
        // opens main-tab URLs itself.
        val legacy = featureFlags.isLegacyNavigationEnabled()
        if (legacy) {
            when (destinationType) {
                DestinationType.MORE_MENU -> {
                    getMainView().getTabBar().selectTab(getMainView().getTabBar().getTabAt(tabPos))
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
        // Logs the URL, sets barsHidden and collapses the menu. Deep links open through openUrl;
        // URLs on foreign hosts are checked with checkUrlHeadResponse, which either opens the URL
        // it returns or hands the URI to the system as text/html.
        val params = Bundle()
        params.putString("url", url)
        FirebaseAnalytics.getInstance(getContext()).logEvent("handleOnNewIntentUrl", params)

        Timber.tag("LauncherUsersAndroid").d("onNewIntent UrlHideBar: %s", url)

        barsHidden = true
        getMoreMenuController().collapsePanel()
        if (bus.isDeepLink(url)) {
            openUrl(url)
        } else if (!urls.isWebHost(Uri.parse(url).host)) {
            webUtils.checkUrlHeadResponse(getMainView().hostActivity, url, {
                if (it != null) { openUrl(it) }
            }, { uri ->
                getMainView().hostActivity.sendIntentUri(uri, "text/html")
            })
        }
    }

    override fun downloadPendingFileWithPermission(context: Context) {
        // Before scoped storage and without write permission it requests it with code 3; otherwise
        // it downloads the pending URL.
        if (!VersionUtils.hasScopedStorage()
            && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getMainView().hostActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 3)
        } else {
            downloadPendingFile()
        }
    }

    override fun getScheduler(): Scheduler {
        return getIoScheduler()
    }

    private fun initUserAgent() {
        // The custom user id is the device's ANDROID_ID and the device token comes from
        // preferences. A throwaway WebView is created only to read the default user agent and
        // destroyed at once; creating it needs the host activity and the main thread.
        val token = preferencesProvider.getString(key = "sharedPreferencesToken", defaultValue = null)
        userSession.setCustomUserId(Settings.Secure.getString(getMainView().hostActivity.contentResolver, Settings.Secure.ANDROID_ID))
        userSession.setDeviceToken(token)

        val webView = WebView(getMainView().hostActivity)
        webView.settings.userAgentString?.let { userSession.setUserAgent(it) }
        webView.destroy()

        restoreAuthCookies()
    }

    private fun handleDownloadError(error: Throwable) {
        // Before scoped storage a StoragePermissionException asks for write permission with code
        // 5; every other case shows the default error toast.
        if (!VersionUtils.hasScopedStorage() && error is FileDownloader.StoragePermissionException) {
            ActivityCompat.requestPermissions(getMainView().hostActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 5)
        } else {
            Toast.makeText(
                getMainView().hostActivity,
                getContext().getString(R.string.onboarding_error_default),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun updateZoomMode(scrollY: Int) {
        // Adds the scroll delta since the last call: pageScale 20, last scroll 100 and new scroll
        // 130 give 50, and the result is then clamped and applied. It only runs while the bottom
        // navigation is visible or legacy navigation is off.
        if (getMainView().isBottomNavigationVisible || !featureFlags.isLegacyNavigationEnabled()) {
            val pageScale = this.pageScale
            val newScrollY = scrollY.toFloat()
            this.pageScale = pageScale + (newScrollY - fontScale)
            fontScale = newScrollY
            // The offset stays between zero and the toolbar height
            val maxScale = 56f.toPx()
            if (this.pageScale > maxScale) {
                this.pageScale = maxScale
            }
            if (this.pageScale < 0f) {
                this.pageScale = 0f
            }
            applyPanelOffset(this.pageScale)
        }
    }

    override fun openCameraWithPermission(context: Context) {
        // The camera opens at once when CAMERA is granted and storage needs no permission or
        // already has it; otherwise only the missing permissions are requested under code 1.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            && (VersionUtils.hasScopedStorage() || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            getMainView().openCamera()
        } else {
            val permissionsRequested = mutableListOf<String>()

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsRequested.add(Manifest.permission.CAMERA)
            }

            if (!VersionUtils.hasScopedStorage()
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsRequested.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            ActivityCompat.requestPermissions(getMainView().hostActivity, permissionsRequested.toTypedArray(), 1)
        }
    }

    override fun subscribeSingleChannel(channel: String?) {
        // JSON payloads update the chat widget status on the io thread before reaching the
        // observer on the main thread.
        pusherManager
            .createSubscriptionObservable(null, channel)
            .subscribeOn(Schedulers.io())
            .doOnNext { event ->
                if (event is JsonPayload) {
                    chatWidgetManager.setStatus(event.json)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(PusherEventObserver())
            .addTo(compositeDisposable)
    }

    private fun updateTabBadge(unread: Int) {
        // Subtracts from tab 0's badge number, so badge 5 and 2 unread gives 3; a missing badge
        // counts as 0.
        val unReadFirstMessages = getMainView().getTabBar().getTabAt(0)?.badge?.number ?: 0
        setTabBadge(unReadFirstMessages - unread)
    }

    private fun onFileResult(file: File, result: FileDownloader.DownloadResult) {
        // The file opens only for an OpenFileResult while navigation is not ready. The chatPresenter badge
        // is shown before the file opens.
        if (result is OpenFileResult && !isNavigationReady()) {
            setChatBadgeVisible(true)
            result.open(getMainView().hostActivity, file)
        }
    }

    private fun showContactLoading() {
        // A non-cancelable spinner, dismissed by postContactsToWebView or handleImportError.
        getProgressDialog().run {
            setMessage(context.getString(R.string.alert_button_contact_loading))
            isIndeterminate = true
            setCancelable(false)
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            show()
        }
    }

    override fun getChatController(): ChatView {
        return chatPresenter
    }

    override var fontScale: Float
        get() = currentOffset
        set(value) {
            currentOffset = value
        }

    override fun observeConnectivity() {
        // Each change publishes a no-internet event and reconnects pusher when connected. The
        // handle received in onSubscribe is what stopObservingConnectivity disposes; errors and
        // completion are ignored.
        try {
            ReactiveNetwork.observeNetworkConnectivity(getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Connectivity> {
                    override fun onNext(connectivity: Connectivity) {
                        val isConnected = connectivity.state() == NetworkInfo.State.CONNECTED
                        mvvmViewModel.noInternet.value = ConsumableEvent(!isConnected)
                        if (isConnected) pusherManager.connect()
                    }

                    override fun onComplete() { }

                    // This keeps the subscription handle so stopObservingConnectivity can act on it later.
                    override fun onSubscribe(d: Disposable) { disposableConnectionChanges = d }

                    override fun onError(e: Throwable) { }
                })
        } catch (e: Exception) {
        }
    }

    override fun setSelectedTabIndex(index: Int) {
        selectedTabIndex = index
    }

    private fun hideFabTemporarily() {
        // The pusher image is disabled at once and enabled again on the UI thread 750 ms later,
        // from a Timer thread.
        getMainView().getPusherImageView().isEnabled = false
        getMainView().getPusherImageView().isClickable = false
        Timer().schedule(object : TimerTask() {
            override fun run() {
                getMainView().hostActivity.runOnUiThread {
                    getMainView().getPusherImageView().isEnabled = true
                    getMainView().getPusherImageView().isClickable = true
                }
            }
        }, 750L)
    }

    private fun showTab(tabPosition: Int) {
        // A finishing activity ignores the call.
        if (!getMainView().hostActivity.isFinishing) {
            when (val currentTab = getTabs()[tabPosition]) {
                is HomeTab -> {
                    // The main tab is the one addMainTabs gave it: its bar position with tab priorities on, else its homeRes.
                    val mainTab = if (featureFlags.useTabsPriority()) tabPosition else currentTab.homeRes
                    plannerDeepNavigation.changeTab(mainTab)
                    // The tab's first load (its home page) happens once it is the current tab.
                    refreshTab(mainTab)
                }
                is BasicTab -> handleContentTab(currentTab)
                is SimpleTab -> refreshMainTab(currentTab)
            }
        }
    }

    private fun setToolbarVisible(visible: Boolean) {
        getMainView().topContainer?.visibleOrGone(visible)
    }

    override fun reportLinksLayerShowed(action: String) {
        // Runs on io; both results and errors are ignored.
        linksUseCase.execute(action)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    override fun setStatusBarColor(col: Int) {
        getMainView().hostActivity.window.statusBarColor = col
    }


    override fun setUserAuth(auth: Boolean) {
        // Logging out also resets the wedding date to 0 and the background photo to empty.
        preferencesProvider.putBoolean("UserInfo", "user_auth", auth)
        if (!auth) {
            preferencesProvider.putLong("UserInfo", "user_wedding_date", 0L)
            preferencesProvider.putString("UserInfo", "user_background_photo", "")
        }
    }

    private fun shouldUpdateFab(toolbarManager: ToolbarManager?, isNavigationReady: Boolean): Boolean {
        // Skips only when the same non-null label and visibility were last applied: last ("a",
        // true) with ("a", true) skips, ("a", false) updates, and a null label always updates. The
        // isNavigationReady parameter carries the requested visibility.
        val currentIcon = toolbarManager?.labelText
        return fabLastState
            ?.let {
                when {
                    currentIcon != null && currentIcon == it.first && isNavigationReady == it.second -> {
                        Timber.tag("LauncherUsersAndroid").d("Don't update FAB --> Last visibility for FAB $currentIcon is the same (Show: $isNavigationReady).")
                        false
                    }
                    else                                                                              -> {
                        Timber.tag("LauncherUsersAndroid").d("Update FAB --> fabLastState: ${it.first}, ${it.second}, icon: $currentIcon, show: $isNavigationReady")
                        true
                    }
                }
            }
            ?: run {
                Timber.tag("LauncherUsersAndroid").d("Update FAB --> fabLastState is null. icon: $currentIcon and show: $isNavigationReady")
                true
            }
    }

    fun isNavigationVisible(): Boolean {
        return navigationVisible
    }

    override fun onWebViewReady() {}

    fun setFragmentVisible(page: Int, delayed: Boolean) {
        val screen = createHomeScreen()
        plannerDeepNavigation.addDeepScreen(screen, page, HOME_SCREEN_FRAGMENT, delayed)
    }

    fun getProvidersFlag(): String? =
        VendorSearchState.run { if (broadSearch != null) { if (broadSearch == true) "1" else "0" } else null }

    override fun onBackPressed() {
        // An open menu is collapsed first. Then back is ignored while the current page loads;
        // otherwise the controller's goBack decides between popping a fragment and the activity's
        // default back, with isHomeIndex computed only under legacy navigation.
        if (getMoreMenuController().isPanelExpanded()) {
            getMoreMenuController().collapsePanel()
        } else {
            val backLocked = getCurrentWebViewScreen()?.webViewModel?.let { it.isPageLoading() } == true
            if (backLocked) {
                Timber.d("Native back locked")
            } else {
                val legacy = featureFlags.isLegacyNavigationEnabled()
                val isHomeIndex = takeIf { legacy }
                    ?.let { it.plannerDeepNavigation.currentIndex == it.getBasicTabIndex() }
                    ?: false
                if (plannerDeepNavigation.goBack(legacy, isHomeIndex)) {
                    plannerDeepNavigation.goToPreviousFragment()
                } else {
                    getMainView().onSuperBackPressed()
                }
            }
        }
    }

    public override fun onCleared() {
        // Clears the Rx disposables before the base class cleanup.
        clearDisposables()
        super.onCleared()
    }

    override fun onGUIDReceived(guid: String?) {
        // The GUID is stored on the user and shown as a snackbar unless it is empty.
        userSession.user.guid = guid
        showMessage(guid.orEmpty())
    }

    public override fun onNewIntent(intent: Intent) {
        var url: String? = null
        // A "URL" extra wins over VIEW data; either one is normalized and its referrer tracked
        // before handling, and a null normalized URL ends the call.
        if (intent != null) {
            val extras = intent.extras
            if (extras != null && extras.containsKey("URL")) {
                url = normalizeUrl(extras.getString("URL"))
                trackReferrer(url, extras)
            } else if ("android.intent.action.VIEW" == intent.action && intent.data != null) {
                if (!intent.dataString.isNullOrEmpty()) {
                    url = normalizeUrl(intent.dataString)
                    trackReferrer(url, extras)
                }
            }
        }
        url?.let { handleNewIntentUrl(it) }
    }





    // Set by onPause; clearTabHistory acts only once it is true.
    private var wasPaused = false



    val chatMessageSender: ChatMessageSender by inject()

    override fun onPause() {
        // Marks loading, disables the tab bar, pauses the web views, flushes the cookies, starts
        // the idle timer and pauses downloads; onResume reverses the loading flag, tab bar, web
        // views, idle timer and downloads.
        isLoading = true
        setNavigationEnabled(false)
        updateWebViewsState(false)
        wasPaused = true
        cookiesManager.flush()
        idleTimer.start()
        fileDownloader.pause()
    }

    fun setNavigationEnabled(value: Boolean) {
        mainView.getTabBar()
            .setEnabled(value)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Restored state hides the bars and drops any stored intent before the tab indexes are
        // read back.
        barsHidden = true
        setIntent(null)
        currentTab = savedInstanceState.getInt(SAVED_CURRENT_TAB_INDEX, 0)
        // The value was saved from lastTabIndex, and the next line's value from getCurrentDeepTabIndex. Save
        // and restore must keep this pairing.
        tabIndexOverride = (savedInstanceState.getInt(SAVED_LAST_TAB_WITH_CONTENT_INDEX, 0))
        setTabBadge(savedInstanceState.getInt(SAVED_CURRENT_DEEP_SCREEN_INDEX, 0))
        // A live image URI wins over the saved one; each uploader value is read back under the key
        // onSaveInstanceState wrote it with.
        webImageUploadHandler.setImageUri(webImageUploadHandler.getImageUri() ?: savedInstanceState.getParcelable<Uri>(SAVED_FILE_URI_INSTANCE))
        webImageUploadHandler.setPhotoPath(savedInstanceState.getString(SAVED_UPLOADER_TYPE))
        webImageUploadHandler.setPhotoName(savedInstanceState.getString(SAVED_UPLOADER_BEFORE_CALLBACK))
        webImageUploadHandler.setPhotoUrl(savedInstanceState.getString(SAVED_UPLOADER_ERROR_CALLBACK))

        mainView.getTabBar().selectTab(mainView.getTabBar().getTabAt(lastTabIndex))

        // Without the native menu, the saved URL (the app menu page when none was saved) reopens
        // with forceNoChat, in the controller's tab with dynamic tabs and in tab 0 otherwise; with
        // the native menu only the menu is refreshed.
        if (!featureFlags.isNativeMenuEnabled()) {
            val url =
                savedInstanceState.getString(
                    SAVED_URL_INSTANCE,
                    urls.webBaseUrl + APP_MENU_RESOURCE,
                )
            val validUrl = appendForceNoChat(url)
            val index = plannerDeepNavigation.currentIndex.takeIf { featureFlags.isDynamicTabsEnabled() } ?: 0
            openUrlInTab(validUrl, index, false)
        } else {
            refreshMenu()
        }
    }

    override fun onResume() {
        // A Timer thread clears isLoading after two seconds.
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

        // A stored intent is replayed once and cleared.
        intent?.let {
            onNewIntent(it)
            setIntent(null)
        }

        // After an idle timeout a new session is counted in reviews, in happy moments (with the
        // flag) and in the session use case; the timer stops either way.
        idleTimer.apply {
            if (isTimedOut()) {
                reviewsActions.increaseNumAppSessions()
                happyMomentTracker.takeIf { featureFlags.isHappyMomentEnabled() }?.incrementSessionCount()
                addNewSessionUseCase()
            }
            stop()
        }

        fileDownloader.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(SAVED_CURRENT_TAB_INDEX, currentTab)
        outState.putInt(SAVED_LAST_TAB_WITH_CONTENT_INDEX, lastTabIndex)
        outState.putInt(SAVED_CURRENT_DEEP_SCREEN_INDEX, getCurrentDeepTabIndex())
        outState.putParcelable(SAVED_FILE_URI_INSTANCE, webImageUploadHandler.getImageUri())
        outState.putString(SAVED_UPLOADER_TYPE, webImageUploadHandler.getPhotoPath())
        outState.putString(SAVED_UPLOADER_BEFORE_CALLBACK, webImageUploadHandler.getPhotoName())
        outState.putString(SAVED_UPLOADER_ERROR_CALLBACK, webImageUploadHandler.getPhotoUrl())
        // The saved URL is the web view's own when it parses; a malformed one falls back to the
        // view model's current URL when the current screen has a view model.
        bottomNavigation?.takeIf { it.webView != null }?.let { webScreen ->
            try {
                webUtils.toUrl(webScreen.webView?.url)
                outState.putSerializable(SAVED_URL_INSTANCE, webScreen.webView?.url)
            } catch (ex: MalformedURLException) {
                if (isWebScreen(currentScreen) && (currentScreen as? ViewModelScreen)?.webViewModel != null) {
                    outState.putSerializable(SAVED_URL_INSTANCE, webScreen.webViewModel?.currentUrl)
                }
            }
        }
    }

    override fun openConcierge(
        name: String?,
        photoUrl: String?,
    ) {
        // A non-empty photo URL is loaded first, then the chat opens with the name as script.
        if (!photoUrl.isNullOrEmpty()) {
            chatPresenter.loadImage(photoUrl)
        }
        chatPresenter.openChatWithScript(name)
    }

    override fun clearTabHistory() {
        // Acts only after a pause, with bars shown and no chat dialog, on a tab other than the
        // initial one whose list holds a single screen. A web root then drops its history when its
        // page has the same path as its home URL; home /a?x=1 and page /a?y=2 share /a.
        if (!barsHidden && wasPaused && !chatPresenter.isDialogShowing()) {
            val tabIndex = currentTabIndex
            val initialTabIndex: Int? = getInitialTab()
            if (initialTabIndex == null || tabIndex != initialTabIndex) {
                plannerDeepNavigation
                    .getFragmentListOfTabIndex(tabIndex)
                    ?.let { currentTabFragments ->
                        if (currentTabFragments.size == 1) {
                            when (val screen: DeepScreen = currentTabFragments[0]) {
                                is WebFragment -> {
                                    if (screen.webView != null && screen.webViewModel != null) {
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

    // True for every ViewModelScreen; callers still check webViewModel for null before using it.
    fun isWebScreen(deepScreen: DeepScreen?): Boolean = deepScreen is ViewModelScreen

    fun refreshTab(index: Int) {
        // Roots that are not a WebFragment or have no web view are skipped. While the current
        // screen has a web view model, a page equal to the home URL (forceNoChat removed) reloads
        // with its current URL as referer on tab 0 and the community tab and reloads the pusher
        // chat on other tabs; any other page reloads the pusher chat. A blank or missing page
        // hides the nav bar unless the deep link tracker holds a valid code for that index.
        val deepScreen = plannerDeepNavigation.getArrayWithInitialTabsFragments()[index]
        when (val webScreen = deepScreen) {
            is WebFragment -> {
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
                                    Timber.tag(LAUNCHER_USERS_ANDROID).d("2 - UpdateRefresh - Second loading for Community or first Tab")
                                    webScreen.webView?.let { webView ->
                                        val referer = webScreen.webView?.url ?: ""
                                        webView.loadUrlWithReferer(
                                            url,
                                            networkManager,
                                            referer,
                                            featureFlags,
                                            commonWebUtils,
                                            preferencesProvider,
                                        ) {
                                            userSession.user.userAgent = it
                                        }
                                    }
                                } else {
                                    Timber
                                        .tag(LAUNCHER_USERS_ANDROID)
                                        .d("3 - UpdateRefresh - Second loading for Vendors and Inspiration")
                                    chatPresenter.reloadPusherChat(webScreen)
                                }
                            }

                            else -> {
                                Timber.tag(LAUNCHER_USERS_ANDROID).d("4 - UpdateRefresh - Else")
                                chatPresenter.reloadPusherChat(webScreen)
                            }
                        }
                    } else if (currentScreen is ViewModelScreen && (currentScreen as? ViewModelScreen)?.webViewModel != null) {
                        if (!deepLinkTracker.isValidCode(index)) {
                            webScreen.webViewModel?.hideNavBar()
                        } else {
                            Timber.tag(LAUNCHER_USERS_ANDROID).d("Not loading initial URL because deep link is loading")
                        }
                        Timber.tag(LAUNCHER_USERS_ANDROID).d("1 - UpdateRefresh - Initial load for all sections")
                    }
                }
            }
        }
    }

    override fun close() {
        // Writes the domain cookies through cookiesManager, logs the user state out, clears avatar
        // and badge and returns to the home root.
        cookiesManager.setDomainCookies(urls.webBaseUrl, urls.domain)
        getUserState().logout()
        showNotification(false, "", 0)
        resetToHome()
    }

    override fun showPage(
        errorCallbackBase64: String?,
        script: String?,
    ) {
        // Both arguments are Base64; the decoded script runs when given, else the decoded error
        // callback, on the UI thread in the current web page. errorCallbackBase64 is decoded even
        // when a script is given.
        var newJsonString = Base64.decode(errorCallbackBase64, Base64.DEFAULT).toString(Charsets.UTF_8)
        var newScript = script?.let { Base64.decode(it, Base64.DEFAULT).toString(Charsets.UTF_8) }
        mainView.hostActivity.runOnUiThread { getCurrentWebViewScreen()?.webViewModel?.evaluateJs(newScript ?: newJsonString) }
    }

    fun applyPanelOffset(value: Float) {
        // The top container, floating buttons and bottom snackbar all move by value; the web
        // view's zoom follows only while its page is scrolled to the top.
        mainView.topContainer?.translationY = value
        mainView.setFloatingButtonsTranslation(value)
        mainView.setBottomSnackBarTranslation(value)
        if (isWebScreenReady()) {
            (currentScreen as? ViewModelScreen)?.webViewModel?.let { webView ->
                if (webView.isScrolledToTop()) {
                    webView.setZoom(value)
                }
            }
        }
    }

    fun isWebScreenReady(): Boolean = isWebScreen(currentScreen) && (currentScreen as? ViewModelScreen)?.webViewModel != null

    override fun reloadData() {
        // Reloads the current page with itself as referer, except for the initial screen at
        // position 2. findScreenIndex returns 0 for screens it cannot find, so deep screens reload
        // too.
        if (isWebScreen(currentScreen) && findScreenIndex(currentScreen as? WebFragment) != 2 && currentScreen is WebFragment) {
            (currentScreen as? WebFragment)?.let { webScreen ->
                webScreen.webView?.run {
                    this.loadUrlWithReferer(
                        webScreen.webView?.url,
                        networkManager,
                        webScreen.webView?.url ?: "",
                        featureFlags,
                        commonWebUtils,
                        preferencesProvider,
                    ) { userAgent ->
                        userSession.user.userAgent = userAgent
                    }
                }
            }
        }
    }

    fun createVendorFragment(
        selectedFilter: String,
        subCategoryId: String,
        regionId: String,
        countryId: String,
        position: Int,
    ): VendorsFragment {
        // Pushes the vendors screen at position with the country id resource and returns it.
        val createdFragment =
            VendorsFragment.newInstance(
                selectedFilter ?: "",
                subCategoryId,
                regionId,
                countryId,
                context.getString(R.string.country_id),
                chatPresenter,
            )
        plannerDeepNavigation.addDeepScreen(createdFragment, position, "vendorsFragment")

        return createdFragment
    }

    override fun processJsonString(jsonString: String) {
        // Runs on a plain new thread; the per-iteration Timers it schedules send the events later.
        Thread { scheduleRepeatedEvents(jsonString) }.start()
    }

    fun hasWebViewModel(deepScreen: DeepScreen?): Boolean = isWebScreen(deepScreen) && (deepScreen as? ViewModelScreen)?.webViewModel != null

    fun isCurrentTabSelected(): Boolean = getInitialTab() == mainView.getTabBar().selectedTabPosition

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

    override fun getUserState(): UserStateManager = userStateManager

    override fun hideLoading() {
        mainView.hostActivity.runOnUiThread { refreshCurrentScreen() }
    }

    override fun getMainScheduler(): Scheduler = rxDisposable.getMainScheduler()

    override fun showLoginError(message: String?) {
        // With dynamic tabs the message uses the current deep tab index as code; otherwise the
        // deep link handler picks a tab index from the message text. A null message shows nothing.
        message?.let {
            if (featureFlags.isDynamicTabsEnabled()) {
                mainView.showMessageWithCode(it, zoomMode)
            } else {
                mainView.showMessageWithCode(it, deepLinkHandler.findTabIndex(message, tabs))
            }
        }
    }

    override fun getMoreMenuController(): MoreMenuView = moreMenuManager

    /**
     * The third argument is true when dynamic tabs are off or getBasicTabIndex() returns null. Each
     * item update sets pusher visibility, the boolean flag and the FAB state, in that order.
     */
    override fun createChecklistFragment(): Fragment {
        val fragment =
            ChecklistFragment.create(
                this,
                { message -> dispatchStringEvent(message) },
                this.takeIf { featureFlags.isDynamicTabsEnabled() }?.getBasicTabIndex() == null,
            ) { item ->
                showFab(item)
            }
        plannerDeepNavigation.addDeepScreen(fragment, tag = FRAGMENT_INFO_CHECKLIST)
        return fragment
    }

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
            mainView.hostActivity.runOnUiThread { updateWebViewBarsMode(newAppBarStatus, newBottomBarStatus) }
        }
    }

    fun sendChatMessage(message: String?) {
        // Null messages are skipped; the last lambda always returns true.
        message?.let {
            chatMessageSender.sendMessage(
                message,
                chatUiCallbacks,
                chatPresenter,
            ) { true }
        }
    }

    fun registerDeviceToken() {
        // Only with Play Services available and a non-empty stored token is the token handed to
        // firebaseTokenManager with the legacy auth service.
        if (firebaseTokenManager.isPlayServicesAvailable()) {
            val token = preferencesProvider.getString(key = SHARED_PREFERENCES_TOKEN)

            if (token != null && token.isNotEmpty()) {
                Timber.tag(TAG_DEVICE_TOKEN).d("Calling handleToken from MainActivity")
                firebaseTokenManager.handleToken(token, legacyAuthServiceFactory.getService())
            }
        }
    }

    fun findCommunityTabIndex(): Int =
        if (featureFlags.isDynamicTabsEnabled()) {
            tabs.indexOfFirst { tab -> tab.tabId == R.string.page_title_community }
        } else {
            TAB_COMMUNITY_INDEX
        }

    private companion object {
        private const val CALLBACK_PATH = "/auth/google/login/app?idToken="

        private const val HOME_SCREEN_FRAGMENT = "homeScreenFragment"
        /**
         * onSaveInstanceState and onRestoreInstanceState must use the same key for each value.
         */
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


    override lateinit var downloadResultListener: FileDownloader.DownloadResultListener

    private var firstScreenExpansionProgress: Float = 0f


    fun clearPermissionDateAppearance() {
        // -1 is written only when the key is absent, so an existing date is kept.
        if (!preferencesProvider.contains(key = "permissionActivityDateAppearance")) {
            preferencesProvider.putLong(key = "permissionActivityDateAppearance", value = -1L)
        }
    }

    override fun openAuthenticatedLink(authLink: String, unauthLink: String) {
        // With tab priorities the link opens in the current tab, otherwise in tab 0.
        val link = if (userSession.user.isLogged) authLink else unauthLink
            if (featureFlags.useTabsPriority()) {
            handleNewUrl(link, currentTabIndex)
        } else {
            handleNewUrl(link, 0)
        }
    }

    private fun addMainTabs() {
        // WebView debugging only for debuggable builds
        if ((mainView.hostActivity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        val screenHeight = mainView.hostActivity.getResources().getDisplayMetrics().heightPixels
        val screenDensity = mainView.hostActivity.getResources().getDisplayMetrics().density
        // Resets the controller onto the container layout, then registers a root per tab. With tab
        // priorities every position gets a slot, even with a null fragment; without them only URI
        // and typed home tabs register, keyed by homeRes, so basic and simple tabs get none.
        plannerDeepNavigation.reset(co.com.matrimonio.launcher.R.id.containerLayout)
        for (i in tabs.indices) {
            val tab: TabConfig = tabs[i]
            val fragment: DeepScreen?
            val tabReference: Any?
            if (tab is UriHomeTab) {
                // URI tabs get a web screen whose tab reference is its position with tab
                // priorities and its homeRes otherwise.
                val priorityReference: Any? = if (featureFlags.useTabsPriority()) i else null
                val tabIndexRef =
                    priorityReference ?: (tab as UriHomeTab).homeRes
                fragment =
                    WebViewFragment.newInstance(
                        (tab as UriHomeTab).homeUri.toString(),
                        tab.titleRes,
                        tab.iconRes,
                        screenHeight,
                        screenDensity,
                        tabIndexRef as Int,
                    )
                tabReference = tabIndexRef
            } else if (tab is TypedHomeTab) {
                // Typed tabs get the providers hub or a home screen; other types register null
                // under homeRes when tab priorities are off.
                if (tab.type === TypedHomeTab.TabType.VENDORS) {
                    fragment = buildProvidersHubFragment()
                } else if (tab.type === TypedHomeTab.TabType.HOME) {
                    fragment = createHomeScreen()
                } else {
                    fragment = null
                }
                tabReference = tab.homeRes
            } else if (tab is BasicTab && featureFlags.useTabsPriority()) {
                tabReference = null
                fragment = ToolsFragment()
            } else {
                fragment = null
                tabReference = null
            }
            if (featureFlags.useTabsPriority()) {
                plannerDeepNavigation.addMainTab(i, fragment)
            } else if (tabReference != null) {
                plannerDeepNavigation.addMainTab(
                    tabReference as Int,
                    fragment,
                )
            }
        }
    }

    override val mvvmViewModel: LauncherViewModel
        get() = mainView.launcherViewModel

    override fun setSwipeRefresh(enabled: Boolean) {
        mainView.hostActivity.runOnUiThread { getCurrentWebViewScreen()?.webViewModel?.setSwipeRefreshEnabled(enabled) }
    }

    override fun refreshTabs() {
        // With a title and subtitle on the current page's manager, the title is the action and the
        // subtitle its value in handleNavbarAction; otherwise nothing runs.
        if (isWebScreen(currentScreen)) {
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

    override fun showSurveyOrReview(url: String?) {
        // A survey takes precedence and blocks reviews for this session; otherwise the review
        // layer shows through bindUser only when reviewsActions asks for it.
        val survey = surveyManager.shouldShowSurvey()
        val handler = if (survey) surveyManager else null
        if (handler != null) {
            handler.showSurvey()
            reviewsActions.preventShowingInThisSession()
        } else if (reviewsActions.hasToOpenReviewLayer()) {
            mainView.bindUser(userSession.user)
        }
    }

    fun getSearchFragment(): Fragment {
        run {
            // The last argument is false only when tab priorities are on and the planner tab is
            // the current one, such as planner at 2 with currentTabIndex 2.
            val fragment =
                GuestListFragment.create(
                    userSession.user.userId,
                    null,
                    this,
                    { value -> dispatchStringEvent(value) },
                    !featureFlags.useTabsPriority() || getBasicTabIndex() != currentTabIndex,
                )
            plannerDeepNavigation.addDeepScreen(fragment, tag = "guestListFragment")
            return fragment
        }
    }

    override fun getFragmentAt(callIndex: Int): Fragment {
        // Pushes a task detail screen for callIndex; its string events become the toolbar title.
        val fragment =
            TaskDetailFragment.newInstance(callIndex) { value ->
                dispatchStringEvent(
                    value,
                )
            }
        plannerDeepNavigation.addDeepScreen(fragment, tag = "taskDetailFragment")
        return fragment
    }

    private fun getUrlWithoutChatParam(fragment: WebFragment): String? {
        var jsConfig: String? = null
        // /a?forceNoChat=1 gives /a and /a?x=1&forceNoChat=1 gives /a?x=1; a web view without URL
        // gives null.
        if (fragment.webView?.getUrl() != null) {
            jsConfig = fragment.webView?.getUrl()?.replace("?forceNoChat=1", "")?.replace("&forceNoChat=1", "")
        }
        return jsConfig
    }

    fun setupTabs() {
        // Adds one bar tab per config in list order, so bar positions equal list indexes. With tab
        // priorities, programmatic selections skip onTabSelected and only set chatVisible false;
        // reselections always, and selections under tab priorities, set isChatEnabled back to
        // true.
        for (tab in tabs) {
            val newTab = mainView.getTabBar().newGPTab()
            newTab.setGPIcon(tab.iconRes)
            newTab.setText(tab.titleRes)
            mainView.getTabBar().addTab(newTab)
        }
        mainView.getTabBar().addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(
                    tab: TabLayout.Tab,
                ) {
                    if (featureFlags.useTabsPriority()) {
                        if (tabSelectedProgrammatically) {
                            Timber.tag("LauncherUsersAndroid").d(
                                "onTabSelected: ${tab.position} (programatically)",
                            )
                            setSlidingPanelExpanded(false)
                        } else {
                            Timber.tag("LauncherUsersAndroid").d("onTabSelected: ${tab.position}")
                            onTabSelected(tab.position)
                        }
                        setRefreshing(true)
                    } else {
                        onTabSelected(tab.position)
                    }
                }

                override fun onTabUnselected(
                    tab: TabLayout.Tab,
                ) {
                }

                override fun onTabReselected(
                    tab: TabLayout.Tab,
                ) {
                    onSameTabReselected(tab.position)
                    setRefreshing(true)
                }
            },
        )
        // Ends by showing the home tab.
        plannerDeepNavigation.showHomeTab()
    }

    // The current screen as a WebFragment; null for native screens.
    override val bottomNavigation: WebFragment?
        get() = currentScreen as? WebFragment

    private fun handleNavbarAction(
        action: String,
        value: String,
    ) {
        // Upload actions do nothing here, JavaScript actions run value in the current web view,
        // and linking actions load it as a URL when the current screen has a web view model.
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
                if (isWebScreenReady()) {
                    (currentScreen as? ViewModelScreen)?.webViewModel?.loadUrl(value)
                }
            }
        }
    }

    // Observer used by both subscription methods; onNext passes lead bodies and concierge messages
    // on and ignores other payloads.
    inner class PusherEventObserver : DisposableObserver<PusherPayload>() {
        override fun onComplete() {}

        override fun onError(e: Throwable) {
            // Only PusherException is handled: while selectedTabIndex is at most 3 it is
            // incremented and the error text is shown after a 2 s sleep on a new thread; past that
            // only a log line is written. Other errors are ignored.
            if (e is PusherException) {
                if (selectedTabIndex <= 3) {
                    Timber.tag("PUSHER_USERS").d(
                        "SUBSCRIBING -> There was an error. Retrying subscription %d", selectedTabIndex,
                    )
                    selectedTabIndex = selectedTabIndex + 1
                    Thread {
                        try {
                            Thread.sleep(PAUSE_ON_ERROR_MILLIS)
                            showMessage(e.message.orEmpty())
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }.start()
                } else {
                    Timber.tag("PUSHER_USERS").d(
                        "SUBSCRIBING -> Unrecoverable error. Reached maximum retries!",
                    )
                }
            }
        }

        override fun onNext(pusherSubscriptionEvent: PusherPayload) {
            if (pusherSubscriptionEvent is BodyPayload) {
                handleLeadEvent(pusherSubscriptionEvent)
            } else if (pusherSubscriptionEvent is ConciergePayload) {
                handleChatEvent(pusherSubscriptionEvent)
            }
        }

        private fun handleLeadEvent(payload: PusherPayload?) {
            // Each counter update applies only when the lead id is empty or belongs to the current
            // user: tab 0 badge, menu message count, launcher icon badge and, with a planner tab,
            // the tab 0 badge again. The counter is also passed to moreMenuManager.selectTab.
            val event = payload as BodyPayload
            onCounterReceived(
                event.body.counter,
                event.body.idLead,
            )
            onMessagesCountReceived(
                event.body.counter,
                event.body.idLead,
            )
            onAppBadgeCountReceived(
                event.body.counter,
                event.body.idLead,
            )
            if (tabsUseCase.isPlannerTabPresent()) {
                onBadgeCountReceived(
                    event.body.counter,
                    event.body.idLead,
                )
            }

            val title = event.body.text
            val url = event.body.url
            val notificationMessage = event.body.callback
            // newLead and leadRead show a snackbar only when the chat is not already showing that
            // URL; other events always try to. Both pass the callback script to every web screen,
            // and lead events also post a privacy-accepted event.
            if (isLeadEvent(event)) {
                notifyWithFallback(title, url, notificationMessage)
            } else {
                notifyAndRecord(title, url, notificationMessage)
            }

            moreMenuManager.selectTab(event.body.counter)
            if (isLeadEvent(event)) {
                eventsStore
                    .isPrivacyAccepted()
                    .setValue(ConsumableEvent(true))
            }
        }

        private fun handleChatEvent(payload: PusherPayload?) {
            // Acts only for a chat button config while a BaseFragment is current; a closed or
            // hidden widget is opened first. The label is stripped of tags and cut, priority
            // defaults to 0, and url is read as an Int, so a non-numeric url throws
            // NumberFormatException.
            val config = (payload as? ConciergePayload)?.concierge as? ChatSettings.ChatButtonConfig ?: return
            if (currentScreen !is BaseFragment) return
            val htmlStrippedMessage = stripHtmlTags(config.label.orEmpty())
            val chatView = chatPresenter
            if (chatWidgetManager.isClosed() || chatWidgetManager.isHidden()) {
                chatView.setPendingOpen()
                val minimizedValue = chatWidgetManager.getMinimizedValue()
                config.getAction()
                chatView.openChatForUser(config.url, minimizedValue)
            }
            val priority = config.priority ?: TAB_PRIORITY_NUMBER
            chatView.onChatMessage(
                htmlStrippedMessage,
                priority.toInt(),
                config.url?.toInt() ?: 0,
            )
            chatView.setLastMessageId(config.url?.toInt() ?: 0)
        }

        private fun isLeadEvent(event: BodyPayload?): Boolean {
            // Only "leadRead" and "newLead" count; a null event or type gives false.
            val eventType: String? = event?.body?.eventType
            return eventType == "leadRead" || eventType == "newLead"
        }

        private fun notifyWithFallback(
            message: String?,
            url: String?,
            notificationMessage: String?,
        ) {
            // A null URL always shows the snackbar; the callback script is sent either way.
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
            // On a web screen, true when the current page and url are the same authsolic page; on
            // a native navigation screen, true for any authsolic url; otherwise false.
            val curFragment = currentScreen
            return when {
                curFragment is WebFragment -> {
                    bottomNavigation?.webView?.let { view ->
                        val currentPage = view.getUrl()
                        urlMatcher.isAuthSolicUrl(currentPage) &&
                            urlMatcher.isSameAuthSolicUrl(currentPage, url)
                    } ?: false
                }

                curFragment is NavigationScreen -> {
                    urlMatcher.isAuthSolicUrl(url)
                }

                else -> false
            }
        }

        private fun sendToWebViews(message: String?) {
            // Empty messages are skipped; each web screen runs the message as JavaScript.
            if (!message.isNullOrEmpty()) {
                plannerDeepNavigation.getWebScreens().forEach {
                    if (it is WebFragment) {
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
            // Needs a message, a URL and a floating button not last shown visible.
            if (!message.isNullOrEmpty() && !trackId.isNullOrEmpty() && fabLastState?.second != true) {
                mainView.showSnackBar(message, trackId, SnackBarView.SnackBarType.DEFAULT)
            }
        }

        private fun stripHtmlTags(text: String): String {
            // Removes anything between angle brackets, then cuts to 105 characters plus "...", so
            // 110 characters give 108.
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

    // region Members the merged pieces call and the contract declares (written from their callers)

    private var tabIndexOverride: Int? = null
    private var tabSelectedProgrammatically = false

    /** Imports the phone contacts; what the call leaves out comes from the importer's stored request. */
    private fun startContactsImport(accessToken: String? = null, contactType: String? = null) =
        importContacts(accessToken ?: contactsImporter.getAccessToken(), contactType ?: contactsImporter.getContactType())

    /**
     * The contacts read for an import go to the screen that asked for them (the guest list's import
     * dialog reads them from the events store); none (null) posts an empty list, which closes it.
     */
    private fun postEvents(contacts: JSONArray?) = eventsStore.getPayloadArray().postValue(ConsumableEvent(contacts ?: JSONArray()))

    /** A title a native tab screen reports is shown in the main toolbar. */
    private fun dispatchStringEvent(title: String?) {
        // Null titles are ignored.
        title?.let { getMainView().showTitle(it) }
    }

    // An empty or null sender id never counts as different: ("u1", null) gives false and ("u1",
    // "u2") gives true.
    private fun isDifferentUser(currentUserId: String?, userId: String?) = !userId.isNullOrEmpty() && userId != currentUserId

    /** A finished download is shared through Instagram when that was asked for, else opened. */
    private fun shareFile(file: File, listener: FileDownloader.DownloadListener?) {
        // Only an InstagramShareHelper shares; any other listener opens the file through
        // onFileResult.
        if (listener is InstagramShareHelper) {
            listener.shareImageToInstagram(getMainView().hostActivity, file)
        } else {
            onFileResult(file, OpenFileResult())
        }
    }

    /** An empty text shows nothing. */
    override fun showMessage(text: String) {
        if (text.isNotEmpty()) getMainView().showSnackBar(message = text, type = SnackBarView.SnackBarType.DEFAULT)
    }

    override fun showHttpCallError(summary: HttpCallSummary) = onHttpCallFinished(summary)

    override fun showLoading() = getMainView().setProgressVisible(true)

    override fun setMenuEnabled(enabled: Boolean) = moreMenuManager.setDraggable(enabled)

    override fun showSnackbar(message: String) = showMessage(message)

    override fun showNoContent(contentState: ContentState) {
        updateNoContent(contentState)
        getMainView().showEmptyState()
    }

    override fun updateProfile(isUserLoggedIn: Boolean, userName: String, avatar: String) {
        getMainView().showTitle(userName)
        getMainView().getTabBar().getTabAt(0)?.loadUrl(avatar.takeIf { isUserLoggedIn })
    }

    override fun isUserLoggedIn(): Boolean = userStateManager.isLogged()

    override fun setChatBadgeVisible(isVisible: Boolean) = getMainView().getBadgePusher().visibleOrGone(isVisible)

    override fun openUrl(url: String) = handleNewUrl(url, currentTabIndex)

    /** The tab the user is on (the web screens compare it with their own position). */
    override fun getCurrentDeepTabIndex(): Int = plannerDeepNavigation.currentIndex

    override fun closeMenu() = moreMenuManager.collapsePanel()

    override fun showDialog(title: String, message: String) = getMainView().showDialogMessage(title, message)

    override fun getTabs(): MutableList<TabConfig> = tabs

    // The type matches a SnackBarType name case-insensitively; unknown names use DEFAULT.
    override fun showAlert(title: String, message: String, type: String) =
        getMainView().showSnackBar(message, title, SnackBarView.SnackBarType.values().firstOrNull { it.name.equals(type, true) } ?: SnackBarView.SnackBarType.DEFAULT)

    override fun removeAllDeepFragments() = plannerDeepNavigation.removeAllDeepFragments()

    override fun setTitle(title: String) = getMainView().showTitle(title)

    /** The planning tools tab, when the tabs hold one. */
    override fun getBasicTabIndex(): Int? = selectedArrayIndex

    override fun trackEvent(screenName: String, eventName: String, contentType: String) =
        analyticsUtils.track(eventName, mapOf("screen_name" to screenName, "content_type" to contentType))

    override fun initializeSdk(context: Context) = consentManager.initialize()

    override fun setCountryCode(countryCode: String) {
        preferencesProvider.putString(key = "countryCode", value = countryCode)
    }

    override fun setTabBadge(position: Int) = showBadge(position)

    override fun refreshContent() = refreshTab(currentTabIndex)

    override fun openDeepLink(slug: String) = openUrlFromIntent(slug)

    // Falls back to a new LauncherNotifier without storing it.
    override fun getDownloadListenerOrDefault(): FileDownloader.DownloadListener = downloadListener ?: LauncherNotifier(context)

    override fun updateHeader(title: String, subtitle: String) = getMainView().showTitle(title)

    override fun onRetry() = retryConnection()

    override fun resetScreen() = plannerDeepNavigation.removeAllDeepFragments(true)

    override fun openUrlInTab(url: String?, tabIndex: Int) { url?.let { loadUrlInTab(it, tabIndex) } }

    override fun clearBackStack() = plannerDeepNavigation.goToRootFragment()

    // endregion

    // region Members MainActivity calls (written from its calls)

    private fun getMainView(): MainScreenView = mainView

    private fun getContext(): Context = context

    override val currentScreen: DeepScreen? get() = plannerDeepNavigation.getCurrentScreen()

    // While switchTab or state restore has set tabIndexOverride, it wins over the controller's
    // tab; onTabSelected clears it.
    override val currentTabIndex: Int get() = tabIndexOverride ?: plannerDeepNavigation.getCurrentTabIndex()

    // Set by onTabSelected when the planner tab is tapped and by setCurrentTab; handleContentTab
    // puts the bar back on it, using 0 when null.
    override var previousTabIndex: Int? = null

    /**
     * The main tab the planner sheet's tools show on: the planner tab's own (its bar position) with tab priorities on;
     * without them it has none (addMainTabs) and openAuthenticatedLink opens the tools on tab 0.
     */
    override val toolsTabIndex: Int
        get() = if (featureFlags.useTabsPriority()) getTabs().indexOfFirst { it is BasicTab }.coerceAtLeast(0) else 0

    /** The screen the deep-link routes open native screens through (the activity, a FragmentsView). */
    override val router: Any? get() = fragmentsView

    override val userManager: UserStateManager get() = userStateManager

    override val chatManager: ChatView get() = chatPresenter

    /** The file action waiting for the storage permission (a download or a share). */
    override var pendingFileAction: Any? = null

    // Tool links queued by setPendingTool and opened by setToolsOpen(false).
    private var pendingTool: Pair<String, String>? = null
    private var toolsOpen = false
    private var pendingResult = false
    private var fragmentsView: FragmentsView? = null

    override fun attachView(view: MainScreenView) = attachMainView(view)

    override fun setFragmentsView(view: FragmentsView) {
        fragmentsView = view
    }

    /** Builds the tab bar and the root screen of every tab. */
    override fun initTabs() = setupMainScreen()

    /**
     * The launch intent's URL (a URL extra or VIEW data, read as onNewIntent reads them) opens through
     * openUrlFromIntent, once the activity has started and its tabs' web views exist.
     */
    override fun handleIntent(intent: Intent?) {
        // A "URL" extra wins, and the data string is used only for ACTION_VIEW. The open is posted
        // to the main looper, so it runs after the caller returns.
        val url = intent?.run { extras?.getString("URL") ?: dataString.takeIf { action == Intent.ACTION_VIEW } }
        normalizeUrl(url)?.let {
            trackReferrer(it, intent?.extras)
            Handler(Looper.getMainLooper()).post { openUrlFromIntent(it) }
        }
    }

    override fun onActivityStarted() = observeConnectivity()

    override fun onActivityStopped() = idleTimer.start()

    override fun onAppForeground() = refreshContent()

    override fun clear() = clearDisposables()

    override fun startAuth(isSignUp: Boolean, info: String?, origin: AuthOrigin) {
        // Empty or unparseable info gives null data. The value is set directly on the LiveData, so
        // this must be called on the main thread.
        val data = info?.takeIf { it.isNotEmpty() }?.let { runCatching { it.convertFromJsonRaw(AuthJsGatewayData::class) }.getOrNull() }
        mvvmViewModel.authEvent.value = ConsumableEvent(Triple(isSignUp, data, origin))
    }

    /** After the auth screen: the session cookies are stored, the login state refreshed and the callback opened. */
    override fun onAuthResult(result: AuthResult) {
        result.cookies?.let { cookiesManager.setUserCookies(urls.webHost, urls.domain, it) }
        userStateManager.isLogged("true", result.isRegister)
        // The callback loads in currentTabIndex, which follows tabIndexOverride when set.
        result.callback?.takeIf { it.isNotEmpty() }?.let { loadUrlInTab(it, currentTabIndex) }
    }

    override fun loadUrlInTab(url: String, tabIndex: Int) = openUrlInTab(url, tabIndex, false)

    override fun onLoginStatusChanged(isLogged: Boolean) = refreshMenu()

    /** [denied]: what MainActivity hands on, checkPermissionsResult(), which is true when a permission was refused. */
    override fun onPermissionResult(denied: Boolean) {
        if (!denied) startContactsImport()
    }

    override fun setPendingResult(pending: Boolean) {
        pendingResult = pending
    }

    override fun downloadPendingFile() {
        (pendingFileAction as? String)?.let { downloadImage(it, downloadType.orEmpty()) }
        pendingFileAction = null
    }

    override fun sharePendingFile() {
        // Shares using the last downloadListener, then clears the action.
        shareWithInstagram()
        pendingFileAction = null
    }

    override fun getCurrentWebViewScreen(): WebFragment? = currentScreen as? WebFragment

    override fun hasWedding(): Boolean = userSession.user.isLogged

    override fun isGuest(): Boolean = !userSession.user.isLogged

    override fun onHttpCallSummary(summary: HttpCallSummary) = showHttpCallError(summary)

    override fun onBottomNavigationShown() = setBottomBarVisible(true)

    override fun onBottomNavigationHidden() = setBottomBarVisible(false)

    override fun onFloatingActionClicked() = getMainView().setFloatingActionFocused(true)

    override fun onPusherClicked() = getChatController().openChatWithScript(null)

    override fun onNotificationClicked(url: String) = handleNewUrl(url, currentTabIndex)

    override fun openChatConversation(conversation: String) = getChatController().openChatForUser(conversation, userSession.user.userId)

    override fun openCamera(activity: Activity) = getMainView().openCamera()

    override fun openGallery(activity: Activity) = getMainView().openGallery()

    override fun openTool(authLink: String, unauthLink: String) = openAuthenticatedLink(authLink, unauthLink)

    override fun setPendingTool(tool: Pair<String, String>?) {
        pendingTool = tool
    }

    override fun setToolsOpen(open: Boolean) {
        toolsOpen = open
        // Closing the tools opens a tool queued while they were open; every call, opening
        // included, then empties the queue.
        if (!open) pendingTool?.let { (authLink, unauthLink) -> openTool(authLink, unauthLink) }
        pendingTool = null
    }

    override fun setCurrentTab(index: Int) {
        // previousTabIndex is read before the controller changes tab, so it holds the tab being
        // left.
        previousTabIndex = currentTabIndex
        plannerDeepNavigation.setCurrentTab(index)
    }

    override fun preloadUrl(url: String) = handleNewUrl(url, currentTabIndex, DestinationType.WEB)

    override fun closeCurrentScreen() = plannerDeepNavigation.removeFragmentFromStackAndShowPrevious()

    override fun popScreen() = plannerDeepNavigation.goToPreviousFragment(true)

    override fun reloadCurrentScreen() = refreshTab(currentTabIndex)

    override fun refreshTab(index: Int?) = refreshTab(index ?: currentTabIndex)

    override fun resetTab(index: Int, scrollToTop: Boolean) {
        // Removes the tab's deep screens; with scrollToTop its root web view also scrolls to the
        // top.
        plannerDeepNavigation.removeAllDeepFragmentsByIndex(index)
        if (scrollToTop) (plannerDeepNavigation.getRootScreenOfTab(index) as? WebFragment)?.webView?.scrollTo(0, 0)
    }

    override fun getCurrentFragment(): Fragment? = currentScreen as? Fragment

    override fun getRootFragment(): Fragment? = plannerDeepNavigation.getCurrentRootScreen() as? Fragment

    override fun getVendorsRootFragment(): Fragment? =
        plannerDeepNavigation.getArrayWithInitialTabsFragments().firstOrNull { it is ProvidersHubFragment } as? Fragment

    override fun setTabBadgeVisible(index: Int, visible: Boolean) {
        // Visible shows badge 1 and hidden shows 0.
        getMainView().getTabBar().getTabAt(index)?.setBadge(if (visible) 1 else 0)
    }

    /** A detail page opens as a web screen pushed on the tab, above the screen the tab shows. */
    override fun openDetail(url: String?, tabIndex: Int, isModal: Boolean, clearStack: Boolean, animate: Boolean) {
        // A null URL does nothing and clearStack empties the tab first; a modal URL goes to the
        // shared model's subtitle event instead of a pushed screen.
        url ?: return
        if (clearStack) plannerDeepNavigation.removeAllDeepFragmentsByIndex(tabIndex)
        if (isModal) mvvmViewModel.subtitleEvent.value = ConsumableEvent(url) else createWebViewFragmentInNativePart(url, tabIndex, false, false, false)
    }

    override fun openBroadSearch(broadSearch: String): VendorsFragment = openVendorsSearch(broadSearch)

    fun openVendorsSearch() {
        openVendorsSearch("")
    }

    override fun openVendorsList(query: Map<String, Any>, title: String?, city: Provider.City?) = openFilters(query, title, city)

    override fun openFavorites(index: Int?) {
        // A null index pushes on the current tab.
        plannerDeepNavigation.addDeepScreen(FavouritesFragment(), index ?: currentTabIndex, tag = "favouritesFragment")
    }

    override fun createSearchScreen(title: String?, groupId: String?, sectorId: String?, query: String?, tabIndex: Int): VendorsFragment {
        // Pushes on tabIndex and returns the screen.
        val fragment = VendorsFragment.newInstance(title, groupId, sectorId, query, context.getString(R.string.country_id), chatPresenter)
        plannerDeepNavigation.addDeepScreen(fragment, tabIndex, tag = "vendorsFragment")
        return fragment
    }

    override fun setTopBarTranslation(translation: Float) {
        getMainView().topContainer?.translationY = translation
    }

    override fun setBottomBarTranslation(translation: Float) {
        getMainView().bottomNavigation?.translationY = translation
    }

    /** 1 while the bottom bar shows whole, 0 once it has scrolled away. */
    override fun bottomBarVisibility(): Float =
        getMainView().bottomNavigation?.takeIf { it.height > 0 }?.let { 1f - it.translationY / it.height } ?: 1f

    // endregion
}
