/*
 * Builds the Koin module that wires the launcher home screen: network services, mappers,
 * repositories, use cases, card and dialog view models, and the card factory and adapter.
 * createAppModule captures one HttpClient and a lazily computed API URL and passes both to each
 * definition that talks to the network. The other definitions build only from the Koin scope and
 * the injection parameters. Services, mappers, repositories and use cases are singles shared by
 * all consumers. Screen models are viewModel definitions, most of them reached through an
 * interface, and the card factory and adapter are factories made fresh per request.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.core.framework.utils.AppUtils
import net.wellavik.data.network.service.homescreen.DealsApi
import net.wellavik.data.network.service.homescreen.ProfileApi
import net.wellavik.data.network.service.homescreen.TaskApi
import net.wellavik.data.network.service.homescreen.VendorApi
import net.wellavik.data.network.service.vendors.FiltersCitiesService
import net.wellavik.domain.homescreen.budget.usecase.BudgetUseCase
import net.wellavik.domain.homescreen.budget.usecase.BudgetUseCaseImpl
import net.wellavik.domain.homescreen.checklist.usecases.getchecklist.GetChecklistUseCase
import net.wellavik.domain.homescreen.checklist.usecases.getchecklist.GetCheckListUseCaseImpl
import net.wellavik.domain.homescreen.checklist.usecases.updatetask.UpdateTaskUseCaseImpl
import net.wellavik.domain.homescreen.checklist.usecases.updatetask.UpdateTaskUseCase
import net.wellavik.domain.homescreen.community.usecase.CommunityUseCase
import net.wellavik.domain.homescreen.community.usecase.CommunityUseCaseImpl
import net.wellavik.domain.homescreen.contest.usecase.ContestUseCase
import net.wellavik.domain.homescreen.contest.usecase.ContestUseCaseImpl
import net.wellavik.domain.homescreen.deals.usecase.LogDealImpressionUseCase
import net.wellavik.domain.homescreen.deals.usecase.LogDealImpressionUseCaseImpl
import net.wellavik.domain.homescreen.deals.usecase.DealsUseCase
import net.wellavik.domain.homescreen.deals.usecase.DealsUseCaseImpl
import net.wellavik.domain.homescreen.dresses.usecase.DressesUseCase
import net.wellavik.domain.homescreen.dresses.usecase.DressesUseCaseImpl
import net.wellavik.domain.homescreen.guest.usecase.GuestCardUseCase
import net.wellavik.domain.homescreen.guest.usecase.GuestsUseCaseImpl
import net.wellavik.domain.homescreen.guestlist.usecase.GuestListUseCase
import net.wellavik.domain.homescreen.guestlist.usecase.GuestListUseCaseImpl
import net.wellavik.domain.homescreen.inbox.usecase.InboxUseCase
import net.wellavik.domain.homescreen.inbox.usecase.InboxUseCaseImpl
import net.wellavik.domain.homescreen.keepsearchingvendors.usecase.KeepSearchingVendorsUseCase
import net.wellavik.domain.homescreen.keepsearchingvendors.usecase.KeepSearchingVendorsUseCaseImpl
import net.wellavik.domain.homescreen.main.usecases.MainUseCase
import net.wellavik.domain.homescreen.profile.usecases.GetProfileUseCase
import net.wellavik.domain.homescreen.profile.usecases.UpdateProfileUseCase
import net.wellavik.domain.homescreen.profile.usecases.UploadAvatarImageUseCase
import net.wellavik.domain.homescreen.profile.usecases.UploadCoverImageUseCase
import net.wellavik.domain.homescreen.recommendedvendors.usecase.RecommendedVendorsUseCase
import net.wellavik.domain.homescreen.recommendedvendors.usecase.RecommendedVendorsUseCaseImpl
import net.wellavik.domain.homescreen.registry.usecases.RegistryUseCase
import net.wellavik.domain.homescreen.registry.usecases.RegistryUseCaseImpl
import net.wellavik.domain.homescreen.review.usecases.ReviewUseCase
import net.wellavik.domain.homescreen.review.usecases.ReviewUseCaseImpl
import net.wellavik.domain.homescreen.reviewapp.usecase.ReviewAppUseCase
import net.wellavik.domain.homescreen.reviewapp.usecase.ReviewAppUseCaseImpl
import net.wellavik.domain.homescreen.sharewedding.usecase.ShareRealWeddingUseCase
import net.wellavik.domain.homescreen.sharewedding.usecase.ShareRealWeddingUseCaseImpl
import net.wellavik.domain.homescreen.shop.usecase.GetShopUseCase
import net.wellavik.domain.homescreen.shop.usecase.GetShopUseCaseImpl
import net.wellavik.domain.homescreen.toolsstats.usecases.ToolsStatsCardUseCase
import net.wellavik.domain.homescreen.toolsstats.usecases.ToolsStatsUseCaseImpl
import net.wellavik.domain.homescreen.vendorsearch.usecases.VendorSearchAddUseCase
import net.wellavik.domain.homescreen.vendorsearch.usecases.VendorSearchUseCase
import net.wellavik.domain.homescreen.vendorteam.usecase.VendorTeamUseCase
import net.wellavik.domain.homescreen.vendorteam.usecase.VendorTeamUseCaseImpl
import net.wellavik.domain.homescreen.websites.usecases.WebsitesUseCase
import net.wellavik.domain.homescreen.websites.usecases.WebsitesUseCaseImpl
import net.wellavik.domain.vendors.filters.FiltersCitiesMapper
import net.wellavik.domain.vendors.filters.FiltersCitiesRepository
import net.wellavik.domain.vendors.filters.FiltersExtendedRepository
import net.wellavik.domain.vendors.filters.VendorFilterMapper
import net.wellavik.domain.vendors.filters.VendorsRepository
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.homescreen.cards.HomeCardAdapter
import net.wellavik.launcher.presentation.homescreen.cards.HomeScreenCardAdapterConfig
import net.wellavik.launcher.presentation.homescreen.cards.factory.CardFactory
import net.wellavik.launcher.presentation.homescreen.cards.factory.HomeCardsFactory
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.community.CommunityCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.community.CommunityCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel.GuestListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel.GuestListCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel.GuestsAppCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel.GuestsAppCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.inbox.InboxCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.inbox.InboxCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel.RegistryCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel.RegistryCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels.ReviewCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels.ReviewCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel.ReviewAppCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel.ReviewAppCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewmodel.RewardCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewmodel.RewardCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileViewModel
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel.GuestLayerContract
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel.GuestLayerViewModel
import net.wellavik.launcher.presentation.homescreen.dialog.specialoffers.SpecialOfferViewModel
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchViewModel
import net.wellavik.launcher.presentation.homescreen.dialog.vendorteam.VendorTeamDialogViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Holds no state of its own; the HttpClient and URL live only in the closure of the module that
 * createAppModule returns.
 */
object KoinModules {
    /**
     * httpClient and apiUrl are captured by the module lambda and by every definition lambda
     * below, so each network-backed definition is handed the same client object. apiUrl stays a
     * Lazy<String> and is never read by this function. Every definition shares that one Lazy
     * object, so its value is produced only when some downstream code first asks for it.
     */
    fun createAppModule(httpClient: HttpClient, apiUrl: Lazy<String>) = module {

        // Every definition here has one shape: a definition object or function is invoked with the
        // Koin Scope (this) and the ParametersHolder (it). It can then resolve its own
        // dependencies with get() and read any values given through parametersOf where the
        // instance is requested. Network-backed ones are first called with httpClient and apiUrl,
        // and the object they return is then invoked with the same two arguments.
        single<AppUtils> { FrameworkUtilsDefinition(this, it) }
        single<FiltersCitiesService> {
            FiltersCitiesServiceDefinition(httpClient, apiUrl)(this, it)
        } bind FiltersCitiesService::class
        // Mappers are singles, so one mapper instance serves every definition that resolves it,
        // and anything it keeps between calls is shared by all of them.
        single<FiltersCitiesMapper> { FiltersCitiesMapperFactory(this, it) }
        single<VendorFilterMapper> { VendorFilterMapperDefinition(this, it) }
        // DealsApi, TaskApi, ProfileApi and VendorApi are built from the shared HttpClient and the
        // lazy URL and kept as singles. Each of these interfaces therefore maps to one service
        // object for the lifetime of the Koin container.
        single<DealsApi> { DealsServiceFactory(httpClient, apiUrl)(this, it) } bind DealsApi::class
        single<TaskApi> { ChecklistServiceDefinition(httpClient, apiUrl)(this, it) } bind TaskApi::class
        single<ProfileApi> { ProfileServiceDefinition(httpClient, apiUrl)(this, it) } bind ProfileApi::class
        single<VendorApi> { VendorServiceDefinition(httpClient, apiUrl)(this, it) } bind VendorApi::class
        // FiltersExtendedRepository is the only repository here that is given the HttpClient and
        // URL directly. FiltersCitiesRepository and VendorsRepository receive only the scope and
        // parameters, so whatever they depend on must come from other definitions.
        single<FiltersExtendedRepository> {
            FiltersExtendedRepositoryDefinition(httpClient, apiUrl)(this, it)
        }
        // Declaration order within this block is not a requirement. Koin resolves each definition
        // only when it is first requested, so a definition may depend on one declared further
        // down, as long as that one is in a loaded module by the time of the request.
        single<FiltersCitiesRepository> { FiltersCitiesRepositoryFactory(this, it) }
        single<VendorsRepository> { VendorsRepositoryFactory(this, it) }
        // This is registered under the concrete class and, through bind, under the use case
        // interface. Both lookups return the same single instance, so anything DealsUseCaseImpl
        // keeps is shared with every consumer of DealsUseCase. The same holds for each
        // Impl single bound to an interface in this block.
        single<DealsUseCaseImpl> { DealsListUseCaseFactory(this, it) } bind DealsUseCase::class
        single<LogDealImpressionUseCaseImpl> { LogDealImpressionUseCaseFactory(this, it) } bind LogDealImpressionUseCase::class
        // Each use case that receives httpClient and apiUrl gets the same client object as the
        // services above, so any configuration carried by that client applies to its calls as
        // well.
        single<WebsitesUseCaseImpl> {
            WebsitesUseCaseFactory(httpClient, apiUrl)(this, it)
        } bind WebsitesUseCase::class
        single<RegistryUseCaseImpl> {
            RegistryUseCaseFactory(httpClient, apiUrl)(this, it)
        } bind RegistryUseCase::class
        single<ToolsStatsUseCaseImpl> {
            ToolsStatsUseCaseFactory(httpClient, apiUrl)(this, it)
        } bind ToolsStatsCardUseCase::class
        single<ContestUseCaseImpl> {
            ContestUseCaseDefinition(httpClient, apiUrl)(this, it)
        } bind ContestUseCase::class
        single<RecommendedVendorsUseCaseImpl> {
            RecommendedVendorsUseCaseDefinition(httpClient, apiUrl)(this, it)
        } bind RecommendedVendorsUseCase::class
        single<ReviewAppUseCaseImpl> {
            ReviewAppUseCaseDefinition(httpClient, apiUrl)(this, it)
        } bind ReviewAppUseCase::class
        single<ShareRealWeddingUseCaseImpl> {
            ShareWeddingUseCaseDefinition(httpClient, apiUrl)(this, it)
        } bind ShareRealWeddingUseCase::class
        // MainUseCase is registered under its declared type alone, with no concrete class as
        // primary and no bind, so it can be looked up only as MainUseCase.
        single<MainUseCase> {
            MainUseCaseDefinition(httpClient, apiUrl)(this, it)
        }
        single<ReviewUseCaseImpl> {
            ReviewUseCaseDefinition(httpClient, apiUrl)(this, it)
        } bind ReviewUseCase::class
        single<GuestsUseCaseImpl> {
            GuestsUseCaseDefinition(httpClient, apiUrl)(this, it)
        } bind GuestCardUseCase::class
        // The checklist use cases take no HttpClient or URL, so anything they need for network
        // work has to be resolved from the scope. The TaskApi single above is the one built by
        // ChecklistServiceDefinition.
        single<GetCheckListUseCaseImpl> {
            GetChecklistUseCaseDefinition(this, it)
        } bind GetChecklistUseCase::class
        single<UpdateTaskUseCaseImpl> {
            UpdateTaskUseCaseDefinition(this, it)
        } bind UpdateTaskUseCase::class
        single<DressesUseCaseImpl> {
            DressesUseCaseDefinition(httpClient, apiUrl)(this, it)
        } bind DressesUseCase::class
        single<CommunityUseCaseImpl> {
            CommunityUseCaseDefinition(httpClient, apiUrl)(this, it)
        } bind CommunityUseCase::class
        // The profile use cases are registered under the exact type each is declared with and get
        // only the scope and parameters. Koin matches definitions by exact type, so with no bind,
        // a lookup by any supertype finds no definition.
        single<GetProfileUseCase> {
            GetProfileUseCaseDefinition(this, it)
        }
        single<UpdateProfileUseCase> {
            UpdateProfileUseCaseDefinition(this, it)
        }
        single<UploadCoverImageUseCase> {
            UploadCoverImageUseCaseDefinition(this, it)
        }
        single<UploadAvatarImageUseCase> {
            uploadAvatarImageUseCaseDefinition(this, it)
        }
        single<VendorTeamUseCaseImpl> {
            vendorTeamUseCaseDefinition(this, it)
        } bind VendorTeamUseCase::class
        // Search and add are two separate singles with their own instances. State held by one is
        // not visible to the other unless both resolve a shared dependency.
        single<VendorSearchUseCase> {
            vendorSearchUseCaseDefinition(this, it)
        }
        single<VendorSearchAddUseCase> {
            VendorSearchAddUseCaseFactory(this, it)
        }
        single<GuestListUseCaseImpl> {
            GuestListUseCaseFactory(httpClient, apiUrl)(this, it)
        } bind GuestListUseCase::class

        single<KeepSearchingVendorsUseCaseImpl> {
            KeepSearchingVendorsUseCaseFactory(httpClient, apiUrl)(this, it)
        } bind KeepSearchingVendorsUseCase::class
        single<GetShopUseCaseImpl> {
            ShopUseCaseFactory(httpClient, apiUrl)(this, it)
        } bind GetShopUseCase::class
        single<InboxUseCaseImpl> {
            InboxUseCaseFactory(httpClient, apiUrl)(this, it)
        } bind InboxUseCase::class
        // BudgetUseCaseFactory takes its arguments by name: client receives httpClient and baseUrl
        // receives apiUrl, so the URL is still passed unevaluated.
        single<BudgetUseCaseImpl> {
            BudgetUseCaseFactory(client = httpClient, baseUrl = apiUrl)(this, it)
        } bind BudgetUseCase::class

        // For the viewModel definitions from here down, Koin builds a new instance each time one
        // is resolved directly. One instance per screen is kept only when it is obtained through
        // the Android ViewModel APIs, such as Koin's viewModel delegates, which cache it in the
        // owner's ViewModelStore until that owner is cleared.
        viewModel<LauncherViewModel> {
            BaseViewModelDefinition(this, it)
        } bind LauncherViewModel::class
        // Card view models are registered under their Impl class and bound to the card interface,
        // so a card can request ShopViewModel and receive ShopCardViewModelImpl. The same pattern
        // holds for each card view model down to CommunityCardViewModelImpl.
        viewModel<ShopCardViewModelImpl> {
            ShopCardViewModelDefinition(this, it)
        } bind ShopViewModel::class
        viewModel<ShareRealWeddingCardViewModelImpl> {
            ShareRealWeddingViewModelDefinition(this, it)
        } bind ShareRealWeddingViewModel::class
        viewModel<ReviewAppCardViewModelImpl> {
            ReviewAppCardViewModelDefinition(this, it)
        } bind ReviewAppCardViewModel::class
        viewModel<RewardCardViewModelImpl> {
            RewardCardViewModelDefinition(this, it)
        } bind RewardCardViewModel::class
        viewModel<GuestsAppCardViewModelImpl> {
            GuestsAppViewModelDefinition(this, it)
        } bind GuestsAppCardViewModel::class
        viewModel<GuestListCardViewModelImpl> {
            GuestListViewModelDefinition(this, it)
        } bind GuestListCardViewModel::class
        viewModel<RegistryCardViewModelImpl> {
            RegistryViewModelDefinition(this, it)
        } bind RegistryCardViewModel::class
        viewModel<ReviewCardViewModelImpl> {
            ReviewViewModelDefinition(this, it)
        } bind ReviewCardViewModel::class
        viewModel<DressesCardViewModelImpl> {
            DressesViewModelDefinition(this, it)
        } bind DressesCardViewModel::class
        viewModel<RecommendedVendorsCardViewModelImpl> {
            RecommendedVendorsViewModelDefinition(this, it)
        } bind RecommendedVendorsCardViewModel::class
        viewModel<KeepSearchingVendorsCardViewModelImpl> {
            KeepSearchingVendorsViewModelDefinition(this, it)
        } bind KeepSearchingVendorsCardViewModel::class
        viewModel<CheckListCardViewModelImpl> {
            ChecklistViewModelDefinition(this, it)
        } bind CheckListCardViewModel::class
        viewModel<WebsitesCardViewModelImpl> {
            WebsitesViewModelDefinition(this, it)
        } bind WebsitesCardViewModel::class
        viewModel<ToolsStatsCardViewModelImpl> {
            toolsStatsViewModelDefinition(this, it)
        } bind ToolsStatsCardViewModel::class
        viewModel<MyVendorCardViewModelImpl> {
            myVendorViewModelDefinition(this, it)
        } bind MyVendorCardViewModel::class
        viewModel<DealsCardViewModelImpl> {
            dealsViewModelDefinition(this, it)
        } bind DealsCardViewModel::class
        viewModel<CommunityCardViewModelImpl> {
            communityViewModelDefinition(this, it)
        } bind CommunityCardViewModel::class
        // There is no bind, so HomeScreenAndroidViewModel can only be requested by this exact class.
        viewModel<HomeScreenAndroidViewModel> {
            HomescreenViewModelFactory(this, it)
        }
        viewModel<EditProfileViewModel> {
            EditProfileViewModelFactory(this, it)
        }
        // GuestLayerViewModel can also be requested as GuestLayerContract. The other dialog view
        // models around it have no bind and can be requested only by their exact class.
        viewModel<GuestLayerViewModel> {
            GuestLayerViewModelFactory(this, it)
        } bind GuestLayerContract::class
        viewModel<SpecialOfferViewModel> {
            SpecialOffersViewModelFactory(this, it)
        }
        viewModel<VendorSearchViewModel> {
            VendorSearchViewModelFactory(this, it)
        }

        viewModel<VendorTeamDialogViewModel> {
            VendorTeamViewModelFactory(this, it)
        }
        viewModel<ExpandedFiltersViewModel> {
            ExpandedFiltersViewModelDefinition(this, it)
        }
        // InboxCardViewModelImpl is declared after the dialog models but follows the card pattern:
        // it is bound to InboxCardViewModel, so cards request it by that interface.
        viewModel<InboxCardViewModelImpl> {
            InboxCardViewModelDefinition(this, it)
        } bind InboxCardViewModel::class
        // HSC Factory
        factory<HomeCardsFactory>(named("hscFactoryV1")) { CardsFactoryDefinition(this, it) } bind CardFactory::class

        // Cards Adapter
        single<HomeScreenCardAdapterConfig> { HomeToolsCardDefinition(this, it) }
        // Each request for HomeCardAdapter builds a new adapter, while HomeScreenCardAdapterConfig
        // above is a single, so any adapter that resolves it gets the same config object.
        // HomeCardsFactory above is also a factory and is registered under the
        // named("hscFactoryV1") qualifier. That qualifier also applies to its CardFactory binding,
        // so lookups of either type must pass it or no definition is found.
        factory<HomeCardAdapter> { CardDefinition(this, it) }
    }
}
