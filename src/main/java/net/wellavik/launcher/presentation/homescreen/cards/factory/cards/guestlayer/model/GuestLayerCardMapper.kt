/*
 * Copies the entity's title, subtitle and button title into a card; imageUrl and onButtonClick
 * stay null.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model

import net.wellavik.domain.homescreen.guestlayer.GuestLayerEntity

fun GuestLayerEntity.toGuestLayerCard(): GuestLayerCard {
    return GuestLayerCard(
        title = this.title,
        subtitle = this.subtitle,
        buttonTitle = this.buttonTitle,
    )
}
