/*
 * Koin definition that builds a CommunityUseCaseImpl around a CommunityApi created from the shared
 * HttpClient and base URL.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.CommunityApi
import net.wellavik.domain.homescreen.community.usecase.CommunityUseCaseImpl
import org.koin.core.scope.Scope

class CommunityUseCaseDefinition(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>,
) : Function2<Scope, ParametersHolder, CommunityUseCaseImpl> {

    override fun invoke(p1: Scope, p2: ParametersHolder): CommunityUseCaseImpl {
        // client.create runs on every invoke, and baseUrl.value is first read then, not when this
        // definition is constructed.
        return CommunityUseCaseImpl(
            client.create(CommunityApi::class.java, baseUrl.value)
        )
    }
}
