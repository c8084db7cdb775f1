/*
 * Definition that wraps a RecommendedVendorApi in a RecommendedVendorsUseCaseImpl, with the API
 * created by the HttpClient given at construction; the scope and parameters go unused.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.RecommendedVendorApi
import net.wellavik.domain.homescreen.recommendedvendors.usecase.RecommendedVendorsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecommendedVendorsUseCaseDefinition(
    private val client: HttpClient,
    private val url: Lazy<String>
) : Function2<Scope, ParametersHolder, RecommendedVendorsUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RecommendedVendorsUseCaseImpl {
        // url.value evaluates the Lazy on the first invocation only; later invocations reuse that
        // URL string but still ask the client to create a new API instance.
        return RecommendedVendorsUseCaseImpl(
            client.create(
                RecommendedVendorApi::class.java,
                url.value
            )
        )
    }

}
