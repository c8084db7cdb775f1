/*
 * Fetches PreferencesProvider from the Koin scope with the stored qualifier and parameters
 * whenever it is invoked. Nothing is kept between calls, so each call repeats the scope lookup.
 */
package net.wellavik.launcher.presentation.homescreen

import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class PreferencesProviderLazy(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PreferencesProvider> {

    override fun invoke(): PreferencesProvider {
        return scope.get(PreferencesProvider::class, qualifier, parameters)
    }
}
