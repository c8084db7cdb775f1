/*
 * Shows a vertical, paged list of vendors for one sector and group, with a collapsing toolbar, a
 * filter button and a favourite toggle on each row. onCreate builds the presenter from the
 * argument bundle, and the presenter then drives the screen through the VendorsTabView callbacks,
 * such as showResults, showTabTitle and updateTrackingParams. Search choices are shared with other
 * screens through the VendorSearchState object, which lifecycle and navigation callbacks set and
 * clear. Order matters: the presenter must exist before onCreateView runs, and the binding lives
 * only between onCreateView and onDestroyView, so all view work goes through the nullable binding.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.drawable
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.toPx
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import co.com.matrimonio.launcher.R
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationLabels
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.databinding.VendorsListBinding
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.core.BaseFragment
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.main.chat.ChatView
import net.wellavik.launcher.presentation.screens.main.logindialog.LoginDialogController
import net.wellavik.launcher.presentation.screens.main.logindialog.LoginDialogControllerImpl
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.providers.FragmentsView
import net.wellavik.launcher.presentation.screens.providers.VendorsTabView
import net.wellavik.launcher.presentation.screens.providers.VendorsView
import net.wellavik.launcher.presentation.screens.providers.vendors.adapter.VendorsAdapter
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Serves as the view the presenter calls back and as a labelled screen for navigation.
 * Screen-visibility events are passed on only while this fragment is the deep navigation
 * controller's current screen.
 */
class VendorsFragment : BaseFragment(), VendorsTabView, NavigationLabels {

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException, which is
     * why the label getters check isInitialized first.
     */
    lateinit var vendorsPresenter: VendorsView

    override fun getVendorsView(): VendorsView = vendorsPresenter

    /**
     * Created by showTabs during setupViews. Until then it is null, so adapter calls from the
     * presenter do nothing.
     */
    private var vendorsAdapter: VendorsAdapter? = null
    private val webviewScreen: LocationPermissionHelper by inject()
    private val deepNavigation: PlannerDeepNavigationController by inject()
    private val environmentProvider: EnvironmentUrls by inject()
    private val userStateManager: UserStateManager by inject()
    private val userDomainManager: UserSession by inject()
    private val sessionHelper: WebUtils by inject()
    private val preferencesProvider: PreferencesProvider by inject()

    /**
     * Assigned only by the companion factories, after construction and before onCreate hands it to
     * the presenter. It is a plain field, so a fragment that the system recreates with its default
     * constructor has null here.
     */
    private var chatManager: ChatView? = null
    private val eventsManager: EventsStore by inject()
    /**
     * Built lazily on first use, and only when the host is an AppCompatActivity; under any other
     * host it is null and the login prompt in showTabs does nothing. Its two callbacks forward the
     * chosen values to the events store as one-shot ConsumableEvent posts.
     */
    private val loginDialog: LoginDialogController? by lazy {
        (activity as? AppCompatActivity)?.let {
            LoginDialogControllerImpl(
                activity = it,
                endpointsConfig = environmentProvider,
                networkManager = get(),
                userProvider = userDomainManager,
                flagSystemManager = flagSystemManager,
                urlsProvider = get(),
                commonWebUtils = get(),
                webUtils = sessionHelper,
                preferencesProvider = preferencesProvider,
                keyboardUtils = get(),
                onUrlSelected = { jsonString ->
                    eventsManager.titleText.postValue(ConsumableEvent(jsonString))
                },
                onSecondaryUrlSelected = { language ->
                    eventsManager.languageCode.postValue(ConsumableEvent(language))
                }
            )
        }
    }

    private var navigator: FragmentsView? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Running sum of the list's vertical scroll deltas, passed to onScrollOffsetChanged. For
     * example, scrolls of 40 and then -15 give 25. Nothing in this class resets it.
     */
    private var scrollOffset = 0

    private var binding: VendorsListBinding? = null
    private var filterButton: Button? = null

    private fun onNavigationClick(view: View) {
        navigator?.popScreen()
    }

    private fun onToolbarClick(view: View) {
        onRefresh()
    }

    private fun onFilterButtonClick(view: View) {
        openFilters()
    }

    /**
     * The offset is 0 only while the app bar is fully expanded, so any collapse, even a partial
     * one, asks the presenter to show the loading item.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset != 0) {
            vendorsPresenter.setLoadingVisible(true)
        }
    }

    /**
     * Does nothing unless both ids are non-empty. It writes the new search into the shared state,
     * gives the presenter the ids and the stored city, and then lets it load the saved or default
     * city. With replaceWithCleanVersion the navigation stack is also unwound: back to the vendors
     * screen of the current tab when tabs are enabled, or a single goBack otherwise.
     */
    fun openVendorSearch(sectorId: String?, groupId: String?, title: String, replaceWithCleanVersion: Boolean) {

        if (!sectorId.isNullOrEmpty() && !groupId.isNullOrEmpty()) {
            showTabTitle(title)

            // VendorSearchState is a singleton object, so these writes are seen by every screen
            // that reads it.
            val vendorSearchState = VendorSearchState
            vendorSearchState.sectorId = sectorId
            vendorSearchState.groupId = groupId
            vendorSearchState.prefGeoIpId = title

            vendorsPresenter.setSectorId(sectorId)
            vendorsPresenter.setGroupId(groupId)
            vendorsPresenter.setCity(vendorSearchState.city)
            vendorsPresenter.loadSavedCityOrDefault()

            if(replaceWithCleanVersion){
                val deepController = deepNavigation
                if (flagSystemManager.isTabsEnabled()) {
                    deepController.returnToVendorsFragment(deepController.getCurrentTabIndex())
                } else {
                    deepController.goBack(false, false)
                }
            }

        }
    }

    /**
     * Builds a single-button notice whose button only dismisses it. The isFinishing check keeps
     * the dialog off a closing activity, where showing a window can fail with a bad-token error.
     */
    private fun showGpsDialog(activity: Activity) {
        // Create OK Alert
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(null)
        builder.setMessage(R.string.enable_gps)
        builder.setPositiveButton(R.string.alert_button_ok, ::dismissDialog)

        // Show Dialog
        val dialog = builder.create()
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    private fun dismissDialog(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    /**
     * Counts selected values, not keys. Each listed key adds the size of its value when that value
     * is a LinkedHashSet or an ArrayList, and any other value type, such as a String or a Boolean,
     * adds 0.
     */
    private fun countActiveFilters(params: Map<String, Any>): Int {
        var count = 0
        val booleanFilters = listOf(
            "availability",
            "faqs",
            "popularPriceRange",
            "capacityRange",
            "diversity"
        )
        // Keys not in booleanFilters are skipped, so every listed key is counted wherever it
        // appears in the map. For example, {availability=[a, b],
        // faqs={x}} gives 3, and {city=…, availability=[a]} gives 1.
        for (key in params.keys) {
            if (!booleanFilters.contains(key))
                continue
            val value = params[key]
            if (value is LinkedHashSet<*>)
                count += value.size
            if (value is java.util.ArrayList<*>)
                count += value.size
        }
        return count
    }

    /**
     * Acts as the toolbar tap action: it expands the app bar without animation and jumps the list
     * back to its first row.
     */
    override fun onRefresh() {
        binding?.appBarLayout?.setExpanded(true, false)
        binding?.recyclerView?.scrollToPosition(0)
    }

    /**
     * The host activity must implement FragmentsView. A failed cast is rethrown as a
     * ClassCastException whose message names the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            navigator = context as FragmentsView
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ProvidersNavigator!")
        }
    }

    /**
     * Missing arguments fail at once. Each absent string argument becomes an empty string, so the
     * presenter never gets null ids. The get() calls and the injected fields resolve through Koin
     * here, so its module must already be loaded when the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments == null) {
            throw IllegalArgumentException("Missing arguments to start the VendorsFragment!")
        }

        vendorsPresenter = VendorsPresenter(
            view = this,
            groupId = arguments?.getString(GROUP_ID_KEY) ?: "",
            sectorId = arguments?.getString(SECTOR_ID_KEY) ?: "",
            title = arguments?.getString(TITLE_KEY) ?: "",
            deepLink = arguments?.getString(DEEP_LINK_KEY) ?: "",
            broadSearch = arguments?.getString(BROAD_SEARCH_KEY) ?: "",
            countryId = arguments?.getString(COUNTRY_ID_KEY) ?: "",
            analyticsUtilsInject = get(),
            geolocationManager = webviewScreen,
            plannerDeepNavigationController = deepNavigation,
            chatController = chatManager,
            nativeChatManager = get(),
            endpointsConfig = environmentProvider,
            userProvider = userDomainManager,
            flagSystemManager = flagSystemManager,
            webUtils = sessionHelper,
            cookiesManager = get(),
            happyMomentsManager = get()
        )
    }

    /**
     * Order matters: the binding must exist before setupToolbar and setupViews use it, and
     * setupViews creates the adapter before reloadVendors starts loading. The filter button starts
     * in its zero-filter look until applyFilters reports a count.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = VendorsListBinding.inflate(inflater, container, false).apply {
            super.setupCollapsingToolbar(coordinatorLayout, appBarLayout, toolbar)
        }

        // The handed-over city is used only once: it is cleared right after being copied, so a
        // later view recreation does not apply it again.
        if (flagSystemManager.isExpandedFiltersEnabled()) {
            // This restores the selected city data from the webviewScreen in the presenter.
            webviewScreen.getLastSelectedCity()?.let {
                vendorsPresenter.setCity(it)
            }
            webviewScreen.saveSelectedCity(null)
        }

        setupToolbar()
        setupViews()
        vendorsPresenter.reloadVendors()
        updateFilterButton(0)
        return binding?.coordinatorLayout
    }

    /**
     * Runs only while the fragment has a context. With expanded filters, the filter menu item
     * shows a custom text button as its action view; otherwise the plain filter menu is inflated.
     * In both cases the filter item id leads to openFilters.
     */
    private fun setupToolbar() {
        context?.run {
            toolbar?.apply {
                setNavigationIcon(R.drawable.prism_ic_back)
                setNavigationOnClickListener(::onNavigationClick)
                setOnClickListener(::onToolbarClick)
            }
            // creating menu rendering toolbar filter item with text button
            if (flagSystemManager.isExpandedFiltersEnabled()) {
                val button = createFilterButton(this)
                button.apply {
                    setText(R.string.title_filter)
                    setOnClickListener(::onFilterButtonClick)
                    background = drawable(R.drawable.selector_toolbar_filters_empty)
                }

                filterButton = button

                toolbar?.apply {
                    setPadding(
                        0,
                        0,
                        this@run.resources.getDimensionPixelOffset(R.dimen.spacing_small),
                        0
                    ) // so button text appears not bound from edges
                    inflateMenu(R.menu.extended_filters)

                    // Taps on this custom view go to the button's own click listener, set above.
                    menu.findItem(R.id.filter).actionView = filterButton
                }
            } else {
                toolbar?.inflateMenu(R.menu.filters)
            }
            toolbar?.setSafeOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.filter -> {
                        openFilters()
                        true
                    }
                    else -> false
                }
            }
        }
    }
    /**
     * Gives the navigator the presenter's current params and title together with the shared city.
     * It does nothing before onAttach has set the navigator.
     */
    fun openFilters() {
        val params = vendorsPresenter.getParams()
        val title = vendorsPresenter.getTitle()
        val city = VendorSearchState.city
        navigator?.openVendorsList(params, title, city)
    }

    /**
     * Builds the button in code with a text style, no capitals and a fixed text size of 13sp.
     * Padding is large horizontally and small vertically, so the label sits inside the selector
     * background.
     */
    private fun createFilterButton(context: Context): Button {
        val button = Button(context, null, 0, R.style.font_small_semibold)
        button.isAllCaps = false
        button.gravity = Gravity.CENTER
        val horizontalPadding = context.resources.getDimensionPixelOffset(R.dimen.spacing_large)
        val verticalPadding = context.resources.getDimensionPixelOffset(R.dimen.spacing_small)

        button.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        button.textSize = 13f
        return button
    }
    /**
     * With three active filters the label becomes the filter title followed by " 3"; with 0 it is
     * the plain title. Below 1 the button uses the empty background and accent colour, and
     * otherwise the selected background and the other colour selector. It returns early without a
     * context and changes nothing before setupToolbar has created the button.
     */
    private fun updateFilterButton(activeFilters: Int) {
        val ctx = context ?: return

        var filterButtonText = ctx.getString(R.string.title_filter)

        if (activeFilters > 0) filterButtonText = "$filterButtonText $activeFilters"

        filterButton?.apply {
            text = filterButtonText
            val filterButtonColor =
                    if (activeFilters < 1) R.color.selector_color_accent_to_white else R.color.selector_color_white_to_dark
            val filtersBackground =
                    if (activeFilters < 1) R.drawable.selector_toolbar_filters_empty else R.drawable.selector_toolbar_filters_selected

            setBackgroundResource(filtersBackground)
            this@VendorsFragment.context?.let {
                setTextColor(ContextCompat.getColor(it, filterButtonColor))
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the view hierarchy while the fragment stays alive, and later
        // callbacks then see null and skip their view work.
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // Only the main screen provides a bottom bar; under any other host the cast failure is
            // logged and the bottom bar is not set up.
            bottomBarInterface = (activity as MainScreenView).bottomBarInterface
            setupBottomBar()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        toolbarHeight = 56f.toPx()
    }
    override fun onResume() {
        super.onResume()
        onScreenVisible()
    }

    override fun onPause() {
        // Closes any dialog the presenter has open before the screen reports itself hidden.
        vendorsPresenter.dismissDialog()
        onScreenHidden()
        super.onPause()
    }

    /**
     * Passes the event on only when this fragment is the controller's current screen, so a
     * fragment lying under another screen reports nothing.
     */
    override fun onScreenVisible() {
        if (isCurrentScreen()) {
            super.onScreenVisible()
        }
    }

    override fun onScreenHidden() {
        if (isCurrentScreen()) {
            super.onScreenHidden()
        }
    }

    private fun setupViews() {
        binding?.run {
            // The list stays hidden until showResults makes it visible.
            recyclerView.gone()
            recyclerView.setHasFixedSize(false)
            layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            // Dragging brings up the loading item. Scroll deltas are tracked only under the old
            // listing.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        vendorsPresenter.setLoadingVisible(true)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // With the new listing enabled, the offset is left alone and
                    // onScrollOffsetChanged is never called.
                    if (!flagSystemManager.isNewListingEnabled()) {
                        scrollOffset += dy
                        onScrollOffsetChanged(scrollOffset)
                    }
                }
            })
            appBarLayout.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                    onAppBarOffsetChanged(layout, verticalOffset)
                }
            )
            // Creates the adapter after the layout manager is in place and attaches it to the
            // list.
            showTabs()
        }
    }

    /**
     * Shows or hides the connection error view over the coordinator layout, with retries routed to
     * the presenter. The presenter must implement RetryListener for this cast to succeed.
     */
    override fun setFilterEnabled(enable: Boolean, trackingInfo: String) {
        super.showConnectionErrorView(binding?.coordinatorLayout, vendorsPresenter as RetryListener, enable, trackingInfo)
    }

    /**
     * Rebinds every row and then reveals the list that setupViews hid.
     */
    override fun showResults() {
        vendorsAdapter?.notifyDataSetChanged()
        binding?.recyclerView?.visible()
    }

    override fun refreshLoadingItem() {
        vendorsAdapter?.refreshLoadingItem()
    }

    /**
     * Sets both the plain and the collapsing title; without a binding it returns silently.
     */
    override fun showTabTitle(title: String) {
        binding?.run {
            toolbarTitle.text = title
            toolbarLayout.title = title
        } ?: return
    }

    /**
     * The three label getters return empty strings until onCreate has built the presenter. Mind
     * the mapping: the subtitle is the presenter's title, the button text is its group id and the
     * title is its sector id.
     */
    override fun getSubtitle(): String = if (::vendorsPresenter.isInitialized) vendorsPresenter.getTitle() else ""

    override fun getButtonText(): String =  if (::vendorsPresenter.isInitialized) vendorsPresenter.getGroupId() else ""

    override fun getTitle(): String =  if (::vendorsPresenter.isInitialized) vendorsPresenter.getSectorId() else ""

    /**
     * With tabs enabled the URL opens in the current tab; without tabs it always goes to tab index
     * 1.
     */
    override fun openLink(url: String) {
        if (flagSystemManager.isTabsEnabled()) {
            navigator?.openUrlInTab(url, deepNavigation.getCurrentTabIndex())
        } else {
            navigator?.openUrlInTab(url, 1)
        }
    }

    /**
     * Shows only when the context is an Activity. Running on the UI thread lets the presenter call
     * this from any thread.
     */
    override fun showGpsDialog() {
        val ctx = context as? Activity
        ctx?.runOnUiThread {
            showGpsDialog(ctx)
        }
    }

    /**
     * Routes the URL the same way openLink does.
     */
    override fun openTab(url: String) {
        if (flagSystemManager.isTabsEnabled()) {
            navigator?.openUrlInTab(url, deepNavigation.getCurrentTabIndex())
        } else {
            navigator?.openUrlInTab(url, 1)
        }
    }

    /**
     * Only the fourth argument is filled in, and the search screen opens in the current tab.
     */
    override fun showMessage(url: String) {
        navigator?.createSearchScreen(null, null, null, url, deepNavigation.getCurrentTabIndex())
    }

    /** The end of the list: the rows and the footer are bound again. */
    override fun showEmptyState() {
        vendorsAdapter?.notifyDataSetChanged()
    }

    /** The refresh is over: the full-screen loader goes. */
    override fun hideTabs() = hideLoadingView()

    /**
     * Sends the retry to the presenter, which must implement RetryListener.
     */
    override fun onRetry() = (vendorsPresenter as RetryListener).onRetry()

    /**
     * Clears the bottom bar and then sets it up again.
     */
    override fun refreshTabs() {
        clearBottomBar()
        setupBottomBar()
    }

    override fun loadUserLocation() {
        vendorsPresenter.loadUserLocation()
    }

    /**
     * Runs when filter results come back. The presenter first gets the shared city. A "url" entry,
     * which must be a String, makes it load that URL; any other map opens the directory with a
     * mutable copy of the params. In both cases the filter button is recounted from the same map.
     */
    override fun updateTrackingParams(params: Map<String, Any>, filter: Boolean) {
        vendorsPresenter.setCity(VendorSearchState.city)
        if (params.containsKey("url")) {
            vendorsPresenter.loadUrl(params["url"] as String, false)
        } else {
            vendorsPresenter.openDirectory(params.toMutableMap(), filter)
        }
        applyFilters(params)
    }

    /**
     * Lets the presenter pick up the city currently stored in the shared search state.
     */
    fun reloadData() {
        vendorsPresenter.reloadSearchStateCity()
    }

    private fun applyFilters(params: Map<String, Any>) {
        val activeFilters = countActiveFilters(params)
        updateFilterButton(activeFilters)
    }

    /**
     * canNavigate is passed to the presenter's setLoading. Before the screen reports itself
     * visible again, the shared sector id is set from the presenter's group id, as in onChangeTab.
     */
    override fun onReturnFromScreen(canNavigate: Boolean, isTabReset: Boolean) {
        super.onReturnFromScreen(canNavigate, isTabReset)
        vendorsPresenter.setLoading(canNavigate)

        VendorSearchState.sectorId = vendorsPresenter.getGroupId()

        onScreenVisible()
    }

    override fun onChangeTab() {
        super.onChangeTab()
        vendorsPresenter.onChangeTab()
        VendorSearchState.sectorId = vendorsPresenter.getGroupId()
        onScreenVisible()
    }

    /**
     * Hiding the tab clears only the shared sector id and keeps the rest of the search state.
     */
    override fun onTabIsGoingToHide() {
        super.onTabIsGoingToHide()
        VendorSearchState.clearSectorId()
        onScreenHidden()
    }

    /**
     * Leaving the stack wipes the whole shared search state, not just the sector id.
     */
    override fun onIsGoingToBeRemovedFromStack() {
        super.onIsGoingToBeRemovedFromStack()
        VendorSearchState.clear()
        onScreenHidden()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        vendorsPresenter.run {
            outState.putString("title", getTitle())
            outState.putString("sectorId", getSectorId())
            outState.putString("deepLink", getDeepLink())
        }
    }

    /**
     * Before a deeper screen covers this one, the loading item is turned off and the shared sector
     * id is cleared.
     */
    override fun onIsGoingToAddDeepScreen() {
        super.onIsGoingToAddDeepScreen()
        vendorsPresenter.setLoadingVisible(false)
        VendorSearchState.clearSectorId()
        onScreenHidden()
    }

    /**
     * Compares identity with the deep navigation controller's current screen.
     */
    private fun isCurrentScreen() = deepNavigation.getCurrentScreen() == this

    /**
     * Replaces any earlier adapter. In the favourite callback, a logged-in user with a checked
     * toggle opens favourites for the vendor's category. An unchecked toggle is ticked at once
     * with animation, and the block handed to saveVendor unticks it. A logged-out user sees the
     * login dialog instead.
     */
    override fun showTabs() {
        vendorsAdapter = VendorsAdapter(
            vendorsPresenter,
            { vendorId, checkView ->

                val vendorLoggedIfneeded = if (userDomainManager.user.isLogged) checkView else null

                val isOk = vendorLoggedIfneeded?.run {
                    if (isChecked()) {
                        navigator?.openFavorites(vendorsPresenter.getVendor(vendorId)?.favoriteCategoryId)
                    } else {
                        setCheckedAnimated(true)
                        vendorsPresenter.saveVendor(vendorId) {
                            setCheckedAnimated(false)
                        }
                        // Returning Unit makes this branch non-null, so the login dialog below is
                        // not shown.
                        Unit
                    }
                }

                // Not logged in, or nothing to do without a navigator: ask the user to log in
                if (isOk == null) {
                    loginDialog?.run {
                        show(
                            onUserHasLoggedListener = {
                                Handler(Looper.getMainLooper()).post {
                                    userStateManager.isLogged("true", true)
                                    dismiss()
                                }
                            },
                            onClosed = null,
                            onCancelListener = null,
                            autoclose = false
                        )
                    }
                }

            },
            userDomainManager, flagSystemManager.isNewListingEnabled(), flagSystemManager.isListingExtrasEnabled(),
            preferencesProvider
        )

        binding?.recyclerView?.adapter = vendorsAdapter
    }

    /**
     * Argument keys carry the class name as a prefix so they stay apart from other keys in the
     * bundle.
     */
    companion object {
        private val TITLE_KEY = VendorsFragment::class.java.name + ".title"
        private val GROUP_ID_KEY = VendorsFragment::class.java.name + ".groupId"
        private val SECTOR_ID_KEY = VendorsFragment::class.java.name + ".sectorId"
        private val DEEP_LINK_KEY = VendorsFragment::class.java.name + ".deepLink"
        private val BROAD_SEARCH_KEY = VendorsFragment::class.java.name + ".broadSearch"
        private val COUNTRY_ID_KEY = VendorsFragment::class.java.name + ".countryId"

        /**
         * Standard entry point. broadSearch is stored as null, so onCreate gives the presenter an
         * empty string for it.
         */
        fun newInstance(
            title: String?,
            groupId: String?,
            sectorId: String?,
            deepLink: String?,
            countryId: String,
            chatManager: ChatView
        ): VendorsFragment {
            val fragment = VendorsFragment()
            fragment.arguments = createArguments(title, groupId, sectorId, deepLink, null, countryId)
            fragment.chatManager = chatManager
            return fragment
        }

        /**
         * The broad search text also serves as the title. Group, sector and deep link are stored
         * as null and become empty strings in onCreate.
         */
        fun newBroadSearchInstance(broadSearch: String, countryId: String, chatManager: ChatView): VendorsFragment {
            val fragment = VendorsFragment()
            fragment.arguments = createArguments(broadSearch, null, null, null, broadSearch, countryId)
            fragment.chatManager = chatManager
            return fragment
        }

        /**
         * Null values are stored as null, so getString returns null for them and onCreate falls
         * back to an empty string.
         */
        fun createArguments(
            title: String?,
            groupId: String?,
            sectorId: String?,
            deepLink: String?,
            broadSearch: String?,
            countryId: String?
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(TITLE_KEY, title)
            bundle.putString(GROUP_ID_KEY, groupId)
            bundle.putString(SECTOR_ID_KEY, sectorId)
            bundle.putString(DEEP_LINK_KEY, deepLink)
            bundle.putString(BROAD_SEARCH_KEY, broadSearch)
            bundle.putString(COUNTRY_ID_KEY, countryId)
            return bundle
        }
    }
}
