/*
 * Binds a registry entity to its view holder, passing an open action created through
 * factory.RegistryOpenAction for that card and holder.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.domain.homescreen.registry.RegistryEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder.RegistryCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder.bindCard

class RegistryCardBinding(
    private val viewHolder: RegistryCardViewHolder,
    private val factory: HomeCardsFactory
) : (RegistryEntity) -> Unit {

    override fun invoke(card: RegistryEntity) {
        // The action is rebuilt on each bind for the current card.
        viewHolder.bindCard(card, factory.RegistryOpenAction(card, viewHolder))
    }

}
