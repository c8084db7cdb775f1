/*
 * Builds a VendorSearchAddUseCase whose service comes from the scope but whose
 * VendorSearchAddMapper is constructed here, so each use case gets its own mapper.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.vendorsearch.VendorSearchAddMapper
import net.wellavik.domain.homescreen.vendorsearch.usecases.VendorSearchAddUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val VendorSearchAddUseCaseFactory: Scope.(ParametersHolder) -> VendorSearchAddUseCase = {
    VendorSearchAddUseCase(
        service = get(),
        mapper = VendorSearchAddMapper()
    )
}
