/*
 * Fills a reward card from a ContestEntity and wires its click action; a true alternate flag picks
 * backgroundRetina, otherwise backgroundOriginal is loaded.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder

import net.wellavik.domain.homescreen.contest.ContestEntity

fun RewardCardViewHolder.bindRewardCard(card: ContestEntity, action: () -> Unit) {
    with(card) {
        setCaption(title)
        setTitle(highlighted)
        setSubtitle(description)
        setButtonText(buttonText)
        val backgroundUrl = if (alternate) backgroundRetina else backgroundOriginal
        setImageUrl(backgroundUrl)
        setClickAction(action)
    }
}
