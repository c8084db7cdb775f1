package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.community.CommunityEntity
import net.wellavik.domain.homescreen.deals.DealsEntity
import net.wellavik.domain.homescreen.guest.GuestsAppEntity
import net.wellavik.domain.homescreen.review.ReviewEntity
import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity
import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity
import net.wellavik.domain.homescreen.shop.ShopEntity
import net.wellavik.launcher.presentation.community.creatediscussion.DiscussionTypeSheet
import net.wellavik.launcher.presentation.community.creatediscussion.model.DiscussionType
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model.GuestLayerCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel.GuestsAppCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels.ReviewCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.multi.home.presentation.adapters.cards.community.viewholder.CommunityCardViewHolder

/**
 * Each nested class is a function-type object that a card calls back into, and most of them hold
 * this adapter to reach openUrl, analytics or the shared view model.
 */
class HomeCardsAdapter {
    class CommunityCreateDiscussionAction(
        private val viewHolder: CommunityCardViewHolder,
        private val community: CommunityEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        override fun invoke() {
            // Builds the sheet and shows it on every invoke. Submit and dismiss handling live in
            // the nested classes below.
            DiscussionTypeSheet(
                viewHolder.binding.root.context,
                community?.postActions?.title ?: "",
                HomeCardsAdapter.CommunityCreateDiscussionAction.CreateDiscussionSubmit(adapter),
                HomeCardsAdapter.CommunityCreateDiscussionAction.CreateDiscussionDismiss,
            ).apply {
                // A null community, null postActions or null items gives an empty list, so the
                // sheet still shows, with only its title.
                val typeList = mutableListOf<DiscussionType>()
                community?.postActions?.items?.forEach {
                    // Null url, color and text become empty strings, and the fourth field is
                    // always empty.
                    typeList.add(
                        DiscussionType(
                            it.url ?: "",
                            it.color ?: "",
                            it.text ?: "",
                            "",
                        ),
                    )
                }
                setItems(typeList)
            }.show()
        }

        class CreateDiscussionSubmit(
            private val adapter: HomeCardsAdapter,
        ) : (DiscussionTypeSheet, String, String) -> Unit {
            override fun invoke(
                dialog: DiscussionTypeSheet,
                url: String,
                type: String,
            ) {
                // An empty url skips navigation, but the sheet is still cancelled either way. The
                // type argument is not used here.
                if (url.isNotEmpty()) {
                    adapter.openUrl(url)
                }

                dialog.cancel()
            }
        }

        /**
         * Dismissing the sheet does nothing. Only a submit can navigate.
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
        override fun invoke() {
            // Null or empty button urls skip navigation. The click is tracked below regardless.
            community?.communityButton?.url?.let {
                if (it.isNotEmpty()) {
                    adapter.openUrl(it)
                }
            }

            // Tracking runs after openUrl, and only when the click params map to an event.
            community?.communityButton?.trackingParams?.click?.toGaTrackEvent()?.let {
                adapter.analyticsUtils.trackInWebView(it)
            }
        }
    }

    class ReviewAppSecondaryAction(
        private val reviewApp: ReviewAppEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        override fun invoke() {
            // The "no" click is tracked before the secondary refresh event is posted.
            // ReviewAppAction does the same for the "yes" click.
            reviewApp?.noReviewButtonTracking?.click?.toGaTrackEvent()?.let {
                adapter.analyticsUtils.trackInWebView(it)
            }

            // Posts a new ConsumableEvent on every invoke, even when nothing was tracked.
            adapter.sharedViewModel.reviewAppSecondaryRefresh.postValue(ConsumableEvent(true))
        }
    }

    class ReviewAppAction(
        private val reviewApp: ReviewAppEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        override fun invoke() {
            reviewApp?.yesReviewButtonTracking?.click?.toGaTrackEvent()?.let {
                adapter.analyticsUtils.trackInWebView(it)
            }

            adapter.sharedViewModel.reviewAppRefresh.postValue(ConsumableEvent(true))
        }
    }

    class DealsRefreshAction(
        private val viewModel: DealsCardViewModel,
    ) : () -> Unit {
        override fun invoke() {
            viewModel.get()
        }
    }

    class GuestLayerAction(
        private val guestLayerCard: GuestLayerCard?,
    ) : () -> Unit {
        override fun invoke() {
            // Does nothing when the card or its onButtonClick is null.
            guestLayerCard?.onButtonClick?.invoke()
        }
    }

    class DealsLinkAction(
        private val deals: DealsEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        override fun invoke() {
            // Only a null link is skipped here. Unlike the community button, an empty string is
            // still passed to openUrl.
            deals?.linkUrl?.let {
                adapter.openUrl(it)
            }
        }
    }

    class GuestsAppUpdateAction(
        private val viewModel: GuestsAppCardViewModel,
        private val refresh: Boolean,
    ) : () -> Unit {
        override fun invoke() {
            // The refresh flag is fixed when this action is built and is passed through unchanged.
            viewModel.fetchCard(refresh)
        }
    }

    class GuestAction(
        private val isButtonClick: Boolean,
        private val guest: GuestsAppEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        override fun invoke() {
            // A button click tracks and then opens the link. Any other click hands the link to
            // dispatchPrimaryEvent with the configured category and tracks nothing here.
            if (isButtonClick) {
                guest?.linkClickTracking?.click?.toGaTrackEvent()?.let {
                    adapter.analyticsUtils.trackInWebView(it)
                }

                guest?.linkUrl?.let {
                    adapter.openUrl(it)
                }
            } else {
                guest?.linkUrl?.let {
                    adapter.dispatchPrimaryEvent(
                        it,
                        adapter.config.analyticsConfig.eventCategory,
                    )
                }
            }
        }
    }

    class MyVendorRefreshAction(
        private val viewModel: MyVendorCardViewModel,
    ) : () -> Unit {
        override fun invoke() {
            viewModel.get()
        }
    }

    class ShareRealWeddingRefreshAction(
        private val viewModel: ShareRealWeddingViewModel,
    ) : () -> Unit {
        override fun invoke() {
            viewModel.get()
        }
    }

    class ShopRefreshAction(
        private val viewModel: ShopViewModel,
    ) : () -> Unit {
        override fun invoke() {
            viewModel.get()
        }
    }

    class ShareWeddingAction(
        private val shareWedding: ShareRealWeddingEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        override fun invoke() {
            shareWedding?.buttonUrl?.let {
                adapter.openUrl(it)
            }
        }
    }

    class ShopAction(
        private val shop: ShopEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        override fun invoke() {
            // The click is tracked before the link opens. A null tracking chain still opens the
            // link.
            shop?.buttonClickTracking?.click?.toGaTrackEvent()?.let { event ->
                adapter.analyticsUtils.trackInWebView(event)
            }

            shop?.buttonUrl?.let {
                adapter.openUrl(it)
            }
        }
    }

    class ReviewRefreshAction(
        private val viewModel: ReviewCardViewModel,
    ) : () -> Unit {
        override fun invoke() {
            viewModel.get()
        }
    }

    class ChecklistRefreshAction(
        private val viewModel: CheckListCardViewModel,
    ) : () -> Unit {
        override fun invoke() {
            viewModel.loadCard()
        }
    }

    class ReviewRatingAction(
        private val review: ReviewEntity?,
        private val adapter: HomeCardsAdapter,
    ) : (Float) -> Unit {
        override fun invoke(rating: Float) {
            review?.link?.let {
                // Appends the rating's Float text form to the link as it stands, so a link ending
                // in "r=" with rating 4f opens "r=4.0". A null link ignores the rating.
                adapter.openUrl(it + rating)
            }
        }
    }

    class ReviewAction(
        private val review: ReviewEntity?,
        private val adapter: HomeCardsAdapter,
    ) : () -> Unit {
        override fun invoke() {
            review?.moreVendorsURL?.let {
                adapter.openUrl(it)
            }
        }
    }
}
