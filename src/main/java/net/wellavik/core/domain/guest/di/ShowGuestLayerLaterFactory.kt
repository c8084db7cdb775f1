/*
 * Builds a new ShowGuestLayerLaterUseCaseImpl on each call for Koin, resolving its repository from
 * the calling scope by the constructor parameter's declared type, with nothing else needed.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater.ShowGuestLayerLaterUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShowGuestLayerLaterFactory :
    Function2<Scope, ParametersHolder, ShowGuestLayerLaterUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ShowGuestLayerLaterUseCaseImpl(
            repository = scope.get()
        )
}
