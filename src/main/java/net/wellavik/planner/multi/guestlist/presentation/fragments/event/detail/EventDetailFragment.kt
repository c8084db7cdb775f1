/*
 * Shows one event's guest list, rebuilt from the view model's state on each change, and opens the
 * dialogs that add, edit, move and group guests. onViewCreated wires the list, its click listeners
 * and pull-to-refresh, starts observing viewState, and then asks for the settings and the detail.
 * render chooses between loading, content and error, and showContent rebuilds the whole item list
 * in a fixed order. Many dialog callbacks here call getDetail, so changes reach the screen by
 * reloading and re-rendering the detail, not by editing items in place.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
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
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.ParentActionItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.ParentButtonItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGroup
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestList
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestListGroup
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestMenu
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform.GroupFormViewModelBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform.GuestListForm
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform.MenuFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.AddTableFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.GuestSelectorFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.MoveTableDialog
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.GuestTableSnapshot
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItemModel
import net.wellavik.planner.ui.fragments.selectors.views.SelectorBottomSheet
import net.wellavik.planner.ui.views.basicinputform.BasicInputDialogFragment
import net.wellavik.planner.ui.views.basicinputform.BasicInputItem
import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * The guests of one event, grouped by the selected tab, under a header with the event's counts.
 * From here guests are added to the event, edited, and the pending guests and the analytics of
 * the event are opened.
 */
class EventDetailFragment : Fragment(), DeepScreen {

    /**
     * Read on first use from the arguments set by create. With no arguments or no "eventId" key it
     * is -1.
     */
    private val eventId by lazy { arguments?.getInt("eventId", -1) ?: -1 }
    /**
     * Set by create next to the arguments, not inside them. showContent calls it after each
     * rendered content with the response's tracking url, or null when there is none.
     */
    private var onTrackingUrl: ((String?) -> Unit)? = null
    /**
     * Non-null only from onCreateView until onDestroyView. Every use goes through a safe call, so
     * a state or callback that arrives without a view skips the view work.
     */
    private var binding: GuestListRefreshBinding? = null

    /**
     * Runs whenever a dialog opened from this screen closes.
     */
    var onCloseListener: (() -> Unit)? = null

    /**
     * Ids of pending guests turned into guests here, as text.
     */
    val pendingGuestsToDeleteOnNextFlow: MutableList<String> = mutableListOf()

    /**
     * Created on first use, so eventId is read at that moment. The parameters lambda wraps eventId
     * with parametersOf.
     */
    private val viewModel by lazy(DetailViewModelProvider(this, null) { parametersOf(eventId) })
    private val adapter by lazy(GuestsAdapterProvider(this, null, TrueParametersProvider))
    private val deepNavigation by lazy(DeepNavigationProvider(this, null, null))
    private val eventsStore: EventsStore by lazy(EventsInterfaceProvider(this, null, null))

    /**
     * Every use of the view model below goes through this cast.
     */
    fun viewModelOf(): EventDetailViewModel = viewModel as EventDetailViewModel

    fun bindingOf(): GuestListRefreshBinding? = binding

    fun navigatorOf(): PlannerDeepNavigationController = deepNavigation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false: the fragment returns the root, and the system adds it to the
        // container.
        binding = GuestListRefreshBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            toolbar.setNavigationOnClickListener { deepNavigation.goToPreviousFragment() }
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
            (adapter as GuestListAdapter).run {
                // A group header tap opens that group's form. The listener's second argument is
                // ignored.
                groupClickListener = { group, _ -> openFormOf(group) }
                // A guest tap opens the edit form for that guest, passing its parent id.
                guestClickListener = { parentId, guestId -> showEditGuestDialogFrom(parentId, guestId) }
            }
            // Pull-to-refresh reloads with false. render turns the spinner off again when content
            // or an error arrives.
            refreshLayout.setOnRefreshListener { viewModelOf().getDetail(false) }
            errorView.attach(viewModelOf(), viewLifecycleOwner)
        }
        // Observation is tied to viewLifecycleOwner, so render stops with the view. It starts
        // before the two loads below are requested.
        viewModelOf().viewState.observe(viewLifecycleOwner) { state -> render(state) }
        viewModelOf().getSettings()
        viewModelOf().getDetail()
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed. The safe calls
        // elsewhere then skip their view work.
        binding = null
        super.onDestroyView()
    }

    private fun render(state: ViewState) {
        // Hidden for every state, so the error view shows only for an Error state, where showError
        // runs below.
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
                // A missing connection is told apart from other errors. The formatter receives the
                // opposite flag and the screen name, and showError receives the flag and the
                // formatter's result.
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
        // listOfNotNull drops the optional rows. The order is: header, tabs, add-guests button,
        // pending banner, the group headers, add row, promo banner. For example, on the attendance
        // tab with no pending banner and no promo banner, the list is header, tabs, button and the
        // group headers. The promo banner's button posts its link to the events store as a
        // ConsumableEvent. The selection listener set next captures this content's groups, so the
        // selector gets the groups from the last render.
        val items = listOfNotNull<IFlexible<*>>(
            EventDetailHeaderItem(content.header) { openAnalytics() },
            EventDetailTabsItem(viewModelOf().tabs, viewModelOf().viewType) { viewModelOf().showViewType(it) },
            ParentButtonItem { openAddGuestsDialog() },
            content.pendingGuestsBanner?.let { PendingGuestsBannerItem(it) { openPendingGuestsFormDialog() } },
            *content.groups.toTypedArray(),
            addActionTitle()?.let { ParentActionItem(it) { openFormOf(null) } },
            content.banner?.let { banner -> BannerItem(banner) { eventsStore.subtitleText.value = ConsumableEvent(it) } },
        )
        (adapter as GuestListAdapter).updateItems(items, false)
        (adapter as GuestListAdapter).guestSelectedListener = { _, _ -> showGuestSelector(content.groups) }
        // A negative scrollPosition keeps the current scroll; 0 or more jumps to that item.
        if (content.scrollPosition >= 0) {
            binding?.recyclerView?.scrollToPosition(content.scrollPosition)
        }
        // Called after every content render. If the response or its tracking info is null, the
        // callback receives null.
        onTrackingUrl?.invoke(viewModelOf().response?.trackingInfo?.url)
    }

    /** The add row under the tab's groups: groups, tables, menus and lists can be added; attendance states can't. */
    private fun addActionTitle(): String? = when (viewModelOf().viewType.value) {
        // A null viewType also falls to the else branch, so showContent leaves the add row out.
        EventDetailViewType.GROUPS -> getString(R.string.guest_list_add_group)
        EventDetailViewType.SEATING_CHART -> getString(R.string.guest_list_add_table)
        EventDetailViewType.MENU -> getString(R.string.guest_list_add_menu)
        EventDetailViewType.LISTS -> getString(R.string.guest_list_add_list)
        else -> null
    }

    /** The form of a group, table, menu or list of the event (a null item adds one of the selected tab). */
    private fun openFormOf(item: GuestListGroup?) {
        // Existing items choose the form by their class, checked in this order. Any other group
        // class opens the group form. A null item uses the selected tab; for example, the menus
        // tab gives the menu form.
        val type = when (item) {
            null -> viewModelOf().viewType.value
            is GuestTable -> EventDetailViewType.SEATING_CHART
            is GuestMenu -> EventDetailViewType.MENU
            is GuestList -> EventDetailViewType.LISTS
            else -> EventDetailViewType.GROUPS
        }
        // Tables use their own dialog, with a null id for a new table. Success, picking a table
        // and retry all reload the detail, and the return skips the input form below.
        if (type == EventDetailViewType.SEATING_CHART) {
            AddTableFragment.newInstance(eventId, item?.id).apply {
                onSuccess = { viewModelOf().getDetail() }
                onTableSelected = { viewModelOf().getDetail() }
                onRetry = { viewModelOf().getDetail() }
            }.show(childFragmentManager, AddTableFragment::class.java.simpleName)
            return
        }
        // Each form dialog gets a view model of its own (the definitions are factories): a dialog
        // clears the one it is given when it is destroyed.
        val koin = GlobalContext.get()
        // Each branch supplies the form's view model, its error text function and its create
        // title. Menus and lists receive the event id as a parameter; no parameters are passed for
        // groups.
        val (viewModel: BasicInputViewModel, errors: (Boolean) -> String, title: Int) = when (type) {
            EventDetailViewType.MENU -> Triple(koin.get<MenuFormViewModel> { parametersOf(eventId) }, MenuFormErrorFormatter, R.string.guest_list_menu_form_create)
            EventDetailViewType.LISTS -> Triple(koin.get<GuestListForm> { parametersOf(eventId) }, ListFormErrorFormatter, R.string.guest_list_add_list)
            else -> Triple(koin.get<GroupFormViewModelBinding>(), GroupFormErrorFormatter, R.string.guest_list_group_form_create)
        }
        // selectedItem is null for an item that isn't a BasicInputItem. Editing shows the edit
        // title; a new item shows the create title, which is also always the hint. The remove
        // action needs an item and is hidden only for a GuestGroup whose canRemove is false. A
        // menu or list always shows it, because the null from the failed cast is unequal to false.
        // Both a result and a dismiss reload the detail.
        BasicInputDialogFragment.create(
            selectedItem = item as? BasicInputItem,
            viewModel = viewModel,
            errorMessageProvider = errors,
            resultCallback = { viewModelOf().getDetail() },
            onDismissCallback = { viewModelOf().getDetail() },
            titleText = getString(if (item != null) R.string.guest_list_edit_title else title),
            hintText = getString(title),
            showRemoveAction = item != null && (item as? GuestGroup)?.canRemove != false,
            titleRes = R.string.guest_list_remove,
            alertTitleRes = R.string.delete_dialog_title,
            alertMessageRes = R.string.delete_dialog_message,
            confirmButtonTextRes = R.string.guest_list_remove,
        ).show(childFragmentManager, BasicInputDialogFragment::class.java.simpleName)
    }

    /**
     * The guests ticked in the list, to set their attendance, move them (to a group, table, menu
     * or list of the selected tab) or remove them.
     */
    private fun showGuestSelector(groups: List<GuestGroupHeaderItem>) {
        // The tab is read once here, so switching tabs later doesn't change where the picked
        // guests move.
        val type = viewModelOf().viewType.value
        // Moving is turned off on the attendance tab; changing status is always on.
        GuestSelectorFragment.newInstance(groups, eventId, canMove = type != EventDetailViewType.ATTENDANCE, canChangeStatus = true).apply {
            onGuestsSelected = { guests -> showMoveTo(type, guests) }
            onGuestsAdded = { viewModelOf().getDetail() }
            onCompleteListener = { viewModelOf().getDetail() }
            // Closing the selector clears every tick in the groups it was opened with.
            onDismissListener = { deselect(groups) }
        }.show(childFragmentManager, GuestSelectorFragment::class.java.simpleName)
    }

    private fun deselect(groups: List<GuestGroupHeaderItem>) {
        // Only GuestItem rows that have a guest are touched. The flag is set on the guest objects
        // themselves, so the redraw picks it up.
        groups.forEach { group -> group.subItems?.filterIsInstance<GuestItem>()?.forEach { it.guest?.isSelected = false } }
        // The whole list is redrawn, since any row may have changed its check state.
        adapter.notifyDataSetChanged()
    }

    private fun showMoveTo(type: EventDetailViewType?, guests: List<Guest>) {
        // Nothing opens until a detail response has loaded.
        val response = viewModelOf().response ?: return
        if (type == EventDetailViewType.SEATING_CHART) {
            // A set of the picked ids, so each membership test below is a lookup rather than a
            // list scan.
            val selected = guests.map { it.id }.toSet()
            val snapshot = GuestTableSnapshot(
                eventId,
                response.guestList.flatMap { listOf(it) + it.relatedGuestList }
                    .map { GuestTableSnapshot.GuestAssignment(it.id, it.tableId.takeIf { id -> id > 0 }, it.id in selected) },
                response.tableList,
            )
            // A completed move reloads the detail.
            MoveTableDialog.newInstance(snapshot) { viewModelOf().getDetail() }
                .show(childFragmentManager, MoveTableDialog::class.java.simpleName)
            return
        }
        // The targets follow the tab. Groups are the fallback for any other tab or a null one.
        val targets: List<GuestListGroup> = when (type) {
            EventDetailViewType.MENU -> response.menuList
            EventDetailViewType.LISTS -> response.listList
            else -> response.groupList
        }
        // Choosing an entry calls the move for that tab, passing the picked guests and the entry's
        // id.
        SelectorBottomSheet.create(
            title = getString(R.string.guest_list_move_to),
            items = targets.map { SelectorItemModel(id = it.id, name = it.name) },
            itemClick = {
                when (type) {
                    EventDetailViewType.MENU -> viewModelOf().moveToMenu(guests, it.id)
                    EventDetailViewType.LISTS -> viewModelOf().moveToList(guests, it.id)
                    else -> viewModelOf().moveToGroup(guests, it.id)
                }
            },
        ).show(childFragmentManager, "event_detail_move_to")
    }

    fun openAddGuestsDialog() {
        // Its button adds a new guest; once the picked guests are added it reports closed (and
        // leaves the closing to its opener).
        val dialog = AddGuestFragment.newInstance(eventId) { showEditGuestDialogFrom(null, null) }
        // Closing is done here: the dialog is dismissed, then the detail is reloaded.
        dialog.setOnClosedCallback {
            dialog.dismiss()
            viewModelOf().getDetail()
        }
        dialog.show(childFragmentManager, AddGuestFragment::class.java.simpleName)
    }

    fun openAnalytics() {
        // Opened with its settings shown. Close gets an action built from the dialog alone.
        // Refresh and form edit share one action type and form delete uses another, and all three
        // are also given this fragment.
        val dialog = EventAnalyticsDialogFragment.create(eventId, settingsVisible = true)
        dialog.onCloseClick = DismissDialogAction(dialog)
        dialog.onRefresh = DismissDialogAndResetAction(dialog, this)
        dialog.onFormEdit = DismissDialogAndResetAction(dialog, this)
        dialog.onFormDelete = DismissDialogAndGoBackAction(dialog, this)
        dialog.show(childFragmentManager, EventAnalyticsDialogFragment::class.java.simpleName)
    }

    fun openPendingGuestsFormDialog() {
        // Confirming all pending guests and a guest list refresh request both reload the detail.
        PendingGuestsDialogFragment.newInstance(
            onConfirmAllSuccess = { viewModelOf().getDetail() },
            onRefreshGuestListCallback = { viewModelOf().getDetail() }
        ).show(childFragmentManager, PendingGuestsDialogFragment::class.java.simpleName)
    }

    fun showEditGuestDialogFrom(parentId: Int?, guestId: Int?, groupId: Int? = null) {
        // groupId stays null unless passed, and unlocking does nothing. The result goes to a
        // handler given the guest id, parent id, this fragment and the group id.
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
        // Only a yes opens another, empty guest form in the same parent and group; a no does
        // nothing.
        ManageGuestDialog.newInstance({ addAnother ->
            if (addAnother) showEditGuestDialogFrom(parentId, null, groupId)
        }).show(childFragmentManager, ManageGuestDialog::class.java.simpleName)
    }

    companion object {
        /**
         * The event id goes into the arguments. The tracking callback is kept only on this
         * instance.
         */
        fun create(eventId: Int, onTrackingUrl: ((String?) -> Unit)?) = EventDetailFragment().apply {
            // In the arguments Bundle, so an instance the system re-creates gets it back.
            arguments = bundleOf("eventId" to eventId)
            this.onTrackingUrl = onTrackingUrl
        }
    }
}
