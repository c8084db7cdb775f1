/*
 * Builds a Koin module that wires the vendor feature. One remote data source is built from a
 * shared HttpClient and the URLs passed in, and repositories and use cases are layered on top of
 * it. Each constructor argument is resolved by type with get(), so every definition's dependencies
 * must be registered somewhere in the loaded Koin graph. Each definition is a single, so Koin
 * creates it on first request and reuses that instance. Each is also bound to an interface, so
 * consumers can ask for the interface type.
 */
package net.wellavik.core.core_domain_vendor.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.RemoteVendorDataSource
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.VendorRemoteDataSourceImpl
import net.wellavik.core.core_domain_vendor.data.repositories.VendorRepositoryImpl
import net.wellavik.core.core_domain_vendor.data.repositories.VendorSearchRepositoryImpl
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorSearchRepository
import net.wellavik.core.core_domain_vendor.usecases.addvendor.AddVendorUseCase
import net.wellavik.core.core_domain_vendor.usecases.addvendor.AddVendorUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.addvendortofavorites.AddVendorToFavoritesUseCase
import net.wellavik.core.core_domain_vendor.usecases.addvendortofavorites.AddVendorToFavoritesUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories.GetDirectoryCategoriesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories.GetDirectoryCategoriesUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycities.GetDirectoryCitiesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycities.GetDirectoryCitiesUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites.FavouritesFetcher
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites.FavouritesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters.FiltersFetcher
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters.FiltersUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorymessages.MessagesFetcher
import net.wellavik.core.core_domain_vendor.usecases.getdirectorymessages.MessagesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorysuggests.DirectorySuggestsUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorysuggests.DirectorySuggestsUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendorbyname.VendorByNameUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendorbyname.VendorByNameUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors.VendorsUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors.VendorsUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getvendorcategories.GetVendorCategoriesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getvendorcategories.GetVendorCategoriesUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname.SearchVendorByNameUseCase
import net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname.SearchVendorByNameUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The parameters are captured by the module lambda. vendorsApiUrl stays a Lazy and is handed to
 * the data source unread, so its value is not computed when the module is built.
 * isInternetAvailable is passed through here and not called.
 */
fun createVendorModule(
    coreApiUrl: String,
    toolsApiUrl: String,
    vendorsApiUrl: Lazy<String>,
    isInternetAvailable: () -> Boolean,
) =
    module {
        // Data Sources
        single {
            // HttpClient has no definition in this module, so creating this single fails unless
            // another loaded module provides one. bind adds RemoteVendorDataSource as a second
            // lookup type for the same instance, so asking for the interface or the Impl class
            // yields one shared object.
            VendorRemoteDataSourceImpl(
                get<HttpClient>(),
                coreApiUrl,
                toolsApiUrl,
                vendorsApiUrl,
                isInternetAvailable
            )
        } bind RemoteVendorDataSource::class

        // Repositories
        single { VendorRepositoryImpl(get()) } bind VendorRepository::class

        // Each repository takes one constructor argument, resolved by its parameter type at first
        // request rather than when the module loads.
        single { VendorSearchRepositoryImpl(get()) } bind VendorSearchRepository::class

        // UseCases
        single { GetVendorCategoriesUseCaseImpl(get()) } bind GetVendorCategoriesUseCase::class

        // Every use case below takes a single argument found by type, and being a single, one
        // instance is shared by all callers for the lifetime of the Koin container.
        single { AddVendorUseCaseImpl(get()) } bind AddVendorUseCase::class

        single { SearchVendorByNameUseCaseImpl(get()) } bind SearchVendorByNameUseCase::class

        single { GetDirectoryCategoriesUseCaseImpl(get()) } bind GetDirectoryCategoriesUseCase::class

        single { VendorsUseCaseImpl(get()) } bind VendorsUseCase::class

        single { VendorByNameUseCaseImpl(get()) } bind VendorByNameUseCase::class

        single { GetDirectoryCitiesUseCaseImpl(get()) } bind GetDirectoryCitiesUseCase::class

        // These three classes are registered under Fetcher interfaces rather than UseCase ones, so
        // callers must request FiltersFetcher, FavouritesFetcher or MessagesFetcher, or the
        // concrete class.
        single { FiltersUseCase(get()) } bind FiltersFetcher::class

        single { FavouritesUseCase(get()) } bind FavouritesFetcher::class

        single { MessagesUseCase(get()) } bind MessagesFetcher::class

        single { DirectorySuggestsUseCaseImpl(get()) } bind DirectorySuggestsUseCase::class

        // Adding a use case means adding a single with its bind here. Otherwise resolving its
        // interface fails at runtime with no compile-time error.
        single { AddVendorToFavoritesUseCaseImpl(get()) } bind AddVendorToFavoritesUseCase::class
    }
