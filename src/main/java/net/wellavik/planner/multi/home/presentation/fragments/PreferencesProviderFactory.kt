/*
 * Creates nothing itself. Each invocation asks the Koin scope for a PreferencesProvider with the
 * given qualifier and parameters, and Koin throws if none is defined.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class PreferencesProviderFactory(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> (PreferencesProvider) {
    override fun invoke(): PreferencesProvider = scope.get(PreferencesProvider::class, qualifier, parameters)
}
