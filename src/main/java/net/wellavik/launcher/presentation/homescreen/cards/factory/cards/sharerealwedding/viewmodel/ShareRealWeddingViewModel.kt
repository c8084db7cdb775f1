/*
 * Share-real-wedding card contract: the ResettableCard members for its entity plus get, which
 * starts loading the card.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel

import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

interface ShareRealWeddingViewModel : ResettableCard<ShareRealWeddingEntity> {
    fun get()
}
