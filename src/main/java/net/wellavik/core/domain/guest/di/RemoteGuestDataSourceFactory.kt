/*
 * Builds a GuestRemoteDataSource for Koin from the scope's HttpClient plus two URL strings and an
 * isInternetAvailable function held by this instance.
 */
package net.wellavik.core.domain.guest.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.core.domain.guest.data.datasources.remoteguest.GuestRemoteDataSource
import org.koin.core.scope.Scope

class RemoteGuestDataSourceFactory(
    private val guestApiUrl: String,
    private val toolsApiUrl: String,
    private val isInternetAvailable: () -> Boolean
) : Function2<Scope, org.koin.core.parameter.a, GuestRemoteDataSource> {

    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.a
    ): GuestRemoteDataSource {
        val httpClient: HttpClient = scope.get<HttpClient>()
        // Both URLs are Strings passed positionally, so swapping them would still compile; the
        // function is passed uncalled and is not evaluated here.
        return GuestRemoteDataSource(httpClient, guestApiUrl, toolsApiUrl, isInternetAvailable)
    }
}
