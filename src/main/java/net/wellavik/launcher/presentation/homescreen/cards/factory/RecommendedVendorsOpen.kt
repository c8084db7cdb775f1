/*
 * Opens the recommended vendors card's action url through the factory, passing only the url and no
 * tracking event.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity

class RecommendedVendorsOpen(
    private val factory: HomeCardsFactory,
    private val card: RecommendedVendorEntity
) : () -> Unit {

    override fun invoke() {
        factory.launchUrl(card.actionUrl)
    }

}
