/*
 * Gives Koin the DealsApi service itself, created by the HttpClient at baseUrl, rather than a use
 * case wrapping it.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.DealsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

 class DealsServiceFactory(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>
) : Function2<Scope, ParametersHolder, DealsApi> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DealsApi {
        // baseUrl.value is computed on the first call and reused afterwards.
        return client.create(DealsApi::class.java, baseUrl.value)
    }
}
