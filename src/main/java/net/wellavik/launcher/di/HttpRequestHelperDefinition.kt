/*
 * Builds a UrlManagerImpl from two dependencies looked up by type in the scope; each lookup's type
 * follows its constructor parameter.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.utils.UrlManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpRequestHelperDefinition :
    Function2<Scope, ParametersHolder, UrlManagerImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = UrlManagerImpl(scope.get(), scope.get())
}
