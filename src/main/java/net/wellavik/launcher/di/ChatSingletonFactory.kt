/*
 * Koin definition lambda that builds a ChatStatusPresenter by resolving all four of its
 * dependencies from the scope and ignoring any passed parameters.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.presentation.screens.chat.ChatStatusPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ChatSingletonFactory = { scope: Scope, _: ParametersHolder ->
    ChatStatusPresenter(
        context = scope.get(),
        chatWidgetManager = scope.get(),
        flags = scope.get(),
        preferencesProvider = scope.get(),
    )
}
