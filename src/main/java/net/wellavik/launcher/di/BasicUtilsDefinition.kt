/*
 * Koin definition that ignores its scope and parameters and constructs a new TimeoutTimer on every
 * call to invoke.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.utils.TimeoutTimer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BasicUtilsDefinition : (Scope, ParametersHolder) -> TimeoutTimer {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TimeoutTimer {
        return TimeoutTimer()
    }
}
