/*
 * Koin definition returning a newly constructed FiltersCitiesMapper on every invocation; it needs
 * nothing from the scope.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.vendors.filters.FiltersCitiesMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

 val FiltersCitiesMapperFactory: Scope.(ParametersHolder) -> FiltersCitiesMapper = {
        FiltersCitiesMapper()
    }
