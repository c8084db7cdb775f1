/*
 * Supplies Koin with a WebsitesUseCaseImpl over a WebsitesApi that the shared HttpClient creates
 * at baseUrl; scope and parameters go unused.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.WebsitesApi
import net.wellavik.domain.homescreen.websites.usecases.WebsitesUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WebsitesUseCaseFactory(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>
) : Function2<Scope, ParametersHolder, WebsitesUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): WebsitesUseCaseImpl {
        // The first invoke computes baseUrl; Lazy returns that same value afterwards.
        val service = client.create(WebsitesApi::class.java, baseUrl.value)
        return WebsitesUseCaseImpl(service)
    }

}
