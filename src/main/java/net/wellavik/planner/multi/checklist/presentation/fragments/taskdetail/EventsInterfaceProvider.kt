/*
 * Resolves an EventsStore from the Koin container reached through the given component callbacks,
 * forwarding the stored qualifier and parameters.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EventsInterfaceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> EventsStore {
    /**
     * Each invocation repeats the Koin lookup.
     */
    override fun invoke(): EventsStore =
        callbacks.getKoin().get(
                EventsStore::class,
                qualifier,
                parameters,
            )
}
