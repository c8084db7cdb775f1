/*
 * Binds a contest entity to a reward card view holder and hands it a click callback built for that
 * same card, holder and factory.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.contest.ContestEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder.RewardCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder.bindRewardCard

class ContestCardBinding(
    private val viewHolder: RewardCardViewHolder,
    private val factory: HomeCardsFactory
) : (ContestEntity) -> Unit {

    override fun invoke(card: ContestEntity) {
        // A new callback is created on each bind, so it always captures the card just bound.
        viewHolder.bindRewardCard(card, ContestCardRefresh(factory, card, viewHolder))
    }

}
