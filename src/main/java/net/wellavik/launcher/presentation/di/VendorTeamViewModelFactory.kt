/*
 * Builds a VendorTeamDialogViewModel whose only dependency, the application, is resolved from the
 * Koin scope.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.dialog.vendorteam.VendorTeamDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

 val VendorTeamViewModelFactory: Scope.(ParametersHolder) -> VendorTeamDialogViewModel =
     {
            VendorTeamDialogViewModel(
                application = get()
            )
        }
