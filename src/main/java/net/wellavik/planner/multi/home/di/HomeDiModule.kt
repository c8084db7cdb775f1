/*
 * Declares the Koin module for the home screen: one factory that builds the cards adapter, plus
 * view model definitions for the profile editor, countdown sharing, budget card and feedback
 * screens. The adapter factory takes four runtime values as parameters. It pulls each card view
 * model from the given owner's view model store through the private getViewModel helper at the
 * bottom, so the cards' state follows that owner rather than the adapter. Three of the view model
 * definitions also bind an interface, so callers can inject them by contract instead of by class.
 */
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
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModelImpl
import net.wellavik.planner.multi.home.presentation.adapters.HomeCardsAdapter
import net.wellavik.planner.multi.home.presentation.adapters.cards.budget.viewmodel.BudgetCardContract
import net.wellavik.planner.multi.home.presentation.adapters.cards.budget.viewmodel.BudgetViewModel
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModel
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModelImpl
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.viewmodel.ShareCountdownViewModel
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.viewmodel.ShareCountdownViewModelImpl
import net.wellavik.planner.multi.home.presentation.fragments.reviews.viewmodel.GiveFeedbackViewModelImpl
import org.koin.android.ext.koin.androidContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * As a factory, this builds a new adapter on every resolution. The caller must pass parametersOf
 * with four values in this order: the logged-in LiveData, the HomeScreenViewModel, the
 * LauncherViewModel and the LifecycleOwner, because Koin reads them by position. The owner must
 * also be a ViewModelStoreOwner, such as a Fragment or Activity, because getViewModel casts it and
 * the cast throws ClassCastException otherwise. config and analyticsUtils come from the module
 * graph, not from the caller.
 */
val homeModule = module {
    //region Adapters
    factory { (data: LiveData<Boolean>, vm: HomeScreenViewModel, lvm: LauncherViewModel, lifecycleOwner: LifecycleOwner) ->
        HomeCardsAdapter(
            isUserLogged = data,
            homeScreenState = vm,
            config = get(),
            sharedViewModel = lvm,
            analyticsUtils = get(),
            toolsStatsCardViewModel = getViewModel<ToolsStatsCardViewModelImpl>(lifecycleOwner),
            myVendorViewModel = getViewModel<MyVendorCardViewModelImpl>(lifecycleOwner),
            shopCardViewModel = getViewModel<ShopCardViewModelImpl>(lifecycleOwner),
            checkListCardViewModel = getViewModel<CheckListCardViewModelImpl>(owner = lifecycleOwner),
            guestListCardViewModel = getViewModel<GuestListCardViewModelImpl>(owner = lifecycleOwner),
            registryCardViewModel = getViewModel<RegistryCardViewModelImpl>(owner = lifecycleOwner),
            dressesCardViewModel = getViewModel<DressesCardViewModelImpl>(owner = lifecycleOwner),
            keepSearchingVendorsCardViewModel = getViewModel<KeepSearchingVendorsCardViewModelImpl>(
                owner = lifecycleOwner
            ),
            recommendedVendorsCardViewModel = getViewModel<RecommendedVendorsCardViewModelImpl>(
                owner = lifecycleOwner
            ),
            reviewAppCardViewModel = getViewModel<ReviewAppCardViewModelImpl>(owner = lifecycleOwner),
            dealsCardViewModel = getViewModel<DealsCardViewModelImpl>(owner = lifecycleOwner),
            guestsAppCardViewModel = getViewModel<GuestsAppCardViewModelImpl>(owner = lifecycleOwner),
            realWeddingCardViewModel = getViewModel<ShareRealWeddingCardViewModelImpl>(owner = lifecycleOwner),
            reviewVendorsCardViewModel = getViewModel<ReviewCardViewModelImpl>(owner = lifecycleOwner),
            weddingWebsiteViewModel = getViewModel<WebsitesCardViewModelImpl>(owner = lifecycleOwner),
            budgetCardViewModel = getViewModel<BudgetViewModel>(owner = lifecycleOwner),
            inboxCardViewModel = getViewModel<InboxCardViewModelImpl>(owner = lifecycleOwner),
            communityCardViewModel = getViewModel<CommunityCardViewModelImpl>(owner = lifecycleOwner)
        )
    }
    //endregion
    //region ViewModels
    viewModel {
        // editable is read from FeatureFlags once, when the view model is created, so a later
        // change to the flag does not reach an instance that already exists. The bind lets screens
        // inject it as EditProfileViewModel as well as by its concrete class.
        EditProfileViewModelImpl(
            sharedEvents = get(),
            roleListUseCase = get(),
            userProfileUseCase = get(),
            saveUserProfileUseCase = get(),
            userProvider = get(),
            editable = get<FeatureFlags>().vendorManagerVisibility
        )
    } bind EditProfileViewModel::class
    // Bound to ShareCountdownViewModel so the dialog can depend on the interface; both the
    // interface and the concrete class resolve to this one definition.
    viewModel {
        ShareCountdownViewModelImpl(
            shareCountdownUseCase = get(),
            analyticsUtils = get()
        )
    } bind ShareCountdownViewModel::class
    // The adapter asks for BudgetViewModel by its concrete type, so that registration must stay.
    // The bind lets other code ask for it as BudgetCardContract instead.
    viewModel {
        BudgetViewModel(
            budgetUseCase = get(),
            analyticsUtils = get()
        )
    } bind BudgetCardContract::class


    // There is no bind on this definition, so it is resolved by its concrete type
    // GiveFeedbackViewModelImpl alone.
    viewModel<GiveFeedbackViewModelImpl> {
        // Every argument is read once, at creation. The user id and device token come from
        // UserSession, the app version from the Android context, and the system value from the
        // Android release string. The device name is capitalized with Locale.ROOT so the result
        // does not follow the device's language rules. A missing device token is passed as an
        // empty string rather than null, so the view model always receives a String.
        GiveFeedbackViewModelImpl(
            sendReviewUC = get(),
            userId = get<UserSession>().user.userId,
            appVersion = androidContext().getAppVersion(),
            system = Build.VERSION.RELEASE,
            model = getDeviceName().capitalize(Locale.ROOT),
            deviceToken = get<UserSession>().user.deviceToken ?: ""
        )
    }
    //endregion
}

/**
 * The card view model of [T] kept in [owner]'s view model store, so a rebuilt adapter for the same
 * owner gets the same instance.
 */
@OptIn(KoinInternalApi::class)
private inline fun <reified T : ViewModel> Scope.getViewModel(owner: LifecycleOwner): T =
    resolveViewModel(T::class, (owner as ViewModelStoreOwner).viewModelStore, null, CreationExtras.Empty, null, this, null)
