/*
 * Retry callback for the dresses card that publishes a Shown view action in the view model's state
 * and then requests the data again with get.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class DressesRetry(
    private val viewModel: DressesCardViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.state.value = ConsumableEvent(ViewAction.Shown)
        viewModel.get()
    }

}
