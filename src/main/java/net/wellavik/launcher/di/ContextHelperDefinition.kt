package net.wellavik.launcher.di

import net.wellavik.launcher.utils.AppLogger
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Builds an AppLogger from one scoped dependency, resolved again on each invocation.
 */
internal object ContextHelperDefinition :
    Function2<Scope, a, AppLogger> {
    override fun invoke(scope: Scope, parametersHolder: a) = AppLogger(scope.get())
}
