/*
 * Koin definition that builds a TaskApi from the shared HttpClient.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.TaskApi
import org.koin.core.scope.Scope

class ChecklistServiceDefinition(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>
) : Function2<Scope, ParametersHolder, TaskApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TaskApi {
        // baseUrl is read only here, so its value is computed when Koin first builds the API.
        return client.create(TaskApi::class.java, baseUrl.value)
    }

}
