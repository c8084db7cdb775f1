/*
 * A Koin definition that builds a ClientInfoHelper around the KeyboardHelper registered in the
 * scope and ignores any injection parameters.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.utils.ClientInfoHelper
import net.wellavik.planner.android.utils.KeyboardHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientUtilsFactory : (Scope, ParametersHolder) -> ClientInfoHelper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClientInfoHelper =
        ClientInfoHelper(scope.get<KeyboardHelper>())
}
