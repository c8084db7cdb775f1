/*
 * Contract for a review card's view model: a ResettableCard over ReviewEntity plus get(), which
 * starts loading the card.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels

import net.wellavik.domain.homescreen.review.ReviewEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

interface ReviewCardViewModel : ResettableCard<ReviewEntity>{
    fun get()
}
