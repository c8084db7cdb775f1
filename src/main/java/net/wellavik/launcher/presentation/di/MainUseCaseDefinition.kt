/*
 * Definition that builds a MainUseCase from two parts: a MainApi, created by the HttpClient it
 * holds at a lazily supplied URL, and a new MainEntityMapper.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.MainApi
import net.wellavik.domain.homescreen.main.MainEntityMapper
import net.wellavik.domain.homescreen.main.usecases.MainUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MainUseCaseDefinition(
    private val client: HttpClient,
    private val url: Lazy<String>
) : Function2<Scope, ParametersHolder, MainUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MainUseCase {
        // The Lazy URL is evaluated on the first call only, while a new API instance and a new
        // mapper are created for every use case built.
        return MainUseCase(client.create(MainApi::class.java, url.value), MainEntityMapper())
    }

}
