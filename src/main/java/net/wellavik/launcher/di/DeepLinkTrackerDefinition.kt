/*
 * Creates a new DeepLinkTracker on each invocation with no dependencies; whether Koin reuses it
 * depends on how the definition is registered.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.tracking.deeplink.DeepLinkTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkTrackerDefinition :
    Function2<Scope, ParametersHolder, DeepLinkTracker> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeepLinkTracker = DeepLinkTracker()
}
