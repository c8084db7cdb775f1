/*
 * Builds a GuestLayerViewModel from two use cases looked up in the calling scope; call-site
 * parameters are not passed through.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel.GuestLayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GuestLayerViewModelFactory : Scope.(ParametersHolder) -> GuestLayerViewModel =
            { GuestLayerViewModel(
                getInfoUseCase = get(),
                saveInfoUseCase = get(),
            ) }
