/*
 * Runs the guest-list home screen. It inflates a view binding, watches the HomeViewModel's view
 * state, and rebuilds a flexible list of header, tabs, actions, groups and banner items on each
 * content state. User actions open child dialogs and bottom sheets: guest form, group, table and
 * menu forms, selectors, search, pending guests, contact import and RSVP flows. Most of these call
 * viewModel.getAllGuests when they finish, which refreshes the list. Dependencies come from Koin.
 * The view model reads userId when it is first used, so create must set the fields first and
 * onViewCreated must restore userId before the view model is touched. The binding, selectedGuests
 * and the isAddGuestShowing guard are shared by the fragment and the small callback classes
 * declared before it.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home

import android.content.ComponentCallbacks
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.showInCustomPosition
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.design_system.views.gptoast.GPToast
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastType
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller.DeepNavigationController
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import net.wellavik.core_navigation.navigation_structure.interfaces.ModalScreen
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import net.wellavik.planner.multi.guestlist.GuestColorResources
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestListRefreshBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.ActionItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.BannerItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.EventDetailHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.EventDetailTabsItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestEventsItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.ParentActionItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.PendingGuestsBannerItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.AddGuestOption
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGroup
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestListMoveModel
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestMenu
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform.GroupFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform.GroupFormViewModelBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform.GuestMenuFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform.MenuFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.AddTableFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.EventAnalyticsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.ImportContactsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.EventDetailFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailHeader
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.EventFormDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.GuestSelectorFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.accessibility.GuestListAccessibility
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListError
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListNavigator
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListState
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.viewmodel.GuestListViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.viewmodel.HomeViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.ManageGuestDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.dialogs.ManageGuestDialog
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.PendingGuestsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.RsvpEditOnlineInvitationsFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.RsvpRequestFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.SendLinkFragment
import net.wellavik.planner.ui.fragments.fullscreendialog.FullScreenDialog
import net.wellavik.planner.ui.fragments.searcher.SearchDialogFragment
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItemModel
import net.wellavik.planner.ui.fragments.selectors.views.SelectorBottomSheet
import net.wellavik.planner.ui.views.basicinputform.BasicInputDialogFragment
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier

private object ZeroParamsProvider : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(0)
}

private object GuestFormParamsProvider : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(true)
}

private class HomeViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GuestListViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GuestListViewModel =
        resolveViewModel(
            GuestListViewModel::class,
            owner.viewModelStore,
            null,
            CreationExtras.Empty,
            qualifier,
            GlobalContext.get().scopeRegistry.rootScope,
            parameters,
        )
}

private class GroupFormViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GroupFormViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GroupFormViewModel =
        resolveViewModel(
            GroupFormViewModel::class,
            owner.viewModelStore,
            null,
            CreationExtras.Empty,
            qualifier,
            GlobalContext.get().scopeRegistry.rootScope,
            parameters,
        )
}

private class MenuFormViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GuestMenuFormViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GuestMenuFormViewModel =
        resolveViewModel(
            GuestMenuFormViewModel::class,
            owner.viewModelStore,
            null,
            CreationExtras.Empty,
            qualifier,
            GlobalContext.get().scopeRegistry.rootScope,
            parameters,
        )
}

private class PlannerNavigationLazy(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PlannerDeepNavigationController {
    override fun invoke(): PlannerDeepNavigationController =
        owner.getKoin().get(PlannerDeepNavigationController::class, qualifier, parameters)
}

private class EventsInterfaceLazy(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> EventsStore {
    override fun invoke(): EventsStore =
        owner.getKoin().get(EventsStore::class, qualifier, parameters)
}

private class EnvironmentProviderLazy(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> EnvironmentUrls {
    override fun invoke(): EnvironmentUrls =
        owner.getKoin().get(EnvironmentUrls::class, qualifier, parameters)
}

private class GuestAdapterLazy(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GuestListAdapter {
    override fun invoke(): GuestListAdapter =
        owner.getKoin().get(GuestListAdapter::class, qualifier, parameters)
}

/**
 * Gives the menu form dialog its error text. It inverts the incoming flag before handing it to the
 * tracking formatter and passes the fixed tag "MenuFormBottomSheetDialog" with no extra data.
 */
private object ErrorMessageFormatter : (Boolean) -> String {
    override fun invoke(p1: Boolean): String {
        val tracking = DonutWorryTrackingFormatter()
        return tracking.formatNativeErrorMessage(!p1, "MenuFormBottomSheetDialog", null)
    }
}

/**
 * Does the same for the group form dialog, differing only in the tag string it passes to the
 * formatter.
 */
private object GroupFormErrorFormatter : (Boolean) -> String {
    override fun invoke(p1: Boolean): String {
        val tracking = DonutWorryTrackingFormatter()
        return tracking.formatNativeErrorMessage(!p1, "GroupFormBottomSheetDialog", null)
    }
}

/**
 * Handles a pick in the guest search dialog. The dialog is closed first and the manage-guest form
 * is then opened for the picked id, so the guest form never sits under a still-open searcher.
 */
private class GuestSelectedHandler(
    private val dialog: SearchDialogFragment,
    private val guests: List<Guest>,
    private val fragment: GuestListFragment
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        dialog.dismiss()
        // Look up the selected guest among all related guests to find its parent
        val related =
            guests.flatMap { guest ->
                guest.relatedGuestList
            }.firstOrNull { guest ->
                guest.id == id
            }
        val guestId = related?.parentId
        fragment.showManageGuest(guestId = id)
    }
}

/**
 * Set as the analytics sheet's close action, so the close button dismisses the same dialog
 * instance it was built for.
 */
private class DismissAnalyticsAction(
    private val dialog: EventAnalyticsDialogFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}

private class OpenAnalyticsAction(
    private val receiver: GuestListFragment
) : () -> Unit {
    override fun invoke() {
        receiver.showAnalyticsSheet()
    }
}

private class ShowInvitationSentAction(
    private val receiver: GuestListFragment
) : () -> Unit {
    override fun invoke() {
        receiver.showSuccessSnackbarChanges()
    }
}

private class ShowRsvpRequestSentAction(
    private val receiver: GuestListFragment
) : () -> Unit {
    override fun invoke() {
        receiver.showSuccessSnackbarRsvp()
    }
}

private class TrackAddGuestGroupsAction(
    private val enabled: Boolean,
    private val fragment: GuestListFragment
) : () -> Unit {
    override fun invoke() {
        if (!enabled) return
        fragment.viewModel.trackInWebView(
            fragment.getString(GuestlistResourceIds.trackAddGuestGroupsNative)
        )
    }
}

private class OpenPendingGuestsAction(
    private val receiver: GuestListFragment
) : () -> Unit {
    override fun invoke() {
        receiver.openPendingGuestsFromCallback()
    }
}

/**
 * Result callback for ManageGuestDialogFragment. guestId is null when the form was opened to add a
 * guest rather than edit one, and groupId and tableId are whatever the form was opened with; the
 * callback uses them to decide what to record and what to open next.
 */
private class GuestToastCallback(
    private val guestId: Int?,
    private val groupId: Int?,
    private val fragment: GuestListFragment,
    private val tableId: Int?
) : (Boolean, Int?, Boolean, Boolean) -> Unit {
    /**
     * GuestIsEmpty asks for the "add another guest" prompt, id is the saved guest's id,
     * needToShowToast asks for a success toast, and isConfirmation is passed on to that prompt as
     * its isNewGuest flag.
     */
    override fun invoke(GuestIsEmpty: Boolean, id: Int?, needToShowToast: Boolean, isConfirmation: Boolean) {
        // Only a newly added guest with a reported id is recorded. The id is kept as a string so
        // the add-another prompt can later decide whether to post a guests-updated event.
        if (guestId == null && id != null) {
            fragment.selectedGuests.add(id.toString())
        }
        // Only a newly created guest outside of any group reports its id on close
        val closeForm = if (groupId == null && guestId == null) id else null
        // closeForm runs on every result, so the view model always learns that the form closed,
        // whether a toast or a follow-up prompt comes next.
        fragment.viewModel.closeForm(closedGroupId = closeForm)
        // The toast is skipped when the fragment's view is already gone, because binding is null
        // from onDestroyView until the next onCreateView.
        fragment.binding?.let {
            if (needToShowToast) {
                val successCustom = GPToastType.Custom(
                    GuestColorResources.toastPrimaryColor,
                    GuestColorResources.toastSecondaryColor,
                    0
                )
                GPToast.show(
                    it.root,
                    successCustom,
                    fragment.getString(GuestlistResourceIds.feedbackMessageGeneric)
                )
            }
        }
        // Example: adding a guest with no table or group and GuestIsEmpty true opens the prompt
        // with tableId, groupId and guestId all null, so choosing "add another" opens a blank form
        // again.
        if (GuestIsEmpty) {
            fragment.showAddAnotherGuestDialog(tableId, groupId, guestId, isConfirmation)
        }
    }
}

/**
 * The fragment takes part in the deep navigation stack, modal and full-screen dialog handling, and
 * accessibility. Instances should be built with create, because the injected view model reads
 * userId lazily.
 */
class GuestListFragment : Fragment(), DeepScreen, ModalScreen, DeepNavigationController.Callback, GuestListAccessibility, FullScreenDialog {

    val shouldInterceptBack = true
    /**
     * Non-null only between onCreateView and onDestroyView. Every access uses a safe call, so
     * dialog callbacks that arrive after the view is destroyed do nothing instead of crashing.
     */
    internal var binding: GuestListRefreshBinding? = null
    /**
     * Ids of guests added in the current run of the guest form. It is filled by GuestToastCallback
     * and emptied when the user declines to add another guest.
     */
    internal val selectedGuests: MutableList<String> = mutableListOf()
    private var userId: String? = null
    private var navigator: GuestListNavigator? = null
    private var onTrackingUrl: ((String?) -> Unit)? = null
    /**
     * Guard that keeps showManageGuest from stacking two guest forms. It is set when a form opens
     * and is cleared only by that form's unlockManageGuest callback.
     */
    private var isAddGuestShowing = false
    /**
     * Resolved once, on first access, with the current userId. That is why onViewCreated restores
     * userId before anything reads this property.
     */
    internal val viewModel: HomeViewModel by inject { parametersOf(userId) }
    // Read anew for each form dialog: the definitions are factories, and a dialog clears the view
    // model it was given when it is destroyed.
    private val menuFormViewModel: MenuFormViewModel get() = get { parametersOf() }
    private val groupFormViewModel: GroupFormViewModelBinding get() = get()
    /**
     * The same adapter instance is installed on the RecyclerView, given click listeners, and
     * refreshed directly by deselectGuests and the guest selector.
     */
    private val adapter: GuestListAdapter by inject { parametersOf(true) }
    private val deepNavigation: PlannerDeepNavigationController by inject()
    private val eventsTracker: EventsStore by inject()
    val environmentProvider: EnvironmentUrls by inject()
    /**
     * Null until create sets it. While it is null, onAddGuestsFromOrigin falls back to the
     * message-options sheet.
     */
    private var legacyInfoProvider: LegacyFeatureProvider? = null

    override fun getAppBarLayout(): AppBarLayout? = binding?.appBar

    override val isBackDismissible: Boolean = true

    override val lifecycleScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    /**
     * Passed to the tabs item, so choosing a tab stores the selection in the view model. That
     * selection later controls the trailing action item and which form onAddGuestsClick opens.
     */
    private val onEventDetailTypeSelected: (EventDetailViewType) -> Unit = { eventDetailType ->
        viewModel.selectEventType(eventDetailType)
    }

    /**
     * Passed to GuestEventsItem. A null value starts event creation through the event form. A
     * number is passed to onGuestsCountSelected, which opens the event detail screen for it.
     */
    private val onGuestCountChange: (Int?) -> Unit = { guestCount ->
        if (guestCount == null) {
            openEventFormFromCallback()
        } else {
            onGuestsCountSelected(guestCount)
        }
    }

    /**
     * Used by the top ActionItem. When the legacy feature is enabled it goes straight to editing
     * online invitations; otherwise, including when no provider was given, it asks the user to
     * pick a message type first.
     */
    private val onAddGuestsFromOrigin: () -> Unit = {
        if (legacyInfoProvider?.isFeatureEnabled() == true) {
            showRsvpEditOnlineInvitations()
        } else {
            showMessageOptions()
        }
    }

    /**
     * Runs for the trailing add action under the groups. The current tab decides which form opens,
     * and any other tab, or no tab selected, does nothing.
     */
    private val onAddGuestsClick: () -> Unit = {
        viewModel.getSelectedEventType().value?.let {
            when (it) {
                EventDetailViewType.GROUPS -> openGroupFormFromOrigin()
                EventDetailViewType.SEATING_CHART -> openTableFormFromOrigin()
                EventDetailViewType.MENU -> openMenuFormFromOrigin()
                else -> Unit
            }
        }
    }

    /**
     * Sets the value directly instead of posting it, so observers of subtitleText get the banner
     * link at once on the main thread.
     */
    private val onBannerLinkClick: (String) -> Unit = { link ->
        eventsTracker.subtitleText.value = ConsumableEvent(link)
    }

    /**
     * Bundle key under which onSaveInstanceState stores userId and restoreUserId reads it back.
     */
    private val userIdKey = "USER_ID"
    /**
     * Only set by create. It is passed to the toolbar setup to show or hide the back button.
     */
    private var showBackButton = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GuestListRefreshBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The binding is cleared before calling super so that nothing touches views that are being
     * torn down.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Only userId is saved. navigator, legacyInfoProvider, onTrackingUrl and showBackButton exist
     * only on the instance built by create.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(userIdKey, this.userId)
    }

    /**
     * The steps run in a fixed order: restore userId, build the toolbar and list (this is the
     * first point that reads the view model), start observing, then load. handleNavigator comes
     * last so the pending-guests dialog opens over a screen that is already set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreUserId(savedInstanceState)
        setupToolbarAndRefresh()
        observeViewState()
        viewModel.getAllGuests()
        // Runs on every view creation, so a Default navigator reopens the pending-guests dialog
        // each time the view is rebuilt.
        handleNavigator()
    }

    /**
     * The refresh layout starts hidden and is only shown once the first content state arrives in
     * showGuestListState.
     */
    private fun setupToolbarAndRefresh() {
        binding?.toolbar?.setupNavigation()
        setUpRecyclerView()
        // This is the first access to viewModel on screen start, which resolves it with the userId
        // restored just before.
        binding?.errorView?.attach(viewModel, this)
        binding?.refreshLayout?.gone()
    }

    private fun observeViewState() {
        // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed. The
        // error view is hidden on every emission and shown again only by the fallback error
        // branch.
        viewModel.getViewState().observe(viewLifecycleOwner) { state ->
            binding?.errorView?.makeInvisible()
            when (state) {
                is ViewState.Loading -> {
                    binding?.loadingView?.visible()
                    binding?.refreshLayout?.isRefreshing = false
                }
                is ViewState.Content<*> -> handleState(state.value as? GuestListState ?: return@observe)
                is ViewState.Error<*> -> {
                    binding?.loadingView?.gone()
                    binding?.refreshLayout?.isRefreshing = false
                    handleError(state.error)
                }
                else -> Unit
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.toolbar?.playAccessibilityTitleForm()
    }

    /**
     * After the base handling, a one-shot event is posted telling other screens that the user came
     * back to this one.
     */
    override fun onReturnFromScreen(hasFragmentCreated: Boolean, addToDeepStack: Boolean) {
        super.onReturnFromScreen(hasFragmentCreated, addToDeepStack)
        eventsTracker.isReturnedFromScreen.postValue(ConsumableEvent(true))
    }

    /**
     * Nothing happens on a first start, when savedInstanceState is null. On a restore, a missing
     * or non-string user id makes the screen go back instead of loading a list with no user.
     */
    private fun restoreUserId(savedInstanceState: Bundle?) {
        savedInstanceState?.let { bundle ->
            (bundle.get(userIdKey) as? String)?.let {
                userId = it
            } ?: deepNavigation.goToPreviousFragment()
        }
    }

    /**
     * Only the Default navigator causes an automatic action. Any other navigator, or null, leaves
     * the screen as it is.
     */
    private fun handleNavigator() {
        if (navigator is GuestListNavigator.Default) {
            openPendingGuestsFromCallback()
        }
    }

    /**
     * Sends each screen state to its handler. Waiting only toggles the loader, Content rebuilds
     * the list, SaveGuest only records tracking, EmailConfirmed continues the message flow, and
     * AddGuest opens the guest form.
     */
    private fun handleState(state: GuestListState) {
        when (state) {
            is GuestListState.Waiting -> setLoadingVisibility(state)
            is GuestListState.Content -> showGuestListState(state)
            is GuestListState.SaveGuest -> trackAddGuestInput(state)
            is GuestListState.EmailConfirmed -> onEmailConfirmed(state)
            is GuestListState.AddGuest -> {
                // The tracking call comes before the form opens. newGuestGroupId carries the
                // state's group into the form, and isAddGuest is passed through unchanged.
                viewModel.trackInWebView(getString(R.string.tracking_guestlist_home_add_guest_list))
                showManageGuest(newGuestGroupId = state.groupId, isAddGuest = true)
            }
        }
    }

    /**
     * The known GuestListError types show a snackbar, or nothing for EmptyError. Any other
     * throwable is shown in the full error view instead.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is GuestListError.MessageError -> showErrorSnackbar(R.string.something_went_wrong)
            is GuestListError.CauseError -> showErrorSnackbar(R.string.guest_list_error)
            is GuestListError.EmptyError -> Unit
            is GuestListError.ThrowableError -> showErrorSnackbar(R.string.guest_list_error)
            else -> {
                // Only ErrorResponse.NoInternet counts as offline. The flag is inverted before it
                // goes to the formatter, and the uninverted flag goes to showError together with
                // the message.
                val isNoInternet = error is ErrorResponse.NoInternet
                val message = DonutWorryTrackingFormatter().formatNativeErrorMessage(!isNoInternet, "GuestListFragment", null)

                binding?.errorView?.showError(isNoInternet, message)
            }
        }
    }

    /**
     * The view is only written when its visibility actually changes, so repeated Waiting states
     * with the same flag leave it alone.
     */
    private fun setLoadingVisibility(state: GuestListState.Waiting) {
        val visibility = if (state.showLoading) View.VISIBLE else View.GONE
        // The comparison is against View.VISIBLE or View.GONE, so a loader that is INVISIBLE is
        // always set again.
        binding?.loadingView?.takeIf { it.visibility != visibility }?.visibility = visibility
    }

    /**
     * The refresh layout is shown here for the first time and its spinner is stopped before the
     * items are rebuilt.
     */
    private fun showGuestListState(state: GuestListState.Content) {
        binding?.refreshLayout?.visible()
        binding?.refreshLayout?.isRefreshing = false

        // All content fields are passed separately. bindItems supplies defaults for the nullable
        // counts and the title.
        bindItems(state.groupList, state.banner, state.position, state.totalGuests, state.attendingCount, state.declinedCount, state.title)

        if (state.showOnboarding) {
            onGuestListContentOnboarding()
        }

        // Runs on every content state. The callback gets null when there is no response or no
        // tracking info.
        onTrackingUrl?.invoke(viewModel.getResponse()?.trackingInfo?.url)
    }

    /**
     * Rebuilds the whole adapter list from the current view model state. The item order is:
     * header, then tabs (only without guest events), add action, pending banner (only when the
     * pending count is above 0), all groups, trailing add action (only for menu, table or group
     * tabs), and the info banner if there is one.
     */
    private fun bindItems(
        groups: List<GuestGroupHeaderItem>,
        banner: Banner?,
        position: Int,
        totalGuests: Int?,
        attendingCount: Int?,
        declinedCount: Int?,
        title: String?,
    ) {
        // Gives the label of the trailing add item. A null label leaves that item out, which is
        // the only way it disappears.
        val itemName = when (viewModel.getSelectedEventType().value) {
            EventDetailViewType.MENU -> getString(R.string.guest_list_add_menu)
            EventDetailViewType.SEATING_CHART -> getString(R.string.guest_list_add_table)
            EventDetailViewType.GROUPS -> getString(R.string.guest_list_add_group)
            else -> null
        }
        // When the view model has no guest events, a summary header is shown, with null counts
        // shown as 0 and a null title as an empty string. Otherwise the events item replaces both
        // the header and the tabs.
        val headerItem: AbstractFlexibleItem<*> = if (viewModel.getGuestEvents().value.isNullOrEmpty()) {
            val eventDetailHeader = EventDetailHeader(title.orEmpty(), "", totalGuests ?: 0, attendingCount ?: 0, declinedCount ?: 0)
            EventDetailHeaderItem(eventDetailHeader) { showAnalyticsSheet() }
        } else {
            GuestEventsItem(viewModel.getGuestEvents(), onGuestCountChange)
        }
        val tabsItem = EventDetailTabsItem(viewModel.getEventTypes(), viewModel.getSelectedEventType(), onEventDetailTypeSelected)
        // A pending banner with pendingNumber 0 or lower is dropped. Each click opens the
        // pending-guests dialog.
        val pendingItem = viewModel.getResponse()?.pendingGuestsBanner
            ?.takeIf { it.pendingNumber > 0 }
            ?.let { PendingGuestsBannerItem(it) { openPendingGuestsFromCallback() } }
        // listOfNotNull removes whichever optional items were null, so the positions of the groups
        // move with them. For example, with no events, no pending banner and three groups, the
        // groups sit at indices 3 to 5.
        val items = listOfNotNull<IFlexible<*>>(
            headerItem,
            if (viewModel.getGuestEvents().value.isNullOrEmpty()) tabsItem else null,
            ActionItem(onAddGuestsFromOrigin),
            pendingItem,
            *groups.toTypedArray(),
            itemName?.let { ParentActionItem(it, onAddGuestsClick) },
            banner?.let { BannerItem(it, onBannerLinkClick) },
        )
        (binding?.recyclerView?.adapter as? GuestListAdapter)?.let { adapter ->
            adapter.updateItems(items, false)
            // A negative position means no scroll. Otherwise the target is offset by the adapter's
            // first group-header index; for example, position 2 with headers starting at 3 scrolls
            // index 5 to the top.
            if (position >= 0) {
                (binding?.recyclerView?.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(position + adapter.findGroupHeaderPosition(), 0)
            }
            // The listener is replaced on every bind, so the guest selector always gets the group
            // list from the latest content state.
            adapter.guestSelectedListener = { _, _ -> showGuestSelector(groups) }
        }
    }

    /**
     * The snackbar offset in pixels is the sum of the two dimensions, so it follows screen
     * density.
     */
    private fun getSnackbarOffset(): Float {
        return resources.getDimension(R.dimen.container_padding) + resources.getDimension(R.dimen.small_margin)
    }

    private fun trackAddGuestInput(state: GuestListState.SaveGuest) {
        viewModel.trackInWebView(getString(R.string.tracking_guestlist_add_guest_input))
    }

    /**
     * Clears the selected flag on every GuestItem under each group. Non-guest sub-items and null
     * guests are skipped.
     */
    private fun deselectGuests(groups: List<GuestGroupHeaderItem>) {
        groups.forEach {
            it.getSubItems()?.filterIsInstance<GuestItem>()?.forEach { childItem ->
                childItem.guest?.isSelected = false
            }
        }
        // A full refresh is needed because the flags are changed on the models directly, without
        // any item-level notification.
        adapter.notifyDataSetChanged()
    }

    /**
     * The adapter's listeners are set before it is attached, so no click can reach a listener that
     * has not been set yet.
     */
    private fun setUpRecyclerView() {
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            adapter.run {
                // The type of the clicked group decides which edit form opens, and the group is
                // passed so the form starts in edit mode.
                groupClickListener = { group, _ ->
                    when (group) {
                        is GuestGroup -> openGroupFormFromOrigin(group)
                        is GuestTable -> openTableFormFromOrigin(group)
                        is GuestMenu -> openMenuFormFromOrigin(group)
                    }
                }
                // A guest click opens the guest form with the table and group ids the adapter
                // reports, and no guest id, which adds a new guest there.
                guestClickListener = { tableId, groupId -> showManageGuest(tableId, groupId) }
                positionClickListener = { guestId -> showManageGuest(guestId = guestId) }
            }
            // The injected adapter is attached here, which is the instance bindItems later finds
            // through recyclerView.adapter.
            recyclerView.adapter = adapter
        }

        // Pull-to-refresh reloads with false. Other callers in this class pass true, false, or
        // nothing.
        binding?.refreshLayout?.apply {
            setColorSchemeColors(Color.WHITE)
            setColorSchemeColors(context.color(R.color.green))
            setOnRefreshListener { viewModel.getAllGuests(false) }
        }
    }

    /**
     * Sets up the toolbar: the back action pops the deep stack, the other action scrolls the list
     * to the top, and the back button follows showBackButton.
     */
    private fun MaterialToolbar.setupNavigation() {
        prepareDefault(
            getString(R.string.guestlist_title),
            { deepNavigation.goToPreviousFragment() },
            R.string.accessibility_back,
            { binding?.recyclerView?.scrollToPosition(0) },
            showBackButton,
        )
        // Both handled items return true, which means the click is consumed.
        setSafeOnMenuItemClickListener {
            when (it.itemId) {
                R.id.navigation_bar_search -> {
                    // The searcher only opens once a response with a guest list is loaded. Before
                    // that the tap does nothing but still counts as handled.
                    viewModel.getResponse()?.guestList?.let { guests -> showSearcher(guests) }
                    true
                }
                R.id.navigation_bar_add -> {
                    viewModel.trackInWebView(getString(R.string.tracking_guestlist_home_add_guest_appbar))
                    // No anchor view is passed, so the sheet opens without a header. The
                    // onboarding path passes one.
                    showAddGuestOptions(null)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Success shows the changes-saved snackbar and cancel shows a generic error. The provider may
     * still be null when this is reached from onEmailConfirmed.
     */
    private fun showRsvpEditOnlineInvitations() {
        RsvpEditOnlineInvitationsFragment.create(
            onCompleted = { showSuccessSnackbarChanges() },
            onCancel = { showErrorSnackbar(R.string.something_went_wrong) },
            providers = legacyInfoProvider
        ).show(childFragmentManager, RsvpEditOnlineInvitationsFragment::class.java.name)
    }

    internal fun showAnalyticsSheet() {
        val analyticsFragment = EventAnalyticsDialogFragment.create()
        // The close action is set before show so the sheet can never be closed without it.
        analyticsFragment.onCloseClick = DismissAnalyticsAction(analyticsFragment)
        analyticsFragment.show(childFragmentManager.beginTransaction(), "javaClass")
    }

    /**
     * The options are keyed by enum ordinal, so the click handler compares ids against the same
     * ordinals.
     */
    private fun showMessageOptions() {
        val options = listOf(
            SelectorItemModel(
                id = MessageOptions.REQUEST_RSVP.ordinal,
                name = getString(R.string.guest_list_rsvp_message_options_request_rsvp),
            ),
            SelectorItemModel(
                id = MessageOptions.SEND_ONLINE_INVITATION.ordinal,
                name = getString(R.string.guest_list_rsvp_message_options_send_online_invitation),
            ),
        )

        // The loader is shown as soon as an option is picked. It is hidden again when the view
        // model answers with an EmailConfirmed state.
        SelectorBottomSheet.create(
            title = getString(R.string.guest_list_rsvp_message_options_title),
            items = options,
            itemClick = { selectorItem ->
                binding?.loadingView?.visible()
                when (selectorItem.id) {
                    MessageOptions.REQUEST_RSVP.ordinal -> viewModel.onRequestMessage(MessageOptions.REQUEST_RSVP)
                    MessageOptions.SEND_ONLINE_INVITATION.ordinal -> viewModel.onRequestMessage(MessageOptions.SEND_ONLINE_INVITATION)
                }
            },
        ).show(childFragmentManager, "guestlist_message_options")
    }

    /**
     * The argument is handed to EventDetailFragment.create as an event id, together with the
     * tracking callback from create.
     */
    private fun onGuestsCountSelected(eventId: Int) {
        val fragment = EventDetailFragment.create(eventId, onTrackingUrl)
        // Closing the detail screen reloads the guests so the list shows changes made there.
        fragment.onCloseListener = { viewModel.getAllGuests() }
        deepNavigation.addDeepScreen(fragment, tag = "eventDetailFragment")
    }

    /**
     * Built with listOfNotNull, so only the manual and import-contact options appear; the
     * send-link item becomes null.
     */
    private fun showAddGuestOptions(anchorView: View?) {
        val options = listOfNotNull(
            SelectorItemModel(
                id = AddGuestOption.MANUALLY.ordinal,
                name = getString(R.string.guest_list_add_guest_option_manually),
                startIcon = R.drawable.ic_edit,
            ),
            SelectorItemModel(
                id = AddGuestOption.IMPORT_CONTACT.ordinal,
                name = getString(R.string.guest_list_add_guest_option_import_contact),
                startIcon = R.drawable.ic_contacts,
            ),
            // The send link option is built but left out of the list
            SelectorItemModel(
                id = AddGuestOption.SEND_LINK.ordinal,
                name = getString(R.string.guest_list_add_guest_option_send_link),
                startIcon = R.drawable.ic_link,
            ).takeIf { false },
        )

        // A non-null anchorView becomes the sheet's header. This is how onboarding shows its extra
        // view.
        SelectorBottomSheet.create(
            header = anchorView,
            title = getString(R.string.guest_list_add_guest_options_title),
            items = options,
            itemClick = { selectorItem ->
                when (selectorItem.id) {
                    AddGuestOption.MANUALLY.ordinal -> onAddGuestOptionSelected(AddGuestOption.MANUALLY)
                    AddGuestOption.IMPORT_CONTACT.ordinal -> onAddGuestOptionSelected(AddGuestOption.IMPORT_CONTACT)
                    AddGuestOption.SEND_LINK.ordinal -> onAddGuestOptionSelected(AddGuestOption.SEND_LINK)
                }
            },
        ).show(childFragmentManager, "guestlist_add_guest_options")
    }

    /**
     * Manual entry opens an empty guest form and import opens the contacts dialog. The send-link
     * branch needs a shareUrl in the loaded response and does nothing without one.
     */
    private fun onAddGuestOptionSelected(option: AddGuestOption) {
        when (option) {
            AddGuestOption.MANUALLY -> showManageGuest()
            AddGuestOption.IMPORT_CONTACT -> openContactsImport()
            AddGuestOption.SEND_LINK -> {
                viewModel.getResponse()?.shareUrl?.let { shareUrl ->
                    SendLinkFragment.newInstance(shareUrl)
                        .show(childFragmentManager, SendLinkFragment::class.java.simpleName)
                }
            }
        }
    }

    /**
     * Opens the event form with null, meaning no existing event. When it reports a new event id,
     * the list reloads first and then the detail screen for that event opens.
     */
    private fun openEventFormFromCallback() {
        val fragment = EventFormDialogFragment.create(null)
        fragment.onCountSelected = { eventId: Int ->
            viewModel.getAllGuests()
            onGuestsCountSelected(eventId)
        }
        fragment.show(childFragmentManager, EventFormDialogFragment::class.java.name)
    }

    /**
     * The anchor layout is inflated with no parent and passed as the add-guest sheet's header.
     * This runs on every content state that has showOnboarding set.
     */
    private fun onGuestListContentOnboarding() {
        showAddGuestOptions(LayoutInflater.from(context).inflate(R.layout.view_add_guest_options_anchor, null, false))
    }

    /**
     * Continues the flow started in showMessageOptions. The loader is always hidden first; a null
     * messageOption stops there.
     */
    private fun onEmailConfirmed(state: GuestListState.EmailConfirmed) {
        binding?.loadingView?.gone()
        // Once the email is confirmed, the chosen message type opens its screen. Without
        // confirmation the request-RSVP web page is posted to subtitleText instead.
        state.messageOption?.let { option ->
            if (state.isConfirmed) {
                when (option) {
                    MessageOptions.REQUEST_RSVP -> onRequestRsvpInvitation(option)
                    MessageOptions.SEND_ONLINE_INVITATION -> showRsvpEditOnlineInvitations()
                }
            } else {
                // The target is the environment's web base URL followed by a fixed tools path.
                eventsTracker.subtitleText.postValue(ConsumableEvent(environmentProvider.webBaseUrl + "/tools/GuestsRequestRSVP"))
            }
        }
    }

    /**
     * Each target group becomes a selector item keyed by its id. The guests to move come from the
     * move model, not from the sheet.
     */
    private fun showMoveToGroups(guestListMoveModel: GuestListMoveModel, groups: List<GuestGroupHeaderItem>) {
        val groupsModels = guestListMoveModel.groups.map {
            SelectorItemModel(id = it.id, name = it.name)
        }
        // Guest selections are cleared both when a target is picked, before the move is requested,
        // and when the sheet is dismissed, so the checkmarks do not stay behind either way.
        SelectorBottomSheet.create(
            title = getString(R.string.guest_list_move_to),
            items = groupsModels,
            itemClick = {
                deselectGuests(groups)
                viewModel.moveTo(guestListMoveModel.selectedGuests, it.id)
            },
            dismissed = { deselectGuests(groups) },
        ).show(childFragmentManager, "guestlist_move_to_groups")
    }

    /**
     * Closing the RSVP request goes back to the add-guest options sheet, and sending it shows the
     * RSVP success snackbar.
     */
    private fun onRequestRsvpInvitation(optionMessage: MessageOptions) {
        RsvpRequestFragment.create(
            messageOption = optionMessage,
            onCloseCallback = { showAddGuestOptions(null) },
            onSentCallback = { showSuccessSnackbarRsvp() },
        ).show(childFragmentManager, RsvpRequestFragment::class.java.name)
    }

    /**
     * Confirming all pending guests shows a success snackbar only while the fragment has an
     * activity. The refresh callback reloads the list.
     */
    internal fun openPendingGuestsFromCallback() {
        PendingGuestsDialogFragment.newInstance(
            onConfirmAllSuccess = {
                activity?.let { activity ->
                    activity.customSnackbar(
                        title = getString(R.string.guest_list_pending_all_guests_added),
                        backgroundRes = R.color.snack_bar_background_ok,
                        iconRes = R.drawable.ic_check,
                        callback = createSnackbarCallback(),
                    )?.showInCustomPosition(getSnackbarOffset())
                }
            },
            onRefreshGuestListCallback = { viewModel.getAllGuests() },
        ).show(childFragmentManager, PendingGuestsDialogFragment::class.java.simpleName)
    }

    /**
     * With no item the form creates a group, and with a group it edits it. The remove action is
     * offered only when that group reports canRemove.
     */
    private fun openGroupFormFromOrigin(item: GuestGroup? = null) {
        val dialog = BasicInputDialogFragment.create(
            selectedItem = item,
            viewModel = groupFormViewModel,
            errorMessageProvider = GroupFormErrorFormatter,
            resultCallback = {
                viewModel.getAllGuests()
                activity?.let { activity ->
                    activity.customSnackbar(
                        title = getString(R.string.guest_list_error_changes_saved),
                        backgroundRes = R.color.snack_bar_background_ok,
                        iconRes = R.drawable.ic_check,
                        callback = createSnackbarCallback(),
                    )?.showInCustomPosition(getSnackbarOffset())
                }
            },
            onDismissCallback = { showErrorSnackbar(R.string.guest_list_error) },
            titleText = getString(if (item != null) R.string.guest_list_group_form_edit else R.string.guest_list_group_form_create),
            hintText = getString(R.string.guest_list_group_form_hint),
            showRemoveAction = item?.canRemove ?: false,
            titleRes = R.string.guest_list_group_form_remove_confirm,
            descriptionRes = R.string.guest_list_group_form_remove_cancel,
            alertTitleRes = R.string.guest_list_group_form_remove_alert_title,
            alertMessageRes = R.string.guest_list_group_form_remove_alert_message,
            confirmButtonTextRes = R.string.guest_list_group_form_remove_confirm,
        )
        // The group form view model is read from the getter for each dialog, so every dialog gets
        // the instance resolved at that moment.
        dialog.show(childFragmentManager, dialog.javaClass.simpleName)
    }

    /**
     * A null table id opens the table form for a new table. Both success and retry reload the list
     * with false.
     */
    private fun openTableFormFromOrigin(item: GuestTable? = null, groupId: Int? = null) {
        AddTableFragment.newInstance(0, item?.id, groupId)
            .apply {
                onSuccess = { viewModel.getAllGuests(false) }
                onRetry = { viewModel.getAllGuests(false) }
            }
            .show(childFragmentManager, AddTableFragment::class.java.simpleName)
    }

    /**
     * With no item the form creates a menu. Unlike groups, any existing menu can be removed,
     * because showRemoveAction only needs a non-null item.
     */
    private fun openMenuFormFromOrigin(item: GuestMenu? = null) {
        val dialog = BasicInputDialogFragment.create(
            selectedItem = item,
            viewModel = menuFormViewModel,
            errorMessageProvider = ErrorMessageFormatter,
            resultCallback = {
                viewModel.getAllGuests()
                activity?.let { activity ->
                    activity.customSnackbar(
                        title = getString(R.string.guest_list_error_changes_saved),
                        backgroundRes = R.color.snack_bar_background_ok,
                        iconRes = R.drawable.ic_check,
                        callback = createSnackbarCallback(),
                    )?.showInCustomPosition(getSnackbarOffset())
                }
            },
            onDismissCallback = { showErrorSnackbar(R.string.guest_list_error) },
            titleText = getString(if (item != null) R.string.guest_list_menu_form_edit else R.string.guest_list_menu_form_create),
            hintText = getString(R.string.guest_list_menu_form_hint),
            showRemoveAction = item != null,
            titleRes = R.string.guest_list_menu_form_remove_confirm,
            descriptionRes = R.string.guest_list_group_form_remove_cancel,
            alertTitleRes = R.string.guest_list_menu_form_remove_alert_title,
            alertMessageRes = R.string.guest_list_menu_form_remove_alert_message,
            confirmButtonTextRes = R.string.guest_list_menu_form_remove_confirm,
        )
        // menuFormViewModel is also read once per dialog here, through its getter.
        dialog.show(childFragmentManager, dialog.javaClass.simpleName)
    }

    /**
     * A successful import shows the same success text as confirming all pending guests. The
     * refresh callback reloads the list.
     */
    private fun openContactsImport() {
        ImportContactsDialogFragment.newInstance(
            onContactsImportedSuccess = {
                activity?.let { activity ->
                    activity.customSnackbar(
                        title = getString(R.string.guest_list_pending_all_guests_added),
                        backgroundRes = R.color.snack_bar_background_ok,
                        iconRes = R.drawable.ic_check,
                        callback = createSnackbarCallback(),
                    )?.showInCustomPosition(getSnackbarOffset())
                }
            },
            onRefreshCallback = { viewModel.getAllGuests() }
        )
            .show(childFragmentManager, ImportContactsDialogFragment::class.java.simpleName)
    }

    /**
     * A new callback is made for each snackbar. It posts one-shot shown and dismissed events so
     * other screens can react to snackbar visibility.
     */
    private fun createSnackbarCallback(): Snackbar.Callback {
        return object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                eventsTracker.isSnackbarDismissed.postValue(ConsumableEvent(true))
            }
            override fun onShown(sb: Snackbar?) {
                super.onShown(sb)
                eventsTracker.isSnackbarShown.postValue(ConsumableEvent(true))
            }
        }
    }

    /**
     * Every path that opens the guest form goes through here. A non-null guestId edits that guest;
     * otherwise a guest is added, placed by tableId, groupId, or newGuestGroupId.
     */
    internal fun showManageGuest(
        tableId: Int? = null,
        groupId: Int? = null,
        guestId: Int? = null,
        isAddGuest: Boolean = false,
        newGuestGroupId: Int? = null,
    ) {
        // A second call while a form is open is ignored. For example, a fast double tap on a guest
        // opens one form, and the next one can only open after that form's unlockManageGuest
        // callback has run.
        if (!isAddGuestShowing) {
            isAddGuestShowing = true
            // The result callback gets the same guestId, groupId and tableId, so any follow-up
            // prompt reopens the form in the same place.
            ManageGuestDialogFragment.create(
                tableId = tableId,
                groupId = groupId,
                guestId = guestId,
                // The form's view model takes this slot as the group of the guest it adds.
                menuId = newGuestGroupId,
                unlockManageGuest = {
                    isAddGuestShowing = false
                },
                resultCallback = GuestToastCallback(guestId, groupId, this, tableId),
            )
                .show(childFragmentManager, ManageGuestDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Asks whether to add another guest. isNewGuest is used only for the reload that the second
     * callback starts.
     */
    internal fun showAddAnotherGuestDialog(tableId: Int?, groupId: Int?, guestId: Int?, isNewGuest: Boolean) {
        ManageGuestDialog.newInstance(
            { addAnother: Boolean ->
                if (addAnother) {
                    // Reopens the form with the same ids, so the next guest is added to the same
                    // table or group.
                    showManageGuest(tableId, groupId, guestId)
                } else {
                    // A guests-updated event is posted only when this run actually added guests.
                    // Clearing the list afterwards keeps the next run from posting again for the
                    // same guests.
                    selectedGuests.takeIf { it.isNotEmpty() }?.let {
                        eventsTracker.getGuestsUpdated().postValue(ConsumableEvent(true))
                        it.clear()
                    }
                }
            },
            { viewModel.getAllGuests(isNewGuest) }
        ).show(childFragmentManager, ManageGuestDialog::class.java.simpleName)
    }

    /**
     * Lets the user pick guests to move, using the group list from the latest bind.
     */
    private fun showGuestSelector(guestList: List<GuestGroupHeaderItem>) {
        val fragment = GuestSelectorFragment.newInstance(guestList)
        // The move sheet opens only when the loaded response has a group list. The unassigned
        // group label is read from the selector's own resources.
        fragment.onGuestsSelected = { selectedGuestList ->
            viewModel.getResponse()?.groupList
                ?.let { GuestListMoveModel(selectedGuestList, it, fragment.getString(R.string.guest_list_unassigned_group)) }
                ?.let { showMoveToGroups(it, guestList) }
        }
        fragment.onGuestsAdded = { viewModel.getAllGuests(true) }
        // Cancelling the selector clears the selected flags so the list shows no leftover
        // selection.
        fragment.onDismissListener = {
            deselectGuests(guestList)
        }
        // On completion the list is only redrawn. This is not a reload from the view model.
        fragment.onCompleteListener = { adapter.notifyDataSetChanged() }
        fragment.show(childFragmentManager, GuestSelectorFragment::class.java.simpleName)
    }

    /**
     * The search set holds each guest's related guests first and then the top-level guests. For
     * example, two guests with one related guest each give four items, with the two related guests
     * first.
     */
    private fun showSearcher(list: List<Guest>) {
        val guestList: MutableList<Guest> = list.flatMap { it.relatedGuestList }.toMutableList().apply {
            addAll(list)
        }
        val searcher = SearchDialogFragment.create(
            placeholder = getString(R.string.planner_sync_save_contacts_hint),
            items = guestList,
        )
        // The handler gets the same flattened list shown in the searcher, so ids picked from
        // related guests can be looked up in it.
        searcher.onItemSelected = GuestSelectedHandler(searcher, guestList, this)
        searcher.show(childFragmentManager, SearchDialogFragment::class.java.simpleName)
    }

    /**
     * Error snackbars use the error color and no icon, and show nothing once the fragment is
     * detached from its activity.
     */
    private fun showErrorSnackbar(message: Int) {
        activity?.let { activity ->
            activity.customSnackbar(
                title = getString(message),
                backgroundRes = R.color.error,
                callback = createSnackbarCallback(),
            )?.showInCustomPosition(getSnackbarOffset())
        }
    }

    /**
     * Success snackbar after online invitations were edited. It is called from the invitation
     * editor's onCompleted callback.
     */
    internal fun showSuccessSnackbarChanges() {
        activity?.let { activity ->
            activity.customSnackbar(
                title = getString(R.string.guest_list_rsvp_edit_preview_successful_message),
                backgroundRes = R.color.snack_bar_background_ok,
                callback = createSnackbarCallback(),
            )?.showInCustomPosition(getSnackbarOffset())
        }
    }

    /**
     * Success snackbar after an RSVP request was sent. It is called from RsvpRequestFragment's
     * onSentCallback.
     */
    internal fun showSuccessSnackbarRsvp() {
        activity?.let { activity ->
            activity.customSnackbar(
                title = getString(R.string.guest_list_rsvp_request_successful_message),
                backgroundRes = R.color.snack_bar_background_ok,
                callback = createSnackbarCallback(),
            )?.showInCustomPosition(getSnackbarOffset())
        }
    }

    companion object {
        /**
         * Builds the fragment and sets its fields directly, without arguments. Only userId
         * survives a recreation, through onSaveInstanceState; the other values fall back to their
         * defaults after one.
         */
        fun create(
            userId: String?,
            navigator: GuestListNavigator?,
            legacyInfoProvider: LegacyFeatureProvider,
            onTrackingUrl: ((String?) -> Unit)?,
            showBackButton: Boolean,
        ): GuestListFragment = GuestListFragment().apply {
            // userId must be set here, before the view model is first read, because the view model
            // is built with whatever value this field holds at that moment.
            this.userId = userId
            this.navigator = navigator
            this.legacyInfoProvider = legacyInfoProvider
            this.onTrackingUrl = onTrackingUrl
            this.showBackButton = showBackButton
        }
    }

}

