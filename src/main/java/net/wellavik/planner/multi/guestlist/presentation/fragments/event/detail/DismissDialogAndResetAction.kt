/*
 * Callback that closes the analytics dialog but stays on the detail screen, reloading it instead
 * of navigating away.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.EventAnalyticsDialogFragment

class DismissDialogAndResetAction(
    private val dialog: EventAnalyticsDialogFragment,
    private val fragment: EventDetailFragment,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        // getDetail is called without arguments to refresh the screen, and the optional close
        // listener runs after it.
        fragment.viewModelOf().getDetail()
        fragment.onCloseListener?.invoke()
    }
}
