/*
 * Selector entry for a table: it implements SelectorItem and adds the table's size and type
 * string, so a chosen entry keeps them with its id and name.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto

import androidx.annotation.Keep

import net.wellavik.planner.ui.fragments.selectors.adapter.SelectorItemType
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItem

@Keep
class SelectorItemTable(
    override var itemType: SelectorItemType = SelectorItemType.ITEM,
    override val id: Int,
    override val name: String,
    override var isSelected: Boolean = false,
    override val startIcon: Int? = null,
    val size: Int = -1,
    val type: String = "",
) : SelectorItem
