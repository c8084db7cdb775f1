/*
 * Resolves UserSession from the Koin scope with the stored qualifier and parameters on each
 * invocation. The class holds no instance, so each call goes through scope.get.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.core.core_domain_user.providers.UserSession
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class UserProviderLazy(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UserSession> {

    override fun invoke(): UserSession {
        return scope.get(UserSession::class, qualifier, parameters)
    }
}
