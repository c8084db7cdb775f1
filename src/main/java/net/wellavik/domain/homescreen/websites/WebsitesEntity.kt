/*
 * Domain model for the websites home card: a creation status, display texts, links and thumbnails,
 * its item tiles and an optional show-tracking event.
 */
package net.wellavik.domain.homescreen.websites

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class WebsitesEntity(
    val status: WebsiteStatus,
    val templateId: Int?,
    val isHorizontal: Boolean?,
    val title: String,
    val description: String,
    val visitCount: String?,
    val link: WebsiteLink?,
    val editLink: WebsiteLink?,
    val shareLink: WebsiteLink?,
    val thumbDesktop: String?,
    val thumbMobile: String?,
    val thumbLegacy: String?,
    val items: List<WebsiteItemEntity?>?,
    val cardShowTracking: GoogleAnalyticsEvent?,
) {
    /**
     * step holds the server type string each status is matched against, so "step2" maps to
     * CREATED.
     */
    enum class WebsiteStatus(val step: String) {
        EMPTY("step0"),
        CUSTOMIZATION("step1"),
        CREATED("step2");
    }

    class WebsiteLink(val title: String?, val url: String?)
}
