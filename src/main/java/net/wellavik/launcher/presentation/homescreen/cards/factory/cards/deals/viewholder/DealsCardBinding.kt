/*
 * Fills a DealsCardViewHolder from a DealsEntity; an empty item list switches to check-mark mode
 * and leaves the adapter's previous deals and refresh untouched.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder

import net.wellavik.domain.homescreen.deals.DealsEntity

internal fun DealsCardViewHolder.bindDeals(
    entity: DealsEntity,
    onItemSelected: (Int) -> Unit,
    action: () -> Unit
) = with(entity) {
    val hasItems = items.isNotEmpty()

    setViewAllText(title)
    setSubtitle(subtitle)
    setCheckMarkMode(!hasItems)
    setClickAction(action)
    setItemSelectedListener(onItemSelected)
    if (hasItems) setDeals(items).also { notifyDataChanged() }
}
