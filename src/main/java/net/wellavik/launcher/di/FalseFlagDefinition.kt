package net.wellavik.launcher.di

import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object FalseFlagDefinition :
    Function2<Scope, a, Boolean> {
    /**
     * Always yields false, whatever the scope or the parameters passed at resolution.
     */
    override fun invoke(scope: Scope, parametersHolder: a): Boolean = false
}
