/*
 * Koin definition that wraps the scope's UriQueryReader in an AuthUrlMatcher; the lookup is by the
 * interface type, so the reader must be bound under it.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.utils.AuthUrlMatcher
import net.wellavik.launcher.utils.UriQueryReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UtilsWrapperDefinition : (Scope, ParametersHolder) -> AuthUrlMatcher {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthUrlMatcher {
        return AuthUrlMatcher(scope.get<UriQueryReader>())
    }
}
