/*
 * Resolves KeyboardHelper from the Koin scope with the stored qualifier and parameters on each
 * invocation. The class holds no instance, so each call goes through scope.get.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.planner.android.utils.KeyboardHelper
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ToolsProviderLazy(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<KeyboardHelper> {

    override fun invoke(): KeyboardHelper {
        return scope.get(KeyboardHelper::class, qualifier, parameters)
    }
}
