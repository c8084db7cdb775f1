/*
 * Module-internal Koin definition for the guests app card view model.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel.GuestsAppCardViewModelImpl
import org.koin.core.scope.Scope

internal object GuestsAppViewModelDefinition: Function2<Scope, ParametersHolder, GuestsAppCardViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GuestsAppCardViewModelImpl {
        // Two scope lookups by inferred type; a missing definition for either makes get() throw
        // when the view model is built.
        return GuestsAppCardViewModelImpl(p1.get(), p1.get())
    }
}
