package net.wellavik.launcher.presentation.screens.main

import net.wellavik.libraries.lib_events.model.ConsumableEvent

/**
 * Shows a notification with the title and badge held by the event's content.
 */
class PairSelectionHandler(
    private val consumable: ConsumableEvent<Pair<String, Int>>,
    private val activity: MainActivity,
) : (Pair<String, Int>) -> Unit {
    /**
     * The argument is ignored. Title and badge are read from the event captured at construction
     * instead.
     */
    override fun invoke(it: Pair<String, Int>) {
        val title = consumable.getContent().first
        val badge = consumable.getContent().second
        activity.mainViewModel.showNotification(true, title, badge)
    }
}
