/*
 * Extension functions that push a ChecklistEntity into CheckListViewHolder and keep its views
 * consistent after an item is removed.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder

import net.wellavik.domain.homescreen.checklist.ChecklistEntity
import net.wellavik.domain.homescreen.checklist.ChecklistItemEntity

fun CheckListViewHolder.bindCheckListCard(
    card: ChecklistEntity,
    onItemChecked: (ChecklistItemEntity) -> Unit,
    onItemSelected: (String) -> Unit,
    newTaskAction: () -> Unit,
    action: () -> Unit,
) {
    setOnItemChecked(onItemChecked)
    setOnItemSelected(onItemSelected)
    this.newTaskAction = newTaskAction
    this.clickAction = action
    this.setTitle(card.actionText)
    this.hasItems = card.items.isNotEmpty()
    this.bindProgress(card.numCompletedTasks, card.numTotalTasks)
    // An empty item list leaves the adapter's previous items in place, while hasItems set above
    // hides the list.
    card.items.takeIf { it.isNotEmpty() }
        ?.also { this.bindItems(it) }
        ?.also { this.notifyAdapterChanged() }
}

fun CheckListViewHolder.onItemRemoved(taskId: Int) {
    this.removeItem(taskId)
    this.notifyAdapterChanged()
    // itemCount is capped at three but is above zero exactly when any item remains.
    this.hasItems = adapter.itemCount > 0
}
