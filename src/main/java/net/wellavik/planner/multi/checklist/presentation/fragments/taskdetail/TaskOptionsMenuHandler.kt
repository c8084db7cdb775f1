/*
 * Shows the task options popup anchored to a fixed view. Delete goes to the fragment's view model,
 * and remove vendor asks the fragment to show its remove-vendor prompt.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.view.MenuItem
import android.view.View
import com.bravatec.android.lib.android.extensions.popupMenu
import net.wellavik.planner.multi.checklist.R

class TaskOptionsMenuHandler(
    private val anchor: View,
    private val fragment: TaskDetailFragment,
) : (View) -> Unit {
    /**
     * The clicked view is ignored in favour of the stored anchor; a null context or popup means no
     * menu appears.
     */
    override fun invoke(clickedView: View) {
        anchor.context?.popupMenu(anchor)?.apply {
            menuInflater.inflate(R.menu.task_options, menu)
            setOnMenuItemClickListener { item -> onTaskMenuItemClick(fragment, item) }
            show()
        }
    }

    private fun onTaskMenuItemClick(
        fragment: TaskDetailFragment,
        item: MenuItem,
    ): Boolean {
        when (item.itemId) {
            R.id.action_delete -> TaskDetailFragment.getViewModelOf(fragment).onDelete()
            R.id.action_remove_vendor -> TaskDetailFragment.showRemoveVendorOf(fragment)
        }
        // True is returned for every item, matched or not, marking the click as consumed.
        return true
    }
}
