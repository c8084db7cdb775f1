package net.wellavik.launcher.presentation.homescreen.cards.factory

import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.domain.homescreen.checklist.ChecklistEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity
import net.wellavik.domain.homescreen.websites.WebsiteItemEntity
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.CheckListCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.bindCheckListCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.KeepSearchingVendorsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.bindCard as bindKeepSearchingVendorCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.RecommendedVendorsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.bindCard as bindRecommendedVendorCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels.ReviewCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel.ReviewAppCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewmodel.RewardCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder.ShareRealWeddingViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.WebsitesCardViewHolder
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The nested classes implement Kotlin function types, so they can be passed wherever a lambda is
 * expected. The binders and actions take this factory to reach its injected shared view models and
 * url helpers.
 */
internal class HomeCardsFactory : KoinComponent {
    private val sharedViewModel: SharedHomeScreenViewModel by inject()
    private val sharedEvents: SharedEventsNewHomeScreenViewModel by inject()
    private val analyticsUtils: AnalyticsUtils by inject()

    class ChecklistCardBinder(
        private val viewHolder: CheckListCardViewHolder,
        private val factory: HomeCardsFactory,
        private val viewModel: CheckListCardViewModel
    ) : (ChecklistEntity) -> Unit {

        // invoke and bindCard do the same work, so the binder can be passed as a function or
        // called directly.
        override fun invoke(card: ChecklistEntity) = bindCard(card)

        fun bindCard(card: ChecklistEntity) {
            // Runs before every bind, so a holder that is rebound with a new card starts from
            // released utils rather than whatever the previous card left behind.
            viewHolder.utils.release()

            viewHolder.bindCheckListCard(
                card,
                onShow = { item ->
                    factory.sharedEvents.checklistItemChanged.postValue(ConsumableEvent(true))
                    factory.sharedViewModel.trackingEvent.postValue(
                        if (viewHolder.isUserLogged) {
                            viewHolder.completeChecklistTrackingEvent
                        } else {
                            viewHolder.checklistTrackingEvent
                        }
                    )
                    viewModel.updateItem(item)
                },
                onViewAll = { checkListViewAll ->
                    if (viewHolder.isUserLogged) {
                        // Logged-in users launch the "view all" target with a tracking event.
                        // Guests are sent to the card's actionUrl with no tracking event.
                        factory.launchUrlWithSession(
                            checkListViewAll,
                            viewHolder.checklistTrackingEvent
                        )
                    } else {
                        factory.openUrlWithSession(card.actionUrl)
                    }
                },
                onViewMoreItems = {
                    if (viewHolder.isUserLogged) {
                        // Logged-in users go to buttonUrl. Guests get the same actionUrl as every
                        // other guest action on this card.
                        factory.openUrlWithSession(card.buttonUrl)
                    } else {
                        factory.openUrlWithSession(card.actionUrl)
                    }
                },
                onBannerClicked = {
                    factory.launchUrlWithSession(card.actionUrl, viewHolder.checklistTrackingEvent)
                }
            )
        }
    }

    class ChecklistStateObserver(
        private val viewHolder: CheckListCardViewHolder
    ) : (ViewAction) -> Unit {
        /**
         * The observers only forward each new ViewAction to their holder, and add no filtering or
         * ordering.
         */
        override fun invoke(p1: ViewAction) = onStateChanged(p1)

        fun onStateChanged(newState: ViewAction) {
            viewHolder.setState(newState)
        }
    }

    class KeepSearchingCardBinder(
        private val viewHolder: KeepSearchingVendorsViewHolder,
        private val factory: HomeCardsFactory,
        private val viewModel: KeepSearchingVendorsCardViewModel
    ) : (SearchedVendorEntity) -> Unit {

        override fun invoke(card: SearchedVendorEntity) = bindCard(card)

        fun bindCard(card: SearchedVendorEntity) {
            viewHolder.bindKeepSearchingVendorCard(
                card,
                onShowAll = {
                    val tp = viewHolder.trackingEvent
                    val destinationRao = card.actionUrl
                    factory.launchUrl(destinationRao, tp)
                },
                onRetry = {
                    viewModel.get()
                },
                onUrlClicked = { url ->
                    factory.openUrl(url)
                },
                onCategorySelected = { categoryId, thumbId, trackingParams ->
                    trackingParams?.click?.toGaTrackEvent()?.let {
                        // Tracking fires only when the click parameters exist and convert to a GA
                        // event. The category is requested either way.
                        factory.analyticsUtils.trackInWebView(it)
                    }
                    viewModel.get(thumbId, categoryId)
                    viewHolder.scrollToPosition(0)
                },
                onItemClicked = {
                    it.trackingParams?.click?.toGaTrackEvent()?.let {
                        factory.analyticsUtils.trackInWebView(it)
                    }
                    it.trackingParams?.click?.originZone?.let { factory.showValue(it) }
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
            viewHolder.setState(newState)
        }
    }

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
        override fun invoke() {
            // Does nothing when the website has no link or the link has no url.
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
            // Uses the item's own url when it has one; if the item has no link, or its link has no
            // url, the card-level website link is used instead. When both are null, nothing is
            // launched.
            val destinationUrl = item.link?.url.takeIf { item.link != null } ?: website.link?.url
            destinationUrl?.let { factory.launchUrl(it, viewHolder.trackingEvent) }
        }
    }

    class ShopRefreshAction(
        private val viewModel: ShopViewModel
    ) : () -> Unit {
        override fun invoke() {
            // Shown is set before get() so that any state the fetch produces arrives after it.
            // Setting it afterwards could replace a result or error with Shown. The other refresh
            // actions below follow the same order.
            viewModel.state.value = ConsumableEvent(ViewAction.Shown)
            viewModel.get()
        }
    }

    class ShareRealWeddingRefreshAction(
        private val viewModel: ShareRealWeddingViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(ViewAction.Shown)
            viewModel.get()
        }
    }

    class ShareRealWeddingStateObserver(
        private val viewHolder: ShareRealWeddingViewHolder
    ) : (ViewAction) -> Unit {
        override fun invoke(p1: ViewAction) = onStateChanged(p1)

        fun onStateChanged(newState: ViewAction) {
            viewHolder.setState(newState)
        }
    }

    class RewardRefreshAction(
        private val viewModel: RewardCardViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(ViewAction.Shown)
            viewModel.get()
        }
    }

    class ReviewAppRefreshAction(
        private val viewModel: ReviewAppCardViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(ViewAction.Shown)
            viewModel.get()
        }
    }

    class ReviewRefreshAction(
        private val viewModel: ReviewCardViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(ViewAction.Shown)
            viewModel.get()
        }
    }

    class RecommendedVendorsCardBinder(
        private val viewHolder: RecommendedVendorsViewHolder,
        private val factory: HomeCardsFactory,
        private val viewModel: RecommendedVendorsCardViewModel
    ) : (RecommendedVendorEntity) -> Unit {

        override fun invoke(card: RecommendedVendorEntity) = bindCard(card)

        fun bindCard(card: RecommendedVendorEntity) {
            viewHolder.bindRecommendedVendorCard(
                card,
                onShowAll = {
                    factory.showValue(card.name)
                },
                onRetry = {
                    viewModel.get()
                },
                onCategorySelected = {
                    it.id?.let { viewHolder.setSelectedCategory(it) }
                    viewModel.get(it.endpointExtension)
                },
                onItemClicked = {
                    factory.showValue(it)
                }
            )
        }
    }
}
