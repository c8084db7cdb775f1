/*
 * Builds a PermissionLauncher with no arguments, so each invocation yields a fresh instance that
 * needs nothing from the scope.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.presentation.core.navigation.PermissionLauncher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationHelperDefinition :
    Function2<Scope, ParametersHolder, PermissionLauncher> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = PermissionLauncher()
}
