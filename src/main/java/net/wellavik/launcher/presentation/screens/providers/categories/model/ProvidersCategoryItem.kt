/*
 * Models one category row of an expandable list: categoryTitle and subCategories go to
 * ExpandableGroup as the group title and its children, and type marks the row as a plain item or a
 * top or bottom search-box row.
 */
package net.wellavik.launcher.presentation.screens.providers.categories.model

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking

/**
 * isExpanded and trackingInfo are vars, yet as constructor properties they still count in equals
 * and hashCode.
 */
data class ProvidersCategoryItem(
    val id: String? = null,
    val groupId: String? = null,
    val sectorId: String? = null,
    val thumb: String? = null,
    val categoryTitle: String? = null,
    val descSector: String? = null,
    val subCategories: List<ProvidersSubcategoryItem>? = null,
    val highlighted: Boolean? = false,
    val type: ItemType = ItemType.ITEM,
    var isExpanded: Boolean = false,
    var trackingInfo: NativeDataTracking? = null
) : ExpandableGroup<ProvidersSubcategoryItem>(categoryTitle, subCategories) {
    enum class ItemType {
        TOP_SEARCH_BOX, ITEM, BOTTOM_SEARCH_BOX
    }
}
