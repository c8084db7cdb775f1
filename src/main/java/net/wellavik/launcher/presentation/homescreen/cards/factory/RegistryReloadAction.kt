/*
 * Reloads the registry card when invoked: a new Shown event is written to the view model's state
 * first, and only after that is get called to load again.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel.RegistryCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class RegistryReloadAction(private val viewModel: RegistryCardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.value = ConsumableEvent(ViewAction.Shown)
        viewModel.get()
    }
}
