/*
 * Ignores the pair passed to it, disables the messages manager, and then shows the pending message
 * built from the event held at construction.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.libraries.lib_events.model.ConsumableEvent

class PairStringActionLambda(
    private val homeFragment: HomeFragment,
    private val event: ConsumableEvent<Pair<String, String>>
) : (Pair<String, String>) -> Unit {
    override fun invoke(p1: Pair<String, String>) {
        homeFragment.messagesManager.disable()
        // The title and body come from the stored event, not from the argument.
        val content = event.getContent()
        homeFragment.viewModel.showPendingMessage(content.first, content.second)
    }
}
