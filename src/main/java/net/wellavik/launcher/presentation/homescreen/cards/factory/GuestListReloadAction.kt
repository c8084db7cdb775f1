/*
 * Reloads the guest list card when invoked: the view model's state is set to a new Shown event,
 * and only after that is get called to load again.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel.GuestListCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class GuestListReloadAction(private val viewModel: GuestListCardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.value = ConsumableEvent(ViewAction.Shown)
        viewModel.get()
    }
}
