/*
 * Click callback for a contest card that opens the card's url through the factory, tagged with the
 * view holder's tracking event.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.contest.ContestEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder.RewardCardViewHolder

class ContestCardRefresh(
    private val factory: HomeCardsFactory,
    private val card: ContestEntity,
    private val viewHolder: RewardCardViewHolder
) : () -> Unit {

    override fun invoke() {
        // The tracking event is read at click time, not when the callback is built.
        factory.launchUrl(
            card.url,
            viewHolder.trackingEvent
        )
    }

}
