/*
 * Wraps a Koin lookup of EventsStore as a no-argument function, so the resolution can be passed
 * along and run later.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Qualifier and parameters are captured at construction.
 */
internal class EventsStoreFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    /**
     * Result is typed Any?; callers must cast.
     */
    override fun invoke(): Any? = callbacks.get<EventsStore>(qualifier, parameters)
}
