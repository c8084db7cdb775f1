/*
 * Koin definition for the dresses card view model.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModelImpl
import org.koin.core.scope.Scope

object DressesViewModelDefinition: Function2<Scope, ParametersHolder, DressesCardViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DressesCardViewModelImpl {
        // Both arguments come from the scope by type, so matching definitions must be registered
        // or get() fails at resolution.
        return DressesCardViewModelImpl(p1.get(), p1.get())
    }
}
