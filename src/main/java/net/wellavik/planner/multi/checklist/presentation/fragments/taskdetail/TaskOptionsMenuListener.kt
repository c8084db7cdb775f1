/*
 * Shows the task options popup anchored to a fixed view and sends the chosen item to the task
 * detail fragment. Delete calls the view model's onDelete, and remove vendor opens the fragment's
 * remove-vendor prompt.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.view.MenuItem
import android.view.View
import com.bravatec.android.lib.android.extensions.popupMenu
import net.wellavik.planner.multi.checklist.R

class TaskOptionsMenuListener(
    private val anchor: View,
    private val fragment: TaskDetailFragment,
) : (View) -> Unit {
    /**
     * The clicked view is ignored in favour of the stored anchor, and if the context or popup is
     * null nothing is shown.
     */
    override fun invoke(clickedView: View) {
        anchor.context?.popupMenu(anchor)?.apply {
            menuInflater.inflate(R.menu.task_options, menu)
            setOnMenuItemClickListener { item -> onTaskMenuItemSelected(fragment, item) }
            show()
        }
    }

    private fun onTaskMenuItemSelected(
        fragment: TaskDetailFragment,
        item: MenuItem,
    ): Boolean {
        when (item.itemId) {
            R.id.action_delete -> TaskDetailFragment.getViewModelOf(fragment).onDelete()
            R.id.action_remove_vendor -> TaskDetailFragment.showRemoveVendorOf(fragment)
        }
        // Every item, including unmatched ids, returns true, so the click is treated as handled.
        return true
    }
}
