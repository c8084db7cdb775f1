/*
 * Fills the holder from a ReviewAppEntity, setting the title, the description, both button labels,
 * the icon URL and the like and dislike callbacks; it leaves the holder's state unchanged.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder

import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity

fun ReviewAppViewHolder.bindReviewAppCard(
    card: ReviewAppEntity,
    onDontLikeAppClicked: () -> Unit,
    onLikeAppClicked: () -> Unit
) {
    setTitle(card.title)
    setDescription(card.description)
    setDislikeLabel(card.noReviewButtonText)
    setLikeLabel(card.yesReviewButtonText)
    setImageUrl(card.iconURL)
    setOnDontLikeAppClicked(onDontLikeAppClicked)
    setOnLikeAppClicked(onLikeAppClicked)
}
