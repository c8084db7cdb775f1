/*
 * Builds a new SaveGuestLayerInfoUseCaseImpl on each call for Koin, resolving its repository from
 * the calling scope by the constructor parameter's declared type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo.SaveGuestLayerInfoUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveGuestLayerInfoFactory :
    Function2<Scope, ParametersHolder, SaveGuestLayerInfoUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SaveGuestLayerInfoUseCaseImpl(
            repository = scope.get()
        )
}
