/*
 * Lazily supplies GuestListAdapter from the Koin container of the given ComponentCallbacks,
 * forwarding the optional qualifier and parameters.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import android.content.ComponentCallbacks
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GuestsAdapterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GuestListAdapter {
    override fun invoke(): GuestListAdapter {
        // Every invoke performs a lookup; the Koin definition decides whether adapters are shared.
        return callbacks.getKoin().get(GuestListAdapter::class, qualifier, parameters)
    }
}
