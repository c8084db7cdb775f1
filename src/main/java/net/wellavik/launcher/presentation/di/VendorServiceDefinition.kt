/*
 * Koin definition that supplies VendorApi from the shared HttpClient and the lazily supplied base
 * URL.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.VendorApi
import org.koin.core.scope.Scope

class VendorServiceDefinition(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>,
) : Function2<Scope, ParametersHolder, VendorApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VendorApi {
        // Only constructor fields are used; the scope and parameters play no part.
        return client.create(VendorApi::class.java, baseUrl.value)
    }

}
