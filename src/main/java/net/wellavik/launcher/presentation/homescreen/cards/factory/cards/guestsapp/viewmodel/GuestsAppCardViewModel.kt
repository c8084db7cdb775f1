/*
 * A card contract that adds one fetch call, taking whether the app is installed, to the
 * ResettableCard members.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel

import net.wellavik.domain.homescreen.guest.GuestsAppEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

interface GuestsAppCardViewModel : ResettableCard<GuestsAppEntity> {

    fun fetchCard(isAppInstalled: Boolean)
}
