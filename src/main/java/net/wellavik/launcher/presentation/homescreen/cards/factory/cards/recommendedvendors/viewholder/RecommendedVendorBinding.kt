/*
 * Wires a recommended-vendors card holder to one RecommendedVendorEntity. Callbacks are registered
 * first, then the title and items are set and render() is called, and the categories are applied
 * only after that render.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder

import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity

fun RecommendedVendorsViewHolder.bindCard(
    card: RecommendedVendorEntity,
    action: () -> Unit,
    errorAction: () -> Unit,
    onCategorySelected: (String, String) -> Unit,
    onItemClick: ((RecommendedVendorItemEntity)->Unit)?
) {
    setOnActionClick(action)
    setOnErrorClick(errorAction)
    setOnCategorySelected(onCategorySelected)
    setOnItemClick(onItemClick)
    // An empty actionUrl hides the action.
    setActionVisible(card.actionUrl.isNotEmpty())
    setTitle(card.title)
    setItems(card.items)
    render()
    setCategories(card.categories)
}
