/*
 * Contract for the review-app card's view model: a ResettableCard over ReviewAppEntity plus get(),
 * which starts a load.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel

import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

interface ReviewAppCardViewModel : ResettableCard<ReviewAppEntity> {
    fun get()
}
