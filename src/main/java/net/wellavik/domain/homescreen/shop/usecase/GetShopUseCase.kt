/*
 * Binds the generic UseCase contract to ShopEntity and adds no members.
 */
package net.wellavik.domain.homescreen.shop.usecase

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.shop.ShopEntity

interface GetShopUseCase : UseCase<ShopEntity>
