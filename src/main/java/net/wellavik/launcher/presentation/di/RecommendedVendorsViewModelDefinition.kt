/*
 * Koin definition for the recommended vendors card view model.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModelImpl
import org.koin.core.scope.Scope

object RecommendedVendorsViewModelDefinition: Function2<Scope, ParametersHolder, RecommendedVendorsCardViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RecommendedVendorsCardViewModelImpl {
        // Each get() picks a definition by the matching constructor parameter's type, so the
        // lookups follow the constructor's argument order.
        return RecommendedVendorsCardViewModelImpl(p1.get(), p1.get())
    }
}
