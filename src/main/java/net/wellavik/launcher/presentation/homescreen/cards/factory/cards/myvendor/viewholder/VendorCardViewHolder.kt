/*
 * Binds a vendor team item to its tile: an empty title falls back to the category description, and
 * items that cannot be added show as checked.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder

import net.wellavik.domain.homescreen.vendorteam.VendorTeamItemEntity

internal fun VendorItemViewHolder.bindVendorEntity(entity: VendorTeamItemEntity) {
    setImageUrl(entity.imageUrl)
    setIcon(entity.categoryIcon)
    val name = entity.title.ifEmpty { entity.categoryDescription }
    setName(name)
    setChecked(!entity.canAdd)
}
