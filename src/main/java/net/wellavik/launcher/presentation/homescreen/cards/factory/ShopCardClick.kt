/*
 * Handles the shop card's button: if its click tracking converts to an analytics event, that event
 * is tracked in the web view first, then the button url opens.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.shop.ShopEntity

class ShopCardClick(
    private val shop: ShopEntity,
    private val factory: HomeCardsFactory
) : () -> Unit {

    override fun invoke() {
        shop.buttonClickTracking?.click?.toGaTrackEvent()?.run {
            factory.analyticsUtils.trackInWebView(this)
        }
        factory.launchUrl(
            shop.buttonUrl
        )
    }

}
