/*
 * Koin definition that builds a HomeCardsFactory by combining two positional call-time parameters
 * with the remaining dependencies, which are looked up in the scope.
 */
package net.wellavik.launcher.presentation.di

import androidx.lifecycle.LifecycleOwner
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.HomeCardsFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CardsFactoryDefinition : (Scope, ParametersHolder) -> HomeCardsFactory {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeCardsFactory {
        // Parameters are read by index: index 0 must be the LifecycleOwner and index 1 the
        // LauncherViewModel, so callers must pass them in exactly that order.
        val owner: LifecycleOwner = params.get(0)
        val viewModel: LauncherViewModel = params.get(1)
        // Each scope.get() is resolved by the type Kotlin infers from the matching constructor
        // parameter, so each of those types must be registered in the scope.
        return HomeCardsFactory(
            owner,
            viewModel,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
