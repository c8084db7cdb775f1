/*
 * Koin definition that exposes FiltersCitiesService, created by the shared HttpClient against the
 * lazily supplied base URL.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.vendors.FiltersCitiesService
import org.koin.core.scope.Scope

class FiltersCitiesServiceDefinition(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>,
) : Function2<Scope, ParametersHolder, FiltersCitiesService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FiltersCitiesService {
        // Neither the scope nor the parameters are used; everything needed comes from the
        // constructor fields.
        return client.create(FiltersCitiesService::class.java, baseUrl.value)
    }
}
