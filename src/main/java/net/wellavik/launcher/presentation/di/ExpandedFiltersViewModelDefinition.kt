/*
 * Koin definition that builds an ExpandedFiltersViewModel, resolving most of its collaborators
 * from the scope by type.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpandedMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExpandedFiltersViewModelDefinition : (Scope, ParametersHolder) -> ExpandedFiltersViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ExpandedFiltersViewModel {
        // FiltersExpandedMapper is created here rather than fetched, so each view model gets its
        // own mapper; every other argument needs a matching registration in the scope.
        return ExpandedFiltersViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            FiltersExpandedMapper(),
            scope.get()
        )
    }
}
