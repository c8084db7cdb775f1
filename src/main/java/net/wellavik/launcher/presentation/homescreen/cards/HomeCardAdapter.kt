/*
 * Feeds the home screen RecyclerView with cards identified by string keys. setItems keeps only the
 * keys that resolveViewType maps to a layout, and resets the CardFactory with the new
 * PreloadedCards. getItemViewType returns that layout id, and onCreateViewHolder inflates it and
 * wraps it in the matching view holder, wiring in flags and tracking names from the config.
 * Binding is handed entirely to the factory. Clicks on the vendor team and keep-searching cards
 * leave the adapter as posts to the LiveData in output.
 */
package net.wellavik.launcher.presentation.homescreen.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.databinding.ButtonRowBinding
import net.wellavik.launcher.presentation.databinding.CardItemBinding
import net.wellavik.launcher.presentation.databinding.ErrorStateBinding
import net.wellavik.launcher.presentation.databinding.HscContestBinding
import net.wellavik.launcher.presentation.databinding.GuestListLayoutBinding
import net.wellavik.launcher.presentation.databinding.GuestsAppCardBinding
import net.wellavik.launcher.presentation.databinding.HomeCardStateBinding
import net.wellavik.launcher.presentation.databinding.HomeCardsBinding
import net.wellavik.launcher.presentation.databinding.HomeLayoutBinding
import net.wellavik.launcher.presentation.databinding.HomeScreenLayoutBinding
import net.wellavik.launcher.presentation.databinding.LoadingStateBinding
import net.wellavik.launcher.presentation.databinding.RetryStateBinding
import net.wellavik.launcher.presentation.databinding.SearchLayoutBinding
import net.wellavik.launcher.presentation.databinding.StateAnimatorBinding
import net.wellavik.launcher.presentation.databinding.StateCardErrorViewBinding
import net.wellavik.launcher.presentation.databinding.TabbedListBinding
import net.wellavik.launcher.presentation.databinding.WebsitesStateBinding
import net.wellavik.launcher.presentation.homescreen.cards.factory.CardFactory
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.CheckListViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.DealsCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressesCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.viewholder.GuestLayerViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.GuestListViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.GuestsAppCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.KeepSearchingVendorsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.VendorTeamViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.RecommendedVendorsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder.RegistryCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder.ReviewCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder.ReviewAppViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder.RewardCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder.ShareRealWeddingViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder.ShopCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.ToolsStatsCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.WebsitesCardViewHolder
import net.wellavik.launcher.presentation.homescreen.model.preloadedcards.PreloadedCards
import net.wellavik.planner.ui.viewholders.PlainViewHolder

/**
 * setItems mutates the items list in place, so a list passed in here is cleared and refilled
 * rather than copied; keys it holds before the first setItems are not filtered.
 */
internal class HomeCardAdapter(
    private val items: MutableList<String> = mutableListOf(),
    private val factory: CardFactory,
    private val config: HomeScreenCardAdapterConfig
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * holder.
     */
    private lateinit var layoutInflater: LayoutInflater

    /**
     * Built on first access; view holder callbacks post into this one instance, which the screen
     * observes.
     */
    val output: HomeScreenCardAdapterOutput by lazy {
        HomeScreenCardAdapterOutput()
    }

    override fun getItemCount(): Int = items.size

    /**
     * A key with no mapping falls back to LayoutIds.UNKNOWN_CARD, which onCreateViewHolder turns
     * into a PlainViewHolder. Only keys supplied through the constructor can reach that fallback,
     * since setItems drops unmapped keys.
     */
    override fun getItemViewType(position: Int): Int {
        return resolveViewType(items[position]) ?: LayoutIds.UNKNOWN_CARD
    }

    /**
     * Maps seventeen keys, matched exactly and case-sensitively, to a layout id that serves as
     * both the RecyclerView view type and the resource inflated for it; a null result is how
     * setItems recognises keys to drop.
     */
    private fun resolveViewType(item: String): Int? {
        return when (item) {
            "downloadGuestApp" -> LayoutIds.DOWNLOAD_GUEST_APP
            "reviewCard" -> LayoutIds.REVIEW_CARD
            "guestLayerCard" -> LayoutIds.GUEST_LAYER_CARD
            "venueRecommendations" -> LayoutIds.VENUE_RECOMMENDATIONS
            "reviewVendor" -> LayoutIds.REVIEW_VENDOR
            "guestList" -> LayoutIds.GUEST_LIST
            "registry" -> LayoutIds.REGISTRY
            "vendorsManager" -> LayoutIds.VENDORS_MANAGER
            "shop" -> LayoutIds.SHOP
            "deals" -> LayoutIds.DEALS
            "tasks" -> LayoutIds.TASKS
            "myDresses" -> LayoutIds.MY_DRESSES
            "toolsStats" -> LayoutIds.TOOLS_STATS
            "contest" -> LayoutIds.CONTEST
            "keepSearching" -> LayoutIds.KEEP_SEARCHING
            "website" -> LayoutIds.WEBSITE
            "shareRealWedding" -> LayoutIds.SHARE_REAL_WEDDING
            else -> null
        }
    }

    /**
     * Replaces the card keys and the factory state together. For example, keys [shop, foo, tasks]
     * leave [shop, tasks], so getItemCount is 2 and position 1 resolves to LayoutIds.TASKS.
     */
    fun setItems(
        items: Iterable<String>,
        newCards: PreloadedCards?,
    ) {
        this.items.clear()
        // Only cards with a known layout are shown
        this.items.addAll(items.filter { resolveViewType(it) != null })
        // The factory is cleared before newCards is stored and refreshed only after it, so the
        // refresh runs with the new PreloadedCards; a null newCards means guest layer holders
        // created later receive null.
        factory.clearCards()
        factory.preloadedCards = newCards
        factory.refreshCards()
    }

    /**
     * Removes the card at this position from the factory only; the key in items and the adapter's
     * item count stay as they are.
     */
    fun refreshCard(position: Int) {
        factory.removeCardAt(position)
    }

    /**
     * The position argument is not used; only the holder is handed to factory.bindViewHolder.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        factory.bindViewHolder(holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The inflater is taken from the first parent seen and kept, so the contexts of later
        // parents are not consulted.
        if (!this::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        // viewType is a layout resource id here; attachToRoot is false because RecyclerView adds
        // the item view to the parent itself.
        val view = layoutInflater.inflate(viewType, parent, false)
        // Each case binds the inflated view with the binding class for that layout and passes only
        // the config flags and tracking names that holder takes; any unmatched id, such as
        // LayoutIds.UNKNOWN_CARD, gets a PlainViewHolder.
        return when (viewType) {
            LayoutIds.SHOP -> ShopCardViewHolder(
                StateCardErrorViewBinding.bind(view),
                config.isRetina
            )
            LayoutIds.SHARE_REAL_WEDDING -> ShareRealWeddingViewHolder(RetryStateBinding.bind(view))
            LayoutIds.REVIEW_CARD -> ReviewAppViewHolder(LoadingStateBinding.bind(view))
            LayoutIds.MY_DRESSES -> DressesCardViewHolder(
                HomeLayoutBinding.bind(view),
                config.trackingEvents.dressesList,
                config.trackingEvents.dressClick
            )
            LayoutIds.CONTEST -> RewardCardViewHolder(
                HscContestBinding.bind(view),
                config.trackingEvents.rewards,
                config.isRetina,
                config.isWideDensityScreen
            )
            LayoutIds.DOWNLOAD_GUEST_APP -> GuestsAppCardViewHolder(
                GuestsAppCardBinding.bind(view),
                config.trackingEvents.downloadGuestApp,
                config.isRetina
            )
            LayoutIds.DEALS -> DealsCardViewHolder(
                StateAnimatorBinding.bind(view),
                config.trackingEvents.dealOptIn
            )
            LayoutIds.REGISTRY -> RegistryCardViewHolder(
                ErrorStateBinding.bind(view),
                config.trackingEvents.registry,
                config.isRetina
            )
            LayoutIds.REVIEW_VENDOR -> ReviewCardViewHolder(CardItemBinding.bind(view))
            LayoutIds.GUEST_LIST -> GuestListViewHolder(
                GuestListLayoutBinding.bind(view),
                config.isRetina
            )
            // isUserLogged is not a constructor argument, so it is assigned from the config right
            // after construction.
            LayoutIds.TASKS -> CheckListViewHolder(
                HomeCardStateBinding.bind(view),
                config.trackingEvents.completeChecklist,
                config.trackingEvents.checklist
            ).apply {
                isUserLogged = config.isUserLogged
            }
            LayoutIds.WEBSITE -> WebsitesCardViewHolder(
                WebsitesStateBinding.bind(view),
                config.trackingEvents.weddingWebsite
            )
            // Both callbacks post to output instead of acting here: a more click posts true to
            // openVendorSearch, and an item click posts the clicked entity to openVendorTeamItem.
            // postValue may be called off the main thread, and several posts made before observers
            // run collapse into the last value.
            LayoutIds.VENDORS_MANAGER -> VendorTeamViewHolder(
                SearchLayoutBinding.bind(view),
                onMoreClick = {
                    output.openVendorSearch.postValue(true)
                },
                onItemClick = { entity ->
                    output.openVendorTeamItem.postValue(entity)
                }
            )
            LayoutIds.TOOLS_STATS -> ToolsStatsCardViewHolder(
                HomeCardsBinding.bind(view),
                config.trackingEvents.summaryClick,
                config.trackingEvents.vendorsSummary,
                config.trackingEvents.budgetSummary,
                config.trackingEvents.checklistSummary,
                config.trackingEvents.guestsSummary,
                config.trackingEvents.websiteSummary
            )
            LayoutIds.VENUE_RECOMMENDATIONS -> RecommendedVendorsViewHolder(
                TabbedListBinding.bind(view),
                config.trackingEvents.recommendationClick
            )
            // The category callback posts the chosen category to openVendorSearchDialog for
            // whoever observes output.
            LayoutIds.KEEP_SEARCHING -> KeepSearchingVendorsViewHolder(
                HomeScreenLayoutBinding.bind(view),
                config.trackingEvents.recommendationClick,
                { category ->
                    output.openVendorSearchDialog.postValue(category)
                }
            )
            // guestLayer is read when the holder is created, so it comes from the PreloadedCards
            // stored by the last setItems and is null if none were set.
            LayoutIds.GUEST_LAYER_CARD -> GuestLayerViewHolder(
                ButtonRowBinding.bind(view),
                factory.preloadedCards?.guestLayer
            )
            else -> PlainViewHolder(view)
        }
    }
}
