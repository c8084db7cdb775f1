package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.websites.WebsiteItemEntity
import net.wellavik.domain.homescreen.websites.WebsitesEntity

/**
 * Handles a tap on one website item rather than on the card itself.
 */
internal class WebsiteSelectedAction(
    private val website: WebsitesEntity?,
    private val adapter: HomeCardsAdapter,
) : (WebsiteItemEntity) -> Unit {
    override fun invoke(item: WebsiteItemEntity) {
        // Falls back to the card's own link when the item has none
        val url = item.link?.url ?: website?.link?.url
        // If neither the item nor the card has a url, the tap is dropped.
        url?.let {
            adapter.postPrimaryEvent(it, adapter.config.trackingEvents.weddingWebsite)
        }
    }
}
