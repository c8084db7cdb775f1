/*
 * Hosts a three-page pager (categories search, favourites, messages) with custom tab views, and
 * forwards the base fragment's navigation-stack callbacks to whichever page is current.
 * currentChild starts as the categories page built in setupTabs and is replaced on every tab
 * selection. Each selection also hides or shows the screen for navigation, and either calls the
 * onReady callback for a logged-out user or refreshes the favourites or messages presenter. While
 * resumed, it subscribes to the user session's state and event streams, which clear the message
 * badge and reload messages. Event-bus signals are posted to the main looper and either reload
 * messages or jump back to the search tab.
 */
package net.wellavik.launcher.presentation.screens.providers.hub

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.com.matrimonio.launcher.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.databinding.VendorsHubBinding
import net.wellavik.launcher.presentation.core.BaseFragment
import net.wellavik.launcher.presentation.core.ScreenChild
import net.wellavik.launcher.presentation.core.TabBadgeListener
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.main.chat.ChatView
import net.wellavik.launcher.presentation.screens.providers.categories.CategoriesFragment
import net.wellavik.launcher.presentation.screens.providers.favorites.FavouritesFragment
import net.wellavik.launcher.presentation.screens.providers.messages.MessagesFragment
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import net.wellavik.launcher.utils.keyboard.KeyboardHeightListener
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import org.koin.android.ext.android.inject
import timber.log.Timber

class ProvidersHubFragment : BaseFragment(), TabBadgeListener, KeyboardHeightListener {
    /**
     * Set only through create; called with this fragment when a logged-out user selects the
     * favourites or messages tab.
     */
    private var onReadyListener: ((ProvidersHubFragment) -> Unit)? = null
    /**
     * Set only through create and handed unchanged to CategoriesFragment.create in setupTabs.
     */
    private var chatFragment: ChatView? = null
    /**
     * Position of the last selected tab (0 search, 1 favourites, 2 messages); read by
     * updateNavigationForTab and isSearchTab.
     */
    private var currentTab = 0

    /**
     * Receives every forwarded lifecycle and navigation callback; null until setupTabs runs, then
     * the categories page, then the page of each selected tab.
     */
    private var currentChild: ScreenChild? = null
    private var binding: VendorsHubBinding? = null
    private var tabsAdapter: HubPagerAdapter? = null

    /**
     * Created lazily on the first subscription; onPause clears it rather than disposing it, so the
     * next onResume can add new subscriptions to the same composite.
     */
    private val disposables by lazy { CompositeDisposable() }

    private val webViewNavigator: LocationPermissionHelper by inject()
    private val deepNavigationPlanner: PlannerDeepNavigationController by inject()
    private val eventsBus: EventsStore by inject()
    private val userProviders: UserSession by inject()

    val tabIconRes = R.drawable.prism_ic_tab_search
    val titleRes = R.string.page_title_vendors

    override fun getToolbar() = toolbar
    /**
     * Base navigation callbacks are answered by the current page rather than by this fragment.
     */
    override fun getNavigationCallbacks(): ScreenChild? = currentChild
    override fun getHeaderOffset(): Float = toolbarHeight
    override fun getToolbarHeight() = toolbarHeight

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a MainScreenView host whose panel is expanded changes anything: it supplies the web
        // view navigator, the toolbar height becomes 56 dp in pixels (density 3.0 gives 168 px),
        // and the web view scroll is reset.
        try {
            (context as? MainScreenView)?.let { mainScreen ->
                if (mainScreen.isPanelExpanded) {
                    webViewPresenter = mainScreen.webViewNavigator
                    toolbarHeight = resources.displayMetrics.density * 56
                    resetWebViewScroll()
                }
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("$context ProvidersNavigator!")
        }
    }

    /**
     * Like the other stack callbacks, the base behaviour runs first and the current page is told
     * afterwards.
     */
    override fun onChangeTab() {
        super.onChangeTab()
        currentChild?.onChangeTab()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = VendorsHubBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Binding is released in onDestroyView, and every later use goes through binding?, so calls
        // made after that do nothing.
        binding = null
        super.onDestroy()
    }

    override fun onIsGoingToAddDeepScreen() {
        super.onIsGoingToAddDeepScreen()
        currentChild?.onIsGoingToAddDeepScreen()
    }

    override fun onIsGoingToBeRemovedFromStack() {
        super.onIsGoingToBeRemovedFromStack()
        currentChild?.onIsGoingToBeRemovedFromStack()
    }

    override fun onPause() {
        disposeSubscriptions()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        subscribeToStreams()
    }

    override fun onReturnFromScreen(isDeepScreen: Boolean, withSlide: Boolean) {
        super.onReturnFromScreen(isDeepScreen, withSlide)
        // Returning from a deep screen schedules refreshAfterLogin 500 ms later, while the current
        // page is notified at once.
        if (isDeepScreen) scheduleTabsRefresh()
        currentChild?.onReturnFromScreen(isDeepScreen, withSlide)
    }

    override fun onRootFragmentCalled() {
        // Selecting the search tab goes through the tab listener, which makes the categories page
        // current before the cast below checks it.
        selectSearchTab()
        (currentChild as? CategoriesFragment)?.onRootFragmentCalled()
    }

    override fun onTabIsGoingToHide() {
        super.onTabIsGoingToHide()
        currentChild?.onTabIsGoingToHide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupTabs must run before any event handler or badge update, because those look up the
        // adapter's pages and the tab views; showTitle() with no arguments starts with the unread
        // text hidden.
        setAppBarViews(
            view.findViewById(R.id.rootView),
            view.findViewById(R.id.appBarLayout),
            view.findViewById(R.id.toolbar),
        )
        setupToolbar()
        setupTabs()
        observeEvents()
        showTitle()
    }

    override fun onKeyboardHeightChanged(height: Int) {
        (contentView?.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.height = height
            contentView?.layoutParams = it
        }
    }

    fun resetWebView(newRoute: Boolean) {
        // Prompts only while the fragment has a context.
        context?.let { webViewNavigator.promptLocationPermission(it) }
    }

    fun showTitle(title: String? = null, route: String? = null) {
        // A null or empty title hides the text; a click posts the route as a consumable subtitle
        // event, and with no route the click does nothing.
        binding?.unreadMessagesText?.apply {
            text = title
            visibleOrGone(title.isNullOrEmpty().not())
            setSafeOnClickListener {
                route?.let {
                    eventsBus.subtitleText.value = ConsumableEvent(it)
                }
            }
        }
    }

    // Tabs are left unconfigured here; their views are set in addTab
    private fun ignoreTabConfiguration(tab: TabLayout.Tab, position: Int) {}

    // Notifies the search tab's categories screen whenever a tab is selected
    private fun notifyCategoriesSelected() {
        (currentChild as? CategoriesFragment)?.resetPresenter()
    }

    //region Setup

    private fun setupToolbar() {
        toolbar?.apply {
            navigationIcon = null
            setOnClickListener(::onNavigationIconClicked)
        }
    }

    private fun setupTabs() {
        // Insertion order fixes the positions used everywhere else: 0 categories, 1 favourites, 2
        // messages; the casts in refreshAfterLogin and refreshMessages depend on it.
        tabsAdapter = HubPagerAdapter(this).apply {
            val searchFragment = CategoriesFragment.create(this@ProvidersHubFragment, chatFragment).also {
                // The first page becomes current before any tab is selected.
                currentChild = it
            }
            addFragment(searchFragment)
            addFragment(FavouritesFragment.newInstance(this@ProvidersHubFragment))
            addFragment(MessagesFragment.create(this@ProvidersHubFragment))
        }

        binding?.apply {
            viewPager.apply {
                // Keeps pages up to two positions away alive, which covers all three pages, so
                // hidden pages keep their state.
                offscreenPageLimit = 2
                adapter = tabsAdapter
            }

            // The mediator creates one tab per page and leaves it unconfigured, so addTab must run
            // after attach to find the tabs it replaces.
            TabLayoutMediator(tabLayout, viewPager, ::ignoreTabConfiguration).attach()
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Runs before currentChild changes, so it resets the categories presenter only
                    // when the tab being left is the categories page.
                    notifyCategoriesSelected()
                    currentTab = tab.position
                    // Hard cast: every page the adapter holds must implement ScreenChild, or
                    // selecting its tab throws.
                    currentChild = tabsAdapter?.getFragment(tab.position) as ScreenChild
                    updateNavigationForTab()

                    // Example: a logged-out user picking favourites (1) triggers onReady instead
                    // of a refresh; picking search (0) does neither.
                    tab.position.also { position ->
                        if (position == 1 || position == 2) {
                            if (userProviders.user.isLogged.not()) {
                                onReadyListener?.invoke(this@ProvidersHubFragment)
                            } else {
                                refreshFavoritesOrMessages()
                            }
                        }
                    }
                }
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }

        // Each tab gets a minimum width of one third of the screen width; a 1080 px wide screen
        // gives 360 px.
        addTab(0, 3, R.string.providers_tab_title_search, R.drawable.prism_ic_tab_search)
        addTab(1, 3, R.string.providers_tab_title_favorites, R.drawable.ic_tab_favorites)
        addTab(2, 3, R.string.providers_tab_title_messages, R.drawable.ic_tab_messages)
    }

    private fun updateNavigationForTab() {
        // Favourites and messages always hide the screen; search shows it only when the planner
        // reports this fragment as the current screen.
        when (currentTab) {
            1, 2 -> {
                onScreenHidden()
            }
            else -> {
                if (isCurrentScreen()) {
                    onScreenVisible()
                }
            }
        }
    }

    //endregion

    //region Events

    private fun observeEvents() {
        // Each event is consumed once, and posting to the main looper runs the action after the
        // current dispatch has finished.
        eventsBus.isPrivacyAccepted().observe(viewLifecycleOwner) {
            it.consume {
                Handler(Looper.getMainLooper()).post {
                    refreshMessages()
                }
            }
        }

        eventsBus.isAccessGranted().observe(viewLifecycleOwner) {
            it.consume {
                Handler(Looper.getMainLooper()).post {
                    selectSearchTab()
                }
            }
        }
    }

    //endregion

    //region Subscriptions

    private fun subscribeToStreams() {
        subscribeToProviderStreams()
    }

    private fun subscribeToProviderStreams() {
        // Subscribed on io and delivered on the main thread; every state emission clears the badge
        // and the unread title, and errors are only logged.
        val stateDisposable = userProviders.getStateSubject().value
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .doOnNext { setPendingMessages(false) }
            .subscribe({ }, Timber::d)

        // Every session event reloads the messages page.
        val eventDisposable = userProviders.getEventsSubject().value
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .doOnNext { refreshMessages() }
            .subscribe({ }, Timber::d)

        disposables.addAll(eventDisposable, stateDisposable)
    }

    override fun setPendingMessages(hasPendingMessages: Boolean, title: String?, route: String?) {
        Timber.w(TAG, "A message quantity is provided but hasPendingMessages is False. No badge showing")
        // The badge is the view with id badge inside tab 2's custom view; before addTab has run,
        // or after the binding is released, the safe calls skip it.
        if (hasPendingMessages) {
            binding?.tabLayout?.getTabAt(2)?.customView?.findViewById<TextView>(R.id.badge)?.visibility = View.VISIBLE
        } else {
            binding?.tabLayout?.getTabAt(2)?.customView?.findViewById<TextView>(R.id.badge)?.visibility = View.GONE
        }
        // Title and route go to showTitle, so a null title hides the unread text.
        showTitle(title, route)
    }

    private fun refreshMessages() {
        (tabsAdapter?.getFragment(2) as? MessagesFragment)?.refreshData()
    }

    //endregion

    //region Refresh

    private fun refreshFavoritesOrMessages() {
        // Refreshes only when the current page is favourites or messages; the categories page or
        // null does nothing.
        currentChild.let {
            when (it) {
                is FavouritesFragment -> it.presenter?.refresh()
                is MessagesFragment -> it.getPresenter()?.refresh()
            }
        }
    }

    /**
     * Pages 1 and 2 are cast directly and their content is hidden first; a logged-in user then
     * gets a refresh of the current page, and anyone else is sent back to search.
     */
    private fun refreshAfterLogin() {
        (tabsAdapter?.getFragment(1) as FavouritesFragment).hideRecyclerView()
        (tabsAdapter?.getFragment(2) as MessagesFragment).hideContent()

        if (userProviders.user.isLogged) {
            refreshFavoritesOrMessages()
        } else {
            selectSearchTab()
        }
    }

    //endregion

    //region Handlers

    private fun onNavigationIconClicked(view: View) {
        currentChild?.scrollToTop()
    }

    //endregion

    //region Schedulers

    private fun scheduleTabsRefresh() {
        // Runs refreshAfterLogin on the main thread after 500 ms.
        Handler(Looper.getMainLooper()).postDelayed(::refreshAfterLogin, 500)
    }

    //endregion

    //region Actions

    private fun selectSearchTab() {
        // Does nothing once the binding is released.
        binding?.tabLayout?.getTabAt(0)?.select()
    }

    private fun addTab(index: Int, columns: Int, @StringRes titleID: Int, @DrawableRes iconID: Int) {
        val tabContainer = LayoutInflater.from(context).inflate(R.layout.item_tab_providers, null)
        // The width comes from the whole screen via system resources, not from this fragment's
        // container.
        tabContainer.minimumWidth = Resources.getSystem().displayMetrics.widthPixels / columns
        val title = tabContainer.findViewById<TextView>(R.id.tvTabTitle)
        val icon = tabContainer.findViewById<ImageView>(R.id.ivTabIcon)

        title?.setText(titleID)
        icon?.setImageResource(iconID)

        // The view is set only if the mediator has already created a tab at that index.
        binding?.tabLayout?.getTabAt(index)?.customView = tabContainer
    }

    //endregion

    //region Boolean
    private fun disposeSubscriptions() = disposables.clear()
    fun isSearchTab(): Boolean = currentTab == 0
    /**
     * Compares by reference with the screen that the planner reports as current.
     */
    private fun isCurrentScreen(): Boolean = deepNavigationPlanner.getCurrentScreen() == this
    //endregion

    companion object {
        /**
         * Also passed as the log message in setPendingMessages.
         */
        var TAG = "ProvidersHubFragment"

        /**
         * The only place chatFragment and onReadyListener are set; either may be null.
         */
        fun create(chatView: ChatView?, onReady: ((ProvidersHubFragment) -> Unit)?) = ProvidersHubFragment().apply {
            this.chatFragment = chatView
            this.onReadyListener = onReady
        }
    }
}
