/*
 * Produces a ToggleController by asking the stored Koin scope each time it runs. The qualifier
 * chooses among several definitions, and if no definition matches, Koin throws.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.core.core_domain_messages.managers.ToggleController
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class MessagesManagerProvider(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> (ToggleController) {
    override fun invoke(): ToggleController = scope.get(ToggleController::class, qualifier, parameters)
}
