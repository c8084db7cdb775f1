/*
 * Lazily looks up EventsStore in the Koin container of the given ComponentCallbacks, passing the
 * optional qualifier and parameter factory through.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import android.content.ComponentCallbacks
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EventsInterfaceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> EventsStore {
    override fun invoke(): EventsStore {
        // Resolution happens on each invoke, not when the provider is built.
        return callbacks.getKoin().get(EventsStore::class, qualifier, parameters)
    }
}
