/*
 * Dresses card handler: posts the button link as a primary event tagged with the configured
 * dresses-list tracking event; a null link does nothing.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.dresses.DressesEntity

internal class OpenDressesLinkAction(
    private val dresses: DressesEntity?,
    private val adapter: HomeCardsAdapter,
) : () -> Unit {
    override fun invoke() {
        dresses?.buttonLink?.let { url ->
            adapter.postPrimaryEvent(url, adapter.config.trackingEvents.dressesList)
        }
    }
}
