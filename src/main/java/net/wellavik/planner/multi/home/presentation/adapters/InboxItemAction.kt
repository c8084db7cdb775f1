/*
 * Inbox button click handler: posts the button URL through the adapter, then reports the button's
 * click tracking event to analytics.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.inbox.InboxEntity

internal class InboxItemAction(
    private val inbox: InboxEntity?,
    private val adapter: HomeCardsAdapter,
) : () -> Unit {
    override fun invoke() {
        // An empty URL is dropped like a null one, and tracking still runs.
        inbox?.button?.url?.takeIf { it.isNotEmpty() }?.let { url ->
            adapter.postPrimaryEvent(url)
        }
        inbox?.button?.trackingParams?.click?.toGaTrackEvent()?.let {
            adapter.analyticsUtils.trackInWebView(it)
        }
    }
}
