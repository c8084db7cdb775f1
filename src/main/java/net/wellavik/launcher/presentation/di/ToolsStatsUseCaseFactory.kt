/*
 * Produces a ToolsStatsUseCaseImpl backed by a ToolsStatsApi from the shared HttpClient; Koin's
 * scope and parameters go unused.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.ToolsStatsApi
import net.wellavik.domain.homescreen.toolsstats.usecases.ToolsStatsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

 class ToolsStatsUseCaseFactory(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>
) : Function2<Scope, ParametersHolder, ToolsStatsUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ToolsStatsUseCaseImpl {
        // baseUrl is evaluated lazily: the first invoke computes it, and later invokes reuse the
        // same string.
        val service = client.create(ToolsStatsApi::class.java, baseUrl.value)
        return ToolsStatsUseCaseImpl(service)
    }
}
