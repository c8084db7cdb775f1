package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModelImpl
import org.koin.core.scope.Scope

object RecommendedVendorsViewModelDefinition: Function2<Scope, org.koin.core.parameter.a, RecommendedVendorsCardViewModelImpl> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): RecommendedVendorsCardViewModelImpl {
        // Both arguments come from p1 by type, and creation fails if either is unregistered.
        return RecommendedVendorsCardViewModelImpl(p1.get(), p1.get())
    }
}
