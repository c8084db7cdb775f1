/*
 * Opens the deals card's link url through the factory, passing only the url.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.deals.DealsEntity

class DealsCardNavigation(
    private val factory: HomeCardsFactory,
    private val card: DealsEntity
) : () -> Unit {

    override fun invoke() {
        factory.launchUrl(
            card.linkUrl
        )
    }

}
