/*
 * Registers the locations feature with Koin: one repository, backed by a remote data source built
 * from the caller's apiUrl and connectivity check, and two use cases that each receive that
 * repository. An HttpClient must be registered elsewhere, or resolving the repository fails.
 */
package net.wellavik.core.core_domain_locations.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.RemoteLocationsDataSourceImpl
import net.wellavik.core.core_domain_locations.data.repositories.LocationRepositoryImpl
import net.wellavik.core.core_domain_locations.domain.repositories.LocationRepository
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.GetCountryListUseCase
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.GetCountryListImpl
import net.wellavik.core.core_domain_locations.usecases.searchcitylist.SearchCityListImpl
import net.wellavik.core.core_domain_locations.usecases.searchcitylist.SearchCityListUseCase
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module for the location dependencies.
 *
 * The [apiUrl] and the [isInternetAvailable] check are supplied by the caller.
 */
fun createModule(apiUrl: String, isInternetAvailable: () -> Boolean) = module {
    // single keeps one repository per Koin container, so both use cases share it. The data source
    // is built inside this lambda rather than registered, so it cannot be injected on its own.
    single {
        LocationRepositoryImpl(
            remoteDataSource = RemoteLocationsDataSourceImpl(
                get<HttpClient>(),
                apiUrl,
                isInternetAvailable
            )
        )
    } bind LocationRepository::class

    // get<LocationRepository>() resolves through the bind on the repository above.
    single { GetCountryListImpl(get<LocationRepository>()) } bind GetCountryListUseCase::class
    single { SearchCityListImpl(get<LocationRepository>()) } bind SearchCityListUseCase::class
}
