/*
 * Koin definition that wires a DressesUseCaseImpl to a DressesApi obtained from the shared
 * HttpClient.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.DressesApi
import net.wellavik.domain.homescreen.dresses.usecase.DressesUseCaseImpl
import org.koin.core.scope.Scope

class DressesUseCaseDefinition(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>,
) : Function2<Scope, ParametersHolder, DressesUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DressesUseCaseImpl {
        // The API is requested on each invoke; reading baseUrl.value here defers resolving the URL
        // until Koin first asks for the use case.
        val dressesApi = client.create(DressesApi::class.java, baseUrl.value)
        return DressesUseCaseImpl(dressesApi)
    }
}
