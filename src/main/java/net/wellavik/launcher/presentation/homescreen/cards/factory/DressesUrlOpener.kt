/*
 * Opens whatever url the dresses card passes in, tagged with the dress-click tracking event rather
 * than the dresses-list one used by the button actions.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressesCardViewHolder

class DressesUrlOpener(
    private val factory: HomeCardsFactory,
    private val viewHolder: DressesCardViewHolder
) : (String) -> Unit {

    override fun invoke(url: String) {
        factory.launchUrl(
            url,
            viewHolder.dressClickTrackingEvent
        )
    }

}
