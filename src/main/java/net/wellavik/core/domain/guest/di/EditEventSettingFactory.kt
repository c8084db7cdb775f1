/*
 * Builds a new EditEventSettingUseCaseImpl on each call for Koin, taking its guest event
 * repository from the scope the factory is invoked with.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.editeventsetting.EditEventSettingUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EditEventSettingFactory : Function2<Scope, ParametersHolder, EditEventSettingUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        EditEventSettingUseCaseImpl(guestEventRepository = scope.get())
}
