/*
 * Website card alternate action: posts the editLink URL with the same wedding-website tracking
 * event as the main action; a null website, link or URL posts nothing.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.websites.WebsitesEntity

internal class OpenWebsiteAlternateAction(
    private val website: WebsitesEntity?,
    private val adapter: HomeCardsAdapter,
) : () -> Unit {
    override fun invoke() {
        website?.run {
            editLink?.url?.let { url ->
                adapter.postPrimaryEvent(
                    url,
                    adapter.config.trackingEvents.weddingWebsite
                )
            }
        }
    }
}
