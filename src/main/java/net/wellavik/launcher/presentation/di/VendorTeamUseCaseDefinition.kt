/*
 * Builds the vendor team use case for Koin.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.vendorteam.usecase.VendorTeamUseCaseImpl
import org.koin.core.definition.Definition

/**
 * The service resolves from the scope by type.
 */
val vendorTeamUseCaseDefinition: Definition<VendorTeamUseCaseImpl> = { _ ->
    VendorTeamUseCaseImpl(service = get())
}
