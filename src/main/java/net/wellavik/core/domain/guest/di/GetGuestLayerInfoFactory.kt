/*
 * Builds a new GuestLayerInfoUseCaseImpl on each call for Koin, resolving its repository from the
 * calling scope by the constructor parameter's declared type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo.GuestLayerInfoUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetGuestLayerInfoFactory :
    Function2<Scope, ParametersHolder, GuestLayerInfoUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        GuestLayerInfoUseCaseImpl(repository = scope.get())
}
