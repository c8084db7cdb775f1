/*
 * Passes each view state it receives straight to the tools stats view holder's setState,
 * unfiltered, so it can serve as a state callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.ToolsStatsCardViewHolder

class ToolsStatsStateObserver(
    private val viewHolder: ToolsStatsCardViewHolder
) : (ViewAction) -> Unit {
    override fun invoke(newState: ViewAction) = viewHolder.setState(newState)
}
