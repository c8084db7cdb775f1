/*
 * Builds a VendorsRepository with a service resolved from the scope and a VendorFilterMapper
 * created in place, so no mapper definition is needed.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.vendors.filters.VendorFilterMapper
import net.wellavik.domain.vendors.filters.VendorsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

 val VendorsRepositoryFactory: Scope.(ParametersHolder) -> VendorsRepository = {
            VendorsRepository(
                filtersCitiesService = get(),
                mapper = VendorFilterMapper()
            )
        }
