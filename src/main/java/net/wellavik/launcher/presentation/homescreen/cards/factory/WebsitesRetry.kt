/*
 * Retry callback for the websites card that publishes a Shown view action in the view model's
 * state before calling get, so Shown comes out ahead of the reload.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class WebsitesRetry(
    private val viewModel: WebsitesCardViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.state.value = ConsumableEvent(ViewAction.Shown)
        viewModel.get()
    }

}
