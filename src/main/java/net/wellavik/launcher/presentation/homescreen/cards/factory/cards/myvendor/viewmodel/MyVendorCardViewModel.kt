/*
 * A resettable card of VendorTeamEntity whose get() starts loading the card's data.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel

import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

interface MyVendorCardViewModel : ResettableCard<VendorTeamEntity> {
    fun get()
}
