/*
 * Fetches ToggleController from the Koin scope using the stored qualifier and parameters on each
 * invocation. It holds no instance itself, so the lookup runs on every call.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.core.core_domain_messages.managers.ToggleController
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class MessagesManagerLazy(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ToggleController> {

    override fun invoke(): ToggleController {
        return scope.get(ToggleController::class, qualifier, parameters)
    }
}
