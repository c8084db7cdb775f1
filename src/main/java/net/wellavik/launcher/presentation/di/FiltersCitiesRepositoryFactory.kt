/*
 * Builds a FiltersCitiesRepository whose service and mapper both come from the scope, so each must
 * have its own Koin definition.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.vendors.filters.FiltersCitiesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

 val FiltersCitiesRepositoryFactory : Scope.(ParametersHolder) -> FiltersCitiesRepository =
    {
            FiltersCitiesRepository(
                filtersCitiesService = get(),
                mapper = get()
            )
    }
