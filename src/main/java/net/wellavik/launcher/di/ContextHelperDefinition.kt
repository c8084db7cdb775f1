/*
 * Builds an AppLogger from one dependency resolved by type from the requesting Koin scope;
 * injection parameters go unused.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.utils.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextHelperDefinition :
    Function2<Scope, ParametersHolder, AppLogger> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = AppLogger(scope.get())
}
