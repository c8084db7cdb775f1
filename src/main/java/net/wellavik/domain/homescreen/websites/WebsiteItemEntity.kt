/*
 * Domain model for one website tile; its optional link carries a title, a URL and tracking
 * parameters.
 */
package net.wellavik.domain.homescreen.websites

import net.wellavik.domain.common.model.TrackingParamsEntity

data class WebsiteItemEntity(
    val name: String,
    val isHorizontal: Boolean,
    val thumbDesktop: String,
    val thumbMobile: String,
    val link: ItemLink?,
) {
    class ItemLink(
        val title: String,
        val url: String,
        val trackingParams: TrackingParamsEntity?,
    )
}
