package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopCardViewModelDefinition : (Scope, ParametersHolder) -> ShopViewModel {
    /**
     * Both constructor dependencies are resolved by type from the scope; any passed parameters are
     * ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShopViewModel =
        ShopViewModel(
            scope.get(),
            scope.get()
        )
}
