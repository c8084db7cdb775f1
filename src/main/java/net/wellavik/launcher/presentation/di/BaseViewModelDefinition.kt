/*
 * Koin definition function that returns a new LauncherViewModel on every call, ignoring both the
 * scope and any parameters passed in.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BaseViewModelDefinition : (Scope, ParametersHolder) -> LauncherViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LauncherViewModel =
        LauncherViewModel()
}
