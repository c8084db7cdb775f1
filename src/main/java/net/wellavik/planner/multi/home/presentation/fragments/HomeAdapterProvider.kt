/*
 * Obtains the HomeCardsAdapter from a Koin scope on each invocation, forwarding the qualifier and
 * parameters. Nothing is cached here, so whether callers share one adapter depends on the scope's
 * definition.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.planner.multi.home.presentation.adapters.HomeCardsAdapter
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class HomeAdapterProvider(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> (HomeCardsAdapter) {
    override fun invoke(): HomeCardsAdapter = scope.get(HomeCardsAdapter::class, qualifier, parameters)
}
