/*
 * Looks up the EventsStore in a Koin scope on every call. A null qualifier selects the unqualified
 * definition, and null parameters pass none.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.libraries.lib_events.interfaces.EventsStore
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class EventBusProvider(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> (EventsStore) {
    override fun invoke(): EventsStore = scope.get(EventsStore::class, qualifier, parameters)
}
