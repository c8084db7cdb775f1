/*
 * Koin definition that builds a ReviewAppCardViewModelImpl from two scope-resolved dependencies;
 * it reads no call-time parameters, so the scope must register each constructor parameter type.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel.ReviewAppCardViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReviewAppCardViewModelDefinition : (Scope, ParametersHolder) -> ReviewAppCardViewModelImpl {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ReviewAppCardViewModelImpl =
        ReviewAppCardViewModelImpl(
            scope.get(),
            scope.get()
        )
}
