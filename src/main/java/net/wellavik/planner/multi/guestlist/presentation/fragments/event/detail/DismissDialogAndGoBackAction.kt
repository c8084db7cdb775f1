/*
 * Callback that closes the analytics dialog and then leaves the event detail screen.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.EventAnalyticsDialogFragment

class DismissDialogAndGoBackAction(
    private val dialog: EventAnalyticsDialogFragment,
    private val fragment: EventDetailFragment,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()

        // The close listener, when set, is notified before the navigator moves back to the
        // previous fragment.
        fragment.onCloseListener?.invoke()
        fragment.navigatorOf().goToPreviousFragment()
    }
}
