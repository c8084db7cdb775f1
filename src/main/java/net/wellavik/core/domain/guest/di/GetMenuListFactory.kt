/*
 * Builds a new GetMenuListUseCaseImpl on each call for Koin, with the guest event repository
 * resolved from the calling scope by its type.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.usecases.getmenulist.GetMenuListUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetMenuListFactory : Function2<Scope, ParametersHolder, GetMenuListUseCaseImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        GetMenuListUseCaseImpl(guestEventRepository = scope.get())
}
