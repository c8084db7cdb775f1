/*
 * Fills one checklist row from an item and wires its check and row clicks to the given callbacks.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder

import net.wellavik.domain.homescreen.checklist.ChecklistItemEntity
import net.wellavik.planner.ui.viewholders.checklistitem.CheckListItemViewHolder

fun CheckListItemViewHolder.bindCheckListItem(
    item: ChecklistItemEntity,
    checkAction: () -> Unit,
    action: () -> Unit,
) {
    this.setChecked(item.completed)
    this.setTitle(item.name)
    this.setSubtitle(item.period)
    this.setCheckClickListener(checkAction)
    this.setRootClickListener(action)
}
