/*
 * Shows a tab page that lists messages in a RecyclerView, driven by a MessagesView presenter.
 * create attaches the parent TabBadgeListener, which takes banner state and scroll offsets and
 * supplies the toolbar. onCreateView inflates the binding and builds a MessagesPresenter if none
 * was set. onViewCreated then wires the list and asks the presenter to refresh, but only for a
 * logged-in user. Error and empty states go through showErrorState and a lazily built
 * EmptyMessagesView.
 */
package net.wellavik.launcher.presentation.screens.providers.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.launcher.databinding.VendorsMessagesBinding
import net.wellavik.launcher.presentation.core.BaseFragment
import net.wellavik.launcher.presentation.core.ScreenChild
import net.wellavik.launcher.presentation.core.TabBadgeListener
import net.wellavik.launcher.presentation.screens.providers.ContentView
import net.wellavik.launcher.presentation.screens.providers.MessagesView
import net.wellavik.launcher.presentation.screens.providers.messages.adapter.MessageListAdapter
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.android.ext.android.get

class MessagesFragment : BaseFragment(), ScreenChild, ContentView {

    companion object FACTORY {
        /**
         * Every tabBadgeListener call is null-safe, so a fragment made without create skips the
         * badge, scroll and toolbar updates.
         */
        fun create(parent: TabBadgeListener): MessagesFragment {
            return MessagesFragment().apply {
                tabBadgeListener = parent
            }
        }
    }

    private var binding: VendorsMessagesBinding? = null
    private var presenter: MessagesView? = null
    private var adapter: MessageListAdapter? = null
    private var errorDialog: EmptyMessagesView? = null
    private val userSession: UserSession by lazy { get<UserSession>() }

    override fun scrollToTop() {
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Does nothing until reloadContent has built the empty view, and hides it only while it is
     * visible.
     */
    override fun showWelcome() {
        if (activity != null) {
            if (errorDialog != null) {
                if (errorDialog?.visibility == View.VISIBLE) {
                    errorDialog?.hide()
                }
            }
        }
    }

    override fun showBanner(isVisible: Boolean, text: String?, day: String?) {
        tabBadgeListener?.setPendingMessages(isVisible, text, day)
    }

    fun getUserProvider(): UserSession {
        return userSession
    }

    override fun showLoading() {
        binding?.recyclerView?.visibility = View.VISIBLE
    }

    fun getPresenter(): MessagesView? {
        return presenter
    }

    /**
     * INVISIBLE keeps the list's layout space, unlike GONE.
     */
    fun hideRecyclerView() {
        binding?.recyclerView?.visibility = View.INVISIBLE
    }

    /**
     * The adapter captures the presenter at this moment, so the presenter must be set first.
     * onCreateView does that before onViewCreated reaches here.
     */
    fun setupRecyclerView(recyclerView: RecyclerView) {
        adapter = MessageListAdapter(presenter, flagSystemManager.isUseStoredDate())
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        if (!flagSystemManager.isScrollTrackingDisabled()) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Reports the absolute offset, not the delta: scrolling down 300 px and then
                    // up 100 px reports 200.
                    val scrollOffset = recyclerView.computeVerticalScrollOffset()
                    tabBadgeListener?.setScrollOffset(scrollOffset)
                }
            })
        }
        recyclerView.adapter = adapter
    }

    fun refreshData() {
        presenter?.clearMessages()
    }

    fun setPresenter(presenter: MessagesView?) {
        this.presenter = presenter
    }

    override fun hideLoading() {
        super.setToolbar(tabBadgeListener?.getToolbar())
    }

    fun initRecyclerView(binding: VendorsMessagesBinding) {
        setupRecyclerView(binding.recyclerView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = VendorsMessagesBinding.inflate(inflater, container, false)
        rootView = binding?.root

        // A presenter set through setPresenter before view creation is kept. The presenter also
        // outlives onDestroyView, so a recreated view reuses it.
        if (presenter == null) {
            setPresenter(MessagesPresenter(this, get<AnalyticsUtils>(), flagSystemManager.isDirectory(), flagSystemManager.isTabbed()))
        }

        return binding?.root
    }

    override fun onDestroyView() {
        // Every binding access uses ?., so later calls become no-ops instead of touching destroyed
        // views.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter is cleared only here, not in onDestroyView, because it lives across view
        // recreation.
        presenter?.onCleared()
        binding = null
        super.onDestroy()
    }

    override fun onReturnFromScreen(isResultOk: Boolean, hasData: Boolean) {
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            initRecyclerView(it)
        }

        // Logged-out users get the empty list with no request made.
        if (getUserProvider().user.isLogged) {
            getPresenter()?.refresh()
        }
    }

    /**
     * With no listener the toolbar height falls back to 0f. A null trackingInfo is passed as "".
     */
    override fun setFilterEnabled(isEnabled: Boolean, trackingInfo: String?) {
        // presenter must implement RetryListener. A null or other presenter makes this cast
        // throw.
        super.showErrorState(
            errorContainer,
            presenter as RetryListener,
            isEnabled,
            tabBadgeListener?.getToolbar(),
            0f, tabBadgeListener?.getToolbarHeight() ?: 0f,
            trackingInfo ?: ""
        )
    }

    override fun reloadContent() {
        // Without an activity nothing is shown. The empty view is built once and reused on later
        // calls.
        activity?.let {
            if (errorDialog == null) {
                errorDialog = EmptyMessagesView(it, null, errorContainer)
            }
            errorDialog?.show()
        }
    }

    override fun hideContent() {
        // The listener's float height is truncated to Int, so 56.7f becomes 56.
        setToolbarOffset(0, tabBadgeListener?.getToolbarHeight()?.toInt() ?: 0)
    }

    /** A result or an error came: the loading view goes. */
    override fun onRetry() = hideLoadingView()

    override fun clearResults() {
        // Rebinds every row from the adapter's current data.
        adapter?.notifyDataSetChanged()
    }

}
