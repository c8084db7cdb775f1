/*
 * Hosts the launcher's main screen: the tab navigation, the floating buttons and pusher avatar,
 * the bottom navigation, snackbars, toasts and the login, chat, tools and modal web view dialogs.
 * Most decisions are made by the injected MainScreenContract view model; the activity attaches
 * itself as that model's view and forwards lifecycle calls, navigation requests, activity results
 * and permission results to it. Events flow back as one-shot ConsumableEvent values from
 * LauncherViewModel and EventsStore, which createSharedObservers maps onto UI actions. Setup order
 * matters: the binding must be inflated before mainViewModel is first read, because its injected
 * parameters read views from the binding. The nested handler classes are callbacks that keep a
 * reference to the activity and call back into it.
 */
package net.wellavik.launcher.presentation.screens.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import co.com.matrimonio.launcher.R
import com.cpiz.android.bubbleview.BubbleTextView
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonParser
import net.wellavik.launcher.models.MoreMenu
import net.wellavik.launcher.presentation.screens.main.model.DestinationType
import net.wellavik.planner.multi.home.presentation.fragments.reviews.ReviewsContainerFragment
import com.makeramen.roundedimageview.RoundedImageView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import com.bravatec.android.lib.accessibility.extensions.isAccessibilityEnabled
import com.bravatec.android.lib.android.classes.MediaType
import com.bravatec.android.lib.android.classes.createMediaUri
import com.bravatec.android.lib.android.extensions.areNotificationsEnabled
import com.bravatec.android.lib.android.extensions.checkPermissionsResult
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.drawable
import com.bravatec.android.lib.android.extensions.getAppVersion
import com.bravatec.android.lib.android.extensions.getScreenHeight
import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.openInCustomTabs
import com.bravatec.android.lib.android.extensions.sendIntentUrl
import com.bravatec.android.lib.android.extensions.setLocale
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.toPx
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.design_system.views.gptoast.GPToast
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastAction
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastType
import com.bravatec.android.lib.http_client.client.HttpCallSummary
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.interfaces.WebScreen
import com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller.DeepNavigationController
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.extensions.showEventToast
import com.bravatec.android.lib.tracking.log.AnalyticsEvent
import com.bravatec.android.lib.tracking.log.AnalyticsLogger
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.net.MalformedURLException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import net.wellavik.core.core_domain_tracking.domain.entities.OriginZone
import net.wellavik.core.core_domain_user.domain.entities.user.UserEntity
import net.wellavik.core.core_domain_user.providers.UrlListStore
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.extensions.loadUrl
import net.wellavik.core.framework.extensions.loadUrlWithReferer
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.utils.AppUtils as FrameworkAppUtils
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigableWebScreen
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationScreen
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.databinding.ActivityMainBinding
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.helpers.AnimatedExpandableListView
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.core.ViewModelScreen
import net.wellavik.launcher.presentation.core.WebFragment
import net.wellavik.launcher.presentation.core.navigation.NavigationManager
import net.wellavik.launcher.presentation.customviews.tools.planning.PlanningEntityProvider
import net.wellavik.launcher.presentation.customviews.tools.planning.views.ToolsBottomSheet
import net.wellavik.launcher.presentation.homescreen.model.alert.Alert
import net.wellavik.launcher.presentation.screens.main.logindialog.LoginDialogController
import net.wellavik.launcher.presentation.screens.main.logindialog.LoginDialogControllerImpl
import net.wellavik.launcher.presentation.screens.main.model.Route
import net.wellavik.launcher.presentation.screens.main.postsignup.model.LaunchInput
import net.wellavik.launcher.presentation.screens.main.postsignup.model.PostSignupConfig
import net.wellavik.launcher.presentation.screens.main.postsignup.model.PostSignupContract
import net.wellavik.launcher.presentation.screens.main.postsignup.model.PostSignupSection
import net.wellavik.launcher.presentation.screens.main.reviews.ReviewsView
import net.wellavik.launcher.presentation.screens.main.updateappalert.UpdateAppAlertActions
import net.wellavik.launcher.presentation.screens.main.updateappalert.UpdateAppAlertView
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenContract
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainViewBindings
import net.wellavik.launcher.presentation.screens.providers.FragmentsView
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.webview.BottomBarInterface
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.presentation.utils.ForegroundBackgroundListener
import net.wellavik.launcher.presentation.utils.ImageType
import net.wellavik.launcher.presentation.utils.ScreenDensity
import net.wellavik.launcher.tracking.libraries.FirebaseTrackingLibrary
import net.wellavik.launcher.tracking.nonfatalerrors.ApiErrorReporter
import net.wellavik.launcher.utils.RootViewHolder
import net.wellavik.launcher.utils.ClientInfoHelper
import net.wellavik.launcher.utils.LauncherNotifier
import net.wellavik.launcher.utils.PermissionResultHandler
import net.wellavik.launcher.utils.WebImageUploadHandler
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.launcher.views.dialogs.ChatDialog
import net.wellavik.libraries.constants.WedshootsConstants
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libraries.lib_events.model.ToastConfig
import net.wellavik.libraries.lib_events.model.ToastType
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultRegistry
import net.wellavik.libs.lib_pusher.PusherManager
import net.wellavik.planner.android.extensions.initializeMobileAds
import net.wellavik.planner.android.utils.KeyboardHelper
import net.wellavik.planner.android.utils.isAtLeastAndroid13
import net.wellavik.planner.core_surveys.managers.SurveyManager
import net.wellavik.planner.features.external.activities.ExternalActivity
import net.wellavik.planner.features.reviews.managers.HappyMomentTracker
import net.wellavik.planner.features.reviews.viewmodel.ReviewsActions
import net.wellavik.planner.features.widgets.providers.countdown.CountdownWidgetProvider
import net.wellavik.planner.features.widgets.providers.countdown.CountdownMediumWidget
import net.wellavik.planner.features.widgets.providers.countdown.CountdownSmallWidget
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.libs.lib_debug_settings.DebugSettingsStore
import net.wellavik.planner.multi.auth.activities.auth.contract.AuthActivityContract
import net.wellavik.planner.multi.auth.activities.auth.model.AuthInput
import net.wellavik.planner.multi.auth.activities.auth.model.AuthOrigin
import net.wellavik.planner.ui.fragments.modalwebview.ModalWebViewDismissListener
import net.wellavik.planner.ui.fragments.modalwebview.ModalWebViewEvents
import net.wellavik.planner.ui.fragments.modalwebview.ModalWebViewFragment
import net.wellavik.planner.ui.views.alert.AlertDisplayTracker
import net.wellavik.planner.ui.views.alert.AlertHost
import net.wellavik.planner.ui.views.alert.AlertView
import net.wellavik.planner.ui.views.fabs.models.FabItem
import net.wellavik.planner.ui.views.notification.Notifier
import net.wellavik.planner.ui.views.snackbar.SnackBarView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import net.wellavik.launcher.utils.keyboard.KeyboardVisibilityListener
import net.wellavik.launcher.presentation.screens.webview.WebZoomControl
import net.wellavik.planner.features.reviews.ReviewsDialogFragment
import com.bravatec.android.lib.android.extensions.gone

/**
 * Implements several view interfaces at once, so the same instance is handed to the view model,
 * the fragments helper, the reviews and update-alert helpers and the alert host.
 */
class MainActivity : AppCompatActivity(),
                     MainScreenView,
                     FragmentsView,
                     ReviewsView,
                     UpdateAppAlertView,
                     AlertHost,
                     Converter {

    /**
     * The alert currently attached through setAlert; only the activity can replace it, and
     * clearAlert sets it back to null.
     */
    override var alert: AlertView? = null
        private set
    private lateinit var modalWebViewDialogFragment: ModalWebViewFragment
    /**
     * Set only by floatingButtonsLocked events; while true, setFloatingButtonsTranslation leaves
     * the floating buttons where they are.
     */
    private var isWebViewAllowed: Boolean = false
    /**
     * Last root height seen by the layout listener, starting at 0, so the first layout pass always
     * counts as a change.
     */
    private var lastRootHeight = 0
    private lateinit var viewBinding: ActivityMainBinding

    /**
     * The no-internet snackbar while it is shown; null means a new one is built on the next show.
     */
    private var snackbar: SnackBarView? = null
    /**
     * Holds the ChatDialog, not a view model; it is replaced by createChatDialog and nulled by
     * clearChatDialog.
     */
    private var webViewModel: ChatDialog? = null
    /**
     * Kept so onDestroy can remove the same observer from the process lifecycle that
     * registerForegroundListener added.
     */
    private var foregroundListener: ForegroundBackgroundListener? = null
    override var isBottomNavigationVisible: Boolean = false

    private val contentContainer: ViewGroup by lazy {
        findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
    }

    private val panelStateLazy: SlidingUpPanelLayout.PanelState by lazy {
        getSlidingUpPanelLayout().panelState
    }

    /**
     * Built on first use with the activity's injected collaborators; its last argument lets the
     * login dialog open URLs in the modal web view.
     */
    override val loginDialog: LoginDialogController by lazy {
        LoginDialogControllerImpl(
            this@MainActivity,
            environmentUrls,
            networkManager,
            userSession,
            featureFlags,
            urlListStore,
            commonWebUtils,
            webUtils,
            preferencesProvider,
            keyboardHelper,
            StringMessageForwarder(this@MainActivity),
            { url: String -> showModalWebView(url) }
        )
    }

    /**
     * Scoped to this activity through ViewModelProvider, so it survives configuration changes and
     * is the same instance that createSharedObservers observes.
     */
    override val launcherViewModel: LauncherViewModel by lazy {
        ViewModelProvider(this).get(LauncherViewModel::class.java)
    }

    /**
     * Assumes the injected main view model also implements BottomBarInterface; the cast runs on
     * first read.
     */
    override val bottomBarInterface: BottomBarInterface by lazy {
        mainViewModel as BottomBarInterface
    }

    /**
     * Captures the intent on first read, which onCreate does, so later reads return the launching
     * intent rather than any intent set afterwards.
     */
    val launchIntent: Intent by lazy {
        intent
    }

    /**
     * Koin resolves the view model lazily with bindings that read views from viewBinding (menu
     * list, sliding panel, pusher views), so the first read must come after setContentView in
     * onCreate.
     */
    override val mainViewModel: MainScreenContract by inject {
        parametersOf(
            MainViewBindings(
                this@MainActivity,
                getMenuItems(),
                getSlidingUpPanelLayout(),
                MoreMenuUserHandler(this@MainActivity),
                MoreMenuOpenHandler(this@MainActivity),
                MoreMenuSearchHandler(this@MainActivity),
                MoreMenuLoginAction(this@MainActivity),
                FeedbackDialogAction(this@MainActivity),
                getBubblePusher(),
                getPusherImageView(),
                getBadgePusher(),
                StringMessageForwarder(this@MainActivity),
                { url: String -> showModalWebView(url) }
            )
        )
    }

    override val analyticsUtils: AnalyticsUtils by inject()
    private val locationPermissionHelper: LocationPermissionHelper by inject()
    internal val eventsStore: EventsStore by inject()
    private val navigationManager: NavigationManager by inject()
    private val navigationController: PlannerDeepNavigationController by inject()
    private val apiErrorReporter: ApiErrorReporter by inject()
    private val imageUploadHandler: WebImageUploadHandler by inject()
    override val reviewsViewModel: ReviewsActions by inject()
    override val alertViewModel: UpdateAppAlertActions by inject()
    private val consentManager: ConsentManager by inject()
    private val pusherManager: PusherManager by inject()
    private val oauthCallback: ActivityResultRegistry by inject()
    private val surveyManager: SurveyManager by inject()
    internal val environmentUrls: EnvironmentUrls by inject()
    private val userSession: UserSession by inject()
    internal val featureFlags: FeatureFlags by inject()
    private val planningEntityProvider: PlanningEntityProvider by inject()
    override val displayTracker: AlertDisplayTracker by inject()
    private val permissionResultHandler: PermissionResultHandler by inject()
    private val urlListStore: UrlListStore by inject()
    override val notificationHelper: Notifier by inject()
    private val webUtils: WebUtils by inject()
    private val commonWebUtils: CommonWebUtils by inject()
    private val preferencesProvider: PreferencesProvider by inject()
    private val keyboardHelper: KeyboardHelper by inject()
    private val networkManager: NetworkManager by inject()
    /**
     * Receives the activity as a parameter; onResume registers it and onPause unregisters it, so
     * it is active only while the activity is in the foreground.
     */
    private val debugSettingsStore: DebugSettingsStore by inject { parametersOf(this@MainActivity) }
    private val trackingLibrary: FirebaseTrackingLibrary by inject()
    internal val happyMomentTracker: HappyMomentTracker by inject()
    private val analyticsLogger: AnalyticsLogger by inject()

    /**
     * Intercepts navigation inside the modal web view opened by showModalWebView.
     */
    private val webViewEvents = object : ModalWebViewEvents {
        override fun onShouldOverrideUrl(webView: WebView, urlString: String): Boolean {
            val url: String? = urlString
            var isOverriding = false
            // A URL containing the tools main path asks the tools screen to reload and closes the
            // modal; it relies on showModalWebView having stored the fragment before any page load
            // can reach here.
            if (url != null && url.contains("/tools/Main")) {
                eventsStore.reloadTools.postValue(ConsumableEvent(true))
                modalWebViewDialogFragment.dismiss()
                isOverriding = true
            }
            // True tells the web view that the URL was handled here and must not be loaded; every
            // other URL loads normally.
            return isOverriding
        }
    }

    /**
     * Adds no behaviour of its own; it only fills the listener argument that
     * ModalWebViewFragment.create requires.
     */
    private val modalWebViewDismissListener = object : ModalWebViewDismissListener {}

    private val frameworkAppUtils: FrameworkAppUtils by lazy {
        FrameworkAppUtils(this@MainActivity)
    }

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires; a null result, such as a cancelled auth flow, is ignored.
     */
    internal val authLauncher: ActivityResultLauncher<AuthInput> =
        registerForActivityResult(AuthActivityContract()) { result ->
            if (result != null) {
                mainViewModel.onAuthResult(result)
            }
        }

    /**
     * Receives the post-signup screen's choice and loads the chosen item's URL in a tab.
     */
    private val postSignupLauncher: ActivityResultLauncher<LaunchInput> =
        registerForActivityResult(PostSignupContract()) { result ->
            if (result != null) {
                // With the vendors tab on, the current tab index is kept; otherwise takeIf gives
                // null and the Elvis below falls back to tab 0, so current index 2 with the flag
                // off loads into tab 0.
                val tabIndex = navigationController.currentIndex.takeIf { featureFlags.isVendorsTabEnabled }
                mainViewModel.loadUrlInTab(result.itemUrl, tabIndex ?: 0)
            }
        }

    /**
     * Every back press is pushed here rather than handled directly, so the throttled subscription
     * in createSharedObservers decides what happens.
     */
    private val backPressSubject: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.create<Boolean>()
    }

    /**
     * Builds the screen in a fixed order: inflate and set the binding, wire the floating buttons,
     * attach the view model, start observers and the pusher, wire navigation, then apply the
     * launching intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen before anything reads viewBinding, including the first read of mainViewModel
        // a few lines below.
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupFloatingButtons()
        // Shares the root FrameLayout through RootViewHolder for code that cannot reach this
        // activity directly.
        RootViewHolder.setView(getRootView())
        // First read of mainViewModel, which resolves it with the view bindings now that the
        // layout exists; the view and fragments view are attached before observation starts.
        with(mainViewModel) {
            attachView(this@MainActivity)
            setFragmentsView(this@MainActivity)
            observeViewModel(this)
        }
        // Observers are registered here, before the tabs and intent are processed below, so events
        // emitted during that setup reach the UI.
        createSharedObservers()
        initPusher()
        if (featureFlags.isAdsEnabled) {
            initializeMobileAds()
        }
        // The update-app helper receives the activity both as the context and as its
        // UpdateAppAlertView.
        UpdateAppAlertView.UpdateAppAlertHelper.checkUpdateAppAlert(this, this)
        // The navigation controller must know the fragment manager and container before initTabs
        // and handleIntent below create or show screens.
        navigationController.initFragmentManager(supportFragmentManager, R.id.containerLayout)
        // Keyboard listener for the floating bar
        val layout = getRootView()
        // Layout changes fire often, so hasLayoutHeightChanged filters out passes where the root
        // height stayed the same; only a height change, such as the keyboard opening, updates the
        // floating views.
        layout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (hasLayoutHeightChanged(layout.height)) {
                updateFloatingViewsForKeyboard()
            }
        }
        // Tabs are built before the launching intent is handled, so the intent can target an
        // existing tab.
        with(mainViewModel) {
            initTabs()
            handleIntent(launchIntent)
        }
        mainViewModel.setAppVersion(getAppVersion())
        // Registered once per activity creation and removed in onDestroy.
        registerForegroundListener()
        // Reads the widget extras before they are removed, so a widget launch is tracked once.
        trackWidgetOpening(intent)
        // Onboarding can start this activity with a registration flag; the user name defaults to
        // an empty string when the extra is absent.
        intent?.let {
            if (it.getBooleanExtra("ONBOARDING_EVENT_REGISTER_SUCCESS", false)) {
                val userName = it.getStringExtra("ONBOARDING_EVENT_REGISTER_USER_NAME") ?: ""
                onUserRegistered(userName)
            }
        }
        // Asked for at the end of onCreate; on older Android versions or when already granted
        // nothing is requested.
        requestNotificationPermission()
    }

    /**
     * Releases the session, the chat dialog, the view model and the pusher connection before
     * super.onDestroy, then unregisters the process lifecycle observer so it no longer points to
     * this activity.
     */
    override fun onDestroy() {
        userSession.reset()
        getChatDialog()?.dismiss()
        mainViewModel.clear()
        pusherManager.stopPusher()
        foregroundListener?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        foregroundListener = null
        super.onDestroy()
    }

    /**
     * The debug settings store is registered on each resume and unregistered in onPause, keeping
     * the two calls paired.
     */
    override fun onResume() {
        super.onResume()
        mainViewModel.onResume()
        trackAccessibility()
        debugSettingsStore.register()
    }

    override fun onPause() {
        super.onPause()
        mainViewModel.onPause()
        debugSettingsStore.unregister()
    }

    override fun onStart() {
        super.onStart()
        mainViewModel.onActivityStarted()
    }

    override fun onStop() {
        super.onStop()
        mainViewModel.onActivityStopped()
    }

    /**
     * A null intent is ignored; otherwise the view model decides how to route it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            mainViewModel.onNewIntent(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mainViewModel.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Restores the framework state first, then lets the view model rebuild its own from the same
     * bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mainViewModel.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * super.onBackPressed is not called here; the default back behaviour runs only if the view
     * model later calls onSuperBackPressed.
     */
    override fun onBackPressed() {
        backPressSubject.onNext(true)
    }

    /**
     * Results are routed by request code; the chain below handles one code each, while the OAuth
     * callback at the end receives every result whatever its code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 is the one openCamera and openGallery use, so both photo sources end up in the
        // image upload handler with the current screen's web view, which may be null.
        if (requestCode == 100) {
            imageUploadHandler.onActivityResult(
                this,
                mainViewModel.getCurrentWebViewScreen()?.webView,
                resultCode,
                data
            )
        }
        // Both action and extras must be present; any other action, or a cancelled result, is
        // ignored.
        if (requestCode == 11111) {
            if (resultCode == RESULT_OK && data != null) {
                val action = data.action
                val extras = data.extras
                if (action != null && extras != null) {
                    // The detail opens in the current tab when the vendors tab is on, otherwise
                    // always in tab 1.
                    if (action == "native_detail") {
                        if (featureFlags.isVendorsTabEnabled) {
                            openDetail(extras.getString("detail"), navigationController.currentIndex)
                        } else {
                            openDetail(extras.getString("detail"), 1)
                        }
                    } else if (action == "native_filter") {
                        // Reuses the vendors screen already showing when there is one, otherwise
                        // creates a search screen in the current tab from the title, group and
                        // sector extras.
                        val fragment = getVendorsFragment() ?: createSearchScreen(
                            extras.getString("title", ""),
                            extras.getString("groupId", null),
                            extras.getString("sectorId", null),
                            null,
                            navigationController.currentIndex
                        )
                        // The extras are passed again so a reused fragment runs the same search;
                        // close_detail defaults to false.
                        fragment.openVendorSearch(
                            extras.getString("sectorId", null),
                            extras.getString("groupId", null),
                            extras.getString("title", ""),
                            extras.getBoolean("close_detail", false)
                        )
                    }
                }
            }
        } else if (requestCode == 22222) {
            // Unlike code 11111, any action other than native_detail counts as a filter result
            // here.
            if (resultCode == RESULT_OK && data != null) {
                val extras = data.extras
                if (extras != null) {
                    if ("native_detail" == data.action) {
                        if (featureFlags.isVendorsTabEnabled) {
                            openDetail(extras.getString("detail"), navigationController.currentIndex)
                        } else {
                            openDetail(extras.getString("detail"), 1)
                        }
                    } else {
                        // Same reuse-or-create choice as for code 11111, always targeting the
                        // current tab index.
                        val fragment = getVendorsFragment() ?: createSearchScreen(
                            extras.getString("title", ""),
                            extras.getString("groupId", null),
                            extras.getString("sectorId", null),
                            null,
                            navigationController.currentIndex
                        )
                        // Null entries of the serialized result are dropped before forwarding, so
                        // {"a": 1, "b": null} reaches the fragment as {"a": 1}; a missing result
                        // becomes an empty map.
                        val clearAll = extras.getBoolean("result_clear_all", false)
                        @Suppress("UNCHECKED_CAST")
                        val result = extras.getSerializable("result") as Map<String, Any?>?
                        fragment.updateTrackingParams(result.orEmpty().filterValues { it != null }.mapValues { it.value!! }, clearAll)
                    }
                }
            }
        } else if (requestCode == 770 && resultCode == RESULT_OK) {
            // Codes 770, 771 and 772 tag the returned image as cover, user avatar or partner
            // avatar and hand it to LauncherViewModel; only OK results with data are forwarded.
            if (data != null) launcherViewModel.intentEvent.value = ConsumableEvent(Pair(data, ImageType.COVER))
        } else if (requestCode == 771 && resultCode == RESULT_OK) {
            if (data != null) launcherViewModel.intentEvent.value = ConsumableEvent(Pair(data, ImageType.USER_AVATAR))
        } else if (requestCode == 772 && resultCode == RESULT_OK) {
            if (data != null) launcherViewModel.intentEvent.value = ConsumableEvent(Pair(data, ImageType.PARTNER_AVATAR))
        } else if (requestCode == 102) {
            // Code 102 is what openPlayStore uses, so returning from the store refreshes the web
            // screen and notification state.
            onReturnFromExternalApp()
        } else if (requestCode == 654) {
            // Code 654 clears the view model's pending result whatever the result code was.
            mainViewModel.setPendingResult(false)
        } else if (requestCode == 301 && resultCode == RESULT_OK) {
            eventsStore.photoResult.postValue(ConsumableEvent(data))
        } else if (requestCode == 401 && resultCode == RESULT_OK) {
            eventsStore.documentResult.postValue(ConsumableEvent(data))
        } else if (requestCode == 501) {
            eventsStore.planResult.postValue(ConsumableEvent(data))
        }
        // Runs after the chain above, so the OAuth registry sees every result even when one of the
        // branches already handled it.
        oauthCallback.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each branch reports the permission outcome to its listener and yields a Boolean; the
        // toast at the end shows whenever that value is true.
        val showToastError: Boolean = when (requestCode) {
            // Codes 30 and 40 only publish a denial event for coarse or fine location; a grant
            // publishes nothing.
            30 -> {
                val hasPermission = grantResults.checkPermissionsResult()
                if (!hasPermission) eventsStore.coarseLocationDenied.postValue(ConsumableEvent(true))
                hasPermission
            }
            40 -> {
                val hasPermission = grantResults.checkPermissionsResult()
                if (!hasPermission) eventsStore.fineLocationDenied.postValue(ConsumableEvent(true))
                hasPermission
            }
            // Unlike the location codes, code 1423 always posts an event, carrying true when the
            // photo permission was denied.
            1423 -> {
                val hasPermission = grantResults.checkPermissionsResult()
                eventsStore.photoPermissionDenied.postValue(ConsumableEvent(!hasPermission))
                hasPermission
            }
            // Code 0 forwards the outcome to the view model.
            0 -> {
                val hasPermission = grantResults.checkPermissionsResult()
                mainViewModel.onPermissionResult(hasPermission)
                hasPermission
            }
            // Camera access needs the camera permission and, below Android 13, the storage write
            // permission; the value 0 compared here is the granted state. Only when both hold is
            // the camera opened.
            1 -> if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0 &&
                (isAtLeastAndroid13 ||
                    ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)
            ) {
                val hasPermission = grantResults.checkPermissionsResult()
                openCamera()
                hasPermission
            } else {
                true
            }
            // Codes 2 and 4 leave both the handling and the returned value to
            // PermissionResultHandler.
            2 -> permissionResultHandler.handlePermissionResult(this, grantResults)
            // Codes 3 and 5 skip their action below Android 13 while storage writing is not
            // granted; from Android 13 on they always go ahead.
            3 -> if (!isAtLeastAndroid13 &&
                ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0
            ) {
                true
            } else {
                val hasPermission = grantResults.checkPermissionsResult()
                openGallery()
                hasPermission
            }
            4 -> permissionResultHandler.handleGeolocationPermissionResult(this, locationPermissionHelper, grantResults)
            5 -> if (!isAtLeastAndroid13 &&
                ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0
            ) {
                true
            } else {
                val hasPermission = grantResults.checkPermissionsResult()
                // The type of the pending file action decides whether the file is downloaded or
                // shared; any other type only reports the outcome.
                if (mainViewModel.pendingFileAction is LauncherNotifier) {
                    mainViewModel.downloadPendingFile()
                } else if (mainViewModel.pendingFileAction is ClientInfoHelper) {
                    mainViewModel.sharePendingFile()
                }
                hasPermission
            }
            // Code 6 is the notification permission request made by requestNotificationPermission,
            // which never leads to a toast.
            6 -> false
            // Codes 701 to 706 post the request code itself as a denial event, so the listener can
            // tell which request failed.
            701, 702, 703, 704, 705, 706 -> {
                val hasPermission = grantResults.checkPermissionsResult()
                if (!hasPermission) {
                    launcherViewModel.permissionDenied.value = ConsumableEvent(requestCode)
                }
                hasPermission
            }
            else -> true
        }
        // Covers every branch that yielded true, including unknown request codes, which fall into
        // the else branch.
        if (showToastError) {
            Toast.makeText(this, getString(R.string.toast_error_permissions), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The language and country are read from the app's string resources and applied before super,
     * so the activity is created with that locale.
     */
    override fun attachBaseContext(base: Context) {
        val language: String = base.getString(R.string.locale_language)
        val country: String = base.getString(R.string.locale_country)
        base.setLocale(language, country)
        super.attachBaseContext(base)
    }

    /**
     * Below Android 8.0 the override configuration is not passed on at all.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    //--------------------------views---------------------------------
    override fun getMenuLayout(): LinearLayout = viewBinding.includeMenuMore.container

    /**
     * These getters read straight from the binding, so they may only be called after onCreate has
     * inflated it; isViewBindingInitialized lets callers check first.
     */
    override fun getMenuItems(): AnimatedExpandableListView = viewBinding.includeMenuMore.menuItems

    override fun getPusherImageView(): RoundedImageView =
        viewBinding.includeFloatingButtonsSection.roundedImageViewPusher

    override fun getBadgePusher(): TextView = viewBinding.includeFloatingButtonsSection.badgePusher

    override fun getBubblePusher(): BubbleTextView = viewBinding.includeFloatingButtonsSection.bubblePusher

    override fun getBottomSnackBarContainer(): FrameLayout =
        viewBinding.includeFloatingButtonsSection.bottomSnackBarContainer

    override fun getRootView(): FrameLayout = viewBinding.root

    override fun getTabBar(): TabLayout = viewBinding.includeFloatingButtonsSection.tabBar

    override fun getSlidingUpPanelLayout(): SlidingUpPanelLayout = viewBinding.slidingUpPanelLayout

    fun getFloatingButtonsLayout(): RelativeLayout = viewBinding.includeFloatingButtonsSection.floatingButtonsLayout

    /**
     * Uses the lateinit property reference, which is the only way to test viewBinding without
     * risking an exception.
     */
    override fun isViewBindingInitialized(): Boolean = ::viewBinding.isInitialized

    override val hostActivity: AppCompatActivity get() = this

    //--------------------------navigation---------------------------------
    override fun closeCurrentScreen() {
        mainViewModel.closeCurrentScreen()
    }

    override fun getCurrentFragment(): Fragment? = mainViewModel.getCurrentFragment()

    override fun selectTab(index: Int) {
        mainViewModel.selectTab(index)
    }

    override fun refreshTab(index: Int?) {
        mainViewModel.refreshTab(index)
    }

    override fun openBroadSearch(broadSearch: String): VendorsFragment = mainViewModel.openBroadSearch(broadSearch)

    override fun reloadCurrentScreen() {
        mainViewModel.reloadCurrentScreen()
    }

    override fun openDetail(url: String?, tabIndex: Int, isModal: Boolean, clearStack: Boolean, animate: Boolean) {
        mainViewModel.openDetail(url, tabIndex, isModal, clearStack, animate)
    }

    override fun setTabBadgeVisible(index: Int, visible: Boolean) {
        mainViewModel.setTabBadgeVisible(index, visible)
    }

    override fun popScreen() {
        mainViewModel.popScreen()
    }

    override fun openVendorsList(query: Map<String, Any>, title: String?, city: Provider.City?) {
        mainViewModel.openVendorsList(query, title, city)
    }

    override fun openVendorsSearch() {
        mainViewModel.openVendorsSearch("")
    }

    override fun openFavorites(index: Int?) {
        mainViewModel.openFavorites(index)
    }

    override fun resetTab(index: Int, scrollToTop: Boolean) {
        mainViewModel.resetTab(index, scrollToTop)
    }

    override fun createSearchScreen(
        title: String?,
        groupId: String?,
        sectorId: String?,
        query: String?,
        tabIndex: Int
    ): VendorsFragment = mainViewModel.createSearchScreen(title, groupId, sectorId, query, tabIndex)

    override fun getRootFragment(): Fragment? = mainViewModel.getRootFragment()

    override fun getVendorsRootFragment(): Fragment? = mainViewModel.getVendorsRootFragment()

    override fun getFragmentAt(index: Int): Fragment? = mainViewModel.getFragmentAt(index)

    override fun onSuperBackPressed() {
        super.onBackPressed()
    }

    override fun isRedesignEnabled(): Boolean = featureFlags.isRedesignEnabled

    override fun showToast(message: String?, duration: Int) {
        Toast.makeText(this, message, duration).show()
    }

    /**
     * Returns the URL of the home tab's current screen only when that screen is a WebFragment with
     * a web view; any other screen gives null.
     */
    override fun getCurrentHomeUrl(): String? {
        val currentFragmentOfHomeTab: DeepScreen? = navigationController.getCurrentFragmentOfHomeTab()
        val webScreen = currentFragmentOfHomeTab as? WebFragment
        return webScreen?.webView?.url
    }

    /**
     * Looks in the current tab first when the vendors tab is on, then falls back to the screen on
     * top of tab 1.
     */
    private fun getVendorsFragment(): VendorsFragment? {
        val activity = this.takeIf { featureFlags.isVendorsTabEnabled }
        if (activity != null) {
            val controller = activity.navigationController
            // With the flag off, takeIf gives null and this lookup is skipped, so only tab 1 is
            // checked.
            val fragment = controller.getCurrentScreenOfTab(controller.currentIndex) as VendorsFragment?
            if (fragment != null) {
                return fragment
            }
        }
        return navigationController.getCurrentScreenOfTab(1) as VendorsFragment?
    }

    //--------------------------floating buttons---------------------------------
    fun hideFloatingButtons() {
        // Invisible rather than gone, so the layout keeps its space and its translation while
        // hidden.
        getFloatingButtonsLayout().invisible()
    }

    fun hideBottomNavigationView() {
        bottomNavigation?.invisible()
    }

    fun showFloatingButtons() {
        getFloatingButtonsLayout().visible()
    }

    fun showBottomNavigationView() {
        bottomNavigation?.visible()
    }

    @SuppressLint("RestrictedApi")
    fun showFloatingButton() {
        getFloatingButton(null)?.visible()
    }

    /**
     * Animates back to the resting position that moveFloatingButtonsUp left.
     */
    private fun resetFloatingButtonsPosition() {
        getFloatingButtonsLayout().animate().translationY(0.0f)
    }

    /**
     * Lifts the buttons by 48 plus the spacing dimension, scaled by the screen density: with
     * spacing_xs at 8 px and density 2 the translation is (-48 - 8) * 2 = -112 px.
     */
    private fun moveFloatingButtonsUp() {
        getFloatingButtonsLayout().animate()
            .translationY((-48 - resources.getDimension(R.dimen.spacing_xs)) * resources.displayMetrics.density)
    }

    /**
     * Passing false does nothing; true moves accessibility focus to the floating action and
     * excludes the other floating views from accessibility.
     */
    override fun setFloatingActionFocused(focused: Boolean) {
        if (focused) {
            with(viewBinding.includeFloatingButtonsSection) {
                floatingAction.focusForAccessibility()
                bubblePusher.disableForAccessibility()
                badgePusher.disableForAccessibility()
                roundedImageViewPusher.disableForAccessibility()
                floatingActionButton.disableForAccessibility()
            }
        }
    }

    /**
     * The pusher avatar sits above the floating action, so its bottom margin uses the larger
     * dimension while the action is shown and the smaller one when it is gone.
     */
    override fun setFloatingActionVisible(visible: Boolean) {
        viewBinding.includeFloatingButtonsSection.floatingAction.visibleOrGone(visible)
        val params = getPusherImageView().layoutParams as RelativeLayout.LayoutParams
        if (visible) {
            params.bottomMargin = resources.getDimensionPixelOffset(R.dimen.margin_pusher_bottom_both)
            getPusherImageView().layoutParams = params
        } else {
            params.bottomMargin = resources.getDimensionPixelOffset(R.dimen.margin_pusher_bottom)
            getPusherImageView().layoutParams = params
        }
    }

    /**
     * Replaces any earlier click listener, so only the latest FabItem's action runs.
     */
    override fun setFabConfiguration(fabConfiguration: FabItem) {
        viewBinding.includeFloatingButtonsSection.floatingAction.setSafeOnClickListener {
            fabConfiguration.onClick()
        }
    }

    /**
     * Returns the centre text button only for the pencil icon with both discussion and community
     * flags on, otherwise the floating action button; either way its click listener is replaced by
     * one built for this icon.
     */
    override fun getFloatingButton(icon: String?): View? {
        // equals is called on a possibly null String, which Kotlin allows; a null icon never
        // matches.
        val isPencil = icon.equals("pencil_nomargin", ignoreCase = true)
        val view: View = if (isPencil && featureFlags.isCreateDiscussionEnabled && featureFlags.isCommunityEnabled) {
            runOnUiThread { showCreateDiscussionButton() }
            viewBinding.includeFloatingButtonsSection.floatingCenterTextView
        } else {
            viewBinding.includeFloatingButtonsSection.floatingActionButton
        }
        view.setOnClickListener(createFloatingButtonClickListener(icon))
        return view
    }

    /**
     * Sizes the icon to 16 dp squared before attaching it, since setCompoundDrawables uses the
     * drawable's bounds as they are.
     */
    private fun showCreateDiscussionButton() {
        val drawable = hostActivity.drawable(R.drawable.ic_edit_post)
        if (drawable != null) {
            val size = 16.0f.toPx().toInt()
            drawable.setBounds(0, 0, size, size)
        }
        val textView = viewBinding.includeFloatingButtonsSection.floatingCenterTextView
        textView.setCompoundDrawables(drawable, null, null, null)
        textView.text = "Crear debate"
        val params = getPusherImageView().layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = resources.getDimension(R.dimen.margin_pusher_bottom).toInt()
        getPusherImageView().layoutParams = params
    }

    /**
     * Decides once, when the listener is built, whether clicks are tracked; the community flag is
     * still read on each click.
     */
    private fun createFloatingButtonClickListener(icon: String?): View.OnClickListener {
        val isPencil = icon != null && icon.equals("pencil_nomargin", ignoreCase = true)
        return View.OnClickListener {
            if (isPencil && featureFlags.isCommunityEnabled) {
                analyticsUtils.track("discussion_button_tapped")
            }
            mainViewModel.onFloatingActionClicked()
        }
    }

    /**
     * Only the badge font changes when the new design flag is on, only the bubble font when it is
     * off; both click handlers are wired either way.
     */
    private fun setupFloatingButtons() {
        if (featureFlags.isNewDesignEnabled) {
            getBadgePusher().typeface = ResourcesCompat.getFont(this, R.font.proximanovasemibold)
        }
        if (!featureFlags.isNewDesignEnabled) {
            getBubblePusher().typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        }
        with(viewBinding.includeFloatingButtonsSection) {
            floatingActionButton.setSafeOnClickListener {
                mainViewModel.onFloatingActionClicked()
            }
            roundedImageViewPusher.setSafeOnClickListener {
                mainViewModel.onPusherClicked()
            }
        }
    }

    /**
     * Ignored while floating buttons are locked through isWebViewAllowed.
     */
    override fun setFloatingButtonsTranslation(translation: Float) {
        if (!isWebViewAllowed) {
            getFloatingButtonsLayout().translationY = translation
        }
    }

    override fun setBottomSnackBarTranslation(translation: Float) {
        getBottomSnackBarContainer().translationY = translation
    }

    /**
     * The container stays visible only while an alert exists and reports its notification as
     * shown; otherwise it is gone.
     */
    override fun updateBottomSnackBarVisibility() {
        val container = getBottomSnackBarContainer()
        val currentAlert = alert
        container.visibleOrGone(currentAlert != null && currentAlert.isNotificationShown())
    }

    /**
     * The pusher stays unclickable for delay milliseconds; with 750 it turns clickable again about
     * 750 ms later.
     */
    override fun disablePusherClick(delay: Int) {
        getPusherImageView().isClickable = false
        // Each call starts a new Timer on a background thread, so the re-enable has to go back
        // through runOnUiThread.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread { getPusherImageView().isClickable = true }
            }
        }, delay.toLong())
    }

    //--------------------------bottom navigation---------------------------------
    override fun showBottomNavigation() {
        // The flag is set before the view model is told and the view is shown, so readers of
        // isBottomNavigationVisible see the new state during those calls.
        Timber.tag("LauncherUsersAndroid").d("showBottomNavigation")
        isBottomNavigationVisible = true
        mainViewModel.onBottomNavigationShown()
        showBottomNavigationView()
    }

    private fun hideBottomNavigation() {
        Timber.tag("LauncherUsersAndroid").d("hideBottomNavigation")
        isBottomNavigationVisible = false
        mainViewModel.onBottomNavigationHidden()
        hideBottomNavigationView()
    }

    /**
     * Called after each screen change when the vendors tab is on: a NavigationScreen on top hides
     * the bar, and any other screen, or none, shows it.
     */
    private fun updateBottomNavigationVisibility() {
        val currentScreen = navigationController.getCurrentScreen() as? NavigationScreen
        if (currentScreen != null) {
            hideBottomNavigation()
        } else {
            showBottomNavigation()
        }
    }

    /**
     * Moves the top and bottom bars back to their untranslated positions.
     */
    private fun resetBottomBar() {
        val bottomBar = mainViewModel as BottomBarInterface
        bottomBar.setTopBarTranslation(0.0f)
        bottomBar.setBottomBarTranslation(0.0f)
    }

    /**
     * The tab is selected only when it differs, so the current tab's selection is not
     * re-triggered. Then the stack is popped to root and a WebFragment scrolls to top.
     */
    private fun goToTabRoot(index: Int) {
        if (mainViewModel.currentTabIndex != index) {
            getTabBar().selectTab(getTabBar().getTabAt(index))
        }
        navigationController.goToRootFragment()
        val currentScreen = mainViewModel.currentScreen as? WebViewFragment
        currentScreen?.scrollToTop()
    }

    /**
     * Returns true and stores the new value only when the height differs: last 1920 and new 1920
     * gives false, then 1100 when the keyboard opens gives true and stores 1100.
     */
    private fun hasLayoutHeightChanged(height: Int): Boolean {
        val changed = lastRootHeight != height
        if (changed) {
            lastRootHeight = height
        }
        return changed
    }

    /**
     * Skips toggling the bars and buttons while the chat dialog or login dialog is showing, but
     * still tells a current screen that implements KeyboardVisibilityListener.
     */
    private fun updateFloatingViewsForKeyboard() {
        // Keyboard visibility is published to EventsStore first, then the bottom navigation and
        // floating buttons are hidden while it is open and shown when it closes.
        if (!isChatDialogShowing() && !loginDialog.isShowing()) {
            val keyboardVisible = keyboardHelper.isKeyboardVisible(getRootView())
            eventsStore.keyboardVisibility.postValue(ConsumableEvent(keyboardVisible))
            if (keyboardVisible) {
                hideBottomNavigationView()
                hideFloatingButtons()
            } else {
                showBottomNavigationView()
                showFloatingButtons()
            }
        }
        if (mainViewModel.currentScreen is KeyboardVisibilityListener) {
            val screen = mainViewModel.currentScreen as KeyboardVisibilityListener
            val keyboardVisible = keyboardHelper.isKeyboardVisible(getRootView())
            // The second argument is always 0, and the third is the root height after the layout
            // change.
            screen.onKeyboardVisibilityChanged(keyboardVisible, 0, getRootView().height)
        }
    }

    //--------------------------snackbars---------------------------------
    override fun showNotification(message: String?, url: String?, type: SnackBarView.SnackBarType, origin: String) {
        // Inbox notifications open the inbox only when a message exists and the inbox flag is on;
        // they never produce a snackbar.
        if (origin == "inbox") {
            if (message != null) {
                val inboxMessage = message.takeIf { featureFlags.isInboxEnabled }
                if (inboxMessage != null) {
                    eventsStore.openInbox.postValue(ConsumableEvent(Pair(true, inboxMessage)))
                }
            }
        } else {
            // Tapping the snackbar passes its URL to the view model, or an empty string when there
            // is none.
            notificationHelper.showSnackBar(Notifier.NotificationConfig(getRootView(), message, type))
                .setOnClickListener { mainViewModel.onNotificationClicked(url.orEmpty()) }
        }
    }

    /**
     * An empty origin sends this through the snackbar branch of showNotification with no message
     * or URL.
     */
    override fun showSuccessNotification() {
        showNotification(null, null, SnackBarView.SnackBarType.SUCCESSFUL, "")
    }

    /**
     * Builds the snackbar once and only shows it again on later calls, so repeated offline events
     * do not stack snackbars.
     */
    internal fun showNoInternetSnackbar() {
        val current = snackbar
        if (current == null) {
            val bottomBar = mainViewModel as BottomBarInterface
            // When the bottom bar visibility truncates to below 1, for example 0.5 becoming 0, the
            // bottom margin becomes minus the tab bar height; at 1 it stays 0.
            val offset = if (bottomBar.bottomBarVisibility().toInt() < 1) -getTabBar().height else 0
            snackbar = notificationHelper.showSnackBar(
                Notifier.NotificationConfig(
                    viewGroup = getRootView(),
                    type = SnackBarView.SnackBarType.NO_INTERNET,
                    gravity = 80
                )
            ).also { view ->
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.setMargins(0, params.topMargin, 0, offset)
                    view.layoutParams = params
                }
            }
        } else {
            current.show()
        }
    }

    /**
     * The hide is posted to the snackbar's own queue; when no snackbar exists nothing is posted
     * and nothing happens.
     */
    internal fun hideNoInternetSnackbar() {
        val view: View? = snackbar
        // Reads the field again inside the post, so it acts on whatever snackbar is stored when
        // the posted block runs.
        view?.post {
            snackbar?.hide()
            snackbar = null
        }
    }

    /**
     * Indefinite, so it stays until dismissed elsewhere.
     */
    private fun showIndefiniteSnackbar(message: String?) {
        com.google.android.material.snackbar.Snackbar.make(getRootView(), message.orEmpty(), com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE)
            .setBackgroundTint(color(R.color.snackbar_bg_color)).setTextColor(-16777216)
            .setActionTextColor(color(R.color.light_gray)).show()
    }

    /**
     * Maps each ToastType onto a GPToast style on the toastView container; any other type shows
     * nothing.
     */
    private fun showGpToast(toast: ToastConfig) {
        val toastView = viewBinding.toastView
        when (toast.type) {
            ToastType.DEFAULT -> GPToast.show(toastView, message = toast.message)
            ToastType.CUSTOM -> GPToast.show(
                toastView,
                GPToastType.Custom(toast.backgroundColor, toast.contentColor, toast.iconResId, toast.fullWidth),
                toast.message
            )
            ToastType.INFORMATIVE -> GPToast.show(toastView, GPToastType.Informative, toast.message)
            ToastType.ERROR -> GPToast.show(toastView, GPToastType.Error, toast.message)
            // The action toast uses a custom style without the full-width setting, and its button
            // runs the config's action when one is set.
            ToastType.ACTION -> GPToast.show(
                toastView,
                GPToastType.Custom(toast.backgroundColor, toast.contentColor, toast.iconResId),
                toast.message,
                GPToastAction("Action") { toast.action?.invoke() }
            )
            else -> Unit
        }
    }

    /**
     * Only alerts of type linkAccounts with the link-accounts flag on get the dedicated layout, a
     * height of 64 and the image; all others use the default layout, height 50 and no image.
     */
    internal fun showHomeAlert(alert: Alert) {
        val isLinkAccounts = featureFlags.isLinkAccountsEnabled && alert.type == "linkAccounts"
        val layoutRes = R.layout.view_snackbar_link_accounts.takeIf { isLinkAccounts }
        // takeIf gives 64 only for link-accounts alerts, and the Elvis supplies 50 otherwise.
        val height = 64.takeIf { isLinkAccounts } ?: 50
        val imageUrl = alert.imageUrl
        // The alert's tap handler opens the tapped URL as a detail in tab 0.
        showAlert(
            layoutRes,
            alert.title,
            height,
            alert.url,
            if (imageUrl != null && isLinkAccounts) imageUrl else null,
            alert.type
        ) { url -> openDetail(url, 0) }
    }

    //--------------------------dialogs---------------------------------
    override fun getChatDialog(): ChatDialog? = webViewModel

    /**
     * Only drops the reference; it does not dismiss a dialog that is showing.
     */
    override fun clearChatDialog() {
        webViewModel = null
    }

    /**
     * False both when no dialog exists and when it exists but is hidden.
     */
    override fun isChatDialogShowing(): Boolean {
        val dialog = getChatDialog()
        return dialog != null && dialog.isShowing
    }

    /**
     * Replaces any existing dialog reference without dismissing it; the two callbacks let the
     * dialog open URLs through the chat manager and open conversations through the view model.
     */
    override fun createChatDialog() {
        webViewModel = ChatDialog(
            this,
            environmentUrls,
            userSession,
            featureFlags,
            mainViewModel.chatManager,
            mainViewModel.userManager,
            commonWebUtils,
            preferencesProvider,
            keyboardHelper,
            { url: String -> mainViewModel.chatManager.openUrl(url) },
            { conversation: String -> mainViewModel.openChatConversation(conversation) }
        )
    }

    /**
     * Both buttons hand the choice to the view model with this activity, which then leads to the
     * camera or gallery intent.
     */
    override fun showImageSourceDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setPositiveButton(R.string.alert_button_camera) { _, _ -> mainViewModel.openCamera(this) }
        builder.setNegativeButton(R.string.alert_button_gallery) { _, _ -> mainViewModel.openGallery(this) }
        builder.setMessage(R.string.alert_message_uploader)
        builder.setTitle(R.string.alert_title_uploader)
        builder.show()
    }

    /**
     * Finds the sheet by its tag; nothing happens when none is attached.
     */
    override fun dismissToolsBottomSheet() {
        val fragment = supportFragmentManager.findFragmentByTag(ToolsBottomSheet.TAG)
        if (fragment != null) {
            (fragment as? BottomSheetDialogFragment)?.dismiss()
        }
    }

    /**
     * The tag check prevents a second sheet from being stacked over one already showing.
     */
    override fun openToolsBottomSheet() {
        if (supportFragmentManager.findFragmentByTag(ToolsBottomSheet.TAG) == null) {
            // The tool list depends on login state, guest state and the wedding website flag; the
            // three callbacks handle a chosen tool, a concierge request and the sheet's dismissal.
            ToolsBottomSheet.newInstance(
                planningEntityProvider.getTools(
                    mainViewModel.userManager.isLogged(),
                    !mainViewModel.isGuest(),
                    mainViewModel.userManager.isLogged(),
                    featureFlags.isWeddingWebsiteEnabled
                ),
                { titleRes: Int, authLink: String, unauthLink: String, tracking: String? ->
                    if (featureFlags.isVendorsTabEnabled) {
                        // With the vendors tab on, the view model's current tab goes back to the
                        // previous tab, or 0 when there is none, while navigation switches to the
                        // tools tab.
                        mainViewModel.setCurrentTab(mainViewModel.previousTabIndex ?: 0)
                        navigationController.changeTab(mainViewModel.toolsTabIndex)
                        // Without tab priorities that is main tab 0, the first tab's: the bar moves there too (as openUrlInTab does).
                        if (!featureFlags.useTabsPriority() && getTabBar().selectedTabPosition != 0) getTabBar().selectTab(getTabBar().getTabAt(0))
                    }
                    if (tracking != null) {
                        analyticsUtils.trackInWebView(tracking)
                    }
                    // The wedshoots item on the WeddingWire build connects through Branch Roots to
                    // the store URL instead of opening a tool page.
                    if (titleRes == R.string.tools_dialog_item_wedshoots && featureFlags.isWeddingWire) {
                        val roots = io.branch.roots.Roots(this@MainActivity, WedshootsConstants.getStoreUrl(false))
                        roots.setRootsConnectionEventsCallback(null)
                        roots.connect()
                    } else {
                        mainViewModel.openTool(authLink, unauthLink)
                    }
                },
                { name: String?, url: String? -> mainViewModel.openConcierge(name, url) },
                { toolSelected: Boolean ->
                    if (featureFlags.isVendorsTabEnabled) {
                        // The pending tool is cleared on every dismissal; only a dismissal without
                        // a chosen tool restores the current tab in the controller, tab bar and
                        // view model and marks the tools as closed.
                        mainViewModel.setPendingTool(null)
                        if (!toolSelected) {
                            val viewModel = mainViewModel
                            val currentIndex = navigationController.currentIndex
                            navigationController.changeTab(currentIndex, false)
                            mainViewModel.setToolsOpen(false)
                            getTabBar().selectTab(getTabBar().getTabAt(currentIndex))
                            viewModel.setCurrentTab(currentIndex)
                        }
                    }
                }
            ).show(supportFragmentManager, ToolsBottomSheet.TAG)
        }
    }

    /**
     * The modal is cancelable and is stored after showing, so webViewEvents can later dismiss it.
     */
    private fun showModalWebView(url: String) {
        val fragment = ModalWebViewFragment.create(url, null, webViewEvents, modalWebViewDismissListener)
        fragment.isCancelable = true
        fragment.show(supportFragmentManager.beginTransaction(), ModalWebViewFragment::class.java.simpleName)
        modalWebViewDialogFragment = fragment
    }

    override fun showConsent() {
        consentManager.showConsent(this)
    }

    /**
     * With native auth on, the listener, cancel callbacks and origin are not used; the auth flow
     * starts from the menu origin with the sign-up info fetched from the web view.
     */
    override fun showLogin(
        onUserHasLoggedListener: () -> Unit,
        onCancelled: (() -> Unit)?,
        listener: DialogInterface.OnCancelListener?,
        isSignUp: Boolean,
        originZone: OriginZone
    ) {
        if (featureFlags.isNativeAuthEnabled()) {
            getNativeSignUpInfo { info ->
                mainViewModel.startAuth(isSignUp, info, AuthOrigin.Menu())
            }
        } else {
            loginDialog.show(onUserHasLoggedListener, onCancelled, listener, isSignUp)
        }
    }

    /**
     * Builds a JavaScript call with the menu zone's section and id, and hands the web view's
     * string result to the callback.
     */
    private fun getNativeSignUpInfo(callback: (String) -> Unit) {
        val zone = OriginZone.MENU
        analyticsUtils.trackInWebView(
            "mobile_appusers_getNativeSignUpInfo('" + zone.section + "', " + zone.id + ")"
        ) { result -> callback(result) }
    }

    //--------------------------users---------------------------------
    override fun onUserUpdated(currentUser: UserEntity) {
        // Updates are never treated as new users, so this path does not trigger the post-signup
        // flow.
        onUserChanged(currentUser, false)
    }

    /**
     * Keeps the session's custom user id in step with the updated user.
     */
    private fun onUserChanged(currentUser: UserEntity, isNewUser: Boolean) {
        userSession.setCustomUserId(currentUser.idCustomUser)
        if (isNewUser) {
            onUserRegistered("")
        }
    }

    /**
     * Post-signup shows only when its flag is on and the first tab is current; in any other case
     * the registration is ignored here.
     */
    override fun onUserRegistered(name: String) {
        if (featureFlags.isPostSignupEnabled && navigationController.currentIndex == 0) {
            showPostSignup(name)
        }
    }

    /**
     * Builds the post-signup config from string resources, with every link formed as the web base
     * URL plus a path resource, then preloads, tracks and launches it.
     */
    private fun showPostSignup(name: String) {
        val title = getString(R.string.after_signup_title, name)
        val subtitle = getString(R.string.after_signup_subtitle)
        val actionUrl = environmentUrls.webBaseUrl + getString(R.string.links_layer_path_action)
        val vendorsTitle = getString(R.string.after_signup_vendors_title)
        val vendorsMessage = getString(R.string.after_signup_vendors_message)
        val vendorsUrl = environmentUrls.webBaseUrl + getString(R.string.links_layer_path_vendors_action)
        val websiteTitle = getString(R.string.after_signup_website_title)
        val websiteMessage = getString(R.string.after_signup_website_message)
        val websiteUrl = environmentUrls.webBaseUrl + getString(R.string.links_layer_path_website_action)
        val invitationTitle = getString(R.string.post_signup_invitation_title)
        val invitationMessage = getString(R.string.post_signup_invitation_message)
        val invitationUrl = environmentUrls.webBaseUrl + getString(R.string.post_signup_paper_path)
        val config = PostSignupConfig(
            title,
            subtitle,
            actionUrl,
            vendorsTitle,
            vendorsMessage,
            vendorsUrl,
            websiteTitle,
            websiteMessage,
            websiteUrl,
            itemInvitationsTitle = invitationTitle,
            itemInvitationsSubtitle = invitationMessage,
            itemInvitationsAction = invitationUrl
        )
        // Preloads the layer action URL only when it is not empty, so the page may be ready when
        // the user picks it.
        val preloadUrl = config.layerAction.takeIf { it.isNotEmpty() }
        if (preloadUrl != null) {
            mainViewModel.preloadUrl(preloadUrl)
        }
        // The tracking script can be null, in which case nothing is sent to the web view.
        val trackingCall = PostSignupSection.TrackingEvent(
            "PlanningToolsAuthed",
            "a-show",
            "d-mobile_app+s-user_onboarding+o-step1+native"
        ).toTrackingScript()
        if (trackingCall != null) {
            analyticsUtils.trackInWebView(trackingCall)
        }
        // The result comes back through postSignupLauncher, which loads the chosen URL in a tab.
        postSignupLauncher.launch(LaunchInput(ScreenDensity.isXhdpiOrHigher(this), config))
    }

    //--------------------------media---------------------------------
    override fun openCamera() {
        // When no media URI can be created the camera is not opened and no result will arrive.
        val uri = createMediaUri(contentResolver, type = MediaType.IMAGE)
        if (uri != null) {
            imageUploadHandler.setImageUri(uri)
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            // The output extra tells the camera app to write the photo to the URI stored in the
            // upload handler, which reads it back when code 100 returns.
            intent.putExtra("output", imageUploadHandler.getImageUri())
            startActivityForResult(intent, 100)
        }
    }

    /**
     * Uses the same request code 100 as the camera, so onActivityResult treats both sources alike.
     */
    override fun openGallery() {
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        startActivityForResult(intent, 100)
    }

    /**
     * Uri.parse receives the URL as given, whether or not it is null.
     */
    override fun shareOnFacebook(quote: String?, url: String?) {
        val content = ShareLinkContent.Builder().setQuote(quote).setContentUrl(Uri.parse(url)).build()
        ShareDialog(this).show(content)
    }

    //--------------------------urls---------------------------------
    override fun openInExternalActivity(url: String?) {
        // The URL travels in a single string extra that ExternalActivity reads.
        val intent = Intent(this, ExternalActivity::class.java)
        intent.putExtra("ExternalActivity\$Url", url)
        startActivity(intent)
    }

    /**
     * navigate returns false when it cannot handle the URL natively. A WebFragment on top of the
     * tab then loads it with session, a null web view does nothing, and any other screen opens the
     * detail in that tab. Malformed URLs are only logged.
     */
    override fun openUrlInTab(url: String?, tabIndex: Int) {
        // Selects the tab only when it differs, so the current tab's selection is not triggered
        // again.
        if (mainViewModel.currentTabIndex != tabIndex) {
            getTabBar().selectTab(getTabBar().getTabAt(tabIndex))
        }
        try {
            // webUtils.toUrl can throw MalformedURLException, which the catch below only logs.
            if (!navigationManager.navigate(
                    this,
                    mainViewModel.router,
                    mainViewModel,
                    null,
                    webUtils.toUrl(url),
                    environmentUrls.domain,
                    mainViewModel.userManager.isLogged(),
                    mainViewModel.hasWedding()
                )
            ) {
                // Checks the screen on top of the target tab, not the current screen, after native
                // navigation declined the URL.
                val currentScreenOfTab = navigationController.getCurrentScreenOfTab(tabIndex)
                if (currentScreenOfTab is WebFragment) {
                    val webView = (currentScreenOfTab as? WebViewFragment)?.webView
                    if (webView != null) {
                        // A web view with no URL yet sends an empty string as the referer.
                        val currentUrl = webView.url ?: ""
                        webView.loadUrlWithReferer(
                            url,
                            networkManager,
                            currentUrl,
                            featureFlags,
                            commonWebUtils,
                            preferencesProvider
                        ) { userAgent -> userSession.setUserAgent(userAgent) }
                    }
                } else if (url != null) {
                    openDetail(url, tabIndex)
                }
            }
        } catch (e: MalformedURLException) {
            Timber.e(e)
        }
    }

    /**
     * Empty URLs are dropped, the wedshoots scheme opens a companion app chosen by the WeddingWire
     * flag, store links open the store, and anything else tries native navigation before opening
     * as an external URL.
     */
    override fun handleUrl(url: String) {
        if (url.isEmpty()) {
            return
        }
        if (url.startsWith("wedshoots://")) {
            if (featureFlags.isWeddingWire) {
                launchApp("com.weddingwire.guests")
            } else {
                launchApp("net.wellavik.android.wedshoots")
            }
        } else if (url.contains("play.google.com")) {
            // Matched anywhere in the string, not only in the host.
            openPlayStore(url)
        } else {
            try {
                // Only URLs that native navigation declines reach openExternalUrl.
                if (!navigationManager.navigate(
                        this,
                        mainViewModel.router,
                        mainViewModel,
                        null,
                        webUtils.toUrl(url),
                        environmentUrls.domain,
                        mainViewModel.userManager.isLogged(),
                        mainViewModel.hasWedding()
                    )
                ) {
                    openExternalUrl(url)
                }
            } catch (e: MalformedURLException) {
                Timber.e(e)
            }
        }
    }

    private fun isAppDomainHost(host: String): Boolean =
        host == environmentUrls.domain || host.endsWith("." + environmentUrls.domain)

    /**
     * Hosts in the environment domain, other than the support subdomain, open as a detail in the
     * current tab (vendors tab on) or tab 0. AppsFlyer links are sent as an intent, support links
     * open in the external activity, and other hosts open in custom tabs.
     * Malformed URLs are dropped silently.
     */
    private fun openExternalUrl(url: String?) {
        try {
            val parsedUrl = webUtils.toUrl(url)
            // The support subdomain is excluded here so it reaches the last branch, where it opens
            // in ExternalActivity.
            if (isAppDomainHost(parsedUrl.host) &&
                !parsedUrl.host.endsWith("engagedsupport." + environmentUrls.domain)
            ) {
                if (featureFlags.isVendorsTabEnabled) {
                    openDetail(url, navigationController.currentIndex)
                } else {
                    openDetail(url, 0)
                }
            } else if (parsedUrl.host.contains("app.appsflyer.com")) {
                if (url != null) {
                    sendIntentUrl(url)
                }
            } else if (!isAppDomainHost(parsedUrl.host)) {
                val uri = Uri.parse(url)
                uri?.openInCustomTabs(this)
            } else if (parsedUrl.host.endsWith("engagedsupport." + environmentUrls.domain)) {
                // Reached only for support hosts, since other hosts in the app domain were handled
                // by the first branch.
                openInExternalActivity(url)
            }
        } catch (e: MalformedURLException) {
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed, and any failure
     * while starting it is swallowed, so a missing app does nothing.
     */
    private fun launchApp(packageName: String) {
        try {
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
        } catch (e: Throwable) {
        }
    }

    /**
     * Uses request code 102 so that returning from the store runs onReturnFromExternalApp; a
     * missing handler is swallowed.
     */
    private fun openPlayStore(url: String) {
        try {
            startActivityForResult(Intent("android.intent.action.VIEW", Uri.parse(url)), 102)
        } catch (e: Exception) {
        }
    }

    /**
     * Only WebFragment screens with a web view reload, each keeping its current URL. The chat
     * dialog refreshes only while showing.
     */
    private fun reloadWebViews() {
        for (screen in navigationController.getAllWebScreens()) {
            val webScreen = screen as? WebFragment
            if (webScreen != null) {
                val view = webScreen.webView
                if (view != null) {
                    // Reloads the URL the web view is already on, going through loadUrl so the
                    // session headers and user agent are applied again.
                    val url = webScreen.webView?.url
                    view.loadUrl(
                        url,
                        networkManager,
                        featureFlags,
                        commonWebUtils,
                        preferencesProvider
                    ) { userAgent -> userSession.setUserAgent(userAgent) }
                }
            }
        }
        // A hidden chat dialog is left as it is.
        val dialog = getChatDialog()
        if (dialog != null && dialog.isShowing) {
            dialog.reload(false)
        }
    }

    /**
     * Only a NavigableWebScreen that is also a WebFragment is reloaded; the notifications-enabled
     * state is refreshed either way.
     */
    private fun onReturnFromExternalApp() {
        val currentScreen = navigationController.getCurrentScreen()
        if (currentScreen is NavigableWebScreen) {
            (currentScreen as? WebFragment)?.webView?.reload()
        }
        // Runs after every return from code 102, picking up any change the user made while away.
        launcherViewModel.notificationsEnabled.value = frameworkAppUtils.context.areNotificationsEnabled()
    }

    //--------------------------tracking---------------------------------
    private fun trackWidgetOpening(intent: Intent) {
        // Small is checked first, so an intent with both flags is tracked as a small-widget open
        // only; the matching extra is removed so the same intent is not tracked twice.
        val trackingCall: String? =
            if (intent.extras?.getBoolean("INTENT_EXTRA_OPEN_APP_FROM_WIDGET_SMALL", false) == true) {
                intent.removeExtra("INTENT_EXTRA_OPEN_APP_FROM_WIDGET_SMALL")
                "ga_trackEventAll('Widget', 'a-click', 'd-mobile_app+s-widget_countdown_small+i-open+native', 0, 1);"
            } else if (intent.extras?.getBoolean("INTENT_EXTRA_OPEN_APP_FROM_WIDGET_MEDIUM", false) == true) {
                intent.removeExtra("INTENT_EXTRA_OPEN_APP_FROM_WIDGET_MEDIUM")
                "ga_trackEventAll('Widget', 'a-click', 'd-mobile_app+s-widget_countdown_medium+i-open+native', 0, 1);"
            } else {
                null
            }
        if (trackingCall != null) {
            analyticsUtils.trackInWebView(trackingCall)
        }
    }

    /**
     * Tracks at most once per installation: the preference flag is set after the first event and
     * checked on every resume.
     */
    private fun trackAccessibility() {
        if (isAccessibilityEnabled) {
            // takeIf gives the provider only when the flag is still unset, so a null here means
            // the event was already sent.
            val provider = preferencesProvider.takeIf {
                !it.getBoolean(key = "SP_ACCESSIBILITY_WAS_TRACKED", defaultValue = false)
            }
            if (provider != null) {
                trackingLibrary.track("accessibility_on")
                if (featureFlags.isEventsDebugEnabled) {
                    analyticsLogger.add(AnalyticsEvent.Native("accessibility_on"))
                    showEventToast("accessibility_on")
                }
                provider.putBoolean(key = "SP_ACCESSIBILITY_WAS_TRACKED", value = true)
            }
        }
    }

    /**
     * Delays the summary by 500 ms on a Timer thread, then hands it to the view model on the UI
     * thread.
     */
    private fun reportHttpCall(httpCallSummary: HttpCallSummary) {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread { mainViewModel.onHttpCallSummary(httpCallSummary) }
            }
        }, 500L)
    }

    //--------------------------setup---------------------------------
    private fun registerForegroundListener() {
        // Both callbacks delegate to the activity's own onBackground and onForeground, which
        // belong to the screen contract.
        val listener = ForegroundBackgroundListener(object : ForegroundBackgroundListener.Callback {
            override fun onBackground() = this@MainActivity.onBackground()

            override fun onForeground() = this@MainActivity.onForeground()
        })
        foregroundListener = listener
        // Observes the whole process lifecycle, not just this activity, so foreground means any
        // part of the app becoming visible.
        ProcessLifecycleOwner.get().lifecycle.addObserver(listener)
    }

    /**
     * The pusher is always started with the app-users URL and pusher version joined by a slash,
     * but it only connects when the network is available.
     */
    private fun initPusher() {
        pusherManager.startPusher(environmentUrls.appUsersUrl + "/" + environmentUrls.pusherVersion)
        if (networkManager.isInternetAvailable()) {
            pusherManager.connect()
        }
    }

    /**
     * Asks only on Android 13 and later and only when the permission is not yet granted; the
     * request uses code 6, which onRequestPermissionsResult maps to no toast.
     */
    private fun requestNotificationPermission() {
        if (isAtLeastAndroid13 &&
            ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0
        ) {
            // onStartup can call initPusher again, so this path may run more than once per
            // activity.
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.POST_NOTIFICATIONS"), 6)
        }
    }

    /**
     * Only Reload routes are acted on here; every other route is ignored by the activity.
     */
    private fun onRoute(route: Route) {
        if (route is Route.Reload) {
            reloadWebViews()
        }
    }

    /**
     * Only Content states whose value is a Route reach onRoute; loading or error states are
     * ignored.
     */
    private fun observeViewModel(viewModel: MainScreenContract) {
        viewModel.viewState.observe(this) { state ->
            if (state is ViewState.Content<*>) {
                val route = state.value as? Route
                if (route != null) {
                    onRoute(route)
                }
            }
        }
    }

    /**
     * All LiveData observers use this activity as owner, so they stop on destroy; most unwrap a
     * ConsumableEvent so each event is acted on once even after re-observation.
     */
    private fun createSharedObservers() {
        val viewModel = launcherViewModel
        // The screen height is pushed once here and again on each refreshScreenHeight event.
        viewModel.setScreenHeight(getScreenHeight())
        viewModel.subtitleEvent.observe(this) { stringEvent ->
            stringEvent.consume { url -> showModalWebView(url) }
        }
        viewModel.titleEvent.observe(this) { stringEvent ->
            stringEvent.consume { url -> handleUrl(url) }
        }
        viewModel.showFloatingButtons.observe(this) { event ->
            event.consume { resetFloatingButtonsPosition() }
        }
        viewModel.hideFloatingButtons.observe(this) { event ->
            event.consume { moveFloatingButtonsUp() }
        }
        viewModel.snackbarMessage.observe(this) { message -> showIndefiniteSnackbar(message) }
        // Action 4 shows a pending alert and action 5 hides the current one; any other value is
        // ignored.
        viewModel.alertAction.observe(this) { action ->
            if (action != 4) {
                if (action == 5) {
                    hideAlert()
                }
            } else {
                showPendingAlert()
            }
        }
        // An alert needs both a title and a URL to show; a link-accounts alert is also tracked in
        // the web view. Anything else hides the current alert.
        viewModel.alert.observe(this) { alert ->
            if (alert.title.isNotEmpty() && alert.url.isNotEmpty()) {
                if (TextUtils.equals("linkAccounts", alert.type)) {
                    analyticsUtils.trackInWebView(
                        "ga_trackEventAll('HomeTools', 'a-show', 'd-mobile_app+s-home_tools+o-notifications_bar+i-link_partner+native', 0, 1);"
                    )
                }
                // Notifications are unpaused before the alert shows.
                notificationHelper.setPaused(false)
                showHomeAlert(alert)
            } else {
                hideAlert()
            }
        }
        // True shows the no-internet snackbar, false posts its removal.
        viewModel.noInternet.observe(this) { event ->
            event.consume { noInternet ->
                if (noInternet) showNoInternetSnackbar() else hideNoInternetSnackbar()
            }
        }
        // Stores the lock used by setFloatingButtonsTranslation.
        viewModel.floatingButtonsLocked.observe(this) { event ->
            event.consume { locked -> isWebViewAllowed = locked }
        }
        // The URL and tab index come as a pair and go straight to openUrlInTab.
        viewModel.openUrlInTab.observe(this) { pairStringIntEvent ->
            pairStringIntEvent.consume { (url, tabIndex) -> openUrlInTab(url, tabIndex) }
        }
        viewModel.goToTabRoot.observe(this) { integerEvent ->
            integerEvent.consume { index -> goToTabRoot(index) }
        }
        viewModel.resetBottomBar.observe(this) { event ->
            event.consume { resetBottomBar() }
        }
        viewModel.showBottomNavigation.observe(this) { event ->
            event.consume { showBottomNavigation() }
        }
        // Null origins are skipped; others are passed as the argument of a setZOrigen call in the
        // web view.
        viewModel.zOrigin.observe(this) { origin ->
            if (origin != null) {
                analyticsUtils.trackInWebView("setZOrigen($origin);")
            }
        }
        viewModel.webTracking.observe(this) { trackingCall ->
            if (trackingCall != null) {
                analyticsUtils.trackInWebView(trackingCall)
            }
        }
        // The key-value map is sent only when a key exists; a null value becomes an empty string.
        viewModel.tripleText.observe(this) { (eventName, key, value) ->
            analyticsUtils.track(eventName, if (key != null) mapOf(key to value.orEmpty()) else null)
        }
        // Re-reads the screen height and stores it in the same LauncherViewModel.
        viewModel.refreshScreenHeight.observe(this) { event ->
            event.consume { viewModel.setScreenHeight(getScreenHeight()) }
        }
        viewModel.hideBottomNavigation.observe(this) { event ->
            event.consume { hideBottomNavigation() }
        }
        // Creates a new chat dialog, replacing any stored reference.
        viewModel.createChatDialog.observe(this) { event ->
            event.consume { createChatDialog() }
        }
        // Each emission updates both countdown widget sizes, whatever the value. The user state
        // posts the login state to lazyFlag.
        viewModel.lazyFlag.observe(this) { isLogged ->
            mainViewModel.onLoginStatusChanged(isLogged)
            sendBroadcast(CountdownWidgetProvider.createUpdateIntent(this, CountdownSmallWidget::class.java))
            sendBroadcast(CountdownWidgetProvider.createUpdateIntent(this, CountdownMediumWidget::class.java))
        }
        // Auth events are consumed by AuthResultHandler, which receives the activity.
        viewModel.authEvent.observe(this) { event ->
            event.consume(AuthResultHandler(this))
        }
        // The review-app card's "Yes" opens the rate prompt, its "Not now" closes it.
        viewModel.visibleEvent.observe(this) { event ->
            event.consume(UserRefreshHandler(this))
        }
        // Each enabled event, whatever its value, dismisses the attached reviews dialogs through
        // ReloadHandler.
        viewModel.enabledEvent.observe(this) { event ->
            event.consume(ReloadHandler(this))
        }

        // The same activity is used as owner for every EventsStore stream below.
        with(eventsStore) {
            externalActivityUrl.observe(this@MainActivity) { stringEvent ->
                stringEvent.consume { url -> openInExternalActivity(url) }
            }
            toastMessage.observe(this@MainActivity) { stringEvent ->
                stringEvent.consume { (message, duration) -> showToast(message, duration) }
            }
            // Visibility events for the floating buttons, bottom navigation view and bottom
            // navigation map to the matching show and hide methods; the latter also tell the view
            // model.
            floatingButtonsVisibility.observe(this@MainActivity) { event ->
                event.consume { visible -> if (visible) showFloatingButtons() else hideFloatingButtons() }
            }
            externalUrl.observe(this@MainActivity) { event ->
                event.consume { url -> openExternalUrl(url) }
            }
            bottomNavigationViewVisibility.observe(this@MainActivity) { event ->
                event.consume { visible -> if (visible) showBottomNavigationView() else hideBottomNavigationView() }
            }
            bottomNavigationVisibility.observe(this@MainActivity) { event ->
                event.consume { visible -> if (visible) showBottomNavigation() else hideBottomNavigation() }
            }
            // The inbox's selection bar (InboxHomeFragment.setListPadding) takes the bottom edge while it shows.
            hideBottomNavigation.observe(this@MainActivity) { event -> event.consume { hideBottomNavigationView() } }
            showBottomNavigation.observe(this@MainActivity) { event -> event.consume { showBottomNavigationView() } }
            floatingActionVisibility.observe(this@MainActivity) { event ->
                event.consume { visible -> setFloatingActionVisible(visible) }
            }
            floatingActionFocus.observe(this@MainActivity) { event ->
                event.consume { focused -> setFloatingActionFocused(focused) }
            }
            imageSourceDialog.observe(this@MainActivity) { event ->
                event.consume { showImageSourceDialog() }
            }
            openCamera.observe(this@MainActivity) { event ->
                event.consume { openCamera() }
            }
            openGallery.observe(this@MainActivity) { event ->
                event.consume { openGallery() }
            }
            dismissTools.observe(this@MainActivity) { event ->
                event.consume { dismissToolsBottomSheet() }
            }
            userRegistered.observe(this@MainActivity) { event ->
                event.consume { name -> onUserRegistered(name) }
            }
            openTools.observe(this@MainActivity) { event ->
                event.consume { openToolsBottomSheet() }
            }
            pusherClickDelay.observe(this@MainActivity) { event ->
                event.consume { delay -> disablePusherClick(delay) }
            }
            // Only the first value of the pair is read: true moves the buttons up, false resets
            // them.
            floatingButtonsPosition.observe(this@MainActivity) { event ->
                event.consume { (moveUp, _) ->
                    if (moveUp) moveFloatingButtonsUp() else resetFloatingButtonsPosition()
                }
            }
            // Unlike the view model's tripleText, this always sends a one-entry map.
            trackEvent.observe(this@MainActivity) { stringEvent ->
                stringEvent.consume { (eventName, key, value) ->
                    analyticsUtils.track(eventName, mapOf(key to value))
                }
            }
            modalWebViewUrl.observe(this@MainActivity) { event ->
                event.consume { url -> showModalWebView(url) }
            }
            successNotification.observe(this@MainActivity) { event ->
                event.consume { showSuccessNotification() }
            }
            showConsent.observe(this@MainActivity) { event ->
                event.consume { showConsent() }
            }
            subtitleText.observe(this@MainActivity) { event ->
                event.consume { url -> handleUrl(url) }
            }
            webTracking.observe(this@MainActivity) { event ->
                event.consume { trackingCall -> analyticsUtils.trackInWebView(trackingCall) }
            }
            snackbarMessage.observe(this@MainActivity) { event ->
                event.consume { message -> showIndefiniteSnackbar(message) }
            }
            toastConfig.observe(this@MainActivity) { event ->
                event.consume { toast -> showGpToast(toast) }
            }
            clearChatDialog.observe(this@MainActivity) { event ->
                event.consume { clearChatDialog() }
            }
            notificationPermission.observe(this@MainActivity) { event ->
                event.consume { requestNotificationPermission() }
            }
            // The failed HTTP calls MainApplication reports.
            getEventsStream().observe(this@MainActivity) { event ->
                event.consume(CallSummaryHandler(this@MainActivity))
            }
            // The messages a web page asks for, and the link of a row of the vendors hub's messages.
            getMessageText().observe(this@MainActivity) { event ->
                event.consume(SnackBarConfigHandler(this@MainActivity))
            }
            getContactDetails().observe(this@MainActivity) { event ->
                event.consume(AlertDataHandler(this@MainActivity))
            }
            getFilterPair().observe(this@MainActivity) { event ->
                event.consume(ShowScreenWithIndex(this@MainActivity))
            }
        }

        // Bottom navigation follows screen changes only when the vendors tab is on; the
        // subscriptions are added to the view model's composite disposable.
        if (featureFlags.isVendorsTabEnabled) {
            val controller: DeepNavigationController = navigationController
            // Subscribed on io but observed on the main thread, since
            // updateBottomNavigationVisibility changes views.
            controller.screenAdded
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Timber.tag("LauncherUsersAndroid").d("plannerDeepNavigationController --> Screen added")
                    updateBottomNavigationVisibility()
                }
                .addTo(mainViewModel.compositeDisposable)
            // Going back to a previous screen reruns the same visibility check as adding one.
            controller.previousScreenShown
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Timber.tag("LauncherUsersAndroid").d("plannerDeepNavigationController --> Previous screen shown")
                    updateBottomNavigationVisibility()
                }
                .addTo(mainViewModel.compositeDisposable)
        }
        // Back presses are throttled before reaching the view model
        backPressSubject
            .subscribeOn(Schedulers.io())
            .throttleFirst(250L, TimeUnit.MILLISECONDS)
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {}

                // throttleFirst lets the first press through and drops presses within the next 250
                // ms: presses at 0, 100 and 300 ms deliver those at 0 and 300.
                override fun onNext(t: Boolean) {
                    // Each delivered press is logged to Firebase with the current tab index as a
                    // string before the view model handles it.
                    val bundle = Bundle()
                    bundle.putString("currentTab", navigationController.currentIndex.toString())
                    FirebaseAnalytics.getInstance(this@MainActivity).logEvent("onBackPressed", bundle)
                    mainViewModel.onBackPressed()
                }

                // Errors are dropped, so the subscription gives no sign of a failure.
                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    //--------------------------main screen contract---------------------------------
    override fun openWebUrl(url: String) = handleUrl(url)

    /**
     * The chat sheet: created on first use, then shown.
     */
    override fun showBottomSheet() {
        dialogHelper.show()
    }

    /** Its callers (tab change, page loaded) pass the 750 ms that the pusher's click stays off. */
    override fun setTitleRes(titleRes: Int) = disablePusherClick(titleRes)

    override fun showStatusMessage(message: String, code: Int) = showToast(message, Toast.LENGTH_SHORT)

    /**
     * Casts the current screen on each read.
     */
    override val webViewNavigator: WebZoomControl get() = mainViewModel.currentScreen as WebZoomControl

    override val viewModel: MainScreenContract get() = mainViewModel

    override val slidingPanel: SlidingUpPanelLayout? get() = getSlidingUpPanelLayout()

    /**
     * Reads the panel's state on each access, so it is only true while the panel is fully
     * expanded.
     */
    override val isPanelExpanded: Boolean
        get() = getSlidingUpPanelLayout().panelState == SlidingUpPanelLayout.PanelState.EXPANDED

    override fun setBackEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    override fun collapsePanel() {
        getSlidingUpPanelLayout().panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    override fun onStartup() = initPusher()

    /**
     * Returns the toast container, the same view showGpToast draws into.
     */
    override val topContainer: FrameLayout? get() = viewBinding.toastView

    override fun resetScreen() = reloadCurrentScreen()

    /**
     * The snackbar text is the message, or the title when the message is null; tapping does
     * nothing when the title is null.
     */
    override fun showSnackBar(message: String?, title: String?, type: SnackBarView.SnackBarType, linkColor: String) {
        // The second value is the notice's link (a realtime notice's, a page's snackbar url): a tap opens it.
        notificationHelper.showSnackBar(Notifier.NotificationConfig(getRootView(), message ?: title, type))
            .setOnClickListener { title?.let { mainViewModel.onNotificationClicked(it) } }
    }

    /**
     * showLogin false opens the sign-up form; a missing origin counts as the menu.
     */
    override fun showAuthScreen(
        onSuccess: () -> Unit,
        onDismiss: (() -> Unit)?,
        onCancelListener: DialogInterface.OnCancelListener?,
        showLogin: Boolean,
        originZone: OriginZone?
    ) = showLogin(onSuccess, onDismiss, onCancelListener, !showLogin, originZone ?: OriginZone.MENU)

    /**
     * Always targets the tab that is current when called.
     */
    override fun showNavigationBadge() = setTabBadgeVisible(mainViewModel.currentTabIndex, true)

    override fun refreshBadges() = mainViewModel.refreshTabs()

    override fun clearBackStack() = mainViewModel.clearBackStack()

    override val bottomNavigation: BottomNavigationView? get() = viewBinding.includeFloatingButtonsSection.bottomNavigation

    /**
     * Creates the chat dialog on first access; createChatDialog returns Unit, so the stored dialog
     * is fetched again and checked to be non-null.
     */
    override val dialogHelper: ChatDialog
        get() = getChatDialog() ?: createChatDialog().let { checkNotNull(getChatDialog()) }

    override fun hideFab() = hideFloatingButtons()

    override fun addFabItem(item: FabItem) = setFabConfiguration(item)

    override fun bindUser(user: UserEntity) = onUserUpdated(user)

    /**
     * Reports the chat dialog's showing state.
     */
    override val isAnimationRunning: Boolean get() = isChatDialogShowing()

    override fun setSlideOffset(slideOffset: Float) = setFloatingButtonsTranslation(slideOffset)

    override fun showMessageWithCode(message: String, code: Int) = showToast(message, Toast.LENGTH_SHORT)

    /**
     * The view model hands the text to share and its link.
     */
    override fun showDialogMessage(title: String?, message: String?) = shareOnFacebook(title, message)

    override fun dismissDialog() = hideReviewsPanel()

    /**
     * While progress is visible the floating buttons are hidden, and they show again when it ends.
     */
    override fun setProgressVisible(visible: Boolean) {
        if (visible) hideFloatingButtons() else showFloatingButtons()
    }

    /**
     * Searches the whole root view tree for a view with the given tag and returns null when none
     * matches.
     */
    override fun findViewByTag(tag: String): View? = getRootView().findViewWithTag(tag)

    override val expandableList: AnimatedExpandableListView get() = getMenuItems()

    override val mvvmBase: LauncherViewModel get() = launcherViewModel

    override val titleView: TextView? get() = supportActionBar?.customView as? TextView

    override fun showTitle(title: String) = setTitle(title)

    override fun clearSearch() {
        currentFocus?.clearFocus()
    }

    /**
     * Gives an empty string when the session's user has no custom id.
     */
    override val userName: String get() = userSession.user.idCustomUser.orEmpty()

    override val tabLayout: TabLayout? get() = getTabBar()

    override val isLoggedIn: Boolean get() = mainViewModel.userManager.isLogged()

    /** The planner tab's content: the planning tools sheet. */
    override fun showEmptyState() {
        eventsStore.openTools.value = ConsumableEvent(true)
    }

    override val bubbleLabel: BubbleTextView? get() = getBubblePusher()

    /**
     * Gone rather than invisible, so the bubble no longer takes layout space.
     */
    override fun hideBubbleLabel() {
        getBubblePusher().gone()
    }

    override fun setBubbleOffset(offset: Float) {
        getBubblePusher().translationY = offset
    }

    override val avatarImage: RoundedImageView? get() = getPusherImageView()

    override val bottomFrame: FrameLayout? get() = getBottomSnackBarContainer()

    override val bottomSheetContainer: LinearLayout? get() = getMenuLayout()

    /**
     * Nothing happens when the process goes to the background; only the foreground is forwarded.
     */
    override fun onBackground() = Unit

    override fun onForeground() = mainViewModel.onAppForeground()

    //--------------------------reviews, update alert, alerts---------------------------------
    override fun saveNotEnjoyingDismissal(currentUser: UserEntity, dismissed: Boolean) {
        // The key ends with the user id, so each user's dismissal is stored separately.
        preferencesProvider.putBoolean(key = "SP_NOT_ENJOYING_DISMISSED_" + currentUser.userId, value = dismissed)
    }

    /**
     * True when the reviews view model says the review layer still has to open.
     */
    override fun isFirstReviewShown(): Boolean = reviewsViewModel.hasToOpenReviewLayer()

    override fun openInAppReview(shouldAskForFeedback: Boolean) =
        ReviewsView.ReviewsViewHelper.openStoreRating(this, shouldAskForFeedback)

    override fun showUpdateAlert(context: Context) =
        UpdateAppAlertView.UpdateAppAlertHelper.showUpdateDialog(this, context)

    override val container: FrameLayout get() = getBottomSnackBarContainer()

    /**
     * Stores the alert so updateBottomSnackBarVisibility and clearAlert can use it.
     */
    override fun setAlert(alert: AlertView) {
        this.alert = alert
    }

    /**
     * Dismisses the alert and then recomputes the container's visibility from the alert's state.
     */
    override fun hideAlert() {
        dismissAlert()
        updateBottomSnackBarVisibility()
    }

    /**
     * Empties the container before dropping the reference, so the next setAlert starts from an
     * empty container.
     */
    override fun clearAlert() {
        clearContainer()
        alert = null
    }

    /**
     * Delegates to the AlertHost's showIfAllowed.
     */
    private fun showPendingAlert() = showIfAllowed()

    /**
     * Dismisses the reviews dialogs that are attached.
     */
    private fun hideReviewsPanel() {
        supportFragmentManager.fragments.filterIsInstance<ReviewsDialogFragment>().forEach { it.dismiss() }
    }


    /**
     * Used for enabledEvent; the Boolean is ignored and the attached reviews dialogs are
     * dismissed.
     */
    class ReloadHandler(private val activity: MainActivity) : (Boolean?) -> Unit {
        override fun invoke(it: Boolean?) = reloadScreen(it)

        fun reloadScreen(it: Boolean?) {
                activity.hideReviewsPanel()
            }
    }

    /**
     * Used for visibleEvent; whatever the value, it shows the reviews dialog for the session's
     * current user with false as the last argument.
     */
    class UserRefreshHandler(private val activity: MainActivity) : (Boolean?) -> Unit {
        override fun invoke(it: Boolean?) = refreshUser(it)

        fun refreshUser(it: Boolean?) {
                ReviewsView.ReviewsViewHelper.showReviewsDialog(activity, activity.userSession.user, false)
            }
    }

    /**
     * Parses a JSON HTTP call summary; only calls that are neither successful nor redirects are
     * shown as errors and reported with the user id.
     */
    class HttpErrorHandler(private val activity: MainActivity) : (String?) -> Unit {
        override fun invoke(it: String?) = handleHttpResponse(it)

        fun handleHttpResponse(it: String?) {
                try {
                    // Any parse failure, including a null or malformed string, ends in the catch
                    // below and nothing is shown.
                    val httpCallSummary: HttpCallSummary = Gson().fromJson(
                        JsonParser.parseString(it),
                        HttpCallSummary::class.java
                    )
                    // A redirect counts as fine, so a 3xx summary is neither shown nor reported.
                    if (!(httpCallSummary.isSuccessful || httpCallSummary.isRedirect)) {
                        activity.mainViewModel.showHttpCallError(httpCallSummary)
                        activity.apiErrorReporter.reportError(
                            httpCallSummary,
                            activity.userSession.user.userId
                        )
                    }
                } catch (_: Throwable) {
                    // the received string isn't a correct value
                }
            }
    }

    /**
     * Passes a ToastConfig straight to showGpToast.
     */
    class ToastDisplayHandler(private val activity: MainActivity) : (ToastConfig) -> Unit {
        override fun invoke(it: ToastConfig) = showToast(it)

        fun showToast(it: ToastConfig) {
                activity.showGpToast(it)
            }
    }

    /**
     * Opens the feedback container; on completion it closes and posts a custom success toast with
     * the give-feedback text through EventsStore.
     */
    class FeedbackDialogAction(private val activity: MainActivity) : () -> Unit {
        override fun invoke() {
            ReviewsContainerFragment
                .newInstance { fragment ->
                    fragment.dismiss()
                    // Set with value, not postValue, so it runs on the thread that completes the
                    // feedback.
                    activity.eventsStore.toastConfig.value =
                        ConsumableEvent(
                            ToastConfig(
                                ToastType.CUSTOM,
                                R.color.green_check,
                                R.color.color_white,
                                0,
                                activity.getString(R.string.give_feedback_success)
                            ),
                        )
                }.show(
                    activity.supportFragmentManager,
                    ReviewsContainerFragment::class.java.name
                )
        }
    }

    /**
     * Opens the pair's URL in the tab given by its second value.
     */
    class ShowScreenWithIndex(private val activity: MainActivity) : (Pair<String, Int>) -> Unit {
        override fun invoke(it: Pair<String, Int>) = showScreen(it)

        fun showScreen(it: Pair<String, Int>) {
            activity.openUrlInTab(it.first, it.second)
        }
    }

    /**
     * JsonToViewModelForwarder, JsonToViewModelSink and JsonToViewModelRelay all pass the string
     * unchanged to openDeepLink.
     */
    class JsonToViewModelForwarder(private val activity: MainActivity) : (String) -> Unit {
        override fun invoke(it: String) = forwardJson(it)

        fun forwardJson(it: String) {
                activity.mainViewModel.openDeepLink(it)
            }
    }

    /**
     * TitleUpdateHandler, NameSetHandler and NameSelectHandler all pass the string to
     * showUserName.
     */
    class TitleUpdateHandler(private val activity: MainActivity) : (String) -> Unit {
        override fun invoke(it: String) = updateTitle(it)

        fun updateTitle(it: String) {
                activity.mainViewModel.showUserName(it)
            }
    }

    class NameSetHandler(private val activity: MainActivity) : (String) -> Unit {
        override fun invoke(it: String) = setName(it)

        fun setName(it: String) {
                activity.mainViewModel.showUserName(it)
            }
    }

    class NameSelectHandler(private val activity: MainActivity) : (String) -> Unit {
        override fun invoke(it: String) = selectName(it)

        fun selectName(it: String) {
                activity.mainViewModel.showUserName(it)
            }
    }

    /**
     * Checks surveys first; the incoming Boolean is not read.
     */
    class SurveyCheckHandler(
        private val activity: MainActivity,
        private val launcherViewModel: LauncherViewModel
    ) : (Boolean?) -> Unit {
        override fun invoke(it: Boolean?) = checkSurveys(it)

        fun checkSurveys(it: Boolean?) {
                // A pending survey takes precedence over reloading the user
                val manager: SurveyManager? = activity.surveyManager.takeIf { it.shouldShowSurvey() }
                // Showing a survey also stops reviews from showing for the rest of this session.
                if (manager != null) {
                    manager.showSurvey()
                    activity.reviewsViewModel.preventShowingInThisSession()
                } else {
                    (launcherViewModel.takeIf { activity.reviewsViewModel.hasToOpenReviewLayer() })?.let { activity.onUserUpdated(activity.userSession.user) }
                }
            }
    }

    /**
     * Native login switches to the first tab, collapses the more menu and starts the auth flow in
     * login mode; otherwise a simple-login web page opens from the more menu.
     */
    class MoreMenuLoginAction(private val activity: MainActivity) : () -> Unit {
        override fun invoke() {
            // Floating buttons are shown again in both paths.
            activity.showFloatingButtons()
            if (activity.featureFlags.isNativeLoginEnabled()) {
                if (activity.mainViewModel.currentTabIndex != 0) {
                    activity.getTabBar().selectTab(
                        activity.getTabBar().getTabAt(0)
                    )
                }
                // The controller's index is set even when the tab bar was already on tab 0.
                activity.navigationController.currentIndex = 0
                activity.mainViewModel.getMoreMenuController().collapsePanel()
                activity.getNativeSignUpInfo { redirectUrlPart ->
                    activity.mainViewModel.startAuth(
                        false,
                        redirectUrlPart,
                        AuthOrigin.Menu()
                    )
                }
            } else {
                // Starts from the web base URL plus the simple-login page.
                var url = "${activity.environmentUrls.webBaseUrl}/com-SimpleLogin.php"
                // Keeps the current web page as the redirect after login
                if (activity.featureFlags.isKeepTabEnabled()) {
                    val path = (activity.navigationController.getCurrentScreen() as? WebViewFragment)?.getCurrentUrl()
                    path?.let {
                        url += "?r=${Uri.encode(path)}"
                    }
                }
                // With keep-tab on, the login page opens in the current tab; otherwise in tab 0.
                activity.mainViewModel.handleNewUrl(
                    url,
                    if (activity.featureFlags.isKeepTabEnabled()) activity.navigationController.currentIndex else 0,
                    DestinationType.MORE_MENU
                )
            }
        }
    }

    /**
     * A null item is ignored; otherwise the URL opens from the more menu in the current tab with
     * keep-tab on, or tab 0.
     */
    class MoreMenuOpenHandler(private val activity: MainActivity) : (String?) -> Unit {
        override fun invoke(it: String?) = openMoreMenuItem(it)

        fun openMoreMenuItem(it: String?) {
                it?.let {
                    activity.mainViewModel.handleNewUrl(
                        it,
                        if (activity.featureFlags.isKeepTabEnabled()) activity.navigationController.currentIndex else 0,
                        DestinationType.MORE_MENU
                    )
                }
            }
    }

    /**
     * Ignores its Boolean and posts a tools reload from the UI thread.
     */
    class UiThreadRefreshAction(private val activity: MainActivity) : (Boolean) -> Unit {
        override fun invoke(it: Boolean) = activity.runOnUiThread {
                activity.eventsStore.reloadTools.postValue(ConsumableEvent(true))
            }
    }

    /**
     * Same routing as MoreMenuOpenHandler, with the query string used as the URL.
     */
    class MoreMenuSearchHandler(private val activity: MainActivity) : (String?) -> Unit {
        override fun invoke(it: String?) = searchMoreMenuItem(it)

        fun searchMoreMenuItem(it: String?) {
                it?.let { query ->
                    activity.mainViewModel.handleNewUrl(
                        query,
                        if (activity.featureFlags.isKeepTabEnabled()) activity.navigationController.currentIndex else 0,
                        DestinationType.MORE_MENU
                    )
                }
            }
    }

    class JsonToViewModelSink(private val activity: MainActivity) : (String) -> Unit {
        override fun invoke(it: String) = sinkJson(it)

        fun sinkJson(it: String) {
                activity.mainViewModel.openDeepLink(it)
            }
    }

    class JsonToViewModelRelay(private val activity: MainActivity) : (String) -> Unit {
        override fun invoke(it: String) = relayJson(it)

        fun relayJson(it: String) {
                activity.mainViewModel.openDeepLink(it)
            }
    }

    /**
     * Forwards the more-menu user, which may be null, to the view model's user info.
     */
    class MoreMenuUserHandler(private val activity: MainActivity) : (MoreMenu.User?) -> Unit {
        override fun invoke(it: MoreMenu.User?) = updateMoreMenuUser(it)

        fun updateMoreMenuUser(it: MoreMenu.User?) {
                activity.mainViewModel.updateUserInfo(it)
            }
    }
}
