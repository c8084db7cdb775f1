package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.planner.multi.guestlist.databinding.GuestListRefreshBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.ActionItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.BannerItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.EventDetailHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.EventDetailTabsItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.PendingGuestsBannerItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.AddGuestFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.EventAnalyticsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewState
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.viewmodel.EventDetailViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.ManageGuestDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.dialogs.ManageGuestDialog
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.PendingGuestsDialogFragment
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import org.koin.core.parameter.parametersOf

/**
 * The guests of one event, grouped by the selected tab, under a header with the event's counts.
 * From here guests are added to the event, edited, and the pending guests and the analytics of
 * the event are opened.
 */
class EventDetailFragment : Fragment(), DeepScreen {

    private var eventId: Int = -1
    private var onTrackingUrl: ((String?) -> Unit)? = null
    private var binding: GuestListRefreshBinding? = null

    /**
     * Runs whenever a dialog opened from this screen closes.
     */
    var onCloseListener: (() -> Unit)? = null

    /**
     * Ids of pending guests turned into guests here, as text.
     */
    val pendingGuestsToDeleteOnNextFlow: MutableList<String> = mutableListOf()

    private val viewModel by lazy(DetailViewModelProvider(this, null) { parametersOf(eventId) })
    private val adapter by lazy(GuestsAdapterProvider(this, null, TrueParametersProvider))
    private val deepNavigation by lazy(DeepNavigationProvider(this, null, null))
    private val eventsStore: EventsStore by lazy(EventsInterfaceProvider(this, null, null))

    fun viewModelOf(): EventDetailViewModel = viewModel as EventDetailViewModel

    fun bindingOf(): GuestListRefreshBinding? = binding

    fun navigatorOf(): PlannerDeepNavigationController = deepNavigation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GuestListRefreshBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            toolbar.setNavigationOnClickListener { deepNavigation.goToPreviousFragment() }
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
            refreshLayout.setOnRefreshListener { viewModelOf().getDetail(false) }
            errorView.attach(viewModelOf(), viewLifecycleOwner)
        }
        viewModelOf().viewState.observe(viewLifecycleOwner) { state -> render(state) }
        viewModelOf().getSettings()
        viewModelOf().getDetail()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun render(state: ViewState) {
        binding?.errorView?.makeInvisible()
        when (state) {
            is ViewState.Loading -> binding?.loadingView?.visible()
            is ViewState.Content<*> -> when (val content = state.value) {
                is EventDetailViewState.LoadingState -> binding?.loadingView?.visible()
                is EventDetailViewState.EventDetailContent -> showContent(content)
                else -> Unit
            }
            is ViewState.Error<*> -> {
                binding?.loadingView?.gone()
                binding?.refreshLayout?.isRefreshing = false
                val isNoInternet = state.error is ErrorResponse.NoInternet
                binding?.errorView?.showError(
                    isNoInternet,
                    DonutWorryTrackingFormatter().formatNativeErrorMessage(!isNoInternet, "EventDetailFragment", null)
                )
            }
            else -> Unit
        }
    }

    private fun showContent(content: EventDetailViewState.EventDetailContent) {
        binding?.loadingView?.gone()
        binding?.refreshLayout?.isRefreshing = false
        binding?.toolbar?.title = content.header.title
        val items = listOfNotNull<IFlexible<*>>(
            EventDetailHeaderItem(content.header) { openAnalytics() },
            EventDetailTabsItem(viewModelOf().tabs, viewModelOf().viewType) { viewModelOf().showViewType(it) },
            ActionItem { openAddGuestsDialog() },
            content.pendingGuestsBanner?.let { PendingGuestsBannerItem(it) { openPendingGuestsFormDialog() } },
            *content.groups.toTypedArray(),
            content.banner?.let { banner -> BannerItem(banner) { eventsStore.subtitleText.value = ConsumableEvent(it) } },
        )
        (adapter as GuestListAdapter).updateItems(items, false)
        if (content.scrollPosition >= 0) {
            binding?.recyclerView?.scrollToPosition(content.scrollPosition)
        }
        onTrackingUrl?.invoke(viewModelOf().response?.trackingInfo?.url)
    }

    fun openAddGuestsDialog() {
        AddGuestFragment.newInstance(eventId) { viewModelOf().getDetail() }
            .show(childFragmentManager, AddGuestFragment::class.java.simpleName)
    }

    fun openAnalytics() {
        val dialog = EventAnalyticsDialogFragment.create(eventId, settingsVisible = true)
        dialog.onCloseClick = DismissDialogAction(dialog)
        dialog.onRefresh = DismissDialogAndResetAction(dialog, this)
        dialog.onFormDelete = DismissDialogAndGoBackAction(dialog, this)
        dialog.show(childFragmentManager, EventAnalyticsDialogFragment::class.java.simpleName)
    }

    fun openPendingGuestsFormDialog() {
        PendingGuestsDialogFragment.newInstance(
            onConfirmAllSuccess = { viewModelOf().getDetail() },
            onRefreshGuestListCallback = { viewModelOf().getDetail() }
        ).show(childFragmentManager, PendingGuestsDialogFragment::class.java.simpleName)
    }

    fun showEditGuestDialogFrom(parentId: Int?, guestId: Int?, groupId: Int? = null) {
        ManageGuestDialogFragment.create(
            guestId = guestId,
            groupId = groupId,
            unlockManageGuest = {},
            resultCallback = FeedbackToastHandler(guestId, parentId, this, groupId),
        ).show(childFragmentManager, ManageGuestDialogFragment::class.java.simpleName)
    }

    /**
     * Offers to add one more guest after a form was left.
     */
    fun showDiscardDialogFrom(parentId: Int?, guestId: Int?, groupId: Int?) {
        ManageGuestDialog.newInstance({ addAnother ->
            if (addAnother) showEditGuestDialogFrom(parentId, null, groupId)
        }).show(childFragmentManager, ManageGuestDialog::class.java.simpleName)
    }

    companion object {
        fun create(eventId: Int, onTrackingUrl: ((String?) -> Unit)?) = EventDetailFragment().apply {
            this.eventId = eventId
            this.onTrackingUrl = onTrackingUrl
        }
    }
}
