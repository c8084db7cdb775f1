/*
 * Binds a registry entity onto its view holder by copying its title, subtitle and button text,
 * choosing a background image and installing the tap action.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder

import net.wellavik.domain.homescreen.registry.RegistryEntity

fun RegistryCardViewHolder.bindCard(card: RegistryEntity, action: () -> Unit) {
    setTitle(card.title)
    setSubtitle(card.subtitle)
    setButtonText(card.buttonText)
    // The holder's tracking flag chooses the image: when it is true the retina background is
    // loaded, otherwise the original one.
    setImageUrl(if (trackingEnabled) card.backgroundRetina else card.backgroundOriginal)
    setClickAction(action)
}
