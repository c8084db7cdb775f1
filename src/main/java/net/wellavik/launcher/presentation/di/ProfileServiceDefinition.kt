/*
 * Koin definition that supplies ProfileApi from the shared HttpClient and base URL.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.ProfileApi
import org.koin.core.scope.Scope

class ProfileServiceDefinition(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>,
) : Function2<Scope, ParametersHolder, ProfileApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProfileApi {
        // Reading baseUrl.value here defers computing the URL until the API is first built.
        return client.create(ProfileApi::class.java, baseUrl.value)
    }

}
