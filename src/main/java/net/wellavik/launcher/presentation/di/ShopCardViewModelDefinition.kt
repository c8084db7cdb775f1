/*
 * Koin definition that creates a ShopCardViewModelImpl from two scope-resolved dependencies; it
 * reads nothing from the call-time parameters.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopCardViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopCardViewModelDefinition : (Scope, ParametersHolder) -> ShopCardViewModelImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShopCardViewModelImpl =
        ShopCardViewModelImpl(
            scope.get(),
            scope.get()
        )
}
