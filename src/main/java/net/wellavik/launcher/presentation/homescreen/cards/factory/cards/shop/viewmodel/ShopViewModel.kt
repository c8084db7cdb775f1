/*
 * Shop card contract: the ResettableCard members for ShopEntity plus get, which starts loading the
 * card.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel

import net.wellavik.domain.homescreen.shop.ShopEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

interface ShopViewModel : ResettableCard<ShopEntity> {
    fun get()
}
