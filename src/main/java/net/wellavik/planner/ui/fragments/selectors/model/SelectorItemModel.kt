/*
 * Concrete SelectorItem. By default a row has type ITEM and is unselected; itemType and isSelected
 * can change later, while id, name and startIcon stay fixed.
 */
package net.wellavik.planner.ui.fragments.selectors.model

import net.wellavik.planner.ui.fragments.selectors.adapter.SelectorItemType

class SelectorItemModel(
    override var itemType: SelectorItemType = SelectorItemType.ITEM,
    override val id: Int,
    override val name: String,
    override var isSelected: Boolean = false,
    override val startIcon: Int? = null
) : SelectorItem
