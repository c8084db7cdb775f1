/*
 * Builds an EditProfileViewModel whose four arguments are all resolved by type from the Koin
 * scope; a missing definition for any of them makes resolution throw.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

 val EditProfileViewModelFactory: Scope.(ParametersHolder) -> EditProfileViewModel =
     {
            EditProfileViewModel(
                app = get(),
                getEditProfileUseCase = get(),
                updateProfileUseCase = get(),
                flagSystemManager = get()
            )
        }
