package net.wellavik.launcher.di

import net.wellavik.launcher.domain.managers.OpenUrlChecker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Takes nothing from the scope, and parameters are ignored.
 */
object DomainManagerFactory : (Scope, DefinitionParameters) -> OpenUrlChecker {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OpenUrlChecker =
        OpenUrlChecker()
}
