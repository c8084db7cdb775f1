/*
 * Builds a new FormInfoUseCaseImpl on each call for Koin, taking its guest event repository from
 * the scope the factory is invoked with.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.FormInfoUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetEventSettingFormInfoFactory : Function2<Scope, ParametersHolder, FormInfoUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        FormInfoUseCaseImpl(guestEventRepository = scope.get())
}
