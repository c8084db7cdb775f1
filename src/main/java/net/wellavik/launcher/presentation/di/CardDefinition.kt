/*
 * Koin definition that builds a HomeCardAdapter from a CardFactory supplied by the caller and a
 * config resolved from the scope.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.HomeCardAdapter
import net.wellavik.launcher.presentation.homescreen.cards.factory.CardFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardDefinition : (Scope, ParametersHolder) -> HomeCardAdapter {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeCardAdapter {
        // The first call-time parameter is destructured as the CardFactory, so whoever requests
        // the adapter must pass a CardFactory in first position.
        val (cardFactory: CardFactory) = params
        // The first constructor argument keeps its default value.
        return HomeCardAdapter(
            factory = cardFactory,
            config = scope.get()
        )
    }
}
