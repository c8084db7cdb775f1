/*
 * Returns the UserSession held in the given Koin scope, looked up anew on each call with the
 * stored qualifier and parameters. A missing definition raises a Koin exception.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.core.core_domain_user.providers.UserSession
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class UserProviderFactory(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> (UserSession) {
    override fun invoke(): UserSession = scope.get(UserSession::class, qualifier, parameters)
}
