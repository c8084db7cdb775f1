/*
 * Forwards each view action for the recommended vendors card to its view holder's setState, so the
 * holder can update to the new state.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.RecommendedVendorsViewHolder

class RecommendedVendorsStateObserver(
    private val viewHolder: RecommendedVendorsViewHolder
) : (ViewAction) -> Unit {

    override fun invoke(newState: ViewAction) {
        viewHolder.setState(newState)
    }

}
