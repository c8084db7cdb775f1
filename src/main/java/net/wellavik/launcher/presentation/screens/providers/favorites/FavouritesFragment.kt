/*
 * Shows the favourites as a two-column grid and passes state changes to the host screen. onAttach
 * takes the host activity as navigator, onCreateView inflates the binding and creates a fresh
 * FavouritesPresenter with this fragment as its view, and onViewCreated builds the adapter around
 * that presenter. Through the StatusView callbacks, clearResults reshapes the grid for the current
 * count, showMessage opens a link in a tab and setFilterEnabled shows the error state. Toolbar and
 * scroll data go out through tabBadgeListener, which newInstance sets.
 */
package net.wellavik.launcher.presentation.screens.providers.favorites

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.databinding.VendorsFavoritesBinding
import net.wellavik.launcher.presentation.core.BaseFragment
import net.wellavik.launcher.presentation.core.ScreenChild
import net.wellavik.launcher.presentation.core.TabBadgeListener
import net.wellavik.launcher.presentation.screens.providers.FavouritesView
import net.wellavik.launcher.presentation.screens.providers.FragmentsView
import net.wellavik.launcher.presentation.screens.providers.StatusView
import net.wellavik.launcher.presentation.screens.providers.favorites.adapter.FavouritesAdapter
import net.wellavik.launcher.presentation.screens.providers.favorites.adapter.SpacingItemDecoration
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.android.ext.android.get

class FavouritesFragment : BaseFragment(), ScreenChild, StatusView {
    private var navigator: FragmentsView? = null
    private var binding: VendorsFavoritesBinding? = null
    /**
     * Replaced on every onCreateView; the adapter keeps whichever presenter existed when
     * setupRecyclerView ran.
     */
    var presenter: FavouritesView? = null
    private var adapter: FavouritesAdapter? = null
    private var itemDecoration: SpacingItemDecoration? = null

    /**
     * Resolved from Koin on first use only.
     */
    private val plannerNavigationLazy: PlannerDeepNavigationController by lazy { get() }

    override fun scrollToTop() {
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    override fun showLoading() {
        // Only makes the list visible again, undoing hideRecyclerView.
        binding?.recyclerView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        setToolbar(tabBadgeListener?.getToolbar())
    }

    fun setupRecyclerView(recyclerView: RecyclerView) {
        // Needs the presenter already made, which holds because onViewCreated runs after
        // onCreateView.
        adapter = FavouritesAdapter(presenter)
        val manager = GridLayoutManager(requireContext(), 2)
        // Every cell takes one of the two columns until clearResults installs its own manager.
        manager.spanSizeLookup = SingleSpanLookup()
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        // The host gets the offset in pixels scrolled from the top only when the legacy scroll
        // flag is off.
        if (!flagSystemManager.isLegacyScrollEnabled()) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val offset = recyclerView.computeVerticalScrollOffset()
                    tabBadgeListener?.setScrollOffset(offset)
                }
            })
        }
    }

    fun hideRecyclerView() {
        binding?.recyclerView?.visibility = View.INVISIBLE
    }

    private fun bindRecyclerView(binding: VendorsFavoritesBinding) {
        setupRecyclerView(binding.recyclerView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement FragmentsView; otherwise attaching fails with a
            // ClassCastException naming the context.
            navigator = context as FragmentsView
        } catch (e: ClassCastException) {
            throw ClassCastException("$context ProvidersNavigator!")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = VendorsFavoritesBinding.inflate(inflater, container, false)
        contentView = binding?.root
        // onCreateView can run again for the same fragment after onDestroyView, so the old
        // presenter is cleared before it is replaced.
        presenter?.onCleared()
        presenter = FavouritesPresenter(this, get<AnalyticsUtils>())
        return binding?.root!!
    }

    override fun onDestroyView() {
        // Drops the views once they are gone; later binding?. calls then do nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.onCleared()
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bindRecyclerView(it) }
    }

    override fun showMessage(targetUrl: String?) {
        // With tabs enabled the link opens in the current tab; otherwise it goes to index 1.
        if (flagSystemManager.isTabsEnabled()) {
            navigator?.openUrlInTab(
                targetUrl,
                plannerNavigationLazy.getCurrentTabIndex()
            )
        } else {
            navigator?.openUrlInTab(targetUrl, 1)
        }
    }

    override fun setFilterEnabled(enabled: Boolean, trackingInfo: String) {
        // The presenter must implement RetryListener or this cast throws; a missing listener gives
        // a toolbar height of 0f.
        super.showErrorState(
            errorContainer,
            presenter as RetryListener,
            enabled,
            tabBadgeListener?.getToolbar(),
            0f,
            toolbarHeight = tabBadgeListener?.getToolbarHeight() ?: 0f,
            trackingInfo = trackingInfo
        )
    }

    /** A result or an error came: the loading view goes. */
    override fun onRetry() = hideLoadingView()

    override fun hideContent() {
        super.setToolbarOffset(0, tabBadgeListener?.getToolbarHeight()?.toInt() ?: 0)
    }

    override fun clearResults() {
        // The decoration is rebuilt on every call so that it reads the current item count.
        itemDecoration?.let { binding?.recyclerView?.removeItemDecoration(it) }
        // The old decoration is removed first so the spacing does not stack.
        itemDecoration = SpacingItemDecoration(
                resources.getDimension(R.dimen.vendors_favourites_item_decoration).toInt(),
                presenter?.getCount() ?: 0
        )
        itemDecoration?.let { binding?.recyclerView?.addItemDecoration(it) }
        // A fresh manager replaces the one from setupRecyclerView and drops SingleSpanLookup.
        val manager = GridLayoutManager(requireContext(), 2)
        // First and last items span the whole row
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = when (position) {
                // The count is read on each call; with 5 items the rows are [0], [1,2], [3], [4];
                // with 1 item, position 0 is full width; with 0 items nothing matches -1.
                0, (presenter?.getCount() ?: 0) - 1 -> 2
                else -> 1
            }
        }
        binding?.recyclerView?.layoutManager = manager
        // The item count and the spans may both have changed, so the whole list is rebound.
        adapter?.notifyDataSetChanged()
    }

    class SingleSpanLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int) = 1
    }

    companion object {
        /**
         * The host passes itself as tabBadgeListener, which the toolbar, badge and scroll calls in
         * this fragment go through.
         */
        fun newInstance(parent: TabBadgeListener) = FavouritesFragment().apply {
            tabBadgeListener = parent
        }
    }
}
