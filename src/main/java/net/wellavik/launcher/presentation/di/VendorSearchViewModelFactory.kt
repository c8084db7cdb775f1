/*
 * Builds a VendorSearchViewModel from the application and four use cases, all resolved by type
 * from the calling Koin scope; call-site parameters are ignored.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

 val VendorSearchViewModelFactory: Scope.(ParametersHolder) -> VendorSearchViewModel =
     {
            VendorSearchViewModel(
                app = get(),
                getEditProfileUseCase = get(),
                getVendorsSearchUseCase = get(),
                addVendorUseCase = get(),
                updateProfileUseCase = get()
            )
        }
