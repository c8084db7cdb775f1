/*
 * Fetches a FacebookAuthManager from the stored Koin scope whenever it is invoked, with the
 * optional qualifier and parameter supplier it was built with.
 */
package net.wellavik.launcher.presentation.screens.main.viewmodel

import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * A resolver for the Facebook manager from koin.
 */
class FacebookManagerResolver(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)
) : () -> FacebookAuthManager {
    /**
     * A null qualifier makes Koin resolve the unqualified FacebookAuthManager definition.
     */
    override fun invoke() = scope.get<FacebookAuthManager>(qualifier = qualifier, parameters = parameters)
}
