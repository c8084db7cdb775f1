/*
 * Resolves an EventsStore from the Koin container reachable from the given component, passing the
 * optional qualifier and parameters through.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import android.content.ComponentCallbacks
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InboxHomeFragmentEventsStoreProvider(
	private val fragment: ComponentCallbacks, 
	private val qualifier: Qualifier?, 
	private val parameters: ParametersDefinition?
) : Function0<EventsStore> {
	/**
	 * Asks Koin again on every call; whether calls share an instance depends on how EventsStore is
	 * declared in Koin.
	 */
	override fun invoke(): EventsStore = fragment.getKoin().get(
		EventsStore::class, 
		qualifier, 
		parameters
	)
}
