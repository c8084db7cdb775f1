package net.wellavik.planner.multi.home.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import android.os.Build
import com.bravatec.android.lib.android.extensions.getAppVersion
import com.bravatec.android.lib.android.extensions.getDeviceName
import java.util.Locale
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.community.CommunityCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel.GuestListCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel.GuestsAppCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.inbox.InboxCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel.RegistryCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels.ReviewCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel.ReviewAppCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModelImpl
import net.wellavik.planner.multi.home.presentation.adapters.HomeCardsAdapter
import net.wellavik.planner.multi.home.presentation.adapters.cards.budget.viewmodel.BudgetCardViewModel
import net.wellavik.planner.multi.home.presentation.adapters.cards.budget.viewmodel.BudgetViewModel
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileSessionViewModel
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileSessionViewModelImpl
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModel
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModelImpl
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.viewmodel.ShareCountdownViewModel
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.viewmodel.ShareCountdownViewModelImpl
import net.wellavik.planner.multi.home.presentation.fragments.reviews.viewmodel.GiveFeedbackViewModelImpl
import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * A new adapter is built on every resolution. Callers must pass the four parameters in this order
 * and with these types. Each card view model comes from lifecycleOwner's ViewModel store, so a
 * rebuilt adapter for the same owner reuses those instances and their state.
 */
val homeModule = module {
    //region Adapters
    factory { (data: LiveData<HomeState>, vm: HomeScreenViewModel, lvm: LauncherViewModel, lifecycleOwner: LifecycleOwner) ->
        HomeCardsAdapter(
            data = data,
            homeScreenViewModel = vm,
            homeScreenCardAdapterConfig = get(),
            launcherViewModel = lvm,
            analyticsUtils = get(),
            toolsStatsVM = getViewModel<ToolsStatsCardViewModelImpl>(lifecycleOwner),
            myVendorVM = getViewModel<MyVendorCardViewModelImpl>(lifecycleOwner),
            shopVM = getViewModel<ShopCardViewModelImpl>(lifecycleOwner),
            checkListVM = getViewModel<CheckListCardViewModelImpl>(owner = lifecycleOwner),
            guestListVM = getViewModel<GuestListCardViewModelImpl>(owner = lifecycleOwner),
            registryVM = getViewModel<RegistryCardViewModelImpl>(owner = lifecycleOwner),
            dressesVM = getViewModel<DressesCardViewModelImpl>(owner = lifecycleOwner),
            keepSearchingVendorsVM = getViewModel<KeepSearchingVendorsCardViewModelImpl>(
                owner = lifecycleOwner
            ),
            recommendedVendorsVM = getViewModel<RecommendedVendorsCardViewModelImpl>(
                owner = lifecycleOwner
            ),
            reviewAppVM = getViewModel<ReviewAppCardViewModelImpl>(owner = lifecycleOwner),
            dealsVM = getViewModel<DealsCardViewModelImpl>(owner = lifecycleOwner),
            guestsAppVM = getViewModel<GuestsAppCardViewModelImpl>(owner = lifecycleOwner),
            shareRealWeddingVM = getViewModel<ShareRealWeddingViewModelImpl>(owner = lifecycleOwner),
            reviewVM = getViewModel<ReviewCardViewModelImpl>(owner = lifecycleOwner),
            websitesVM = getViewModel<WebsitesCardViewModelImpl>(owner = lifecycleOwner),
            budgetVMX = getViewModel<BudgetViewModel>(owner = lifecycleOwner),
            inboxVM = getViewModel<InboxCardViewModelImpl>(owner = lifecycleOwner),
            communityVM = getViewModel<CommunityCardViewModelImpl>(owner = lifecycleOwner)
        )
    }
    //endregion
    //region ViewModels
    viewModel {
        // The vendorManagerVisibility flag is read only when the view model is created, so a flag
        // change does not reach an instance that already exists.
        EditProfileViewModelImpl(
            eventStore = get(),
            getAllRolesUseCase = get(),
            getUserProfileUseCase = get(),
            saveUserProfileUseCase = get(),
            vendorManagerVisibility = get<FeatureFlags>().vendorManagerVisibility
        )
    } bind EditProfileViewModel::class
    // This can be injected either as ShareCountdownViewModel or as the concrete class.
    viewModel {
        ShareCountdownViewModelImpl(
            shareCountdownUseCase = get(),
            analyticsUtils = get()
        )
    } bind ShareCountdownViewModel::class
    // This is the same setup as EditProfileViewModelImpl, plus the user session. It reads the same
    // flag once, at creation.
    viewModel {
        EditProfileSessionViewModelImpl(
            eventStore = get(),
            getAllRolesUseCase = get(),
            getUserProfileUseCase = get(),
            saveUserProfileUseCase = get(),
            userSession = get(),
            vendorManagerVisibility = get<FeatureFlags>().vendorManagerVisibility
        )
    } bind EditProfileSessionViewModel::class
    // The adapter asks for BudgetViewModel by its concrete type, so that registration must stay.
    // The bind lets other code ask for it as BudgetCardViewModel instead.
    viewModel {
        BudgetViewModel(
            useCase = get(),
            analyticsUtils = get()
        )
    } bind BudgetCardViewModel::class


    // This is registered only under its concrete type, because no interface is bound here.
    viewModel<GiveFeedbackViewModelImpl> {
        // The user id, device token, app version and device name are read once, when the view
        // model is created, so it keeps those values if the session changes later. A missing
        // device token is passed as an empty string. The device name is capitalized with
        // Locale.ROOT so the result is the same whatever the device locale is.
        GiveFeedbackViewModelImpl(
            sendReviewUseCase = get(),
            userId = get<UserSession>().user.userId,
            appVersion = androidContext().getAppVersion(),
            osVersion = Build.VERSION.RELEASE,
            deviceName = getDeviceName().capitalize(Locale.ROOT),
            deviceToken = get<UserSession>().user.deviceToken ?: ""
        )
    }
    //endregion
}
