/*
 * Koin definition that wraps the Context resolved from the scope in a new AppUtils on each call.
 */
package net.wellavik.launcher.presentation.di

import android.content.Context
import net.wellavik.core.framework.utils.AppUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FrameworkUtilsDefinition: (Scope, ParametersHolder) -> AppUtils {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AppUtils {
        return AppUtils(scope.get<Context>())
    }
}
