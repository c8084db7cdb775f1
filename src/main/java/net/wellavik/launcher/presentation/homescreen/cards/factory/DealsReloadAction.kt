/*
 * Reloads the deals card when invoked: a new Shown event is written to the view model's state
 * first, and only then is get called to fetch again.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class DealsReloadAction(
    private val viewModel: DealsCardViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.state.value = ConsumableEvent(ViewAction.Shown)
        viewModel.get()
    }
}
