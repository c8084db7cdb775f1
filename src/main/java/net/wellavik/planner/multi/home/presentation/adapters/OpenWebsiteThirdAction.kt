/*
 * Website card third action: posts the shareLink URL with the wedding-website tracking event, so
 * all three website actions share one event and differ only in which link they read.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.websites.WebsitesEntity

internal class OpenWebsiteThirdAction(
    private val website: WebsitesEntity?,
    private val adapter: HomeCardsAdapter,
) : () -> Unit {
    override fun invoke() {
        website?.run {
            shareLink?.url?.let { url ->
                adapter.postPrimaryEvent(
                    url,
                    adapter.config.trackingEvents.weddingWebsite
                )
            }
        }
    }
}
