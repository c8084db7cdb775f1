package net.wellavik.launcher.presentation.homescreen.cards.factory

import android.content.Context
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import net.wellavik.domain.homescreen.guest.GuestsAppEntity
import net.wellavik.domain.homescreen.guestlist.GuestListEntity
import net.wellavik.domain.homescreen.registry.RegistryEntity
import net.wellavik.domain.homescreen.review.ReviewEntity
import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity
import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.GuestListViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.bindCard as bindGuestListCardItem
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.GuestsAppCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.bindCard as bindGuestsAppCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.VendorTeamViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.bindVendorTeamCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder.RegistryCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder.ReviewCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder.bindCard as bindReviewCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder.ReviewAppViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder.bindReviewAppCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder.RewardCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder.ShareRealWeddingViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder.bindShareRealWeddingCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder.ShopCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.ToolsStatsCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent

/**
 * Builds the home screen's card rows. Each row is a Triple of a holder, an observer for that
 * card's state events, and the action run for that row.
 */
internal class HomeCardsFactory(
    private val homeFragment: HomeFragment,
    private val sharedViewModel: SharedViewModel,
) : UrlLauncher {

    /**
     * Throws if the fragment is not attached, so rows can only be built while it is.
     */
    private val context: Context
        get() = homeFragment.context ?: error("Context must be ready")

    private val analyticsUtils
        get() = homeFragment.analyticsUtils

    /**
     * Maps a holder to a binder for one card entity. Each implementation casts the holder, so
     * passing a holder of another card type throws ClassCastException.
     */
    private fun interface CardForViewHolderFactory<C> {
        operator fun invoke(holder: RecyclerView.ViewHolder?): (C) -> Unit
    }

    /**
     * Maps a holder to the callback that applies state changes to it. It casts the same way, so
     * the holder type must match.
     */
    private fun interface OnStateChangeFactory<S> {
        operator fun invoke(holder: RecyclerView.ViewHolder): (S) -> Unit
    }

    private val onReviewAppStateChangeFactory = OnStateChangeFactory<ViewAction> { ReviewAppStateBinder(it as ReviewAppViewHolder) }
    private val onGuestListStateChangeFactory = OnStateChangeFactory<ViewAction> { GuestListStateBinder(it as GuestListViewHolder) }
    private val onMyVendorStateChangeFactory = OnStateChangeFactory<ViewAction> { MyVendorStateBinder(it as VendorTeamViewHolder) }
    private val onGuestsAppStateChangeFactory = OnStateChangeFactory<ViewAction> { GuestsAppStateBinder(it as GuestsAppCardViewHolder) }
    /**
     * Unlike the other state factories, this is not tied to a holder. Each call returns a new
     * Observer that goes to onToolsStatesUpdate.
     */
    private val onToolsStatsStateChangeFactory =
        { Observer<ConsumableEvent<ViewAction>> {
            onToolsStatesUpdate(it)
        } }
    private val onRegistryStateChangeFactory =
        OnStateChangeFactory<ViewAction> { RegistryStateBinder(it as RegistryCardViewHolder) }
    private val onRewardStateChangeFactory = OnStateChangeFactory<ViewAction> { RewardStateBinder(it as RewardCardViewHolder) }
    private val onShopStateChangeFactory = OnStateChangeFactory<ViewAction> { ShopStateBinder(it as ShopCardViewHolder) }

    private val reviewAppCardBinderFactory = CardForViewHolderFactory<ReviewAppEntity> { ReviewAppCardBinder(it as ReviewAppViewHolder) }
    private val guestListCardBinderFactory = CardForViewHolderFactory<GuestListEntity> { GuestListCardBinder(it as GuestListViewHolder) }
    private val myVendorCardBinderFactory = CardForViewHolderFactory<VendorTeamEntity> { MyVendorCardBinder(it as VendorTeamViewHolder) }
    private val guestCardBinderFactory = CardForViewHolderFactory<GuestsAppEntity> { GuestCardBinder(it as GuestsAppCardViewHolder) }
    private val shareWeddingBinderFactory =
        CardForViewHolderFactory<ShareRealWeddingEntity> { ShareWeddingBinder(it as ShareRealWeddingViewHolder) }
    private val reviewBinderFactory = CardForViewHolderFactory<ReviewEntity> { ReviewCardBinder(it as ReviewCardViewHolder) }

    /**
     * The list order is the display order of the rows. The EmptyCardListFactory entries add no
     * rows.
     */
    private val itemsListFactories = listOf<() -> List<Triple<RecyclerView.ViewHolder, Observer<ConsumableEvent<ViewAction>>, () -> Unit>>>(
        ReviewAppCardListFactory(),
        EmptyCardListFactory,
        VendorTeamCardListFactory(),
        GuestListCardListFactory(),
        GuestsAppCardListFactory(),
        HomeToolsStatsCardListFactory(),
        ShareWeddingListFactory(),
        ShopCardFactory(),
        RegistryCardListFactory(),
        EmptyCardListFactory
    )

    /**
     * Every read runs all the factories again. That re-checks each visibility gate, calls get() on
     * the view models again and creates new holders, so callers should read this once per rebuild.
     */
    val homeItems
        get() = itemsListFactories.flatMap { listFactory -> listFactory() }

    /**
     * All three gates must pass. If any one fails, this card adds no rows.
     */
    private fun ReviewAppCardListFactory() = {
        if (GlobalStorage.getCanShowRateTheApp() && !WebViewCustomHandler.getReviewAppPending() && sharedViewModel.canShowReviewAndContactAppCard()) observer(
            viewModel = sharedViewModel.reviewAppViewModel,
            holderFactory = { ReviewAppViewHolder.from(it) },
            observeStateChanges = onReviewAppStateChangeFactory,
            cardBinderFactory = reviewAppCardBinderFactory,
            resetAction = { sharedViewModel.setCanNotShowReviewCard() }) else EmptyCardListFactory()
    }

    private fun GuestListCardListFactory() = {
        if (sharedViewModel.canShowGuestListCard()) observer(
            viewModel = sharedViewModel.guestListCardViewModel,
            holderFactory = { GuestListViewHolder.from(parent = it) },
            observeStateChanges = onGuestListStateChangeFactory,
            cardBinderFactory = guestListCardBinderFactory,
            resetAction = { sharedViewModel.setHasGoneThroughTheGuestListLink() }) else EmptyCardListFactory()
    }

    private fun VendorTeamCardListFactory() = {
        if (sharedViewModel.canShowMyVendorTeamCard()) observer(
            viewModel = sharedViewModel.myVendorCardViewModel,
            holderFactory = { VendorTeamViewHolder.from(it) },
            observeStateChanges = onMyVendorStateChangeFactory,
            cardBinderFactory = myVendorCardBinderFactory,
            resetAction = MyVendorResetAction(sharedViewModel.myVendorCardViewModel)
        ) else EmptyCardListFactory()
    }

    /**
     * No reset action, so the row's action is a no-op. Links go through the URL listener instead.
     */
    private fun GuestsAppCardListFactory() = {
        if (sharedViewModel.canShowGuestsAppCard()) observer(
            viewModel = sharedViewModel.guestsAppViewModel,
            holderFactory = { GuestsAppCardViewHolder.from(it) },
            observeStateChanges = onGuestsAppStateChangeFactory,
            cardBinderFactory = guestCardBinderFactory,
            urlListener = { GuestsAppUrlListener(it as GuestsAppCardViewHolder) },
            resetAction = null
        ) else EmptyCardListFactory()
    }

    /**
     * Always exactly one row when allowed. The holder is built without card data, and state comes
     * only through onToolsStatesUpdate.
     */
    private fun HomeToolsStatsCardListFactory() = {
        if (sharedViewModel.canShowHomeToolsNStatsCard()) {
            // Called before the holder is created, the same order that observer() uses for the
            // other cards.
            sharedViewModel.toolsStatsCardViewModel.get()
            listOf<Triple<RecyclerView.ViewHolder, Observer<ConsumableEvent<ViewAction>>, () -> Unit>>(
                Triple(
                    ToolsStatsCardViewHolder.from(context),
                    onToolsStatsStateChangeFactory(),
                    ToolsStatsResetAction(sharedViewModel.toolsStatsCardViewModel)
                )
            )
        } else EmptyCardListFactory()
    }

    /**
     * No state binder, so this card's observer ignores every state event.
     */
    private fun ShareWeddingListFactory() = {
        if (sharedViewModel.canShowShareRealWeddings()) observer(
            viewModel = sharedViewModel.shareRealWeddingViewModel,
            holderFactory = { ShareRealWeddingViewHolder.from(parent = it) },
            observeStateChanges = null,
            cardBinderFactory = shareWeddingBinderFactory,
            resetAction = { sharedViewModel.setHasGoneThroughTheShareRealWeddingLink() }) else EmptyCardListFactory()
    }

    /**
     * Builds a single row with no card entity bound. The row's action only records that the shop
     * card was gone through.
     */
    private fun ShopCardFactory(): () -> List<Triple<RecyclerView.ViewHolder, Observer<ConsumableEvent<ViewAction>>, () -> Unit>> = {
        if (sharedViewModel.canShowShopCard()) {
            sharedViewModel.shopCardViewModel.get()
            val holder = ShopCardViewHolder.from(parent = context)
            listOf<Triple<RecyclerView.ViewHolder, Observer<ConsumableEvent<ViewAction>>, () -> Unit>>(
                Triple(
                    holder,
                    stateObserver(onShopStateChangeFactory(holder)),
                    { sharedViewModel.setHasGoneThroughTheShopCase() }
                )
            )
        } else {
            EmptyCardListFactory()
        }
    }

    /**
     * One row per registry entry. An empty list gives no rows, even when the card is allowed.
     */
    private fun RegistryCardListFactory() = {
        if (sharedViewModel.canShowMyRegistryCard()) {
            sharedViewModel.registriesViewModel.get()
            sharedViewModel.registriesViewModel.card.map { registry ->
                val holder = RegistryCardViewHolder.from(parent = context)
                Triple(
                    holder,
                    stateObserver(onRegistryStateChangeFactory(holder)),
                    RegistryOpenAction(registry, holder)
                )
            }
        } else
            EmptyCardListFactory()
    }

    /**
     * Turns a view model's current cards into rows, one new holder for each card. With no cards it
     * returns an empty list.
     */
    private fun <C, S> observer(
        viewModel: BaseViewModel<C, S>,
        holderFactory: (parent: Context) -> GenericViewHolder<C, S>,
        observeStateChanges: OnStateChangeFactory<ViewAction>?,
        cardBinderFactory: CardForViewHolderFactory<C>,
        urlListener: ((RecyclerView.ViewHolder) -> (String) -> Unit)? = null,
        resetAction: (() -> Unit)?
    ): List<Triple<RecyclerView.ViewHolder, Observer<ConsumableEvent<ViewAction>>, () -> Unit>> {
        // get() runs before card is read, so the list reflects whatever get() has set by then.
        viewModel.get()
        return viewModel.card.map { card ->
            val holder = holderFactory(context)
            Triple(
                holder,
                stateObserver(observeStateChanges?.invoke(holder)),
                resetAction ?: {}
            ).apply {
                // The card is bound as soon as the holder exists, so the row is returned already
                // filled.
                cardBinderFactory(holder)(card)
                // Only attached when a listener factory is given. It is set after binding.
                urlListener?.let { holder.setOnUrlRedirect(it(holder)) }
            }
        }
    }

    // Forwards every state event to the holder's state binder, if it has one
    private fun stateObserver(onStateChange: ((ViewAction) -> Unit)?) =
        Observer<ConsumableEvent<ViewAction>> { event -> onStateChange?.invoke(event.peekContent()) }

    private class ReviewAppStateBinder(private val holder: ReviewAppViewHolder) : (ViewAction) -> Unit {
        override fun invoke(newState: ViewAction) = holder.setState(newState)
    }

    private class GuestListStateBinder(private val holder: GuestListViewHolder) : (ViewAction) -> Unit {
        override fun invoke(newState: ViewAction) = holder.setState(newState)
    }

    private class MyVendorStateBinder(private val holder: VendorTeamViewHolder) : (ViewAction) -> Unit {
        override fun invoke(newState: ViewAction) = holder.setState(newState)
    }

    private class GuestsAppStateBinder(private val holder: GuestsAppCardViewHolder) : (ViewAction) -> Unit {
        override fun invoke(newState: ViewAction) = holder.setState(newState)
    }

    /**
     * The state is set to Shown before get() reloads, so observers see Shown before any state that
     * get() produces. Setting value directly means this must run on the main thread.
     */
    private class MyVendorResetAction(private val viewModel: MyVendorCardViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(ViewAction.Shown)
            viewModel.get()
        }
    }

    private class RewardStateBinder(private val holder: RewardCardViewHolder) : (ViewAction) -> Unit {
        override fun invoke(newState: ViewAction) = holder.setState(newState)
    }

    private class ShopStateBinder(private val holder: ShopCardViewHolder) : (ViewAction) -> Unit {
        override fun invoke(newState: ViewAction) = holder.setState(newState)
    }

    private class RegistryStateBinder(private val holder: RegistryCardViewHolder) : (ViewAction) -> Unit {
        override fun invoke(newState: ViewAction) = holder.setState(newState)
    }

    /**
     * Same order as MyVendorResetAction: Shown first, then reload.
     */
    private class ToolsStatsResetAction(private val viewModel: ToolsStatsCardViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(ViewAction.Shown)
            viewModel.get()
        }
    }

    private object EmptyCardListFactory : () -> ArrayList<Triple<RecyclerView.ViewHolder, Observer<ConsumableEvent<ViewAction>>, () -> Unit>> { // Just returns an empty list of the same type of the others
        /**
         * Each call returns a new list, so no rows are shared between factories.
         */
        override fun invoke() = arrayListOf<Triple<RecyclerView.ViewHolder, Observer<ConsumableEvent<ViewAction>>, () -> Unit>>()
    }

    // BEGIN - tools functions BEGIN-----------------------------------------------------------------

    private fun onToolsStatesUpdate(toolsCardState: ConsumableEvent<ViewAction>) {
        // Only Shown is consumed. getContentIfNotHandled makes the flag get set once per event,
        // even if the event is redelivered. All other states are left unconsumed.
        when (toolsCardState.peekContent()) {
            ViewAction.Shown -> toolsCardState.getContentIfNotHandled()?.apply { sharedViewModel.setHasGoneThroughTheToolsStats() }
            ViewAction.Loading, ViewAction.Hidden -> {
            }
            ViewAction.Error -> {
            }
            else -> {
            }
        }
    }
}
