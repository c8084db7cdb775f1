/*
 * A Koin definition that returns a new OpenUrlChecker each time it is invoked, using nothing from
 * the scope or the parameters.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.domain.managers.OpenUrlChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DomainManagerFactory : (Scope, ParametersHolder) -> OpenUrlChecker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OpenUrlChecker =
        OpenUrlChecker()
}
