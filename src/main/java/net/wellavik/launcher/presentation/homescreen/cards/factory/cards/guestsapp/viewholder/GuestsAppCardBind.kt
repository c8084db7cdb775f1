/*
 * Pushes a GuestsAppEntity into the card holder, picks the retina or original image by
 * trackingEnabled, and shows either the empty layout or the item list.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder

import net.wellavik.domain.homescreen.guest.GuestsAppEntity

fun GuestsAppCardViewHolder.bindCard(
    card: GuestsAppEntity,
    action: () -> Unit
) {
    setTitle(card.title)

    setSubtitle(card.description)

    setButtonTitle(card.linkTitle)
    setButtonAction(action)
    setImageUrl(if (trackingEnabled) card.retinaImageUrl else card.originalImageUrl)
    val isEmpty = card.items.isEmpty()
    setEmptyVisible(isEmpty)
    // An empty list skips setItems, so the album keeps its earlier items, hidden behind the empty
    // layout.
    if (isEmpty.not()) {
        setItems(card.items)
        notifyItemsChanged()
    }
}
