/*
 * Supplies an EventsStore on demand. Each invoke asks the captured Koin scope for it, passing the
 * stored optional qualifier and parameter definition.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.libraries.lib_events.interfaces.EventsStore
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class EventsProviderFactory(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> EventsStore {
    override fun invoke(): EventsStore {
        return scope.get(EventsStore::class,qualifier,parameters)
    }
}
