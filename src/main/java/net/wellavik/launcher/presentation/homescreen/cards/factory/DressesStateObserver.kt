/*
 * Forwards each view action for the dresses card to its view holder's setState, so the holder can
 * update to the new state.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressesCardViewHolder

class DressesStateObserver(
    private val viewHolder: DressesCardViewHolder
) : (ViewAction) -> Unit {

    override fun invoke(newState: ViewAction) {
        viewHolder.setState(newState)
    }

}
