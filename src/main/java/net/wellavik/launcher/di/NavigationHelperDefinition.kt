package net.wellavik.launcher.di

import net.wellavik.launcher.presentation.core.navigation.PermissionLauncher
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object NavigationHelperDefinition :
    Function2<Scope, a, PermissionLauncher> {
    override fun invoke(scope: Scope, parametersHolder: a) = PermissionLauncher()
}
