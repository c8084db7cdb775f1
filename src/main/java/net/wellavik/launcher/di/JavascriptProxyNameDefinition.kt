/*
 * Supplies a constant name String, independent of scope and parameters, wherever Koin is asked for
 * it.
 */
package net.wellavik.launcher.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JavascriptProxyNameDefinition :
    Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): String = "JavascriptProxy"
}
