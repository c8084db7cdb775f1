/*
 * Maps the domain preloaded-cards entity to PreloadedCards, passing two fields through unchanged
 * and converting the guest layer only when it is non-null.
 */
package net.wellavik.launcher.presentation.homescreen.model.preloadedcards

import net.wellavik.domain.homescreen.main.model.PreloadedCardsEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model.toGuestLayerCard

fun PreloadedCardsEntity.getMap() = PreloadedCards(
    toolsStats,
    vendorsManager,
    guestLayer?.toGuestLayerCard()
)
