/*
 * Wraps one AddNewExpenseDialog as a no-argument callback that dismisses that dialog when invoked.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.AddNewExpenseDialog

class DismissDialogAction(private val dialog: AddNewExpenseDialog) : () -> Unit {
    override fun invoke() {
        dismissDialog()
    }

    private fun dismissDialog() {
        dialog.dismiss()
    }
}
