/*
 * Shows the vendor category list as an expandable RecyclerView and keeps the list's bottom padding
 * in step with the soft keyboard and the search field. List logic lives in a CategoriesPresenter
 * that is built lazily with this fragment as its view, so the presenter calls back into the
 * overridden view methods here. Keyboard changes flow from the KeyboardPopup observer into
 * onKeyboardVisibilityChanged, then updateKeyboardState, setCategory and setBottomPadding, which
 * share keyboardHeight and paddingMode. The view is inflated in onCreateView, the keyboard helper
 * is created in onViewCreated, and this fragment is registered as its observer in onResume.
 */
package net.wellavik.launcher.presentation.screens.providers.categories

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.com.matrimonio.launcher.R

import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils

import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.databinding.VendorsCategoriesBinding
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.core.BaseFragment
import net.wellavik.launcher.presentation.core.ScreenChild
import net.wellavik.launcher.presentation.core.TabBadgeListener
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.main.chat.ChatView
import net.wellavik.launcher.presentation.screens.providers.ProvidersView
import net.wellavik.launcher.presentation.screens.providers.ProviderSearchView
import net.wellavik.launcher.presentation.screens.providers.FragmentsView
import net.wellavik.launcher.presentation.screens.providers.categories.adapter.CategoriesAdapter
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersCategoryItem
import net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import net.wellavik.launcher.utils.keyboard.KeyboardPopup
import net.wellavik.launcher.utils.keyboard.KeyboardVisibilityListener
import net.wellavik.launcher.utils.keyboard.KeyboardHeightListener
import net.wellavik.planner.ui.views.connectionerror.RetryListener

import org.koin.android.ext.android.get

class CategoriesFragment: BaseFragment(), ProviderSearchView, ScreenChild, KeyboardVisibilityListener {

    /*******************************************************************************************************************
     *** COMPANION OBJECT                                                                                             **
     ******************************************************************************************************************/

    companion object Factory {
        /**
         * chatPresenter has to be assigned before presenter is first read, because the lazy
         * initializer captures its value only once.
         */
        fun create(tabListener: TabBadgeListener?, chatView: ChatView?) = CategoriesFragment().also {
            it.tabBadgeListener = tabListener
            it.chatPresenter = chatView
        }
    }

    /**
     * SMALL and NORMAL paddings come from dimension resources; LARGE uses the last reported
     * keyboard height.
     */
    enum class BottomPadding { SMALL, NORMAL, LARGE }

    /*******************************************************************************************************************
     *** DEPENDENCIES                                                                                                 **
     ******************************************************************************************************************/

    private val webView: LocationPermissionHelper by lazy {
        // Resolved from Koin on first access and handed to the presenter as its geolocation
        // manager.
        get<LocationPermissionHelper>()
    }

    private val environmentUrls: EnvironmentUrls by lazy {
        get<EnvironmentUrls>()
    }

    private val userProvider: UserSession by lazy {
        get<UserSession>()
    }

    private val chatManager: ChatUiCallbacks by lazy { get<ChatUiCallbacks>() }

    private val chatSessionManager: ChatWidgetManager by lazy {
        get<ChatWidgetManager>()
    }
    /**
     * Built once on first access, so later changes to chatPresenter never reach the presenter.
     */
    private val presenter: ProvidersView by lazy {
        CategoriesPresenter(
            view = this,
            analyticsUtils = get<AnalyticsUtils>(),
            geolocationManager = webView,
            chatView = chatPresenter,
            userProvider = userProvider,
            nativeChatManager = chatManager,
            chatStatusManager = chatSessionManager,
            flagSystemManager = flagSystemManager
        )
    }
    private val navigator: PlannerDeepNavigationController by lazy {
        get<PlannerDeepNavigationController>()
    }

    /*******************************************************************************************************************
     *** INSTANCE VARIABLES                                                                                           **
     ******************************************************************************************************************/

    private var chatPresenter: ChatView? = null

    /**
     * Supplied by bindAutoComplete and may stay null; isSearchEmpty then treats the search as
     * empty.
     */
    private var searchInput: InstantAutoComplete? = null
    private var listener: FragmentsView? = null
    /**
     * Cleared in both onDestroyView and onDestroy, so every use goes through a null-safe call.
     */
    private var binding: VendorsCategoriesBinding? = null
    private var adapter: CategoriesAdapter? = null
    /**
     * Created in setupView and released before it is replaced and again in onDestroy.
     */
    private var keyboardHelper: KeyboardPopup? = null

    /**
     * Starts at NORMAL, so the first setCategory(NORMAL) changes nothing.
     */
    private var paddingMode = BottomPadding.NORMAL
    /**
     * Holds the portrait keyboard height, which setCategory(LARGE) uses as the bottom padding.
     */
    private var keyboardHeight: Int = 0

    /*******************************************************************************************************************
     *** PRIVATE METHODS                                                                                              **
     ******************************************************************************************************************/

    private fun isHubTabActive(): Boolean =
        (navigator.getCurrentScreen() as? ProvidersHubFragment)?.isSearchTab() == true

    /*******************************************************************************************************************
     *** OVERRIDDEN METHODS                                                                                           **
     ******************************************************************************************************************/

    override fun showQuery(url: String) { if (flagSystemManager.isTabsEnabled()) listener?.let { l -> l.openUrlInTab(url, navigator.getCurrentTabIndex()) } else listener?.let { l -> l.openUrlInTab(url, 1) } }
    /**
     * Only expands every group; the text field itself is emptied by clearSearchInput.
     */
    override fun clearInput() { adapter?.expandAll() }
    override fun scrollToTop() { binding?.recyclerView?.smoothScrollToPosition(0) }
    /**
     * Stores portraitHeight rather than height, passes it on when tabBadgeListener is a
     * KeyboardHeightListener, then recomputes the padding from the new state.
     */
    override fun onKeyboardVisibilityChanged(visible: Boolean, height: Int, portraitHeight: Int) {
        keyboardHeight = portraitHeight
        (tabBadgeListener as? KeyboardHeightListener)?.onKeyboardHeightChanged(portraitHeight)
        updateKeyboardState()
    }

    override fun getCategory(): BottomPadding = paddingMode
    /**
     * Turns scrolling off only when the layout manager is CategoriesLinearLayoutManager;
     * showEmptyState turns it back on.
     */
    override fun hideProgress() { (binding?.recyclerView?.layoutManager as? CategoriesLinearLayoutManager)?.setScrollEnabled(false) }
    override fun showHint(hint: String?) { /* No-Op */ }
    /**
     * Base visibility handling runs only while the navigator's current screen is a
     * ProvidersHubFragment on its search tab; onScreenHidden applies the same check.
     */
    override fun onScreenVisible() {
        if (isHubTabActive()) super.onScreenVisible()
    }

    override fun onScreenHidden() {
        if (isHubTabActive()) super.onScreenHidden()
    }

    override fun bindAutoComplete(autoComplete: InstantAutoComplete?) {
        searchInput = autoComplete
    }

    override fun trackSearch(referrer: String?, providerId: String?, glossaryLabel: String?, locationLabel: String?) {
        // equals on a nullable String treats a null providerId as unequal, so a null id opens the
        // search screen.
        listener?.apply { if (providerId.equals("-9999")) {
            // With tabs enabled the page opens in the current tab index; otherwise it always opens
            // in tab 1, matching showQuery.
            if (flagSystemManager.isTabsEnabled()) { val url = environmentUrls.webBaseUrl + "/destination-wedding"; openUrlInTab(url, navigator.getCurrentTabIndex()) } else { val url = environmentUrls.webBaseUrl + "/destination-wedding"; openUrlInTab(url, 1) }
        } else createSearchScreen(referrer, glossaryLabel, locationLabel, null, navigator.getCurrentTabIndex())
        }
    }

    /**
     * SMALL and NORMAL are applied only when the mode changes, while LARGE is always reapplied
     * because the keyboard height may have changed. For example, with keyboardHeight 800 the list
     * gets 800 px of bottom padding and scrolls to its last group. A null category does nothing.
     */
    override fun setCategory(category: BottomPadding?) {
        when(category) {
            BottomPadding.SMALL -> {
                if (paddingMode != BottomPadding.SMALL) {
                    setBottomPadding(resources.getDimension(R.dimen.vendors_categories_padding_bottom_small).toInt(), BottomPadding.SMALL)
                }
            }
            BottomPadding.NORMAL -> {
                if (paddingMode != BottomPadding.NORMAL) {
                    setBottomPadding(resources.getDimension(R.dimen.vendors_categories_padding_bottom_normal).toInt(), BottomPadding.NORMAL)
                }
            }
            BottomPadding.LARGE -> {
                setBottomPadding(keyboardHeight, BottomPadding.LARGE)
                scrollToLastGroup()
            }
            else -> { /* no-op */ }
        }
    }
    override fun showEmptyState() { (binding?.recyclerView?.layoutManager as? CategoriesLinearLayoutManager)?.setScrollEnabled(true) }
    /**
     * Opens a search screen with no referrer or labels, in the current tab.
     */
    override fun showError() { listener?.createSearchScreen(null, null, null, null, navigator.getCurrentTabIndex()) }
    override fun onRetry() {
        setToolbar((tabBadgeListener)?.getToolbar())
    }

    override fun showProgress() = showLoadingIndicator()

    override fun hideContent() {
        // The toolbar height is truncated to Int and falls back to 0 when there is no
        // tabBadgeListener.
        setToolbarOffset(0, (tabBadgeListener)?.getToolbarHeight()?.toInt() ?: 0)
    }

    override fun provideActivity(): Activity = requireActivity()

    override fun clearResults() {
        // The adapter is created only once and keeps each group's isExpanded in step with the
        // list. The cast assumes every group is a ProvidersCategoryItem and throws otherwise.
        if (adapter == null) adapter = CategoriesAdapter(presenter, flagSystemManager.isNewCategoriesEnabled()).apply {
            setOnGroupExpandCollapseListener(object : GroupExpandCollapseListener {
                override fun onGroupCollapsed(group: ExpandableGroup<*>) { (group as ProvidersCategoryItem).isExpanded = false }
                override fun onGroupExpanded(group: ExpandableGroup<*>) { (group as ProvidersCategoryItem).isExpanded = true }
            })
        }

        // The presenter's setSwipeEnabled(false) runs only when there is no binding, that is,
        // before the view is created or after it is destroyed.
        binding?.run {
            // The first call attaches the adapter; later calls redraw all rows and jump back to
            // the top.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = adapter
            } else {
                adapter?.notifyDataSetChanged()
                scrollToPosition(0)
            }
        } ?: presenter.setSwipeEnabled(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host activity is not a FragmentsView, and every listener call then
        // does nothing.
        listener = context as? FragmentsView
    }

    override fun onChangeTab() {
        super.onChangeTab()
        presenter.onChangeTab()
        onScreenVisible()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView is stored here because setFilterEnabled later draws the error state on it.
        VendorsCategoriesBinding.inflate(inflater, container, false).run {
            rootView = root
            binding = this
            initViews()
            return binding?.root
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Releases the keyboard helper before clearing the presenter, so no keyboard callback
        // reaches a cleared presenter.
        releaseKeyboardHelper()
        binding = null
        presenter.onCleared()
        super.onDestroy()
    }

    override fun onIsGoingToAddDeepScreen() {
        super.onIsGoingToAddDeepScreen()
        presenter.setEmptyVisible(false)
        onScreenHidden()
    }

    override fun onIsGoingToBeRemovedFromStack() {
        super.onIsGoingToBeRemovedFromStack()
        onScreenHidden()
    }

    override fun onPause() {
        presenter.run {
            // Closes any open dialog and hides the empty view before the screen is reported as
            // hidden.
            dismissDialog()
            setEmptyVisible(false)
        }
        onScreenHidden()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The screen counts as visible again only when the tab's navigation callbacks point at
        // this fragment.
        if (tabBadgeListener?.getNavigationCallbacks() == this) {
            onScreenVisible()
        }
        // setupView runs in onViewCreated before onResume, so the helper normally exists when the
        // observer is set.
        registerKeyboardListener(this)
    }

    override fun onReturnFromScreen(isEmptyResponse: Boolean, hasLastSurveyAnswered: Boolean) {
        super.onReturnFromScreen(isEmptyResponse, hasLastSurveyAnswered)
        // An empty response is passed to the presenter as its loading flag, and then every row is
        // redrawn.
        presenter.setLoading(isEmptyResponse)
        adapter?.notifyDataSetChanged()
        onScreenVisible()
    }

    /**
     * Retries only when the presenter implements RetryListener.
     */
    override fun onRootFragmentCalled() {
        (presenter as? RetryListener)?.onRetry()
    }

    override fun onStart() {
        super.onStart()
        // Reads the lazy presenter into a local once, so it is built before either branch runs.
        val presenter = presenter
        // Shows progress only when the list is not visible yet; otherwise it shows the native chat.
        if (!presenter.isListVisible()) presenter.showProgress() else presenter.showNativeChat()
    }

    override fun onTabIsGoingToHide() {
        super.onTabIsGoingToHide()
        onScreenHidden()
        // Hiding the tab also clears the search and restores the first row's top text.
        resetPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    override fun showMessage(message: String?) {
        if (message != null) listener?.openBroadSearch(message)
    }

    /*******************************************************************************************************************
     *** PRIVATE AND PROTECTED METHODS                                                                                **
     ******************************************************************************************************************/

    private fun refreshFirstItem() = binding?.recyclerView?.findViewHolderForAdapterPosition(0)?.run {
        (this as? CategoriesAdapter.CategoryViewHolder)?.renderer?.restoreTopText()
    }

    /**
     * Releases any earlier helper first so that two popups never observe the keyboard. show is
     * posted so that it runs after the view is attached.
     */
    protected fun setupView(view: View?) {
        view?.let { view ->
            releaseKeyboardHelper()
            keyboardHelper = KeyboardPopup(requireActivity())
            view.post {
                keyboardHelper?.show()
            }
        }
    }

    override fun setFilterEnabled(isEnabled: Boolean, trackingInfo: String) {
        // The presenter is cast to RetryListener without a check, so it must implement that
        // interface or this call throws.
        super.showErrorState(
            rootView,
            presenter as RetryListener,
            isEnabled,
            (tabBadgeListener)?.getToolbar(),
            0f,
            toolbarHeight = (tabBadgeListener)?.getToolbarHeight() ?: 0f,
            trackingInfo = trackingInfo
        )
    }

    private fun setupRecyclerView() = binding?.recyclerView?.run {
        // CategoriesLinearLayoutManager lets hideProgress and showEmptyState switch scrolling on
        // and off.
        setHasFixedSize(true)
        layoutManager = CategoriesLinearLayoutManager(requireActivity())
        addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A user drag, and not a programmatic scroll, shows the empty view through the
                // presenter.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) presenter.setEmptyVisible(true)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The vertical offset is passed to the tab listener on every scroll event unless
                // the flag turns this off.
                if (!flagSystemManager.isScrollOffsetTrackingDisabled())
                    (tabBadgeListener)?.setScrollOffset(recyclerView.computeVerticalScrollOffset())
            }
        })
    }

    /**
     * A missing input or missing text both count as empty.
     */
    fun isSearchEmpty(): Boolean = searchInput?.text?.toString()?.isEmpty() ?: true

    /**
     * Clears the presenter's search, then restores the top text of row 0, but only if that row is
     * an attached CategoryViewHolder.
     */
    fun resetPresenter() {
        presenter.apply {
            clearSearch()
            refreshFirstItem()
        }
    }

    /**
     * Scrolls to the adapter's last position, so the last group can sit above the LARGE keyboard
     * padding.
     */
    protected fun scrollToLastGroup() { adapter?.apply { scrollToPosition(itemCount - 1) } }

    /**
     * With a LinearLayoutManager the item's top is aligned with the list's top using offset 0;
     * otherwise RecyclerView's own scrollToPosition is used.
     */
    protected fun scrollToPosition(position: Int) {
        binding?.recyclerView?.apply {
            (layoutManager as? LinearLayoutManager)?.apply {
                scrollToPositionWithOffset(position, 0)
            } ?: kotlin.run { scrollToPosition(position) }
        }
    }

    /**
     * The padding changes only while a binding exists, but paddingMode is always updated, and a
     * null category is stored as NORMAL.
     */
    protected fun setBottomPadding(padding: Int, category: BottomPadding?) {
        binding?.run {
            recyclerView.setPadding(0, 0, 0, padding)
        }
        paddingMode = category ?: BottomPadding.NORMAL
    }
    
    protected fun initViews() {
        setupRecyclerView()
    }

    /**
     * With empty search: a visible keyboard gives SMALL; otherwise NORMAL plus a cleared input.
     * With text: a visible keyboard, a showing popup, or an unknown state (null helper or input)
     * gives LARGE; only a hidden keyboard and a hidden popup give NORMAL plus a cleared input.
     */
    protected fun updateKeyboardState() {
        if (isSearchEmpty()) {
            if (keyboardHelper?.isKeyboardVisible() == true) setCategory(BottomPadding.SMALL)
            else {
                setCategory(BottomPadding.NORMAL)
                clearSearchInput()
            }
        } else {
            if (keyboardHelper?.isKeyboardVisible() != false || searchInput?.isPopupShowing != false) {
                setCategory(BottomPadding.LARGE)
            } else {
                setCategory(BottomPadding.NORMAL)
                clearSearchInput()
            }
        }
    }

    /*******************************************************************************************************************
    *** PUBLIC METHODS                                                                                               **
    ******************************************************************************************************************/
    fun registerKeyboardListener(listener: KeyboardVisibilityListener?) {
        // A null listener is ignored, and nothing happens until setupView has created the helper.
        listener?.let { keyboardHelper?.setObserver(it) }
    }

    fun releaseKeyboardHelper() {
        keyboardHelper?.release()
    }

    fun clearSearchInput() {
        searchInput?.run {
            // Empties the text, drops focus and closes the suggestion dropdown, so
            // updateKeyboardState next sees an empty search.
            setText(null)
            clearFocus()
            dismissDropDown()
        }
    }
}
