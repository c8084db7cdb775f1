/*
 * Turns an ordered list of string keys into home-screen cards inside a RecyclerView. Each known
 * key's String hashCode serves as its view type. onCreateViewHolder inflates a binding for that
 * type and usually starts the matching card view model's load. onBindViewHolder then reads that
 * view model's current card and state LiveData values, records the holder in cardViewHolders and
 * wires click handlers. Clicks end up as LiveData posts on the shared LauncherViewModel, either
 * directly or through the nested function-object classes that hold an entity and this adapter.
 * replaceItems fills the key list and seeds preloaded content, and it must run before the list is
 * shown.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorCategoryEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType
import net.wellavik.domain.homescreen.vendorteam.VendorTeamItemEntity
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel
import net.wellavik.launcher.presentation.homescreen.cards.HomeScreenCardAdapterConfig
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.community.CommunityCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel.GuestListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel.GuestsAppCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.inbox.InboxCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel.RegistryCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels.ReviewCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel.ReviewAppCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModel
import net.wellavik.launcher.presentation.homescreen.model.preloadedcards.PreloadedCards
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.multi.home.R
import net.wellavik.planner.multi.home.databinding.BasicBannerBinding
import net.wellavik.planner.multi.home.databinding.BasicCardBinding
import net.wellavik.planner.multi.home.databinding.SectionsBinding
import net.wellavik.planner.multi.home.databinding.CardActionsBinding
import net.wellavik.planner.multi.home.databinding.CardSectionsBinding
import net.wellavik.planner.multi.home.databinding.ExtendedCardBinding
import net.wellavik.planner.multi.home.databinding.FilterBarListBinding
import net.wellavik.planner.multi.home.databinding.HomeLayoutBinding
import net.wellavik.planner.multi.home.databinding.HomeScreenBasicCardBinding
import net.wellavik.planner.multi.home.databinding.HomeScreenCardBinding
import net.wellavik.planner.multi.home.databinding.HomeScreenFooterBinding
import net.wellavik.planner.multi.home.databinding.HomeScreenHeaderBinding
import net.wellavik.planner.multi.home.databinding.HomeScreenLinkItemBinding
import net.wellavik.planner.multi.home.databinding.HomeStubBinding
import net.wellavik.planner.multi.home.databinding.ListBinding
import net.wellavik.planner.multi.home.databinding.ListContainerBinding
import net.wellavik.planner.multi.home.databinding.ListSectionBinding
import net.wellavik.planner.multi.home.databinding.RatingItemBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.budget.viewholder.BudgetCardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.budget.viewmodel.BudgetCardContract
import net.wellavik.planner.multi.home.presentation.adapters.cards.checklist.viewholders.ChecklistCard
import net.wellavik.planner.multi.home.presentation.adapters.cards.community.viewholder.CommunityCardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.deals.viewholder.DealCardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.guestapp.viewholder.GuestAppViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.guestlist.viewholder.GuestListViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.guestmode.viewholder.GuestModeViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.header.viewholder.CountdownHeaderViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.inbox.InboxCard
import net.wellavik.planner.multi.home.presentation.adapters.cards.keepsearching.viewholder.KeepSearchingCard
import net.wellavik.planner.multi.home.presentation.adapters.cards.mydresses.viewholder.DressesCardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.myvendors.viewholders.MyVendorsCardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.realwedding.viewholder.RealWeddingCardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.recommendedvendors.viewholder.RecommendedVendorsCardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.registry.viewholder.RegistryCardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.reviewapp.viewholder.ReviewAppCardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.reviewvendor.viewholder.ReviewVendorCardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.shop.viewholder.ShopCardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.tools.viewholder.ToolsCardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.unreadmessages.viewholder.UnreadMessagesViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.weddingwebsite.viewholder.WeddingWebsiteViewHolder
import net.wellavik.planner.ui.viewholders.PlainViewHolder
import net.wellavik.domain.homescreen.community.CommunityEntity
import net.wellavik.domain.homescreen.deals.DealsEntity
import net.wellavik.domain.homescreen.guest.GuestsAppEntity
import net.wellavik.domain.homescreen.review.ReviewEntity
import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity
import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity
import net.wellavik.domain.homescreen.shop.ShopEntity
import net.wellavik.launcher.presentation.community.creatediscussion.DiscussionTypeSheet
import net.wellavik.launcher.presentation.community.creatediscussion.model.DiscussionType
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model.GuestLayerCard

/**
 * The items list is owned and mutated in place by this adapter: replaceItems clears and refills
 * it, and the unread-messages close button removes entries from it. A list passed in here is
 * therefore changed as well. The card view models are injected one per card type and are reused as
 * keys in cardViewHolders.
 */
internal class HomeCardsAdapter(
    private val items: MutableList<String> = mutableListOf(),
    private val isUserLogged: LiveData<Boolean>,
    private val homeScreenState: HomeScreenViewModel,
    internal val config: HomeScreenCardAdapterConfig,
    internal val sharedViewModel: LauncherViewModel,
    internal val analyticsUtils: AnalyticsUtils,
    private val toolsStatsCardViewModel: ToolsStatsCardViewModel,
    private val myVendorViewModel: MyVendorCardViewModel,
    private val shopCardViewModel: ShopViewModel,
    private val checkListCardViewModel: CheckListCardViewModel,
    private val guestListCardViewModel: GuestListCardViewModel,
    private val registryCardViewModel: RegistryCardViewModel,
    private val dressesCardViewModel: DressesCardViewModel,
    private val keepSearchingVendorsCardViewModel: KeepSearchingVendorsCardViewModel,
    private val recommendedVendorsCardViewModel: RecommendedVendorsCardViewModel,
    private val reviewAppCardViewModel: ReviewAppCardViewModel,
    private val dealsCardViewModel: DealsCardViewModel,
    private val guestsAppCardViewModel: GuestsAppCardViewModel,
    private val realWeddingCardViewModel: ShareRealWeddingViewModel,
    private val reviewVendorsCardViewModel: ReviewCardViewModel,
    private val weddingWebsiteViewModel: WebsitesCardViewModel,
    private val budgetCardViewModel: BudgetCardContract,
    private val inboxCardViewModel: InboxCardViewModel,
    private val communityCardViewModel: CommunityCardViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Host callbacks, all nullable and null by default. A click that routes through one that is
    // still null does nothing. onItemClick receives a checklist task id converted to a String.
    // Most of these are read inside lambdas at click time, so assigning them after holders exist
    // still takes effect. onPrimaryAction and onSecondaryAction are the exception, because the
    // header holder receives their values once, when it is created.
    var onItemClick: ((String) -> Unit)? = null
    var onUrlClick: ((String) -> Unit)? = null
    var onVendorClick: ((VendorTeamItemEntity) -> Unit)? = null
    var onVendorDetailClick: ((VendorTeamItemEntity) -> Unit)? = null
    var onMessagesClick: (() -> Unit)? = null
    var onMyVendorsMore: (() -> Unit)? = null
    var onPrimaryAction: (() -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null
    var onKeepSearchingClick: ((SearchedVendorCategoryEntity) -> Unit)? = null
    // Called at the start of every bind with the holder's root ViewGroup and its adapter position,
    // before any card content is applied. It is skipped when the item view is not a ViewGroup.
    var onCardBound: ((ViewGroup, Int) -> Unit)? = null

    // Set on the first onCreateViewHolder from the parent's context, and reused for every later
    // holder. Nothing else may read it before that first call, or the lateinit access throws.
    private lateinit var layoutInflater: LayoutInflater
    // Kept from the last replaceItems call. Only the guest layer branch of onBindViewHolder reads
    // it, so it stays null until replaceItems has run with a non-null argument.
    private var preloadedCards: PreloadedCards? = null
    // One entry per card view model, eighteen in all, each starting with a null holder. Every bind
    // overwrites the entry with the holder most recently bound for that card, so the map always
    // points at the latest holder rather than at every holder ever created. Header, guest layer
    // and unread-messages holders have no entry.
    val cardViewHolders = mutableMapOf<ResettableCard<*>, RecyclerView.ViewHolder?>().apply {
        put(toolsStatsCardViewModel, null)
        put(myVendorViewModel, null)
        put(shopCardViewModel, null)
        put(checkListCardViewModel, null)
        put(guestListCardViewModel, null)
        put(registryCardViewModel, null)
        put(dressesCardViewModel, null)
        put(keepSearchingVendorsCardViewModel, null)
        put(recommendedVendorsCardViewModel, null)
        put(reviewAppCardViewModel, null)
        put(dealsCardViewModel, null)
        put(guestsAppCardViewModel, null)
        put(realWeddingCardViewModel, null)
        put(reviewVendorsCardViewModel, null)
        put(weddingWebsiteViewModel, null)
        put(budgetCardViewModel, null)
        put(inboxCardViewModel, null)
        put(communityCardViewModel, null)
    }

    // Reflects the key list directly, so any change made through replaceItems or the close button
    // must be followed by a notify call for the view to stay consistent.
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A known key maps to its own String hashCode, which onCreateViewHolder matches against
        // the same constants. For example, "inbox" yields "inbox".hashCode(), and the INBOX branch
        // builds an InboxCard. An unknown key yields -1, which falls to the empty placeholder
        // holder. The two whens must list the same keys, and the keys need distinct hash codes to
        // get distinct types.
        return when (val item = items[position]) {
            DOWNLOAD_GUEST_APP,
            REVIEW_CARD,
            GUEST_LAYER_CARD,
            VENUE_RECOMMENDATIONS,
            BUDGET,
            FORUMS,
            REVIEW_VENDOR,
            GUEST_LIST,
            REGISTRY,
            VENDORS_MANAGER,
            SHOP,
            DEALS,
            INBOX,
            TASKS,
            MY_DRESSES,
            TOOLS_STATS,
            KEEP_SEARCHING,
            UNREAD_MESSAGES,
            HEADER_PHOTO,
            WEBSITE,
            SHARE_REAL_WEDDING -> item.hashCode()
            else -> -1
        }
    }

    // Most card branches follow one sequence: register the holder in cardViewHolders, read the
    // card content and state from the view model, fall back to ViewAction.Hidden when no state has
    // been posted yet, and show that state. The branch then installs a refresh action, binds the
    // content only when it exists, and attaches click handlers. Click handlers are attached even
    // with no content, and the action objects then hold a null entity and do nothing.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A safe cast, so an item view that is not a ViewGroup skips onCardBound instead of
        // throwing.
        val root = holder.itemView as? ViewGroup
        if (root != null) {
            // holder.adapterPosition is passed rather than the position argument, so the callback
            // sees the holder's own current position.
            onCardBound?.invoke(root, holder.adapterPosition)
        }
        // Holders without a branch, such as the countdown header and the empty placeholder, get
        // nothing here beyond onCardBound. The header receives all its data as LiveData when it is
        // created.
        when (holder) {
            is ToolsCardViewHolder -> {
                cardViewHolders[toolsStatsCardViewModel] = holder
                val toolsStats = toolsStatsCardViewModel.card.value?.getContent()
                // Until the view model posts a state, the card is shown as Hidden. Preloaded tools
                // stats arrive with Dismissed, set by showPreloadedCards.
                val action = toolsStatsCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = RefreshToolsStatsAction(toolsStatsCardViewModel)
                // The bound reference is only called when content exists, so a card with no
                // content keeps whatever its holder showed before.
                toolsStats?.let(holder::bind)
                // Each tool tap posts two things. First comes a triple whose first element is the
                // configured summaryClick text, with a null badge and subtitle. Then the tapped
                // URL goes through postPrimaryEvent. The subtitle depends on the tool type: a
                // BUDGET tap posts budgetSummary to titleText before the URL, while a type outside
                // the five listed gets null, so only the URL is posted.
                holder.setOnToolClick { url, type ->
                    postNavigationEvent(config.trackingEvents.summaryClick)
                    val subtitle = config.trackingEvents.run {
                        when (type) {
                            ToolsStatsType.WEBSITE -> websiteSummary
                            ToolsStatsType.BUDGET -> budgetSummary
                            ToolsStatsType.CHECKLIST -> checklistSummary
                            ToolsStatsType.GUEST_LIST -> guestsSummary
                            ToolsStatsType.VENDOR -> vendorsSummary
                            else -> null
                        }
                    }
                    postPrimaryEvent(url, subtitle)
                }
            }
            is GuestModeViewHolder -> {
                // Comes from the last replaceItems call. If that call had no cards or no guest
                // layer, nothing is bound and the button action wraps null, so a tap does nothing.
                val guestLayer = preloadedCards?.guestLayer
                guestLayer?.let(holder::bind)
                val action = GuestLayerAction(guestLayer)
                holder.setOnButtonClick(action)
            }
            is UnreadMessagesViewHolder -> {
                // The title is the LiveData's value at bind time. Later changes to unreadMessages
                // reach the card only on a rebind.
                holder.setTitle(homeScreenState.unreadMessages.value)
                holder.setOnCardClick { onMessagesClick?.invoke() }
                // Removes the entry at this holder's current adapter position and notifies the
                // removal. This mutates the shared items list as well.
                holder.setOnCloseClick {
                    val current = holder.adapterPosition
                    // A holder that has already been removed or is mid-layout reports NO_POSITION.
                    // The check keeps removeAt from receiving -1. For example, closing the card at
                    // position 3 drops key 3, and every later key shifts down by one.
                    if (current != RecyclerView.NO_POSITION) {
                        items.removeAt(current)
                        notifyItemRemoved(current)
                    }
                }
            }
            is MyVendorsCardViewHolder -> {
                // Both the content read and the state read happen on each bind. A refresh through
                // MyVendorRefreshAction only changes what the card shows once the holder is bound
                // again.
                cardViewHolders[myVendorViewModel] = holder
                val vendorTeamEntity = myVendorViewModel.card.value?.getContent()
                val action = myVendorViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = MyVendorRefreshAction(myVendorViewModel)
                vendorTeamEntity?.let { vendorTeam ->
                    holder.bind(vendorTeam)
                    // Posts the vendor team's title on titleEvent, the same LiveData that
                    // postPrimaryEvent uses for URLs. With a null title nothing is posted.
                    holder.browseCallback = { vendorTeam.title?.let { title -> sharedViewModel.titleEvent.postValue(ConsumableEvent(title)) } }
                }
            }
            is ShopCardViewHolder -> {
                cardViewHolders[shopCardViewModel] = holder
                val shopEntity = shopCardViewModel.card.value?.getContent()
                val action = shopCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = ShopRefreshAction(shopCardViewModel)
                shopEntity?.let { shop ->
                    holder.bind(shop, config.isRetina)
                }
                // Set whether or not the shop content exists. With a null entity, ShopAction skips
                // both tracking and navigation.
                holder.onCardTap = ShopAction(shopEntity, this)
            }
            is ChecklistCard -> {
                cardViewHolders[checkListCardViewModel] = holder
                val checklistEntity = checkListCardViewModel.card.value?.getContent()
                val action = checkListCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = ChecklistRefreshAction(checkListCardViewModel)
                checklistEntity?.let { checklist ->
                    holder.helper.release()
                    holder.bindChecklist(checklist)
                    // Attached only when checklist content exists, and it captures that
                    // checklist's actionUrl. It posts through postSecondaryEvent, so the URL lands
                    // on subtitleEvent and the checklist section lands on titleText.
                    holder.taskIdListener = { postSecondaryEvent(checklist.actionUrl, config.trackingEvents.checklist) }
                    holder.setAdapterTaskClickListener { item ->
                        onItemClick?.invoke(item.id.toString())
                        val sections = config.trackingEvents
                        // Logged-in users get their own section when available
                        val subtitle = sections.completeChecklist.takeIf { holder.isUserLogged.value == true }
                        // Falls back to the checklist section whenever the logged-in value is not
                        // true or completeChecklist is null. For example, a logged-in user with a
                        // null completeChecklist still posts checklist.
                        sharedViewModel.titleText.postValue(subtitle ?: sections.checklist)
                        checkListCardViewModel.updateItem(item)
                    }
                    holder.setAdapterTaskIdListener(UrlClickAction(holder, this, checklist))
                }
            }
            is GuestListViewHolder -> {
                cardViewHolders[guestListCardViewModel] = holder
                val guestListEntity = guestListCardViewModel.card.value?.getContent()
                val action = guestListCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = RefreshGuestListAction(guestListCardViewModel)
                guestListEntity?.let { guestList ->
                    with(holder) { guestList.bind(config.isRetina) }
                }
                holder.onDetailTap = GuestListAction(guestListEntity, this)
            }
            is RegistryCardViewHolder -> {
                cardViewHolders[registryCardViewModel] = holder
                val registryEntity = registryCardViewModel.card.value?.getContent()
                val action = registryCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = RefreshRegistryAction(registryCardViewModel)
                registryEntity?.let { registry ->
                    holder.bind(registry, config.isRetina)
                }
                holder.onCardTap = OpenRegistryAction(registryEntity, this)
            }
            is DressesCardViewHolder -> {
                cardViewHolders[dressesCardViewModel] = holder
                val dressesEntity = dressesCardViewModel.card.value?.getContent()
                val action = dressesCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = RefreshDressesAction(dressesCardViewModel)
                dressesEntity?.let { with(holder) { it.bindSummary() } }
                holder.setOnTitleClick(OpenDressesLinkAction(dressesEntity, this))
                // Each dress item tap posts its URL along with the dressClick section text.
                holder.setOnItemClick { url ->
                    postPrimaryEvent(url, config.trackingEvents.dressClick)
                }
            }
            is KeepSearchingCard -> {
                cardViewHolders[keepSearchingVendorsCardViewModel] = holder
                // The keep-searching card reads two separate LiveData values, the card header and
                // the vendor list. Each is applied only if present, so either one can be shown
                // without the other.
                val entity = keepSearchingVendorsCardViewModel.card.value?.getContent()
                val vendorItems = keepSearchingVendorsCardViewModel.vendors.value?.getContent()
                val action = keepSearchingVendorsCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                // Unlike the other refresh actions, this one also receives the holder.
                holder.onClick = RefreshKeepSearchingAction(holder, keepSearchingVendorsCardViewModel)
                entity?.let { card ->
                    holder.bind(card, keepSearchingVendorsCardViewModel.searchData)
                }
                vendorItems?.let(holder::setItems)
                holder.setOnPrimaryClick(KeepSearchingFallbackAction(holder, entity, this))
                holder.setOnSecondaryClick(KeepSearchingSelectedAction(holder, this))
                holder.onVendorSelected = KeepSearchingCategoryAction(keepSearchingVendorsCardViewModel, this)
                // The order on each vendor tap is: analytics first (only when the click params
                // convert to an event), then the origin zone on subtitleText, then the vendor URL
                // with the recommendationClick section.
                holder.setOnItemClick { item ->
                    item.trackingParams?.click?.toGaTrackEvent()?.let {
                        analyticsUtils.trackInWebView(it)
                    }
                    item.trackingParams?.click?.getOriginZone()?.let(::postSearchQuery)
                    postPrimaryEvent(item.url, config.trackingEvents.recommendationClick)
                }
            }
            is RecommendedVendorsCardViewHolder -> {
                cardViewHolders[recommendedVendorsCardViewModel] = holder
                val recommendedEntity = recommendedVendorsCardViewModel.card.value?.getContent()
                val vendors = recommendedVendorsCardViewModel.vendors.value?.getContent()
                val action = recommendedVendorsCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = RefreshRecommendedVendorsAction(recommendedVendorsCardViewModel)
                recommendedEntity?.let { card ->
                    with(holder) { card.bind(recommendedVendorsCardViewModel.params) }
                }
                // The vendor list is assigned only when present, so a null value leaves the
                // holder's previous list in place.
                vendors?.let { holder.vendors = it }
                holder.setOnButtonClick(OpenRecommendedVendorAction(recommendedEntity, this))
                holder.onVendorSelected = RecommendedCategoryAction(recommendedVendorsCardViewModel)
                // Same sequence as the keep-searching item tap, except that nothing is sent to
                // analytics.
                holder.setOnVendorClickListener { item ->
                    item.trackingParams?.click?.getOriginZone()?.let(::postSearchQuery)
                    val url = item.url
                    val subtitle = config.trackingEvents.recommendationClick
                    postPrimaryEvent(url, subtitle)
                }
            }
            is ReviewAppCardViewHolder -> {
                cardViewHolders[reviewAppCardViewModel] = holder
                val reviewAppEntity = reviewAppCardViewModel.card.value?.getContent()
                val action = reviewAppCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = RefreshReviewAppAction(reviewAppCardViewModel)
                reviewAppEntity?.let(holder::bind)
                // The two taps differ only in which tracking params they send and which shared
                // flag they post: the title tap uses the yes-tracking and visibleEvent, and the
                // action tap uses the no-tracking and enabledEvent.
                holder.onTitleTap = ReviewAppAction(reviewAppEntity, this)
                holder.onActionTap = ReviewAppSecondaryAction(reviewAppEntity, this)
            }
            is DealCardViewHolder -> {
                cardViewHolders[dealsCardViewModel] = holder
                val dealsEntity = dealsCardViewModel.card.value?.getContent()
                val action = dealsCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = DealsRefreshAction(dealsCardViewModel)
                dealsEntity?.let(holder::bind)
                holder.setActionOnClick(DealsLinkAction(dealsEntity, this))
                // The dealOptIn section is posted before select is called with the tapped index,
                // so it goes out even if selection changes nothing.
                holder.setOnItemClick { index ->
                    sharedViewModel.titleText.postValue(config.trackingEvents.dealOptIn)
                    dealsCardViewModel.select(index)
                }
            }
            is GuestAppViewHolder -> {
                cardViewHolders[guestsAppCardViewModel] = holder
                val guestsAppEntity = guestsAppCardViewModel.card.value?.getContent()
                val action = guestsAppCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                // The login flag is read once at bind time and fixed into both actions below, so
                // logging in or out takes effect only on the next bind. A null login value counts
                // as false.
                val isLogged = sharedViewModel.loggedIn.value == true
                holder.onClick = GuestsAppUpdateAction(guestsAppCardViewModel, isLogged)
                guestsAppEntity?.let { guestsApp ->
                    with(holder) { guestsApp.bind(config.isRetina) }
                }
                // The same login flag is passed as GuestAction's first argument. A bind while
                // logged in therefore takes GuestAction's tracking branch, and a bind while logged
                // out takes its section branch.
                holder.onCardTap = GuestAction(isLogged, guestsAppEntity, this)
            }
            is RealWeddingCardViewHolder -> {
                cardViewHolders[realWeddingCardViewModel] = holder
                val shareRealWeddingEntity = realWeddingCardViewModel.card.value?.getContent()
                val action = realWeddingCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = ShareRealWeddingRefreshAction(realWeddingCardViewModel)
                shareRealWeddingEntity?.let { shareRealWedding ->
                    with(holder) { shareRealWedding.bind(config.isRetina) }
                }
                // The share tap posts the entity's buttonUrl, and does nothing when the entity or
                // the URL is null.
                holder.setOnShareClick(ShareWeddingAction(shareRealWeddingEntity, this))
            }
            is ReviewVendorCardViewHolder -> {
                cardViewHolders[reviewVendorsCardViewModel] = holder
                val reviewEntity = reviewVendorsCardViewModel.card.value?.getContent()
                val action = reviewVendorsCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = ReviewRefreshAction(reviewVendorsCardViewModel)
                reviewEntity?.let(holder::bind)
                // A rating change posts the review link with the rating appended, through
                // ReviewRatingAction. The button tap posts moreVendorsURL.
                holder.onRatingChanged = ReviewRatingAction(reviewEntity, this)
                holder.onButtonTap = ReviewAction(reviewEntity, this)
            }
            is WeddingWebsiteViewHolder -> {
                cardViewHolders[weddingWebsiteViewModel] = holder
                val websitesEntity = weddingWebsiteViewModel.card.value?.getContent()
                val action = weddingWebsiteViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = RefreshWebsitesAction(weddingWebsiteViewModel)
                websitesEntity?.let { with(holder) { it.bind() } }
                // Four separate website taps, each holding the same possibly null entity and this
                // adapter.
                holder.editClick = OpenWebsiteAction(websitesEntity, this)
                holder.linkClick = WebsiteSelectedAction(websitesEntity, this)
                holder.previewClick = OpenWebsiteAlternateAction(websitesEntity, this)
                holder.createClick = OpenWebsiteThirdAction(websitesEntity, this)
            }
            is BudgetCardViewHolder -> {
                cardViewHolders[budgetCardViewModel] = holder
                val budgetEntity = budgetCardViewModel.card.value?.getContent()
                val action = budgetCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = RefreshBudgetAction(budgetCardViewModel)
                budgetEntity?.let { budget ->
                    with(holder) { budget.bind(config.isRetina) }
                }
                // The budget view model is typed by its contract rather than a concrete class. It
                // provides the same card, state and get members as the other card view models.
                holder.onCardClick = OpenBudgetAction(budgetEntity, this)
            }
            is InboxCard -> {
                cardViewHolders[inboxCardViewModel] = holder
                val inboxEntity = inboxCardViewModel.card.value?.getContent()
                val action = inboxCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = RefreshInboxAction(inboxCardViewModel)
                inboxEntity?.let(holder::bind)
                holder.setOnCtaClick(InboxItemAction(inboxEntity, this))
                // Only a non-null, non-empty deeplink is posted, and it goes without a section
                // title. An empty string is dropped here.
                holder.setOnItemClick { deeplink ->
                    deeplink?.takeIf { it.isNotEmpty() }?.let { link ->
                        postPrimaryEvent(link)
                    }
                }
            }
            is CommunityCardViewHolder -> {
                cardViewHolders[communityCardViewModel] = holder
                val communityEntity = communityCardViewModel.card.value?.getContent()
                val action = communityCardViewModel.state.value?.getContent() ?: ViewAction.Hidden
                holder.showState(action)
                holder.onClick = RefreshCommunityAction(communityCardViewModel)
                // The community card binds through bindCard rather than bind.
                communityEntity?.let(holder::bindCard)
                holder.setAvatarClickListener(CommunityClickAction(communityEntity, this))
                // Filters the same way as the inbox item tap: null and empty deeplinks are
                // ignored.
                holder.setItemClickListener { deeplink ->
                    deeplink?.takeIf { it.isNotEmpty() }?.let { link ->
                        postPrimaryEvent(link)
                    }
                }
                // Opens a sheet of discussion types built from the entity's post actions. With a
                // null entity the sheet still opens, with an empty title and no items.
                holder.createPostClickListener = CommunityCreateDiscussionAction(holder, communityEntity, this)
            }
        }
    }

    // Runs once for each new view, which can be several times per card type as RecyclerView
    // creates views for that type. Most branches start a load on each creation. The tools-stats
    // and vendors-manager branches load only when no card is present yet, so content seeded by
    // replaceItems is kept. Every binding is inflated with attachToRoot false, because
    // RecyclerView attaches the view itself.
    @Suppress("ComplexMethod", "LongMethod")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the first parent's context and is reused for all later holders.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        // A view type that matches none of the branches, including -1 for unknown keys, gets a
        // PlainViewHolder around the item_empty layout.
        return when (viewType) {
            HEADER_PHOTO.hashCode() -> {
                val inflater = layoutInflater
                val binding = HomeScreenHeaderBinding.inflate(inflater, parent, false)
                // The header receives LiveData objects, so it can follow later changes on its own.
                // It also receives the current values of onPrimaryAction and onSecondaryAction, so
                // callbacks set after this point do not reach an already-created header.
                CountdownHeaderViewHolder(
                    isUserLogged,
                    homeScreenState.headerVisible,
                    homeScreenState.headerTitle,
                    homeScreenState.headerSubtitle,
                    homeScreenState.headerPhotoUrl,
                    homeScreenState.headerDate,
                    homeScreenState.headerCountdown,
                    binding,
                    onPrimaryAction,
                    onSecondaryAction
                )
            }
            TOOLS_STATS.hashCode() -> {
                // Skips the fetch when a card value already exists. A value set by
                // showPreloadedCards or by an earlier load is not requested again.
                if (toolsStatsCardViewModel.card.value == null) {
                    toolsStatsCardViewModel.get()
                }
                val inflater = layoutInflater
                val binding = ListContainerBinding.inflate(inflater, parent, false)
                ToolsCardViewHolder(binding)
            }
            GUEST_LAYER_CARD.hashCode() -> {
                val inflater = layoutInflater
                val binding = HomeScreenLinkItemBinding.inflate(inflater, parent, false)
                GuestModeViewHolder(binding)
            }
            UNREAD_MESSAGES.hashCode() -> {
                val inflater = layoutInflater
                val binding = BasicBannerBinding.inflate(inflater, parent, false)
                UnreadMessagesViewHolder(binding)
            }
            VENDORS_MANAGER.hashCode() -> {
                if (myVendorViewModel.card.value == null) {
                    myVendorViewModel.get()
                }
                val inflater = layoutInflater
                val binding = ExtendedCardBinding.inflate(inflater, parent, false)
                // These lambdas read the host callbacks at click time, so assigning them later
                // still works. A null URL in the last one is ignored.
                MyVendorsCardViewHolder(
                    binding,
                    { onMyVendorsMore?.invoke() },
                    { vendorItem -> onVendorDetailClick?.invoke(vendorItem) },
                    { vendorItem -> onVendorClick?.invoke(vendorItem) },
                    { url -> onUrlClick?.invoke(url) },
                    { url -> url?.let { postPrimaryEvent(it) } }
                )
            }
            SHOP.hashCode() -> {
                shopCardViewModel.get()
                val inflater = layoutInflater
                val binding = BasicCardBinding.inflate(inflater, parent, false)
                ShopCardViewHolder(binding)
            }
            TASKS.hashCode() -> {
                // The checklist card loads when its holder is created, as the other cards do.
                checkListCardViewModel.loadCard()
                val inflater = layoutInflater
                val binding = CardSectionsBinding.inflate(inflater, parent, false)
                // The checklist holder gets the login LiveData and checks it on each task click to
                // choose the section title.
                ChecklistCard(binding, isUserLogged)
            }
            GUEST_LIST.hashCode() -> {
                guestListCardViewModel.get()
                val inflater = layoutInflater
                val binding = HomeScreenBasicCardBinding.inflate(inflater, parent, false)
                GuestListViewHolder(binding)
            }
            REGISTRY.hashCode() -> {
                registryCardViewModel.get()
                val inflater = layoutInflater
                val binding = BasicCardBinding.inflate(inflater, parent, false)
                RegistryCardViewHolder(binding)
            }
            MY_DRESSES.hashCode() -> {
                dressesCardViewModel.get()
                val inflater = layoutInflater
                val binding = ListBinding.inflate(inflater, parent, false)
                DressesCardViewHolder(binding)
            }
            KEEP_SEARCHING.hashCode() -> {
                keepSearchingVendorsCardViewModel.get()
                val inflater = layoutInflater
                val binding = FilterBarListBinding.inflate(inflater, parent, false)
                KeepSearchingCard(binding)
            }
            VENUE_RECOMMENDATIONS.hashCode() -> {
                recommendedVendorsCardViewModel.get()
                val inflater = layoutInflater
                val binding = FilterBarListBinding.inflate(inflater, parent, false)
                RecommendedVendorsCardViewHolder(binding)
            }
            REVIEW_CARD.hashCode() -> {
                reviewAppCardViewModel.get()
                val inflater = layoutInflater
                val binding = CardActionsBinding.inflate(inflater, parent, false)
                ReviewAppCardViewHolder(binding)
            }
            DEALS.hashCode() -> {
                dealsCardViewModel.get()
                val inflater = layoutInflater
                val binding = HomeLayoutBinding.inflate(inflater, parent, false)
                DealCardViewHolder(binding)
            }
            DOWNLOAD_GUEST_APP.hashCode() -> {
                // Uses the login value at creation time. A null value counts as not logged in.
                val isLogged = sharedViewModel.loggedIn.value == true
                guestsAppCardViewModel.fetchCard(isLogged)
                val inflater = layoutInflater
                val binding = HomeScreenCardBinding.inflate(inflater, parent, false)
                GuestAppViewHolder(binding)
            }
            SHARE_REAL_WEDDING.hashCode() -> {
                realWeddingCardViewModel.get()
                val inflater = layoutInflater
                val binding = BasicCardBinding.inflate(inflater, parent, false)
                RealWeddingCardViewHolder(binding)
            }
            REVIEW_VENDOR.hashCode() -> {
                reviewVendorsCardViewModel.get()
                val inflater = layoutInflater
                val binding = RatingItemBinding.inflate(inflater, parent, false)
                ReviewVendorCardViewHolder(binding)
            }
            WEBSITE.hashCode() -> {
                weddingWebsiteViewModel.get()
                val inflater = layoutInflater
                val binding = HomeStubBinding.inflate(inflater, parent, false)
                WeddingWebsiteViewHolder(binding)
            }
            BUDGET.hashCode() -> {
                budgetCardViewModel.get()
                val inflater = layoutInflater
                val binding = SectionsBinding.inflate(inflater, parent, false)
                BudgetCardViewHolder(binding)
            }
            INBOX.hashCode() -> {
                inboxCardViewModel.get()
                val inflater = layoutInflater
                val binding = HomeScreenFooterBinding.inflate(inflater, parent, false)
                InboxCard(binding)
            }
            FORUMS.hashCode() -> {
                communityCardViewModel.get()
                val inflater = layoutInflater
                val binding = ListSectionBinding.inflate(inflater, parent, false)
                CommunityCardViewHolder(binding)
            }
            else -> PlainViewHolder(layoutInflater.inflate(R.layout.item_empty, parent, false))
        }
    }

    // Packs the three values into one Triple on tripleText. The only caller passes just the first
    // value, leaving badge and subtitle null.
    private fun postNavigationEvent(url: String, badgeText: String? = null, subtitle: String? = null) {
        sharedViewModel.tripleText.postValue(Triple(url, badgeText, subtitle))
    }

    // When a title is given, it is posted to titleText before the URL is posted as a title event.
    // With a null title, only the URL is posted. Both go through LiveData.postValue, so observers
    // receive them later on the main thread.
    internal fun postPrimaryEvent(url: String, title: String? = null) {
        if (title != null) {
            sharedViewModel.titleText.postValue(title)
        }
        sharedViewModel.titleEvent.postValue(ConsumableEvent(url))
    }

    // Same as postPrimaryEvent, except that the URL goes to subtitleEvent. The optional title
    // still goes to the shared titleText.
    internal fun postSecondaryEvent(url: String, title: String? = null) {
        if (title != null) {
            sharedViewModel.titleText.postValue(title)
        }
        sharedViewModel.subtitleEvent.postValue(ConsumableEvent(url))
    }

    // Carries the origin zone of a tapped vendor on subtitleText, the same LiveData as plain
    // strings rather than ConsumableEvent.
    private fun postSearchQuery(text: String) {
        sharedViewModel.subtitleText.postValue(text)
    }

    // The argument must not be the adapter's own list, because clear runs first and would leave
    // nothing to add. No notify call is made here, so the caller has to refresh the RecyclerView
    // after swapping keys.
    fun replaceItems(items: Iterable<String>, cards: PreloadedCards?) {
        this.items.clear()
        this.items.addAll(items)
        showPreloadedCards(cards)
    }

    // Assigns value directly rather than posting, so the new content is visible at once to the
    // onCreateViewHolder null checks. Direct assignment of a LiveData value has to happen on the
    // main thread. A missing toolsStats or vendorsManager leaves that view model's existing value
    // untouched, while preloadedCards is always replaced, even by null.
    private fun showPreloadedCards(cards: PreloadedCards?) {
        cards?.toolsStats?.let { stats ->
            toolsStatsCardViewModel.card.value = ConsumableEvent(stats)
            // Content and Dismissed state are set together, so a card shown from preloaded data
            // does not fall back to Hidden at bind.
            toolsStatsCardViewModel.state.value = ConsumableEvent(ViewAction.Dismissed)
        }
        cards?.vendorsManager?.let { vendor ->
            myVendorViewModel.card.value = ConsumableEvent(vendor)
            myVendorViewModel.state.value = ConsumableEvent(ViewAction.Dismissed)
        }
        preloadedCards = cards
    }

    // The keys the host may put in the item list. Only their hash codes are used as view types,
    // and both whens refer to these same constants.
    companion object {
        private const val GUEST_LAYER_CARD = "guestLayerCard"
        private const val HEADER_PHOTO = "headerPhoto"
        private const val WEBSITE = "website"
        private const val REVIEW_CARD = "reviewCard"
        private const val INBOX = "inbox"
        private const val UNREAD_MESSAGES = "unreadMessages"
        private const val BUDGET = "budget"
        private const val TASKS = "tasks"
        private const val MY_DRESSES = "myDresses"
        private const val GUEST_LIST = "guestList"
        private const val VENDORS_MANAGER = "vendorsManager"
        private const val REVIEW_VENDOR = "reviewVendor"
        private const val FORUMS = "forums"
        private const val SHOP = "shop"
        private const val KEEP_SEARCHING = "keepSearching"
        private const val DEALS = "deals"
        private const val DOWNLOAD_GUEST_APP = "downloadGuestApp"
        private const val TOOLS_STATS = "toolsStats"
        private const val SHARE_REAL_WEDDING = "shareRealWedding"
        private const val VENUE_RECOMMENDATIONS = "venueRecommendations"
        private const val REGISTRY = "registry"
    }

    /**
     * Each nested class is a function-type object that a card calls back into, and most of them hold
     * this adapter to reach postPrimaryEvent, analytics or the shared view model.
     */
    class CommunityCreateDiscussionAction(
        private val viewHolder: CommunityCardViewHolder,
        private val community: CommunityEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        /**
         * Builds a DiscussionTypeSheet whose title falls back to an empty string, wires the submit
         * and dismiss handlers, fills its items and shows it. A new sheet is created on every tap.
         */
        override fun invoke() {
            DiscussionTypeSheet(
                viewHolder.viewBinding.root.context,
                community?.postActions?.title ?: "",
                HomeCardsAdapter.CommunityCreateDiscussionAction.CreateDiscussionSubmit(adapter),
                HomeCardsAdapter.CommunityCreateDiscussionAction.CreateDiscussionDismiss,
            ).apply {
                val typeList = mutableListOf<DiscussionType>()
                // With null post actions or a null item list, the sheet is shown with an empty
                // list.
                community?.postActions?.items?.forEach {
                    // Null text, url and color become empty strings, and the tracking field is
                    // always empty.
                    typeList.add(
                        DiscussionType(
                            it.text ?: "",
                            it.url ?: "",
                            it.color ?: "",
                            "",
                        ),
                    )
                }
                setItems(typeList)
            }.show()
        }

        /**
         * Posts the chosen URL only when it is non-empty. The type argument is not used.
         */
        class CreateDiscussionSubmit(
            private val adapter: HomeCardsAdapter,
        ) : (DiscussionTypeSheet, String, String?) -> Unit {
            override fun invoke(
                dialog: DiscussionTypeSheet,
                url: String,
                type: String?,
            ) {
                if (url.isNotEmpty()) {
                    adapter.postPrimaryEvent(url)
                }

                // The sheet is cancelled after every submit, including submits with an empty URL.
                dialog.cancel()
            }
        }

        /**
         * A single stateless instance serves as the dismiss handler for every sheet.
         */
        object CreateDiscussionDismiss : (DiscussionTypeSheet) -> Unit {
            override fun invoke(sheet: DiscussionTypeSheet) {
                /*no-op*/
            }
        }
    }

    class CommunityClickAction(
        private val community: CommunityEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        /**
         * An empty or null button URL posts nothing, but tracking still runs independently below.
         */
        override fun invoke() {
            community?.communityButton?.url?.let {
                if (it.isNotEmpty()) {
                    adapter.postPrimaryEvent(it)
                }
            }

            // Tracking runs after postPrimaryEvent, and only when the click params map to an event.
            community?.communityButton?.trackingParams?.click?.toGaTrackEvent()?.let {
                adapter.analyticsUtils.trackInWebView(it)
            }
        }
    }

    class ReviewAppSecondaryAction(
        private val reviewApp: ReviewAppEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        /**
         * Sends the no-review tracking when it converts to an event, then always posts true on
         * enabledEvent, even with a null entity.
         */
        override fun invoke() {
            reviewApp?.noReviewButtonTracking?.click?.toGaTrackEvent()?.let {
                adapter.analyticsUtils.trackInWebView(it)
            }

            adapter.sharedViewModel.enabledEvent.postValue(ConsumableEvent(true))
        }
    }

    class ReviewAppAction(
        private val reviewApp: ReviewAppEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        /**
         * Sends the yes-review tracking when available, then always posts true on visibleEvent,
         * even with a null entity.
         */
        override fun invoke() {
            reviewApp?.yesReviewButtonTracking?.click?.toGaTrackEvent()?.let {
                adapter.analyticsUtils.trackInWebView(it)
            }

            adapter.sharedViewModel.visibleEvent.postValue(ConsumableEvent(true))
        }
    }

    class DealsRefreshAction(
        private val viewModel: DealsCardViewModel,
    ) : () -> Unit {
        override fun invoke() {
            // Reloads the deals card. The result reaches the holder on its next bind.
            viewModel.get()
        }
    }

    class GuestLayerAction(
        private val guestLayerCard: GuestLayerCard?,
    ) : () -> Unit {
        override fun invoke() {
            // Delegates to the guest layer card's own button callback. A null card or a null
            // callback makes the tap do nothing.
            guestLayerCard?.onButtonClick?.invoke()
        }
    }

    class DealsLinkAction(
        private val deals: DealsEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        override fun invoke() {
            // Only a null link is skipped here. Unlike the community button, an empty string is
            // still passed to postPrimaryEvent.
            deals?.linkUrl?.let {
                adapter.postPrimaryEvent(it)
            }
        }
    }

    class GuestsAppUpdateAction(
        private val viewModel: GuestsAppCardViewModel,
        private val refresh: Boolean,
    ) : () -> Unit {
        override fun invoke() {
            // The flag is fixed when the action is built at bind time, so a refresh uses the login
            // state from that bind.
            viewModel.fetchCard(refresh)
        }
    }

    // The flag is fixed at construction. onBindViewHolder passes the login state into it.
    class GuestAction(
        private val isButtonClick: Boolean,
        private val guest: GuestsAppEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        override fun invoke() {
            // A button click tracks and then opens the link. Any other click hands the link to
            // postPrimaryEvent with the configured category and tracks nothing here.
            if (isButtonClick) {
                guest?.linkClickTracking?.click?.toGaTrackEvent()?.let {
                    adapter.analyticsUtils.trackInWebView(it)
                }

                guest?.linkUrl?.let {
                    adapter.postPrimaryEvent(it)
                }
            } else {
                guest?.linkUrl?.let {
                    adapter.postPrimaryEvent(
                        it,
                        adapter.config.trackingEvents.downloadGuestApp,
                    )
                }
            }
        }
    }

    class MyVendorRefreshAction(
        private val viewModel: MyVendorCardViewModel,
    ) : () -> Unit {
        override fun invoke() {
            // Reloads the vendors card through the same get call that onCreateViewHolder uses.
            viewModel.get()
        }
    }

    class ShareRealWeddingRefreshAction(
        private val viewModel: ShareRealWeddingViewModel,
    ) : () -> Unit {
        override fun invoke() {
            // Reloads the share-real-wedding card.
            viewModel.get()
        }
    }

    class ShopRefreshAction(
        private val viewModel: ShopViewModel,
    ) : () -> Unit {
        override fun invoke() {
            // Reloads the shop card.
            viewModel.get()
        }
    }

    class ShareWeddingAction(
        private val shareWedding: ShareRealWeddingEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        override fun invoke() {
            shareWedding?.buttonUrl?.let {
                adapter.postPrimaryEvent(it)
            }
        }
    }

    class ShopAction(
        private val shop: ShopEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        override fun invoke() {
            // Tracking and navigation are independent steps: a missing tracking event still lets
            // the URL through, and a missing URL still lets tracking run.
            shop?.buttonClickTracking?.click?.toGaTrackEvent()?.let { event ->
                adapter.analyticsUtils.trackInWebView(event)
            }

            shop?.buttonUrl?.let {
                adapter.postPrimaryEvent(it)
            }
        }
    }

    class ReviewRefreshAction(
        private val viewModel: ReviewCardViewModel,
    ) : () -> Unit {
        override fun invoke() {
            // Reloads the review-vendor card.
            viewModel.get()
        }
    }

    class ChecklistRefreshAction(
        private val viewModel: CheckListCardViewModel,
    ) : () -> Unit {
        override fun invoke() {
            // The checklist view model reloads through loadCard, matching its creation branch,
            // rather than get.
            viewModel.loadCard()
        }
    }

    class ReviewRatingAction(
        private val review: ReviewEntity?,
        private val adapter: HomeCardsAdapter,
    ) : (Float) -> Unit {
        /**
         * The rating is appended as text through Float.toString. For example, a link "r" with a
         * rating of 4f posts "r4.0", and a null link posts nothing.
         */
        override fun invoke(rating: Float) {
            review?.link?.let {
                adapter.postPrimaryEvent(it + rating)
            }
        }
    }

    class ReviewAction(
        private val review: ReviewEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        override fun invoke() {
            // Posts the more-vendors URL without a section title. A null entity or URL does
            // nothing.
            review?.moreVendorsURL?.let {
                adapter.postPrimaryEvent(it)
            }
        }
    }
}
