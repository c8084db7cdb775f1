/*
 * Zero-argument function object that forwards each invocation to the inbox card view model's
 * get().
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.inbox.InboxCardViewModel

internal class RefreshInboxAction(private val viewModel: InboxCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.get()
}
