/*
 * Koin definition that builds a GuestsUseCaseImpl over a GuestsApi created from the shared
 * HttpClient.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.GuestsApi
import net.wellavik.domain.homescreen.guest.usecase.GuestsUseCaseImpl
import org.koin.core.scope.Scope

class GuestsUseCaseDefinition(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>,
) : Function2<Scope, ParametersHolder, GuestsUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GuestsUseCaseImpl {
        // The API instance is requested from the client on each invoke, and baseUrl.value is first
        // read at this point.
        val guestsApi = client.create(GuestsApi::class.java, baseUrl.value)
        return GuestsUseCaseImpl(guestsApi)
    }
}
