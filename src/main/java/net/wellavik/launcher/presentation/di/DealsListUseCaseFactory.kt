/*
 * Koin definition for DealsUseCaseImpl; its one constructor argument is resolved by type from the
 * calling scope.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.deals.usecase.DealsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DealsListUseCaseFactory : Scope.(ParametersHolder) -> DealsUseCaseImpl =
            { DealsUseCaseImpl(get()) }
