/*
 * Produces a RegistryUseCaseImpl for Koin by wrapping a RegistryApi that the HttpClient creates at
 * baseUrl; scope and parameters go unused.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.RegistryApi
import net.wellavik.domain.homescreen.registry.usecases.RegistryUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RegistryUseCaseFactory(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>
) : Function2<Scope, ParametersHolder, RegistryUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RegistryUseCaseImpl {
        // No URL is computed until this first invoke reads baseUrl.value.
        val service = client.create(RegistryApi::class.java, baseUrl.value)
        return RegistryUseCaseImpl(service)
    }

}
