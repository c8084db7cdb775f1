package net.wellavik.launcher.di

import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptProxy
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object JavascriptBridgeFactory :
    Function2<Scope, a, WebViewJavascriptProxy> {
    override fun invoke(scope: Scope, parametersHolder: a): WebViewJavascriptProxy {
        // goToServicePrice must be supplied through the parameters holder at resolution time; it
        // becomes the second constructor argument.
        val goToServicePrice: Int = parametersHolder.a()
        return WebViewJavascriptProxy(
            scope.get(),
            goToServicePrice,
            scope.get(),
            scope.get(),
        )
    }
}
