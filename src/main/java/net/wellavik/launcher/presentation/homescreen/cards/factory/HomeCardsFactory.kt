/*
 * Binds home-screen card view holders in a RecyclerView to one card view model per card kind, and
 * decides when each card runs its load action. Each bind replaces the view model's LiveData
 * observers for the lifecycle owner, attaches click actions to the holder, and records the holder,
 * its state LiveData and its load action in a shared pending list. A recorded card loads when its
 * state holds ViewAction.Hidden and it either sits at a position below visibleCount or has a
 * measured height and a top above a threshold. That check runs at bind time, again from a posted
 * runnable, and whenever a shared LiveData observed through refreshCards emits; the other shared
 * observers reset every state to Hidden, rerun guests-app loads or push login flags into holders.
 * Nested action and binder classes turn clicks into analytics calls and posts on the shared view
 * model's LiveData.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.getAbsoluteYCoordinate
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.domain.homescreen.checklist.ChecklistEntity
import net.wellavik.domain.homescreen.contest.ContestEntity
import net.wellavik.domain.homescreen.deals.DealsEntity
import net.wellavik.domain.homescreen.dresses.DressesEntity
import net.wellavik.domain.homescreen.guest.GuestsAppEntity
import net.wellavik.domain.homescreen.guestlist.GuestListEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity
import net.wellavik.domain.homescreen.registry.RegistryEntity
import net.wellavik.domain.homescreen.review.ReviewEntity
import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity
import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity
import net.wellavik.domain.homescreen.shop.ShopEntity
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.domain.homescreen.websites.WebsiteItemEntity
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.bindCheckListCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.bindCard as bindGuestListCardItem
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.bindCard as bindGuestsAppCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.bindCard as bindKeepSearchingVendorCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.bindVendorTeamCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.bindCard as bindRecommendedVendorCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder.bindCard as bindReviewCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder.bindReviewAppCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder.bindShareRealWeddingCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.KeepSearchingVendorsViewHolder
import net.wellavik.domain.homescreen.checklist.ChecklistItemEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.CheckListViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.onItemRemoved
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.DealsCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressesCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.viewholder.GuestLayerViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.GuestListViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel.GuestListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.GuestsAppCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel.GuestsAppCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.VendorTeamViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.RecommendedVendorsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder.RegistryCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel.RegistryCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder.ReviewCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels.ReviewCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder.ReviewAppViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel.ReviewAppCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder.RewardCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewmodel.RewardCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder.ShareRealWeddingViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder.ShopCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.ToolsStatsCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.WebsitesCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModel
import net.wellavik.launcher.presentation.homescreen.model.preloadedcards.PreloadedCards
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent

/**
 * Each card kind has exactly one view model here, so every holder of that kind shares the same
 * state and card LiveData; the lifecycle owner scopes every observer this factory registers.
 */
open class HomeCardsFactory(
    private val owner: LifecycleOwner,
    val sharedViewModel: LauncherViewModel,
    private val sharedEvents: EventsStore,
    val analyticsUtils: AnalyticsUtils,
    private val shopCardViewModel: ShopViewModel,
    private val shareRealWeddingCardViewModel: ShareRealWeddingViewModel,
    private val reviewAppCardViewModel: ReviewAppCardViewModel,
    private val rewardCardViewModel: RewardCardViewModel,
    private val guestsAppViewModel: GuestsAppCardViewModel,
    private val guestListViewModel: GuestListCardViewModel,
    private val dealsCardViewModel: DealsCardViewModel,
    private val registryCardViewModel: RegistryCardViewModel,
    private val reviewCardViewModel: ReviewCardViewModel,
    private val dressesViewModel: DressesCardViewModel,
    private val recommendedViewModel: RecommendedVendorsCardViewModel,
    private val keepSearchingViewModel: KeepSearchingVendorsCardViewModel,
    private val checkListViewModel: CheckListCardViewModel,
    private val websitesViewModel: WebsitesCardViewModel,
    private val toolsStatsViewModel: ToolsStatsCardViewModel,
    private val myVendorViewModel: MyVendorCardViewModel
) : CardFactory {

    /**
     * Read only by the MyVendor and ToolsStats load actions; when the matching field is non-null
     * those actions publish it instead of calling get().
     */
    override var preloadedCards: PreloadedCards? = null

    /**
     * The number of cards that are always visible.
     */
    open var visibleCount = 0
        /**
         * Only removeCardAt and subclasses change this. It starts at 0, so until it is raised no
         * position passes the index branch of the visibility test and every card depends on its
         * height and Y coordinate.
         */
        protected set

    /**
     * The vertical position under which a card is loaded.
     */
    private val heightThreshold by lazy {
        // Computed once, on first access, as 1.3 times selectedTab; for example 1000 gives 1300.0.
        // Later changes to selectedTab are not picked up because the delegate caches the first
        // result.
        sharedViewModel.selectedTab.let { currentValue ->
            currentValue + (currentValue * 0.3)
        }
    }

    /**
     * The bound cards with their state and the action that loads them.
     * Whether a card is loaded depends on its position in the list
     * and the [visibleCount] variable.
     */
    private val pendingItems by lazy {
        // Entries are appended in bind order. A rebound holder replaces its earlier entry, and
        // clearCards drops them all. Lookups match an entry by its holder's adapter position.
        mutableListOf<
            Triple<
                RecyclerView.ViewHolder,
                MutableLiveData<ConsumableEvent<ViewAction>?>?,
                () -> Unit>>()
    }

    /**
     * The four observers are fields so that repeated refreshCards calls register the same
     * instances; LiveData ignores a second observe of one observer with the same owner, so no
     * duplicates pile up.
     */
    private val heightChangedObserver = Observer<Boolean> { onHeightChanged(this, it) }
    /**
     * Bound to sharedViewModel.offline in refreshCards; the emitted Boolean is not read by
     * resetAllStates.
     */
    private val resetStateObserver = Observer<Boolean> { resetAllStates(this, it) }
    /**
     * Bound to sharedViewModel.loggedIn in refreshCards, so only a true value from that LiveData
     * reruns the guests-app load actions.
     */
    private val guestAppInstalledObserver = Observer<Boolean> { onGuestAppInstalledChanged(this, it) }
    /**
     * Bound to sharedViewModel.lazyFlag in refreshCards; its value becomes the login flag pushed
     * into checklist holders.
     */
    private val userLoggedObserver = Observer<Boolean> { onUserLoggedChanged(this, it) }

    /**
     * Provides a cleanup method to be called when the cards are no longer needed.
     * This is useful for removing references to view holders and view models.
     */
    override fun clearCards() {
        // Observers already registered on the card view models stay in place; they are only
        // replaced by the next bind of the same card kind or dropped when the owner is destroyed.
        pendingItems.clear()
    }

    /**
     * Holder types not listed here are ignored: they get no observers, no actions and no pending
     * entry, so they never load.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Each branch wires observers and actions for one card kind and ends in bindCardItem,
        // which records the holder and runs the first visibility checks.
        when (viewHolder) {
            is ShopCardViewHolder -> bindShopCard(viewHolder)
            is ShareRealWeddingViewHolder -> bindShareWeddingCard(viewHolder)
            is ReviewAppViewHolder -> bindReviewAppCard(viewHolder)
            is RewardCardViewHolder -> bindRewardCard(viewHolder)
            is ReviewCardViewHolder -> bindReviewCard(viewHolder)
            is GuestsAppCardViewHolder -> bindGuestsAppCard(viewHolder)
            is GuestListViewHolder -> bindGuestListCard(viewHolder)
            is DealsCardViewHolder -> bindDealsCard(viewHolder)
            is RegistryCardViewHolder -> bindRegistryCard(viewHolder)
            is DressesCardViewHolder -> bindDressesCard(viewHolder)
            is RecommendedVendorsViewHolder -> bindRecommendedCard(viewHolder)
            is KeepSearchingVendorsViewHolder -> bindKeepSearchingCard(viewHolder)
            is CheckListViewHolder -> bindCheckListCard(viewHolder)
            is WebsitesCardViewHolder -> bindWebsitesCard(viewHolder)
            is VendorTeamViewHolder -> bindMyVendorCard(viewHolder)
            is ToolsStatsCardViewHolder -> bindToolsStatsCard(viewHolder)
            is GuestLayerViewHolder -> bindGuestLayerCard(viewHolder)
        }
    }

    /**
     * When the cards need to be refreshed
     * LiveData observers are registered to watch for changes to the LauncherViewModel.
     * These observers will be notified when any of the observed LiveData objects change, allowing you to update the cards.
     */
    override fun refreshCards() {
        // Any darkMode emission reruns the visibility check for every pending card, using each
        // holder's current height, Y coordinate and position.
        sharedViewModel.darkMode.observe(owner, heightChangedObserver)
        // Observing offline resets all recorded states to Hidden, which makes every card eligible
        // to load again at the next visibility check.
        sharedViewModel.offline.observe(owner, resetStateObserver)
        // A true value on loggedIn runs the load action of every recorded guests-app holder,
        // whatever its position or state.
        sharedViewModel.loggedIn.observe(owner, guestAppInstalledObserver)
        // Each lazyFlag emission clears the keep-searching category and sets the checklist login
        // flag on every recorded holder.
        sharedViewModel.lazyFlag.observe(owner, userLoggedObserver)
    }

    /**
     * Nothing is removed from the list or from pendingItems; the index only becomes the new
     * visibleCount, so after removeCardAt(3) positions 0 to 2 pass the index branch of the
     * visibility test.
     */
    override fun removeCardAt(index: Int) {
        visibleCount = index
    }

    /**
     * Each call removes the owner's earlier observers on these view model LiveData before adding
     * new ones, so only the most recently bound checklist holder receives updates.
     */
    private fun bindCheckListCard(holder: CheckListViewHolder) {
        val viewModel = checkListViewModel
        viewModel.observeState { state -> onCheckListStateChanged(holder, state) }
        viewModel.observeCard { card -> onCheckListCardChanged(holder, this, viewModel, card) }
        viewModel.observeCheckListData { data -> onCheckListDataChanged(holder, viewModel, data) }

        // The same lambda is the holder's secondary action and the pending load action, so a tap
        // and the visibility check trigger the same loadCard call.
        val action: () -> Unit = { viewModel.loadCard() }
        holder.setSecondaryAction(action)
        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * The load action is built before observeDealsAction because the selection handler hands it to
     * the holder to run after a marked item is removed.
     */
    private fun bindDealsCard(holder: DealsCardViewHolder) {
        val viewModel = dealsCardViewModel
        viewModel.observeState { state -> onDealsStateChanged(holder, state) }
        viewModel.observeCard { card -> onDealsCardChanged(holder, this, viewModel, card) }
        val action: () -> Unit = { viewModel.get() }
        holder.setCheckMarkAction(action)
        viewModel.observeDealsAction { state -> onDealsActionChanged(holder, action, state) }
        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * The banner tap and the visibility-driven load both call get() on the shared dresses view
     * model.
     */
    private fun bindDressesCard(holder: DressesCardViewHolder) {
        val viewModel = dressesViewModel
        viewModel.observeState { state -> onDressesStateChanged(holder, state) }
        viewModel.observeCard { card -> onDressesCardChanged(holder, this, card) }

        val action: () -> Unit = { viewModel.get() }

        holder.setBannerAction(action)

        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * The entry is recorded with a null state LiveData and an empty action; checkItemVisibility
     * reads a null state, isCardLoaded returns false, so this entry never triggers a load.
     */
    private fun bindGuestLayerCard(holder: GuestLayerViewHolder) {
        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, null, {}
        )
    }

    /**
     * The menu action and the pending load action are the same get() call.
     */
    private fun bindGuestListCard(holder: GuestListViewHolder) {
        val viewModel = guestListViewModel
        viewModel.observeState { state -> onGuestListStateChanged(holder, state) }
        viewModel.observeCard { card -> onGuestListCardChanged(holder, this, card) }
        val action: () -> Unit = { viewModel.get() }
        holder.setMenuAction(action)

        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * The login flag is read when the action runs, not at bind time, and a null value counts as
     * false.
     */
    private fun bindGuestsAppCard(holder: GuestsAppCardViewHolder) {
        val viewModel = guestsAppViewModel
        viewModel.observeState { state -> onGuestsAppStateChanged(holder, state) }
        viewModel.observeCard { card -> onGuestsAppCardChanged(holder, this, card) }
        val action: () -> Unit = { viewModel.fetchCard(sharedViewModel.loggedIn.value == true) }

        holder.setPrimaryAction(action)

        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * The error action retries through the same get() call that the visibility check uses.
     */
    private fun bindKeepSearchingCard(holder: KeepSearchingVendorsViewHolder) {
        val viewModel = keepSearchingViewModel
        viewModel.observeState { state -> onKeepSearchingStateChanged(holder, state) }
        viewModel.observeCard { card -> onKeepSearchingCardChanged(holder, this, viewModel, card) }
        viewModel.observeKeepSearchingList { list -> onKeepSearchingListChanged(holder, list) }

        val action: () -> Unit = { viewModel.get() }
        holder.setErrorAction(action)

        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * The holder's listener always calls get(), while the pending action first tries the preloaded
     * vendor card; only the pending action is rerun by visibility checks and resets.
     */
    private fun bindMyVendorCard(holder: VendorTeamViewHolder) {
        val viewModel = myVendorViewModel
        viewModel.observeState { state -> onMyVendorStateChanged(holder, state) }
        viewModel.observeCard { card -> onMyVendorCardChanged(holder, this, card) }

        // With a preloaded card the state becomes Dismissed and the card LiveData receives it
        // directly; without one the state becomes Shown and get() fetches it. Either way the state
        // is no longer Hidden, so later visibility checks skip this card until a reset. Both
        // writes use setValue and so must run on the main thread.
        val action: () -> Unit = {
            val preloadedCard = preloadedCards?.vendorsManager
            viewModel.state.value = ConsumableEvent(
                preloadedCard?.let { ViewAction.Dismissed } ?: ViewAction.Shown
            )
            preloadedCard?.let { card -> viewModel.card.value = ConsumableEvent(card) } ?: viewModel.get()
        }

        holder.setActionListener { viewModel.get() }

        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * The retry action and the pending load action are one get() call.
     */
    private fun bindRecommendedCard(holder: RecommendedVendorsViewHolder) {
        val viewModel = recommendedViewModel
        viewModel.observeState { state -> onRecommendedStateChanged(holder, state) }
        viewModel.observeCard { card -> onRecommendedCardChanged(holder, this, viewModel, card) }
        viewModel.observeRecommendedList { list -> onRecommendedListChanged(holder, list) }

        val action: () -> Unit = { viewModel.get() }

        holder.setRetryAction(action)
        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * The holder action and the pending load action share one get() lambda.
     */
    private fun bindRegistryCard(holder: RegistryCardViewHolder) {
        val viewModel = registryCardViewModel
        viewModel.observeState { state -> onRegistryStateChanged(holder, state) }
        viewModel.observeCard { card -> onRegistryCardChanged(holder, this, card) }
        val action: () -> Unit = { viewModel.get() }

        holder.setAction(action)

        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * The card action and the pending load action share one get() lambda.
     */
    private fun bindReviewCard(holder: ReviewCardViewHolder) {
        val viewModel = reviewCardViewModel
        viewModel.observeState { state -> onReviewStateChanged(holder, state) }
        viewModel.observeCard { card -> onReviewCardChanged(holder, this, card) }
        val action: () -> Unit = { viewModel.get() }

        holder.setCardAction(action)

        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * No click action is set on this holder; the view model is only reached through the observers
     * and the pending load action.
     */
    private fun bindReviewAppCard(holder: ReviewAppViewHolder) {
        val viewModel = reviewAppCardViewModel
        viewModel.observeState { state -> onReviewAppStateChanged(holder, state) }
        viewModel.observeCard { card -> onReviewAppCardChanged(holder, this, card) }
        val action: () -> Unit = { viewModel.get() }

        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * The holder listener and the pending load action share one get() lambda.
     */
    private fun bindRewardCard(holder: RewardCardViewHolder) {
        val viewModel = rewardCardViewModel
        viewModel.observeState { state -> onRewardStateChanged(holder, state) }
        viewModel.observeCard { card -> onRewardCardChanged(holder, this, card) }
        val action: () -> Unit = { viewModel.get() }

        holder.setActionListener(action)

        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * The holder listener and the pending load action share one get() lambda.
     */
    private fun bindShareWeddingCard(holder: ShareRealWeddingViewHolder) {
        val viewModel = shareRealWeddingCardViewModel
        viewModel.observeState { state -> onShareWeddingStateChanged(holder, state) }
        viewModel.observeCard { card -> onShareWeddingCardChanged(holder, this, card) }
        val action: () -> Unit = { viewModel.get() }

        holder.setActionListener(action)

        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * The error action retries with the same get() call that visibility checks run.
     */
    private fun bindShopCard(holder: ShopCardViewHolder) {
        val viewModel = shopCardViewModel
        viewModel.observeState { state -> onShopStateChanged(holder, state) }
        viewModel.observeCard { card -> onShopCardChanged(holder, this, card) }
        val action: () -> Unit = { viewModel.get() }

        holder.setErrorAction(action)

        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * Three LiveData are observed: state, card and the flag passed on to setCopied.
     */
    private fun bindWebsitesCard(holder: WebsitesCardViewHolder) {
        val viewModel = websitesViewModel

        viewModel.observeState { state -> onWebsitesStateChanged(holder, state) }
        viewModel.observeCard { card -> onWebsitesCardChanged(viewModel, holder, this, card) }
        viewModel.observeWebsitesEnabled { enable -> onWebsitesEnabledChanged(holder, enable) }

        val action: () -> Unit = { viewModel.get() }
        holder.setMainAction(action)

        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * Same preloaded-first pattern as the MyVendor card, using preloadedCards.toolsStats; the
     * holder's card action bypasses it and always calls get().
     */
    private fun bindToolsStatsCard(holder: ToolsStatsCardViewHolder) {
        val viewModel = toolsStatsViewModel
        viewModel.observeState { state -> onToolsStatsStateChanged(holder, state) }
        viewModel.observeCard { card -> onToolsStatsCardChanged(holder, this, card) }

        val action: () -> Unit = {
            val preloadedCard: ToolsStatsEntity? = preloadedCards?.toolsStats
            viewModel.state.value = ConsumableEvent(
                preloadedCard?.let { ViewAction.Dismissed } ?: ViewAction.Shown
            )
            preloadedCard?.let { card -> viewModel.card.value = ConsumableEvent(card) } ?: viewModel.get()
        }

        holder.setCardAction { viewModel.get() }

        bindCardItem(
            holder, holder.itemView, holder.adapterPosition, viewModel.state, action
        )
    }

    /**
     * A non-null title is posted to titleText before the URL event goes to subtitleEvent; a null
     * title leaves titleText untouched.
     */
    override fun launchUrlWithSession(url: String, webTitle: String?) {
        webTitle?.let { sharedViewModel.titleText.postValue(it) }
        sharedViewModel.subtitleEvent.postValue(ConsumableEvent(url))
    }

    /**
     * Same as launchUrlWithSession except the URL goes to titleEvent. Calls that pass only the url
     * use the default webTitle declared on the overridden CardFactory function.
     */
    override fun launchUrl(url: String, webTitle: String?) {
        webTitle?.let { sharedViewModel.titleText.postValue(it) }
        sharedViewModel.titleEvent.postValue(ConsumableEvent(url))
    }

    /**
     * The three values travel together as one Triple on tripleText; callers passing only the event
     * rely on the defaults of the overridden declaration for key and data.
     */
    override fun trackCustomEvent(event: String, key: String?, data: String?) = sharedViewModel.tripleText.postValue(Triple(event, key, data))

    /**
     * Open so subclasses can route text elsewhere; here it only posts to lazyLabel.
     */
    open fun showText(text: String) {
        sharedViewModel.lazyLabel.postValue(text)
    }

    /**
     * Used by the vendor binders for URLs and origin zones; posts to subtitleText rather than
     * opening anything.
     */
    open fun showValue(value: String) {
        sharedViewModel.subtitleText.postValue(value)
    }

    /**
     * The index is the holder's position at bind time; it is captured by the posted check, which
     * later matches entries by the holders' current positions, so a holder that has moved in the
     * meantime is matched by whichever holder now sits at that index.
     */
    fun bindCardItem(
        viewHolder: RecyclerView.ViewHolder,
        itemView: View,
        index: Int,
        liveData: MutableLiveData<ConsumableEvent<ViewAction>?>?,
        onGetAction: () -> Unit
    ) {
        // Identity comparison keeps at most one entry per holder instance; two distinct holders of
        // the same kind keep separate entries that point at the same shared state LiveData.
        pendingItems.removeAll { it.first === viewHolder }
        pendingItems += Triple(viewHolder, liveData, onGetAction)
        // Must run right after the append because it reads the last entry.
        dispatchItemAfterLayout(index)
        // Deferred through the view's message queue so the height can be measured first; if the
        // height is still 0 when the runnable runs, the check is skipped and the card waits for a
        // later trigger.
        itemView.post { itemView.checkItemHeight(this, index, onGetAction) }
    }

    /**
     * Reads the entry just appended, then checks it using the holder's current adapter
     * position.
     */
    private fun dispatchItemAfterLayout(index: Int) {
        // The gate uses the bind-time index, but the check itself passes the holder's current
        // adapterPosition. Entries bound at positions at or above visibleCount are left to the
        // posted check. last() would throw on an empty list, which cannot happen right after
        // bindCardItem appends.
        if (index < visibleCount) {
            pendingItems.last().let { (viewHolder, _, onGetAction) ->
                checkItemVisibility(
                    heightTop = viewHolder.itemView.height,
                    absoluteY = viewHolder.itemView.getAbsoluteYCoordinate(),
                    index = viewHolder.adapterPosition,
                    onGetAction = onGetAction
                )
            }
        }
    }

    /**
     * Invokes a callback if the item view is either always visible or placed
     * above a predetermined height threshold, and its card is in the [ViewAction.Hidden] state.
     *
     * @param index        the position of the item.
     * @param heightTop        the height of the item view.
     * @param absoluteY        the absolute vertical position of the item view.
     * @param onGetAction        the callback to be invoked when the item becomes visible.
     */
    private fun checkItemVisibility(
        index: Int,
        heightTop: Int,
        absoluteY: Int,
        onGetAction: () -> Unit
    ) {
        // adapterPosition can be RecyclerView.NO_POSITION (-1) or match no pending holder. Such
        // positions are skipped.
        val entry = pendingItems.firstOrNull { it.first.adapterPosition == index }
        // The NO_POSITION guard matters because -1 is always below visibleCount and would
        // otherwise pass the index branch of the visibility test.
        if (index != RecyclerView.NO_POSITION && entry != null) {
            val liveData = entry.second
            val cardState = liveData?.value
            // The state comes from the entry found by position, while the action run is the one
            // passed in. Example with visibleCount 2 and threshold 1300.0: position 4, height 400,
            // Y 1200 in Hidden runs the action; the same card at Y 1500 does not; position 1
            // passes even with height 0.
            if (heightTop.isItemVisible(absoluteY, index) && cardState?.getContent().isCardLoaded()) {
                onGetAction()
            }
        }
    }

    /**
     * The receiver is the view's height, so an unmeasured view (height 0) can only pass through
     * the index branch.
     */
    private fun Int.isItemVisible(absoluteY: Int, index: Int) = index < visibleCount || (this > 0 && absoluteY < heightThreshold)

    /**
     * True only when the state is exactly Hidden; a null state or any other action returns false,
     * which blocks loading.
     */
    private fun ViewAction?.isCardLoaded() = ViewAction.Hidden == this

    /**
     * removeObservers drops every observer this owner has on the LiveData, including ones added
     * elsewhere with the same owner, so each LiveData ends up with a single observer from this
     * owner.
     */
    fun ResettableCard<*>.observeState(observer: Observer<ConsumableEvent<ViewAction>?>) {
        state.removeObservers(owner)
        state.observe(owner, observer)
    }

    /**
     * Same replace-then-observe rule as observeState, applied to the card LiveData of the same
     * view model.
     */
    fun <T> ResettableCard<T>.observeCard(observer: Observer<ConsumableEvent<T>?>) {
        card.removeObservers(owner)
        card.observe(owner, observer)
    }

    /**
     * Replaces the owner's observers on itemLiveData; events here are non-null, unlike the
     * nullable state and card events.
     */
    private fun CheckListCardViewModel.observeCheckListData(observer: Observer<ConsumableEvent<ChecklistItemEntity>>) {
        itemLiveData.removeObservers(owner)
        itemLiveData.observe(owner, observer)
    }

    /**
     * Replaces the owner's observers on the selection LiveData, whose Int content is passed to the
     * deals holder.
     */
    private fun DealsCardViewModel.observeDealsAction(observer: Observer<ConsumableEvent<Int>>) {
        selection.removeObservers(owner)
        selection.observe(owner, observer)
    }

    /**
     * Vendors list observer for the keep-searching card; replaced on every bind.
     */
    private fun KeepSearchingVendorsCardViewModel.observeKeepSearchingList(observer: Observer<ConsumableEvent<List<SearchedVendorItemEntity>>>) {
        vendors.removeObservers(owner)
        vendors.observe(owner, observer)
    }

    /**
     * Vendors list observer for the recommended card; replaced on every bind.
     */
    private fun RecommendedVendorsCardViewModel.observeRecommendedList(observer: Observer<ConsumableEvent<List<RecommendedVendorItemEntity>>>) {
        vendors.removeObservers(owner)
        vendors.observe(owner, observer)
    }

    /**
     * The trackedEvent Boolean is forwarded to the websites holder's setCopied by the registered
     * observer.
     */
    private fun WebsitesCardViewModel.observeWebsitesEnabled(observer: Observer<ConsumableEvent<Boolean>>) {
        trackedEvent.removeObservers(owner)
        trackedEvent.observe(owner, observer)
    }

    /**
     * The holder's installTrackingEvent goes into the webTitle slot, so when non-null it is also
     * posted to titleText.
     */
    inner class GuestsAppUrlListener(private val holder: GuestsAppCardViewHolder) : (String) -> Unit {
        override fun invoke(url: String) {
            launchUrl(url, holder.installTrackingEvent)
        }
    }

    /**
     * The holder's trackingEvent is passed as webTitle, so it reaches titleText before the
     * registry URL is posted.
     */
    inner class RegistryOpenAction(private val registry: RegistryEntity, private val holder: RegistryCardViewHolder) :
        () -> Unit {
        override fun invoke() {
            launchUrl(registry.url, holder.trackingEvent)
        }
    }

    /**
     * Passes a null title, so titleText keeps its previous value.
     */
    inner class VendorTeamOpenAction(private val card: VendorTeamEntity) : () -> Unit {
        override fun invoke() {
            launchUrl(card.ctlButtonUrl, null)
        }
    }

    /**
     * Analytics runs first and only when every step of the tracking chain is non-null; the URL is
     * launched either way.
     */
    inner class GuestCardOpenAction(private val card: GuestsAppEntity) : () -> Unit {
        override fun invoke() {
            card.linkClickTracking?.click?.toGaTrackEvent()?.let { analyticsUtils.trackInWebView(it) }
            launchUrl(card.linkUrl)
        }
    }

    /**
     * Launches buttonUrl with the default title.
     */
    inner class ShareWeddingOpenAction(private val card: ShareRealWeddingEntity) : () -> Unit {
        override fun invoke() {
            launchUrl(card.buttonUrl)
        }
    }

    /**
     * Tracks the no-review button data, then posts true to displayFragment; no URL is opened.
     */
    inner class ReviewAppOpenAction(private val card: ReviewAppEntity) : () -> Unit {
        override fun invoke() {
            card.noReviewButtonTracking?.click?.toGaTrackEvent()?.let { analyticsUtils.trackInWebView(it) }
            sharedViewModel.displayFragment.postValue(ConsumableEvent(true))
        }
    }

    /**
     * Tracks the yes-review button data, then posts true to displayReview.
     */
    inner class ReviewAppDismissAction(private val card: ReviewAppEntity) : () -> Unit {
        override fun invoke() {
            card.yesReviewButtonTracking?.click?.toGaTrackEvent()?.let { analyticsUtils.trackInWebView(it) }
            sharedViewModel.displayReview.postValue(ConsumableEvent(true))
        }
    }

    /**
     * Same track-then-launch order as GuestCardOpenAction, using the guest-list tracking and link.
     */
    inner class GuestListOpenAction(private val card: GuestListEntity) : () -> Unit {
        override fun invoke() {
            card.linkClickTracking?.click?.toGaTrackEvent()?.let { analyticsUtils.trackInWebView(it) }
            launchUrl(card.linkUrl)
        }
    }

    /**
     * Opens moreVendorsURL with the default title.
     */
    inner class ReviewCardOpenAction(private val card: ReviewEntity) : () -> Unit {
        override fun invoke() {
            launchUrl(card.moreVendorsURL)
        }
    }

    /**
     * The Int is appended to card.link as its decimal text, so a rating of 4 adds the character 4
     * to the end of the link.
     */
    inner class ReviewCardRatingListener(private val card: ReviewEntity) : (Int) -> Unit {
        override fun invoke(vendorUrl: Int) {
            launchUrl(card.link + vendorUrl)
        }
    }

    /**
     * Built for each card event; pairs the entity with an open action that launches its
     * ctlButtonUrl.
     */
    inner class MyVendorCardBinder(private val holder: VendorTeamViewHolder) : (VendorTeamEntity) -> Unit {
        override fun invoke(card: VendorTeamEntity) {
            holder.bindVendorTeamCard(card, VendorTeamOpenAction(card))
        }
    }

    /**
     * Built for each card event; the open action captures this exact entity, so later clicks use
     * its link and tracking.
     */
    inner class GuestCardBinder(private val holder: GuestsAppCardViewHolder) : (GuestsAppEntity) -> Unit {
        override fun invoke(card: GuestsAppEntity) {
            holder.bindGuestsAppCard(card, GuestCardOpenAction(card))
        }
    }

    /**
     * Pairs the entity with an action that launches its buttonUrl.
     */
    inner class ShareWeddingBinder(private val holder: ShareRealWeddingViewHolder) : (ShareRealWeddingEntity) -> Unit {
        override fun invoke(card: ShareRealWeddingEntity) {
            holder.bindShareRealWeddingCard(card, ShareWeddingOpenAction(card))
        }
    }

    /**
     * Pairs the entity with the track-then-launch guest-list action.
     */
    inner class GuestListCardBinder(private val holder: GuestListViewHolder) : (GuestListEntity) -> Unit {
        override fun invoke(card: GuestListEntity) {
            holder.bindGuestListCardItem(card, GuestListOpenAction(card))
        }

    }

    /**
     * Supplies both the rating listener and the more-vendors action built from the same entity.
     */
    inner class ReviewCardBinder(private val holder: ReviewCardViewHolder) : (ReviewEntity) -> Unit {
        override fun invoke(card: ReviewEntity) {
            holder.bindReviewCard(card, ReviewCardRatingListener(card), ReviewCardOpenAction(card))
        }
    }

    /**
     * Supplies two actions: the first posts to displayFragment, the second to displayReview.
     */
    inner class ReviewAppCardBinder(private val holder: ReviewAppViewHolder) : (ReviewAppEntity) -> Unit {
        override fun invoke(card: ReviewAppEntity) {
            holder.bindReviewAppCard(card, ReviewAppOpenAction(card), ReviewAppDismissAction(card))
        }
    }

    /**
     * Nested rather than inner, so the factory is passed in; it can still reach the private
     * sharedEvents because nested classes see the outer class's private members.
     */
    class ChecklistCardBinder(
        private val viewHolder: CheckListViewHolder,
        private val factory: HomeCardsFactory,
        private val viewModel: CheckListCardViewModel
    ) : (ChecklistEntity) -> Unit {

        override fun invoke(card: ChecklistEntity) = bindCard(card)

        fun bindCard(card: ChecklistEntity) {
            // Called before the holder is bound with the new card.
            viewHolder.utils.release()

            // The call on the holder resolves to the imported extension with four callbacks, not
            // the private bindCheckListCard of the factory, because only extensions apply to
            // receiver-style calls.
            viewHolder.bindCheckListCard(
                card,
                { item ->
                    factory.sharedEvents.reloadTools.postValue(ConsumableEvent(true))
                    // The tracking event depends on the holder's login flag at click time; the
                    // posted reload and the tracking happen before the view model is told to
                    // update the item.
                    factory.trackCustomEvent(
                        if (viewHolder.isUserLogged) {
                            viewHolder.completeChecklistTrackingEvent
                        } else {
                            viewHolder.checklistTrackingEvent
                        }
                    )
                    // updateItem runs last, after the reload request and tracking have been
                    // posted.
                    viewModel.updateItem(item)
                },
                { checkListViewAll ->
                    if (viewHolder.isUserLogged) {
                        // Logged-in users open the URL handed to the callback with the checklist
                        // tracking title; others open the card's actionUrl with the default title.
                        factory.launchUrlWithSession(
                            checkListViewAll,
                            viewHolder.checklistTrackingEvent
                        )
                    } else {
                        factory.launchUrlWithSession(card.actionUrl)
                    }
                },
                {
                    // Logged-in users go to buttonUrl, others to actionUrl; both use the default
                    // title.
                    if (viewHolder.isUserLogged) {
                        factory.launchUrlWithSession(card.buttonUrl)
                    } else {
                        factory.launchUrlWithSession(card.actionUrl)
                    }
                },
                {
                    // Always opens actionUrl, with the checklist tracking event as title.
                    factory.launchUrlWithSession(card.actionUrl, viewHolder.checklistTrackingEvent)
                }
            )
        }
    }

    /**
     * Writes each new state straight into the holder without going through ConsumableEvent.
     */
    class ChecklistStateObserver(
        private val viewHolder: CheckListViewHolder
    ) : (ViewAction) -> Unit {
        override fun invoke(p1: ViewAction) = onStateChanged(p1)

        fun onStateChanged(newState: ViewAction) {
            viewHolder.state = newState
        }
    }

    /**
     * Nested class holding the holder, factory and view model needed by the five callbacks passed
     * to the holder.
     */
    class KeepSearchingCardBinder(
        private val viewHolder: KeepSearchingVendorsViewHolder,
        private val factory: HomeCardsFactory,
        private val viewModel: KeepSearchingVendorsCardViewModel
    ) : (SearchedVendorEntity) -> Unit {

        override fun invoke(card: SearchedVendorEntity) = bindCard(card)

        fun bindCard(card: SearchedVendorEntity) {
            viewHolder.bindKeepSearchingVendorCard(
                card,
                {
                    val tp = viewHolder.trackingEvent
                    val destinationRao = card.actionUrl
                    // The holder's trackingEvent is passed as webTitle, so when non-null it is
                    // posted to titleText.
                    factory.launchUrl(destinationRao, tp)
                },
                {
                    // The second callback reloads the card with the no-argument get().
                    viewModel.get()
                },
                { url ->
                    factory.launchUrl(url)
                },
                { categoryId, thumbId, trackingParams ->
                    trackingParams?.click?.toGaTrackEvent()?.let {
                        // Tracking runs only when every step of the chain is non-null.
                        factory.analyticsUtils.trackInWebView(it)
                    }
                    // The lambda receives categoryId first, but get is called with thumbId first;
                    // the list then scrolls back to its start.
                    viewModel.get(thumbId, categoryId)
                    viewHolder.scrollToPosition(0)
                },
                {
                    // Item click: analytics, then the origin zone via showValue, then the URL with
                    // the holder's tracking title; a null tracking chain skips the first two steps
                    // but still launches.
                    it.trackingParams?.click?.toGaTrackEvent()?.let {
                        factory.analyticsUtils.trackInWebView(it)
                    }
                    it.trackingParams?.click?.getOriginZone()?.let { factory.showValue(it) }
                    factory.launchUrl(it.url, viewHolder.trackingEvent)
                }
            )
        }
    }

    class KeepSearchingStateObserver(
        private val viewHolder: KeepSearchingVendorsViewHolder
    ) : (ViewAction) -> Unit {
        override fun invoke(p1: ViewAction) = onStateChanged(p1)

        fun onStateChanged(newState: ViewAction) {
            viewHolder.state = newState
        }
    }

    /**
     * Forwards each new state to setViewState without consuming an event.
     */
    class WebsitesStateObserver(
        private val viewHolder: WebsitesCardViewHolder
    ) : (ViewAction) -> Unit {
        override fun invoke(p1: ViewAction) = onStateChanged(p1)

        fun onStateChanged(newState: ViewAction) {
            viewHolder.setViewState(newState)
        }
    }

    class WebsiteOpenAction(
        private val website: WebsitesEntity,
        private val factory: HomeCardsFactory,
        private val viewHolder: WebsitesCardViewHolder
    ) : () -> Unit {
        /**
         * Nothing is launched when the website has no link or no URL.
         */
        override fun invoke() {
            website.link?.url?.let { factory.launchUrl(it, viewHolder.trackingEvent) }
        }
    }

    class WebsiteItemClickHandler(
        private val website: WebsitesEntity,
        private val factory: HomeCardsFactory,
        private val viewHolder: WebsitesCardViewHolder
    ) : (WebsiteItemEntity) -> Unit {
        override fun invoke(p1: WebsiteItemEntity) = onItemClicked(p1)

        fun onItemClicked(item: WebsiteItemEntity) {
            // The item's URL wins when present; if the item has no link or its link has no URL,
            // the website's URL is used; if both are null nothing opens.
            val destinationUrl = item.link?.url.takeIf { item.link != null } ?: website.link?.url
            destinationUrl?.let { factory.launchUrl(it, viewHolder.trackingEvent) }
        }
    }

    /**
     * Sets Shown before get() so the holder shows its loading state first; setValue must run on
     * the main thread.
     */
    class ShopRefreshAction(
        private val viewModel: ShopViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(ViewAction.Shown)
            viewModel.get()
        }
    }

    /**
     * Same Shown-then-get order as ShopRefreshAction, for the share-wedding view model.
     */
    class ShareRealWeddingRefreshAction(
        private val viewModel: ShareRealWeddingViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(ViewAction.Shown)
            viewModel.get()
        }
    }

    /**
     * Forwards each new state to the holder's setState.
     */
    class ShareRealWeddingStateObserver(
        private val viewHolder: ShareRealWeddingViewHolder
    ) : (ViewAction) -> Unit {
        override fun invoke(p1: ViewAction) = onStateChanged(p1)

        fun onStateChanged(newState: ViewAction) {
            viewHolder.setState(newState)
        }
    }

    /**
     * Same Shown-then-get order, for the reward view model.
     */
    class RewardRefreshAction(
        private val viewModel: RewardCardViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(ViewAction.Shown)
            viewModel.get()
        }
    }

    /**
     * Same Shown-then-get order, for the review-app view model.
     */
    class ReviewAppRefreshAction(
        private val viewModel: ReviewAppCardViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(ViewAction.Shown)
            viewModel.get()
        }
    }

    /**
     * Same Shown-then-get order, for the review view model.
     */
    class ReviewRefreshAction(
        private val viewModel: ReviewCardViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(ViewAction.Shown)
            viewModel.get()
        }
    }

    /**
     * Unlike the keep-searching binder, these callbacks hand URLs to showValue instead of
     * launchUrl.
     */
    class RecommendedVendorsCardBinder(
        private val viewHolder: RecommendedVendorsViewHolder,
        private val factory: HomeCardsFactory,
        private val viewModel: RecommendedVendorsCardViewModel
    ) : (RecommendedVendorEntity) -> Unit {

        override fun invoke(card: RecommendedVendorEntity) = bindCard(card)

        fun bindCard(card: RecommendedVendorEntity) {
            viewHolder.bindRecommendedVendorCard(
                card,
                {
                    // The card's actionUrl is posted to subtitleText through showValue; nothing is
                    // opened here.
                    factory.showValue(card.actionUrl)
                },
                {
                    viewModel.get()
                },
                { thumbId, categoryId ->
                    viewHolder.setSelectedCategory(categoryId)
                    // The selected category is set on the holder before the filtered get() call.
                    viewModel.get(thumbId, categoryId)
                },
                {
                    // The item URL goes to showValue, not to launchUrl.
                    factory.showValue(it.url)
                }
            )
        }
    }

    /**
     * Handlers take the holder and factory as arguments; card and state events pass through
     * consume, while list, selection and flag events are read with getContent on every emission.
     */
    companion object {

        /**
         * A null event is ignored; otherwise consume hands the action to the holder's setState.
         */
        private inline fun onRewardStateChanged(holder: RewardCardViewHolder, state: ConsumableEvent<ViewAction>?) {
            state?.consume { holder.setState(it) }
        }

        /**
         * A new ContestCardBinding is built for each consumed card.
         */
        private inline fun onRewardCardChanged(
            holder: RewardCardViewHolder,
            factory: HomeCardsFactory,
            card: ConsumableEvent<ContestEntity>?
        ) = card?.consume { ContestCardBinding(holder, factory)(it) }

        private inline fun onReviewStateChanged(holder: ReviewCardViewHolder, state: ConsumableEvent<ViewAction>?) {
            state?.consume { holder.setState(it) }
        }

        /**
         * A new inner ReviewCardBinder is built through the factory instance for each consumed
         * card.
         */
        private inline fun onReviewCardChanged(
            holder: ReviewCardViewHolder,
            factory: HomeCardsFactory,
            card: ConsumableEvent<ReviewEntity>?
        ) = card?.consume { factory.ReviewCardBinder(holder)(it) }

        private inline fun onGuestsAppStateChanged(holder: GuestsAppCardViewHolder, state: ConsumableEvent<ViewAction>?) {
            state?.consume { holder.setState(it) }
        }

        /**
         * The item click listener is set on every emission, even when the event is null and
         * nothing is bound.
         */
        private inline fun onGuestsAppCardChanged(
            holder: GuestsAppCardViewHolder,
            factory: HomeCardsFactory,
            card: ConsumableEvent<GuestsAppEntity>?
        ) {
            card?.consume { factory.GuestCardBinder(holder)(it) }
            holder.setItemClickListener { url -> factory.launchUrl(url, null) }
        }

        /**
         * Writes the consumed action to the holder's state property.
         */
        private inline fun onGuestListStateChanged(holder: GuestListViewHolder, state: ConsumableEvent<ViewAction>?) {
            state?.consume { holder.state = it }
        }

        private inline fun onGuestListCardChanged(
            holder: GuestListViewHolder,
            factory: HomeCardsFactory,
            card: ConsumableEvent<GuestListEntity>?
        ) = card?.consume { factory.GuestListCardBinder(holder)(it) }

        /**
         * Passes the consumed action to the holder's setState.
         */
        private inline fun onRegistryStateChanged(holder: RegistryCardViewHolder, state: ConsumableEvent<ViewAction>?) {
            state?.consume { holder.setState(it) }
        }

        /**
         * A new RegistryCardBinding is built for each consumed card.
         */
        private inline fun onRegistryCardChanged(
            holder: RegistryCardViewHolder,
            factory: HomeCardsFactory,
            card: ConsumableEvent<RegistryEntity>?
        ) = card?.consume { RegistryCardBinding(holder, factory)(it) }

        private inline fun onDealsStateChanged(holder: DealsCardViewHolder, state: ConsumableEvent<ViewAction>?) {
            state?.consume { holder.setState(it) }
        }

        /**
         * The view model is passed to DealsCardBinding along with the holder and factory.
         */
        private inline fun onDealsCardChanged(
            holder: DealsCardViewHolder,
            factory: HomeCardsFactory,
            viewModel: DealsCardViewModel,
            card: ConsumableEvent<DealsEntity>?
        ) {
            card?.consume { DealsCardBinding(holder, factory, viewModel)(it) }
        }

        /**
         * The selected Int and the card's load action go to the holder, which receives the action
         * to run after the delayed removal.
         */
        private fun onDealsActionChanged(holder: DealsCardViewHolder, onGetAction: () -> Unit, action: ConsumableEvent<Int>) {
            holder.markItemAndRemoveAfterDelay(action.getContent(), onGetAction)
        }

        private inline fun onDressesStateChanged(holder: DressesCardViewHolder, state: ConsumableEvent<ViewAction>?) {
            state?.consume { holder.setState(it) }
        }

        private inline fun onDressesCardChanged(
            holder: DressesCardViewHolder,
            factory: HomeCardsFactory,
            card: ConsumableEvent<DressesEntity>?
        ) = card?.consume { DressesCardBinding(holder, factory)(it) }

        /**
         * Passes the consumed action to the holder's setState.
         */
        private inline fun onRecommendedStateChanged(holder: RecommendedVendorsViewHolder, state: ConsumableEvent<ViewAction>?) {
            state?.consume { holder.setState(it) }
        }

        /**
         * Builds a RecommendedVendorsCardBinder with the shared view model for each consumed card.
         */
        private inline fun onRecommendedCardChanged(
            holder: RecommendedVendorsViewHolder,
            factory: HomeCardsFactory,
            viewModel: RecommendedVendorsCardViewModel,
            card: ConsumableEvent<RecommendedVendorEntity>?
        ) = card?.consume { RecommendedVendorsCardBinder(holder, factory, viewModel)(it) }

        /**
         * Items are set before the holder is notified, so the refresh sees the new list.
         */
        private inline fun onRecommendedListChanged(holder: RecommendedVendorsViewHolder, list: ConsumableEvent<List<RecommendedVendorItemEntity>>) {
            holder.setItems(list.getContent())
            holder.notifyDataChanged()
        }

        /**
         * Writes the consumed action to the holder's state property.
         */
        private inline fun onKeepSearchingStateChanged(
            holder: KeepSearchingVendorsViewHolder,
            state: ConsumableEvent<ViewAction>?
        ) = state?.consume { holder.state = it }

        /**
         * Builds a KeepSearchingCardBinder for each consumed card.
         */
        private inline fun onKeepSearchingCardChanged(
            holder: KeepSearchingVendorsViewHolder,
            factory: HomeCardsFactory,
            viewModel: KeepSearchingVendorsCardViewModel,
            card: ConsumableEvent<SearchedVendorEntity>?
        ) = card?.consume { KeepSearchingCardBinder(holder, factory, viewModel)(it) }

        /**
         * Same set-then-refresh order as the recommended list.
         */
        private inline fun onKeepSearchingListChanged(
            holder: KeepSearchingVendorsViewHolder,
            list: ConsumableEvent<List<SearchedVendorItemEntity>>
        ) {
            holder.setItems(list.getContent())
            holder.refreshItems()
        }

        /**
         * Writes the consumed action to the holder's state property.
         */
        private inline fun onCheckListStateChanged(holder: CheckListViewHolder, state: ConsumableEvent<ViewAction>?) {
            state?.consume { holder.state = it }
        }

        /**
         * Builds a ChecklistCardBinder for each consumed card.
         */
        private inline fun onCheckListCardChanged(
            holder: CheckListViewHolder,
            factory: HomeCardsFactory,
            viewModel: CheckListCardViewModel,
            card: ConsumableEvent<ChecklistEntity>?
        ) = card?.consume { ChecklistCardBinder(holder, factory, viewModel)(it) }

        /**
         * A completed item is removed from the holder by id and the card reloads through
         * loadCard(true); an incomplete item only refreshes the adapter.
         */
        private inline fun onCheckListDataChanged(
            holder: CheckListViewHolder,
            viewModel: CheckListCardViewModel,
            action: ConsumableEvent<ChecklistItemEntity>
        ) {
            if (action.getContent().completed) {
                holder.onItemRemoved(action.getContent().id)
                viewModel.loadCard(true)
            } else {
                holder.notifyAdapterChanged()
            }
        }

        /**
         * Passes the consumed action to setViewState.
         */
        private inline fun onWebsitesStateChanged(
            holder: WebsitesCardViewHolder,
            state: ConsumableEvent<ViewAction>?
        ) = state?.consume { holder.setViewState(it) }


        /**
         * The binder receives the view model first, then the holder and factory.
         */
        private inline fun onWebsitesCardChanged(
            viewModel: WebsitesCardViewModel,
            holder: WebsitesCardViewHolder,
            factory: HomeCardsFactory,
            card: ConsumableEvent<WebsitesEntity>?
        ) = card?.consume { WebsiteCardBinder(viewModel, holder, factory)(it) }

        /**
         * The flag is applied on every emission because it is read with getContent.
         */
        private inline fun onWebsitesEnabledChanged(holder: WebsitesCardViewHolder, enable: ConsumableEvent<Boolean>) {
            holder.setCopied(enable.getContent())
        }

        /**
         * Passes the consumed action to the holder's setState.
         */
        private inline fun onToolsStatsStateChanged(
            holder: ToolsStatsCardViewHolder,
            state: ConsumableEvent<ViewAction>?
        ) = state?.consume { holder.setState(it) }

        /**
         * A new ToolsStatsCardBinder is built for each consumed card.
         */
        private inline fun onToolsStatsCardChanged(
            holder: ToolsStatsCardViewHolder,
            factory: HomeCardsFactory,
            card: ConsumableEvent<ToolsStatsEntity>?
        ) = card?.consume { ToolsStatsCardBinder(holder, factory)(it) }

        /**
         * Passes the consumed action to the holder's setState.
         */
        private inline fun onMyVendorStateChanged(holder: VendorTeamViewHolder, state: ConsumableEvent<ViewAction>?) {
            state?.consume { holder.setState(it) }
        }

        /**
         * Uses the inner MyVendorCardBinder, so the open action can reach launchUrl.
         */
        private inline fun onMyVendorCardChanged(
            holder: VendorTeamViewHolder,
            factory: HomeCardsFactory,
            card: ConsumableEvent<VendorTeamEntity>?
        ) = card?.consume { factory.MyVendorCardBinder(holder)(it) }

        /**
         * Passes the consumed action to the holder's setState.
         */
        private inline fun onShopStateChanged(holder: ShopCardViewHolder, state: ConsumableEvent<ViewAction>?) {
            state?.consume { holder.setState(it) }
        }

        /**
         * A new ShopCardBinding is built for each consumed card.
         */
        private inline fun onShopCardChanged(holder: ShopCardViewHolder, factory: HomeCardsFactory, card: ConsumableEvent<ShopEntity>?) {
            card?.consume { ShopCardBinding(holder, factory)(it) }
        }

        /**
         * Passes the consumed action to the holder's setState.
         */
        private inline fun onShareWeddingStateChanged(holder: ShareRealWeddingViewHolder, state: ConsumableEvent<ViewAction>?) {
            state?.consume { holder.setState(it) }
        }

        /**
         * Uses the inner ShareWeddingBinder through the factory instance.
         */
        private inline fun onShareWeddingCardChanged(
            holder: ShareRealWeddingViewHolder,
            factory: HomeCardsFactory,
            card: ConsumableEvent<ShareRealWeddingEntity>?
        ) = card?.consume { factory.ShareWeddingBinder(holder)(it) }

        /**
         * Passes the consumed action to the holder's setState.
         */
        private inline fun onReviewAppStateChanged(holder: ReviewAppViewHolder, state: ConsumableEvent<ViewAction>?) {
            state?.consume { holder.setState(it) }
        }

        /**
         * Uses the inner ReviewAppCardBinder through the factory instance.
         */
        private inline fun onReviewAppCardChanged(
            holder: ReviewAppViewHolder,
            factory: HomeCardsFactory,
            card: ConsumableEvent<ReviewAppEntity>?
        ) = card?.consume { factory.ReviewAppCardBinder(holder)(it) }

        /**
         * The Boolean is ignored; every entry is rechecked with its holder's current position,
         * height and Y coordinate, and its own action is passed in.
         */
        private fun onHeightChanged(factory: HomeCardsFactory, darkMode: Boolean) {
            factory.pendingItems.forEach { (viewHolder, _, onGetAction) ->
                factory.checkItemVisibility(
                    heightTop = viewHolder.itemView.height,
                    absoluteY = viewHolder.itemView.getAbsoluteYCoordinate(),
                    index = viewHolder.adapterPosition,
                    onGetAction = onGetAction
                )
            }
        }

        /**
         * The argument is ignored, so both true and false reset. Entries with a null LiveData are
         * skipped; holders sharing a view model set the same LiveData more than once. Nothing
         * loads here; loading waits for the next visibility check.
         */
        private fun resetAllStates(factory: HomeCardsFactory, reset: Boolean) {
            factory.pendingItems.forEach { (_, liveData, _) -> liveData?.value = ConsumableEvent(ViewAction.Hidden) }
        }

        /**
         * Invokes any callback associated with a [net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.GuestsAppCardViewHolder]
         * in the `pendingItems` list when the guests app is installed.
         *
         * @param isGuestAppInstalled whether the guests app is installed.
         */
        private fun onGuestAppInstalledChanged(factory: HomeCardsFactory, isGuestAppInstalled: Boolean) {
            // Only true acts; false leaves every card untouched. Visibility and state are not
            // checked before the action runs.
            if (isGuestAppInstalled) {
                factory.pendingItems.forEach { (viewHolder, _, onGetAction) ->
                    if (viewHolder is GuestsAppCardViewHolder) {
                        onGetAction()
                    }
                }
            }
        }

        /**
         * Updates any relevant state or data when a user logs in or out.
         *
         * @param isUserLogged the new logged state.
         */
        private fun onUserLoggedChanged(factory: HomeCardsFactory, isUserLogged: Boolean) {
            // Any emission clears the keep-searching category, while the checklist flag takes the
            // emitted value.
            factory.pendingItems.forEach { (viewHolder, _, _) ->
                when (viewHolder) {
                    is KeepSearchingVendorsViewHolder -> viewHolder.selectedCategory = null
                    is CheckListViewHolder -> viewHolder.isUserLogged = isUserLogged
                }
            }
        }

        /**
         * The index is the bind-time position captured by bindCardItem, not a fresh
         * adapterPosition.
         */
        private fun View.checkItemHeight(factory: HomeCardsFactory, index: Int, onGetAction: () -> Unit) {
            // A height of 0 means the view has not been measured yet, so no check runs.
            if (height > 0) {
                factory.checkItemVisibility(
                    heightTop = height,
                    absoluteY = getAbsoluteYCoordinate(),
                    index = index,
                    onGetAction = onGetAction
                )
            }
        }
    }
}
