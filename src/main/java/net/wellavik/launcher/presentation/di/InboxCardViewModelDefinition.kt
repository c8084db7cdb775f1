/*
 * Koin definition that builds an InboxCardViewModelImpl from two dependencies, each resolved from
 * the scope by the type of its constructor parameter.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.inbox.InboxCardViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InboxCardViewModelDefinition : (Scope, ParametersHolder) -> InboxCardViewModelImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InboxCardViewModelImpl =
        InboxCardViewModelImpl(
            scope.get(),
            scope.get()
        )
}
