/*
 * Extends ResettableCard for GuestListEntity and adds get, which starts loading the card.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel

import net.wellavik.domain.homescreen.guestlist.GuestListEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

interface GuestListCardViewModel : ResettableCard<GuestListEntity> {

    fun get()
}
