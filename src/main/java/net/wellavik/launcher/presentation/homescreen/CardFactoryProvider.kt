/*
 * Resolves CardFactory only when it is needed. Each invoke queries the given Koin scope with the
 * captured qualifier and parameter definition, either of which may be null.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.launcher.presentation.homescreen.cards.factory.CardFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CardFactoryProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> CardFactory {
    override fun invoke(): CardFactory {
        return scope.get(CardFactory::class,qualifier,parameters)
    }
}
