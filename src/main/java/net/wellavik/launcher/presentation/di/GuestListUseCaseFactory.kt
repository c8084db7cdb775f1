/*
 * Lets Koin create a GuestListUseCaseImpl: on each invoke it asks the HttpClient for a
 * GuestListApi at baseUrl and hands it to the use case.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.GuestListApi
import net.wellavik.domain.homescreen.guestlist.usecase.GuestListUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GuestListUseCaseFactory(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>
) : Function2<Scope, ParametersHolder, GuestListUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GuestListUseCaseImpl {
        // Lazy computes the URL on the first invoke only; later calls reuse that value.
        val apiService = client.create(GuestListApi::class.java, baseUrl.value)
        return GuestListUseCaseImpl(service = apiService)
    }

}
