/*
 * Zero-argument function object that forwards each invocation to the community card view model's
 * get().
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.community.CommunityCardViewModel

internal class RefreshCommunityAction(private val viewModel: CommunityCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.get()
}
