/*
 * Opens the card's edit link through the factory with the view holder's tracking event; when the
 * edit link or its URL is null, the tap does nothing.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.WebsitesCardViewHolder

class WebsitePrimaryLinkAction(
    private val card: WebsitesEntity,
    private val factory: HomeCardsFactory,
    private val viewHolder: WebsitesCardViewHolder
) : () -> Unit {
    override fun invoke() {
        card.editLink?.url?.let { newUrl ->
            factory.launchUrl(newUrl, viewHolder.trackingEvent)
        }
    }
}
