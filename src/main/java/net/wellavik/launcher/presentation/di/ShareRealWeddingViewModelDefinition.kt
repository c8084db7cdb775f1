/*
 * Koin definition that produces a ShareRealWeddingCardViewModelImpl and resolves both of its
 * constructor arguments from the scope; it ignores the passed parameters, so callers need not
 * supply any.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingCardViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShareRealWeddingViewModelDefinition :
    (Scope, ParametersHolder) -> ShareRealWeddingCardViewModelImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShareRealWeddingCardViewModelImpl =
        ShareRealWeddingCardViewModelImpl(
            scope.get(),
            scope.get()
        )
}
