package net.wellavik.launcher.di

import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Fixed name string; every consumer of this binding receives exactly "JavascriptProxy".
 */
internal object JavascriptProxyNameDefinition :
    Function2<Scope, a, String> {
    override fun invoke(scope: Scope, parametersHolder: a): String = "JavascriptProxy"
}
