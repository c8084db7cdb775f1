/*
 * Fills a share-real-wedding card from its entity: the title, the description as subtitle, the
 * button text, and the action the retry button runs.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder

import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity

fun ShareRealWeddingViewHolder.bindShareRealWeddingCard(card: ShareRealWeddingEntity, action: () -> Unit) {
    with(card) {
        setTitle(title)
        setSubtitle(description)
        setButtonText(buttonText)
        setClickAction(action)
    }
}
