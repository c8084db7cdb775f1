/*
 * Looks up a ChatMessageSender in the given Koin scope each time it is invoked, using the stored
 * qualifier and parameter supplier.
 */
package net.wellavik.launcher.presentation.screens.main.viewmodel

import net.wellavik.core.core_domain_chat.managers.ChatMessageSender
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves the [ChatMessageSender] from koin.
 */
class ChatManagerResolver(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)
) : () -> ChatMessageSender {
    /**
     * The parameter lambda is handed to Koin unevaluated, so it runs during this lookup.
     */
    override fun invoke() = scope.get<ChatMessageSender>(qualifier = qualifier, parameters = parameters)
}
