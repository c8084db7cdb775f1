/*
 * Shows a web page inside a tab screen. The view model is built from values in the arguments
 * bundle, and the inflated layout's web view, app bar, toolbar, progress bar and connection-error
 * view are handed to it. The web view is then configured with JavaScript, a JavaScript bridge
 * object and the view model's clients. Calls back from the view model (title, refresh, toolbar
 * items, error state) land on these views, while navigation and state queries are passed on to the
 * view model. Scroll and app-bar offset listeners feed the view model, and lifecycle callbacks log
 * analytics events and pause the web view.
 */
package net.wellavik.launcher.presentation.screens.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebSettings
import android.widget.Button
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.bravatec.android.lib.android.extensions.drawable
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.getBitmapFromUri
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.shareContent
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import co.com.matrimonio.launcher.R
import kotlinx.coroutines.launch
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigableWebScreen
import net.wellavik.launcher.domain.usecases.TabsUseCase
import net.wellavik.launcher.helpers.AppBarVisibilityHelper
import net.wellavik.launcher.presentation.core.BaseScreenFragment
import net.wellavik.launcher.presentation.core.WebFragment
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.providers.FragmentsView
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptProxy
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarMenuManager
import net.wellavik.launcher.presentation.screens.webview.navbaritemmanager.Action
import net.wellavik.launcher.presentation.screens.webview.navbaritemmanager.NavBarIcon
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewConfig
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewContract
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewViewModelImpl
import net.wellavik.planner.android.extensions.enableThirdPartyCookies
import net.wellavik.planner.features.gallery.managers.GalleryDataHandler
import net.wellavik.planner.ui.fragments.web.WebViewProvider
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.webview.NestedScrollWebView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class WebViewFragment :
    BaseScreenFragment(),
    WebScreenView,
    WebFragment,
    NavigableWebScreen,
    WebViewProvider,
    WebViewBridge {
    /**
     * Koin creates the view model lazily on first access and reads the arguments bundle at that
     * moment. A missing key falls back to "", 0, 0f or false. Because provider is captured here
     * too, it must already be set (newInstance does this) before webViewModel is first touched.
     */
    override val webViewModel: WebViewContract by viewModel<WebViewViewModelImpl> {
        parametersOf(
            WebViewConfig(
                this,
                arguments?.getString(KEY_URL).orEmpty(),
                arguments?.getInt(KEY_TITLE) ?: 0,
                arguments?.getInt(KEY_ICON) ?: 0,
                arguments?.getInt(KEY_POSITION) ?: 0,
                arguments?.getInt(KEY_SCREEN_SIZE) ?: 0,
                arguments?.getFloat(KEY_DENSITY) ?: 0f,
                arguments?.getBoolean(KEY_CALLED_FROM_NATIVE_PART) ?: false,
                arguments?.getBoolean(KEY_CALLED_FROM_PLANNING_TOOLS) ?: false,
                provider,
                ToolbarMenuManager(this, flagSystemManager)
            )
        )
    }

    /**
     * Injected lazily with the view model's current position, so the first read also forces the
     * view model to be created. That first read happens in configureWebView.
     */
    private val javascriptInterface by inject<WebViewJavascriptProxy> { parametersOf(webViewModel.getPosition()) }
    override val galleryManager: GalleryDataHandler by inject()
    override val chatManager: ChatUiCallbacks by inject()
    private val useCase: TabsUseCase by inject()
    private val webViewManager: CommonWebUtils by inject()
    private val networkManager: NetworkManager by inject()
    private val analyticsUtils: AnalyticsUtils by inject()
    /**
     * Lazy, so the same listener instance is both added in registerScrollListener and removed in
     * unregisterScrollListener. A fresh lambda could not be removed. Every scroll change in the
     * web view's tree resumes the web view through the view model.
     */
    private val scrollChangedListener by lazy {
        ViewTreeObserver.OnScrollChangedListener {
            webViewModel.resumeWebView()
        }
    }

    /**
     * Null until bindViews runs in onCreateView. It stays null if the layout has no view with that
     * id, and configureWebView is then skipped.
     */
    override var webView: NestedScrollWebView? = null
    /**
     * Set in bindViews. Reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var appBarLayout: AppBarLayout
    override var toolbar: Toolbar? = null
    private lateinit var mProgressBar: ProgressBar
    private lateinit var errorConnectionView: ConnectionErrorView

    fun setUserAgent(userAgent: String?) {
        webViewModel.setUserAgent(userAgent)
    }

    /**
     * Maps the flag onto the view model's swipe-refresh state.
     */
    override fun setRefreshEnabled(refreshEnabled: Boolean) {
        if (refreshEnabled) activateRefresh()
        else deactivateRefresh()
    }

    override fun setToolbarHeight(height: Int) {
        mProgressBar.progress = height
    }

    override fun isToolbarVisible(): Boolean {
        return isAdded
    }

    override fun hideToolbar() {
        toolbar?.setNavigationOnClickListener { webViewModel.goBack() }
    }

    override fun clearHistory() {
        webViewModel.clearHistory()
    }

    override fun setTitle(title: String) {
        toolbar?.title = title
    }

    /**
     * Null when the host activity is not a MainScreenView. Every lookup built on it
     * (getMainViewModel, isActive) then yields null or false.
     */
    override fun getMainScreen(): MainScreenView? = hostActivity as? MainScreenView

    override fun getFragmentActivity(): FragmentActivity = requireActivity()

    override fun showLoading() {
        toolbar?.setNavigationIcon(R.drawable.prism_ic_back)
    }

    override fun hideNavigationBar() = webViewModel.hideNavBar()

    override fun scrollToTop() {
        webView?.scrollTo(0, 0)
    }

    private fun activateRefresh() = webViewModel.setSwipeRefreshEnabled(true)

    private fun deactivateRefresh() = webViewModel.setSwipeRefreshEnabled(false)

    override fun getWebFragment(): WebFragment {
        return this
    }

    override fun showError() {
        toolbar?.navigationIcon = null
    }

    override fun reloadPage() {
        mProgressBar.visible()
    }

    fun hideProgress() {
        mProgressBar.invisible()
    }

    override fun canGoBack(): Boolean {
        return webViewModel.canGoBack()
    }

    /**
     * Reloads main data only when request code 102 comes back with RESULT_OK. Any other code or
     * result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_ACCOUNT_ACTIVITY && resultCode == Activity.RESULT_OK) {
            getMainViewModel()?.reloadData()
        }
    }

    /**
     * Set only by newInstance, and read once when the view model is first built.
     */
    private var provider: FragmentsView? = null

    /**
     * Each call adds one more listener, so it is meant to run once per view, from
     * configureWebView. AppBarLayout reports 0 when fully expanded and a negative offset as it
     * collapses, and that value becomes the view model's position.
     */
    fun registerAppBarListener() {
        appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            webViewModel.setPosition(verticalOffset)
        }
    }

    /**
     * Clears the view model's external URL by passing null before hiding the error view.
     */
    fun hideConnectionError() {
        webViewModel.openExternalUrl(null)
        errorConnectionView.makeInvisible()
    }

    /**
     * Does nothing when the fragment is detached. The menu is cleared first, so at most one filter
     * button exists. The icon name match is a case-insensitive substring check, so
     * "ic_Filter_list" counts as a filter.
     */
    override fun setActionButton(iconName: String, onClickListener: View.OnClickListener) {
        val context = context ?: return

        toolbar?.menu?.clear()

        val isFilter = iconName.contains(FILTER, ignoreCase = true)

        if (isFilter) {
            val filterButton = createFilterButton(context).apply {
                setText(R.string.title_filter)
                setOnClickListener(onClickListener)
                background = context.drawable(R.drawable.selector_toolbar_filters_empty)
            }

            // The button is the item's action view, so its own click listener handles taps rather
            // than a toolbar menu-click listener.
            toolbar?.menu?.add(getString(R.string.title_filter))?.apply {
                actionView = filterButton
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }

        // Right padding is applied only while the filter button is shown. Otherwise it is reset to
        // 0, so padding from an earlier filter call does not linger.
        toolbar?.setPadding(
            0,
            0,
            if (isFilter) context.resources.getDimensionPixelOffset(R.dimen.spacing_small) else 0,
            0
        )
    }

    /**
     * True only when the main view model's current screen is this very instance.
     */
    override fun isActive(): Boolean = getMainViewModel()?.currentScreen == this

    override fun getMainViewModel() = getMainScreen()?.viewModel

    override fun goBack(): Boolean = webViewModel.goBack()

    fun registerScrollListener() {
        webView?.viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
    }

    override fun isFullScreen(): Boolean = webViewModel.isAttached()

    fun getCurrentUrl(): String? = webViewModel.homeUrl

    /**
     * Configures settings first, then the listeners, the bridge object and the clients. This runs
     * once per created view, from onCreateView.
     */
    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface")
    private fun configureWebView(webView: NestedScrollWebView) {
        val settings = webView.settings
        settings.setGeolocationEnabled(true)
        settings.javaScriptEnabled = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.domStorageEnabled = true
        settings.databaseEnabled = true

        // Picks the user agent from the current network connection type.
        webViewManager.updateUserAgent(webView, networkManager.getConnectionType())

        registerScrollListener()
        registerAppBarListener()
        // This is the first read of the lazy injection, so the proxy receives the position the
        // view model holds at this point.
        val interfaceProxy = javascriptInterface
        interfaceProxy.registerPushers()
        // Page scripts reach the proxy through the global name androidAppUsersProxy. Renaming it
        // breaks every page-side call.
        webView.addJavascriptInterface(interfaceProxy, "androidAppUsersProxy")
        webView.webViewClient = webViewModel.getWebViewClient()
        webView.webChromeClient = webViewModel.getWebChromeClient()
        webViewModel.hideNavBar()
        webView.enableThirdPartyCookies()
    }

    /**
     * The style is passed as defStyleRes with defStyleAttr 0, so its font settings apply directly.
     * The textSize of 13f is in sp, because TextView.setTextSize(float) uses scaled pixels.
     */
    private fun createFilterButton(context: Context): Button {
        // Inicializa el botón con el estilo desde los recursos
        val button = Button(context, null, 0, R.style.font_small_semibold).apply {
            isAllCaps = false  // Evitar que el texto se ponga en mayúsculas automáticamente
            gravity = Gravity.CENTER  // Centrar el texto
            setPadding(context.resources.getDimensionPixelOffset(R.dimen.spacing_large),
                context.resources.getDimensionPixelOffset(R.dimen.spacing_small),
                context.resources.getDimensionPixelOffset(R.dimen.spacing_large),
                context.resources.getDimensionPixelOffset(R.dimen.spacing_small))
            textSize = 13f
        }

        return button
    }

    /**
     * Hides the soft keyboard using the decor view's root. Nothing happens while no host activity
     * exists.
     */
    override fun onTabIsGoingToHide() {
        val fragmentActivity = hostActivity
        if (fragmentActivity != null) {
            fragmentActivity.hideKeyboard(fragmentActivity.window.decorView.rootView)
        }
    }

    /**
     * Order matters here. bindViews must run before anything reads the lateinit views, and
     * configureWebView and errorConnectionView.attach need those bound views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        webViewModel.reloadPage()
        val view = inflater.inflate(R.layout.fragment_webview, container, false)
        setContentContainer(view.findViewById(R.id.rootView))
        bindViews(view)

        // Log onCreateView event
        val bundle = bundleOf("url" to getCurrentUrl(), "currentTab" to getMainViewModel()?.zoomMode?.toString())
        // Logged only while a context exists. The url comes from the view model's homeUrl and
        // currentTab from the main view model's zoomMode, and either may be null.
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("onCreateView", bundle)
        }

        webViewModel.apply {
            reloadPage()
            onViewCreated(inflater, container, getMainScreen())
        }

        // Skipped entirely when the layout provided no web view.
        webView?.let { configureWebView(it) }
        errorConnectionView.attach(webViewModel, this)
        return view
    }

    /**
     * The non-null assertions make a missing app bar, progress bar or error view fail at once with
     * a NullPointerException. webView and toolbar are nullable and tolerate absence.
     */
    private fun bindViews(view: View) {
        webView = view.findViewById<NestedScrollWebView>(R.id.webview)
        appBarLayout = view.findViewById<AppBarLayout>(R.id.appBarLayout)!!
        toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        mProgressBar = view.findViewById<ProgressBar>(R.id.progress)!!
        errorConnectionView = view.findViewById<ConnectionErrorView>(R.id.layout_connectionError)!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Hides loading through the view model once the activity has been created.
        webViewModel.hideLoading()
    }

    /** Fragment lifecycle onDestroy, not destroy from memory */
    override fun onDestroy() {
        super.onDestroy()

        // Log onDestroy event
        val bundle = bundleOf("url" to getCurrentUrl(), "currentTab" to getMainViewModel()?.zoomMode?.toString())
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("onDestroy", bundle)
        }

        // Pauses the web view after the destroy event has been logged.
        webViewModel.pauseWebView()
    }

    override fun onIsGoingToBeRemovedFromStack() {
        // Removes the scroll listener, so a screen dropped from the stack no longer resumes its
        // web view.
        unregisterScrollListener()
    }

    fun unregisterScrollListener() {
        webView?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
    }

    /**
     * Before a deeper screen opens, this hides the keyboard, clears the view model's params and
     * refreshes the floating button's visibility.
     */
    override fun onIsGoingToAddDeepScreen() {
        val fragmentActivity = hostActivity
        if (fragmentActivity != null) {
            fragmentActivity.hideKeyboard(fragmentActivity.window.decorView.rootView)
        }
        webViewModel.clearParams()
        getMainViewModel()?.updateFloatingButtonVisibility()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val mainFragment: MainScreenView? = hostActivity as? MainScreenView
        // This touches webViewModel, so the view model is usually created here. That is why the
        // arguments must already be set before attach.
        mainFragment?.let { webViewModel.setMainScreen(it) }
    }

    /**
     * Reloads when the flag manager asks for it or when the fragment is inline. Otherwise
     * returning leaves the page as it is.
     */
    override fun onReturnFromScreen(isReturningFromPush: Boolean, isFragmentInline: Boolean) {
        if (flagSystemManager.needToBeReloaded()) {
            reloadWebView()
        } else if (isFragmentInline) {
            reloadWebView()
        }
    }

    /**
     * Updates the navigation bar icon in the toolbar.
     *
     * If the `NavBarIcon` is a `DrawableIcon`, its drawable is used as the icon. If it is a `UrlIcon`, the URL is
     * parsed to a `Uri` and loaded as a bitmap drawable. The icon replaces the toolbar menu, optionally with a badge,
     * and the given action runs when it is clicked.
     *
     * @param navBarIcon The `NavBarIcon` object representing the icon to be displayed.
     * @param navBarAction The `Action` to be performed when the icon is clicked.
     * @param badgeCount The number shown on the icon's badge; no badge when it is not positive.
     */
    @SuppressLint("UnsafeOptInUsageError")
    override fun addNavBarItem(
        navBarIcon: NavBarIcon,
        navBarAction: Action,
        badgeCount: Int
    ) {
        // The icon is resolved before the coroutine runs. A UrlIcon's bitmap is loaded on the
        // calling thread, and only while a context exists.
        Timber.d("addNavBarIconToToolBar: $navBarIcon")

        // Resolve the icon drawable first
        val icon = when {
            // A DrawableIcon supplies its drawable directly. An unknown icon type, a detached
            // fragment or a failed bitmap load gives null, and the item is then added without an
            // icon.
            navBarIcon is NavBarIcon.ImageIcon.DrawableIcon -> navBarIcon.getDrawable()
            navBarIcon is NavBarIcon.ImageIcon.UrlIcon && context != null ->
                requireContext().getBitmapFromUri(Uri.parse(navBarIcon.getUrl()))?.let {
                    BitmapDrawable(resources, it)
                }
            else -> null
        }

        // All UI updates should be on main thread
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle's scope, so it must be called while the view exists;
            // viewLifecycleOwner throws otherwise. The work is dropped when the view is destroyed.
            // With no toolbar, nothing is added.
            toolbar?.let { toolbar ->
                val itemId = 500
                // Single menu clear operation
                toolbar.menu?.clear()

                // Tint a mutated copy so other users of the same drawable are not affected
                val iconDrawable = icon?.mutate()?.apply {
                    toolbar.context?.let { setTint(it.color(R.color.color_primary)) }
                }
                val  action = navBarAction

                // Added with an empty title. The click listener below matches on the same itemId.
                val menuItem = toolbar.menu?.add(Menu.NONE, itemId, Menu.NONE, "")?.apply {
                    setIcon(iconDrawable)
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
                // Process badge if needed
                if (badgeCount > 0) {
                    // A badge is added only for a positive count. With setMaxCharacterCount(2),
                    // BadgeDrawable shows up to 9 directly, so a count of 12 appears as "9+".
                    menuItem?.let { item ->
                        BadgeDrawable.create(toolbar.context).apply {
                            setNumber(badgeCount)
                            setVerticalOffset(toolbar.resources.getDimensionPixelOffset(R.dimen.spacing_xs))
                            setMaxCharacterCount(2)
                            // The badge is anchored to the toolbar item by its id, so it needs the
                            // menu item added above.
                            BadgeUtils.attachBadgeDrawable(this, toolbar, item.itemId)
                        }
                    }
                }

                // Returns true only for this item. Any other menu id returns false, so it is not
                // consumed here.
                toolbar.setSafeOnMenuItemClickListener { menuItem ->
                    if (menuItem.itemId == itemId) {
                        when (action) {
                            is Action.WebAction -> {
                                // WebAction hands its jsAction to the view model
                                webViewModel.executeJsAction(action.jsAction)
                            }
                            is Action.NativeAction.OpenModal -> {
                                // Nothing is done for OpenModal
                            }
                            is Action.NativeAction.ShareContent -> {
                                // ShareContent tracks the click and shares the content with other apps
                                analyticsUtils.apply {
                                    // gaTrackClick is tracked only when present, while
                                    // "share_clicked" is always tracked.
                                    action.gaTrackClick?.let { trackInWebView(it) }
                                    track("share_clicked")
                                }
                                // A missing dialog title becomes an empty string. Nothing is
                                // shared when there is no main screen or host activity.
                                getMainScreen()?.hostActivity?.shareContent(
                                    action.dialogTitle ?: "",
                                    "text/plain",
                                    action.text,
                                    action.subject
                                )
                            }
                            else -> {}
                        }

                        return@setSafeOnMenuItemClickListener true
                    }
                    false
                }
            }
        }
    }

    override fun configureToolbar(
        noInternet: Boolean,
        isConnectedVisible: Boolean,
        isDisconnectedVisible: Boolean,
        trackingInfo: String
    ) {
        // The margin is applied only for the bar that is visible, and 0f for the other. For
        // example, with isConnectedVisible true and isDisconnectedVisible false, the margins
        // become (margin, 0f).
        val networkHelper = webViewModel.networkHelper
        val margin = networkHelper.getMargin()

        // If showWithMargins throws IllegalAccessException, the view falls back to showError
        // without any margins.
        try {
            errorConnectionView.showWithMargins(
                noInternet,
                if (isConnectedVisible) margin else 0f,
                if (isDisconnectedVisible) margin else 0f,
                trackingInfo
            )
        } catch (e: IllegalAccessException) {
            errorConnectionView.showError(noInternet, trackingInfo)
        }

        // noInternet picks the connectivity title. Otherwise the API error title is used.
        val titleRes = if (noInternet) R.string.title_action_bar_connectivity else R.string.api_error_connection_title

        setTitle(getString(titleRes))
    }

    /**
     * Reloads only when a web view exists and has already loaded a URL. Swipe refresh is enabled
     * before the reload.
     */
    private fun reloadWebView() {
        val view = webView
        if (view != null && view.url != null) {
            activateRefresh()
            webView?.reload()
        }
    }

    override fun hideLoading() {
        // Tapping the toolbar resets scrolling, but only when the view model implements
        // BarsInterface. Otherwise the tap does nothing.
        toolbar?.setOnClickListener {
            (webViewModel as? AppBarVisibilityHelper.BarsInterface)?.resetScroll()
        }
    }

    /**
     * Writes every key that the view model initializer reads back. Keys and types must stay in
     * step with it, or the view model gets the fallback values instead.
     */
    private fun buildArguments(
        url: String,
        title: Int,
        icon: Int,
        screenSize: Int,
        density: Float,
        position: Int,
        calledFromNativePart: Boolean,
        calledFromPlanningTools: Boolean
    ): Bundle {
        val bundle = Bundle()
        bundle.putString(KEY_URL, url)
        bundle.putInt(KEY_TITLE, title)
        bundle.putInt(KEY_ICON, icon)
        bundle.putInt(KEY_POSITION, position)
        bundle.putInt(KEY_SCREEN_SIZE, screenSize)
        bundle.putFloat(KEY_DENSITY, density)
        bundle.putBoolean(KEY_CALLED_FROM_NATIVE_PART, calledFromNativePart)
        bundle.putBoolean(KEY_CALLED_FROM_PLANNING_TOOLS, calledFromPlanningTools)
        return bundle
    }

    companion object {
        /**
         * The escaped dollar sign is a literal $ in the key. It namespaces each key with the class
         * name.
         */
        private const val KEY_URL = "WebViewFragment\$Url"
        private const val KEY_TITLE = "WebViewFragment\$Title"
        private const val KEY_ICON = "WebViewFragment\$Icon"
        private const val KEY_POSITION = "WebViewFragment\$Position"
        private const val KEY_SCREEN_SIZE = "WebViewFragment\$ScreenSize"
        private const val KEY_DENSITY = "WebViewFragment\$Density"
        private const val KEY_CALLED_FROM_NATIVE_PART = "WebViewFragment\$CalledFromNativePart"
        private const val KEY_CALLED_FROM_PLANNING_TOOLS = "WebViewFragment\$CalledFromPlanningTools"
        private const val FILTER = "filter"
        /**
         * Compared against the request code in onActivityResult.
         */
        private const val REQUEST_CODE_ACCOUNT_ACTIVITY = 102

        /**
         * Only the bundle values survive the fragment being re-created by the system. provider
         * lives only in the field, so it is null on a re-created instance.
         */
        fun newInstance(url: String,
                        @StringRes title: Int,
                        @DrawableRes icon: Int,
                        screenSize: Int,
                        density: Float,
                        position: Int,
                        calledFromNativePart: Boolean = false,
                        calledFromPlanningTools: Boolean = false,
                        provider: FragmentsView? = null
        ): WebViewFragment = WebViewFragment().apply {
            arguments = buildArguments(
                url = url,
                title = title,
                icon = icon,
                screenSize = screenSize,
                density = density,
                position = position,
                calledFromNativePart = calledFromNativePart,
                calledFromPlanningTools = calledFromPlanningTools
            )

            // Assigned only when non-null, so the field keeps its default null otherwise.
            provider?.let {
                this@apply.provider = it
            }
        }
    }

}
