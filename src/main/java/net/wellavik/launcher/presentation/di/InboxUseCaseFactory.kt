/*
 * Creates an InboxUseCaseImpl per invocation, backed by an InboxApi that the shared HttpClient
 * builds against baseUrl.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.InboxApi
import net.wellavik.domain.homescreen.inbox.usecase.InboxUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class InboxUseCaseFactory(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>
) : Function2<Scope, ParametersHolder, InboxUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): InboxUseCaseImpl {
        // baseUrl is only resolved here, so constructing the factory does not compute the URL.
        val apiService = client.create(InboxApi::class.java, baseUrl.value)
        return InboxUseCaseImpl(inboxCardService = apiService)
    }

}
