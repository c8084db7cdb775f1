/*
 * Koin definition for the registry card view model.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel.RegistryCardViewModelImpl
import org.koin.core.scope.Scope

object RegistryViewModelDefinition: Function2<Scope, ParametersHolder, RegistryCardViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RegistryCardViewModelImpl {
        // Both constructor arguments are resolved from the scope by type; a new view model is
        // built on every invoke.
        return RegistryCardViewModelImpl(p1.get(), p1.get())
    }
}
