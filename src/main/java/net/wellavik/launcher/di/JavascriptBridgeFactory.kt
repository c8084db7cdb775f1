/*
 * Builds a WebViewJavascriptProxy from three scope lookups plus one caller-supplied Int, which
 * goes into the second constructor slot.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptProxy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JavascriptBridgeFactory :
    Function2<Scope, ParametersHolder, WebViewJavascriptProxy> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): WebViewJavascriptProxy {
        // The caller must pass this Int as the first injection parameter; if none is supplied, the
        // read fails rather than falling back to a default.
        val goToServicePrice: Int = parametersHolder.component1()
        return WebViewJavascriptProxy(
            scope.get(),
            goToServicePrice,
            scope.get(),
            scope.get(),
        )
    }
}
