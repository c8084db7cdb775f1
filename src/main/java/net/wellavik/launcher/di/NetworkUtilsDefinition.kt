package net.wellavik.launcher.di

import net.wellavik.launcher.utils.DefaultWebImageUploadHandler
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object NetworkUtilsDefinition :
    Function2<Scope, a, DefaultWebImageUploadHandler> {
    override fun invoke(scope: Scope, parametersHolder: a): DefaultWebImageUploadHandler {
        // All three constructor arguments come from the scope, each resolved by its declared
        // parameter type in DefaultWebImageUploadHandler.
        return DefaultWebImageUploadHandler(scope.get(), scope.get(), scope.get())
    }
}
