/*
 * Zero-argument function object that forwards each invocation to the tools stats card view model's
 * get().
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardViewModel

internal class RefreshToolsStatsAction(private val viewModel: ToolsStatsCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.get()
}
