/*
 * Resolves an EventsStore from the Koin container behind the given callbacks on each invoke, with
 * the stored qualifier and parameters. Sharing depends on the Koin definition, and an absent
 * definition makes get throw.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.ComponentCallbacks
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class LibEventsProviderFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> EventsStore {
    override fun invoke(): EventsStore =
        callbacks.getKoin().get(EventsStore::class, qualifier, parameters)
}
