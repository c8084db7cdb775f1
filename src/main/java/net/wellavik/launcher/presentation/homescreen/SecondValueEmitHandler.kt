/*
 * Each call sets a new ConsumableEvent(true) on the parent view model's enabledEvent, giving
 * observers one fresh enabled signal.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.libraries.lib_events.model.ConsumableEvent

internal class SecondValueEmitHandler(
    private val fragment: HomeScreenFragment
) : (Boolean) -> Unit {

    override fun invoke(ready: Boolean) {
        fragment.parentViewModel.enabledEvent.value = ConsumableEvent(true)
    }
}
