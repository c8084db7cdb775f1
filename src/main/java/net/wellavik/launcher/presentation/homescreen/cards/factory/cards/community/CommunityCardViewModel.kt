/*
 * Contract for the community card: a ResettableCard of CommunityEntity plus get(), which the
 * implementation uses to load the card.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.community

import net.wellavik.domain.homescreen.community.CommunityEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

interface CommunityCardViewModel : ResettableCard<CommunityEntity> {

//region Api
    fun get()
    //endregion

}
