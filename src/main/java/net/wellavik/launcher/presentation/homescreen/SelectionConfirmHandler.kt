/*
 * Disables the messages manager first, then asks the view model to show a pending message. The
 * pair's first and second strings are passed in that order.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.libraries.lib_events.model.ConsumableEvent

internal class SelectionConfirmHandler(
    private val fragment: HomeScreenFragment,
    private val event: ConsumableEvent<Pair<String, String>>
) : (Pair<String, String>) -> Unit {

    override fun invoke(users: Pair<String, String>) {
        fragment.messagesManager.disable()
        val content = users
        fragment.viewModel.showPendingMessage(content.first, content.second)
    }
}
