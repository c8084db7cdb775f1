/*
 * Holds the display text, image URL and a mutable click callback for the guest layer card.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model

data class GuestLayerCard(
    val title: String? = null,
    val subtitle: String? = null,
    val buttonTitle: String? = null,
    val imageUrl: String? = null,
    var onButtonClick: (() -> Unit)? = null,
)
