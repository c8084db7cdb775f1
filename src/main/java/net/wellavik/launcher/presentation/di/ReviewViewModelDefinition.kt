/*
 * Koin definition for the review card view model.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels.ReviewCardViewModelImpl
import org.koin.core.scope.Scope

object ReviewViewModelDefinition: Function2<Scope, ParametersHolder, ReviewCardViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReviewCardViewModelImpl {
        // Both arguments are resolved from the scope by type; the ParametersHolder goes unused.
        return ReviewCardViewModelImpl(p1.get(), p1.get())
    }
}
