/*
 * Koin definition for the guest list card view model.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel.GuestListCardViewModelImpl
import org.koin.core.scope.Scope

object GuestListViewModelDefinition: Function2<Scope, ParametersHolder, GuestListCardViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GuestListCardViewModelImpl {
        // Both constructor arguments are looked up in the scope by type; the ParametersHolder is
        // not consulted.
        return GuestListCardViewModelImpl(p1.get(), p1.get())
    }
}
