/*
 * Builds a Koin module that registers the links-layer data source, repository and use case as
 * singletons, each resolving the one before it through get(). The URL and connectivity check
 * passed in reach only the data source.
 */
package net.wellavik.core.core_domain_linkslayer.di

import net.wellavik.core.core_domain_linkslayer.data.datasources.remote.LinksRemoteDataSource
import net.wellavik.core.core_domain_linkslayer.data.datasources.remote.LinksRemoteDataSourceImpl
import net.wellavik.core.core_domain_linkslayer.data.repositories.LinksRepositoryImpl
import net.wellavik.core.core_domain_linkslayer.repositories.LinksLayerRepository
import net.wellavik.core.core_domain_linkslayer.usecases.LinksLayerUseCase
import net.wellavik.core.core_domain_linkslayer.usecases.LinksLayerUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

fun createLinksLayerModule(
	toolsApiUrl: String,
	isInternetAvailable: () -> Boolean
) = module {

	// get() needs an HttpClient declared in another loaded module, or resolution fails when this
	// data source is first requested.
	single {
		LinksRemoteDataSourceImpl(
			get(),
			toolsApiUrl = toolsApiUrl,
			isInternetAvailable = isInternetAvailable
		)
	} bind LinksRemoteDataSource::class

	single {
		LinksRepositoryImpl(
			get()
		)
	} bind LinksLayerRepository::class

	// bind also makes this singleton resolvable under the interface type.
	single {
		LinksLayerUseCaseImpl(
			get()
		)
	} bind LinksLayerUseCase::class
}
