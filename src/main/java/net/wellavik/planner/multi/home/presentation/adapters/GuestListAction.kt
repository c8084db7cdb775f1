/*
 * Guest list click handler: reports the link's click tracking event to analytics, then posts the
 * link URL through the adapter.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.guestlist.GuestListEntity

internal class GuestListAction(
    private val guestList: GuestListEntity?,
    private val adapter: HomeCardsAdapter,
) : () -> Unit {
    override fun invoke() {
        guestList?.linkClickTracking?.click?.toGaTrackEvent()?.let {
            adapter.analyticsUtils.trackInWebView(it)
        }

        // Each step is skipped on its own null.
        guestList?.linkUrl?.let { url ->
            adapter.postPrimaryEvent(url)
        }
    }
}
