/*
 * Fetches a GoogleAuthenticator from the stored Koin scope on every invocation, using the optional
 * qualifier and parameter supplier given at construction.
 */
package net.wellavik.launcher.presentation.screens.main.viewmodel

import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * A resolver for the manager google from koin.
 */
class GoogleManagerResolver(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)
) : () -> GoogleAuthenticator {
    /**
     * A null qualifier selects the unqualified GoogleAuthenticator definition.
     */
    override fun invoke() = scope.get<GoogleAuthenticator>(qualifier = qualifier, parameters = parameters)
}
