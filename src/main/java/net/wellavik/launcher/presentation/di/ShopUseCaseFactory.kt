/*
 * Produces a GetShopUseCaseImpl for Koin from a ShopApi that the HttpClient creates at baseUrl.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.ShopApi
import net.wellavik.domain.homescreen.shop.usecase.GetShopUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Instances have the Function2 shape of a Koin definition lambda, Scope.(ParametersHolder) -> T,
 * so they can be registered directly.
 */
class ShopUseCaseFactory(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>
) : Function2<Scope, ParametersHolder, GetShopUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetShopUseCaseImpl {
        val service = client.create(ShopApi::class.java, baseUrl.value)
        return GetShopUseCaseImpl(service)
    }

}
