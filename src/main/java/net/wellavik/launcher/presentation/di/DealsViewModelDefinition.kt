package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModelImpl
import net.wellavik.domain.homescreen.deals.usecase.LogDealImpressionUseCase
import org.koin.core.definition.Definition

/**
 * Definition for the deals card view model.
 */
internal val dealsViewModelDefinition: Definition<DealsCardViewModelImpl> = { _ ->
    DealsCardViewModelImpl(
        useCase = get(),
        logDealImpression = get<LogDealImpressionUseCase>(),
        analyticsUtils = get()
    )
}
