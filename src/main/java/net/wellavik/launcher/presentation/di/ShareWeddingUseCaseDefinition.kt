/*
 * Internal definition that builds a ShareRealWeddingUseCaseImpl around a RealWeddingApi, which the
 * HttpClient it holds creates at a lazily resolved URL.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.RealWeddingApi
import net.wellavik.domain.homescreen.sharewedding.usecase.ShareRealWeddingUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ShareWeddingUseCaseDefinition(
    private val client: HttpClient,
    private val url: Lazy<String>
) : Function2<Scope, ParametersHolder, ShareRealWeddingUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ShareRealWeddingUseCaseImpl {
        // The URL is taken from the Lazy only when a use case is first built, so constructing this
        // definition never evaluates it.
        return ShareRealWeddingUseCaseImpl(client.create(RealWeddingApi::class.java, url.value))
    }

}
