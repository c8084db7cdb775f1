/*
 * Loads the shop data from ShopApi, subscribing on the io scheduler, and maps the response with
 * ShopData.toEntity, so missing text fields arrive as empty strings.
 */
package net.wellavik.domain.homescreen.shop.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.ShopApi
import net.wellavik.domain.homescreen.shop.ShopEntity
import net.wellavik.domain.homescreen.shop.toEntity

data class GetShopUseCaseImpl internal constructor(
    private val service: ShopApi
) : GetShopUseCase {
    override fun execute(): Single<ShopEntity> {
        return service.fetchShop()
            .subscribeOn(Schedulers.io())
            .map { it.toEntity }
    }
}
