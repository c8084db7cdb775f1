/*
 * Builds a SpecialOfferViewModel from app, analyticsUtils and logDealImpression, each resolved by
 * type from the Koin scope.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.dialog.specialoffers.SpecialOfferViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

 val SpecialOffersViewModelFactory: Scope.(ParametersHolder) -> SpecialOfferViewModel =
     {
            SpecialOfferViewModel(
                app = get(),
                analyticsUtils = get(),
                logDealImpression = get()
            )
        }
