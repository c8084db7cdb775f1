/*
 * Koin definition that assembles a FiltersExtendedRepository from a FiltersExtendedService built
 * by the shared HttpClient and a new FiltersExtendedMapper.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.vendors.FiltersExtendedService
import net.wellavik.domain.vendors.filters.FiltersExtendedMapper
import net.wellavik.domain.vendors.filters.FiltersExtendedRepository
import org.koin.core.scope.Scope

class FiltersExtendedRepositoryDefinition(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>,
) : Function2<Scope, ParametersHolder, FiltersExtendedRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FiltersExtendedRepository {
        // baseUrl.value is first read here, when Koin first builds the repository.
        val service = client.create(FiltersExtendedService::class.java, baseUrl.value)
        // The mapper is constructed directly rather than resolved from the scope, so every
        // repository gets its own instance.
        return FiltersExtendedRepository(service, FiltersExtendedMapper())
    }
}
