/*
 * Binds a websites entity to its view holder, passing the current loading flag and five callbacks
 * built for this card: open, item click, primary link, secondary link and loading.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.WebsitesCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.bindEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModel

class WebsiteCardBinder(
    private val viewModel: WebsitesCardViewModel,
    private val viewHolder: WebsitesCardViewHolder,
    private val factory: HomeCardsFactory
) : (WebsitesEntity) -> Unit {
    override fun invoke(card: WebsitesEntity) {
        // The flag comes from the view model's trackedEvent, which WebsiteLoadingAction sets to
        // true and later to false; with no event or null content it is false.
        val isNetworkActive = viewModel.trackedEvent.value?.getContent() ?: false
        viewHolder.bindEntity(
            card,
            isNetworkActive,
            HomeCardsFactory.WebsiteOpenAction(card, factory, viewHolder),
            HomeCardsFactory.WebsiteItemClickHandler(card, factory, viewHolder),
            WebsitePrimaryLinkAction(card, factory, viewHolder),
            WebsiteSecondaryLinkAction(card, factory, viewHolder),
            WebsiteLoadingAction(card, viewModel, factory)
        )
    }
}
