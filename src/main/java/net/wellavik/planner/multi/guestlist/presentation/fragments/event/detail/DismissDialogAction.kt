/*
 * Adapts dismissing one analytics dialog into a no-argument callback that touches nothing else.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.EventAnalyticsDialogFragment

class DismissDialogAction(private val dialog: EventAnalyticsDialogFragment) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
