package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.inbox.InboxCardEntity

internal class InboxItemAction(
    private val inbox: InboxCardEntity?,
    private val adapter: HomeCardsAdapter,
) : () -> Unit {
    override fun invoke() {
        // An empty url is not opened, but the click is still tracked afterwards.
        inbox?.button?.url?.takeIf { it.isNotEmpty() }?.let { url ->
            adapter.openUrl(url)
        }
        inbox?.button?.trackingParams?.click?.toGaTrackEvent()?.let {
            adapter.analyticsUtils.trackInWebView(it)
        }
    }
}
