/*
 * Binds a SearchedVendorEntity to a KeepSearchingVendorsViewHolder in one call, setting callbacks
 * first, then the title and items, and categories last. setCategories ends by selecting a tab,
 * which calls onCategorySelected, so that callback must be set before it.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder

import net.wellavik.domain.common.model.TrackingParamsEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity

fun KeepSearchingVendorsViewHolder.bindCard(
    card: SearchedVendorEntity,
    action: () -> Unit,
    errorAction: () -> Unit,
    nextAction: (String) -> Unit,
    onCategorySelected: (String, String, TrackingParamsEntity?) -> Unit,
    itemClickListener: ((SearchedVendorItemEntity) -> Unit)?
) {
    this.onActionClick = action
    setErrorAction(errorAction)
    this.nextAction = nextAction
    this.onCategorySelected = onCategorySelected
    setItemClickListener(itemClickListener)
    showViewAll = card.actionUrl.isNotEmpty()
    setTitle(card.title)
    setItems(card.items)
    // Needed because setItems changes the adapter's list without notifying the RecyclerView.
    refreshItems()
    setCategories(card.categories)
}
