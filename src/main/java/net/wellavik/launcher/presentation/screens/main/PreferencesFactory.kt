/*
 * Looks up PreferencesProvider in Koin when invoked, using the stored qualifier and parameters,
 * and returns it typed as Any?.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Null parameters mean none are injected.
 */
internal class PreferencesFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    /**
     * The untyped result must be cast by callers.
     */
    override fun invoke(): Any? = callbacks.get<PreferencesProvider>(qualifier, parameters)
}
