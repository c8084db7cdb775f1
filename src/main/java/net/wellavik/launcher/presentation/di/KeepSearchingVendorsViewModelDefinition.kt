/*
 * Module-internal Koin definition for the keep-searching-vendors card view model.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModelImpl
import org.koin.core.scope.Scope

internal object KeepSearchingVendorsViewModelDefinition: Function2<Scope, ParametersHolder, KeepSearchingVendorsCardViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): KeepSearchingVendorsCardViewModelImpl {
        // Both arguments are resolved from the scope by their inferred parameter types; p2 is
        // unused.
        return KeepSearchingVendorsCardViewModelImpl(p1.get(), p1.get())
    }
}
