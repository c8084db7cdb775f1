/*
 * Builds the Koin dependency graph for the guest feature. It defines one remote data source,
 * configured with the two API base URLs and a connectivity check, a few repository singletons
 * layered on it, and one factory per use case whose constructor dependency is resolved from those
 * repositories. Nothing is constructed when guestModule returns. Each lambda runs only when
 * something first asks Koin for its type, so resolution follows the chain from use case to
 * repository to data source at injection time. Every definition is also registered under another
 * type via bind or binds, and consumers can inject it through that type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.data.datasources.remoteguest.GuestRemoteDataSource
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.repositories.GuestLayerRepositoryImpl
import net.wellavik.core.domain.guest.data.repositories.GroupRepositoryImpl
import net.wellavik.core.domain.guest.data.repositories.GuestRepositoryImpl
import net.wellavik.core.domain.guest.data.repositories.RemoteGuestRepository
import net.wellavik.core.domain.guest.data.repositories.InvitationTemplateRepositoryImpl
import net.wellavik.core.domain.guest.domain.repositories.GroupRepository
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.domain.repositories.GuestLayerRepository
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository
import net.wellavik.core.domain.guest.domain.repositories.InvitationTemplateRepository
import net.wellavik.core.domain.guest.usecases.saveguest.SaveGuestUseCase
import net.wellavik.core.domain.guest.usecases.addeventsetting.AddEventSettingUseCase
import net.wellavik.core.domain.guest.usecases.addeventsetting.AddEventSettingUseCaseImpl
import net.wellavik.core.domain.guest.usecases.editeventsetting.EditEventSettingUseCase
import net.wellavik.core.domain.guest.usecases.editeventsetting.EditEventSettingUseCaseImpl
import net.wellavik.core.domain.guest.usecases.addmenuitemtoevent.AddMenuItemUseCase
import net.wellavik.core.domain.guest.usecases.addmenuitemtoevent.AddMenuItemInteractor
import net.wellavik.core.domain.guest.usecases.editmenuitemtoevent.EditMenuItemUseCase
import net.wellavik.core.domain.guest.usecases.editmenuitemtoevent.EditMenuItemUseCaseImpl
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuUseCase
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuUseCaseImpl
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListUseCase
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListUseCaseImpl
import net.wellavik.core.domain.guest.usecases.deleteevent.DeleteEventUseCase
import net.wellavik.core.domain.guest.usecases.deleteevent.DeleteEventUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getnewguestforminfo.NewGuestFormInfoUseCase
import net.wellavik.core.domain.guest.usecases.getnewguestforminfo.NewGuestFormInfoUseCaseImpl
import net.wellavik.core.domain.guest.usecases.saveguest.GuestSaver
import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestUseCase
import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.moveguesttogroup.MoveGuestToGroupUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttogroup.MoveGuestToGroupUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getgrouplist.GetGroupListUseCase
import net.wellavik.core.domain.guest.usecases.getgrouplist.GetGroupListInteractor
import net.wellavik.core.domain.guest.usecases.addgroup.AddGroupUseCase
import net.wellavik.core.domain.guest.usecases.addgroup.AddGroupUseCaseImpl
import net.wellavik.core.domain.guest.usecases.editgroup.EditGroupUseCase
import net.wellavik.core.domain.guest.usecases.editgroup.EditGroupUseCaseImpl
import net.wellavik.core.domain.guest.usecases.deletegroup.DeleteGroupUseCase
import net.wellavik.core.domain.guest.usecases.deletegroup.DeleteGroupUseCaseImpl
import net.wellavik.core.domain.guest.usecases.addlist.AddListUseCase
import net.wellavik.core.domain.guest.usecases.addlist.AddListInteractor
import net.wellavik.core.domain.guest.usecases.editlist.EditListUseCase
import net.wellavik.core.domain.guest.usecases.editlist.EditListUseCaseImpl
import net.wellavik.core.domain.guest.usecases.geteventtable.GetEventTableUseCase
import net.wellavik.core.domain.guest.usecases.geteventtable.GetEventTableInteractor
import net.wellavik.core.domain.guest.usecases.deletetable.DeleteTableUseCase
import net.wellavik.core.domain.guest.usecases.deletetable.DeleteTableUseCaseImpl
import net.wellavik.core.domain.guest.usecases.addtabletoevent.AddTableUseCase
import net.wellavik.core.domain.guest.usecases.addtabletoevent.AddTableUseCaseImpl
import net.wellavik.core.domain.guest.usecases.edittable.EditTableUseCase
import net.wellavik.core.domain.guest.usecases.edittable.EditTableUseCaseImpl
import net.wellavik.core.domain.guest.usecases.importguest.ImportGuestUseCase
import net.wellavik.core.domain.guest.usecases.importguest.ImportGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.geteventanalytics.EventAnalyticsUseCase
import net.wellavik.core.domain.guest.usecases.geteventanalytics.EventAnalyticsUseCaseImpl
import net.wellavik.core.domain.guest.usecases.addgueststoevent.AddGuestsToEvent
import net.wellavik.core.domain.guest.usecases.addgueststoevent.AddGuestsToEventImpl
import net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent.GetGuestsNotAddedUseCase
import net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent.GetGuestsNotAddedInteractor
import net.wellavik.core.domain.guest.usecases.moveguesttotable.MoveGuestToTableUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttotable.MoveGuestToTableImpl
import net.wellavik.core.domain.guest.usecases.moveguesttolist.MoveGuestToListUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttolist.MoveGuestToListImpl
import net.wellavik.core.domain.guest.usecases.moveguesttomenu.MoveGuestToMenuUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttomenu.MoveGuestToMenuImpl
import net.wellavik.core.domain.guest.usecases.getlistoflists.GetListOfListsUseCase
import net.wellavik.core.domain.guest.usecases.getlistoflists.GetListOfListsUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getmenulist.GetMenuListUseCase
import net.wellavik.core.domain.guest.usecases.getmenulist.GetMenuListUseCaseImpl
import net.wellavik.core.domain.guest.usecases.gettablelist.TableListUseCase
import net.wellavik.core.domain.guest.usecases.gettablelist.TableListUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getpendingguestlist.PendingGuestListUseCase
import net.wellavik.core.domain.guest.usecases.getpendingguestlist.PendingGuestListUseCaseImpl
import net.wellavik.core.domain.guest.usecases.confirmguest.ConfirmGuestUseCase
import net.wellavik.core.domain.guest.usecases.confirmguest.ConfirmGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.ignoreguest.IgnoreGuestUseCase
import net.wellavik.core.domain.guest.usecases.ignoreguest.IgnoreGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.searchguest.SearchGuestUseCase
import net.wellavik.core.domain.guest.usecases.searchguest.SearchGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.linkrelatedguest.LinkRelatedGuestUseCase
import net.wellavik.core.domain.guest.usecases.linkrelatedguest.LinkRelatedGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.unlinkrelatedguest.UnlinkRelatedGuestUseCase
import net.wellavik.core.domain.guest.usecases.unlinkrelatedguest.UnlinkRelatedGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.removeguestfromevent.GuestRemover
import net.wellavik.core.domain.guest.usecases.removeguestfromevent.RemoveGuestUseCase
import net.wellavik.core.domain.guest.usecases.editgueststatusforevent.EditGuestStatusUseCase
import net.wellavik.core.domain.guest.usecases.editgueststatusforevent.EditGuestStatusUseCaseImpl
import net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo.TrackingInfoUseCase
import net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo.TrackingInfoUseCaseImpl
import net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen.TrackingInfoUseCase as GetTrackingInfoForShareScreenUseCase
import net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen.TrackingInfoUseCaseImpl as GetTrackingInfoForShareScreenUseCaseImpl
import net.wellavik.core.domain.guest.usecases.addguestemail.AddGuestEmail
import net.wellavik.core.domain.guest.usecases.addguestemail.AddGuestEmailImpl
import net.wellavik.core.domain.guest.usecases.getinvitationinfo.GetInvitationInfoUseCase
import net.wellavik.core.domain.guest.usecases.getinvitationinfo.GetInvitationInfoUseCaseImpl
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateUseCase
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getrsvprequestform.RequestFormUseCase
import net.wellavik.core.domain.guest.usecases.getrsvprequestform.RequestFormUseCaseImpl
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationUseCase
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationUseCaseImpl
import net.wellavik.core.domain.guest.usecases.createwebsite.CreateWebsiteUseCase
import net.wellavik.core.domain.guest.usecases.createwebsite.CreateWebsiteUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getlistofguests.GetGuestListUseCase
import net.wellavik.core.domain.guest.usecases.getlistofguests.GetGuestListUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getemailconfirmation.EmailConfirmationUseCase
import net.wellavik.core.domain.guest.usecases.getemailconfirmation.EmailConfirmationUseCaseImpl
import net.wellavik.core.domain.guest.usecases.sendinvitationmessage.SendInvitationMessageUseCase
import net.wellavik.core.domain.guest.usecases.sendinvitationmessage.SendInvitationMessageUseCaseImpl
import net.wellavik.core.domain.guest.usecases.uploadinvitationcover.UploadInvitationCoverUseCase
import net.wellavik.core.domain.guest.usecases.uploadinvitationcover.UploadInvitationCoverUseCaseImpl
import net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo.GuestLayerInfoUseCase
import net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo.GuestLayerInfoUseCaseImpl
import net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo.SaveGuestLayerInfoUseCase
import net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo.SaveGuestLayerInfoUseCaseImpl
import net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater.ShowGuestLayerLaterUseCase
import net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater.ShowGuestLayerLaterUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getevent.EventDetailUseCase
import net.wellavik.core.domain.guest.usecases.getevent.EventDetailUseCaseImpl
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.FormInfoUseCase
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.FormInfoUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getallguests.GetAllGuestsUseCase
import net.wellavik.core.domain.guest.usecases.getallguests.GetAllGuestsUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Returns a Module value that takes effect only once it is loaded into Koin. The three arguments
 * are captured by the definition lambdas below, so their values are fixed for the lifetime of the
 * returned module; using other hosts means building and loading a new module. Because resolution
 * is deferred until injection, the order of the definitions in this block does not matter. An
 * unresolvable get() shows up as a runtime error on first injection, not as a compile error.
 */
fun guestModule(
    coreApiUrl: String,
    toolsApiUrl: String,
    isInternetAvailable: () -> Boolean,
) = module {

    // One shared data source for the whole container. toolsApiUrl is passed before coreApiUrl,
    // which is the reverse of guestModule's parameter order. Both are Strings, so swapping them
    // would still compile and would only surface as requests going to the wrong host.
    // isInternetAvailable is handed over as a function rather than a Boolean, so the data source
    // can check connectivity each time it calls it instead of seeing a value fixed when the module
    // was created. The first get() is matched by that constructor parameter's type against the
    // loaded modules.
    single { GuestRemoteDataSource(get(), toolsApiUrl, coreApiUrl, isInternetAvailable) } bind RemoteGuestDataSource::class

    // Repositories are singles, so each one is created once and shared by every use case that
    // injects it. get() resolves by the constructor's declared parameter type. If that type is
    // RemoteGuestDataSource, the lookup works only because of the bind on the data source;
    // removing that bind still compiles but fails on first injection.
    single { GuestRepositoryImpl(get()) } bind GuestRepository::class

    // A single RemoteGuestRepository instance answers requests for both GuestEventRepository and
    // InvitationRepository. A use case asking for one and another asking for the other therefore
    // share the same object and any state it keeps. Splitting this into two separate single
    // definitions would give each interface its own instance.
    single { RemoteGuestRepository(get()) } binds arrayOf(GuestEventRepository::class, InvitationRepository::class)

    // Built on first request and reused afterwards, like the other repository singles. Its get()
    // must match a type that some loaded definition provides. Otherwise the failure appears only
    // when a use case needing this repository is first injected.
    single { GroupRepositoryImpl(get()) } bind GroupRepository::class

    // Each get() fills one constructor parameter and is matched by that parameter's declared type.
    // Adding a constructor parameter therefore needs another get() here, with a definition for its
    // type somewhere in the loaded modules.
    single { InvitationTemplateRepositoryImpl(get(), get()) } bind InvitationTemplateRepository::class

    // Kept as a single like the other repositories, so every use case that injects
    // GuestLayerRepository receives the same instance.
    single { GuestLayerRepositoryImpl(get()) } bind GuestLayerRepository::class

    // Use cases are factories, so every injection constructs a new instance and two consumers of
    // the same use case get distinct objects. The repository each one receives is still the shared
    // single from above. Only state kept in a repository is therefore visible across use case
    // instances; anything a use case stores in itself lives only as long as that injected object.
    factory { GetAllGuestsUseCaseImpl(get()) } bind GetAllGuestsUseCase::class

    factory { EventDetailUseCaseImpl(get()) } bind EventDetailUseCase::class

    factory { FormInfoUseCaseImpl(get()) } bind FormInfoUseCase::class

    factory { AddEventSettingUseCaseImpl(get()) } bind AddEventSettingUseCase::class

    factory { EditEventSettingUseCaseImpl(get()) } bind EditEventSettingUseCase::class

    // The implementation class is named Interactor, but consumers inject it as AddMenuItemUseCase,
    // and the bind is what makes that lookup succeed. The other Interactor classes further down
    // follow the same pattern.
    factory { AddMenuItemInteractor(get()) } bind AddMenuItemUseCase::class

    factory { EditMenuItemUseCaseImpl(get()) } bind EditMenuItemUseCase::class

    factory { DeleteMenuUseCaseImpl(get()) } bind DeleteMenuUseCase::class

    factory { DeleteListUseCaseImpl(get()) } bind DeleteListUseCase::class

    factory { DeleteEventUseCaseImpl(get()) } bind DeleteEventUseCase::class

    factory { NewGuestFormInfoUseCaseImpl(get()) } bind NewGuestFormInfoUseCase::class

    // The naming is the reverse of its neighbours: SaveGuestUseCase is the concrete class and
    // GuestSaver is the type it is bound to. Code injecting GuestSaver gets this class, and code
    // asking for SaveGuestUseCase by its own name also resolves to this definition.
    factory { SaveGuestUseCase(get()) } bind GuestSaver::class

    factory { DeleteGuestUseCaseImpl(get()) } bind DeleteGuestUseCase::class

    factory { MoveGuestToGroupUseCaseImpl(get()) } bind MoveGuestToGroupUseCase::class

    factory { GetGroupListInteractor(get()) } bind GetGroupListUseCase::class

    factory { AddGroupUseCaseImpl(get()) } bind AddGroupUseCase::class

    factory { EditGroupUseCaseImpl(get()) } bind EditGroupUseCase::class

    factory { DeleteGroupUseCaseImpl(get()) } bind DeleteGroupUseCase::class

    factory { AddListInteractor(get()) } bind AddListUseCase::class

    factory { EditListUseCaseImpl(get()) } bind EditListUseCase::class

    factory { GetEventTableInteractor(get()) } bind GetEventTableUseCase::class

    factory { DeleteTableUseCaseImpl(get()) } bind DeleteTableUseCase::class

    factory { AddTableUseCaseImpl(get()) } bind AddTableUseCase::class

    factory { EditTableUseCaseImpl(get()) } bind EditTableUseCase::class

    factory { ImportGuestUseCaseImpl(get()) } bind ImportGuestUseCase::class

    factory { EventAnalyticsUseCaseImpl(get()) } bind EventAnalyticsUseCase::class

    // AddGuestsToEvent, and AddGuestEmail further down, are bound without a UseCase suffix. A
    // consumer must ask for exactly those types; a request for a differently named interface finds
    // no definition.
    factory { AddGuestsToEventImpl(get()) } bind AddGuestsToEvent::class

    factory { GetGuestsNotAddedInteractor(get()) } bind GetGuestsNotAddedUseCase::class

    factory { MoveGuestToTableImpl(get()) } bind MoveGuestToTableUseCase::class

    factory { MoveGuestToListImpl(get()) } bind MoveGuestToListUseCase::class

    factory { MoveGuestToMenuImpl(get()) } bind MoveGuestToMenuUseCase::class

    factory { GetListOfListsUseCaseImpl(get()) } bind GetListOfListsUseCase::class

    factory { GetMenuListUseCaseImpl(get()) } bind GetMenuListUseCase::class

    factory { TableListUseCaseImpl(get()) } bind TableListUseCase::class

    factory { PendingGuestListUseCaseImpl(get()) } bind PendingGuestListUseCase::class

    factory { ConfirmGuestUseCaseImpl(get()) } bind ConfirmGuestUseCase::class

    factory { IgnoreGuestUseCaseImpl(get()) } bind IgnoreGuestUseCase::class

    factory { SearchGuestUseCaseImpl(get()) } bind SearchGuestUseCase::class

    factory { LinkRelatedGuestUseCaseImpl(get()) } bind LinkRelatedGuestUseCase::class

    factory { UnlinkRelatedGuestUseCaseImpl(get()) } bind UnlinkRelatedGuestUseCase::class

    // Mirrors the GuestSaver binding: RemoveGuestUseCase is the concrete class and GuestRemover is
    // the bound lookup type. Each injection through either name gets a fresh RemoveGuestUseCase
    // built around the shared repository.
    factory { RemoveGuestUseCase(get()) } bind GuestRemover::class

    factory { EditGuestStatusUseCaseImpl(get()) } bind EditGuestStatusUseCase::class

    // Two different types are both named TrackingInfoUseCase, one in
    // geteventsettingformtrackinginfo and one in gettrackinginfoforsharescreen. This line uses the
    // unaliased one. Koin keys definitions by class rather than simple name, so the two bindings
    // do not collide.
    factory { TrackingInfoUseCaseImpl(get()) } bind TrackingInfoUseCase::class

    // Uses the import aliases for the share-screen variant. Without the aliases the two simple
    // names would clash and the file would not compile. Consumers elsewhere import whichever
    // package they need and receive the matching definition.
    factory { GetTrackingInfoForShareScreenUseCaseImpl(get()) } bind GetTrackingInfoForShareScreenUseCase::class

    factory { AddGuestEmailImpl(get()) } bind AddGuestEmail::class

    factory { GetInvitationInfoUseCaseImpl(get()) } bind GetInvitationInfoUseCase::class

    factory { SaveInvitationTemplateUseCaseImpl(get()) } bind SaveInvitationTemplateUseCase::class

    factory { RequestFormUseCaseImpl(get()) } bind RequestFormUseCase::class

    factory { SendInvitationUseCaseImpl(get()) } bind SendInvitationUseCase::class

    factory { CreateWebsiteUseCaseImpl(get()) } bind CreateWebsiteUseCase::class

    factory { GetGuestListUseCaseImpl(get()) } bind GetGuestListUseCase::class

    factory { EmailConfirmationUseCaseImpl(get()) } bind EmailConfirmationUseCase::class

    factory { SendInvitationMessageUseCaseImpl(get()) } bind SendInvitationMessageUseCase::class

    factory { UploadInvitationCoverUseCaseImpl(get()) } bind UploadInvitationCoverUseCase::class

    factory { GuestLayerInfoUseCaseImpl(get()) } bind GuestLayerInfoUseCase::class

    factory { SaveGuestLayerInfoUseCaseImpl(get()) } bind SaveGuestLayerInfoUseCase::class

    // Last definition in the module. A new use case needs its own factory-and-bind line here,
    // because Koin registers only what is listed. An unregistered interface fails only when it is
    // first injected.
    factory { ShowGuestLayerLaterUseCaseImpl(get()) } bind ShowGuestLayerLaterUseCase::class
}
