/*
 * Shows a popup of budget options anchored to a fixed view and passes the chosen item to the task
 * detail fragment. Editing records a tracking click and then opens the budget's edit link, while
 * deleting hands off to the fragment.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.view.MenuItem
import android.view.View
import com.bravatec.android.lib.android.extensions.popupMenu
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.presentation.commons.models.Budget

class BudgetMenuHandler(
    private val anchor: View,
    private val fragment: TaskDetailFragment,
    private val budget: Budget,
) : (View) -> Unit {
    /**
     * The clicked view is ignored and the menu anchors to the constructor's view; if the context
     * or popup comes back null, no menu is shown.
     */
    override fun invoke(clickedView: View) {
        anchor.context?.popupMenu(anchor)?.apply {
            menuInflater.inflate(R.menu.budget_options, menu)

            setOnMenuItemClickListener { item -> onBudgetMenuItemClick(fragment, budget, item) }
            show()
        }
    }

    private fun onBudgetMenuItemClick(
        fragment: TaskDetailFragment,
        budget: Budget,
        item: MenuItem,
    ): Boolean {
        when (item.itemId) {
            R.id.action_edit_budget -> {
                // Tracking runs before the edit link of the budget held by this handler is opened.
                TaskDetailFragment.getViewModelOf(fragment).trackClick(
                    "Checklist",
                    fragment.getString(R.string.track_checklist_detail_budget),
                )
                TaskDetailFragment.openUrlOf(fragment, budget.editLink.url)
            }

            // Deleting a budget goes through the fragment's remove-budget dialog.
            R.id.action_delete_budget -> TaskDetailFragment.showRemoveBudgetOf(fragment)
        }
        // Returns true for every item, including ids not matched above, so each click counts as
        // handled.
        return true
    }
}
