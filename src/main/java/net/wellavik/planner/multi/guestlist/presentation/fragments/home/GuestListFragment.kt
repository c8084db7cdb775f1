package net.wellavik.planner.multi.guestlist.presentation.fragments.home

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import com.bravatec.android.lib.design_system.views.gptoast.GPToast
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastType
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.planner.multi.guestlist.GuestColorResources
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform.GroupFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform.GuestMenuFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.EventAnalyticsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.viewmodel.GuestListViewModel
import net.wellavik.planner.ui.fragments.searcher.SearchDialogFragment
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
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

/**
 * Resolves the view model from the owner's store only when invoked, so the owner must be able to
 * provide its store at that point, not at construction.
 */
private class HomeViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GuestListViewModel {
    override fun invoke(): GuestListViewModel =
        owner.getViewModel(GuestListViewModel::class, qualifier, parameters)
}

private class GroupFormViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GroupFormViewModel {
    override fun invoke(): GroupFormViewModel =
        owner.getViewModel(GroupFormViewModel::class, qualifier, parameters)
}

private class MenuFormViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GuestMenuFormViewModel {
    override fun invoke(): GuestMenuFormViewModel =
        owner.getViewModel(GuestMenuFormViewModel::class, qualifier, parameters)
}

/**
 * The controller is looked up in Koin each time this is invoked, not when the object is built.
 */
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

private object ErrorMessageFormatter : (Boolean) -> String {
    override fun invoke(p1: Boolean): String {
        val tracking = DonutWorryTrackingFormatter()
        // The flag is negated before formatting, so passing true gives false to
        // formatNativeErrorMessage.
        return tracking.formatNativeErrorMessage(!p1, "MenuFormBottomSheetDialog", null)
    }
}

private object GroupFormErrorFormatter : (Boolean) -> String {
    override fun invoke(p1: Boolean): String {
        val tracking = DonutWorryTrackingFormatter()
        return tracking.formatNativeErrorMessage(!p1, "GroupFormBottomSheetDialog", null)
    }
}

/**
 * Maps a guest id picked in the search dialog back to the guest form, together with its parent.
 */
private class GuestSelectedHandler(
    private val dialog: SearchDialogFragment,
    private val guests: List<Guest>,
    private val fragment: GuestListFragment
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        // The dialog is dismissed before the lookup, so it closes even when no guest matches.
        dialog.dismiss()
        // Look up the selected guest among all related guests to find its parent
        val related =
            guests.flatMap { guest ->
                guest.relatedGuestList
            }.firstOrNull { guest ->
                guest.id == id
            }
        // Only related guests are searched, not top-level ones. With no match or an empty list,
        // the parent is null and the form still opens with the picked id. If ids repeat, the first
        // match in list order wins.
        val guestId = related?.parentId
        fragment.showGuestForm(guestId, id)
    }
}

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
        receiver.openAnalytics()
    }
}

private class ShowInvitationSentAction(
    private val receiver: GuestListFragment
) : () -> Unit {
    override fun invoke() {
        receiver.showSnackbarInvitationSent()
    }
}

private class ShowRsvpRequestSentAction(
    private val receiver: GuestListFragment
) : () -> Unit {
    override fun invoke() {
        receiver.showSnackbarRSVPRequestSent()
    }
}

private class TrackAddGuestGroupsAction(
    private val enabled: Boolean,
    private val fragment: GuestListFragment
) : () -> Unit {
    override fun invoke() {
        // A disabled action does nothing, so it can be built unconditionally.
        if (!enabled) return
        fragment.homeViewModel.showMessage(
            fragment.getString(GuestlistResourceIds.trackAddGuestGroupsNative)
        )
    }
}

private class OpenPendingGuestsAction(
    private val receiver: GuestListFragment
) : () -> Unit {
    override fun invoke() {
        receiver.openPendingGuestsFormDialog()
    }
}

/**
 * Runs when the guest form closes. A null guestId means the form created a new guest.
 */
private class GuestToastCallback(
    private val guestId: Int?,
    private val groupId: Int?,
    private val fragment: GuestListFragment,
    private val tableId: Int?
) : (Boolean, Int?, Boolean, Boolean) -> Unit {
    override fun invoke(GuestIsEmpty: Boolean, id: Int?, needToShowToast: Boolean, isConfirmation: Boolean) {
        // Only ids of newly created guests are recorded, and they are stored as strings.
        if (guestId == null && id != null) {
            fragment.selectedNames.add(id.toString())
        }
        // Only a newly created guest outside of any group reports its id on close
        val closeForm = if (groupId == null && guestId == null) id else null
        // The form is closed before any toast is shown, whether or not the view still exists.
        fragment.homeViewModel.closeForm(closedGroupId = closeForm)
        // With no binding, no toast is shown, but the form is still closed and onGuestCreated
        // still runs.
        fragment.binding?.let {
            if (needToShowToast) {
                val successCustom = GPToastType.Custom(
                    GuestColorResources.toastPrimaryColor,
                    GuestColorResources.toastSecondaryColor,
                    0
                )
                GPToast.show(
                    it.toastContainer,
                    successCustom,
                    fragment.getString(GuestlistResourceIds.feedbackMessageGeneric)
                )
            }
        }
        if (GuestIsEmpty) {
            // Receives the ids this callback was built with, not the id reported on close.
            fragment.onGuestCreated(groupId, guestId, tableId, isConfirmation)
        }
    }
}
