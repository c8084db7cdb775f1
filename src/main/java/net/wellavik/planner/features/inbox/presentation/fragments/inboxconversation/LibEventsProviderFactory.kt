package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.ComponentCallbacks
import net.wellavik.libraries.lib_events.interfaces.EventsStore

/**
 * Stores nothing between calls. Each invoke looks up EventsStore again with the given qualifier
 * and parameters.
 */
internal class LibEventsProviderFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.a?,
    private val parameters: (() -> org.koin.core.parameter.a)?,
) : () -> EventsStore {
    override fun invoke(): EventsStore =
        org.koin.android.ext.android.a
            .a(callbacks)
            .c()
            .e(EventsStore::class, qualifier, parameters)
}
