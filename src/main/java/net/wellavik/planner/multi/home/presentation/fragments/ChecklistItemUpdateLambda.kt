/*
 * Updates the checklist card after one of its items changes: it finds the card's holder in the
 * fragment's recycler view and does nothing if the binding or the holder is missing.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.domain.homescreen.checklist.ChecklistItemEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModel

class ChecklistItemUpdateLambda(
    private val homeFragment: HomeFragment,
    private val viewModel: CheckListCardViewModel
) : (ChecklistItemEntity) -> Unit {
    override fun invoke(checklistItem: ChecklistItemEntity) {
        homeFragment.binding?.recyclerView?.let { rv ->
            homeFragment.findChecklistViewHolder(rv)?.let { checklistCard ->
                if (checklistItem.completed) {
                    // A completed item is removed from the adapter by its id, and then the card
                    // view model reloads the card.
                    checklistCard.adapter.removeTask(checklistItem.id)
                    viewModel.loadCard(true)
                } else {
                    // An item that is not completed stays in the list, and every row is redrawn.
                    checklistCard.adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
