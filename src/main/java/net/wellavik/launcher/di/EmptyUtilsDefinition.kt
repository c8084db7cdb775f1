/*
 * Koin definition that returns a new UriQueryReaderImpl with no dependencies, ignoring both the
 * scope and the parameters holder.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.utils.UriQueryReaderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyUtilsDefinition : (Scope, ParametersHolder) -> UriQueryReaderImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UriQueryReaderImpl {
        return UriQueryReaderImpl()
    }
}
