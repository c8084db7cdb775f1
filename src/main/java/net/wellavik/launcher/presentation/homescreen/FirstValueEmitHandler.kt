/*
 * Each call sets a new ConsumableEvent(true) on the parent view model's visibleEvent, giving
 * observers one fresh visibility signal.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.libraries.lib_events.model.ConsumableEvent

internal class FirstValueEmitHandler(
    private val fragment: HomeScreenFragment
) : (Boolean) -> Unit {

    override fun invoke(ready: Boolean) {
        fragment.parentViewModel.visibleEvent.value = ConsumableEvent(true)
    }
}
