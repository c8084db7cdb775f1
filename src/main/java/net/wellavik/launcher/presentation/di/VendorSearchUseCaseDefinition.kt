/*
 * Builds the vendor search use case for Koin.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.vendorsearch.VendorSearchMapper
import net.wellavik.domain.homescreen.vendorsearch.usecases.VendorSearchUseCase
import org.koin.core.definition.Definition

/**
 * Only the service comes from Koin, and each invocation constructs its own mapper.
 */
val vendorSearchUseCaseDefinition: Definition<VendorSearchUseCase> =
    { _ ->
        VendorSearchUseCase(
            service = get(),
            mapper = VendorSearchMapper()
        )
    }
