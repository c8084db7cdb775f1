/*
 * Registry card handler: posts the registry URL with the configured registry tracking event,
 * skipping the post when the registry or URL is null.
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.domain.homescreen.registry.RegistryEntity

internal class OpenRegistryAction(
    private val registry: RegistryEntity?,
    private val adapter: HomeCardsAdapter,
) : () -> Unit {
    override fun invoke() {
        registry?.url?.let {
            adapter.postPrimaryEvent(it, adapter.config.trackingEvents.registry)
        }
    }
}
