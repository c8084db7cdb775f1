/*
 * Opens the card's share link through the factory with the same view holder tracking event that
 * the primary action uses; a null share link or URL makes the tap do nothing.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.WebsitesCardViewHolder

class WebsiteSecondaryLinkAction(
    private val card: WebsitesEntity,
    private val factory: HomeCardsFactory,
    private val viewHolder: WebsitesCardViewHolder
) : () -> Unit {
    override fun invoke() {
        card.shareLink?.url?.let { newUrl ->
            factory.launchUrl(newUrl, viewHolder.trackingEvent)
        }
    }
}
