/*
 * Returns a constant string; the escaped dollar keeps it literal, matching the extra key the legal
 * and privacy intents use.
 */
package net.wellavik.launcher.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExternalActivityUrlDefinition : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): String {
        return "ExternalActivity\$Url"
    }
}
