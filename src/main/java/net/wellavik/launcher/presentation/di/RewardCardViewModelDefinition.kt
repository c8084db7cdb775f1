/*
 * Koin definition that builds a RewardCardViewModelImpl on each call, passing two dependencies
 * that Koin resolves from the scope by the constructor's parameter types.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewmodel.RewardCardViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RewardCardViewModelDefinition : (Scope, ParametersHolder) -> RewardCardViewModelImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RewardCardViewModelImpl =
        RewardCardViewModelImpl(
            scope.get(),
            scope.get()
        )
}
