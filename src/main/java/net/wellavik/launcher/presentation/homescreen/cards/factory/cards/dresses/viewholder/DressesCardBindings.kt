/*
 * Fills the dresses card from a DressesEntity in one pass: click handlers, texts and all-button
 * visibility first, then the list with optional placeholder slots, ending with a single adapter
 * refresh.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder

import net.wellavik.domain.homescreen.dresses.DressItemEntity
import net.wellavik.domain.homescreen.dresses.DressesEntity

fun DressesCardViewHolder.bindItemsWithPlaceholders(
    items: List<DressItemEntity>,
    emptyItemUrl: String,
    expansionPlaceholder: Boolean,
) {
    setItems(items)
    // Example: 2 items get 2 placeholders and 5 items get 1; with the flag false, the list holds
    // only the given items.
    if (expansionPlaceholder) {
        // Pad up to four slots, always adding at least one empty item
        repeat((4 - items.size).coerceAtLeast(1)) {
            addEmptyItem(emptyItemUrl)
        }
    }
}

fun DressesCardViewHolder.bind(
    card: DressesEntity,
    action: () -> Unit,
    browserAction: () -> Unit,
    itemAction: (String) -> Unit,
) {
    setOnAllClickAction(action)
    setOnBrowserClickAction(browserAction)
    setItemClickAction(itemAction)
    setCaptionText(card.title)
    // With 3 favourites the footer shows 3 and the all button is visible; with 0 the footer is
    // cleared and the button hidden.
    setFooterText(card.numOfFavoriteDresses.takeIf { it > 0 }?.toString())
    setAllButtonVisible(card.numOfFavoriteDresses > 0)
    card.apply {
        setAllButtonText(dressesLinkText)
        setHeaderText(buttonTitle)
        setTitle(addLinkTitle)
        bindItemsWithPlaceholders(
            card.dressItems,
            addLinkUrl,
            numOfFavoriteDresses > 0, // expansionPlaceholder
        )
    }
    notifyAdapter()
}
