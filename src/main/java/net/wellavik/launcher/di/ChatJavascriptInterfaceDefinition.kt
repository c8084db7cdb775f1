/*
 * Builds a ChatJavascriptInterface for Koin, filling both constructor arguments by type lookups in
 * the requesting scope; parameters passed at injection are ignored.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.ChatJavascriptInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatJavascriptInterfaceDefinition :
    Function2<Scope, ParametersHolder, ChatJavascriptInterface> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChatJavascriptInterface {
        return ChatJavascriptInterface(
            scope.get(),
            scope.get(),
        )
    }
}
