/*
 * Declares the dresses card view model contract: a resettable card of DressesEntity plus a get
 * call that starts loading.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel

import net.wellavik.domain.homescreen.dresses.DressesEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

interface DressesCardViewModel : ResettableCard<DressesEntity> {
    fun get()
}
