package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShareRealWeddingViewModelDefinition :
    (Scope, ParametersHolder) -> ShareRealWeddingViewModel {
    /**
     * Each scope.get() infers its type from the matching constructor parameter, so constructor
     * changes need no edits here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShareRealWeddingViewModel =
        ShareRealWeddingViewModel(
            scope.get(),
            scope.get()
        )
}
