/*
 * Retry callback for the checklist card that marks the card as shown and then resets its view
 * model.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class ChecklistRetry(
    private val viewModel: CheckListCardViewModel
) : () -> Unit {

    override fun invoke() {
        // Shown is published before reset runs, wrapped as a consumable event.
        viewModel.state.value = ConsumableEvent(ViewAction.Shown)
        viewModel.reset()
    }

}
