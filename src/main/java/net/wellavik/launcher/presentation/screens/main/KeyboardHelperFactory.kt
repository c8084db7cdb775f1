/*
 * Resolves KeyboardHelper from Koin when invoked, through the ComponentCallbacks get extension,
 * and returns it typed as Any?.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.planner.android.utils.KeyboardHelper
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The stored qualifier may be null for the default definition.
 */
internal class KeyboardHelperFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    /**
     * Koin throws when no definition matches.
     */
    override fun invoke(): Any? = callbacks.get<KeyboardHelper>(qualifier, parameters)
}
