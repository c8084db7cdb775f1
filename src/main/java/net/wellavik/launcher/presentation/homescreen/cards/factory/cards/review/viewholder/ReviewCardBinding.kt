/*
 * Binds a review entity onto its view holder. It fills the text fields and the image, installs the
 * rating and button callbacks, and builds the highlighted resume line from the vendor minimum and
 * maximum.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder

import net.wellavik.domain.homescreen.review.ReviewEntity

fun ReviewCardViewHolder.bindCard(card: ReviewEntity, onRated: (Int) -> Unit, onButtonAction: () -> Unit) {
    setTitle(card.title)
    setSubtitle(card.vendor)
    setImageUrl(card.image)
    setNote(card.legendTitle)
    setSummary(card.legend)
    setOnRatingChanged(onRated)
    setOnButtonClick(onButtonAction)
    setResumeText(card.resume, card.reviewVendorMin, card.reviewVendorMax)
}
