/*
 * Definition that builds a ContestUseCaseImpl on top of a ContestApi, which the HttpClient it
 * holds creates at a lazily supplied base URL.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.ContestApi
import net.wellavik.domain.homescreen.contest.usecase.ContestUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContestUseCaseDefinition(
    private val client: HttpClient,
    private val url: Lazy<String>
) : Function2<Scope, ParametersHolder, ContestUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ContestUseCaseImpl {
        // The Lazy URL is first evaluated here, not when the definition is constructed, and that
        // value is reused on later calls.
        return ContestUseCaseImpl(client.create(ContestApi::class.java, url.value))
    }

}
