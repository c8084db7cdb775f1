/*
 * Supplies the constant Boolean false, ignoring both scope and parameters.
 */
package net.wellavik.launcher.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FalseFlagDefinition :
    Function2<Scope, ParametersHolder, Boolean> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Boolean = false
}
