/*
 * Wires the guest-list presentation layer into Koin. Adapters are factories. Each view model is
 * built from runtime values the caller passes plus use cases resolved with `get()` from the rest
 * of the graph. Runtime values are destructured by position from the `parametersOf` call at the
 * lookup site, so callers must pass them in the declared order and with matching types. Every view
 * model definition also carries a `bind` clause, so a screen can ask for the contract interface
 * and receive the same definition. Two definitions read `FeatureFlags` while the instance is being
 * built, so the flag value stays fixed for that instance's lifetime.
 */
package net.wellavik.planner.multi.guestlist.presentation.di

import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform.GroupFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform.GroupFormViewModelBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform.GuestListForm
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform.GuestListViewModel as GuestListFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform.GuestMenuFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform.MenuFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.viewmodel.AddGuestViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.viewmodel.AddGuestsView
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.adapter.TableAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.viewmodel.AddTableContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.viewmodel.AddTableViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.GenderInfoAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.GroupsInfoAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.GuestStatsAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.MenuInfoAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.viewmodel.AnalyticsContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.viewmodel.AnalyticsViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.viewmodel.ImportContactsView
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.viewmodel.ImportContactsViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.viewmodel.EventDetailViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.viewmodel.EventDetailViewModelImpl
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter.EventFormAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.lists.GuestListDialogViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.lists.ListsDialogViewModelBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.meals.GuestMenuDialogViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.meals.MealsDialogViewModelBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.adapter.EventFormSettingsAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel.EventFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel.EventFormViewModelImpl
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel.GuestSelectorActions
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel.GuestSelectorViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.viewmodel.GuestListViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.viewmodel.HomeViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel.GuestFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel.ManageGuestView
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.GuestTableSnapshot
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.viewmodel.MoveTableContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.viewmodel.MoveTableViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.viewmodel.PendingGuestsActions
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.viewmodel.PendingGuestsViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel.RsvpEditOnlineInvitationsContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel.RsvpEditOnlineInvitationsViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.viewmodel.InvitationPreviewActions
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.viewmodel.RsvpInvitationPreviewViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel.RsvpRequestContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel.RsvpRequestViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.viewmodel.RequestMessageView
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.viewmodel.RequestMessageViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.viewmodel.RsvpWebsiteView
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.viewmodel.RsvpWebsiteViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email.EmailEntryForm
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email.EmailGuestViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.viewmodel.SendLinkViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.viewmodel.TrackingInfoLoader
import net.wellavik.planner.ui.adapters.expandableadapter.ExpandableAdapter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Every `get()` below is resolved only when its definition is instantiated. A dependency that no
 * loaded module provides therefore fails when the screen first requests that view model or
 * adapter, not when this module is declared.
 */
val guestListModule = module {
    /**
     * Event detail module
     */
    factory { (stickyHeaders: Boolean) -> GuestListAdapter(stickyHeaders = stickyHeaders) }
    // `hasButton` must come from the caller, for example `parametersOf(false)`. A lookup that
    // supplies no parameters cannot satisfy the destructuring, because the definition has no
    // default for it.
    factory { (hasButton: Boolean) -> ExpandableAdapter(hasButton = hasButton) }
    // Through Koin's viewModel lookup the instance is cached per ViewModelStoreOwner, so
    // userId is only used on first creation and later lookups by the same owner get the
    // earlier instance. viewModel definitions are factories underneath, so a plain get or inject
    // of HomeViewModel builds a new, uncached instance. showAdd and enablePlusOne are always true
    // for this definition.
    viewModel<GuestListViewModel> { (userId: String) ->
        GuestListViewModel(
            userId = userId,
            showAdd = true,
            enablePlusOne = true,
            getAllGuestsUseCase = get(),
            preferencesProvider = get(),
            moveGuestToGroupUseCase = get(),
            emailConfirmationUseCase = get(),
            guestSaver = get(),
            analyticsUtils = get(),
            isEmailInviteEntryEnabled = get<FeatureFlags>().isGuestListFeatureEnabled()
        )
    } bind HomeViewModel::class
    // These four analytics adapters, like the other plain factories here, take no parameters and
    // create a fresh instance on each injection. Adapter state is never shared between two screens
    // or two lookups.
    factory { GuestStatsAdapter() }
    factory { GroupsInfoAdapter() }
    factory { MenuInfoAdapter() }
    factory { GenderInfoAdapter() }
    // `eventId` is declared `Int?`, so the value handed to the constructor is whatever nullable id
    // the caller passes. A screen that asks for `AnalyticsContract` gets this same definition
    // through the bind.
    viewModel<AnalyticsViewModel> { (eventId: Int?) ->
        AnalyticsViewModel(
            eventId = eventId,
            getEventAnalyticsUC = get(),
            getEventSettingsUC = get(),
            analyticsUtils = get()
        )
    } bind AnalyticsContract::class
    // Like the analytics definition, this one takes a nullable `eventId` as its only positional
    // parameter. It differs from the event detail and dialog definitions further down, which
    // require a non-null `Int`.
    viewModel<GuestSelectorViewModel> { (eventId: Int?) ->
        GuestSelectorViewModel(
            eventId = eventId,
            deleteGuestUC = get(),
            removeGuestFromEventUC = get(),
            editGuestStatusForEventUC = get()
        )
    } bind GuestSelectorActions::class
    // `editable` is read from the same flag as `isEmailInviteEntryEnabled` above, and only while
    // the instance is being built. If the flag changes afterwards, an instance already created for
    // an owner keeps the old value until a new one is created.
    viewModel<EventDetailViewModelImpl> { (eventId: Int) ->
        EventDetailViewModelImpl(
            eventId = eventId,
            getEventUC = get(),
            getEventSettingsUC = get(),
            moveGuestToGroupUC = get(),
            moveGuestToListUC = get(),
            moveGuestToMenuUC = get(),
            analyticsUtils = get(),
            editable = get<FeatureFlags>().isGuestListFeatureEnabled()
        )
    } bind EventDetailViewModel::class

    /**
     * Event form module
     */
    factory { (isShowTitle: Boolean) -> EventFormAdapter(isCompact = isShowTitle) }
    // `eventId` is nullable here, and the view model receives the get, add, edit and delete use
    // cases together. Which of them runs is decided inside the view model, not by this definition.
    viewModel<EventFormViewModelImpl> { (eventId: Int?) ->
        EventFormViewModelImpl(
            eventId = eventId,
            getEventFormUC = get(),
            addEventUC = get(),
            editEventUC = get(),
            deleteEventUC = get(),
            getEventSettingFormTrackingInfoUC = get(),
            analyticsUtils = get()
        )
    } bind EventFormViewModel::class
    // This adapter takes no parameters, unlike `EventFormAdapter` just above, which needs a
    // Boolean that it forwards as `isCompact`.
    factory { EventFormSettingsAdapter() }
    // This dialog definition and the next one each need a non-null `Int` event id. Each pairs a
    // use case that loads items with one that deletes them, and is exposed through its dialog
    // binding interface.
    viewModel<GuestMenuDialogViewModel> { (eventId: Int) ->
        GuestMenuDialogViewModel(
            eventId = eventId,
            getMenuListUC = get(),
            deleteMenuUC = get()
        )
    } bind MealsDialogViewModelBinding::class
    viewModel<GuestListDialogViewModel> { (eventId: Int) ->
        GuestListDialogViewModel(
            eventId = eventId,
            getListOfListsUC = get(),
            deleteListUC = get()
        )
    } bind ListsDialogViewModelBinding::class

    /**
     * Event common module
     */
    viewModel<GroupFormViewModel> {
        // `GroupFormViewModel` is built with no runtime parameters. Unlike the menu and list forms
        // below, no event id is bound at creation, and any `parametersOf` values given at lookup
        // are not read by this definition.
        GroupFormViewModel(
            addGroupUC = get(),
            editGroupUC = get(),
            deleteGroupUC = get()
        )
    } bind GroupFormViewModelBinding::class
    // `eventId` is a required `Int` here. Passing null, or leaving the parameter out, cannot
    // satisfy the non-null destructured type.
    viewModel<GuestMenuFormViewModel> { (eventId: Int) ->
        GuestMenuFormViewModel(
            eventId = eventId,
            addMenuItemToEventUC = get(),
            editMenuItemToEventUC = get(),
            deleteMenuItemFromEventUC = get()
        )
    } bind MenuFormViewModel::class
    // `GuestListFormViewModel` is the import alias for the list-form view model, a different class
    // from the home `GuestListViewModel` defined earlier. The event id received from the caller is
    // forwarded as `weddingId`.
    viewModel<GuestListFormViewModel> { (eventId: Int) ->
        GuestListFormViewModel(
            weddingId = eventId,
            addListUC = get(),
            editListUC = get(),
            deleteListUC = get()
        )
    } bind GuestListForm::class

    /**
     * Guests module
     */
    viewModel<PendingGuestsViewModel> { (onAction: () -> Unit) ->
        PendingGuestsViewModel(
            onRefreshGuestListCallback = onAction,
            getPendingGuestListUC = get(),
            confirmGuestUC = get(),
            ignoreGuestUC = get(),
            analyticsUtils = get()
        )
    } bind PendingGuestsActions::class

    /**
     * Add table module
     */
    factory {
        // A new `TableAdapter` is created on each injection, so two screens that show tables never
        // share adapter state.
        TableAdapter()
    }
    // The three values are matched by position: event id, table id, then the value forwarded as
    // `maxTableSize`. For example, `parametersOf(12, 3, 8)` gives `eventId` 12, `tableId` 3 and
    // `maxTableSize` 8. All three are `Int`-typed, so swapping two of them at the call site is not
    // caught by the type check.
    viewModel<AddTableViewModel> { (eventId: Int, tableId: Int?, asignedGuests: Int?) ->
        AddTableViewModel(
            eventId = eventId,
            tableId = tableId,
            maxTableSize = asignedGuests,
            getEventTableUC = get(),
            addEventTableUC = get(),
            editEventTableUC = get(),
            deleteTableUC = get()
        )
    } bind AddTableContract::class

    /**
     * Add/manage guest module
     */
    viewModel<GuestFormViewModel> { (relatedGuestId: Int?, selectedGuestId: Int?, groupId: Int?, eventId: Int?, shouldLoadCountries: Boolean) ->
        GuestFormViewModel(
            relatedGuestId = relatedGuestId,
            selectedGuestId = selectedGuestId,
            groupId = groupId,
            eventId = eventId,
            shouldLoadCountries = shouldLoadCountries,
            getGuestInfoFormUseCase = get(),
            saveGuestUseCase = get(),
            searchGuestUseCase = get(),
            unlinkGuestUseCase = get(),
            deleteGuestUseCase = get(),
            getCountryListUseCase = get(),
            analyticsUtils = get()
        )
    } bind ManageGuestView::class

    /**
     * Import contacts module
     */
    viewModel<ImportContactsViewModel> { (eventId: Int) ->
        ImportContactsViewModel(
            weddingId = eventId,
            importGuestUseCase = get()
        )
    } bind ImportContactsView::class

    /**
     * Move table module
     */
    viewModel<MoveTableViewModel> { (guestTable: GuestTableSnapshot) ->
        MoveTableViewModel(
            input = guestTable,
            moveToTableUC = get()
        )
    } bind MoveTableContract::class

    /**
     * Add guest module
     */
    viewModel<AddGuestViewModel> { (eventId: Int) ->
        AddGuestViewModel(
            eventId = eventId,
            getGuestNotAddedToEventListUC = get(),
            addGuestsToEventUC = get()
        )
    } bind AddGuestsView::class

    /**
     * Send link share module
     */
    viewModel<SendLinkViewModel> {
        // `SendLinkViewModel` takes no runtime parameters. Everything it needs comes from the
        // graph: the share-screen tracking use case and the analytics helper.
        SendLinkViewModel(
            getTrackingInfoForShareScreenUC = get(),
            analyticsUtils = get()
        )
    } bind TrackingInfoLoader::class

    /**
     * Messages module
     */
    viewModel<RsvpRequestViewModel> { (eventId: Int?) ->
        RsvpRequestViewModel(
            eventId = eventId,
            getListOfGuestsUseCase = get()
        )
    } bind RsvpRequestContract::class
    // `guestIds` is forwarded as `selectedGuestIdList`. Because generic element types are erased
    // at runtime, the lookup can only check that the supplied value is a `List`, not that its
    // elements are `Int`.
    viewModel<RequestMessageViewModel> { (guestIds: List<Int>) ->
        RequestMessageViewModel(
            selectedGuestIdList = guestIds,
            getRequestFormUC = get(),
            sendInvitationMessageUC = get()
        )
    } bind RequestMessageView::class
    // This definition takes no parameters and needs only the email-adding use case. It is exposed
    // to screens as `EmailEntryForm`.
    viewModel<EmailGuestViewModel> {
        EmailGuestViewModel(addGuestEmailUseCase = get())
    } bind EmailEntryForm::class

    /**
     * Send invitation module
     */
    viewModel<RsvpWebsiteViewModel> {
        // `RsvpWebsiteViewModel` is built from a single graph dependency and no runtime values, so
        // every lookup resolves the same way regardless of any parameters passed.
        RsvpWebsiteViewModel(createWebsiteUC = get())
    } bind RsvpWebsiteView::class
    // `RsvpEditOnlineInvitationsViewModel` needs no caller values. Its three use cases are
    // resolved from the graph when the first lookup for an owner creates it.
    viewModel<RsvpEditOnlineInvitationsViewModel> {
        RsvpEditOnlineInvitationsViewModel(
            getInvitationInfoUC = get(),
            uploadInvitationCoverUC = get(),
            saveInvitationTemplateUC = get()
        )
    } bind RsvpEditOnlineInvitationsContract::class

    // The two values are matched by position: the nullable `Int` first, then the
    // `SendInvitationInput`. The first value, named `eventId` here, is forwarded to the
    // constructor as `templateId`, so callers must pass the value that parameter expects in that
    // slot.
    viewModel<RsvpInvitationPreviewViewModel> { (eventId: Int?, sendInvitationInput: SendInvitationInput) ->
        RsvpInvitationPreviewViewModel(
            templateId = eventId,
            sendInvitationInput = sendInvitationInput,
            sendInvitationUC = get(),
            saveTemplateUC = get()
        )
    } bind InvitationPreviewActions::class
}
