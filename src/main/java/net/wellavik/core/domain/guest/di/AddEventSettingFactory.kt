/*
 * Builds a new AddEventSettingUseCaseImpl on each call for Koin, taking its guest event repository
 * from the scope the factory is invoked with.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.addeventsetting.AddEventSettingUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddEventSettingFactory : Function2<Scope, ParametersHolder, AddEventSettingUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AddEventSettingUseCaseImpl(guestEventRepository = scope.get())
}
