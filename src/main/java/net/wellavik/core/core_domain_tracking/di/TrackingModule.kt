/*
 * Builds the Koin module for internal tracking. The module wires the repository over a remote data
 * source and exposes a use case that receives that repository.
 */
package net.wellavik.core.core_domain_tracking.di

import net.wellavik.core.core_domain_tracking.data.datasources.remotetracking.RemoteTrackingDataSourceImpl
import net.wellavik.core.core_domain_tracking.data.repositories.TrackingRepositoryImpl
import net.wellavik.core.core_domain_tracking.domain.repositories.SendInternalTrackingRepository
import net.wellavik.core.core_domain_tracking.usecases.sendinternaltracking.SendInternalTrackingUseCase
import net.wellavik.core.core_domain_tracking.usecases.sendinternaltracking.SendInternalTrackingUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The rootUrl and isInternetAvailable arguments are captured and handed to the data source when
 * the single is first created.
 */
fun createTrackingModule(
    rootUrl: String,
    isInternetAvailable: () -> (Boolean)
) = module(createdAtStart = false, override = false) {
    single {
        TrackingRepositoryImpl(
            remoteDS = RemoteTrackingDataSourceImpl(
                httpClient = get(),
                rootUrl = rootUrl,
                isInternetAvailable = isInternetAvailable
            )
        )
    }.bind<SendInternalTrackingRepository>()

    // A factory yields a new use case on every request, but each shares the one repository.
    factory {
        SendInternalTrackingUseCaseImpl(
            trackingRepository = get()
        )
    }.bind<SendInternalTrackingUseCase>()
}
