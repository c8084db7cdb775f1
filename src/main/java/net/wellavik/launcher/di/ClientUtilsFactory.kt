package net.wellavik.launcher.di

import net.wellavik.launcher.utils.ClientInfoHelper
import net.wellavik.planner.android.utils.KeyboardHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Resolves KeyboardHelper from the scope; it must be registered elsewhere or creation fails.
 */
object ClientUtilsFactory : (Scope, DefinitionParameters) -> ClientInfoHelper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClientInfoHelper =
        ClientInfoHelper(scope.get<KeyboardHelper>())
}
