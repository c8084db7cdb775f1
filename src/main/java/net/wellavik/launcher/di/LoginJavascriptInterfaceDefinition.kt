/*
 * Builds a LoginWebViewJavascriptInterface from two scope lookups whose types Kotlin infers from
 * the constructor's parameters, so changing that constructor changes what gets resolved; injection
 * parameters are unused.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.LoginWebViewJavascriptInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginJavascriptInterfaceDefinition : Function2<Scope, ParametersHolder, LoginWebViewJavascriptInterface> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginWebViewJavascriptInterface {
        return LoginWebViewJavascriptInterface(
            scope.get(),
            scope.get(),
        )
    }
}
