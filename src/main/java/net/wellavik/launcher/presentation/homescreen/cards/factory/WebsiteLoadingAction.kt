/*
 * Shows the card's share link text if there is one, then raises the websites view model's tracked
 * flag and clears it again after a delay.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import android.os.Handler
import android.os.Looper
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class WebsiteLoadingAction(
    private val card: WebsitesEntity,
    private val viewModel: WebsitesCardViewModel,
    private val factory: HomeCardsFactory
) : () -> Unit {
    override fun invoke() {
        card.shareLink?.url?.let {
            factory.showText(it)
        }

        // A call at 0 ms posts true and resets the flag to false at 3000 ms; a repeat call at 1000
        // ms does not delay that first reset.
        viewModel.trackedEvent.postValue(ConsumableEvent(true))
        val handler = Handler(Looper.getMainLooper())
        // Reset the flag after three seconds
        handler.postDelayed({
            viewModel.trackedEvent.postValue(ConsumableEvent(false))
        }, 3000L)
    }
}
