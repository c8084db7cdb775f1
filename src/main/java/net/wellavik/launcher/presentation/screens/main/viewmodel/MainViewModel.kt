package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModel
import co.com.matrimonio.launcher.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.subjects.PublishSubject
import net.wellavik.core.core_domain_auth.data.datasources.legacy.LegacyAuthServiceFactory
import net.wellavik.core.core_domain_auth.managers.FirebaseTokenManager
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.core.core_domain_review.usecases.setappversion.SetAppVersionUseCase
import net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTracker
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.data.entities.maintab.BasicTab
import net.wellavik.launcher.data.entities.maintab.SimpleTab
import net.wellavik.launcher.data.entities.maintab.TabConfig
import net.wellavik.launcher.data.entities.maintab.no_content.ContentState
import net.wellavik.launcher.domain.managers.OpenUrlChecker
import net.wellavik.launcher.domain.usecases.TabsUseCase
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.core.ViewModelScreen
import net.wellavik.launcher.presentation.core.navigation.DeepLinkHandler
import net.wellavik.launcher.presentation.screens.main.chat.ChatView
import net.wellavik.launcher.presentation.screens.main.logindialog.LoginDialogController
import net.wellavik.launcher.presentation.screens.main.moremenu.MoreMenuView
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import net.wellavik.launcher.presentation.screens.webview.WebZoomControl
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager
import net.wellavik.launcher.utils.ContactsImporter
import net.wellavik.launcher.utils.EventBus
import net.wellavik.launcher.utils.FileDownloader
import net.wellavik.launcher.utils.IdleTimer
import net.wellavik.launcher.utils.SuspendUrlResolver
import net.wellavik.launcher.utils.UrlMatcher
import net.wellavik.launcher.utils.WebImageUploadHandler
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_realtime.client.RealtimeClient
import net.wellavik.libraries.lib_session.usecases.addnewsession.AddNewSessionUseCase
import net.wellavik.libs.lib_pusher.PusherManager
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.core_surveys.managers.SurveyManager
import net.wellavik.planner.features.reviews.managers.HappyMomentTracker
import net.wellavik.planner.features.reviews.viewmodel.ReviewsActions
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieHolder
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class MainViewModel(

    private val setAppVersionUC: SetAppVersionUseCase,
    private val consentManager: ConsentManager,
    private var context: Context,
    private var mView: MainScreenView,
    private val moreMenuManager: MoreMenuView,
    private val userStateManager: UserStateManager,
    private val chatManager: ChatView,
    private val loginDialogManager: LoginDialogController,
    private val analyticsUtils: AnalyticsUtils,
    private val geolocationManager: LocationPermissionHelper,
    private val branchManager: OpenUrlChecker,
    private val downloadHelper: FileDownloader,
    private val contactsManager: ContactsImporter,
    private val innerNavigationDispatcher: DeepLinkHandler,
    private val plannerDeepNavigationController: PlannerDeepNavigationController,
    private val deepLinkTracker: DeepLinkTracker,
    private val deepLinkManager: EventBus,
    private val urlManager: SuspendUrlResolver,
    private val uploadManager: WebImageUploadHandler,
    private val realtimeClient: RealtimeClient,
    private val reviewsViewModel: ReviewsActions,
    private val pusherClient: PusherManager,
    private val sharedEvents: EventsStore,
    private val addNewSessionUC: AddNewSessionUseCase,
    private val surveyManager: SurveyManager,
    private val getMainTabs: TabsUseCase,
    private val homeTabUrl: String,
    private val endpointsConfig: EnvironmentUrls,
    private val userProvider: UserSession,
    private val chatStatusManager: ChatWidgetManager,
    private val nativeChatManager: ChatUiCallbacks,
    private val flagSystemManager: FeatureFlags,

    private val activityTransitionManager: IdleTimer,
    private val onboardingCookies: CookieHolder,
    private val firebaseTokenManager: FirebaseTokenManager,
    private val serviceUtils: LegacyAuthServiceFactory,
    private val cookiesManager: CookiesManager,
    private val webUtils: WebUtils,
    private val commonWebUtils: CommonWebUtils,
    private val ureqUtils: UrlMatcher,
    private val preferencesProvider: PreferencesProvider,
    private val networkManager: NetworkManager,
    private val happyMomentsManager: HappyMomentTracker
) : ViewModel(), MainScreenContract,
    RxDisposable by RxDisposableImpl(), WebZoomControl, LegacyFeatureProvider,
    KoinComponent,
    Converter {

    private var isLoading = false

    override var currentOffset = 0F

    override var panelOffset = 0F
    override var loadingActive = false
    override var noContent: ContentState? = null
    var barsHidden = false

    var fabAnimating = false
    private var downloadType: String? = null
    var downloadListener: FileDownloader.DownloadListener? = null

    private var intent: Intent? = null
    private var currentTab = 0

    var badgeCount = 0
    private var lastTabIndex = 0

    private var connectionChangesDisposable: io.reactivex.disposables.c? = null
    var consentShown = false
    private var pendingAuthResult: Pair<String, Boolean>? = null
    var chatVisible = false

    private val viewStateLazy = lazy { ViewState() }
    // A PublishSubject delivers only to observers subscribed at emission time; triples emitted
    // before a subscription are dropped.
    private val authSubjectLazy = lazy { PublishSubject.create<Triple<String, String, Boolean>>() }

    // Kotlin runs property initialisers and init blocks in source order, so this block runs before
    // the injected lazies, tabs and selectedTabIndex below are assigned. Anything these two calls
    // read from those properties is still unset at this point.
    init {
        observeJavascriptConsent()
        subscribeJavascriptTriple()
    }

    private val chatManagerLazy: Lazy<ChatView> = inject()
    private val deferredHelper: Lazy<SuspendUrlResolver> = inject()
    // Koin evaluates the parameters lambda on first access, so the manager is bound to whichever
    // host activity the main view holds at that moment, not at construction.
    private val facebookAuthLazy: Lazy<net.wellavik.core.core_domain_auth.managers.facebook.FacebookManager> =
        inject { parametersOf(getMainView().hostActivity) }
    private val googleAuthLazy: Lazy<net.wellavik.core.core_domain_auth.managers.google.GoogleManager> =
        inject { parametersOf(getMainView().hostActivity) }

    // Built once on first access; later changes to what the use case returns are not reflected.
    private val tabs by lazy {
        getMainTabs.buildTabs()
    }

    // Position of the first tab of each kind, or null when there is none
    private val initialTabIndex by lazy { getTabs().indexOfFirst { it is SimpleTab }.takeIf { it != -1 } }
    private val selectedArrayIndex by lazy { getTabs().indexOfFirst { it is BasicTab }.takeIf { it != -1 } }
    // Created lazily with the context current at first use and reused afterwards.
    private val progressDialog by lazy { ProgressDialog(getContext()) }

    private var selectedTabIndex = 1

    // Runs after every property above is initialised, so the user state and chat controllers are
    // handed a view model whose injected lazies already exist.
    init {
        getUserState().setViewModel(this)
        getChatController().setMainViewModel(this)
    }

    override var isChatEnabled = true

    // Adjusts the main FAB's bottom margin, then animates the FAB tagged with the given label in
    // or out.
    override fun animateFab(fab: ToolbarManager?, visible: Boolean, duration: Long) {
        val layoutParams = getMainView().fab.layoutParams
        // When the FAB's parent is not a RelativeLayout, the cast yields null and the margin is
        // left unchanged.
        val params = layoutParams as? RelativeLayout.LayoutParams

        params?.let {
            // The larger margin applies only when showing while no chat dialog is up.
            it.bottomMargin = getMainView().hostActivity.resources.getDimension(
                if (visible && !getChatController().isDialogShowing)
                    R.dimen.margin_pusher_bottom_both
                else
                    R.dimen.margin_pusher_bottom
            ).toInt()
            // Reassigning layoutParams makes the view request a new layout; changing the margin
            // alone would not.
            getMainView().fab.layoutParams = it
        }
        // A null fab or a label with no matching tagged view skips both the animation and the icon
        // update.
        getMainView().findViewByTag(fab?.labelText)?.let { fabView ->
            val animatorSet = AnimatorSet()
            // Scale and alpha move together to 1 when showing and to 0 when hiding.
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(fabView, "scaleX", if (visible) 1f else 0f),
                ObjectAnimator.ofFloat(fabView, "scaleY", if (visible) 1f else 0f),
                ObjectAnimator.ofFloat(fabView, "alpha", if (visible) 1f else 0f)
            )
            animatorSet.addListener(AnimatorVisibilityListener(fabView, visible))
            animatorSet.interpolator = BounceInterpolator()
            animatorSet.setDuration(duration).start()

            // The label text doubles as a mipmap resource name, looked up only on web view
            // screens.
            if (isWebViewScreen(getCurrentScreen())) {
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
        val initialTabs = plannerDeepNavigationController.getArrayWithInitialTabsFragments()
        // Indexes outside the initial tab array are ignored rather than passed to the navigation
        // controller.
        if (tabIndex >= 0 && tabIndex < initialTabs.size) {
            val currentScreenOfTab = plannerDeepNavigationController.getCurrentScreenOfTab(tabIndex)
            if (isWebViewScreen(currentScreenOfTab)) {
                // TextUtils.equals is null-safe, so a null mode simply does not match and nothing
                // is set.
                if ((currentScreenOfTab as? ViewModelScreen)?.viewModel != null &&
                    TextUtils.equals(mode, "reduced")
                ) {
                    (currentScreenOfTab as ViewModelScreen).viewModel?.setReducedValue(value)
                }
            }
        }
    }

    private fun updateCurrentWebViewState(enabled: Boolean) {
        if (isWebViewScreen(getCurrentScreen())) {
            // No effect unless the current screen is a web view with a view model attached.
            if ((getCurrentScreen() as? ViewModelScreen)?.viewModel != null) {
                (getCurrentScreen() as? ViewModelScreen)?.viewModel?.updateState(enabled)
            }
        }
    }

    // Reselecting the more menu tab moves back to the last tab with content
    private fun onTabReselected(mainTab: TabConfig) {
        // Reselecting a tab of any other type is ignored.
        if (mainTab is SimpleTab) {
            Timber.tag("LauncherUsersAndroid")
                .a("Reselecting MoreMenu tab. Moving to lastTabWithContent tab: " + getLastTabWithContent())
            getMainView().tabBar.selectTab(getMainView().tabBar.getTabAt(getLastTabWithContent()))
        }
    }

}
