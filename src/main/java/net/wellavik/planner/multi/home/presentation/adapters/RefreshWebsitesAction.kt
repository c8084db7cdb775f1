/*
 * Zero-argument function object that forwards each invocation to the websites card view model's
 * get().
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModel

internal class RefreshWebsitesAction(private val viewModel: WebsitesCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.get()
}
