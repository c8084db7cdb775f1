/*
 * Website card main action: posts the website's link URL with the wedding-website tracking event.
 * The alternate and third actions do the same with editLink and shareLink.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.websites.WebsitesEntity

internal class OpenWebsiteAction(
    private val website: WebsitesEntity?,
    private val adapter: HomeCardsAdapter,
) : () -> Unit {
    override fun invoke() {
        website?.run {
            link?.url?.let { url ->
                adapter.postPrimaryEvent(
                    url,
                    adapter.config.trackingEvents.weddingWebsite
                )
            }
        }
    }
}
