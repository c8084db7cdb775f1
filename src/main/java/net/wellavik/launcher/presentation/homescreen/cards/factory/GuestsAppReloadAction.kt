/*
 * Reloads the guests app card: invoke sets a fresh Shown state on the card's view model, then
 * fetches the card using the factory's shared login flag.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel.GuestsAppCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class GuestsAppReloadAction(
    private val viewModel: GuestsAppCardViewModel,
    private val factory: HomeCardsFactory
) : () -> Unit {
    override fun invoke() {
        viewModel.state.value = ConsumableEvent(ViewAction.Shown)
        // When the shared login value is still null it counts as false, so fetchCard receives
        // false.
        val multipleWeddingsOpenInWebView = factory.sharedViewModel.loggedIn.value ?: false
        viewModel.fetchCard(multipleWeddingsOpenInWebView)
    }
}
