/*
 * Builds a NavBarActionItemManager from a single dependency resolved by type from the requesting
 * Koin scope, so that type must be resolvable when this runs.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.presentation.screens.webview.navbaritemmanager.NavBarActionItemManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavBarItemManagerDefinition : Function2<Scope, ParametersHolder, NavBarActionItemManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NavBarActionItemManager {
        return NavBarActionItemManager(scope.get())
    }
}
