/*
 * Definition that builds a ReviewAppUseCaseImpl over a ReviewAppApi, which is obtained from the
 * injected HttpClient and base URL.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.ReviewAppApi
import net.wellavik.domain.homescreen.reviewapp.usecase.ReviewAppUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ReviewAppUseCaseDefinition(
    private val client: HttpClient,
    private val url: Lazy<String>
) : Function2<Scope, ParametersHolder, ReviewAppUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewAppUseCaseImpl {
        // Reading url.value here defers computing the URL until the use case is first requested;
        // the client creates a new API on each call.
        return ReviewAppUseCaseImpl(client.create(ReviewAppApi::class.java, url.value))
    }

}
