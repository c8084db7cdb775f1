/*
 * Fetches a LinksLayerUseCase from the stored Koin scope each time it is invoked, using the
 * qualifier and parameter supplier given at construction.
 */
package net.wellavik.launcher.presentation.screens.main.viewmodel

import net.wellavik.core.core_domain_linkslayer.usecases.LinksLayerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves the [LinksLayerUseCase] from koin.
 */
class LinksLayerUseCaseResolver(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)
) : () -> LinksLayerUseCase {
    /**
     * A null qualifier selects the unqualified LinksLayerUseCase definition in the scope.
     */
    override fun invoke() = scope.get<LinksLayerUseCase>(qualifier = qualifier, parameters = parameters)
}
