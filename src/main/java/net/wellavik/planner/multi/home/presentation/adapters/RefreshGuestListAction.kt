/*
 * Zero-argument function object that forwards each invocation to the guest list card view model's
 * get().
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel.GuestListCardViewModel

internal class RefreshGuestListAction(private val viewModel: GuestListCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.get()
}
