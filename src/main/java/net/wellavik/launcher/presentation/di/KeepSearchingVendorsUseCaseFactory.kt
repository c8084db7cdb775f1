/*
 * Builds a KeepSearchingVendorsUseCaseImpl over a SearchedVendorApi from the shared HttpClient;
 * Koin's scope and parameters are not consulted.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.SearchedVendorApi
import net.wellavik.domain.homescreen.keepsearchingvendors.usecase.KeepSearchingVendorsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KeepSearchingVendorsUseCaseFactory(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>
) : Function2<Scope, ParametersHolder, KeepSearchingVendorsUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): KeepSearchingVendorsUseCaseImpl {
        // The URL is computed on the first invoke and reused by Lazy on later ones.
        val service = client.create(SearchedVendorApi::class.java, baseUrl.value)
        return KeepSearchingVendorsUseCaseImpl(service)
    }

}
