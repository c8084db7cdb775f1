/*
 * Hands Koin the DeepLinkActivity class object itself rather than an instance, so
 * Class<DeepLinkActivity> can be injected wherever it is requested.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.presentation.screens.deeplink.DeepLinkActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkActivityClassDefinition : Function2<Scope, ParametersHolder, Class<DeepLinkActivity>> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Class<DeepLinkActivity> {
        return DeepLinkActivity::class.java
    }
}
