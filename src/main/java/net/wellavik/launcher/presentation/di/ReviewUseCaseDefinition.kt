/*
 * Koin definition that builds ReviewUseCaseImpl over a ReviewApi made by the shared HttpClient.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.ReviewApi
import net.wellavik.domain.homescreen.review.usecases.ReviewUseCaseImpl
import org.koin.core.scope.Scope

class ReviewUseCaseDefinition(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>,
) : Function2<Scope, ParametersHolder, ReviewUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReviewUseCaseImpl {
        // client.create runs on every invoke, and the lazy base URL is first evaluated here rather
        // than at construction.
        val reviewApi = client.create(ReviewApi::class.java, baseUrl.value)
        return ReviewUseCaseImpl(reviewApi)
    }
}
