/*
 * Builds a DefaultWebImageUploadHandler from three dependencies fetched by type from the scope,
 * each lookup's type taken from the matching constructor parameter; injection parameters are
 * ignored.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.utils.DefaultWebImageUploadHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkUtilsDefinition :
    Function2<Scope, ParametersHolder, DefaultWebImageUploadHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DefaultWebImageUploadHandler {
        return DefaultWebImageUploadHandler(scope.get(), scope.get(), scope.get())
    }
}
