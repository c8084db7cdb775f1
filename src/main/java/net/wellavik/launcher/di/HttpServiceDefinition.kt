/*
 * Koin definition that assembles a WebUtilsImpl from one collaborator fixed when the definition
 * object is constructed and four resolved from the scope when invoked. Because EnvironmentUrls is
 * captured in the constructor, every WebUtilsImpl built by one instance of this definition shares
 * the same endpoint configuration, whichever scope resolves it. The parameters holder is not read.
 */
package net.wellavik.launcher.di

import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.utils.WebUtilsImpl
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HttpServiceDefinition(
    private val environmentUrls: EnvironmentUrls
) : (Scope, ParametersHolder) -> WebUtilsImpl {
    /**
     * If any of the four scope lookups fails, the exception propagates and no WebUtilsImpl is
     * produced.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): WebUtilsImpl {
        // environmentUrls comes from the constructor, not the scope. The other four must be
        // registered in the resolving scope.
        return WebUtilsImpl(
            httpClient = scope.get<HttpClient>(),
            endpointsConfig = environmentUrls,
            sharedEvents = scope.get<EventsStore>(),
            commonWebUtils = scope.get<CommonWebUtils>(),
            networkManager = scope.get<NetworkManager>()
        )
    }
}
