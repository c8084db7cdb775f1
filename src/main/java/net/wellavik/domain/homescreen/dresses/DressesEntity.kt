/*
 * Holds the home-screen favorite-dresses card: title, favorite count, a link, the dress tiles, a
 * button, an add link and an optional analytics event.
 */
package net.wellavik.domain.homescreen.dresses

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class DressesEntity(
    val title: String,
    val numOfFavoriteDresses: Int,
    val dressesLinkText: String,
    val dressesLink: String,
    val dressItems: List<DressItemEntity>,
    val buttonTitle: String,
    val buttonLink: String,
    val addLinkTitle: String,
    val addLinkUrl: String,
    val cardShowTracking: GoogleAnalyticsEvent?
) {
    /**
     * Lists every property in declaration order, and prints nested dress items through their own
     * toString.
     */
    override fun toString(): String {
        return "DressesEntity(title=$title, numOfFavoriteDresses=$numOfFavoriteDresses, dressesLinkText=$dressesLinkText, dressesLink=$dressesLink, dressItems=$dressItems, buttonTitle=$buttonTitle, buttonLink=$buttonLink, addLinkTitle=$addLinkTitle, addLinkUrl=$addLinkUrl, cardShowTracking=$cardShowTracking)"
    }
}
