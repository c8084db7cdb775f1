/*
 * Builds a LocationPermissionHelper from four scope lookups and the homeUrl string fixed at
 * construction, which goes into the third constructor slot.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WebViewDefinition(
    private val homeUrl: String,
) :
    Function2<Scope, ParametersHolder, LocationPermissionHelper> {
    /**
     * Every helper this definition builds receives the same homeUrl.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ) = LocationPermissionHelper(
        scope.get(),
        scope.get(),
        homeUrl,
        scope.get(),
        scope.get(),
    )
}
