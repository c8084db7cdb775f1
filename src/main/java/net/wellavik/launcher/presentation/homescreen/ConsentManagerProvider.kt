/*
 * Resolves ConsentManager lazily. Invoking this function fetches it from the held Koin scope with
 * the stored qualifier and parameters, so callers never touch the scope directly.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ConsentManagerProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> ConsentManager {
    override fun invoke(): ConsentManager {
        return scope.get(ConsentManager::class,qualifier,parameters)
    }
}
