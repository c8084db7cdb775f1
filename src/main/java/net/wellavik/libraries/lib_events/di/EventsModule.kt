/*
 * Koin single binding: one EventStateHolder instance is created and served wherever EventsStore is
 * injected.
 */
package net.wellavik.libraries.lib_events.di

import net.wellavik.libraries.lib_events.implementations.EventStateHolder
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import org.koin.dsl.bind
import org.koin.dsl.module

val eventsModule = module {
    single {
        EventStateHolder()
    } bind EventsStore::class
}
