/*
 * Module-internal supplier of HomeCardAdapter. Each invoke resolves the adapter from the held Koin
 * scope with the given qualifier and parameters, so creation waits until it is needed.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.launcher.presentation.homescreen.cards.HomeCardAdapter
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class HomeCardsProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> HomeCardAdapter {
    override fun invoke(): HomeCardAdapter {
        return scope.get(HomeCardAdapter::class, qualifier, parameters)
    }

}
