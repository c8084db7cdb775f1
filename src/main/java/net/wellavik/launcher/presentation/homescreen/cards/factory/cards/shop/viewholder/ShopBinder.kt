/*
 * Fills a shop view holder from a ShopEntity, choosing the retina background when the holder's
 * showImage flag is true and the original background otherwise.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder

import net.wellavik.domain.homescreen.shop.ShopEntity

fun ShopCardViewHolder.bind(card: ShopEntity, action: () -> Unit) {
    setMessage(card.title)
    setTitle(card.description)
    loadImage(
        when {
            showsImage() -> card.backgroundRetina
            else -> card.backgroundOriginal
        },
    )
    setRetryButtonText(card.buttonTitle)
    setButtonClickListener(action)
}
