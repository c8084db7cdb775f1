/*
 * Resolves an AnalyticsLogger from Koin through the ComponentCallbacks get extension, wrapped as a
 * no-argument function typed to return Any?.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import com.bravatec.android.lib.tracking.log.AnalyticsLogger
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier selects the unqualified definition.
 */
internal class AnalyticsLoggerFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    /**
     * Koin throws if no matching definition exists.
     */
    override fun invoke(): Any? = callbacks.get<AnalyticsLogger>(qualifier, parameters)
}
