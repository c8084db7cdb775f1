/*
 * Builds a Koin module for the deals feature: use cases resolve the repository, which resolves the
 * remote data source, which is built from a graph HttpClient plus the caller's URL and
 * connectivity check.
 */
package net.wellavik.core.core_domain_deal.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.core.core_domain_deal.data.datasources.remote.DealsRemoteDataSource
import net.wellavik.core.core_domain_deal.data.datasources.remote.DealsRemoteDataSourceImpl
import net.wellavik.core.core_domain_deal.data.repositories.DealsRepositoryImpl
import net.wellavik.core.core_domain_deal.domain.repositories.DealsRepository
import net.wellavik.core.core_domain_deal.usecases.getalldeals.GetAllDeals
import net.wellavik.core.core_domain_deal.usecases.getalldeals.GetAllDealsUseCaseImpl
import net.wellavik.core.core_domain_deal.usecases.subscribedeals.SubscribedDealsUseCase
import net.wellavik.core.core_domain_deal.usecases.subscribedeals.SubscribedDealsUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

fun createDealsModule(
    apiUrl: String,
    isInternetAvailable: () -> Boolean
) = module {

    // factory creates a new use case on each injection, and get() resolves its constructor
    // argument from the graph.
    factory {
        GetAllDealsUseCaseImpl(get())
    } bind GetAllDeals::class

    factory {
        SubscribedDealsUseCaseImpl(get())
    } bind SubscribedDealsUseCase::class

    // single keeps one shared instance for the container's lifetime.
    single {
        DealsRepositoryImpl(get())
    } bind DealsRepository::class

    // HttpClient is not declared here, so another loaded module must provide it or resolution
    // fails.
    single {
        DealsRemoteDataSourceImpl(
            get<HttpClient>(),
            apiUrl,
            isInternetAvailable
        )
    } bind DealsRemoteDataSource::class

}
