/*
 * Wraps a bound receiver as a no-argument function; each call casts it to EventDetailFragment and
 * opens the add-guests dialog.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import kotlin.jvm.internal.FunctionReferenceImpl

class AddGuestsDialogReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, EventDetailFragment::class.java, "openAddGuestsDialog", "openAddGuestsDialog()V", 0),
    () -> Any? {
    override fun invoke(): Any? = (this.receiver as EventDetailFragment).openAddGuestsDialog()
}
